/*
 * Stand-in for the ad SDK's banner ad request (no ad service runs here): built from a
 * RequestBuilder; it carries nothing.
 */
package ads;

import adrequest.RequestBuilder;

public final class AdRequestData {
    public AdRequestData(RequestBuilder builder) {
    }
}

/*
 * Stand-in for the ad SDK's full-screen ad request (no ad service runs here): built from an
 * AdRequestBuilder; it carries nothing.
 */
package ads;

import adrequest.AdRequestBuilder;

public final class AdRequest {
    public AdRequest(AdRequestBuilder builder) {
    }
}

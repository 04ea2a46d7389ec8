/*
 * Stand-in for the ad SDK's full-screen request builder (no ad service runs here): nothing to set.
 */
package adrequest;

public final class AdRequestBuilder {
}

/*
 * Stand-in for the ad SDK's banner request builder (no ad service runs here): nothing to set.
 */
package adrequest;

public final class RequestBuilder {
}

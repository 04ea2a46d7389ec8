/*
 * Stand-in for the ad SDK's loaded interstitial (no ad service runs here): see FullScreenAd.
 */
package interstitial;

public final class Interstitial extends FullScreenAd {
    public Interstitial() {
    }
}

/*
 * Stand-in for the ad SDK's splash (app-open) ad (no ad service runs here): show reports the ad
 * shown and closed to its content callback at once, as FullScreenAd does.
 */
package interstitial;

import ads.ContentCallback;

public final class InterstitialAdHandle extends FullScreenAd {
    public InterstitialAdHandle() {
    }

    public void setContentCallback(ContentCallback callback) {
        setCallback(callback);
    }
}

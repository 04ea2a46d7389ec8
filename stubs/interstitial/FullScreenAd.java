/*
 * Stand-in for the ad SDK's full-screen ad (no ad service runs here): a load delivers a new
 * Interstitial on the main looper once the SDK is initialised; show reports the ad shown and
 * closed to its callback at once.
 */
package interstitial;

import android.app.Activity;
import android.content.Context;

import adload.LoadCallback;
import ads.AdRequest;
import ads.ContentCallback;
import adsclient.MobileAdsCore;

public abstract class FullScreenAd {
    public ContentCallback callback;

    FullScreenAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, LoadCallback callback) {
        MobileAdsCore.getInstance().deliver(new Interstitial(), callback);
    }

    public void setCallback(ContentCallback callback) {
        this.callback = callback;
    }

    public void setFullScreenCallback(ContentCallback callback) {
        setCallback(callback);
    }

    public void show(Activity activity) {
        ContentCallback callback = this.callback;
        if (callback != null) {
            callback.onShown();
            callback.onDismissed();
        }
    }
}

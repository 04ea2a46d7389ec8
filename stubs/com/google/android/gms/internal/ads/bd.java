/*
 * Stand-in for the ad SDK's rewarded interstitial (no ad service runs here): a load delivers a new
 * ad on the main looper once the SDK is initialised; showing earns the reward at once, then
 * reports the ad shown and closed to c_2.l.
 */
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;

import adload.LoadCallback;
import ads.AdRequest;
import ads.ContentCallback;
import ads.RewardEarnedListener;
import adsclient.MobileAdsCore;

public final class bd {
    public final CallbackHolder c_2 = new CallbackHolder();

    public static void a(Context context, String adUnitId, AdRequest request, LoadCallback callback) {
        MobileAdsCore.getInstance().deliver(new bd(), callback);
    }

    public void b(Activity activity, RewardEarnedListener listener) {
        listener.onRewardEarned();
        ContentCallback callback = c_2.l;
        if (callback != null) {
            callback.onShown();
            callback.onDismissed();
        }
    }

    /** Holds the full-screen content callback. */
    public static final class CallbackHolder {
        public ContentCallback l;
    }
}

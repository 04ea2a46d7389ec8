/*
 * Stand-in for the ad SDK's rewarded interstitial (no ad service runs here): a load delivers a new
 * ad on the main looper once the SDK is initialised; showing earns the reward at once, then
 * reports the ad shown and closed to callbackHolder.fullScreenContentCallback.
 */
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;

import adload.LoadCallback;
import ads.AdRequest;
import ads.ContentCallback;
import ads.RewardEarnedListener;
import adsclient.MobileAdsCore;

public final class RewardedInterstitialAd {
    public final CallbackHolder callbackHolder = new CallbackHolder();

    public static void load(Context context, String adUnitId, AdRequest request, LoadCallback callback) {
        MobileAdsCore.getInstance().deliver(new RewardedInterstitialAd(), callback);
    }

    public void show(Activity activity, RewardEarnedListener listener) {
        listener.onRewardEarned();
        ContentCallback callback = callbackHolder.fullScreenContentCallback;
        if (callback != null) {
            callback.onShown();
            callback.onDismissed();
        }
    }

    /** Holds the full-screen content callback. */
    public static final class CallbackHolder {
        public ContentCallback fullScreenContentCallback;
    }
}

/*
 * Stores a loaded rewarded interstitial in MyApp, clears the loading flag and resets the retry
 * counter. On failure it clears the ad and the flag, then schedules a delayed reload on the main
 * looper while fewer than three retries have been made.
 */
package app.lockscreen.listeners;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cylalix.skull.lockscreen.MyApp;
import com.google.android.gms.internal.ads.RewardedInterstitialAd;

import adload.LoadCallback;
import ads.LoadError;
import tasks.AppRunnable;

public final class RewardedAdLoadCallback extends LoadCallback {

    public final MyApp app;

    public RewardedAdLoadCallback(MyApp app) {
        this.app = app;
    }

    @Override
    public final void onLoaded(Object rewardedInterstitialAd1) {
        MyApp.rewardedInterstitialAd = (RewardedInterstitialAd) rewardedInterstitialAd1;
        MyApp.isLoadingRewardedInterstitial = false;
        // Resetting loadCount gives a later failure a fresh set of three retries.
        MyApp.loadCount = 0;
        Log.d("MyApp", "Rewarded ad preloaded successfully.");
    }

    @Override
    public final void onFailed(LoadError loadAdError) {
        MyApp.rewardedInterstitialAd = null;
        MyApp.isLoadingRewardedInterstitial = false;
        Log.d("MyApp", "Failed to preload rewarded ad: " + loadAdError.message);

        // Retries 1 to 3 take their delays from retryDelaysMillis[0], [1] and [2]. Once loadCount
        // reaches 3, no further retry is scheduled until a successful load resets it.
        if (MyApp.loadCount < 3) {
            int delayMillis = MyApp.retryDelaysMillis[Math.min(MyApp.loadCount, 2)];
            MyApp.loadCount++;
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new AppRunnable(app, 10), delayMillis);
            Log.d("MyApp", "Retrying to load rewarded ad in " + delayMillis + "ms (Attempt " + MyApp.loadCount + ")");
        }
    }
}

/*
 * Starts a rewarded interstitial load on the given MyApp on every run. Its test shows the loading
 * flag raised at once and the ad in place after the main looper idles.
 */
package tasks;

import com.cylalix.skull.lockscreen.MyApp;

/**
 * 10 (the only index used): loads the rewarded interstitial ad again.
 */
public final class AppRunnable implements Runnable {
    public final int index;
    public final MyApp target;

    public AppRunnable(MyApp target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void run() {
        MyApp.loadRewardedInterstitialAd(target);
    }
}

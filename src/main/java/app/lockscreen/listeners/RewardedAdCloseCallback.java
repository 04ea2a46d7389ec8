/*
 * Sets MyApp's rewarded interstitial ad to null once the ad is dismissed or fails to show, then
 * starts loading the next one through MyApp.loadRewardedInterstitialAd.
 */
package app.lockscreen.listeners;

import com.cylalix.skull.lockscreen.MyApp;

import ads.ContentCallback;

public final class RewardedAdCloseCallback extends ContentCallback {

    @Override
    public final void onDismissed() {
        MyApp.rewardedInterstitialAd = null;
        MyApp.loadRewardedInterstitialAd(MyApp.instance);
    }

    @Override
    public final void onFailedToShow() {
        MyApp.rewardedInterstitialAd = null;
        MyApp.loadRewardedInterstitialAd(MyApp.instance);
    }
}

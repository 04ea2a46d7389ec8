/*
 * Records the outcome of an interstitial load in MyApp's static fields. Slot 0 writes appOpenAd
 * and isLoadingAppOpen, and any other slot writes interstitialAd and isLoadingInterstitial.
 * Success and failure both clear the matching loading flag; failure also sets the stored ad to
 * null.
 */
package app.lockscreen.listeners;

import android.util.Log;

import com.cylalix.skull.lockscreen.MyApp;

import adload.LoadCallback;
import ads.LoadError;
import interstitial.Interstitial;

/**
 * Shared load callback for interstitial ads in MyApp.
 * Caller supplies a marker index (0/1) so each instance knows which load trigger it fired from.
 */
public final class InterstitialAdLoadCallback extends LoadCallback {

    public final int adSlot;

    public InterstitialAdLoadCallback(int adSlot) {
        this.adSlot = adSlot;
    }

    @Override
    public final void onLoaded(Object loadedAd) {
        switch (adSlot) {
            case 0:
                // The loaded object is cast to Interstitial, so a loader that delivers any other
                // type throws ClassCastException here.
                MyApp.appOpenAd = (Interstitial) loadedAd;
                MyApp.isLoadingAppOpen = false;
                Log.d("MyApp", "Interstitial Ad 1 preloaded");
                break;
            default:
                MyApp.interstitialAd = (Interstitial) loadedAd;
                MyApp.isLoadingInterstitial = false;
                Log.d("MyApp", "Interstitial Ad 2 preloaded");
                break;
        }
    }

    @Override
    public final void onFailed(LoadError loadAdError) {
        switch (adSlot) {
            case 0:
                MyApp.appOpenAd = null;
                MyApp.isLoadingAppOpen = false;
                Log.d("MyApp", "Interstitial Ad 1 failed to load: " + loadAdError.message);
                break;
            default:
                MyApp.interstitialAd = null;
                MyApp.isLoadingInterstitial = false;
                Log.d("MyApp", "Interstitial Ad 2 failed to load: " + loadAdError.message);
                break;
        }
    }
}

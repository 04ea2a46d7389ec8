/*
 * Dismissal and failure to show both go into finish, so the app reacts the same way whether or not
 * the ad was seen. The index picks which static ad slot in MyApp is emptied and reloaded, or, in
 * the default case, that the splash should move on.
 */
package com.google.ads.mediation;

import com.cylalix.skull.lockscreen.MyApp;
import com.cylalix.skull.lockscreen.Splash;

import ads.ContentCallback;
import app.lockscreen.listeners.SplashAdCallback;

/**
 * Full-screen content callback for the app's ads. When the ad is closed or fails to show: index 1
 * drops the used app-open ad, starts a fresh load and runs target (a Runnable); index 2 does the
 * same for the interstitial; any other index expects a SplashAdCallback and leaves the splash.
 */
public final class AdClosedCallback extends ContentCallback {

    public final int index;
    public final Object target;

    public AdClosedCallback(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onDismissed() {
        finish();
    }

    @Override
    public final void onFailedToShow() {
        finish();
    }

    private void finish() {
        switch (index) {
            case 1:
                // The static slot is cleared before loadAppOpenAd so the new load starts from an
                // empty slot. target runs only after that load has been started.
                MyApp.appOpenAd = null;
                MyApp.loadAppOpenAd(MyApp.instance);
                ((Runnable) target).run();
                return;
            case 2:
                MyApp.interstitialAd = null;
                MyApp.loadInterstitialAd(MyApp.instance);
                ((Runnable) target).run();
                return;
            default:
                // The default branch casts target to SplashAdCallback. helper is cleared before
                // openNextScreen, so the splash leaves holding no ad and a later DelayedTask run
                // does nothing.
                Splash splash = ((SplashAdCallback) target).splash;
                splash.helper = null;
                Splash.openNextScreen(splash);
                return;
        }
    }
}

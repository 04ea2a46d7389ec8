/*
 * Handles the result of loading the splash screen's interstitial ad. A failure clears
 * Splash.helper and moves straight on with Splash.openNextScreen. A success stores the ad in
 * Splash.helper, attaches a content callback and posts a delayed task to run one second later on
 * the current thread's Handler.
 */
package app.lockscreen.listeners;

import android.os.Handler;

import com.cylalix.skull.lockscreen.Splash;

import adload.AdLoadListener;
import aderrors.AdLoadError;
import interstitial.InterstitialAdHandle;
import scheduling.DelayedTask;

public final class SplashAdCallback extends AdLoadListener {
    public final Splash splash;

    public SplashAdCallback(Splash splash) {
        this.splash = splash;
    }

    @Override
    public final void onAdFailedToLoad(AdLoadError adError) {
        Splash splash = this.splash;
        splash.helper = null;
        Splash.openNextScreen(splash);
    }

    @Override
    public final void onAdLoaded(Object ad) {
        InterstitialAdHandle interstitialAd = (InterstitialAdHandle) ad;
        splash.helper = interstitialAd;
        interstitialAd.setContentCallback(new com.google.ads.mediation.AdClosedCallback(this, 3));
        new Handler().postDelayed(new DelayedTask(this, 14), 1000L);
    }
}

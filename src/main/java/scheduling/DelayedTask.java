/*
 * Reads the splash from the SplashAdCallback target when it runs, not when it is built. An ad that
 * has been cleared in the meantime is therefore skipped.
 */
package scheduling;

import com.cylalix.skull.lockscreen.Splash;

import app.lockscreen.listeners.SplashAdCallback;
import interstitial.InterstitialAdHandle;

/** Index 14 expects a SplashAdCallback: shows the splash ad its splash holds, if there is one. */
public final class DelayedTask implements Runnable {

    public final int index;
    public final Object target;

    public DelayedTask(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void run() {
        Splash splash = ((SplashAdCallback) target).splash;
        InterstitialAdHandle ad = splash.helper;
        // A null helper, as a failed load or a closed ad leaves it, makes the run do nothing.
        if (ad != null) {
            ad.show(splash);
        }
    }
}

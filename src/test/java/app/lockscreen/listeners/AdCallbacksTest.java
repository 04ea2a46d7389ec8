/*
 * Robolectric tests for the splash ad callback and the load callbacks that fill MyApp's static ad
 * slots. A loaded splash ad is shown after exactly one second and the splash then moves on. A
 * failed one moves on at once. Each interstitial load callback clears only its own slot and
 * loading flag. A rewarded success resets the retry count. The tests share MyApp's static fields,
 * so each one sets the fields it reads before acting.
 */
package app.lockscreen.listeners;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import aderrors.AdLoadError;
import ads.LoadError;
import com.cylalix.skull.lockscreen.MyApp;
import com.cylalix.skull.lockscreen.PermissionScreen1;
import com.cylalix.skull.lockscreen.Splash;
import interstitial.Interstitial;
import interstitial.InterstitialAdHandle;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The splash ad callback and the ad load callbacks. */
@RunWith(RobolectricTestRunner.class)
public class AdCallbacksTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A splash past its own consent routing, so the next start is the callback's. */
    private Splash splash() throws InterruptedException {
        // Splash starts its own routing on setup. The loop idles the main looper in 10 ms steps,
        // at most 200 times (about 2 s), until that start appears. getNextStartedActivity consumes
        // it, so later checks see only the callback's start.
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        for (int i = 0; i < 200 && shadowOf(app).getNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return splash;
    }

    private String nextScreen() {
        Intent i = shadowOf(app).getNextStartedActivity();
        // Returns null when nothing was started, so assertNull means the screen has not changed
        // yet.
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void loadedSplashAdIsShownAfterOneSecondThenTheNextScreen() throws Exception {
        Splash splash = splash();
        new SplashAdCallback(splash).onAdLoaded(new InterstitialAdHandle());
        // 999 ms stops one millisecond short of the one-second delay, so nothing may have started
        // yet. The next 1 ms crosses it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertNull(nextScreen());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertNull(splash.helper);
        // After the ad path, the splash must clear its helper and open PermissionScreen1.
        assertEquals(PermissionScreen1.class.getName(), nextScreen());
    }

    @Test
    public void failedSplashAdGoesToTheNextScreenAtOnce() throws Exception {
        Splash splash = splash();
        splash.helper = new InterstitialAdHandle();
        // The failure must clear a helper set beforehand and route with no delay, since the looper
        // is never idled here.
        new SplashAdCallback(splash).onAdFailedToLoad(new AdLoadError("no fill"));
        assertNull(splash.helper);
        assertEquals(PermissionScreen1.class.getName(), nextScreen());
    }

    @Test
    public void interstitialFailureClearsOnlyItsOwnSlotAndFlag() {
        Interstitial held = new Interstitial();
        MyApp.appOpenAd = new Interstitial();
        MyApp.interstitialAd = held;
        MyApp.isLoadingAppOpen = MyApp.isLoadingInterstitial = true;
        // Index 0 clears appOpenAd and its loading flag and leaves the interstitial slot and flag
        // as they were. Index 1 then clears those two.
        new InterstitialAdLoadCallback(0).onFailed(new LoadError("no fill"));
        assertNull(MyApp.appOpenAd);
        assertFalse(MyApp.isLoadingAppOpen);
        assertSame(held, MyApp.interstitialAd);
        assertTrue(MyApp.isLoadingInterstitial);
        new InterstitialAdLoadCallback(1).onFailed(new LoadError("no fill"));
        assertNull(MyApp.interstitialAd);
        assertFalse(MyApp.isLoadingInterstitial);
    }

    @Test
    public void rewardedSuccessResetsTheRetryCounter() {
        MyApp.rewardedInterstitialAd = null;
        MyApp.isLoadingRewardedInterstitial = false;
        // Starting from 2, one failure raises the count to 3. The 10 s of idle time lets a later
        // load land, and that success resets the count to 0.
        MyApp.loadCount = 2;
        RewardedAdLoadCallback callback = new RewardedAdLoadCallback((MyApp) app);
        callback.onFailed(new LoadError("no fill"));
        assertEquals(3, MyApp.loadCount);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNotNull(MyApp.rewardedInterstitialAd);
        assertEquals(0, MyApp.loadCount);
        callback.onFailed(new LoadError("no fill"));
        // A failure after the reset counts from 0 again, giving 1 rather than 4.
        assertEquals("fresh streak", 1, MyApp.loadCount);
    }
}

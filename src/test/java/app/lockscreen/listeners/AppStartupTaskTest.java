/*
 * Checks that AppStartupTask.runTask runs an AppRunnable that starts a rewarded interstitial load.
 * The loading flag is up right after the call, and once the main looper idles the ad is in place
 * and the flag is down.
 */
package app.lockscreen.listeners;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.cylalix.skull.lockscreen.MyApp;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import tasks.AppRunnable;

@RunWith(RobolectricTestRunner.class)
public class AppStartupTaskTest {

    @Before
    public void clearRewardedSlot() {
        // Idling first lets the app's own startup loads finish, so they cannot fill the slot after
        // it is reset.
        shadowOf(Looper.getMainLooper()).idle(); // the start's own loads land first
        // The slot, flag and counter are reset so the test observes only its own load.
        MyApp.rewardedInterstitialAd = null;
        MyApp.isLoadingRewardedInterstitial = false;
        MyApp.loadCount = 0;
    }

    @Test
    public void runTaskLoadsTheRewardedAd() {
        new AppStartupTask(new AppRunnable(MyApp.instance, 10)).runTask();
        assertTrue(MyApp.isLoadingRewardedInterstitial);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(MyApp.rewardedInterstitialAd);
        assertFalse(MyApp.isLoadingRewardedInterstitial);
    }
}

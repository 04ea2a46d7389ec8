/*
 * Calls MyApp.onCreate directly and pumps the main looper, because the ad loads complete through
 * it. Every static slot and loading flag is cleared before each test, since onCreate and the
 * loaders write them and they outlive a test. The MobileAdsCore singleton's flags are forced to
 * mimic an unfinished initialisation, then set back afterwards.
 */
package com.cylalix.skull.lockscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import adsclient.MobileAdsCore;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** MyApp.onCreate creates the consent manager and component and preloads the three ads. */
@RunWith(RobolectricTestRunner.class)
public class MyAppTest {
    private final MyApp app = (MyApp) RuntimeEnvironment.getApplication();
    /**
     * The same singleton MyApp's loaders consult; tests flip its flags directly.
     */
    private final MobileAdsCore core = MobileAdsCore.getInstance();

    @Before
    public void clearStatics() {
        MyApp.consentManager = null;
        MyApp.appComponent = null;
        MyApp.appOpenAd = MyApp.interstitialAd = null;
        MyApp.rewardedInterstitialAd = null;
        MyApp.isLoadingAppOpen = MyApp.isLoadingInterstitial = MyApp.isLoadingRewardedInterstitial = false;
        MyApp.loadCount = 0;
    }

    @After
    public void restoreSdk() {
        core.isInitializing = false;
        // Restored so that later tests find the SDK initialised.
        core.isInitialized = true;
    }

    @Test
    public void onCreatePreloadsRewardedAppOpenAndInterstitial() {
        app.onCreate();
        assertNotNull(MyApp.consentManager);
        assertNotNull(MyApp.appComponent);
        // The slots stay null until the looper runs the load callbacks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(MyApp.rewardedInterstitialAd);
        assertNotNull(MyApp.appOpenAd);
        assertNotNull(MyApp.interstitialAd);
        // Each loading flag is cleared once its load has finished.
        assertFalse(MyApp.isLoadingAppOpen || MyApp.isLoadingInterstitial || MyApp.isLoadingRewardedInterstitial);
    }

    /** The SDK's initialisation has not finished: every load fails. */
    @Test
    public void failedLoadsLeaveSlotsNullAndRewardedRetriesAt2s5s10sThenStops() {
        // isInitialized false with isInitializing true makes every load fail.
        core.isInitialized = false;
        core.isInitializing = true;
        app.onCreate();
        // Idling for zero ms runs only what is due now, which is the first load attempts.
        idleMs(0);
        assertNull(MyApp.rewardedInterstitialAd);
        assertNull(MyApp.appOpenAd);
        assertNull(MyApp.interstitialAd);
        assertEquals(1, rewardedFailures());
        int[] waits = {2000, 5000, 10000};
        // Retries come 2000, 5000 and 10000 ms after the previous failure, so failures land at 0,
        // 2000, 7000 and 17000 ms. One millisecond short of each delay the count stays put; at the
        // exact delay it rises by one.
        for (int i = 0; i < 3; i++) {
            idleMs(waits[i] - 1);
            assertEquals(i + 1, rewardedFailures());
            idleMs(1);
            assertEquals(i + 2, rewardedFailures());
        }
        // A further minute brings no fifth failure, so retries stop after three.
        idleMs(60_000);
        assertEquals("at most three retries", 4, rewardedFailures());
        assertNull(MyApp.rewardedInterstitialAd);
    }

    private static void idleMs(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static long rewardedFailures() {
        // ShadowLog keeps every line logged during the test, so this count is cumulative.
        return ShadowLog.getLogsForTag("MyApp").stream()
                .filter(l -> l.msg.startsWith("Failed to preload rewarded")).count();
    }
}

/*
 * Enters PINs into SetPinCodeActivity. A first entry asks for the PIN again after a short pause. A
 * matching second entry saves _PinCode, sets RESULT_OK, finishes the activity and replaces
 * MyApp.interstitialAd. A mismatch resets to the first entry and saves nothing, while the clear
 * key removes the last digit. An interstitial is preloaded before each test.
 */
package com.cylalix.skull.lockscreen;

import static com.cylalix.skull.lockscreen.PinLockScreenActivityTest.enter;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SetPinCodeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Before
    public void preloadInterstitial() {
        // The slot and flag are cleared first so each test starts from the same state; idling lets
        // the load finish on the main looper.
        MyApp.interstitialAd = null;
        MyApp.isLoadingInterstitial = false;
        MyApp.loadInterstitialAd(MyApp.instance);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SetPinCodeActivity open() {
        // as LockSettingPreference's PIN rows fire it
        return Robolectric.buildActivity(SetPinCodeActivity.class, new Intent(app, SetPinCodeActivity.class)).setup().get();
    }

    private static void pause() {
        // 350 ms covers the delay before the screen moves on to the next step or resets after four
        // digits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void samePinTwiceIsSavedAndReturnedAfterTheInterstitial() {
        // Kept so the end of the test can show that this ad was replaced.
        Object ad = MyApp.interstitialAd;
        assertNotNull(ad);
        SetPinCodeActivity a = open();
        View pager = a.findViewById(R.id.pins_view_pager);
        enter(pager, "1234");
        pause();
        assertEquals("Enter Passcode Again", text(pager, R.id.title));
        enter(pager, "1234");
        // No pause is needed here: a matching second entry is saved at once.
        assertEquals("1234", prefs.getString("_PinCode", null));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        assertNotSame(ad, MyApp.interstitialAd);
    }

    @Test
    public void mismatchStartsOverAndDeleteRemovesTheLastDigit() {
        SetPinCodeActivity a = open();
        View pager = a.findViewById(R.id.pins_view_pager);
        enter(pager, "1234");
        pause();
        enter(pager, "5678");
        pause();
        assertEquals("Wrong passcode try again", text(pager, R.id.title));
        assertEquals("", text(pager, R.id.et_1));
        // A mismatch saves nothing and keeps the activity open.
        assertFalse(prefs.contains("_PinCode"));
        assertFalse(a.isFinishing());

        enter(pager, "12");
        // The clear key removes the last digit, so 12 becomes 1.
        pager.findViewById(R.id.digit_clear).performClick();
        assertEquals("1", text(pager, R.id.et_1));
        assertEquals("", text(pager, R.id.et_2));
        // 345 then fills positions 2 to 4, making the first entry 1345, which the second entry
        // must repeat.
        enter(pager, "345");
        assertEquals("3", text(pager, R.id.et_2));
        assertEquals("5", text(pager, R.id.et_4));
        pause();
        enter(pager, "1345");
        assertEquals("1345", prefs.getString("_PinCode", null));
        assertTrue(a.isFinishing());
    }
}

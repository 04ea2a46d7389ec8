/*
 * Drives LockSettingPreference row by row, checking saved preferences, check icons, started
 * activities and the LockScreenService start and stop queues. Each test seeds the default
 * SharedPreferences and opens the screen with open(), which waits for the banner built on a
 * background thread. It then clicks rows through click(), which idles the main looper so posted
 * work runs before the shadow queues are read. The static receiversRegistered flag on
 * LockScreenService is cleared before every test, since statics are not reset with the activity.
 */
package com.cylalix.skull.lockscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import com.cylalix.skull.lockscreen.service.LockScreenService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LockSettingPreferenceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication sa = shadowOf(app);
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * Set by open(); every helper below reads it.
     */
    private LockSettingPreference a;

    @Before
    public void resetStatics() {
        LockScreenService.receiversRegistered = false;
    }

    private void open() throws InterruptedException {
        a = Robolectric.buildActivity(LockSettingPreference.class, new Intent(app, LockSettingPreference.class)).setup().get();
        // the banner is built by a background thread that posts to the main looper
        for (int i = 0; i < 200 && a.containerLayout.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The loop gives up after 200 rounds of 5 ms; tests that need the banner then fail on
            // their asserts.
            Thread.sleep(5);
        }
    }

    private Intent click(int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when the click started no activity.
        return sa.getNextStartedActivity();
    }

    private static int icon(ImageView v) {
        // Icons are compared by the drawable resource they were created from, since drawable
        // instances differ on every load.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    private boolean pref(String key) {
        return prefs.getBoolean(key, false);
    }

    private void assertService(boolean started) {
        // Starts and stops sit in separate queues, and each call consumes one entry. A test must
        // call this once per expected transition, and a missing entry fails with a
        // NullPointerException.
        Intent i = started ? sa.getNextStartedService() : sa.getNextStoppedService();
        assertEquals(LockScreenService.class.getName(), i.getComponent().getClassName());
    }

    private static int top(View v) {
        int[] at = new int[2];
        // The array is filled with x then y, so index 1 is the top edge in window coordinates.
        v.getLocationInWindow(at);
        return at[1];
    }

    /**
     * The qualifiers give a 540 × 960 dp screen at mdpi, on which all eight rows must fit above
     * the banner.
     */
    @Test
    @Config(qualifiers = "w540dp-h960dp-mdpi")
    public void screenShowsSavedSettingsAndEachRowOpensItsTarget() throws Exception {
        prefs.edit().putBoolean("LockScreenEnabled", true).putBoolean("SimpleLockScreen", true).putBoolean("_Sound", true).commit();
        open();
        // With LockScreenEnabled saved, opening the screen starts the service once.
        assertService(true);
        // On opening, the icons use the ic_check_box_lock_on and ic_check_box_lock_off drawables.
        // After clicks they use ic__check and ic__uncheck, so the expected resource depends on
        // which path set the icon.
        assertEquals(R.drawable.ic_check_box_lock_on, icon(a.firstCheckIcon));
        assertEquals(R.drawable.ic_check_box_lock_off, icon(a.pinCheckIcon));
        assertEquals(R.drawable.ic_check_box_lock_on, icon(a.thirdCheckIcon));
        assertSame(a.loader, a.containerLayout.getChildAt(0));
        // laid out, every row shows above the 50 dp banner
        shadowOf(Looper.getMainLooper()).idle();
        // At mdpi, 50 dp is 50 px.
        assertEquals(50, a.containerLayout.getHeight());
        for (int id : new int[] {R.id.first, R.id.pin, R.id.third, R.id.permission, R.id.support_us, R.id.share, R.id.rate_us, R.id.feedback}) {
            View row = a.findViewById(id);
            assertTrue(row.getHeight() > 0 && top(row) + row.getHeight() <= top(a.containerLayout));
        }
        // One opening is expected to log "Review task completed" twice under the ReviewTask tag.
        assertEquals(2, ShadowLog.getLogsForTag("ReviewTask").stream().filter(l -> l.msg.equals("Review task completed")).count());

        // The third row toggles _Sound from true to false and swaps its icon.
        click(R.id.third);
        assertFalse(pref("_Sound"));
        assertEquals(R.drawable.ic__uncheck, icon(a.thirdCheckIcon));
        assertEquals(ChoseWallpaper.class.getName(), click(R.id.support_us).getComponent().getClassName());
        // Each row id is checked against the intent its code starts: share sends SET_NEW_PASSWORD
        // and rate_us a chooser wrapping an ACTION_SEND of the store link. feedback views a URL
        // ending in /privacypolicy, and pin opens SetPinCodeActivity.
        assertEquals("android.app.action.SET_NEW_PASSWORD", click(R.id.share).getAction());
        Intent share = click(R.id.rate_us);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + app.getPackageName()));
        Intent policy = click(R.id.feedback);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertTrue(policy.getDataString().endsWith("/privacypolicy"));
        assertEquals(SetPinCodeActivity.class.getName(), click(R.id.pin).getComponent().getClassName());

        // With checkActivities on, startActivity throws when nothing resolves. The rate_us click
        // then starts nothing and shows a toast instead.
        sa.checkActivities(true);
        assertNull(click(R.id.rate_us));
        assertEquals(" Sorry, Not able to open!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void simpleAndPinLockExcludeEachOtherAndDriveTheService() throws Exception {
        prefs.edit().putBoolean("LockScreenEnabled", true).putBoolean("PinCodeLockScreen", true).commit();
        open();
        assertService(true);
        // Clicking the first row while the PIN lock is on selects the simple lock, clears the PIN
        // lock and keeps the lock enabled. It also opens ChoseWallpaper and starts the service
        // again.
        assertEquals(ChoseWallpaper.class.getName(), click(R.id.first).getComponent().getClassName());
        assertTrue(pref("SimpleLockScreen") && !pref("PinCodeLockScreen") && pref("LockScreenEnabled"));
        assertEquals(R.drawable.ic__check, icon(a.firstCheckIcon));
        assertEquals(R.drawable.ic__uncheck, icon(a.pinCheckIcon));
        assertService(true);
        // A second click turns both SimpleLockScreen and LockScreenEnabled off and stops the
        // service; a third click turns them back on and starts it.
        click(R.id.first);
        assertFalse(pref("SimpleLockScreen") || pref("LockScreenEnabled"));
        assertService(false);
        click(R.id.first);
        assertService(true);

        Intent setPin = click(R.id.pin);
        // Only an OK result from SetPinCodeActivity switches to the PIN lock. It clears the simple
        // lock, opens ChoseWallpaper and starts the service.
        shadowOf(a).receiveResult(setPin, Activity.RESULT_OK, null);
        assertTrue(!pref("SimpleLockScreen") && pref("PinCodeLockScreen") && pref("LockScreenEnabled"));
        assertEquals(R.drawable.ic__uncheck, icon(a.firstCheckIcon));
        assertEquals(R.drawable.ic__check, icon(a.pinCheckIcon));
        assertEquals(ChoseWallpaper.class.getName(), sa.getNextStartedActivity().getComponent().getClassName());
        assertService(true);
        // Clicking the pin row while the PIN lock is on turns the lock off and stops the service.
        click(R.id.pin);
        assertFalse(pref("PinCodeLockScreen") || pref("LockScreenEnabled"));
        assertEquals(R.drawable.ic__uncheck, icon(a.pinCheckIcon));
        assertService(false);
    }

    @Test
    public void pinResultsCancelledOrChangedLeaveTheLockAsItWas() throws Exception {
        open();
        // A cancelled result only shows a toast: no preference changes, and no activity or service
        // starts.
        shadowOf(a).receiveResult(click(R.id.pin), Activity.RESULT_CANCELED, null);
        assertEquals("No Pin Selected.", ShadowToast.getTextOfLatestToast());
        assertFalse(pref("PinCodeLockScreen") || pref("LockScreenEnabled"));
        assertNull(sa.getNextStartedActivity());
        assertNull(sa.getNextStartedService());

        prefs.edit().putBoolean("PinCodeLockScreen", true).commit();
        // With PinCodeLockScreen already on, the permission row opens SetPinCodeActivity to change
        // the PIN. An OK result then only toasts and starts nothing.
        Intent change = click(R.id.permission);
        assertEquals(SetPinCodeActivity.class.getName(), change.getComponent().getClassName());
        shadowOf(a).receiveResult(change, Activity.RESULT_OK, null);
        assertEquals("You Pin Code Changed Now..", ShadowToast.getTextOfLatestToast());
        assertNull(sa.getNextStartedActivity());
        assertNull(sa.getNextStartedService());
    }
}

/*
 * Checks which screen Splash opens after its consent update, based on the overlay permission, the
 * enabled notification listeners and two flags recorded in PermissionPreference. given sets all
 * four inputs, and route starts Splash, checks its loading state, then pumps the main looper until
 * an activity is started and returns that activity's short class name. With a missing listener and
 * no second flag the route is PermissionScreen2; with this app's listener enabled or the second
 * flag recorded it is LockSettingPreference. A consent failure delivered through the callback
 * follows the same rule.
 */
package com.cylalix.skull.lockscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import callback.ActionCallback;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import task.ActionRunnable;

/** Where the splash goes after the consent update. */
@RunWith(RobolectricTestRunner.class)
public class SplashRoutesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * clear runs first so values from an earlier call in the same test do not linger; commit
     * writes them at once.
     */
    private void given(boolean overlay, boolean perm1, String listeners, boolean perm2) {
        ShadowSettings.setCanDrawOverlays(overlay);
        // Listener entries are component names joined by ':', so only an entry naming this
        // package's service counts as enabled; null removes the setting.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", listeners);
        app.getSharedPreferences("PermissionPreference", 0).edit().clear()
                .putBoolean("_first_Perm1", perm1).putBoolean("second_Perm2", perm2).commit();
    }

    private String route() throws InterruptedException {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertEquals(View.VISIBLE, splash.loadingGif.getVisibility());
        assertEquals(app.getString(R.string.splash_status), splash.statusText.getText().toString());
        Intent next = null;
        // Polls up to 200 times, sleeping 10 ms only while nothing has started yet.
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
            if (next == null) Thread.sleep(10);
        }
        assertNotNull("Splash opened no screen", next);
        assertTrue(splash.isFinishing());
        // The short class name is relative to the package, as in ".PermissionScreen2".
        return next.getComponent().getShortClassName();
    }

    @Test
    public void notificationScreenWhenOverlayGrantedOrRecordedButListenerMissing() throws Exception {
        given(true, false, null, false);
        assertEquals(".PermissionScreen2", route());
        given(false, true, "other.app/other.app.Listener", false);
        assertEquals(".PermissionScreen2", route());
    }

    @Test
    public void lockSettingsWhenListenerEnabledOrRecorded() throws Exception {
        given(true, false, "x/y:" + app.getPackageName() + "/.service.LockNotificationListening", false);
        assertEquals(".LockSettingPreference", route());
        given(false, true, null, true);
        assertEquals(".LockSettingPreference", route());
    }

    @Test
    public void consentFailureMovesOnTheSameWay() {
        given(true, false, null, false);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Removes the activities Splash started by itself, so the next one read comes from the
        // failure callback.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        // The failure callback is called directly with this splash.
        new ActionCallback(new ActionRunnable(splash, 13), 3).onConsentInfoUpdateFailure("offline");
        assertEquals(PermissionScreen2.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}

/*
 * Covers the two permission screens. Each opens a system settings page from its button and then
 * watches for the grant: the overlay screen through AppOpsManager mode changes, the notification
 * screen through a content observer on the secure listener setting. On a grant the screen records
 * a flag in the "PermissionPreference" file and marks its own intent with ScreenNxt. A screen
 * started with that extra finishes 450 ms after creation and starts the next screen. Destroying a
 * screen stops the watching.
 */
package com.cylalix.skull.lockscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The overlay and notification-listener permission screens. */
@RunWith(RobolectricTestRunner.class)
public class PermissionScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final String pkg = app.getPackageName();
    /**
     * The flattened component name, package slash class, of the app's listener service, the form
     * the secure setting lists.
     */
    private final String listener = pkg + "/" + pkg + ".service.LockNotificationListening";

    private boolean recorded(String key) {
        // 0 is Context.MODE_PRIVATE.
        return app.getSharedPreferences("PermissionPreference", 0).getBoolean(key, false);
    }

    private Intent next() { return shadowOf(app).getNextStartedActivity(); }

    private void allowOverlay(int mode) {
        // Tests read the recorded flag right after this call, with no looper idle, so the screen
        // reacts within the mode change itself.
        shadowOf(app.getSystemService(AppOpsManager.class))
                .setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), pkg, mode);
    }

    private void setListeners(String value) {
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", value);
        // putString alone notifies no observer. notifyChange does, and idling delivers the
        // observer's callback.
        app.getContentResolver().notifyChange(Settings.Secure.getUriFor("enabled_notification_listeners"), null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds the relaunch (the screen's own intent); returns where it forwards. */
    private String forward(Intent relaunch, Class<? extends Activity> screen) {
        assertTrue(relaunch.getBooleanExtra("ScreenNxt", false));
        // The clock is read before setup, so the 450 ms delay is measured from the screen's
        // creation.
        long posted = SystemClock.uptimeMillis();
        Activity a = Robolectric.buildActivity(screen, relaunch).setup().get();
        // At 449 ms nothing has started; at 450 ms the screen has finished and started the next
        // one.
        idleUntil(posted + 449);
        assertNull(next());
        idleUntil(posted + 450);
        assertTrue(a.isFinishing());
        return next().getComponent().getShortClassName();
    }

    private static void idleUntil(long t) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(t - SystemClock.uptimeMillis()));
    }

    @Test
    public void overlayScreenOpensSettingsAndMovesOnOnceAllowed() {
        PermissionScreen1 s = Robolectric.buildActivity(PermissionScreen1.class,
                new Intent(app, PermissionScreen1.class)).setup().get();
        s.findViewById(R.id.Continue_Btn1).performClick();
        Intent settings = next();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:" + pkg, settings.getDataString());
        allowOverlay(AppOpsManager.MODE_ALLOWED);
        assertTrue(recorded("_first_Perm1"));
        // With no listener enabled, the overlay screen forwards to PermissionScreen2.
        assertEquals(".PermissionScreen2", forward(s.getIntent(), PermissionScreen1.class));
    }

    @Test
    public void overlayScreenIgnoresOtherModesAndStopsWatchingWhenClosed() {
        ActivityController<PermissionScreen1> c = Robolectric.buildActivity(PermissionScreen1.class,
                new Intent(app, PermissionScreen1.class)).setup();
        // MODE_ERRORED does not count as a grant: nothing is recorded and no ScreenNxt is added.
        allowOverlay(AppOpsManager.MODE_ERRORED);
        assertFalse(recorded("_first_Perm1"));
        assertFalse(c.get().getIntent().hasExtra("ScreenNxt"));
        c.pause().stop().destroy();
        // After destroy the watcher is gone, so a later grant writes nothing.
        allowOverlay(AppOpsManager.MODE_ALLOWED);
        assertFalse(recorded("_first_Perm1"));
    }

    @Test
    public void overlayForwardSkipsTheNotificationScreenWhenListenerEnabled() {
        // The listener is already enabled, so the overlay screen skips PermissionScreen2 and goes
        // straight to LockSettingPreference.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", listener);
        Intent relaunch = new Intent(app, PermissionScreen1.class).putExtra("ScreenNxt", true);
        assertEquals(".LockSettingPreference", forward(relaunch, PermissionScreen1.class));
    }

    @Test
    public void notificationScreenOpensSettingsAndMovesOnOnceEnabled() {
        PermissionScreen2 s = Robolectric.buildActivity(PermissionScreen2.class,
                new Intent(app, PermissionScreen2.class)).setup().get();
        s.findViewById(R.id.Continue_Btn2).performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, next().getAction());
        setListeners(listener);
        assertTrue(recorded("second_Perm2"));
        assertEquals(".LockSettingPreference", forward(s.getIntent(), PermissionScreen2.class));
    }

    @Test
    public void notificationScreenIgnoresOtherListenersAndStopsObservingWhenClosed() {
        ActivityController<PermissionScreen2> c = Robolectric.buildActivity(PermissionScreen2.class,
                new Intent(app, PermissionScreen2.class)).setup();
        // Another app's listener in the setting does not count as this app's.
        setListeners("other.app/other.app.Listener");
        assertFalse(recorded("second_Perm2"));
        assertFalse(c.get().getIntent().hasExtra("ScreenNxt"));
        c.pause().stop().destroy();
        setListeners(listener);
        assertFalse(recorded("second_Perm2"));
    }
}

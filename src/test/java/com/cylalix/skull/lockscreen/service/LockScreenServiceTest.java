/*
 * Checks under Robolectric that LockScreenService shows a foreground notification on its channel,
 * registers one ScreenStateReceiver and one BootBroadcastReceiver however often it is created, and
 * drops both when destroyed. It also checks that the receivers open the lock screen picked by two
 * preference flags. Each test writes the default shared preferences, sends a broadcast and idles
 * the main looper so the receivers run, then takes the next started activity or service from the
 * shadow application. The static receiversRegistered flag is cleared before every test so that a
 * service from one test cannot leave it set for the next.
 */
package com.cylalix.skull.lockscreen.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.cylalix.skull.lockscreen.PinLockScreenActivity;
import com.cylalix.skull.lockscreen.SimpleLockScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

/** The lock service, its screen-off receiver and the boot receiver. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication sApp = shadowOf(app);

    @Before
    public void reset() {
        LockScreenService.receiversRegistered = false;
    }

    /**
     * on writes LockScreenEnabled and pin writes PinCodeLockScreen; with pin false the screen-off
     * tests expect SimpleLockScreen, and with pin true they expect PinLockScreenActivity.
     */
    private void lock(boolean on, boolean pin) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("LockScreenEnabled", on)
                .putBoolean("PinCodeLockScreen", pin).commit();
    }

    /**
     * Counts only receivers registered at run time through the shadow application whose instance
     * is of the given type, so subclasses are counted too.
     */
    private long registered(Class<?> type) {
        return sApp.getRegisteredReceivers().stream().filter(w -> type.isInstance(w.broadcastReceiver)).count();
    }

    private Intent send(String action) {
        app.sendBroadcast(new Intent(action));
        // Broadcasts are delivered through the main looper, so without this idle the receiver
        // would not yet have run.
        shadowOf(Looper.getMainLooper()).idle();
        // Taking the next started activity removes it from the shadow's queue, so each call sees
        // only what its own broadcast started; null means nothing was started.
        return sApp.getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent i) {
        assertEquals(screen.getName(), i.getComponent().getClassName());
        // Starting an activity from a receiver or service context needs FLAG_ACTIVITY_NEW_TASK, so
        // a missing flag fails the check even when the class is right.
        assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void serviceRegistersOnceNotifiesAndUnregistersOnStop() {
        // The baseline is taken first, so the later checks measure only the BootBroadcastReceivers
        // this service adds and removes.
        long boots = registered(BootBroadcastReceiver.class);
        ServiceController<LockScreenService> first = Robolectric.buildService(LockScreenService.class).create();
        // A non-null last foreground notification shows that create called startForeground; a null
        // one would fail on the next line.
        Notification n = shadowOf(first.get()).getLastForegroundNotification();
        assertEquals("Lock_Noti_ChannelID", n.getChannelId());
        assertNotNull(app.getSystemService(android.app.NotificationManager.class).getNotificationChannel("Lock_Noti_ChannelID"));
        assertEquals(1, registered(ScreenStateReceiver.class));
        assertEquals(boots + 1, registered(BootBroadcastReceiver.class));
        // A second create while receiversRegistered is still set must not register either receiver
        // again.
        Robolectric.buildService(LockScreenService.class).create(); // adds nothing
        assertEquals(1, registered(ScreenStateReceiver.class));
        assertEquals(boots + 1, registered(BootBroadcastReceiver.class));
        // Destroying only the first service removes both receivers and clears the flag; the second
        // service is never destroyed here.
        first.destroy();
        assertEquals(0, registered(ScreenStateReceiver.class));
        assertEquals(boots, registered(BootBroadcastReceiver.class));
        assertFalse(LockScreenService.receiversRegistered);
    }

    @Test
    public void screenOffOpensTheChosenLockScreen() {
        lock(true, false);
        Robolectric.buildService(LockScreenService.class).create();
        assertOpens(SimpleLockScreen.class, send(Intent.ACTION_SCREEN_OFF));
        // The preference changes after the service was created, yet the next screen-off opens the
        // PIN screen, so the choice is read on each broadcast rather than at create.
        lock(true, true);
        assertOpens(PinLockScreenActivity.class, send(Intent.ACTION_SCREEN_OFF));
    }

    @Test
    public void lockOffOrScreenOnOpensNothing() {
        Robolectric.buildService(LockScreenService.class).create();
        // Nothing has written LockScreenEnabled yet, so a missing key acts as lock off and no
        // screen opens.
        assertNull(send(Intent.ACTION_SCREEN_OFF));
        lock(true, false);
        // Even with the lock on, screen-on starts nothing; only screen-off locks.
        assertNull(send(Intent.ACTION_SCREEN_ON));
    }

    @Test
    public void bootCompletedOpensTheLockAndStartsTheService() {
        lock(true, false);
        // No service has been created in this test, so the service start checked next comes from
        // the boot receiver itself.
        assertOpens(SimpleLockScreen.class, send(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(LockScreenService.class.getName(), sApp.getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void quickBootActionsCountAndLockOffOrOtherActionsDoNot() {
        lock(true, true);
        // Both quick-boot actions must open the PIN screen and start the service, just as
        // BOOT_COMPLETED does.
        for (String a : new String[] {"android.intent.action.QUICKBOOT_POWERON", "com.htc.intent.action.QUICKBOOT_POWERON"}) {
            assertOpens(PinLockScreenActivity.class, send(a));
            assertNotNull(sApp.getNextStartedService());
        }
        // onReceive is called directly, with no broadcast, to show that the receiver itself
        // ignores actions other than the boot ones.
        new BootBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
        assertNull(sApp.getNextStartedActivity());
        // With the lock off, a real boot broadcast starts neither the lock screen nor the service.
        lock(false, true);
        assertNull(send(Intent.ACTION_BOOT_COMPLETED));
        assertNull(sApp.getNextStartedService());
    }
}

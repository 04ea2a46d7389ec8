/*
 * Feeds notifications and phone call states to the notification listener service and checks that
 * calls finish the lock screen and that the end of a call starts it again. setUp enables the lock
 * with no PIN and grants READ_PHONE_STATE so the service can register its call-state listener. It
 * then opens a lock screen and creates the service. A finished lock screen cannot be reused, so
 * tests call relock before each new hide. post is used for notifications meant to count, while sbn
 * alone builds one that is delivered without being among the active notifications.
 */
package com.cylalix.skull.lockscreen.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.UserHandle;
import android.preference.PreferenceManager;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;

import com.cylalix.skull.lockscreen.SimpleLockScreen;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

/** Calls hide the lock screen and bring it back. */
@RunWith(RobolectricTestRunner.class)
public class LockNotificationListeningTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private LockNotificationListening svc;
    private SimpleLockScreen lock;
    private ShadowTelephonyManager phone;

    @Before
    public void setUp() {
        // The flag is static, so a previous test could leave it set.
        LockNotificationListening.incomingCall = false;
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("LockScreenEnabled", true)
                .putBoolean("PinCodeLockScreen", false).commit();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The shadow exposes the registered call-state listener and lets tests drive the call
        // state.
        phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        lock = relock();
        svc = Robolectric.buildService(LockNotificationListening.class).create().get();
    }

    /** Sets SimpleLockScreen.instance and MyApp.isLockActive, which finishLockScreen reads. */
    private SimpleLockScreen relock() {
        return Robolectric.buildActivity(SimpleLockScreen.class).setup().get();
    }

    private StatusBarNotification sbn(String pkg, String text, boolean ongoing) {
        // Channel "c" is only needed to build the notification; the tests vary text and ongoing
        // only.
        Notification n = new Notification.Builder(app, "c").setContentText(text).setOngoing(ongoing).build();
        // The package is used as both package and op package, with id 7, post time 0 and the
        // current user.
        return new StatusBarNotification(pkg, pkg, 7, null, 0, 0, 0, n, UserHandle.CURRENT, 0);
    }

    /** Posted while still among the active notifications. */
    private StatusBarNotification post(String pkg, String text, boolean ongoing) {
        StatusBarNotification s = sbn(pkg, text, ongoing);
        shadowOf(svc).addActiveNotification(s);
        svc.onNotificationPosted(s);
        return s;
    }

    private void idle(long ms) {
        // Advances the main looper clock by ms, running the delayed tasks that come due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void assertReopened(boolean expected) {
        // Consumes the next started activity; a false expectation passes when nothing started or
        // when another class started.
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(expected, i != null && i.getComponent().getClassName().equals(SimpleLockScreen.class.getName()));
    }

    @Test
    public void whatsAppCallAndPhoneCallHideTheLockAndBringItBack() {
        // A non-ongoing call notification from the com.whatsapp package finishes the lock at once.
        StatusBarNotification call = post("com.whatsapp", "Incoming voice call", false);
        assertTrue(lock.isFinishing());
        svc.onNotificationRemoved(call);
        assertReopened(true);
        // incomingCall stays set for 1500 ms after the removal and is cleared at the 1500th ms.
        idle(1499);
        assertTrue(LockNotificationListening.incomingCall);
        idle(1);
        assertFalse(LockNotificationListening.incomingCall);

        lock = relock();
        post("com.android.server.telecom", "Ongoing call", true);
        // The ongoing telecom notification makes the service register its call-state listener.
        assertSame(svc.phoneStateListener, phone.getListener());
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "123");
        assertTrue(lock.isFinishing());
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertReopened(true);
    }

    @Test
    public void ownSocialInactiveAndLockOffNotificationsAreIgnored() {
        // The app's own package and these three packages are ignored even with call text and
        // ongoing set, so no listener is registered.
        for (String pkg : new String[] {"com.cylalix.skull.lockscreen", "com.facebook.orca", "com.instagram.android", "com.facebook.katana"}) {
            post(pkg, "Incoming voice call", true);
        }
        assertNull(phone.getListener());
        // Delivered without being among the active notifications.
        svc.onNotificationPosted(sbn("com.whatsapp", "Incoming voice call", false));
        // With the lock disabled, a matching post is ignored as well.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("LockScreenEnabled", false).commit();
        post("com.whatsapp", "Incoming voice call", false);
        assertFalse(LockNotificationListening.incomingCall);
        assertFalse(lock.isFinishing());
    }

    @Test
    public void whatsAppTextRules() {
        // Each row gives a package, the content text and whether the post should set incomingCall;
        // together the rows fix which case and which position of the call phrase count, and show
        // that null text is handled.
        Object[][] cases = {
            {"com.whatsapp", "INCOMING VOICE CALL", true},
            {"com.whatsapp.w4b", "Bob: Incoming video call", true},
            {"com.gbwhatsapp", "Incoming voice call", true},
            {"com.whatsapp", "Incoming voice call from Bob", false},
            {"com.whatsapp", "incoming video call", false},
            {"com.whatsapp", null, false},
        };
        for (Object[] c : cases) {
            // Cleared before every row so no row inherits an earlier result.
            LockNotificationListening.incomingCall = false;
            post((String) c[0], (String) c[1], true);
            assertEquals(c[0] + " " + c[1], c[2], LockNotificationListening.incomingCall);
        }
        // WhatsApp's ongoing ones never register the call-state listener
        assertNull(phone.getListener());
    }

    @Test
    public void callStatesAndRemovals() {
        // A plain message that is posted and then removed neither hides nor reopens the lock.
        StatusBarNotification wa = post("com.whatsapp", "Hi", false);
        svc.onNotificationRemoved(wa);
        post("com.android.server.telecom", "Ongoing call", true);
        // An idle state with no prior ringing or off-hook state does not reopen anything.
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertReopened(false);
        assertFalse(lock.isFinishing());

        // An off-hook state hides the lock just as ringing does.
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertTrue(lock.isFinishing());
        // while hidden, new posts and an ignored app's removal change nothing
        post("com.whatsapp", "Incoming voice call", false);
        assertFalse(LockNotificationListening.incomingCall);
        svc.onNotificationRemoved(sbn("com.facebook.orca", "x", false));
        assertReopened(false);
        // Returning to idle after the off-hook state reopens the lock.
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertReopened(true);
        // lockTriggered stays true for 800 ms after the reopen and is cleared at the 800th ms.
        idle(799);
        assertTrue(svc.lockTriggered);
        idle(1);
        assertFalse(svc.lockTriggered);
    }
}

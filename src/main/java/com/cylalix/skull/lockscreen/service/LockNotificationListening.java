/*
 * Notification listener that takes the lock screen down during calls and brings it back
 * afterwards. A posted notification from three hard-coded packages whose text announces an
 * incoming voice or video call sets the static incomingCall flag. An ongoing notification from any
 * other package either registers a call-state listener once or, if that registration throws, sets
 * lockTriggered when it comes from a known dialer package. Both paths call finishLockScreen. When
 * a matching notification is later removed, showLockScreen restores the lock and relockTask is
 * posted after a delay.
 */
package com.cylalix.skull.lockscreen.service;

import task.ActionRunnable;

import util.LockStateUtil;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.os.Handler;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.cylalix.skull.lockscreen.Constant;
import com.cylalix.skull.lockscreen.MyApp;
import com.cylalix.skull.lockscreen.PinLockScreenActivity;
import com.cylalix.skull.lockscreen.SimpleLockScreen;

import phone.CallStateListener;

import androidx.core.content.ContextCompat;

public class LockNotificationListening extends NotificationListenerService {

    /**
     * Set when an ongoing dialer notification took the lock down after the call-state listener
     * could not be registered. It blocks further posted handling and enables removal handling;
     * nothing in this class clears it.
     */
    public boolean lockTriggered = false;
    /**
     * Never changed in this class; while true, posted notifications are ignored.
     */
    public boolean suppressed    = false;
    public final ActionRunnable relockTask = new ActionRunnable(this, 15);
    /**
     * Prevents registering phoneStateListener more than once and tells onDestroy whether to
     * unregister it.
     */
    public boolean phoneListening = false;
    /**
     * Static and so shared across the process. It is set by an incoming call notification and,
     * like lockTriggered, is not cleared here.
     */
    public static boolean incomingCall;
    public final CallStateListener phoneStateListener = new CallStateListener(this);

    public final void finishLockScreen() {
        try {
            // With the lock showing, the running lock activity of the configured type is finished.
            // If that type's static instance is null, the process exits with status -1 instead.
            if (MyApp.isLockActive) {
                if (LockStateUtil.isSimpleLock(this)) {
                    Activity act = SimpleLockScreen.instance;
                    if (act != null) act.finish();
                    else System.exit(-1);
                } else {
                    Activity act = PinLockScreenActivity.instance;
                    if (act != null) act.finish();
                    else System.exit(-1);
                }
                return;
            } else if (!MyApp.isStarted) {
                MyApp.isStarted = true;
                if (android.os.Build.VERSION.SDK_INT <= 30)
                    stopService(new Intent(this, LockScreenService.class));
                return;
            }
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    public final void showLockScreen() {
        try {
            if (!LockStateUtil.isLockEnabled(this)) return;

            // The lock activity is relaunched only while MyApp.isLockActive is true. Otherwise, if
            // isStarted is true, it is cleared and LockScreenService is restarted, as a foreground
            // service from API 26, again only on API 30 and below.
            if (MyApp.isLockActive) {
                Intent i;
                if (LockStateUtil.isSimpleLock(this)) {
                    i = new Intent(this, SimpleLockScreen.class);
                } else {
                    i = new Intent(this, PinLockScreenActivity.class);
                }
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            } else if (MyApp.isStarted) {
                MyApp.isStarted = false;
                if (android.os.Build.VERSION.SDK_INT <= 30) {
                    Intent i = new Intent(this, LockScreenService.class);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        ContextCompat.startForegroundService(this, i);
                    } else {
                        startService(i);
                    }
                }
            }
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }


    @Override
    public final   void onNotificationPosted(StatusBarNotification sbn) {
        try {
            // Any one of these flags stops processing, so while a call has the lock down, later
            // posts are ignored.
            if (!LockStateUtil.isLockEnabled(this) || lockTriggered || incomingCall || suppressed) return;
            CharSequence charSequence = sbn.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT);
            String pkg = sbn.getPackageName();

            // This package and three other fixed package names are never acted on.
            switch (pkg) {
                case "com.cylalix.skull.lockscreen":
                case "com.facebook.orca":
                case "com.instagram.android":
                case "com.facebook.katana":
                    return;
            }

            String pkgName = sbn.getPackageName();
            String tag = sbn.getTag();
            int id = sbn.getId();
            // Ignore the notification unless it is still among the active ones
            try {
                // A post can arrive for a notification that is already gone. Matching package, id
                // and tag (both null, or equal) against the active list filters those out, and any
                // failure reading the list drops the event too.
                StatusBarNotification[] currentNotifications = getActiveNotifications();
                boolean found = false;
                int count = currentNotifications.length;
                for (int index = 0; index < count; index++) {
                    StatusBarNotification currentNotification = currentNotifications[index];
                    String currentTag = currentNotification.getTag();
                    String currentPkgName = currentNotification.getPackageName();
                    int currentId = currentNotification.getId();
                    if (currentPkgName.equals(pkgName) && currentId == id
                            && (tag == null && currentTag == null || tag != null && currentTag != null && currentTag.equals(tag))) {
                        found = true;
                        break;
                    }
                }
                if (!found) return;
            } catch ( Exception e ) {
                return;
            }

            String packageName = sbn.getPackageName();
            // For these three packages only the call text matters. The voice phrase must equal the
            // text ignoring case, while the video phrase is a case-sensitive substring: "Incoming
            // video call from a contact" matches, but "incoming video call" does not. Every
            // notification from these packages returns here.
            if (packageName.equalsIgnoreCase("com.whatsapp") || packageName.equalsIgnoreCase("com.whatsapp.w4b") || packageName.equalsIgnoreCase("com.gbwhatsapp")) {
                if (charSequence != null) {
                    String accum = charSequence.toString();
                    if (accum.equalsIgnoreCase("Incoming voice call") || accum.contains(
                            "Incoming video call")) {
                        incomingCall = true;
                        finishLockScreen();
                    }
                }
                return;
            }
            // Only ongoing notifications from packages outside both lists reach this check.
            if (sbn.isOngoing()) {
                try {
                    if (!phoneListening) {
                        ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(
                                phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                        phoneListening = true;
                    }
                } catch ( Exception e ) {
                    // This dialer fallback runs only when registering the call-state listener
                    // throws. After a successful registration, ongoing notifications change
                    // nothing here.
                    boolean dialerApp = false;
                    for (String dialer : Constant.dialerPackages) {
                        if (dialer.equalsIgnoreCase(packageName)) {
                            dialerApp = true;
                            break;
                        }
                    }
                    if (dialerApp) {
                        lockTriggered = true;
                        finishLockScreen();
                    }
                }
            }
        } catch ( Exception ex ) {
            ex.printStackTrace();
        }
    }

    @Override
    public final   void onNotificationRemoved(StatusBarNotification sbn) {
        try {
            // Removals matter only after a call has taken the lock down.
            if (!lockTriggered && !incomingCall) return;
            String packageName = sbn.getPackageName();

            switch (packageName) {
                case "com.cylalix.skull.lockscreen":
                case "com.facebook.orca":
                case "com.instagram.android":
                case "com.facebook.katana":
                    return;
            }

            if (packageName.equalsIgnoreCase("com.whatsapp") || packageName.equalsIgnoreCase("com.whatsapp.w4b") || packageName.equalsIgnoreCase("com.gbwhatsapp")) {
                // Removing any notification from these packages brings the lock back if an
                // incoming call was flagged. relockTask is scheduled after 1500 ms either way.
                if (incomingCall) {
                    showLockScreen();
                }
                new Handler().postDelayed(relockTask, 1500);
                return;
            }
            // Dialer removals restore the lock only on the lockTriggered path, with a shorter 800
            // ms delay before relockTask.
            if (lockTriggered) {
                boolean dialerApp = false;
                for (String dialer : Constant.dialerPackages) {
                    if (dialer.equalsIgnoreCase(packageName)) {
                        dialerApp = true;
                        break;
                    }
                }
                if (dialerApp) {
                    showLockScreen();
                    new Handler().postDelayed(relockTask, 800);
                }
            }
        } catch ( Exception ex ) {
            ex.printStackTrace();
        }
    }

    /**
     * Unregisters the call-state listener that an ongoing notification registered.
     */
    @Override
    public final void onDestroy() {
        if (phoneListening) {
            ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(
                    phoneStateListener, PhoneStateListener.LISTEN_NONE);
            phoneListening = false;
        }
        super.onDestroy();
    }
}

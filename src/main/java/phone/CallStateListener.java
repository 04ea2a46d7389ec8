/*
 * Drives the lock service from call states. Ringing and off-hook both hide the lock screen and set
 * lockTriggered. Idle restores the lock screen only when that mark is set, so an idle state with
 * no call before it does nothing.
 */
package phone;

import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.cylalix.skull.lockscreen.service.LockNotificationListening;

/**
 * Hides the lock screen while a phone call rings or is under way, and brings it back when the call
 * ends; the relock follows 800 ms later, as for a dialer notification's removal.
 */
public final class CallStateListener extends PhoneStateListener {
    public final LockNotificationListening service;

    public CallStateListener(LockNotificationListening service) {
        this.service = service;
    }

    @Override
    public final void onCallStateChanged(int state, String phoneNumber) {
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
            case TelephonyManager.CALL_STATE_OFFHOOK:
                // The mark is set before the lock screen is finished, so the later idle branch
                // knows this hide came from a call.
                service.lockTriggered = true;
                service.finishLockScreen();
                return;
            case TelephonyManager.CALL_STATE_IDLE:
                if (service.lockTriggered) {
                    service.showLockScreen();
                    // A Handler built with no looper argument binds to the current thread's looper
                    // and throws on a thread without one, so this callback must run on a looper
                    // thread.
                    new Handler().postDelayed(service.relockTask, 800);
                }
                return;
            default:
                return;
        }
    }
}

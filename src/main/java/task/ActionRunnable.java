/*
 * Any index other than 13 falls to the service branch, so the index only tells the splash case
 * apart from the rest.
 */
package task;

import com.cylalix.skull.lockscreen.Splash;
import com.cylalix.skull.lockscreen.service.LockNotificationListening;

/**
 * 13: the splash moves on to the next screen. 15: the call-watching service relocks, so later
 * notifications count again.
 */
public final class ActionRunnable implements Runnable {
    public final int index;
    public final Object target;

    public ActionRunnable(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (index) {
            case 13:
                Splash.openNextScreen((Splash) target);
                return;
            default:
                LockNotificationListening service = (LockNotificationListening) target;
                // Clears together both the per-service mark that CallStateListener sets on ringing
                // or off-hook and the static incomingCall flag shared by all instances.
                service.lockTriggered = false;
                LockNotificationListening.incomingCall = false;
                return;
        }
    }
}

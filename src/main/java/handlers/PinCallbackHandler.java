/*
 * Passes the PIN lock activity up to PinListener as the owner and adds no behaviour.
 */
package handlers;

import com.cylalix.skull.lockscreen.PinLockScreenActivity;

import support.PinListener;

/**
 * PinLockScreenActivity's PIN pad listener.
 */
public final class PinCallbackHandler extends PinListener {

    public PinCallbackHandler(PinLockScreenActivity activity) {
        super(activity);
    }
}

/*
 * Hands its owner unchanged to ContextHolder. PinCallbackHandler is the subclass that supplies the
 * lock screen as that owner.
 */
package support;

import holders.ContextHolder;

/**
 * The PIN pad's listener: its owner is the lock screen the pad unlocks.
 */
public class PinListener extends ContextHolder {

    public PinListener(Object owner) {
        super(owner);
    }
}

/*
 * Deferred action bound to a PinPadView: the adapters install kind 0 as the pad's delayed reset,
 * and the pad runs kind 1 to close its host once a new PIN is saved.
 */
package app.pinlock;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final PinPadView owner;

    public ActionRunnable(PinPadView pinPadView, int kind) {
        this.kind = kind;
        this.owner = pinPadView;
    }

    @Override
    public final void run() {
        // 0 clears the entered digits, anything else closes the host screen
        switch (this.kind) {
            case 0:
                this.owner.reset();
                return;
            default:
                this.owner.host.finish();
                return;
        }
    }
}

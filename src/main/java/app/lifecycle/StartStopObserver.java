/*
 * Lifecycle observer that copies into the shared StateHolder's started flag whether its owner is
 * between ON_START and ON_STOP; every other event leaves the flag as it is.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import support.StateHolder;

public final class StartStopObserver implements LifecycleEventObserver {
    public final StateHolder target;

    public StartStopObserver(StateHolder target) {
        this.target = target;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            this.target.started = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            this.target.started = false;
        }
    }
}

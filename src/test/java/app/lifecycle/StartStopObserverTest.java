/*
 * Drives a LifecycleRegistry by hand and checks that StartStopObserver mirrors the started span in
 * a StateHolder. The flag is set from start until stop, so create leaves it clear and pause keeps
 * it set.
 */
package app.lifecycle;

import static org.junit.Assert.*;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import support.StateHolder;

@RunWith(RobolectricTestRunner.class)
public class StartStopObserverTest {

    @Test
    public void startSetsAndStopClears() {
        // The one-element array lets the owner lambda return the registry built after it, since
        // the registry's constructor needs the owner.
        LifecycleRegistry[] r = new LifecycleRegistry[1];
        LifecycleOwner owner = () -> r[0];
        r[0] = new LifecycleRegistry(owner);
        StateHolder state = new StateHolder();
        r[0].addObserver(new StartStopObserver(state));
        r[0].handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        assertFalse(state.started);
        // Moving from CREATED to RESUMED makes the registry dispatch ON_START first, and that
        // event sets the flag.
        r[0].handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        assertTrue(state.started);
        r[0].handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        assertTrue(state.started);
        r[0].handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        assertFalse(state.started);
        r[0].handleLifecycleEvent(Lifecycle.Event.ON_START);
        assertTrue(state.started);
        // Destroying from STARTED passes through ON_STOP, which clears the flag.
        r[0].handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        assertFalse(state.started);
    }
}

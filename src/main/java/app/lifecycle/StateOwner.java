/*
 * Lifecycle owner that also exposes the StateHolder tied to it.
 */
package app.lifecycle;

import androidx.lifecycle.LifecycleOwner;

import support.StateHolder;

public interface StateOwner extends LifecycleOwner {
    StateHolder getStateHolder();
}

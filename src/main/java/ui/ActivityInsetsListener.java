/*
 * Ties the inherited padding listener to an Activity. The target is only stored, and all the
 * padding comes from the parent.
 */
package ui;

import android.app.Activity;

/**
 * Insets listener of the permission screens (5, 6) and the PIN setup screen (7): pads the view it
 * is set on by the system-bar insets and returns the insets unchanged.
 */
public final class ActivityInsetsListener extends IndexedInsetsListener {
    public final Activity target;

    public ActivityInsetsListener(Activity target, int index) {
        super(index);
        this.target = target;
    }
}

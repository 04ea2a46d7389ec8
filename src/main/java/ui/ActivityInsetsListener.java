package ui;

import android.app.Activity;
import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import graphicscompat.InsetValues;
import viewcompat.InsetsListener;
import viewcompat.InsetsWrapper;

/**
 * Insets listener of the permission screens (5, 6) and the PIN setup screen (7): pads the view it
 * is set on by the system-bar insets and returns the insets unchanged.
 */
public final class ActivityInsetsListener implements InsetsListener {
    public final int index;
    public final Activity target;

    public ActivityInsetsListener(Activity target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final InsetsWrapper onInsets(View view, InsetsWrapper insets) {
        InsetValues bars = insets.impl.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }
}

/*
 * Stub: another of the shrinker's names for setting a window-insets listener; it hands on to
 * viewcompat.ViewCompatHelper, i.e. androidx's ViewCompat.setOnApplyWindowInsetsListener.
 */
package view;

import android.view.View;

import viewcompat.InsetsListener;
import viewcompat.ViewCompatHelper;

public final class InsetsHelper {
    private InsetsHelper() {
    }

    public static void setInsetsListener(View view, InsetsListener listener) {
        ViewCompatHelper.setOnApplyWindowInsetsListener(view, listener);
    }
}

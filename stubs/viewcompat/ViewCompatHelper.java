/*
 * Stub: the shrinker's name for setting a window-insets listener; it hands on to androidx's
 * ViewCompat.setOnApplyWindowInsetsListener, wrapping each WindowInsetsCompat in an InsetsWrapper.
 */
package viewcompat;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewCompatHelper {
    private ViewCompatHelper() {
    }

    public static void setOnApplyWindowInsetsListener(View view, InsetsListener listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view,
                (v, insets) -> listener.onInsets(v, new InsetsWrapper(insets)).insets);
    }

    public static void setInsetsListener(View view, InsetsListener listener) {
        setOnApplyWindowInsetsListener(view, listener);
    }
}

/*
 * Stub: the window-insets listener type under the shrinker's name; ViewCompatHelper hands it to
 * androidx's ViewCompat.setOnApplyWindowInsetsListener.
 */
package viewcompat;

import android.view.View;

public interface InsetsListener {
    InsetsWrapper onInsets(View view, InsetsWrapper insets);
}

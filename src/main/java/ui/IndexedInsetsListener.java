/*
 * Stores an index only for subclasses to carry. onApplyWindowInsets is final, so every subclass
 * pads its view in exactly the same way.
 */
package ui;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Insets listener of Set_Wallpaper_Apply's layout (5) and back button (6): pads the view it is set
 * on by the system-bar insets and returns the insets unchanged. The app's other insets listeners
 * extend it.
 */
public class IndexedInsetsListener implements OnApplyWindowInsetsListener {
    public final int index;

    public IndexedInsetsListener(int index) {
        this.index = index;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // setPadding replaces whatever padding the layout gave the view. For example, a 24 px
        // status bar and a 48 px navigation bar give top 24 and bottom 48.
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        // The insets are returned unconsumed, so the view's children still receive them.
        return insets;
    }
}

/*
 * Ties the inherited padding listener to a ChoseWallpaper. The target is only stored, and all the
 * padding work stays in the parent.
 */
package callbacks;

import com.cylalix.skull.lockscreen.ChoseWallpaper;

import ui.IndexedInsetsListener;

/**
 * ChoseWallpaper's insets listener (2): pads the view it is set on by the system-bar insets and
 * returns the insets unchanged.
 */
public final class InsetsCallback extends IndexedInsetsListener {
    public final ChoseWallpaper target;

    public InsetsCallback(ChoseWallpaper target, int index) {
        super(index);
        this.target = target;
    }
}

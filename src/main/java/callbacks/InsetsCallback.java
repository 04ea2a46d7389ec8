package callbacks;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.cylalix.skull.lockscreen.ChoseWallpaper;

import graphicscompat.InsetValues;
import viewcompat.InsetsListener;
import viewcompat.InsetsWrapper;

/**
 * ChoseWallpaper's insets listener (2): pads the view it is set on by the system-bar insets and
 * returns the insets unchanged.
 */
public final class InsetsCallback implements InsetsListener {
    public final int index;
    public final ChoseWallpaper target;

    public InsetsCallback(ChoseWallpaper target, int index) {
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

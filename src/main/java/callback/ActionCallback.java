package callback;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import consent.OnConsentFailureListener;
import graphicscompat.InsetValues;
import viewcompat.InsetsListener;
import viewcompat.InsetsWrapper;

/**
 * 8 (Freedom_ThemeCollection): the insets listener, which pads the view it is set on by the
 * system-bar insets. 3 (a Runnable): the consent failure listener, which runs the target, so the
 * splash moves on to the next screen when consent fails.
 */
public final class ActionCallback implements InsetsListener, OnConsentFailureListener {
    public final int index;
    public final Object target;

    public ActionCallback(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final InsetsWrapper onInsets(View view, InsetsWrapper insets) {
        InsetValues bars = insets.impl.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }

    @Override
    public final void onConsentInfoUpdateFailure(String message) {
        ((Runnable) target).run();
    }
}

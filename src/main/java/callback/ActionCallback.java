/*
 * Pairs a target object with an index. As an insets listener it keeps the parent's padding
 * behaviour unchanged, and as a consent failure listener it ignores the message and runs the
 * target.
 */
package callback;

import consent.OnConsentFailureListener;
import ui.IndexedInsetsListener;

/**
 * 8 (Freedom_ThemeCollection): the insets listener, which pads the view it is set on by the
 * system-bar insets. 3 (a Runnable): the consent failure listener, which runs the target, so the
 * splash moves on to the next screen when consent fails.
 */
public final class ActionCallback extends IndexedInsetsListener implements OnConsentFailureListener {
    public final Object target;

    public ActionCallback(Object target, int index) {
        super(index);
        this.target = target;
    }

    /**
     * target is cast to Runnable only when a failure arrives, so a non-Runnable target throws
     * ClassCastException at that point.
     */
    @Override
    public final void onConsentInfoUpdateFailure(String message) {
        ((Runnable) target).run();
    }
}

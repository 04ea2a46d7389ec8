/*
 * Finishes a lock screen once its media playback completes. Index 0 expects target to be a
 * ContextHolder whose owner is a PinLockScreenActivity, and any other index expects target itself
 * to be a SimpleLockScreen. In both cases the activity's state counter is incremented before
 * finish() is called.
 */
package app.lockscreen.listeners;

import android.media.MediaPlayer;

import com.cylalix.skull.lockscreen.PinLockScreenActivity;
import com.cylalix.skull.lockscreen.SimpleLockScreen;

import holders.ContextHolder;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {

    public final int index;
    public final Object target;

    public MediaCompletionListener(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (index) {
            case 0:
                // A target whose type does not match the index throws ClassCastException.
                PinLockScreenActivity activity = (PinLockScreenActivity) ((ContextHolder) target).owner;
                activity.state++;
                activity.finish();
                return;
            default:
                SimpleLockScreen simpleLockScreen = (SimpleLockScreen) target;
                simpleLockScreen.state++;
                simpleLockScreen.finish();
                return;
        }
    }
}

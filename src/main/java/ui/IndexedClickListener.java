/*
 * Sends each click to one action chosen by index. Indexes 4 and 5 only open system settings
 * screens, and any other index treats target as a SimpleLockScreen. On that unlock path the
 * screen's animation always starts first. The screen then either waits for the sound's completion
 * listener or finishes at once.
 */
package ui;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.cylalix.skull.lockscreen.SimpleLockScreen;

import app.lockscreen.listeners.MediaCompletionListener;

/**
 * 4 (PermissionScreen1's Continue): the system overlay-permission screen for this package.
 * 5 (PermissionScreen2's Continue): the notification-listener settings. 6 (SimpleLockScreen's
 * tap): unlocks, after the unlock sound when there is one.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int index;
    public final Activity target;

    public IndexedClickListener(Activity target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 4:
                // The package: URI opens the overlay setting for this app instead of the full app
                // list.
                target.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + target.getPackageName())));
                return;
            case 5:
                target.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
                return;
            default:
                SimpleLockScreen screen = (SimpleLockScreen) target;
                // The animation starts in both branches, before any sound or finish.
                screen.animation.start();
                MediaPlayer player = screen.mediaPlayer;
                if (player != null) {
                    // The screen finishes when the sound completes.
                    player.setOnCompletionListener(new MediaCompletionListener(screen, 1));
                    player.start();
                    return;
                }
                // With no player the screen finishes straight away. state is counted up first, as
                // on the PIN screen's silent unlock.
                screen.state++;
                screen.finish();
                return;
        }
    }
}

/*
 * One Runnable type covers three jobs chosen by index. Each job casts target and payload to the
 * types it expects, so a mismatched pairing fails with ClassCastException only when the runnable
 * runs. Case 3 is the only branch meant for a worker thread. The other two touch the activity or a
 * view and must run on the UI thread.
 */
package tasks;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.widget.Button;

import com.cylalix.skull.lockscreen.PinLockScreenActivity;
import com.cylalix.skull.lockscreen.R;
import com.cylalix.skull.lockscreen.Set_Wallpaper_Apply;

import app.lockscreen.listeners.WallpaperApplyFinisher;

/**
 * 2 (PinLockScreenActivity, AnimationDrawable): the unlock ends without sound. 3
 * (Set_Wallpaper_Apply, Bitmap; on a worker thread): sets the bitmap as the device wallpaper and
 * reports the outcome on the UI thread. 4 (Set_Wallpaper_Apply, Button): the reward was earned.
 */
public final class WallpaperTaskRunnable implements Runnable {
    public final int index;
    public final Object target;
    public final Object payload;

    public WallpaperTaskRunnable(Object target, int index, Object payload) {
        this.index = index;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (index) {
            case 2:
                PinLockScreenActivity lockActivity = (PinLockScreenActivity) target;
                ((AnimationDrawable) payload).stop();
                // state is incremented before finish, as the simple lock screen also does on its
                // own unlock without sound.
                lockActivity.state++;
                lockActivity.finish();
                return;
            case 3:
                Set_Wallpaper_Apply applyActivity = (Set_Wallpaper_Apply) target;
                boolean succeeded;
                // Any exception from setBitmap is caught and reported as a failure rather than
                // ending the worker thread.
                try {
                    WallpaperManager.getInstance(applyActivity).setBitmap((Bitmap) payload);
                    succeeded = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    succeeded = false;
                }
                // The outcome is handed back through runOnUiThread because this branch runs off
                // the UI thread.
                applyActivity.runOnUiThread(new WallpaperApplyFinisher(applyActivity, succeeded));
                return;
            default:
                Set_Wallpaper_Apply activity = (Set_Wallpaper_Apply) target;
                // The reward is recorded on the activity before the button is relabelled.
                activity.flag = true;
                ((Button) payload).setText(R.string.apply_wallapper);
                return;
        }
    }
}

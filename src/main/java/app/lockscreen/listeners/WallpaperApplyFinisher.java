/*
 * Runs after a wallpaper apply attempt. It hides the preview image, clears isBusy and posts an
 * error or success toast to the UI thread. The activity is finished only on success.
 */
package app.lockscreen.listeners;

import android.view.View;

import com.cylalix.skull.lockscreen.Set_Wallpaper_Apply;

public final class WallpaperApplyFinisher implements Runnable {

    public final Set_Wallpaper_Apply activity;
    public final boolean success;

    public WallpaperApplyFinisher(Set_Wallpaper_Apply activity, boolean success) {
        this.activity = activity;
        this.success = success;
    }

    @Override
    public final void run() {
        Set_Wallpaper_Apply set_Wallpaper_Apply = activity;
        // These view changes are made directly, so this runnable has to run on the UI thread, even
        // though the toasts are posted separately.
        set_Wallpaper_Apply.previewImage.setVisibility(View.GONE);
        set_Wallpaper_Apply.isBusy = false;
        if (!success) {
            set_Wallpaper_Apply.runOnUiThread(new WallpaperApplyToastRunnable(set_Wallpaper_Apply, 0));
            return;
        }
        set_Wallpaper_Apply.runOnUiThread(new WallpaperApplyToastRunnable(set_Wallpaper_Apply, 1));
        set_Wallpaper_Apply.finish();
    }
}

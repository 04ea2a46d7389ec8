/*
 * Performs one small UI step for the wallpaper apply screen, chosen by index: 0 shows the
 * apply-error toast, 1 shows the success toast, and any other value finishes the activity.
 * WallpaperApplyFinisher posts indexes 0 and 1, and WallpaperApplyClickListener uses index 2 as
 * its close action.
 */
package app.lockscreen.listeners;

import android.widget.Toast;

import com.cylalix.skull.lockscreen.R;
import com.cylalix.skull.lockscreen.Set_Wallpaper_Apply;

public final class WallpaperApplyToastRunnable implements Runnable {

    public final int index;
    public final Set_Wallpaper_Apply activity;

    public WallpaperApplyToastRunnable(Set_Wallpaper_Apply activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Set_Wallpaper_Apply set_Wallpaper_Apply = activity;
        switch (index) {
            case 0:
                Toast.makeText(set_Wallpaper_Apply, set_Wallpaper_Apply.getString(R.string.error_apply_wallpaper), Toast.LENGTH_SHORT).show();
                return;
            case 1:
                Toast.makeText(set_Wallpaper_Apply, set_Wallpaper_Apply.getString(R.string.success_apply_wallpaper), Toast.LENGTH_SHORT).show();
                return;
            default:
                set_Wallpaper_Apply.finish();
                return;
        }
    }
}

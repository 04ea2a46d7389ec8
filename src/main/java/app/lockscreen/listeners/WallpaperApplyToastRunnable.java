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
        // Index 0 shows the error toast and 1 the success toast. Any other index finishes the
        // activity without a toast, which is how the close button uses index 2.
        switch (index) {
            case 0:
                boolean z = Set_Wallpaper_Apply.isApplyRequested;
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(set_Wallpaper_Apply, set_Wallpaper_Apply.getString(R.string.error_apply_wallpaper), 0).show();
                return;
            case 1:
                boolean z2 = Set_Wallpaper_Apply.isApplyRequested;
                Toast.makeText(set_Wallpaper_Apply, set_Wallpaper_Apply.getString(R.string.success_apply_wallpaper), 0).show();
                return;
            default:
                boolean z3 = Set_Wallpaper_Apply.isApplyRequested;
                set_Wallpaper_Apply.finish();
                return;
        }
    }
}

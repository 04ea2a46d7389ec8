/*
 * Handles the buttons of the wallpaper apply screen, chosen by index. Index 0 and any index above
 * 1 apply the wallpaper once a bitmap is loaded. On API 33 and later the apply runs directly;
 * earlier releases first request WRITE_EXTERNAL_STORAGE. The default index also sets the static
 * isApplyRequested flag first. Index 1 closes the screen, showing MyApp's preloaded appOpenAd
 * first when the activity is still alive and an ad is present.
 */
package app.lockscreen.listeners;

import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.cylalix.skull.lockscreen.MyApp;
import com.cylalix.skull.lockscreen.Set_Wallpaper_Apply;

import interstitial.FullScreenAd;

public final class WallpaperApplyClickListener implements View.OnClickListener {

    public final int index;
    public final Set_Wallpaper_Apply activity;

    public WallpaperApplyClickListener(Set_Wallpaper_Apply activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Set_Wallpaper_Apply set_Wallpaper_Apply = activity;
        switch (index) {
            case 0:
                // A null bitmap means the image has not loaded yet, so only a toast is shown.
                if (set_Wallpaper_Apply.bitmap == null) {
                    Toast.makeText(set_Wallpaper_Apply, "Image not loaded yet", Toast.LENGTH_SHORT).show();
                    return;
                }
                // On API 33 and later no storage permission is requested, so the apply runs
                // immediately.
                if (Build.VERSION.SDK_INT >= 33) {
                    set_Wallpaper_Apply.applyWallpaper();
                    return;
                } else {
                    set_Wallpaper_Apply.requestStoragePermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
                    return;
                }
            case 1:
                // Index 2 of WallpaperApplyToastRunnable finishes the activity, so this runnable
                // is the close action for every path below, run either directly or from the ad
                // callback.
                WallpaperApplyToastRunnable onFinishCallback = new WallpaperApplyToastRunnable(set_Wallpaper_Apply, 2);
                // Show the preloaded interstitial before finishing, if the activity is still alive
                if (!set_Wallpaper_Apply.isFinishing() && !set_Wallpaper_Apply.isDestroyed()) {
                    FullScreenAd ad = MyApp.appOpenAd;
                    if (ad != null) {
                        // The callback is set before show, so it is attached before the ad can be
                        // closed.
                        ad.setFullScreenCallback(new com.google.ads.mediation.AdClosedCallback(onFinishCallback, 1));
                        MyApp.appOpenAd.show(set_Wallpaper_Apply);
                    } else {
                        onFinishCallback.run();
                    }
                } else {
                    onFinishCallback.run();
                }
                return;
            default:
                if (set_Wallpaper_Apply.bitmap == null) {
                    Toast.makeText(set_Wallpaper_Apply, "Image not loaded yet", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // The flag is set before the apply or the permission request, so it is already
                    // true on either path.
                    Set_Wallpaper_Apply.isApplyRequested = true;
                    if (Build.VERSION.SDK_INT >= 33) {
                        set_Wallpaper_Apply.applyWallpaper();
                        return;
                    } else {
                        set_Wallpaper_Apply.requestStoragePermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
                        return;
                    }
                }
        }
    }
}

/*
 * Opens the wallpaper collection screen for one of three categories. categoryIndex 0 passes
 * Constant.gunUrls, 1 passes Constant.sillySmileyUrls, and any other value passes
 * Constant.wallpaperUrls. Each list is sent as the "wallpapersUrls" extra of an intent to
 * Freedom_ThemeCollection, and the branches differ only in that extra.
 */
package app.lockscreen.listeners;

import android.content.Intent;
import android.view.View;

import com.cylalix.skull.lockscreen.ChoseWallpaper;
import com.cylalix.skull.lockscreen.Constant;
import com.cylalix.skull.lockscreen.freedom_theme_wallpaper.Freedom_ThemeCollection;

public final class WallpaperCategoryClickListener implements View.OnClickListener {

    public final int categoryIndex;
    public final ChoseWallpaper activity;

    public WallpaperCategoryClickListener(ChoseWallpaper activity, int categoryIndex) {
        this.categoryIndex = categoryIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ChoseWallpaper activity = this.activity;
        switch (categoryIndex) {
            case 0:
                Intent gunIntent = new Intent(activity, Freedom_ThemeCollection.class);
                gunIntent.putExtra("wallpapersUrls", Constant.gunUrls);
                activity.startActivity(gunIntent);
                break;
            case 1:
                Intent smileyIntent = new Intent(activity, Freedom_ThemeCollection.class);
                smileyIntent.putExtra("wallpapersUrls", Constant.sillySmileyUrls);
                activity.startActivity(smileyIntent);
                break;
            // An index outside 0 and 1 falls back to the general wallpaper list instead of
            // failing.
            default:
                Intent wallpaperIntent = new Intent(activity, Freedom_ThemeCollection.class);
                wallpaperIntent.putExtra("wallpapersUrls", Constant.wallpaperUrls);
                activity.startActivity(wallpaperIntent);
                break;
        }
    }
}

/*
 * Shows a two-column grid of wallpapers whose addresses arrive in the launching intent under
 * "wallpapersUrls". The window draws edge to edge, and an insets listener on the decor view
 * receives the system bar insets. Each grid cell is sized from the display before the adapter is
 * created.
 */
package com.cylalix.skull.lockscreen.freedom_theme_wallpaper;

import callback.ActionCallback;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;

import base.BaseActivity;

import app.wallpaper.WallpaperAdapter;

public class Freedom_ThemeCollection extends BaseActivity {
    public static final int DEFAULT_STATE = 0;

    @Override
    public final   void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492917);

        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        View rootView = getWindow().getDecorView();
        ActionCallback insetsCallback = new ActionCallback(this, 8);
        // With the decor no longer fitting system windows, insets reach this listener instead of
        // being applied as padding automatically.
        ViewCompat.setOnApplyWindowInsetsListener(rootView, insetsCallback);



        Intent intent = getIntent();
        String[] wallpaperUrls = intent.getStringArrayExtra("wallpapersUrls");

        // A missing extra becomes an empty array, so the adapter gets zero items rather than null.
        if (wallpaperUrls == null) {
            wallpaperUrls = new String[] { };
        }


        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Each cell gets half the display in each direction. For example, a 1080 by 2340 display
        // gives cells of 540 by 1170 pixels, matching the two grid columns.
        int itemWidth = metrics.widthPixels / 2;
        int itemHeight = metrics.heightPixels / 2;

        RecyclerView rv = findViewById(2131296640);

        GridLayoutManager glm = new GridLayoutManager(this, 2);
        rv.setLayoutManager(glm);

        DefaultItemAnimator animator = new DefaultItemAnimator();
        rv.setItemAnimator(animator);

        WallpaperAdapter adapter = new WallpaperAdapter(this, itemWidth, itemHeight, wallpaperUrls);
        rv.setAdapter(adapter);
    }
}

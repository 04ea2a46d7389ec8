/*
 * Shows three wallpaper category images and gives each a WallpaperCategoryClickListener carrying
 * its own index, 0, 1 or 2. The window is drawn edge to edge, and an InsetsCallback attached to
 * the decor view handles the system-bar insets.
 */
package com.cylalix.skull.lockscreen;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import callbacks.InsetsCallback;

import app.lockscreen.listeners.WallpaperCategoryClickListener;

public class ChoseWallpaper extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category);
        // With the decor no longer fitting system windows, content can run under the system bars,
        // which is why an insets listener is attached to the decor view next.
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        View rootView = getWindow().getDecorView();
        InsetsCallback insetListener = new InsetsCallback(this, 2);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, insetListener);

        ImageView imgViewNormal = (ImageView) findViewById(R.id.imgView1);
        ImageView imgViewGun = (ImageView) findViewById(R.id.imgView2);
        ImageView imgViewSillySmiley = (ImageView) findViewById(R.id.imgView3);

        // The first image takes DEFAULT_INDEX (0), and the other two take the literals 1 and 2, so
        // each index follows the order of the images on screen.
        imgViewNormal.setOnClickListener(new WallpaperCategoryClickListener(this, DEFAULT_INDEX));
        imgViewGun.setOnClickListener(new WallpaperCategoryClickListener(this, 1));
        imgViewSillySmiley.setOnClickListener(new WallpaperCategoryClickListener(this, 2));
    }
    public static final int DEFAULT_INDEX = 0;
}

/*
 * Preview and apply screen for one wallpaper whose source string arrives in the shareArr extra.
 * onCreate hides the system bars, shows an animated icon in the preview, loads the source as a
 * bitmap into WallpaperImageTarget and labels the Set button by whether a rewarded interstitial is
 * loaded. Saving goes through requestStoragePermissions. It calls applyWallpaper at once when
 * every permission is held and otherwise asks with request code 7, so onRequestPermissionsResult
 * finishes the same path. While isBusy is set, back is ignored.
 */
package com.cylalix.skull.lockscreen;

import ui.IndexedInsetsListener;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.signature.AndroidResourceSignature;

import base.BaseActivity;

import app.lockscreen.listeners.WallpaperApplyClickListener;
import app.lockscreen.listeners.WallpaperClickListener;
import app.lockscreen.listeners.WallpaperImageTarget;
import app.lockscreen.listeners.SaveImageTask;

public class Set_Wallpaper_Apply extends BaseActivity {
    public SharedPreferences preferences;
    public String shareArray;
    public Bitmap bitmap;
    public ImageView thumbnailView;
    public ImageView previewImage;
    /**
     * Static, so shared by every instance; each onCreate resets it to false.
     */
    public static boolean ready=false;
    // Set by the Scale button: the saved image is then offered to share.
    public static boolean isApplyRequested = false;
    public int state = 0;
    public boolean isBusy = false;
    public boolean flag = false;

    @Override
    public final void onBackPressed() {
        if (!isBusy){
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_wallpaper_apply);
        // On 30 and later the bars are hidden through the insets controller and reappear briefly
        // on swipe; earlier versions only draw edge to edge.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final WindowInsetsController insetsController = getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                insetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        } else {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        }
        LinearLayout linearLayout = findViewById(R.id.viewLay);
        ViewCompat.setOnApplyWindowInsetsListener(linearLayout, new IndexedInsetsListener(5));
        preferences = getSharedPreferences("WallpaperPreferences", MODE_PRIVATE);
        ImageView Back_Btn = (ImageView) findViewById(R.id.Back_Btn);
        Back_Btn.setOnClickListener(new WallpaperApplyClickListener(this, 1));
        ViewCompat.setOnApplyWindowInsetsListener(Back_Btn, new IndexedInsetsListener(6));
        ready = false;
        Intent shareIntent = getIntent();
        shareArray = shareIntent.getStringExtra("shareArr");
        thumbnailView = (ImageView) findViewById(R.id.thumbnail_image);
        previewImage = (ImageView) findViewById(R.id.preview_image);
        previewImage.setVisibility(View.VISIBLE);

        // Animated icon into the preview, keyed by app version and night mode
        RequestManager gifManager = Glide.with(this);
        RequestBuilder gifBuilder = gifManager.asGif();
        BaseRequestOptions iconOptions = gifBuilder.load((Object) R.drawable.ic_icon);
        Context context = this;
        BaseRequestOptions themedOptions = (RequestBuilder) iconOptions.theme(context.getTheme());
        // The app version and the night-mode bits go into the signature, so a change in either
        // yields a different cache key and a fresh decode.
        ((RequestBuilder) themedOptions.signature(AndroidResourceSignature.obtain(context))).into(previewImage);

        RequestManager bitmapManager = Glide.with(this);
        // The source string is loaded as a bitmap into a custom target instead of a view.
        RequestBuilder bitmapBuilder = bitmapManager.asBitmap().load(shareArray);
        bitmapBuilder.into(new WallpaperImageTarget(this));

        Button Set_Btn = (Button) findViewById(R.id.button_set);
        Set_Btn.setOnClickListener(new WallpaperClickListener(this, 0, Set_Btn));

        ImageView Scale_Btn = (ImageView) findViewById(R.id.Scale_Btn);
        Scale_Btn.setOnClickListener(new WallpaperApplyClickListener(this, 2));

        ImageView Preview_Btn = (ImageView) findViewById(R.id.preview_btn);
        Preview_Btn.setOnClickListener(new WallpaperApplyClickListener(this, 0));

        // Both branches make the button visible; only its label differs.
        if (MyApp.rewardedInterstitialAd != null) {
            Set_Btn.setVisibility(View.VISIBLE);
            Set_Btn.setText(getString(R.string.watchVideotitle));
        } else {
            Set_Btn.setVisibility(View.VISIBLE);
            Set_Btn.setText(R.string.retrytitle);
        }
    }
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PERMISSION_GRANTED is 0 and a denial is -1, so the sum is 0 only when every entry is
        // granted. Example: [0, -1] sums to -1 and shows the toast.
        int result = 0;
        for (int i : grantResults) {
            result += i;
        }

        // The length check catches an empty result, which also sums to 0, and sends it to the
        // toast. Any request code other than 7 with all grants does nothing.
        if (result == PackageManager.PERMISSION_GRANTED && grantResults.length > 0) {
            if (requestCode == 7) {
                applyWallpaper();
            }
        } else {
            Toast.makeText(this, "Permission Denied.", Toast.LENGTH_LONG).show();
        }
    }

    public final void requestStoragePermissions(String[] permissions) {
        // Same sum as in onRequestPermissionsResult: one missing permission makes it negative and
        // triggers a request with code 7. With an empty array the sum is 0 and applyWallpaper runs
        // at once.
        int sum = 0;
        for (String permission : permissions) {
            int check = ContextCompat.checkSelfPermission(getApplicationContext(), permission);
            sum += check;
        }

        if (sum != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permissions, 7);
        } else {
            applyWallpaper();
        }
    }

    /**
     * Null is ignored. Otherwise the image is preloaded into Glide's caches instead of a view.
     */
    public final void loadImage(String preImage) {
        if (preImage != null) {
            RequestManager requestManager = Glide.with(this);
            RequestBuilder builder = requestManager.asDrawable().load(preImage);
            builder.preload();
        }
    }

    public final void applyWallpaper(){
        try {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            // An empty builder yields a VM policy with no detections, which replaces whatever VM
            // policy was active before the save starts.
            StrictMode.setVmPolicy(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        SaveImageTask saveImageTask = new SaveImageTask(Set_Wallpaper_Apply.this);
        saveImageTask.execute(new Void[0]);
    }
}

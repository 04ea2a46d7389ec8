/*
 * One click listener that serves two screens, chosen by kind. With kind 0 it is the apply button
 * of Set_Wallpaper_Apply. It either shows the cached rewarded interstitial ad, handing a
 * WallpaperTaskRunnable to its reward listener, or starts the wallpaper work at once on a new
 * thread. With any other kind it is a wallpaper item in WallpaperAdapter and opens
 * Set_Wallpaper_Apply with the payload string as the "shareArr" extra.
 */
package app.lockscreen.listeners;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.cylalix.skull.lockscreen.MyApp;
import com.cylalix.skull.lockscreen.R;
import com.cylalix.skull.lockscreen.Set_Wallpaper_Apply;
import com.google.android.gms.internal.ads.RewardedInterstitialAd;

import app.wallpaper.WallpaperAdapter;
import rewards.RewardListener;
import tasks.WallpaperTaskRunnable;

public final class WallpaperClickListener implements View.OnClickListener {
    /**
     * Fixes the meaning of owner and payload: for 0 they are the Set_Wallpaper_Apply activity and
     * its Button; for any other value they are the WallpaperAdapter and the wallpaper's String.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;

    public WallpaperClickListener(Object any, int k, Object any2) {
        this.kind = k;
        this.owner = any;
        this.payload = any2;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                Set_Wallpaper_Apply activity = (Set_Wallpaper_Apply) this.owner;
                // When activity.flag is set, the ad step is skipped entirely and the bitmap work
                // starts directly.
                if (!activity.flag) {
                    RewardedInterstitialAd interstitialAd = MyApp.rewardedInterstitialAd;
                    boolean is_ad_available = interstitialAd != null;
                    TextView button = (Button) this.payload;
                    if (is_ad_available) {
                        WallpaperTaskRunnable wallpaperTaskRunnable = new WallpaperTaskRunnable(activity, 4, button);
                        if (interstitialAd != null) {
                            interstitialAd.callbackHolder.fullScreenContentCallback = new RewardedAdCloseCallback();
                            // The runnable built with kind 4 and the button goes to the reward
                            // listener instead of being run here.
                            interstitialAd.show(activity, new RewardListener(wallpaperTaskRunnable, 4));
                            // Clearing the cached ad means a later click takes the direct path
                            // unless MyApp.rewardedInterstitialAd is set again.
                            MyApp.rewardedInterstitialAd = null;
                        } else {
                            MyApp.loadRewardedInterstitialAd(MyApp.instance);
                        }
                    } else {
                        button.setText(R.string.apply_wallapper);
                        Bitmap bitmap = activity.bitmap;
                        // The bitmap stays null until WallpaperImageTarget delivers it, so clicks
                        // before then only show a toast.
                        if (bitmap == null) {
                            Toast.makeText(activity, "Image not loaded yet", Toast.LENGTH_SHORT).show();
                        } else {
                            // The preview view is shown and isBusy is set before the thread
                            // starts, and the bitmap work runs off the UI thread.
                            activity.previewImage.setVisibility(View.VISIBLE);
                            activity.isBusy = true;
                            new Thread(new WallpaperTaskRunnable(activity, 3, bitmap)).start();
                        }
                    }
                } else {
                    Bitmap bitmap = activity.bitmap;
                    if (bitmap == null) {
                        Toast.makeText(activity, "Image not loaded yet", Toast.LENGTH_SHORT).show();
                    } else {
                        activity.previewImage.setVisibility(View.VISIBLE);
                        activity.isBusy = true;
                        new Thread(new WallpaperTaskRunnable(activity, 3, bitmap)).start();
                    }
                }
                break;
            default:
                WallpaperAdapter adapter = (WallpaperAdapter) this.owner;
                Context context = adapter.collection;
                Intent intent = new Intent(context, Set_Wallpaper_Apply.class);
                // The intent is stored on the adapter before the extra is added; the same object
                // is then started.
                adapter.intent = intent;
                intent.putExtra("shareArr", (String) this.payload);
                context.startActivity(adapter.intent);
                break;
        }
    }
}

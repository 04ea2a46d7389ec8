/*
 * Phase 0 only posts a phase-1 instance to the UI thread. Phase 1 creates the banner and keeps it
 * in screenHelper, sizes it from the window width and the screen height, places it alone in
 * contentFrame and starts the load.
 */
package app.lockscreen.listeners;

import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import com.cylalix.skull.lockscreen.PinLockScreenActivity;

import adrequest.RequestBuilder;

/**
 * Loads the banner ad on PinLockScreenActivity using two chained runnables.
 */
public final class PinLockBannerAdLoader implements Runnable {

    public final int phase;
    public final PinLockScreenActivity activity;

    public PinLockBannerAdLoader(PinLockScreenActivity activity, int phase) {
        this.phase = phase;
        this.activity = activity;
    }

    @Override
    public final void run() {
        PinLockScreenActivity activity = this.activity;
        switch (phase) {
            case 0:
                activity.runOnUiThread(new PinLockBannerAdLoader(activity, 1));
                return;
            default:
                ads.BannerView adView = new ads.BannerView(activity);
                activity.screenHelper = adView;
                adView.setAdUnitId("ca-app-pub-0000000000000000/0000000002");

                ads.BaseBannerView bannerSlot = activity.screenHelper;
                DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
                int defaultWidth = displayMetrics.widthPixels;
                // Width in dp: on API 30 and later the current window bounds are used, and earlier
                // the display width in pixels, divided by density. For example, 1080 px at density
                // 3.0 gives 360 dp.
                int width = (int) ((Build.VERSION.SDK_INT >= 30
                        ? activity.getWindowManager().getCurrentWindowMetrics().getBounds().width() : defaultWidth)
                        / displayMetrics.density);
                ads.BannerSize adSize = ads.BannerSize.DEFAULT;

                // Falls back to the activity's own resources when there is no application context.
                Resources res = (activity.getApplicationContext() != null ? activity.getApplicationContext() : activity)
                        .getResources();
                DisplayMetrics metrics;
                int screenHeightDp;
                // Screen height in dp, or -1 when the resources, metrics or configuration are
                // missing; -1 selects the INVALID size below.
                if (res != null && (metrics = res.getDisplayMetrics()) != null && res.getConfiguration() != null) {
                    screenHeightDp = Math.round(metrics.heightPixels / metrics.density);
                } else {
                    screenHeightDp = -1;
                }
                if (screenHeightDp == -1) {
                    adSize = ads.BannerSize.INVALID;
                } else {
                    // The height cap is 15% of the screen height but at most 90 dp. For example, a
                    // 640 dp screen gives min(90, 96) = 90.
                    int heightDynamic = Math.min(90, Math.round(screenHeightDp * 0.15f));
                    int widthBasedHeight;
                    // Width-based height follows banner ratios: 728x90 above 655 dp, a fixed 81
                    // from 633 to 655, 468x60 above 526, a fixed 68 from 433 to 526, and 320x50
                    // otherwise. For example, 360 dp gives round(360 / 320 * 50) = 56.
                    if (width > 655) {
                        widthBasedHeight = Math.round(width / 728.0f * 90.0f);
                    } else if (width > 632) {
                        widthBasedHeight = 81;
                    } else if (width > 526) {
                        widthBasedHeight = Math.round(width / 468.0f * 60.0f);
                    } else if (width > 432) {
                        widthBasedHeight = 68;
                    } else {
                        widthBasedHeight = Math.round(width / 320.0f * 50.0f);
                    }
                    // The final height is the smaller of the two values but never less than 50 dp.
                    // Continuing the example, max(min(56, 90), 50) = 56, so the size is 360x56.
                    int height = Math.max(Math.min(widthBasedHeight, heightDynamic), 50);
                    adSize = new ads.BannerSize(width, height);
                }
                // The adaptive flag is set on whichever size was chosen, including INVALID.
                adSize.adaptive = true;
                bannerSlot.setAdSize(adSize);

                activity.contentFrame.removeAllViews();
                activity.contentFrame.addView(activity.screenHelper);
                RequestBuilder builder = new RequestBuilder();
                ads.AdRequestData adRequest = new ads.AdRequestData(builder);
                activity.screenHelper.load(adRequest);
                return;
        }
    }
}

/*
 * Shows a loading screen while a consent update request runs in the background, then sends the
 * user to the next screen. onCreate sets up the system bars, opens the "PermissionPreference"
 * store into prefs and shows the status text and GIF. It then marks the shared ConsentManager as
 * having an update requested and queues a RequestRunnable on the requester's executor. One
 * ActionRunnable is handed to both the listener and the failure callback of that request.
 * openNextScreen reads prefs and the system settings to choose where to go, and every branch
 * finishes the splash.
 */
package com.cylalix.skull.lockscreen;

import task.ActionRunnable;

import callback.ActionCallback;

import request.RequestRunnable;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.TextView;

import consent.BackgroundExecutor;
import consent.ConsentManager;
import consent.ConsentRequester;

import androidx.core.view.WindowCompat;

import base.BaseActivity;

import app.lockscreen.listeners.ReviewFlowListener;

import params.RequestParameters;

import pl.droidsonroids.gif.GifImageView;

import support.SplashSupport;

import interstitial.InterstitialAdHandle;

public class Splash extends BaseActivity {
    public static final int DEFAULT_STATE = 0;
    public SharedPreferences prefs;
    public GifImageView loadingGif;
    public TextView statusText;
    public SplashSupport splashSupport;
    // The loaded splash ad, if any
    public InterstitialAdHandle helper;

    // Opens the first permission screen still needed, or the lock settings when all are granted
    public static void openNextScreen(Splash splash) {
        // The overlay screen is chosen only when its stored flag is still false and overlay
        // permission is missing. For example, flag false and permission denied opens
        // PermissionScreen1, while flag true skips straight to the listener check.
        if (!splash.prefs.getBoolean("_first_Perm1", false) && !Settings.canDrawOverlays(splash)) {
            splash.startActivity(new Intent(splash.getApplicationContext(), PermissionScreen1.class));
            splash.overridePendingTransition(R.anim.screen_enter, R.anim.screen_exit);
            // Finishing after each launch keeps the splash out of the back stack, so Back from the
            // next screen does not come back here.
            splash.finish();
            return;
        }
        if (!splash.prefs.getBoolean("second_Perm2", false)) {
            // The secure setting holds the enabled notification listener components as one string.
            // A null value counts as not enabled, and the check is a substring match on this
            // package name.
            String listeners = Settings.Secure.getString(splash.getContentResolver(), "enabled_notification_listeners");
            String packageName = splash.getPackageName();
            if (listeners == null || !listeners.contains(packageName)) {
                splash.startActivity(new Intent(splash.getApplicationContext(), PermissionScreen2.class));
                splash.overridePendingTransition(R.anim.screen_enter, R.anim.screen_exit);
                splash.finish();
                return;
            }
        }
        // Reached only when each of the two checks has passed or been skipped by its flag.
        splash.startActivity(new Intent(splash.getApplicationContext(), LockSettingPreference.class));
        splash.overridePendingTransition(R.anim.screen_enter, R.anim.screen_exit);
        splash.finish();
    }

    @Override
    public final   void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131492895);

        int sdkInt = Build.VERSION.SDK_INT;

        // API 30 and up keeps the status and navigation bars visible but lets them be revealed
        // transiently by swipe. Older versions instead let the layout draw behind the system bars.
        if (sdkInt  >= 30) {
            WindowInsetsController controller = getWindow().getInsetsController();
            if (controller != null) {
                controller.show(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        }
        else {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        }

        if (sdkInt  >= 29) {
            // Turns off the contrast scrim the system may add behind the navigation bar, an option
            // available from API 29.
            getWindow().setNavigationBarContrastEnforced(false);
        }
        prefs = getSharedPreferences("PermissionPreference", MODE_PRIVATE);

        loadingGif = findViewById(2131296514);

        statusText = findViewById(2131296324);

        statusText.setVisibility(View.VISIBLE);
        statusText.setText(getString(2131820582));
        loadingGif.setVisibility(View.VISIBLE);

        ActionRunnable nextScreen = new ActionRunnable(this, 13);


        RequestParameters reviewInfoRequest = new RequestParameters(4);
        final ConsentManager psmgr = MyApp.consentManager;
        ReviewFlowListener reviewListener = new ReviewFlowListener(this, nextScreen);
        ActionCallback failureCallback = new ActionCallback(nextScreen, 3);
        // The flag is written under the manager's lock so that threads reading it through the same
        // lock see the update.
        synchronized (psmgr.lock) {
           psmgr.updateRequested = true;
        }
        ConsentRequester requester = psmgr.requester;
        // The request carries this activity, the review parameters, the listener and the failure
        // callback. The cast below assumes the requester's executor is a BackgroundExecutor and
        // throws ClassCastException otherwise.
        RequestRunnable requestTask = new RequestRunnable(requester, this, reviewInfoRequest, reviewListener, failureCallback, 1, false);
        ((BackgroundExecutor)requester.executor).execute(requestTask);

    }
}

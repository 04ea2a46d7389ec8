/*
 * Lock screen settings screen. It binds three lock-option rows and five action rows to
 * LockSettingClickListener instances keyed by the indices 0 to 7. It sets each option's checkbox
 * icon from stored state and starts LockScreenService when that is allowed and the service's
 * receivers are not yet registered. It also loads a banner ad on a background thread and passes
 * pause, resume and destroy on to the loader field, and it requests an in-app review flow.
 * PinSetupHandler serves both as the result callback of resultLauncher and as the window insets
 * listener.
 */
package com.cylalix.skull.lockscreen;

import ads.AdViewBase;
import ads.BannerView;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.view.ViewCompat;
import androidx.activity.result.contract.ActivityResultContracts;

import callbacks.TaskCallback;

import com.cylalix.skull.lockscreen.service.LockScreenService;

import androidx.core.content.ContextCompat;

import app.lockscreen.listeners.BannerAdLoader;
import app.lockscreen.listeners.LockSettingClickListener;
import app.lockscreen.listeners.PinSetupHandler;
import app.lockscreen.listeners.ReviewFlowListener;

import review.ReviewClient;

import reviewservice.ReviewServiceConnection;

import tasks.PendingTask;
import tasks.TaskRunners;

import util.LockStateUtil;

public class LockSettingPreference extends AppCompatActivity {
    /**
     * Index of the first lock-option row; the remaining rows pass 1 to 7 to
     * LockSettingClickListener.
     */
    public static final int DEFAULT_VALUE = 0;
    public ImageView firstCheckIcon, pinCheckIcon, thirdCheckIcon;
    /**
     * Set to this same activity at the start of onCreate, so it is null until then.
     */
    public LockSettingPreference activityInstance;
    public BannerView loader;
    public FrameLayout containerLayout;
    /**
     * Registered in a field initializer so that registration happens before the activity is
     * started, as the Activity Result API requires; results are delivered to a PinSetupHandler.
     */
    public final ActivityResultLauncher resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PinSetupHandler(LockSettingPreference.this));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityInstance = LockSettingPreference.this;
        setContentView(R.layout.lock_setting);

        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        View rootView = getWindow().getDecorView();
        PinSetupHandler insetListener = new PinSetupHandler(this);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, insetListener);


        containerLayout = findViewById(R.id.containerLayout);
        // The banner is built off the main thread, so loader may still be null when the lifecycle
        // callbacks run, and each of them checks it.
        new Thread(new BannerAdLoader(this, 0)).start();
        try {
            Context context = this;

            // Uses the application context for the review client when it is available and falls
            // back to the activity otherwise.
            Context applicationContext = getApplicationContext();
            if (applicationContext != null) {
                context = applicationContext;
            }
            ReviewClient requestReview = new ReviewClient(new ReviewServiceConnection(context));
            PendingTask tctaskRequestReviewTask = requestReview.requestReviewFlow();
            tctaskRequestReviewTask.addOnCompleteListener(new ReviewFlowListener(this,requestReview));
            // TaskCallback(3) is a second listener on the same review task and runs on
            // TaskRunners.DEFAULT.
            tctaskRequestReviewTask.addListener(TaskRunners.DEFAULT, new TaskCallback(3));

        } catch (Exception e) {
            Log.d("TAG", e.toString());
        }

        RelativeLayout first = findViewById(R.id.first);
        firstCheckIcon = findViewById(R.id.firstcheckIcon);
        first.setOnClickListener(new LockSettingClickListener(this, DEFAULT_VALUE));

        RelativeLayout pin = findViewById(R.id.pin);
        pinCheckIcon = findViewById(R.id.pincheckIcon);
        pin.setOnClickListener(new LockSettingClickListener(this, 1));

        RelativeLayout third = findViewById(R.id.third);
        thirdCheckIcon = findViewById(R.id.thirdcheckIcon);

        third.setOnClickListener(new LockSettingClickListener(this, 2));
        LinearLayoutCompat permission = findViewById(R.id.permission);
        LinearLayoutCompat support_us = findViewById(R.id.support_us);
        LinearLayoutCompat share = findViewById(R.id.share);
        LinearLayoutCompat rate_us = findViewById(R.id.rate_us);
        LinearLayoutCompat feedback = findViewById(R.id.feedback);
        permission.setOnClickListener(new LockSettingClickListener(this, 3));
        support_us.setOnClickListener(new LockSettingClickListener(this, 4));
        share.setOnClickListener(new LockSettingClickListener(this, 5));
        rate_us.setOnClickListener(new LockSettingClickListener(this, 6));
        feedback.setOnClickListener(new LockSettingClickListener(this, 7));

        // Starts the service only when LockStateUtil allows it and the static receiversRegistered
        // flag is false, so reopening this screen does not start the service again once its
        // receivers are registered.
        if (LockStateUtil.canRunService(LockSettingPreference.this)) {
            if (!LockScreenService.receiversRegistered) {
                Intent service = new Intent(LockSettingPreference.this, LockScreenService.class);
                // On API 26 and above this start has to use startForegroundService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ContextCompat.startForegroundService(LockSettingPreference.this, service);
                } else {
                    startService(service);
                }
            }
        }
        // The checkbox icons are set from saved state each time the activity is created; the PIN
        // row reads the "PinCodeLockScreen" preference directly and treats a missing value as off.
        if (LockStateUtil.isFirstEnabled(LockSettingPreference.this)) {
            firstCheckIcon.setImageResource(R.drawable.ic_check_box_lock_on);
        } else {
            firstCheckIcon.setImageResource(R.drawable.ic_check_box_lock_off);
        }
        if (PreferenceManager.getDefaultSharedPreferences(LockSettingPreference.this).getBoolean("PinCodeLockScreen", false)) {
            pinCheckIcon.setImageResource(R.drawable.ic_check_box_lock_on);
        } else {
            pinCheckIcon.setImageResource(R.drawable.ic_check_box_lock_off);
        }
        if (LockStateUtil.isThirdEnabled(LockSettingPreference.this)) {
            thirdCheckIcon.setImageResource(R.drawable.ic_check_box_lock_on);
        } else {
            thirdCheckIcon.setImageResource(R.drawable.ic_check_box_lock_off);
        }
    }

    @Override
    public final void onDestroy() {
        // The field is read into a local before the null check, and the banner is destroyed before
        // super.onDestroy, while the activity still exists.
        AdViewBase adLoader = loader;
        if (adLoader != null) {
            adLoader.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The banner is paused after the activity itself pauses and resumed after it resumes,
        // which keeps its state in step with the activity.
        AdViewBase adLoader = loader;
        if (adLoader != null) {
            adLoader.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AdViewBase adLoader = loader;
        if (adLoader != null) {
            adLoader.resume();
        }
    }
}

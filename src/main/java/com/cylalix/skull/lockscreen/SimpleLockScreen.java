/*
 * Clock lock screen drawn as a separate overlay window, set up the same way as the PIN lock: the
 * layout is inflated into its own RelativeLayout and added through the WindowManager with a type
 * chosen by API level. It shows time and date over an animated background, with optional music and
 * a tap handler on the background. onResume marks the lock active and starts a minute-tick
 * receiver owned by this activity. onPause removes that receiver and, unless a call is ringing,
 * brings the task back to the front; onDestroy uses state to set isLockActive.
 */
package com.cylalix.skull.lockscreen;

import receivers.TimeTickReceiver;

import util.LockStateUtil;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import core.ClockUpdater;

import com.cylalix.skull.lockscreen.service.LockNotificationListening;

import base.BaseActivity;

import ui.IndexedClickListener;

public class SimpleLockScreen extends BaseActivity {

    public WindowManager windowManager;
    public RelativeLayout rootLayout;
    public TextView timeView;
    public TextView dateView;
    public MediaPlayer mediaPlayer;
    public ImageView animationView;
    public TimeTickReceiver timeTickReceiver;
    public int state = 0;
    public AnimationDrawable animation;
    public static SimpleLockScreen instance;

    @SuppressLint("InlinedApi") @SuppressWarnings("deprecation")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params;
        // API 25 falls through every branch to the system-error type; 24 and below use the toast
        // type, 26 the overlay with show-when-locked, and 27 and up the overlay with only the
        // layout flag.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N)
        {
            params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.TYPE_TOAST,
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                            WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD,
                    PixelFormat.TRANSLUCENT);
        }
        else if (Build.VERSION.SDK_INT == 26)
        {
            params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.TRANSLUCENT);
        }
        else if (Build.VERSION.SDK_INT >= 27)
        {
            params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.TRANSLUCENT);
        }
        else
        {
            params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                            WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD,
                    PixelFormat.TRANSLUCENT);
        }
        // On 28 and later the window may extend into the short-edge cutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            params.layoutInDisplayCutoutMode = params.layoutInDisplayCutoutMode | WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        windowManager = (WindowManager) getApplicationContext().getSystemService(Service.WINDOW_SERVICE);
        rootLayout = new RelativeLayout(getBaseContext());
        getWindow().setAttributes(params);
        View.inflate(this, R.layout.activity_simplelockscreen, rootLayout);
        try {
            // On BadTokenException, finish() is requested but setup continues on the unattached
            // layout. removeView in onDestroy then throws into its own catch.
            windowManager.addView(rootLayout, params);
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
            finish();
        }

        // The static instance points at the newest activity created, even if addView failed above.
        instance = this;
        state = 0;

        timeView = (TextView) rootLayout.findViewById(R.id.time_text);
        dateView = (TextView) rootLayout.findViewById(R.id.date_text);
        // createFromAsset throws if the font asset cannot be loaded, which would end onCreate
        // here.
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "HelveticaNeue-Thin.otf");
        timeView.setTypeface(myTypeface);
        animationView = (ImageView) rootLayout.findViewById(R.id.image_background);
        animationView.setBackgroundResource(R.drawable.wallpaper_default);
        // The cast requires the background to be an AnimationDrawable.
        animation =  (AnimationDrawable) animationView.getBackground();
        // The MediaPlayer exists only when sound is enabled; onDestroy checks for null before
        // releasing it.
        if (LockStateUtil.isSoundEnabled(this)) {
            mediaPlayer = MediaPlayer.create(this, R.raw.music);
        }
        animationView.setOnClickListener(new IndexedClickListener(this, 6));
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        rootLayout.setSystemUiVisibility(uiOptions);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try{
            // A state still at 0 keeps isLockActive true, and any other value clears it. A failing
            // removeView is caught on its own, so the MediaPlayer is still released.
            if (state==0){
                MyApp.isLockActive=true;
            }else{
                MyApp.isLockActive=false;
            }
            try {
                windowManager.removeView(rootLayout);
            } catch (Exception e) {
                e.printStackTrace();
            }
            rootLayout.removeAllViews();
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                // Back bypasses the superclass, so default back handling never starts; all other
                // keys pass through.
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public final void onResume() {
        MyApp.isLockActive = true;
        ClockUpdater updater = new ClockUpdater(timeView, dateView,14,false);
        // Updated once now because ACTION_TIME_TICK only arrives at each minute change.
        updater.update();

        IntentFilter timeTickFilter = new IntentFilter();
        timeTickFilter.addAction(Intent.ACTION_TIME_TICK);
        // A new receiver each resume; the field keeps the last one so onPause can unregister it.
        timeTickReceiver = new TimeTickReceiver(timeView, dateView);
        registerReceiver(timeTickReceiver, timeTickFilter);
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (timeTickReceiver!=null) unregisterReceiver(timeTickReceiver);
        // Pausing keeps the lock marked active.
        MyApp.isLockActive = true;
        // Without a flagged incoming call, any pause moves this task back to the front; during a
        // call it stays behind.
        if (!LockNotificationListening.incomingCall) {
            ActivityManager activityManager = (ActivityManager) getApplicationContext()
                    .getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.moveTaskToFront(getTaskId(), 0);
        }
    }

}

/*
 * PIN lock screen drawn as a separate overlay window. onCreate inflates the layout into its own
 * RelativeLayout and adds it through the WindowManager with a window type chosen by API level,
 * then fills in the animated background, the PIN pager and optional music. onResume marks the lock
 * active and starts the minute clock on the pager's info view. onPause stops that clock and,
 * unless a call is ringing, brings this task back to the front. In onDestroy the state field
 * decides whether the lock stays marked active.
 */
package com.cylalix.skull.lockscreen;

import receivers.TimeTickReceiver;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import core.ClockUpdater;

import com.cylalix.skull.lockscreen.service.LockNotificationListening;

import base.BaseActivity;

import handlers.PinCallbackHandler;

import app.lockscreen.listeners.PinLockBannerAdLoader;

import app.pinlock.PinPagerAdapter;
import app.pinlock.PinInfoView;

import ads.BannerAdView;

import util.LockStateUtil;

public class PinLockScreenActivity extends BaseActivity {

    public WindowManager windowManager;
    public RelativeLayout rootLayout;
    public FrameLayout contentFrame;
    public MediaPlayer mediaPlayer;
    public int state = 0;
    public AnimationDrawable animation;
    public PinPagerAdapter pagerAdapter;
    public BannerAdView screenHelper;
    public static PinLockScreenActivity instance;

    public final PinCallbackHandler backHandler = new PinCallbackHandler(this);

    @SuppressLint("InlinedApi")
    @Override @SuppressWarnings("deprecation")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params;
        // Window type by API level: up to 24 a toast window that shows over and dismisses the
        // keyguard; 26 an application overlay that shows when locked; 27 and later an overlay with
        // only the layout flag. API 25 matches none of the first three branches and falls to the
        // system-error type below.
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
        // On 28 and later the window may extend into the short-edge display cutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            params.layoutInDisplayCutoutMode = params.layoutInDisplayCutoutMode | WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        windowManager = (WindowManager) getApplicationContext().getSystemService(Service.WINDOW_SERVICE);
        rootLayout = new RelativeLayout(getBaseContext());
        // The same params are applied to the activity's own window as well as to the overlay added
        // below.
        getWindow().setAttributes(params);
        View.inflate(this, R.layout.activity_pinlockscreen, rootLayout);
        try {
            // If addView is refused with BadTokenException, finish() is requested but onCreate
            // keeps going. The remaining setup then runs on a layout that was never attached, and
            // removeView in onDestroy throws into its own catch.
            windowManager.addView(rootLayout, params);
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
            finish();
        }
        // Shared static flag; SetPinCodeActivity sets it back to false.
        Constant.enabled = true;
        final ImageView imageBackground = (ImageView) rootLayout.findViewById(R.id.image_background);
        imageBackground.setBackgroundResource(R.drawable.wallpaper_default);
        // The cast needs the background drawable to be an AnimationDrawable, otherwise it throws
        // ClassCastException.
        animation =  (AnimationDrawable) imageBackground.getBackground();

        instance = this;
        state = 0;

        pagerAdapter = new PinPagerAdapter(this,backHandler);
        final ViewPager viewPager = (ViewPager) rootLayout.findViewById(R.id.pins_view_pager);
        viewPager.setAdapter(pagerAdapter);
        // Opens on index 1, the second page, not the first.
        viewPager.setCurrentItem(1);

        if (LockStateUtil.isSoundEnabled(this)) {
            // Created only with sound enabled; otherwise it stays null and onDestroy skips the
            // release.
            mediaPlayer = MediaPlayer.create(this, R.raw.music);
        }

        contentFrame = (FrameLayout) rootLayout.findViewById(R.id.content_frame);

        // Banner loading runs on its own thread; every use of screenHelper in this class checks
        // for null.
        Thread thread = new Thread(new PinLockBannerAdLoader(this,0));
        thread.start();

        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        rootLayout.setSystemUiVisibility(uiOptions);
    }

    @Override
    public final void onDestroy() {
        // A state still at 0 keeps isLockActive true, and any other value clears it. A failing
        // removeView (the window was never added) is caught on its own, so the releases still run.
        super.onDestroy();
        try{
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
            if (screenHelper!=null){
                screenHelper.destroy();
            }
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back skips the superclass, so the default back tracking never starts and the key does
        // nothing; other keys go to the superclass.
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public final void onResume() {
        MyApp.isLockActive = true;
        // pagerAdapter.infoView must be set by now. The receiver is stored on infoView so onPause
        // can find and unregister it.
        PinInfoView infoView = pagerAdapter.infoView;
        IntentFilter timeTickFilter = new IntentFilter();
        timeTickFilter.addAction(Intent.ACTION_TIME_TICK);
        TimeTickReceiver timeTickReceiver = infoView.receiver = new TimeTickReceiver(infoView.titleView, infoView.subtitleView);
        infoView.activity.registerReceiver(timeTickReceiver, timeTickFilter);
        // ACTION_TIME_TICK fires only at each minute change, so the clock is updated once now
        // rather than waiting up to a minute.
        new ClockUpdater(infoView.titleView, infoView.subtitleView, 14, false).update();
        if (screenHelper != null) {
            screenHelper.resume();
        }
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (screenHelper != null) {
            screenHelper.pause();
        }
        // Pausing keeps the lock marked active; only onDestroy with a nonzero state clears it.
        MyApp.isLockActive = true;
        PinInfoView infoView = pagerAdapter.infoView;
        if (infoView.receiver != null) {
            infoView.getContext().unregisterReceiver(infoView.receiver);
        }
        // While no incoming call is flagged, any pause pulls this task straight back to the front;
        // during a call the other screen is left in front.
        if (!LockNotificationListening.incomingCall) {
            ActivityManager activityManager = (ActivityManager) getApplicationContext()
                    .getSystemService(Context.ACTIVITY_SERVICE);

            activityManager.moveTaskToFront(getTaskId(), 0);
        }
    }


}

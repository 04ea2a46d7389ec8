/*
 * Second permission screen, tied to notification listener access. With the ScreenNxt extra true it
 * only posts delayedNavigation after 450 ms. Otherwise it registers settingsObserver on the secure
 * setting that lists enabled notification listeners and wires the continue button. onDestroy
 * unregisters the observer and cancels any pending navigation.
 */
package com.cylalix.skull.lockscreen;

import tasks.ScreenTask;

import ui.ActivityInsetsListener;
import ui.IndexedClickListener;

import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;

import base.BaseActivity;

import app.lockscreen.listeners.NotificationListenerObserver;

public class PermissionScreen2 extends BaseActivity {

    public SharedPreferences preferences;
    public ContentResolver contentResolver;
    public Handler handler;
    public static final int defaultCode = 0;
    public final Uri notificationListenersUri = Settings.Secure.getUriFor("enabled_notification_listeners");
    /**
     * The observer's Handler is made at construction on the creating thread, so its change
     * callbacks are delivered there.
     */
    public final NotificationListenerObserver settingsObserver = new NotificationListenerObserver(PermissionScreen2.this, new Handler());


    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_activity2);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        View rootView = getWindow().getDecorView();
        ViewCompat.setOnApplyWindowInsetsListener(rootView, new ActivityInsetsListener(this, 6));

        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            boolean nwScreen = bundle.getBoolean("ScreenNxt", false);
            if(nwScreen) {
                handler = new Handler();
                handler.postDelayed(delayedNavigation, 450);
                // The early return leaves contentResolver null, so onDestroy skips unregistering
                // an observer that was never registered.
                return;
            }
        }
        preferences = getSharedPreferences("PermissionPreference", MODE_PRIVATE);
        Button continueBtn = (Button)findViewById(R.id.Continue_Btn2);
        continueBtn.setOnClickListener(new IndexedClickListener(this,5));
        contentResolver = getContentResolver();
        // notifyForDescendants is false, so only changes to this exact setting URI are reported.
        contentResolver.registerContentObserver(notificationListenersUri, false, settingsObserver);
    }
    public final ScreenTask delayedNavigation = new ScreenTask(this,12);

    @Override
    public final void onDestroy() {
        if (contentResolver != null) {
            if (settingsObserver != null) {
                contentResolver.unregisterContentObserver(settingsObserver);
            }
        }

        // handler is set only on the redirect path; removing the callback stops navigation from
        // firing after the screen is destroyed.
        if (handler != null) {
            handler.removeCallbacks(delayedNavigation);
        }
        super.onDestroy();
    }
}

/*
 * First permission screen, tied to the overlay permission. Launched with the ScreenNxt extra true,
 * it only schedules delayedNavigation after 450 ms and skips the rest. Otherwise it starts
 * watching the SYSTEM_ALERT_WINDOW app-op for this package and wires the continue button.
 * onDestroy undoes whichever of the two paths ran.
 */
package com.cylalix.skull.lockscreen;

import tasks.ScreenTask;

import ui.ActivityInsetsListener;
import ui.IndexedClickListener;

import android.app.AppOpsManager;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;

import base.BaseActivity;

import app.lockscreen.listeners.PermissionOverlayWatcher;

public class PermissionScreen1 extends BaseActivity
{
    public SharedPreferences preferences;
    public static final int defaultCode = 0;
    public AppOpsManager appOpsManager;
    /**
     * Field initializers run at construction, before onCreate, so this listener and
     * delayedNavigation already exist when onCreate uses them.
     */
    public PermissionOverlayWatcher opChangedListener = new PermissionOverlayWatcher(this);
    public Handler handler;

    @Override
    public final void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_activity1);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        View rootView = getWindow().getDecorView();
        ViewCompat.setOnApplyWindowInsetsListener(rootView, new ActivityInsetsListener(this, 5));
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            boolean nwScreen = bundle.getBoolean("ScreenNxt", false);
            if(nwScreen) {
                handler = new Handler();
                handler.postDelayed(delayedNavigation, 450);
                // Returning here leaves preferences, appOpsManager and the button unset, which is
                // why onDestroy checks for null.
                return;
            }
        }
        preferences = getSharedPreferences("PermissionPreference", MODE_PRIVATE);
        Button continueBtn = (Button)findViewById(R.id.Continue_Btn1);
        appOpsManager=(AppOpsManager)getSystemService(APP_OPS_SERVICE);
        appOpsManager.startWatchingMode (AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, getPackageName(), opChangedListener);
        continueBtn.setOnClickListener(new IndexedClickListener(this,4));
    }

    public final ScreenTask delayedNavigation = new ScreenTask(this, 11);

    @Override
    public final void onDestroy() {
        if (opChangedListener != null)
        {
            // appOpsManager is set only on the non-redirect path. Both references are cleared
            // after stopping, so a repeated call skips this block.
            if (appOpsManager != null)
            {
                appOpsManager.stopWatchingMode(opChangedListener);
                opChangedListener = null;
                appOpsManager = null;
            }
        }
        // handler exists only on the redirect path; removing the callback keeps the delayed
        // navigation from firing after the screen is gone.
        if (handler != null) {
            handler.removeCallbacks(delayedNavigation);
        }
        super.onDestroy();
    }

}

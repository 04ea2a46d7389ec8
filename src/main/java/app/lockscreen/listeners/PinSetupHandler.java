/*
 * Serves the settings screen in two roles. As an activity-result callback it reacts to the pin
 * setup screen, and as an insets listener it pads the main scroll layout. On RESULT_OK with the
 * pin lock still off, it enables the pin lock and turns the simple lock off if it was on. It then
 * opens the wallpaper chooser, sets the overall lock flag and starts LockScreenService. With the
 * pin lock already on, it only shows a toast about the changed pin.
 */
package app.lockscreen.listeners;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.cylalix.skull.lockscreen.ChoseWallpaper;
import com.cylalix.skull.lockscreen.LockSettingPreference;
import com.cylalix.skull.lockscreen.R;
import com.cylalix.skull.lockscreen.service.LockScreenService;

import androidx.core.content.ContextCompat;
import util.LockStateUtil;

/**
 * Pin setup result callback and window insets listener for LockSettingPreference.
 */
public final class PinSetupHandler implements ActivityResultCallback, OnApplyWindowInsetsListener {

    public final LockSettingPreference settingsActivity;

    public PinSetupHandler(LockSettingPreference settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onActivityResult(Object resultObj) {
        ActivityResult result = (ActivityResult) resultObj;
        // If the result code is anything other than RESULT_OK, only a toast is shown and no lock state changes.
        if (result.getResultCode() != Activity.RESULT_OK) {
            Toast.makeText(settingsActivity.getApplicationContext(), "No Pin Selected.", Toast.LENGTH_LONG).show();
            return;
        }
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(settingsActivity);
        // The stored flag tells a first pin setup from a pin change, since the same setup screen
        // is launched for both.
        if (!sp.getBoolean("PinCodeLockScreen", false)) {
            LockStateUtil.setPinLockEnabled(settingsActivity, true);
            settingsActivity.pinCheckIcon.setImageResource(R.drawable.ic__check);
            // Keeps the pin lock and the simple lock exclusive, in the same way as the simple-lock
            // enable path in LockSettingClickListener.
            if (LockStateUtil.isSimpleLockEnabled(settingsActivity)) {
                LockStateUtil.setSimpleLockEnabled(settingsActivity, false);
                settingsActivity.firstCheckIcon.setImageResource(R.drawable.ic__uncheck);
            }
            settingsActivity.startActivity(new Intent(settingsActivity, ChoseWallpaper.class));
            LockStateUtil.setLockEnabled(settingsActivity, true);
            Intent serviceIntent = new Intent(settingsActivity, LockScreenService.class);
            // From API 26 the service is started through ContextCompat.startForegroundService;
            // older releases use startService.
            if (Build.VERSION.SDK_INT >= 26) {
                ContextCompat.startForegroundService(settingsActivity, serviceIntent);
            } else {
                settingsActivity.startService(serviceIntent);
            }
        } else {
            Toast.makeText(settingsActivity.getApplicationContext(), "You Pin Code Changed Now..", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // System bar and display cutout insets are combined so the content clears both. For
        // example, a 24 px status bar becomes 24 px of top padding.
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        settingsActivity.findViewById(R.id.mainscrollLayout).setPadding(
                systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        // The insets are returned as received, so they are passed on to child views unconsumed.
        return insets;
    }
}

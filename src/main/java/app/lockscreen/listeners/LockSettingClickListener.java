/*
 * Handles clicks on the lock-screen settings page, with actionIndex choosing the action. Index 0
 * toggles the simple lock, 1 toggles the pin lock, 2 toggles sound, 3 reopens pin setup, 4 opens
 * the wallpaper chooser, 5 opens the system new-password screen, 6 shares the app and any other
 * value opens the privacy policy page. Lock state is kept in default SharedPreferences, mostly
 * through LockStateUtil, and the activity's check icons are updated to match each change. Enabling
 * a lock starts LockScreenService, and disabling one stops it.
 */
package app.lockscreen.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import com.cylalix.skull.lockscreen.ChoseWallpaper;
import com.cylalix.skull.lockscreen.LockSettingPreference;
import com.cylalix.skull.lockscreen.R;
import com.cylalix.skull.lockscreen.SetPinCodeActivity;
import com.cylalix.skull.lockscreen.service.LockScreenService;

import androidx.core.content.ContextCompat;
import util.LockStateUtil;

public final class LockSettingClickListener implements View.OnClickListener {

    public final int actionIndex;
    public final LockSettingPreference activity;

    public LockSettingClickListener(LockSettingPreference activity, int actionIndex) {
        this.actionIndex = actionIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LockSettingPreference sp = activity;
        switch (actionIndex) {
            case 0:
                // The simple lock and the pin lock are kept exclusive: turning the simple lock on
                // also turns the pin lock off, and both icons are updated.
                if (!LockStateUtil.isSimpleLockEnabled(sp)) {
                    // Enable lock screen
                    LockStateUtil.setSimpleLockEnabled(sp, true);
                    activity.firstCheckIcon.setImageResource(R.drawable.ic__check);
                    LockStateUtil.setPinLockEnabled(activity, false);
                    activity.pinCheckIcon.setImageResource(R.drawable.ic__uncheck);
                    LockStateUtil.setLockEnabled(activity, true);
                    activity.startActivity(new Intent(activity, ChoseWallpaper.class));
                    Intent serviceIntent = new Intent(activity, LockScreenService.class);
                    // From API 26 the service is started as a foreground service through
                    // ContextCompat; older releases use plain startService.
                    if (Build.VERSION.SDK_INT >= 26) {
                        ContextCompat.startForegroundService(activity, serviceIntent);
                    } else {
                        activity.startService(serviceIntent);
                    }
                } else {
                    // Disable lock screen
                    LockStateUtil.setSimpleLockEnabled(sp, false);
                    activity.firstCheckIcon.setImageResource(R.drawable.ic__uncheck);
                    // Turning the simple lock off also clears the overall lock flag and stops the
                    // service.
                    LockStateUtil.setLockEnabled(activity, false);
                    activity.stopService(new Intent(activity, LockScreenService.class));
                }
                return;
            case 1:
                SharedPreferences sp2 = PreferenceManager.getDefaultSharedPreferences(sp);
                // The pin lock is not switched on here. When it is off, the pin setup screen is
                // launched through resultLauncher, and the launcher's result callback decides
                // whether to enable it.
                if (!sp2.getBoolean("PinCodeLockScreen", false)) {
                    activity.resultLauncher.launch(new Intent(activity, SetPinCodeActivity.class));
                } else {
                    // Turning the pin lock off also clears the overall lock flag and stops the
                    // service, the same as the disable branch of index 0.
                    LockStateUtil.setPinLockEnabled(sp, false);
                    activity.pinCheckIcon.setImageResource(R.drawable.ic__uncheck);
                    LockStateUtil.setLockEnabled(activity, false);
                    activity.stopService(new Intent(activity, LockScreenService.class));
                }
                return;
            case 2:
                // The sound setting is written directly under the "_Sound" key, and the third icon
                // is set to match the new value.
                if (!LockStateUtil.isSoundEnabled(sp)) {
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(sp).edit();
                    editor.putBoolean("_Sound", true);
                    editor.apply();
                    activity.thirdCheckIcon.setImageResource(R.drawable.ic__check);
                } else {
                    SharedPreferences.Editor editor2 = PreferenceManager.getDefaultSharedPreferences(sp).edit();
                    editor2.putBoolean("_Sound", false);
                    editor2.apply();
                    activity.thirdCheckIcon.setImageResource(R.drawable.ic__uncheck);
                }
                return;
            case 3:
                // Launches pin setup every time, so an existing pin can be changed; the result
                // callback handles both a first pin and a changed pin.
                activity.resultLauncher.launch(new Intent(activity, SetPinCodeActivity.class));
                return;
            case 4:
                activity.startActivity(new Intent(sp, ChoseWallpaper.class));
                return;
            case 5:
                // Uses the platform's SET_NEW_PASSWORD action to open the system screen for
                // setting a device password.
                activity.startActivity(new Intent("android.app.action.SET_NEW_PASSWORD"));
                return;
            case 6:
                // The share text is the app name followed by a store link that ends with this
                // package name.
                String appPackageName = activity.activityInstance.getPackageName();
                String shareMessage = activity.getResources().getString(R.string.app_name) + " \nPlay store link : "
                        + Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName);
                Intent sendIntent = new Intent();
                sendIntent.setAction("android.intent.action.SEND");
                sendIntent.putExtra("android.intent.extra.TEXT", shareMessage);
                sendIntent.setType("text/plain");
                sendIntent.putExtra("android.intent.extra.SUBJECT", activity.getResources().getString(R.string.app_name));
                try {
                    // A chooser lets the user pick the target app. If no app can handle the
                    // intent, a toast is shown instead of the exception propagating.
                    activity.startActivity(Intent.createChooser(sendIntent, "Share via"));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(sp, " Sorry, Not able to open!", Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                // Opens the privacy policy page in a browser. When no activity can handle the view
                // intent, the stack trace is printed and nothing else happens.
                try {
                    Intent browseIntent = new Intent("android.intent.action.VIEW");
                    browseIntent.setData(Uri.parse("http://policy.example/privacypolicy"));
                    activity.startActivity(browseIntent);
                    return;
                } catch (ActivityNotFoundException e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }
}

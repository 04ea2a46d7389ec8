/*
 * Chooses the next screen class, then always starts it and finishes the current activity. The
 * default next screen is LockSettingPreference, and only the index-11 path can replace it.
 */
package tasks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.cylalix.skull.lockscreen.LockSettingPreference;
import com.cylalix.skull.lockscreen.PermissionScreen2;

/**
 * Moves a permission screen on once its permission is granted. 11 (PermissionScreen1): the
 * notification-listener screen if that permission is still needed (the same rule as
 * Splash.openNextScreen), else the lock settings. 12 (PermissionScreen2): the lock settings.
 * Either way the permission screen finishes.
 */
public final class ScreenTask implements Runnable {
    public final int index;
    public final Activity target;

    public ScreenTask(Activity target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void run() {
        Activity activity = target;
        Class<?> next = LockSettingPreference.class;
        // The notification-listener check runs only for 11, and only while "second_Perm2" in
        // "PermissionPreference" is false or absent. Once that flag is true, 11 goes straight to
        // the lock settings.
        if (index == 11 && !activity.getSharedPreferences("PermissionPreference", Context.MODE_PRIVATE)
                .getBoolean("second_Perm2", false)) {
            String listeners = Settings.Secure.getString(activity.getContentResolver(),
                    "enabled_notification_listeners");
            // A null setting counts as not granted. Otherwise the test is a plain substring search
            // for the package name within the stored listener list.
            if (listeners == null || !listeners.contains(activity.getPackageName())) {
                next = PermissionScreen2.class;
            }
        }
        // The intent is started from the activity itself, so no FLAG_ACTIVITY_NEW_TASK is needed
        // even though it is built with the application context.
        activity.startActivity(new Intent(activity.getApplicationContext(), next));
        activity.finish();
    }
}

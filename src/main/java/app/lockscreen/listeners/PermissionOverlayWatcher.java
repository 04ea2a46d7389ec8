/*
 * Watches app-op changes while PermissionScreen1 waits for the draw-over-other-apps permission. On
 * each change it asks AppOpsManager for the system_alert_window op, using this process's uid and
 * the app's package name. Once the op is allowed, the watcher unregisters itself and stores
 * "_first_Perm1" as true. It then relaunches the activity's intent with "ScreenNxt" set,
 * rebuilding its parent stack.
 */
package app.lockscreen.listeners;

import android.app.AppOpsManager;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.cylalix.skull.lockscreen.PermissionScreen1;

public final class PermissionOverlayWatcher implements AppOpsManager.OnOpChangedListener {

    public final PermissionScreen1 activity;

    public PermissionOverlayWatcher(PermissionScreen1 activity) {
        this.activity = activity;
    }

    @Override
    public final void onOpChanged(String str, String str2) {
        PermissionScreen1 permissionScreen1 = activity;
        try {
            // MODE_ALLOWED means the overlay permission was granted. Any other mode is ignored and
            // watching continues.
            if (permissionScreen1.appOpsManager.checkOp("android:system_alert_window",
                    android.os.Process.myUid(), permissionScreen1.getApplicationContext().getPackageName()) == AppOpsManager.MODE_ALLOWED) {
                // Unregistering before relaunching stops later op changes from relaunching the
                // screen again.
                permissionScreen1.appOpsManager.stopWatchingMode(this);
                SharedPreferences.Editor editor = permissionScreen1.preferences.edit();
                editor.putBoolean("_first_Perm1", true);
                editor.apply();
                Intent intent = permissionScreen1.getIntent();
                intent.putExtra("ScreenNxt", true);
                TaskStackBuilder.create(permissionScreen1).addNextIntentWithParentStack(intent).startActivities();
            }
        } catch (RuntimeException e) {
            // A RuntimeException from checkOp or from the relaunch is logged rather than
            // propagated out of the callback.
            Log.d("FirstPermissionScreen", e.toString());
        }
    }
}

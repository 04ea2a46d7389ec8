/*
 * Watches a settings URI and, on each change, checks whether this app's package appears in the
 * secure setting that lists enabled notification listeners. Once it appears, the grant is saved as
 * "second_Perm2" in the activity's preferences. The activity's own intent is then restarted with
 * "ScreenNxt" set, through a TaskStackBuilder that rebuilds the parent stack.
 */
package app.lockscreen.listeners;

import android.app.TaskStackBuilder;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import com.cylalix.skull.lockscreen.PermissionScreen2;

public final class NotificationListenerObserver extends ContentObserver {

    public final PermissionScreen2 activity;

    public NotificationListenerObserver(PermissionScreen2 activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        Log.d("SecondPermissionScreen", "" + selfChange);

        PermissionScreen2 permissionScreen2 = activity;
        String listenerString = Settings.Secure.getString(
                permissionScreen2.getContentResolver(), "enabled_notification_listeners");
        String packageName = permissionScreen2.getPackageName();

        // A null setting means no listener is enabled. Otherwise a plain substring match on the
        // package name decides, and a non-match leaves the screen waiting for the next change.
        if (listenerString == null || !listenerString.contains(packageName)) {
            return;
        }

        // apply() writes to disk asynchronously, but the in-memory preferences already hold the
        // value when the activities start.
        SharedPreferences.Editor editor = permissionScreen2.preferences.edit();
        editor.putBoolean("second_Perm2", true);
        editor.apply();

        Intent intent = permissionScreen2.getIntent();
        intent.putExtra("ScreenNxt", true);
        TaskStackBuilder.create(permissionScreen2).addNextIntentWithParentStack(intent).startActivities();
    }
}

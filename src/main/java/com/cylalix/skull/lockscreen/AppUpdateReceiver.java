/*
 * Receives a package broadcast and, when it names this app and LockStateUtil.canRunService allows
 * it, starts LockScreenService again, as a foreground service on newer Android versions.
 */
package com.cylalix.skull.lockscreen;

import util.LockStateUtil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.cylalix.skull.lockscreen.service.LockScreenService;

import androidx.core.content.ContextCompat;

public class AppUpdateReceiver extends BroadcastReceiver {

    // Restarts the lock screen service when the broadcast concerns this app's own package.
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getData().toString().equals("package:com.cylalix.skull.lockscreen")
                && LockStateUtil.canRunService(context)) {
            try {
                // From API 26 a service started while the app may be in the background must go
                // through startForegroundService, and the service then has to call startForeground
                // promptly.
                if (Build.VERSION.SDK_INT >= 26) {
                    ContextCompat.startForegroundService(context, new Intent(context, LockScreenService.class));
                    return;
                }
                context.startService(new Intent(context, LockScreenService.class));
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }
}

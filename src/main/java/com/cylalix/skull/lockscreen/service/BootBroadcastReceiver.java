/*
 * Restarts the lock screen after the device boots. On one of three boot actions, if the lock is
 * enabled, it opens the simple or PIN lock activity and then starts LockScreenService.
 * LockScreenService also registers this same receiver class at runtime.
 */
package com.cylalix.skull.lockscreen.service;

import util.LockStateUtil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.cylalix.skull.lockscreen.PinLockScreenActivity;
import com.cylalix.skull.lockscreen.SimpleLockScreen;

import androidx.core.content.ContextCompat;

public class BootBroadcastReceiver extends BroadcastReceiver {
    //在onreceive方法中接收广播消息
    @Override
    public final   void onReceive(Context context, Intent intent) {

        // The standard boot action is compared exactly and the two quick boot actions ignoring
        // case. Any other action does nothing.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())
                || "android.intent.action.QUICKBOOT_POWERON".equalsIgnoreCase(intent.getAction())
                || "com.htc.intent.action.QUICKBOOT_POWERON".equalsIgnoreCase(intent.getAction())) {
            if (LockStateUtil.isLockEnabled(context)){
                Intent i;
                try {
                    if (LockStateUtil.isSimpleLock(context)){
                        i = new Intent(context, SimpleLockScreen.class);
                    }
                    else {
                        i = new Intent(context, PinLockScreenActivity.class);
                    }

                    // A receiver has no activity task of its own, so the activity must be started
                    // with NEW_TASK.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                    // From API 26 a service launched from the background must be started as a
                    // foreground service. LockScreenService calls startForeground when it
                    // registers its receivers.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                        final Intent lockServiceIntent = new Intent(context, LockScreenService.class);
                        ContextCompat.startForegroundService(context, lockServiceIntent);
                    } else {
                        context.startService(new Intent(context, LockScreenService.class));
                    }
                }
                catch (IllegalStateException e) {
                    // An IllegalStateException from either start is only logged. If it came from
                    // starting the service, the activity launched just before stays up.
                    e.printStackTrace();
                }

            }

        }
    }
}

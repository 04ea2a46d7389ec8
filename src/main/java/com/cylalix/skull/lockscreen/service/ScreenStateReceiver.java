/*
 * Acts only on the screen-off broadcast, and only while the lock is enabled. isSimpleLock picks
 * between the two lock screens and falls back to the simple one unless the PIN lock preference is
 * set.
 */
package com.cylalix.skull.lockscreen.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cylalix.skull.lockscreen.PinLockScreenActivity;
import com.cylalix.skull.lockscreen.SimpleLockScreen;

import util.LockStateUtil;

/**
 * When the screen goes off with a lock enabled, opens the chosen lock screen, so it is there when
 * the screen comes back on.
 */
public class ScreenStateReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()) && LockStateUtil.isLockEnabled(context)) {
            Intent i;
            if (LockStateUtil.isSimpleLock(context)) {
                i = new Intent(context, SimpleLockScreen.class);
            } else {
                i = new Intent(context, PinLockScreenActivity.class);
            }
            // A receiver's context is not an activity, and starting an activity from such a
            // context without FLAG_ACTIVITY_NEW_TASK throws. setFlags replaces any flags the
            // intent already had.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }
}

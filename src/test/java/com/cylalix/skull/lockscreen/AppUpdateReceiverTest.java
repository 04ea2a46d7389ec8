/*
 * Delivers ACTION_PACKAGE_REPLACED straight to the manifest receiver that resolves for it. The
 * shadow application's started-service queue then shows whether LockScreenService was started. A
 * start is expected only when the replaced package is this app and the LockScreenEnabled
 * preference is true.
 */
package com.cylalix.skull.lockscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.cylalix.skull.lockscreen.service.LockScreenService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A replaced package restarts the lock service only when it is this app. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** To the manifest receiver the intent resolves to (Robolectric's sendBroadcast drops its data scheme). */
    private Intent replaced(String pkg) throws Exception {
        Intent i = new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:" + pkg));
        // Exactly one manifest receiver must match a package-replaced intent with a package: URI.
        // That receiver is created by reflection from its class name and called directly.
        java.util.List<ResolveInfo> found = app.getPackageManager().queryBroadcastReceivers(i, 0);
        assertEquals(1, found.size());
        ((BroadcastReceiver) Class.forName(found.get(0).activityInfo.name).newInstance()).onReceive(app, i);
        // Returns null when the receiver started no service, which the negative test relies on.
        return shadowOf(app).getNextStartedService();
    }

    private void lock(boolean on) {
        // commit() writes synchronously, so the receiver reads the new value at once.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("LockScreenEnabled", on).commit();
    }

    @Test
    public void ownPackageReplacedRestartsTheLockService() throws Exception {
        lock(true);
        assertEquals(LockScreenService.class.getName(), replaced(app.getPackageName()).getComponent().getClassName());
    }

    @Test
    public void otherPackageOrLockOffStartsNothing() throws Exception {
        lock(true);
        // Each call builds a fresh receiver. A null means no service start was queued, first for a
        // foreign package and then for this app with the lock off.
        assertNull(replaced("com.example.other"));
        lock(false);
        assertNull(replaced(app.getPackageName()));
    }
}

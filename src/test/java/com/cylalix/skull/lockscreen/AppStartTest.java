/*
 * Starts Splash from the manifest launch intent under the real MyApp. It pumps the main looper
 * until Splash asks for another activity, then builds that activity from the intent. The test
 * checks that a fresh install lands on PermissionScreen1.
 */
package com.cylalix.skull.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: the launcher activity with the Application, on a fresh install. Prints the screen it reached.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherReachesTheOverlayPermissionScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(MyApp.class, app.getClass());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(Splash.class, launch).setup();
        Intent next = null;
        // The consent update reports from a background thread through the main looper
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
            // Sleeping gives the background thread time to run. After 200 rounds, roughly two
            // seconds, the loop gives up and the assert below fails.
            if (next == null) Thread.sleep(10);
        }
        assertNotNull("Splash opened no screen", next);
        // Building the next screen checks that it can start from the intent Splash sent, not only
        // that the start was requested.
        Robolectric.buildActivity(PermissionScreen1.class, next).setup();
        System.out.println("Reached screen: " + next.getComponent().getShortClassName());
        assertEquals(PermissionScreen1.class.getName(), next.getComponent().getClassName());
    }
}

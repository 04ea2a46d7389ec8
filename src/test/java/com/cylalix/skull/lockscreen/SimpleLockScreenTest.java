/*
 * Opens the simple lock screen the way the receiver does, with the lock enabled and the sound
 * preference chosen, and checks its overlay root view, clock text, back handling and tap to
 * unlock. With sound on, a tap plays the raw music clip, which ShadowMediaPlayer is told lasts 400
 * ms, and the activity finishes only when playback completes. With sound off, it finishes at once.
 * reset clears the static lock and incoming-call flags because they outlive a single test.
 */
package com.cylalix.skull.lockscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.cylalix.skull.lockscreen.service.LockNotificationListening;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The simple lock screen. */
@RunWith(RobolectricTestRunner.class)
public class SimpleLockScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        MyApp.isLockActive = false;
        LockNotificationListening.incomingCall = false;
    }

    private ActivityController<SimpleLockScreen> open(boolean sound) {
        // commit writes the preferences at once, so the activity reads them when it is created.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("LockScreenEnabled", true)
                .putBoolean("_Sound", sound).commit();
        // as ScreenStateReceiver starts it
        Intent i = new Intent(app, SimpleLockScreen.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return Robolectric.buildActivity(SimpleLockScreen.class, i).setup();
    }

    private static String clock(SimpleLockScreen a, long t) {
        // Builds the expected text with the same 24-hour setting the activity sees, so the test
        // passes under either clock format.
        return DateFormat.format(DateFormat.is24HourFormat(a) ? "HH:mm" : "h:mm", t) + " " + DateFormat.format("EEEE, MMMM d", t);
    }

    /** The clock shows a moment between {@code from} and now. */
    private static void assertClock(SimpleLockScreen a, long from) {
        String shown = a.timeView.getText() + " " + a.dateView.getText();
        // A minute can roll over between the activity writing the clock and this check, so either
        // moment is accepted.
        assertTrue(shown, shown.equals(clock(a, from)) || shown.equals(clock(a, System.currentTimeMillis())));
    }

    @Test
    public void overlayClockTicksBackIgnoredAndTapUnlocksAfterTheSound() {
        // Gives the clip a 400 ms duration and no preparation delay, which sets the unlock timing
        // checked below.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.music),
                new ShadowMediaPlayer.MediaInfo(400, 0));
        long from = System.currentTimeMillis();
        ActivityController<SimpleLockScreen> c = open(true);
        SimpleLockScreen a = c.get();
        assertSame(a, SimpleLockScreen.instance);
        assertTrue(MyApp.isLockActive);
        assertTrue(a.rootLayout.isAttachedToWindow());
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                ((WindowManager.LayoutParams) a.rootLayout.getLayoutParams()).type);
        assertClock(a, from);

        // Clearing both texts shows that the tick broadcast wrote them again.
        a.timeView.setText("");
        a.dateView.setText("");
        from = System.currentTimeMillis();
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        assertClock(a, from);

        // A full back press leaves the lock screen open.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(a.isFinishing());

        a.rootLayout.findViewById(R.id.image_background).performClick();
        assertTrue(a.mediaPlayer.isPlaying());
        assertTrue(a.animation.isRunning());
        // The clock is moved 399 ms, then 1 ms more, so the finish happens exactly at the 400 ms
        // completion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(399));
        assertFalse(a.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(a.isFinishing());
        // After destroy and an idle, the overlay root is detached from the window and isLockActive
        // is cleared.
        c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.rootLayout.isAttachedToWindow());
        assertFalse(MyApp.isLockActive);
    }

    @Test
    public void tapWithSoundOffUnlocksAtOnce() {
        SimpleLockScreen a = open(false).get();
        a.rootLayout.findViewById(R.id.image_background).performClick();
        assertTrue(a.isFinishing());
    }
}

/*
 * Opens PinLockScreenActivity the way a new-task start does. The activity attaches its root as an
 * application-overlay window holding a two-page pager that shows page 1 first. Entering the stored
 * PIN, or 1234 when none is saved, hides the PIN holder and starts an animation. With _Sound on it
 * also plays the raw music, and the activity finishes when that sound ends; without sound it
 * finishes 300 ms later. A wrong PIN clears the four digit fields. Statics that the activity reads
 * are reset before each test.
 */
package com.cylalix.skull.lockscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cylalix.skull.lockscreen.pageradapter.Slide;
import com.cylalix.skull.lockscreen.service.LockNotificationListening;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PinLockScreenActivityTest {
    /**
     * Indexed by digit value, so enter() maps '0'..'9' to buttons through c - '0'.
     */
    static final int[] DIGITS = {R.id.digit_zero, R.id.digit_one, R.id.digit_two, R.id.digit_three, R.id.digit_four,
            R.id.digit_five, R.id.digit_six, R.id.digit_seven, R.id.digit_eight, R.id.digit_nine};
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    static void enter(View pad, String pin) {
        // One click per character; a non-digit character would index out of range.
        for (char c : pin.toCharArray()) pad.findViewById(DIGITS[c - '0']).performClick();
    }

    @Before
    public void resetStatics() {
        LockNotificationListening.incomingCall = false;
        MyApp.isLockActive = false;
    }

    private PinLockScreenActivity open() {
        // as ScreenStateReceiver fires it
        Intent i = new Intent(app, PinLockScreenActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PinLockScreenActivity a = Robolectric.buildActivity(PinLockScreenActivity.class, i).setup().get();
        // Idling runs the posted work, such as attaching the overlay window.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void storedPinUnlocksAfterTheSound() {
        prefs.edit().putBoolean("PinCodeLockScreen", true).putBoolean("_Sound", true).putString("_PinCode", "2580").commit();
        // Registers a 1000 ms duration for the raw resource's URI so the shadow player can prepare
        // and play it. That length sets when the unlock finishes.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.music),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        PinLockScreenActivity a = open();
        assertTrue(a.rootLayout.isAttachedToWindow());
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                ((WindowManager.LayoutParams) a.rootLayout.getLayoutParams()).type);
        ViewPager pager = a.rootLayout.findViewById(R.id.pins_view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The clock reads one or two hour digits, a colon and two minute digits.
        assertTrue(a.pagerAdapter.infoView.titleView.getText().toString().matches("\\d{1,2}:\\d\\d"));
        Slide slide = a.pagerAdapter.infoView.findViewById(R.id.clock);
        // The slide with id clock shows the timer_format string as-is.
        assertEquals(a.getString(R.string.timer_format), slide.titleView.getText().toString());

        enter(pager, "2580");
        assertEquals(View.GONE, a.rootLayout.findViewById(0x7f09014e).getVisibility());
        // After the right PIN, the animation and the sound run and the activity stays open until
        // the 1000 ms sound ends.
        assertTrue(a.animation.isRunning());
        assertTrue(a.mediaPlayer.isPlaying());
        assertFalse(a.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(a.isFinishing());
    }

    @Test
    public void wrongPinClearsTheDigitsAndDefaultPinUnlocksWithoutSound() {
        PinLockScreenActivity a = open();
        View pager = a.rootLayout.findViewById(R.id.pins_view_pager);
        View holder = a.rootLayout.findViewById(R.id.pin_pager_holder);
        enter(pager, "1235");
        for (int id : new int[]{R.id.et_1, R.id.et_2, R.id.et_3, R.id.et_4})
            assertEquals("", ((TextView) pager.findViewById(id)).getText().toString());
        assertEquals(View.VISIBLE, holder.getVisibility());
        enter(pager, "1234");
        assertEquals(View.GONE, holder.getVisibility());
        // _Sound is not set, so no media player is created. The finish comes after 300 ms, with
        // the animation already over.
        assertNull(a.mediaPlayer);
        assertFalse(a.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(a.isFinishing());
        assertFalse(a.animation.isRunning());
    }
}

/*
 * Opens the PIN lock screen under several screen qualifiers and checks the adaptive banner's size.
 * The width equals the screen width in dp, and the height grows with the width in bands but is
 * held down on short screens.
 */
package app.lockscreen.listeners;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import ads.BannerSize;

import com.cylalix.skull.lockscreen.PinLockScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PinLockBannerAdLoaderTest {

    /**
     * Polls up to 200 times in 5 ms steps for the banner to appear, requires it to be the content
     * frame's first child, and then tears the activity down so the next qualifier starts fresh.
     */
    private static BannerSize banner(String qualifiers) throws InterruptedException {
        RuntimeEnvironment.setQualifiers(qualifiers);
        ActivityController<PinLockScreenActivity> c = Robolectric.buildActivity(PinLockScreenActivity.class).setup();
        PinLockScreenActivity a = c.get();
        for (int i = 0; i < 200 && a.screenHelper == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertSame(a.screenHelper, a.contentFrame.getChildAt(0));
        BannerSize size = a.screenHelper.adSize;
        c.pause().stop().destroy();
        return size;
    }

    @Test
    public void heightFollowsTheWidthBandsCappedByScreenHeight() throws Exception {
        // On a 1000 dp tall screen, widths from 384 to 1000 dp give heights from 60 up to 90. The
        // last two entries show the cap: 700 dp wide and 400 tall gives 60 instead of 87, and 400
        // by 300 gives 50.
        String[] screens = {"w700dp-h1000dp", "w640dp-h1000dp", "w600dp-h1000dp", "w450dp-h1000dp-xhdpi",
                "w384dp-h1000dp", "w1000dp-h1000dp", "w700dp-h400dp", "w400dp-h300dp"};
        int[] widths = {700, 640, 600, 450, 384, 1000, 700, 400};
        int[] heights = {87, 81, 77, 68, 60, 90, 60, 50};
        for (int i = 0; i < screens.length; i++) {
            BannerSize size = banner(screens[i]);
            assertEquals(screens[i], widths[i], size.width);
            assertEquals(screens[i], heights[i], size.height);
            assertTrue(size.adaptive);
        }
    }
}

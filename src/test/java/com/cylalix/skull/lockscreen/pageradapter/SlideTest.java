/*
 * Checks that Slide's text setters apply the same text, colour and size to all four of its text
 * views, and that the four fields hold four distinct views.
 */
package com.cylalix.skull.lockscreen.pageradapter;

import static org.junit.Assert.*;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SlideTest {

    @Test
    public void settersReachAllFourTexts() {
        Context context = RuntimeEnvironment.getApplication();
        Slide slide = new Slide(context, null);
        slide.setText("Swipe");
        slide.setTextColor(0xFF112233);
        slide.setTextSize(21);
        // setTextSize takes sp, so the expected pixel size is converted with the display metrics
        // and compared within 0.01.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 21,
                context.getResources().getDisplayMetrics());
        TextView[] views = {slide.titleView, slide.subtitleView, slide.bodyView, slide.captionView};
        for (TextView v : views) {
            assertNotNull(v);
            assertEquals("Swipe", v.getText().toString());
            assertEquals(0xFF112233, v.getCurrentTextColor());
            assertEquals(px, v.getTextSize(), 0.01f);
        }
        // Four distinct objects in the set show that no field refers to another field's view.
        assertEquals(4, new java.util.HashSet<>(java.util.Arrays.asList(views)).size());
    }
}

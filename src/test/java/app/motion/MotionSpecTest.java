/*
 * Robolectric tests for MotionSpec.createFromAnimators and the MotionUtils lerp helpers. Each
 * ObjectAnimator of a played-together set becomes a MotionTiming keyed by its property name. The
 * timing copies delay, duration, repeat count and repeat mode, maps three framework interpolators
 * to MotionUtils curves and keeps any other interpolator as the same instance. The animator's
 * value holders are stored beside the timing. Equality and hash follow the timings alone, and any
 * animator that is not an ObjectAnimator is rejected.
 */
package app.motion;

import static org.junit.Assert.*;

import android.animation.*;
import android.view.View;
import android.view.animation.*;
import org.robolectric.RuntimeEnvironment;
import com.cylalix.skull.lockscreen.R;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MotionSpecTest {

    /**
     * Builds four animators on one View and returns the set's children in play order. Only alpha
     * gets a non-default delay, repeat count and repeat mode, so its timing can be told apart. The
     * two arguments let two calls differ only in timing or only in end values.
     */
    private static ArrayList<Animator> children(long alphaDuration, float alphaEnd) {
        View v = new View(RuntimeEnvironment.getApplication());
        ObjectAnimator alpha = ObjectAnimator.ofFloat(v, "alpha", 0f, alphaEnd);
        alpha.setDuration(alphaDuration);
        alpha.setStartDelay(50);
        alpha.setRepeatCount(2);
        alpha.setRepeatMode(ValueAnimator.REVERSE);
        ObjectAnimator x = ObjectAnimator.ofFloat(v, "translationX", 5f);
        x.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator y = ObjectAnimator.ofFloat(v, "translationY", 5f);
        y.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator s = ObjectAnimator.ofFloat(v, "scaleX", 2f);
        s.setInterpolator(new LinearInterpolator());
        AnimatorSet set = new AnimatorSet();
        set.playTogether(alpha, x, y, s);
        return set.getChildAnimations();
    }

    /**
     * Looks a timing up by property name, the key createFromAnimators stores it under.
     */
    private static MotionTiming timing(MotionSpec spec, String property) {
        return (MotionTiming) spec.timings.get(property);
    }

    @Test
    public void setChildrenBecomePerPropertyTimingsWithMappedInterpolators() {
        ArrayList<Animator> kids = children(300, 1f);
        MotionSpec spec = MotionSpec.createFromAnimators(kids);
        assertEquals(4, spec.timings.size());
        MotionTiming a = timing(spec, "alpha");
        assertEquals(50, a.delay);
        assertEquals(300, a.duration);
        assertEquals(2, a.repeatCount);
        assertEquals(ValueAnimator.REVERSE, a.repeatMode);
        assertSame(MotionUtils.fastOutSlowIn, a.interpolator); // default AccelerateDecelerate
        assertSame(MotionUtils.fastOutLinearIn, timing(spec, "translationX").interpolator);
        assertSame(MotionUtils.linearOutSlowIn, timing(spec, "translationY").interpolator);
        // LinearInterpolator has no mapping, so the very instance set on the animator must come
        // through unchanged.
        TimeInterpolator linear = ((ObjectAnimator) kids.get(3)).getInterpolator();
        assertSame(linear, timing(spec, "scaleX").interpolator);
        // assertSame shows the value holders are kept by reference, not rebuilt.
        assertSame(((ObjectAnimator) kids.get(0)).getValues(), spec.propertyValues.get("alpha"));

        // Equality looks at timings only: other values are equal, another duration is not
        MotionSpec otherValues = MotionSpec.createFromAnimators(children(300, 0.5f));
        assertEquals(spec, otherValues);
        assertEquals(spec.hashCode(), otherValues.hashCode());
        // Only the alpha duration differs here (400 against 300), so the inequality must come from
        // the timings.
        assertNotEquals(spec, MotionSpec.createFromAnimators(children(400, 1f)));
    }

    @Test
    public void nonObjectAnimatorIsRejected() {
        // The second element is a plain ValueAnimator with no target property, so creation must
        // throw rather than skip it.
        ArrayList<Animator> list = new ArrayList<>(Arrays.asList(
                ObjectAnimator.ofFloat(new Object(), "alpha", 1f), ValueAnimator.ofFloat(0f, 1f)));
        assertThrows(IllegalArgumentException.class, () -> MotionSpec.createFromAnimators(list));
        // R.layout.slide is a layout, not an animator resource; createFromResource answers null
        // instead of throwing.
        assertNull(MotionSpec.createFromResource(RuntimeEnvironment.getApplication(), R.layout.slide));
    }

    @Test
    public void lerps() {
        // lerp(10, 20, 0.25) is 10 + 0.25 × 10 = 12.5. Fractions outside 0..1 are not clamped: 1.5
        // gives 25 and -0.5 gives 5.
        assertEquals(12.5f, MotionUtils.lerp(10, 20, 0.25f), 1e-4f);
        assertEquals(25f, MotionUtils.lerp(10, 20, 1.5f), 1e-4f);
        assertEquals(5f, MotionUtils.lerp(10, 20, -0.5f), 1e-4f);
        // lerpClamped rescales the fraction within the 0.2..0.6 window: (0.4 - 0.2) / (0.6 - 0.2)
        // = 0.5, which gives 50. A fraction below the window gives the start value and one above
        // it gives the end value.
        assertEquals(50f, MotionUtils.lerpClamped(0, 100, 0.2f, 0.6f, 0.4f), 1e-4f);
        assertEquals(0f, MotionUtils.lerpClamped(0, 100, 0.2f, 0.6f, 0.1f), 0f);
        assertEquals(100f, MotionUtils.lerpClamped(0, 100, 0.2f, 0.6f, 0.9f), 0f);
        assertEquals(0f, MotionUtils.lerpClamped(0, 100, 0.5f, 0.5f, 0.5f), 0f); // equal bounds: no 0/0
        // The fraction comes first. 1 + 0.5 × 3 = 2.5 rounds up to 3, and 10 + 0.3 × (0 - 10) = 7.
        assertEquals(3, MotionUtils.roundedLerp(0.5f, 1, 4));
        assertEquals(7, MotionUtils.roundedLerp(0.3f, 10, 0));
    }
}

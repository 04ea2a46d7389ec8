/*
 * Shared interpolator instances used by MotionSpec, and linear interpolation helpers.
 */
package app.motion;

import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public abstract class MotionUtils {
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final FastOutSlowInInterpolator fastOutSlowIn = new FastOutSlowInInterpolator();
    public static final LinearOutSlowInInterpolator linearOutSlowIn = new LinearOutSlowInInterpolator();
    public static final FastOutLinearInInterpolator fastOutLinearIn = new FastOutLinearInInterpolator();

    /**
     * Example: lerp(10, 20, 0.25) = 10 × 0.25 + 10 = 12.5; fractions outside 0..1 extrapolate.
     */
    public static float lerp(float startValue, float endValue, float fraction) {
        return ((endValue - startValue) * fraction) + startValue;
    }

    /**
     * Example: lerpClamped(0, 100, 0.2, 0.6, 0.4) maps 0.4 to (0.4−0.2)/0.4 = 0.5 and returns 50,
     * while fractions at or beyond the bounds give the end values.
     */
    public static float lerpClamped(float startValue, float endValue, float startFraction, float endFraction, float fraction) {
        if (fraction <= startFraction) {
            return startValue;
        }
        if (fraction >= endFraction) {
            return endValue;
        }
        return lerp(startValue, endValue, (fraction - startFraction) / (endFraction - startFraction));
    }

    /**
     * Example: roundedLerp(0.5, 0, 5) gives Math.round(2.5) = 3, because Math.round rounds halves
     * upward.
     */
    public static int roundedLerp(float progress, int startValue, int endValue) {
        return Math.round(((progress) * (endValue - startValue))) + startValue;
    }
}

/*
 * Builds a MotionSpec from an animator resource or a list of animators. Each ObjectAnimator adds
 * two entries keyed by its property name: its PropertyValuesHolder array and a MotionTiming
 * holding delay, duration, interpolator and repeat settings. createFromResource accepts either an
 * AnimatorSet or a single animator and returns null when loading or conversion fails. Equality and
 * hashing look only at the timings.
 */
package app.motion;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;

public final class MotionSpec {

    /**
     * Property name to MotionTiming.
     */
    public final SimpleArrayMap timings = new SimpleArrayMap();
    /**
     * Property name to PropertyValuesHolder array; equals and hashCode ignore this map.
     */
    public final SimpleArrayMap propertyValues = new SimpleArrayMap();

    public static MotionSpec createFromResource(Context context, int id) {
        try {
            Animator animator = AnimatorInflater.loadAnimator(context, id);
            // Only the set's direct children are read; a nested set is not an ObjectAnimator, so
            // createFromAnimators throws and the catch below returns null.
            if (animator instanceof AnimatorSet) {
                return createFromAnimators(((AnimatorSet) animator).getChildAnimations());
            }
            if (animator != null) {
                ArrayList<Animator> animators = new ArrayList<>();
                animators.add(animator);
                return createFromAnimators(animators);
            }
            return null;
        } catch (Exception e) {
            // Any exception, including the IllegalArgumentException from createFromAnimators, ends
            // in a warning with the hex resource id and a null spec.
            Log.w("MotionSpec", "Can't load animation resource ID #0x" + Integer.toHexString(id), e);
            return null;
        }
    }

    public static MotionSpec createFromAnimators(ArrayList<Animator> animators) {
        MotionSpec spec = new MotionSpec();
        int animatorCount = animators.size();
        for (int i = 0; i < animatorCount; i++) {
            Animator animator = animators.get(i);
            if (animator instanceof ObjectAnimator) {
                ObjectAnimator objectAnimator = (ObjectAnimator) animator;
                String propertyName = objectAnimator.getPropertyName();
                PropertyValuesHolder[] values = objectAnimator.getValues();
                // Two animators for the same property leave only the later one's values and timing
                // in both maps.
                spec.propertyValues.put(propertyName, values);
                String propertyName2 = objectAnimator.getPropertyName();
                long startDelay = objectAnimator.getStartDelay();
                long duration = objectAnimator.getDuration();
                TimeInterpolator interpolator = objectAnimator.getInterpolator();
                // Null and AccelerateDecelerate map to fastOutSlowIn, Accelerate maps to
                // fastOutLinearIn, and Decelerate maps to linearOutSlowIn. Any other interpolator
                // is kept as is.
                if (!(interpolator instanceof AccelerateDecelerateInterpolator) && interpolator != null) {
                    if (interpolator instanceof AccelerateInterpolator) {
                        interpolator = MotionUtils.fastOutLinearIn;
                    } else if (interpolator instanceof DecelerateInterpolator) {
                        interpolator = MotionUtils.linearOutSlowIn;
                    }
                } else {
                    interpolator = MotionUtils.fastOutSlowIn;
                }
                MotionTiming timing = new MotionTiming();
                // The defaults 0 and 1 (ValueAnimator.RESTART) are replaced further down by the
                // animator's own repeat count and mode.
                timing.repeatCount = 0;
                timing.repeatMode = 1;
                timing.delay = startDelay;
                timing.duration = duration;
                timing.interpolator = interpolator;
                timing.repeatCount = objectAnimator.getRepeatCount();
                timing.repeatMode = objectAnimator.getRepeatMode();
                spec.timings.put(propertyName2, timing);
            } else {
                // Any animator of another type rejects the whole list, not just that entry.
                throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
            }
        }
        return spec;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MotionSpec)) {
            return false;
        }
        // Specs with equal timings but different property values compare equal.
        return this.timings.equals(((MotionSpec) obj).timings);
    }

    @Override
    public final int hashCode() {
        return this.timings.hashCode();
    }

    @Override
    public final String toString() {
        // The identity hash in hex tells instances apart in logs.
        return "\n" + MotionSpec.class.getName() + '{' + Integer.toHexString(System.identityHashCode(this)) + " timings: " + this.timings + "}\n";
    }
}

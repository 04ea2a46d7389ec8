/*
 * Holds the delay, duration, interpolator and repeat settings of one animated property in public,
 * mutable fields. equals, hashCode and toString all read the interpolator only through
 * interpolatorClass, which keeps the three consistent with one another. Changing any field after a
 * timing has been put in a hash-based collection changes its hash.
 */
package app.motion;

import android.animation.TimeInterpolator;

/**
 * One property's timing in a MotionSpec. Equality covers all five values; interpolators are
 * compared by class.
 */
public final class MotionTiming {
    public long delay;
    public long duration;
    public TimeInterpolator interpolator;
    public int repeatCount;
    public int repeatMode;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MotionTiming)) {
            return false;
        }
        MotionTiming other = (MotionTiming) obj;
        // Class objects are compared by identity. Two null interpolators match, and a null never
        // matches a set one.
        return delay == other.delay
                && duration == other.duration
                && repeatCount == other.repeatCount
                && repeatMode == other.repeatMode
                && interpolatorClass() == other.interpolatorClass();
    }

    @Override
    public final int hashCode() {
        // Each long is folded into an int by XORing its high and low halves, so a delay of 300
        // contributes 300. The fields are then combined with the multiplier 31 in this order:
        // delay, duration, interpolator class, repeatCount, repeatMode.
        int result = (int) (delay ^ (delay >>> 32));
        result = 31 * result + (int) (duration ^ (duration >>> 32));
        Class<?> interpolatorClass = interpolatorClass();
        result = 31 * result + (interpolatorClass == null ? 0 : interpolatorClass.hashCode());
        result = 31 * result + repeatCount;
        result = 31 * result + repeatMode;
        return result;
    }

    /**
     * Returns null when no interpolator is set, and equals and hashCode treat that null as a value
     * of its own.
     */
    private Class<?> interpolatorClass() {
        return interpolator == null ? null : interpolator.getClass();
    }

    @Override
    public final String toString() {
        // Starts with the identity hash, so two equal timings still print differently.
        return "\n" + MotionTiming.class.getName() + '{' + Integer.toHexString(System.identityHashCode(this))
                + " delay: " + delay + " duration: " + duration + " interpolator: " + interpolatorClass()
                + " repeatCount: " + repeatCount + " repeatMode: " + repeatMode + "}\n";
    }
}

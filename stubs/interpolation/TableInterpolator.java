/*
 * Stub: the shrinker's lookup-table interpolator (as androidx's LookupTableInterpolator): values
 * sampled at equal steps over 0..1, linear interpolation between samples. Its tables are sampled
 * once from the framework's PathInterpolator curves.
 */
package interpolation;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public class TableInterpolator implements Interpolator {
    private static final int SAMPLES = 201;

    public static final float[] FAST_OUT_SLOW_IN_VALUES = sample(new PathInterpolator(0.4f, 0f, 0.2f, 1f));
    public static final float[] FAST_OUT_LINEAR_IN_VALUES = sample(new PathInterpolator(0.4f, 0f, 1f, 1f));
    public static final float[] LINEAR_OUT_SLOW_IN_VALUES = sample(new PathInterpolator(0f, 0f, 0.2f, 1f));

    private final float[] values;
    private final float stepSize;

    public TableInterpolator(float[] values) {
        this.values = values;
        this.stepSize = 1f / (values.length - 1);
    }

    /** Linear-out-slow-in. */
    public TableInterpolator() {
        this(LINEAR_OUT_SLOW_IN_VALUES);
    }

    @Override
    public float getInterpolation(float input) {
        if (input >= 1f) {
            return 1f;
        }
        if (input <= 0f) {
            return 0f;
        }
        int position = Math.min((int) (input * (values.length - 1)), values.length - 2);
        float weight = (input - position * stepSize) / stepSize;
        return values[position] + weight * (values[position + 1] - values[position]);
    }

    private static float[] sample(PathInterpolator curve) {
        float[] table = new float[SAMPLES];
        for (int i = 0; i < SAMPLES; i++) {
            table[i] = curve.getInterpolation(i / (float) (SAMPLES - 1));
        }
        return table;
    }
}

/*
 * Stub: the shrinker's size check; as Glide's Util.isValidDimensions, a size is valid when each
 * side is > 0 or Target.SIZE_ORIGINAL.
 */
package utils;

import com.bumptech.glide.request.target.Target;

public final class SizeUtils {
    private SizeUtils() {
    }

    public static boolean isValidSize(int width, int height) {
        return isValidDimension(width) && isValidDimension(height);
    }

    private static boolean isValidDimension(int dimen) {
        return dimen > 0 || dimen == Target.SIZE_ORIGINAL;
    }
}

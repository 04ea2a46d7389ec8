/*
 * Stub: the shrinker's disk-cache choice for the grid thumbnails; it is Glide's DiskCacheStrategy.ALL.
 */
package imageload;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class CacheMode {
    public static final DiskCacheStrategy PRESET = DiskCacheStrategy.ALL;

    private CacheMode() {
    }
}

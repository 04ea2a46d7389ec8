/*
 * Stub: the shrinker's cache-key type; it is Glide's com.bumptech.glide.load.Key.
 */
package keys;

import com.bumptech.glide.load.Key;

public interface CacheKey extends Key {
}

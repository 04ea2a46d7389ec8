/*
 * Stub: the shrinker's resource signature for Glide (as Glide's AndroidResourceSignature): a Key
 * combining the night-mode bits and the app-version key.
 */
package signature;

import com.bumptech.glide.load.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import keys.CacheKey;

public final class ResourceSignature implements Key {
    public final int nightMode;
    public final CacheKey versionKey;

    public ResourceSignature(int nightMode, CacheKey versionKey) {
        this.nightMode = nightMode;
        this.versionKey = versionKey;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        versionKey.updateDiskCacheKey(messageDigest);
        messageDigest.update(ByteBuffer.allocate(4).putInt(nightMode).array());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ResourceSignature)) {
            return false;
        }
        ResourceSignature other = (ResourceSignature) o;
        return nightMode == other.nightMode && versionKey.equals(other.versionKey);
    }

    @Override
    public int hashCode() {
        return 31 * versionKey.hashCode() + nightMode;
    }
}

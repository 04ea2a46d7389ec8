/*
 * Stub: the shrinker's app-version key for Glide's cache (as Glide's ObjectKey over the version
 * string): equal for equal versions, the version's bytes go into the disk-cache key.
 */
package signature;

import java.security.MessageDigest;

import keys.CacheKey;

public final class VersionKey implements CacheKey {
    public final String version;

    public VersionKey(String version) {
        this.version = version;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(version.getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof VersionKey && version.equals(((VersionKey) o).version);
    }

    @Override
    public int hashCode() {
        return version.hashCode();
    }

    @Override
    public String toString() {
        return "VersionKey{version=" + version + '}';
    }
}

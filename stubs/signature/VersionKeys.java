/*
 * Stub: the static per-package cache of version keys that Glide's ApplicationVersionSignature
 * keeps; the app's code fills and reads it.
 */
package signature;

import java.util.concurrent.ConcurrentHashMap;

public final class VersionKeys {
    public static final ConcurrentHashMap keysByPackage = new ConcurrentHashMap();

    private VersionKeys() {
    }
}

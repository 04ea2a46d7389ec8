/*
 * Stub: a static view map of the shrunk androidx ViewCompat that the app's code reads; nothing is
 * stored in it here.
 */
package compat;

import java.util.WeakHashMap;

public final class ViewRegistry {
    public static final WeakHashMap viewMap = new WeakHashMap();

    private ViewRegistry() {
    }
}

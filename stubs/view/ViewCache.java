/*
 * Stub: a static view map of the shrunk androidx ViewCompat that the app's code reads; nothing is
 * stored in it here.
 */
package view;

import java.util.WeakHashMap;

public final class ViewCache {
    public static final WeakHashMap cache = new WeakHashMap();

    private ViewCache() {
    }
}

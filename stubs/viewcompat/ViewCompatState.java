/*
 * Stub: a static view map of the shrunk androidx ViewCompat that the app's code reads; nothing is
 * stored in it here.
 */
package viewcompat;

import java.util.WeakHashMap;

public final class ViewCompatState {
    public static final WeakHashMap viewMap = new WeakHashMap();

    private ViewCompatState() {
    }
}

/*
 * Lazily creates one process-wide registry, whose factory field is the way to a new AppComponent.
 */
package core;

import android.content.Context;

/**
 * The application's registry; its factory creates the AppComponent.
 */
public final class ComponentRegistry {
    private static ComponentRegistry instance;

    public final ComponentFactory factory = new ComponentFactory();

    /** Returns the one registry of the application the context belongs to. */
    public static synchronized ComponentRegistry from(Context context) {
        // The method is static synchronized, so two threads cannot each create a registry.
        if (instance == null) {
            instance = new ComponentRegistry();
        }
        return instance;
    }
}

/*
 * A plain holder whose owner is set at construction and never reassigned.
 */
package holders;

/**
 * Holds the screen that owns a listener.
 */
public class ContextHolder {
    public final Object owner;

    public ContextHolder(Object owner) {
        this.owner = owner;
    }
}

/*
 * Builds a new AppComponent on every create call and keeps no state of its own.
 */
package core;

/**
 * Creates the application's component.
 */
public final class ComponentFactory {

    public final AppComponent create() {
        return new AppComponent();
    }
}

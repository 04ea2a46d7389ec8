package core;

/**
 * The application's component, made once by MyApp through ComponentRegistry.
 */
public final class AppComponent {
}

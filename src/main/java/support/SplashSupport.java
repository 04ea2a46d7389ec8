package support;

/**
 * The type of a field Splash declares; it has no members.
 */
public final class SplashSupport {
}

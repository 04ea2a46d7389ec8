/*
 * Stand-in for the ad SDK's load error (no ad service runs here): why an ad did not load.
 */
package ads;

public final class LoadError {
    public final String message;

    public LoadError(String message) {
        this.message = message;
    }
}

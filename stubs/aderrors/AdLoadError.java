/*
 * Stand-in for the ad SDK's splash-ad load error (no ad service runs here): why the ad did not load.
 */
package aderrors;

public final class AdLoadError {
    public final String message;

    public AdLoadError(String message) {
        this.message = message;
    }
}

/*
 * Stub: the shrinker's size callback; targets.ImageTargetBase hands Glide's SizeReadyCallback to
 * it.
 */
package sizing;

public interface SizeCallback {
    void onSizeReady(int width, int height);
}

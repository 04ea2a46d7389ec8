/*
 * Stand-in for the ad SDK's full-screen content callback (no ad service runs here). A shown ad
 * reports onShown, then onDismissed; onFailedToShow when it can't be shown.
 */
package ads;

public abstract class ContentCallback {
    public void onShown() {
    }

    public void onDismissed() {
    }

    public void onFailedToShow() {
    }
}

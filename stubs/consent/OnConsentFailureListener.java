/*
 * Stand-in for the consent SDK's update-failure listener (no consent service runs here).
 */
package consent;

public interface OnConsentFailureListener {
    void onConsentInfoUpdateFailure(String message);
}

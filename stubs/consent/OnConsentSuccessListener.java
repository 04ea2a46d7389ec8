/*
 * Stand-in for the consent SDK's update-success listener (no consent service runs here).
 */
package consent;

public interface OnConsentSuccessListener {
    void onConsentInfoUpdateSuccess();
}

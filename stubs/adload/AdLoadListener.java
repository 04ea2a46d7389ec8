/*
 * Stand-in for the ad SDK's splash-ad load listener (no ad service runs here): gets the loaded ad,
 * or the reason none loaded.
 */
package adload;

import aderrors.AdLoadError;

public abstract class AdLoadListener {
    public abstract void onAdLoaded(Object ad);

    public abstract void onAdFailedToLoad(AdLoadError error);
}

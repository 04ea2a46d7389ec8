/*
 * Stand-in for the ad SDK's full-screen load callback (no ad service runs here): gets the loaded
 * ad, or the reason none loaded, on the main looper.
 */
package adload;

import ads.LoadError;

public abstract class LoadCallback {
    public abstract void onLoaded(Object ad);

    public abstract void onFailed(LoadError error);
}

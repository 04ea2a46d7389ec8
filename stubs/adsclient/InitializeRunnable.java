/*
 * Stand-in for the ad SDK's off-thread initialisation (no ad service runs here): runs the same
 * initialisation as MobileAdsCore.initializeOnCallingThread on the thread that runs it.
 */
package adsclient;

import android.content.Context;

public final class InitializeRunnable implements Runnable {
    public final MobileAdsCore core;
    public final Context context;
    public final int index;

    public InitializeRunnable(MobileAdsCore core, Context context, int index) {
        this.core = core;
        this.context = context;
        this.index = index;
    }

    @Override
    public void run() {
        core.initializeOnCallingThread(context);
    }
}

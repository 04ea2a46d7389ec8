/*
 * Stand-in for the ad SDK's initialisation listener (no ad service runs here): logs that the SDK
 * finished initialising.
 */
package com.google.android.gms.internal.ads;

import adsclient.MobileAdsCore;
import adsutil.AdsLogger;

public final class InitializationListener {
    public final MobileAdsCore core;
    public final int index;

    public InitializationListener(MobileAdsCore core, int index) {
        this.core = core;
        this.index = index;
    }

    public void onInitializationComplete() {
        AdsLogger.info("Ads initialized");
    }
}

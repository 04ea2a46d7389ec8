/*
 * Stand-in for the ad SDK's flag keys (no ad service runs here): INITIALIZE_OFF_THREAD asks whether to
 * initialise off the calling thread (off by default); initialize(context) only records the context the flags would load from.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class Flag {
    public static final Flag INITIALIZE_OFF_THREAD = new Flag(false);

    public static Context context;

    public final Object defaultValue;

    public Flag(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public static void initialize(Context context) {
        Flag.context = context;
    }
}

/*
 * Stand-in for the ad SDK's flag keys (no ad service runs here): Wa asks whether to initialise off
 * the calling thread (off by default); a(context) only records the context the flags would load from.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class Q7 {
    public static final Q7 Wa = new Q7(false);

    public static Context context;

    public final Object defaultValue;

    public Q7(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public static void a(Context context) {
        Q7.context = context;
    }
}

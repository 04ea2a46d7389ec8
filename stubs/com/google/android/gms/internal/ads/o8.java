/*
 * Stand-in for the ad SDK's config switches (no ad service runs here): a (initialise on a
 * background thread) and b (on the secondary executor) are both off.
 */
package com.google.android.gms.internal.ads;

public final class o8 {
    public static final o8 a = new o8(false);
    public static final o8 b = new o8(false);

    private final Object value;

    public o8(Object value) {
        this.value = value;
    }

    public Object p() {
        return value;
    }
}

/*
 * Stand-in for the ad SDK's config switches (no ad service runs here): BACKGROUND_THREAD (initialise
 * on a background thread) and SECONDARY_EXECUTOR (on the secondary executor) are both off.
 */
package com.google.android.gms.internal.ads;

public final class ConfigSwitch {
    public static final ConfigSwitch BACKGROUND_THREAD = new ConfigSwitch(false);
    public static final ConfigSwitch SECONDARY_EXECUTOR = new ConfigSwitch(false);

    private final Object value;

    public ConfigSwitch(Object value) {
        this.value = value;
    }

    public Object value() {
        return value;
    }
}

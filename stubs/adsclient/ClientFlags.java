/*
 * Stand-in for the ad SDK's client flags (no ad service runs here): no flags are served, so each
 * flag reads its default.
 */
package adsclient;

import com.google.android.gms.internal.ads.Flag;

public final class ClientFlags {
    public static final ClientFlags instance = new ClientFlags();

    public final FlagStore store = new FlagStore();

    private ClientFlags() {
    }

    public static final class FlagStore {
        public Object get(Flag flag) {
            return flag.defaultValue;
        }
    }
}

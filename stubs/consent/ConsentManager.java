/*
 * Stand-in for the consent SDK's consent-information manager (no consent service runs here):
 * it holds the consent-info state under its lock and the requester that updates it.
 */
package consent;

import android.content.Context;

public final class ConsentManager {
    public final Object lock = new Object();
    public final Context context;
    public final ConsentRequester requester;
    /** Set by the caller (under lock) when it asks for an update; cleared when the update runs. */
    public boolean updateRequested;
    /** True once an update has run (under lock). */
    public boolean infoUpdated;

    public ConsentManager(Context context) {
        this.context = context;
        this.requester = new ConsentRequester(this);
    }
}

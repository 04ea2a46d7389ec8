/*
 * Stand-in for the consent SDK's update requester (no consent service runs here): it holds the
 * manager it updates and the background executor the update runs on.
 */
package consent;

import java.util.concurrent.Executor;

public final class ConsentRequester {
    public final ConsentManager manager;
    public final Executor executor = new BackgroundExecutor();

    public ConsentRequester(ConsentManager manager) {
        this.manager = manager;
    }
}

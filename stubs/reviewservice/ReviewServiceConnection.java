/*
 * Stand-in for Play Core's connection to the Play Store review service (no Play Store runs here):
 * a review-flow request completes at once with review data whose noOp is true.
 */
package reviewservice;

import android.content.Context;

import review.ReviewDataImpl;
import tasks.PendingTask;

public final class ReviewServiceConnection {
    /**
     * Never read in this stub; Play Core binds its review service with it.
     */
    public final Context context;

    public ReviewServiceConnection(Context context) {
        this.context = context;
    }

    public PendingTask requestReviewFlow() {
        PendingTask task = new PendingTask();
        task.setResult(new ReviewDataImpl(null, true));
        return task;
    }
}

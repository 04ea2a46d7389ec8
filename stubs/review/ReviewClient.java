/*
 * Stand-in for Play Core's review manager (no Play Store runs here): holds a main-looper handler
 * and asks its service connection for the review flow.
 */
package review;

import android.os.Handler;
import android.os.Looper;

import handlers.HandlerHolder;
import reviewservice.ReviewServiceConnection;
import tasks.PendingTask;

public final class ReviewClient extends HandlerHolder {
    public final ReviewServiceConnection connection;

    public ReviewClient(ReviewServiceConnection connection) {
        super(new Handler(Looper.getMainLooper()));
        this.connection = connection;
    }

    public PendingTask requestReviewFlow() {
        return connection.requestReviewFlow();
    }
}

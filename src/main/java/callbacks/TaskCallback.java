/*
 * A single class serves as both task listener kinds, and index decides which callback does
 * anything. Only 3 reacts to completion and only 4 reacts to failure, so each instance logs at
 * most one kind of event.
 */
package callbacks;

import android.util.Log;

import playtasks.FailureListener;
import playtasks.PlayTask;
import playtasks.TaskListener;

/**
 * Play-task listener that logs the review outcome: index 3 is added as a complete listener,
 * index 4 as a failure listener.
 */
public final class TaskCallback implements TaskListener, FailureListener {

    private static final String TAG = "ReviewTask";

    public final int index;

    public TaskCallback(int index) {
        this.index = index;
    }

    @Override
    public void onComplete(PlayTask task) {
        // A complete listener built with any index other than 3 returns here without logging.
        if (index != 3) {
            return;
        }
        if (task.isSuccessful()) {
            Log.i(TAG, "Review task completed");
        } else {
            Log.w(TAG, "Review task failed", task.getException());
        }
    }

    @Override
    public void onFailure(Exception exception) {
        if (index == 4) {
            Log.w(TAG, "Review flow failed", exception);
        }
    }
}

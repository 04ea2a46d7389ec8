/*
 * Stand-in for Play Core's review-flow result receiver (no Play Store runs here): when the review
 * dialog reports back, it completes the source's task with a null result.
 */
package review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import playtasks.TaskSource;

public final class ReviewResultReceiver extends ResultReceiver {
    public final TaskSource completer;

    public ReviewResultReceiver(Handler handler, TaskSource completer) {
        super(handler);
        this.completer = completer;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        completer.task.setResult(null);
    }
}

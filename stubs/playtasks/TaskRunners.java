/*
 * Stand-in for Play Core's task executors (no Play Store runs here): DEFAULT runs each listener on
 * the main looper.
 */
package playtasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskRunners {
    public static final Executor DEFAULT = command -> new Handler(Looper.getMainLooper()).post(command);

    private TaskRunners() {
    }
}

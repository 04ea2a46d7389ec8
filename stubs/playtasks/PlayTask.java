/*
 * Stand-in for Play Core's task (no Play Store runs here): a completable task. It completes once,
 * with a result or an exception. Listeners added before completion run when it completes; those
 * added after run at once; each on the runner it was added with.
 */
package playtasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class PlayTask {
    private final Object lock = new Object();
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public Object getResult() {
        synchronized (lock) {
            if (!complete) throw new IllegalStateException("Task is not yet complete");
            // In this stub a failed task throws a plain RuntimeException wrapping its exception;
            // Play Core throws RuntimeExecutionException, which is a RuntimeException subclass.
            if (exception != null) throw new RuntimeException(exception);
            return result;
        }
    }

    public void setResult(Object result) {
        complete(result, null);
    }

    public void setException(Exception exception) {
        complete(null, exception);
    }

    public void addOnCompleteListener(TaskListener listener) {
        addListener(TaskRunners.DEFAULT, listener);
    }

    public void addListener(Executor runner, TaskListener listener) {
        dispatch(runner, () -> listener.onComplete(this));
    }

    /** Adds a failure listener on the default runner; it runs only if the task fails. */
    public void addDefaultListener(FailureListener listener) {
        dispatch(TaskRunners.DEFAULT, () -> {
            if (!isSuccessful()) listener.onFailure(getException());
        });
    }

    private void dispatch(Executor runner, Runnable call) {
        synchronized (lock) {
            if (!complete) {
                pending.add(() -> runner.execute(call));
                return;
            }
        }
        runner.execute(call);
    }

    private void complete(Object result, Exception exception) {
        List<Runnable> waiting;
        synchronized (lock) {
            if (complete) throw new IllegalStateException("Task is already complete");
            this.complete = true;
            this.result = result;
            this.exception = exception;
            waiting = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable r : waiting) r.run();
    }
}

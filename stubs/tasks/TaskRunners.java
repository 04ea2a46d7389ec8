/*
 * Stand-in for Play Core's task executors under the name the settings screen uses (no Play Store
 * runs here): DEFAULT is playtasks.TaskRunners.DEFAULT (the main looper).
 */
package tasks;

import java.util.concurrent.Executor;

public final class TaskRunners {
    public static final Executor DEFAULT = playtasks.TaskRunners.DEFAULT;

    private TaskRunners() {
    }
}

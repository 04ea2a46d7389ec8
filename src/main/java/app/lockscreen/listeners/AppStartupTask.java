/*
 * Wraps an AppRunnable so it can be stored and run later; runTask simply calls the wrapped
 * runnable's run method.
 */
package app.lockscreen.listeners;

import tasks.AppRunnable;

public final class AppStartupTask {

    public final AppRunnable task;

    public AppStartupTask(AppRunnable task) {
        this.task = task;
    }

    public final void runTask() {
        task.run();
    }
}

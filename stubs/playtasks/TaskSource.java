/*
 * Stand-in for Play Core's task completion source (no Play Store runs here): holds the task its
 * owner completes.
 */
package playtasks;

public final class TaskSource {
    public final PlayTask task = new PlayTask();
}

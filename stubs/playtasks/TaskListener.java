/*
 * Stand-in for Play Core's task complete listener (no Play Store runs here).
 */
package playtasks;

public interface TaskListener {
    void onComplete(PlayTask task);
}

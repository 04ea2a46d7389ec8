/*
 * Stand-in for Play Core's task failure listener (no Play Store runs here): runs only when the
 * task fails.
 */
package playtasks;

public interface FailureListener {
    void onFailure(Exception exception);
}

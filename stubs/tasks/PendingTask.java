/*
 * Stand-in for the task the Play review client hands out (no Play Store runs here): a
 * playtasks.PlayTask under the name the settings screen uses.
 */
package tasks;

public final class PendingTask extends playtasks.PlayTask {
}

/*
 * Stand-in for Play Core's review info (no Play Store runs here): the result of requestReviewFlow().
 */
package review;

public abstract class ReviewData {
}

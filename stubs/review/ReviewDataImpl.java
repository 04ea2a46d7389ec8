/*
 * Stand-in for Play Core's review info implementation (no Play Store runs here): the intent that
 * would show the review dialog, and noOp, set when there is no dialog to show.
 */
package review;

import android.app.PendingIntent;

public final class ReviewDataImpl extends ReviewData {
    public final PendingIntent confirmationIntent;
    public final boolean noOp;

    public ReviewDataImpl(PendingIntent confirmationIntent, boolean noOp) {
        this.confirmationIntent = confirmationIntent;
        this.noOp = noOp;
    }
}

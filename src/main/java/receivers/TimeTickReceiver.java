/*
 * Holds the two clock views and, on each ACTION_TIME_TICK, builds a throwaway ClockUpdater over
 * them. Broadcasts with any other action are ignored.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import core.ClockUpdater;

/**
 * Repaints a lock screen's clock on every minute tick.
 */
public final class TimeTickReceiver extends BroadcastReceiver {
    public final TextView timeView;
    public final TextView dateView;

    public TimeTickReceiver(TextView timeView, TextView dateView) {
        this.timeView = timeView;
        this.dateView = dateView;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
            // A new updater is made on every tick, so nothing is carried over from one minute to
            // the next.
            new ClockUpdater(timeView, dateView, 14, false).update();
        }
    }
}

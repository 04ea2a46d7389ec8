/*
 * Reads the clock once per update into a single Date, so the time and date views always show the
 * same instant. The 12- or 24-hour pattern is chosen from the device setting on every call, so a
 * change to that setting shows at the next update.
 */
package core;

import android.text.format.DateFormat;
import android.widget.TextView;

import java.util.Date;

/**
 * Writes the current time (12 or 24 hours, as the device is set) and date into two views. Both
 * callers pass 14 and false as the trailing values; they are kept as given.
 */
public final class ClockUpdater {
    public final TextView timeView;
    public final TextView dateView;
    public final int value;
    public final boolean flag;

    public ClockUpdater(TextView timeView, TextView dateView, int value, boolean flag) {
        this.timeView = timeView;
        this.dateView = dateView;
        this.value = value;
        this.flag = flag;
    }

    public final void update() {
        Date now = new Date();
        boolean is24Hour = DateFormat.is24HourFormat(timeView.getContext());
        // For 14:05 this writes "14:05" when 24-hour format is on and "2:05" otherwise. The h
        // pattern has no leading zero, and no AM/PM marker is added.
        timeView.setText(DateFormat.format(is24Hour ? "HH:mm" : "h:mm", now));
        // The date pattern spells out the day and the month and omits the year.
        dateView.setText(DateFormat.format("EEEE, MMMM d", now));
    }
}

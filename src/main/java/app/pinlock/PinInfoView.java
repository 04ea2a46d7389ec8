/*
 * Second page of the PIN lock pager: it holds the title, subtitle and clock views that the adapter
 * fills in, and it unregisters its time-tick receiver when it leaves the window.
 */
package app.pinlock;

import receivers.TimeTickReceiver;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylalix.skull.lockscreen.PinLockScreenActivity;

public final class PinInfoView extends RelativeLayout {
    public PinLockScreenActivity activity;
    public TimeTickReceiver receiver;
    public TextView subtitleView;
    public TextView titleView;

    public PinInfoView(Context context) {
        super(context);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // unregisterReceiver throws when the receiver is not registered, and the field is never
        // cleared afterwards, so a repeated detach ends in the catch below.
        try {
            TimeTickReceiver infoReceiver = this.receiver;
            if (infoReceiver != null) {
                getContext().unregisterReceiver(infoReceiver);
            }
        } catch (Exception ignored) {
            // the receiver may not be registered any more
        }
    }
}

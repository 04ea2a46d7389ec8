package app.pinlock;

import receiver.InfoReceiver;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylalix.skull.lockscreen.PinLockScreenActivity;

public final class PinInfoView extends RelativeLayout {
    public PinLockScreenActivity activity;
    public InfoReceiver receiver;
    public TextView subtitleView;
    public TextView titleView;

    public PinInfoView(Context context) {
        super(context);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            InfoReceiver infoReceiver = this.receiver;
            if (infoReceiver != null) {
                getContext().unregisterReceiver(infoReceiver);
            }
        } catch (Exception ignored) {
            // the receiver may not be registered any more
        }
    }
}

/*
 * Stand-in for the ad SDK's banner (no ad service runs here): a plain empty view whose load does
 * nothing.
 */
package ads;

import android.content.Context;

public final class BannerView extends BannerAdView {
    public BannerView(Context context) {
        super(context);
    }
}

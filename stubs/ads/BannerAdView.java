/*
 * Stand-in for the ad SDK's banner ad view type (no ad service runs here): see BaseBannerView.
 */
package ads;

import android.content.Context;

public abstract class BannerAdView extends BaseBannerView {
    protected BannerAdView(Context context) {
        super(context);
    }
}

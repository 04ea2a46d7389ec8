/*
 * Stand-in for the ad SDK's banner view base (no ad service runs here): it keeps the ad unit id
 * and size it is given; load does nothing, so the view stays empty.
 */
package ads;

import android.content.Context;

public abstract class BaseBannerView extends AdViewBase {
    public String adUnitId;
    public BannerSize adSize;

    protected BaseBannerView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(BannerSize adSize) {
        this.adSize = adSize;
    }

    public void load(AdRequestData request) {
    }
}

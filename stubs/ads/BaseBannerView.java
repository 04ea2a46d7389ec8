/*
 * Stand-in for the ad SDK's banner view base (no ad service runs here): it keeps the ad unit id
 * and size it is given, and measures to that size (width x height in dp, nothing while it has
 * none), as a real banner does; load does nothing, so the view stays empty.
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

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = adSize == null ? 0 : Math.round(adSize.width * density);
        int height = adSize == null ? 0 : Math.round(adSize.height * density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }
}

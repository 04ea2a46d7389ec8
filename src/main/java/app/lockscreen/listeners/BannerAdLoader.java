/*
 * Builds a standard-size banner ad inside the settings screen's container layout and starts
 * loading it. The runnable has two phases chosen by index. Phase 0 only posts a phase-1 instance
 * to the activity's UI thread, so phase 0 may be run from any thread. Phase 1 creates the banner
 * view, keeps it in the activity's loader field, places it in the container and issues the load
 * request.
 */
package app.lockscreen.listeners;

import com.cylalix.skull.lockscreen.LockSettingPreference;

import adrequest.RequestBuilder;

public final class BannerAdLoader implements Runnable {

    public final int index;
    public final LockSettingPreference activity;

    public BannerAdLoader(LockSettingPreference activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void run() {
        LockSettingPreference activity = this.activity;
        switch (index) {
            case 0:
                activity.runOnUiThread(new BannerAdLoader(activity, 1));
                return;
            default:
                ads.BannerView adView = new ads.BannerView(activity);
                activity.loader = adView;
                adView.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
                activity.loader.setAdSize(ads.BannerSize.STANDARD);
                // Clearing the container first leaves the new banner as its only child when this
                // phase runs again.
                activity.containerLayout.removeAllViews();
                activity.containerLayout.addView(activity.loader);
                RequestBuilder builder = new RequestBuilder();
                ads.AdRequestData adRequest = new ads.AdRequestData(builder);
                activity.loader.load(adRequest);
                return;
        }
    }
}

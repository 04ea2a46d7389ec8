/*
 * Two-page pager for the PIN lock screen. Page 0 is a PinPadView wired to the given listener, and
 * page 1 is a PinInfoView whose title, subtitle and clock are set up here. Both views are built
 * once in the constructor and kept in pages, so paging away and back reuses the same instances,
 * together with any digits already typed.
 */
package app.pinlock;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.cylalix.skull.lockscreen.PinLockScreenActivity;
import com.cylalix.skull.lockscreen.R;
import com.cylalix.skull.lockscreen.pageradapter.Slide;

import support.PinListener;

import java.util.ArrayList;

public final class PinPagerAdapter extends PagerAdapter {
    public final PinInfoView infoView;
    public final ArrayList<View> pages;

    public PinPagerAdapter(PinLockScreenActivity activity, PinListener listener) {
        PinInfoView pinInfoView = new PinInfoView(activity);
        infoView = pinInfoView;
        pinInfoView.activity = activity;
        pinInfoView.addView((RelativeLayout) View.inflate(pinInfoView.getContext(), R.layout.pin_info_view, null));
        Typeface createFromAsset = Typeface.createFromAsset(activity.getAssets(), "HelveticaNeue-Thin.otf");
        pinInfoView.titleView = (TextView) pinInfoView.findViewById(R.id.info_title);
        pinInfoView.subtitleView = (TextView) pinInfoView.findViewById(R.id.subtitle);
        Slide slide = (Slide) pinInfoView.findViewById(R.id.clock);
        slide.setText(activity.getString(R.string.timer_format));
        slide.setTextColor(Color.WHITE);
        slide.setTextSize(20);
        pinInfoView.titleView.setTypeface(createFromAsset);
        this.pages = new ArrayList<>();
        PinPadView pinPadView = new PinPadView(activity);
        // The pad's fields are set before initViews because initViews reads host for its assets.
        pinPadView.enteredCount = 0;
        pinPadView.stage = 0;
        // Kind 0 makes the delayed action a reset of this pad.
        pinPadView.hideRunnable = new ActionRunnable(pinPadView, 0);
        pinPadView.host = activity;
        pinPadView.listener = listener;
        pinPadView.initViews();
        this.pages.add(pinPadView);
        this.pages.add(pinInfoView);
    }

    @Override
    public final int getCount() {
        return this.pages.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the page view itself as the key, so matching is by identity.
        return view == obj;
    }

    @Override
    public final View instantiateItem(ViewGroup viewPager, int position) {
        View view = this.pages.get(position);
        viewPager.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup viewPager, int position, Object obj) {
        // Only detaches the view, which stays in pages for the next instantiateItem; both pages
        // are RelativeLayout subclasses, so the cast holds.
        viewPager.removeView((RelativeLayout) obj);
    }
}

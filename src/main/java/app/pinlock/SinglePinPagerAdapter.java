/*
 * Single-page pager holding one PinPadView for SetPinCodeActivity. The pad is set up like the lock
 * screen's but gets no PinListener, so when Constant.enabled is set, a matching PIN triggers
 * nothing beyond the comparison.
 */
package app.pinlock;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.cylalix.skull.lockscreen.SetPinCodeActivity;

import java.util.ArrayList;

public final class SinglePinPagerAdapter extends PagerAdapter {
    public final ArrayList<View> pages;

    public SinglePinPagerAdapter(SetPinCodeActivity activity) {
        ArrayList<View> arrayList = new ArrayList<>();
        this.pages = arrayList;
        PinPadView pinPadView = new PinPadView(activity);
        pinPadView.enteredCount = 0;
        pinPadView.stage = 0;
        pinPadView.hideRunnable = new ActionRunnable(pinPadView, 0);
        pinPadView.host = activity;
        // host is assigned before this call because initViews reads it.
        pinPadView.initViews();
        arrayList.add(pinPadView);
    }

    @Override
    public final int getCount() {
        return this.pages.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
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
        // Detaches the view but keeps it in pages, so the same pad comes back with its state when
        // it is instantiated again.
        viewPager.removeView((RelativeLayout) obj);
    }
}

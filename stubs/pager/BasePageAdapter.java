/*
 * Stub: the shrinker's pager adapter base; it extends androidx's PagerAdapter and hands its
 * instantiateItem/destroyItem calls to the ViewPager forms the app's adapters implement.
 */
package pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public abstract class BasePageAdapter extends PagerAdapter {
    public abstract View instantiateItem(ViewPager viewPager, int position);

    public abstract void destroyItem(ViewPager viewPager, Object obj);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return instantiateItem((ViewPager) container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        destroyItem((ViewPager) container, obj);
    }
}

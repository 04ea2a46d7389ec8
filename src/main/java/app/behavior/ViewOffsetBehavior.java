package app.behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.datepicker.m_2;

import coordinator.LayoutBehavior;

public abstract class ViewOffsetBehavior extends LayoutBehavior {

    public m_2 viewOffsetHelper;
    @Override
    public boolean onLayoutChild(final CoordinatorLayout parent,final View child, final int layoutDirection) {
        layoutChild(parent, child, layoutDirection);
        if (viewOffsetHelper == null) {
            viewOffsetHelper = new m_2 (child);
        }
        // Remember the laid-out position, then restore the offsets relative to it
        m_2 viewOffsetHelper = this.viewOffsetHelper;
        View v = viewOffsetHelper.l;
        viewOffsetHelper.m = v.getTop();
        viewOffsetHelper.n = v.getLeft();
        viewOffsetHelper = this.viewOffsetHelper;
        View v2 = viewOffsetHelper.l;
        int dy = 0 - (v2.getTop() - viewOffsetHelper.m);
        v2.offsetTopAndBottom(dy);
        int dx = 0 - (v2.getLeft() - viewOffsetHelper.n);
        v2.offsetLeftAndRight(dx);
        return true;
    }
    public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }
}

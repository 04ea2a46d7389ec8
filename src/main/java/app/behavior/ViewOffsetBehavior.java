/*
 * CoordinatorLayout behavior that lets the parent lay the child out, then records the child's
 * laid-out top and left in a ViewOffsetHelper and shifts the view by the gap between its current
 * position and that record. Subclasses can override layoutChild to place the child themselves, and
 * onLayoutChild always reports the layout as handled.
 */
package app.behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.ViewOffsetHelper;

public abstract class ViewOffsetBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * Created on the first layout pass for the child of that pass, then reused by every later
     * pass.
     */
    public ViewOffsetHelper viewOffsetHelper;
    @Override
    public boolean onLayoutChild(final CoordinatorLayout parent,final View child, final int layoutDirection) {
        // Layout has to run first so that the top and left read below are the new positions.
        layoutChild(parent, child, layoutDirection);
        if (viewOffsetHelper == null) {
            viewOffsetHelper = new ViewOffsetHelper(child);
        }
        // Remember the laid-out position, then restore the offsets relative to it
        ViewOffsetHelper viewOffsetHelper = this.viewOffsetHelper;
        View v = viewOffsetHelper.view;
        viewOffsetHelper.layoutTop = v.getTop();
        viewOffsetHelper.layoutLeft = v.getLeft();
        viewOffsetHelper = this.viewOffsetHelper;
        View v2 = viewOffsetHelper.view;
        int dy = 0 - (v2.getTop() - viewOffsetHelper.layoutTop);
        v2.offsetTopAndBottom(dy);
        int dx = 0 - (v2.getLeft() - viewOffsetHelper.layoutLeft);
        v2.offsetLeftAndRight(dx);
        return true;
    }
    public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }
}

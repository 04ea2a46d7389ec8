/*
 * Stub: the view-offset holder of ViewOffsetBehavior (Material's own ViewOffsetHelper is not
 * public): the view and the top and left it was laid out at.
 */
package com.google.android.material.appbar;

import android.view.View;

public final class ViewOffsetHelper {
    public final View view;
    /**
     * Both fields stay 0 until a caller sets them; Material's helper fills them from the view in
     * onViewLayout.
     */
    public int layoutTop;
    public int layoutLeft;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }
}

/*
 * Stub: the shrinker's view-offset holder (Material's own ViewOffsetHelper is not public): the
 * view and the top and left it was laid out at.
 */
package com.google.android.material.datepicker;

import android.view.View;

public final class m_2 {
    public final View l;
    public int m;
    public int n;

    public m_2(View view) {
        this.l = view;
    }
}

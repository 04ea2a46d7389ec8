/*
 * Checks that ViewOffsetBehavior lays a child out at its margins, and that a later layout pass
 * puts the child back there, undoing offsets applied directly to the view.
 */
package app.behavior;

import static org.junit.Assert.*;

import android.view.View;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewOffsetBehaviorTest {

    /**
     * Measures and lays out the parent as an exact 400 by 400 square, so the child's position
     * comes only from its margins and size.
     */
    private static void layout(CoordinatorLayout parent) {
        int spec = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        parent.measure(spec, spec);
        parent.layout(0, 0, 400, 400);
    }

    @Test
    public void childKeepsItsLaidOutPosition() {
        CoordinatorLayout parent = new CoordinatorLayout(RuntimeEnvironment.getApplication());
        View child = new View(parent.getContext());
        CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(100, 50);
        lp.leftMargin = 10;
        lp.topMargin = 30;
        ViewOffsetBehavior behavior = new ViewOffsetBehavior() {};
        lp.setBehavior(behavior);
        parent.addView(child, lp);

        layout(parent);
        assertNotNull(behavior.viewOffsetHelper);
        // Margins of 10 and 30 with a size of 100 by 50 give left 10, top 30, right 110 and bottom
        // 80.
        assertEquals(10, child.getLeft());
        assertEquals(30, child.getTop());
        assertEquals(110, child.getRight());
        assertEquals(80, child.getBottom());

        // Moves the view 25 down and 7 left without going through the behaviour. Since no offset
        // was set on the behaviour, the next layout must bring back 10, 30 and 80.
        child.offsetTopAndBottom(25);
        child.offsetLeftAndRight(-7);
        child.requestLayout();
        layout(parent);
        assertEquals(10, child.getLeft());
        assertEquals(30, child.getTop());
        assertEquals(80, child.getBottom());
    }
}

/*
 * Stub: the shrinker's behavior base; it is androidx's CoordinatorLayout.Behavior (raw, as the
 * app's ViewOffsetBehavior uses it).
 */
package coordinator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class LayoutBehavior extends CoordinatorLayout.Behavior {
}

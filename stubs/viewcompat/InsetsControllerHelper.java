/*
 * Stub: the shrinker's out-of-line call on the framework's WindowInsetsController (API 30): system
 * bars hidden later come back transiently with a swipe.
 */
package viewcompat;

import android.view.WindowInsetsController;

public final class InsetsControllerHelper {
    private InsetsControllerHelper() {
    }

    public static void configureBehavior(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}

/*
 * Stand-in for the ad SDK's base ad view (no ad service runs here): a plain empty View; the
 * lifecycle calls have nothing to release, pause or resume.
 */
package ads;

import android.content.Context;
import android.view.View;

public abstract class AdViewBase extends View {
    protected AdViewBase(Context context) {
        super(context);
    }

    public void destroy() {
    }

    public void pause() {
    }

    public void resume() {
    }
}

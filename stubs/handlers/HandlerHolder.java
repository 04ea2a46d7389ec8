/*
 * Stand-in for the Play review client's base that holds its handler (no Play Store runs here).
 */
package handlers;

import android.os.Handler;

public class HandlerHolder {
    public final Handler handler;

    public HandlerHolder(Handler handler) {
        this.handler = handler;
    }
}

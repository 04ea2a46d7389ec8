/*
 * Stand-in for the ad SDK's client holder (no ad service runs here): holds the screen helper.
 */
package adclient;

import adutil.ScreenUtil;

public final class ClientHolder {
    public static final ScreenUtil screenUtil = new ScreenUtil();

    private ClientHolder() {
    }
}

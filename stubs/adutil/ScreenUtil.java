/*
 * Stand-in for the ad SDK's screen helper (no ad service runs here): the app reads it and does
 * not use it.
 */
package adutil;

public final class ScreenUtil {
}

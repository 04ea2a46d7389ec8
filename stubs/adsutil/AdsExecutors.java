/*
 * Stand-in for the ad SDK's executors (no ad service runs here): two thread pools whose idle
 * threads end after a minute.
 */
package adsutil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AdsExecutors {
    public static final ExecutorService background = Executors.newCachedThreadPool();
    public static final ExecutorService secondary = Executors.newCachedThreadPool();

    private AdsExecutors() {
    }
}

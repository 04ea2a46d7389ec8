/*
 * A flag that starts false. StartStopObserver sets it at start and clears it at stop.
 */
package support;

/**
 * Whether its owner is between start and stop.
 */
public class StateHolder {
    public boolean started;
}

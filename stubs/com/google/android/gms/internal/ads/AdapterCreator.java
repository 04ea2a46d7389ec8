/*
 * Stand-in for the ad SDK's mediation adapter creator (no ad service runs here): there are no
 * adapters to create.
 */
package com.google.android.gms.internal.ads;

public final class AdapterCreator {
}

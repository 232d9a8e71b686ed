/*
 * Stand-in for Play services' LocationRequest: priority, intervals and the smallest
 * displacement of a request for updates.
 */
package com.google.android.gms.location;

/**
 * Setters accept any value, unlike Play services, which throws IllegalArgumentException on
 * negative or unknown values.
 */
public class LocationRequest {
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    public int priority;
    public long interval;
    public long fastestInterval;
    public float smallestDisplacement;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setSmallestDisplacement(float meters) {
        smallestDisplacement = meters;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }
}

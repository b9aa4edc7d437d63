// Stand-in for Play services location's LocationRequest: how often and how precisely updates are wanted.
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;
    public static final int PRIORITY_LOW_POWER = 104;
    public static final int PRIORITY_NO_POWER = 105;

    private long interval = 3_600_000L;
    private long fastestInterval = 600_000L;
    private long maxWaitTime;
    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;
    private float smallestDisplacement;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public long getInterval() { return interval; }
    /**
     * Setters return nothing and accept any value, whereas Play services' setters return the
     * request for chaining and reject invalid values.
     */
    public void setInterval(long millis) { interval = millis; }
    public long getFastestInterval() { return fastestInterval; }
    public void setFastestInterval(long millis) { fastestInterval = millis; }
    public long getMaxWaitTime() { return maxWaitTime; }
    public void setMaxWaitTime(long millis) { maxWaitTime = millis; }
    public int getPriority() { return priority; }
    public void setPriority(int value) { priority = value; }
    public float getSmallestDisplacement() { return smallestDisplacement; }
    public void setSmallestDisplacement(float meters) { smallestDisplacement = meters; }
}

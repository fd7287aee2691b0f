// Replacement of the AMap location SDK (com.amap.api:location, served, but it needs AMap's servers and a device): the fix comes from Android's location service, the address from the place list of the search replacement; only the members this app calls.
package com.amap.api.location;

/** How an AMapLocationClient locates: the mode (high accuracy: GPS and network) and the interval between attempts (ms). */
public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    private long interval = 2000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    long getInterval() {
        return interval;
    }
}

// Replacement of the AMap search SDK (com.amap.api:search, served, but it needs AMap's servers): POI search over a small place list kept here; only the members this app calls.
package com.amap.api.services.core;

/** A latitude/longitude pair in degrees. */
public class LatLonPoint {

    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}

// Replacement of the AMap location SDK (com.amap.api:location, served, but it needs AMap's servers and a device): the fix comes from Android's location service, the address from the place list of the search replacement; only the members this app calls.
package com.amap.api.location;

/** Receives each fix, or a failure (errorCode other than 0), of an AMapLocationClient. */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}

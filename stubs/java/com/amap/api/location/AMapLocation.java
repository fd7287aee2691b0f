// Replacement of the AMap location SDK (com.amap.api:location, served, but it needs AMap's servers and a device): the fix comes from Android's location service, the address from the place list of the search replacement; only the members this app calls.
package com.amap.api.location;

import android.location.Location;

/**
 * A fix with its address (province, city and the nearest named place as aoiName); errorCode 0 means a fix, else
 * the AMap error code (12 no location permission, 13 no location source available).
 */
public class AMapLocation extends Location {

    private int errorCode;
    private String province = "";
    private String city = "";
    private String aoiName = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAoiName() {
        return aoiName;
    }

    public void setAoiName(String aoiName) {
        this.aoiName = aoiName;
    }
}

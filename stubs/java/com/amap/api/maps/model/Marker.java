// Stand-in for the AMap 3D map view (com.amap.api:3dmap; native renderer, not rebuilt): only the members this app calls, written from its callers.
package com.amap.api.maps.model;

/** A marker on the map, made by AMap.addMarker from its MarkerOptions. */
public final class Marker {

    private final MarkerOptions options;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    /** Opens the marker's info window (title and snippet). */
    public void showInfoWindow() {
        infoWindowShown = true;
    }
}

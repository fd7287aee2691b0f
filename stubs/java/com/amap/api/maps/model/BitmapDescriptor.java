// Stand-in for the AMap 3D map view (com.amap.api:3dmap; native renderer, not rebuilt): only the members this app calls, written from its callers.
package com.amap.api.maps.model;

/** A marker icon; here only the hue of a default marker pin. */
public final class BitmapDescriptor {

    private final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }

    public float getHue() {
        return hue;
    }
}

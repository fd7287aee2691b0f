// Replacement of the AMap search SDK (com.amap.api:search, served, but it needs AMap's servers): POI search over a small place list kept here; only the members this app calls.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

/** One page of a search's places. */
public final class PoiResult {

    private final ArrayList<PoiItem> pois;
    PoiResult(ArrayList<PoiItem> pois) {
        this.pois = pois;
    }

    public final ArrayList<PoiItem> getPois() {
        return pois;
    }
}

/* Stand-in for the AMap web services (map data that can't be had here): answers through its listener from its input alone. */
package com.amap.api.services.core;

/** A place found by a search. */
public class PoiItem {
    private final LatLonPoint latLonPoint;

    public PoiItem(LatLonPoint latLonPoint) {
        this.latLonPoint = latLonPoint;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}

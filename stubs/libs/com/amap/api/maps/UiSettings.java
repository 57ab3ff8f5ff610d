/* Stand-in for the AMap map SDK (a map renderer that can't be had here): keeps what the app sets; draws no map. */
package com.amap.api.maps;

/** The map's controls. */
public class UiSettings {
    private boolean myLocationButtonEnabled = true;

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}

/* Stand-in for the AMap map SDK (a map renderer that can't be had here): keeps what the app sets; draws no map. */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A plain view holding one AMap; its lifecycle calls keep the map's state. */
public class MapView extends FrameLayout {
    private final AMap map = new AMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("amap.latitude")) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new com.amap.api.maps.model.LatLng(
                    savedInstanceState.getDouble("amap.latitude"), savedInstanceState.getDouble("amap.longitude")),
                    savedInstanceState.getFloat("amap.zoom")));
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear(false);
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putDouble("amap.latitude", map.getCameraPosition().target.latitude);
        outState.putDouble("amap.longitude", map.getCameraPosition().target.longitude);
        outState.putFloat("amap.zoom", map.getCameraPosition().zoom);
    }
}

/*
 * Stand-in for the AMap geocoding service, which can't be had here. Without map data it answers
 * from the query alone: a point's address is its coordinates written out, and a place name is
 * found only when it is itself a "latitude,longitude" pair. Answers come on the main thread with
 * code 1000, as the service's do.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GeocodeSearch {
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        // Radius and coordinate type go unused here, unlike AMap, which searches within the radius
        // and reads the point in that coordinate system.
        String address = String.format(Locale.CHINA, "北纬%.6f 东经%.6f", query.point.getLatitude(), query.point.getLongitude());
        RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(address));
        handler.post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(result, 1000);
            }
        });
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        List<GeocodeAddress> found = new ArrayList<>();
        String[] parts = query.locationName.split(",");
        try {
            found.add(new GeocodeAddress(new LatLonPoint(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()))));
        } catch (RuntimeException notCoordinates) {
            // no map data to look a name up in
        }
        GeocodeResult result = new GeocodeResult(found);
        handler.post(() -> {
            if (listener != null) {
                listener.onGeocodeSearched(result, 1000);
            }
        });
    }
}

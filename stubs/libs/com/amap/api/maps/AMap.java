/* Stand-in for the AMap map SDK (a map renderer that can't be had here): keeps what the app sets; draws no map. */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MultiPointItem;
import com.amap.api.maps.model.MultiPointOverlay;
import com.amap.api.maps.model.MultiPointOverlayOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

/** The map's state: camera, markers, overlays, my-location settings and listeners. */
public class AMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinish(CameraPosition cameraPosition);
    }

    public interface OnMultiPointClickListener {
        boolean onPointClick(MultiPointItem multiPointItem);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final UiSettings uiSettings = new UiSettings();
    private final List<MarkerOptions> markers = new ArrayList<>();
    private final List<MultiPointOverlay> overlays = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 10, 0, 0);
    private OnCameraChangeListener onCameraChangeListener;
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /**
     * The listener is dropped, so no map click reaches the app here; the AMap SDK calls it on each
     * tap of the map.
     */
    public void setOnMapClickListener(OnMapClickListener listener) {
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    public void setOnMultiPointClickListener(OnMultiPointClickListener listener) {
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.apply(cameraPosition);
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(cameraPosition);
            onCameraChangeListener.onCameraChangeFinish(cameraPosition);
        }
    }

    /** Moves at once (nothing is drawn to animate), then tells the callback it finished. */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /**
     * Returns nothing and stores the options themselves, whereas the AMap SDK returns the Marker
     * it adds.
     */
    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    /** The markers on the map. */
    public List<MarkerOptions> getMapScreenMarkers() {
        // Lists every marker added since the last clear, whatever the camera shows; the AMap SDK
        // lists only on-screen Marker objects.
        return new ArrayList<>(markers);
    }

    public MultiPointOverlay addMultiPointOverlay(MultiPointOverlayOptions options) {
        MultiPointOverlay overlay = new MultiPointOverlay(options);
        overlays.add(overlay);
        return overlay;
    }

    /** Removes markers and overlays; the my-location layer stays when asked to. */
    public void clear(boolean isKeepMyLocationOverlay) {
        markers.clear();
        overlays.clear();
        if (!isKeepMyLocationOverlay) {
            myLocationEnabled = false;
        }
    }
}

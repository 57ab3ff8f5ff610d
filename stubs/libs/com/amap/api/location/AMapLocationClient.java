/*
 * Stand-in for the AMap location SDK. The device's position is the setting "amap.location"
 * ("latitude,longitude", a system property); startLocation reports it to the listener on the main
 * thread as the real client would, or error 12 when the setting is absent. Unless the option asks
 * for one fix, it reports again every two seconds until stopLocation.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    /**
     * Fixed here; the real client takes its interval from the option, two seconds by default.
     */
    private static final long INTERVAL_MS = 2000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        handler.post(this::report);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void report() {
        if (!started || listener == null) {
            return;
        }
        String setting = System.getProperty("amap.location", "");
        String[] parts = setting.split(",");
        AMapLocation location;
        try {
            location = new AMapLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()), 0, "success");
        } catch (RuntimeException e) {
            location = new AMapLocation(0, 0, 12, "no location: set amap.location");
        }
        listener.onLocationChanged(location);
        if (!option.isOnceLocation()) {
            handler.postDelayed(this::report, INTERVAL_MS);
        }
    }
}

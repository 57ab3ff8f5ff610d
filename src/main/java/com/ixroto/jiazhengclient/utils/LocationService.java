/*
 * A started service that cannot be bound. onCreate builds a continuous, high-accuracy location
 * client with this class as its listener, and onDestroy releases it. Each good fix sends two
 * separate requests on the IO scheduler: the position upload and a request asking whether to go
 * on.
 */
package com.ixroto.jiazhengclient.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.base.BaseObserver;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.bean.SfscBean;
import com.ixroto.jiazhengclient.http.RetrofitUtils;

import java.util.HashMap;

import io.reactivex.schedulers.Schedulers;

/**
 * Reports the service worker's position while an order is being served: each location fix is
 * sent with saveJwd, and when getSfscwz no longer asks for it ("1") the service stops itself.
 */
public class LocationService extends Service implements AMapLocationListener {
    private AMapLocationClient mLocationClient;

    @Override
    public void onCreate() {
        super.onCreate();
        mLocationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Turned off, so fixes keep arriving after the first instead of the client stopping.
        option.setOnceLocation(false);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(this);
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A fix with a nonzero error code is skipped, and nothing is sent for it.
        if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // The token and user id are read again on every fix, so a change in preferences takes
        // effect without restarting the service.
        map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
        map.put("userId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
        // Longitude goes in as jd and latitude as wd, both as decimal text.
        map.put("jd", String.valueOf(aMapLocation.getLongitude()));
        map.put("wd", String.valueOf(aMapLocation.getLatitude()));
        // There is no observeOn, so the reply is handled off the main thread. Both callbacks are
        // empty, so a failed upload is dropped and the next fix sends a new one.
        RetrofitUtils.getApiUrl().saveJwd(map).subscribeOn(Schedulers.io()).subscribe(new BaseObserver<Object>() {
            @Override
            public void onSuccess(BaseResponse<Object> t) {
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
            }
        });
        HashMap<String, Object> ask = new HashMap<>();
        ask.put("token", map.get("token"));
        ask.put("userId", map.get("userId"));
        RetrofitUtils.getApiUrl().getSfscwz(ask).subscribeOn(Schedulers.io()).subscribe(new BaseObserver<SfscBean>() {
            @Override
            public void onSuccess(BaseResponse<SfscBean> t) {
                // A null body leaves the service running. Any sfsc other than "1", null included,
                // stops it.
                if (t.getBody() != null && !"1".equals(t.getBody().getSfsc())) {
                    stopSelf();
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases the location client created in onCreate.
        mLocationClient.onDestroy();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

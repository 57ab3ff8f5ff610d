/*
 * Lets the user pick a service address on a map, add a house number, name and phone, and return
 * them all to the caller. On start it requests one high-accuracy location fix, which animates the
 * camera to the device position. Each camera move that settles pulses the center pin and
 * reverse-geocodes the map center into the address field, storing that center as the chosen
 * coordinates. Typing an address and tapping the locate icon runs a forward geocode within the
 * saved city; its first hit recenters the camera and so feeds the same reverse-geocode path. The
 * confirm button checks the fields and returns them with result code 200.
 */
package com.ixroto.jiazhengclient.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.utils.SharedPreferenceUtil;
import com.ixroto.jiazhengclient.utils.StringUtil;

public class SelectAddressActivity extends BaseActivity implements AMap.OnMapClickListener,
        GeocodeSearch.OnGeocodeSearchListener, View.OnClickListener, AMapLocationListener {
    private ImageView back_image;
    private TextView title_name;
    private AMap aMap = null;
    private MapView mMapView;
    /**
     * mlatitude and mlongitude hold the chosen point. They start at 0.0, and the confirm handler
     * treats a zero in either as "nothing picked yet". Both setMapCenter and every reverse-geocode
     * request overwrite them, so they follow the last map center.
     */
    private double mlatitude = 0.00;
    private double mlongitude = 0.00;
    private LatLng la;
    private GeocodeSearch geocodeSearch;
    private TextView et_address;
    private EditText et_menpaihao;
    private EditText et_name;
    private EditText et_phone;
    private TextView btn_confirm;
    private ImageView iv_dingwei_select;
    private ImageView ivLocation;
    /**
     * Built lazily on the first call to animTranslate and reused after that, so each camera move
     * restarts the same pin pulse instead of creating new animators.
     */
    private AnimatorSet animatorSet;
    private AMapLocationClient mLocationClient; //定位发起端
    private AMapLocationClientOption mLocationOption; //定位参数

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        title_name = findViewById(R.id.title_name);
        title_name.setText("选择地址");
        back_image = findViewById(R.id.back_image);
        back_image.setOnClickListener(this);
        mMapView = findViewById(R.id.map);
        et_address = findViewById(R.id.et_address);
        et_menpaihao = findViewById(R.id.et_menpaihao);
        et_name = findViewById(R.id.et_name);
        et_phone = findViewById(R.id.et_phone);
        btn_confirm = findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(this);
        // MapView has to receive onCreate before getMap is used. The lifecycle overrides below
        // forward onResume, onPause, onSaveInstanceState and onDestroy in the same way.
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        aMap.setOnMapClickListener(this);
        iv_dingwei_select = findViewById(R.id.iv_dingwei_select);
        iv_dingwei_select.setOnClickListener(this);
        ivLocation = findViewById(R.id.iv_location);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);
        myLocationStyle.interval(2000);//2s定位一次
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。

        // The fix comes back through onLocationChanged, and its only effect is to move the camera.
        startLocation();

        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);

        // onCameraChangeFinish is the only hook that fills the address: each settled camera
        // position is reverse-geocoded, whether the user dragged the map or setMapCenter animated
        // it.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                Log.i("AmapError",cameraPosition.toString());
                animTranslate();
                getAddressByLatlng(cameraPosition.target);
            }
        });
    }

    /**
     * Shrinks the center pin to half size and back over 300 ms on both axes at once, as feedback
     * that the map center and therefore the picked point changed.
     */
    public void animTranslate(){
        if(animatorSet ==null){

            ObjectAnimator a1X = ObjectAnimator.ofFloat(ivLocation,"scaleX",1F,0.5F,1F).setDuration(300);
            ObjectAnimator a1Y = ObjectAnimator.ofFloat(ivLocation,"scaleY",1F,0.5F,1F).setDuration(300);
            animatorSet = new AnimatorSet();
            animatorSet.playTogether(a1X,a1Y);
        }
        animatorSet.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwarding onDestroy releases the map view. The location client is shut down separately,
        // right after its single callback in onLocationChanged.
        mMapView.onDestroy();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Tapping the map does not pick a point; selection happens only through camera movement.
     */
    @Override
    public void onMapClick(LatLng latLng) {
    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_select_address;
    }

    @Override
    protected void afterRequestPermission(int requestCode, boolean isPermissionGranted) {
    }

    @Override
    public void initData() {

    }


    @Override
    protected BasePresenter createPresenter() {
        // No presenter or view contract is created for this screen; all work goes through the map
        // and geocoder callbacks.
        return null;
    }

    @Override
    protected Object createView() {
        return null;
    }

    // 逆地理编码查询 根据经纬度获取地址
    private void getAddressByLatlng(LatLng latLng) {
        // The coordinates are stored before the asynchronous lookup. If the reverse geocode then
        // fails, confirm can still succeed with the new point while the address field shows the
        // previous text.
        mlatitude = latLng.latitude;
        mlongitude = latLng.longitude;
        LatLonPoint postion = new LatLonPoint(latLng.latitude, latLng.longitude);
        // 500 is the search radius around the point, and the third argument is the coordinate type
        // of the query.
        RegeocodeQuery query = new RegeocodeQuery(postion, 500, "autonavi");
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Only result code 1000 with a non-null address updates the field. Any other outcome
        // leaves the old text in place, although mlatitude and mlongitude already hold the new
        // point.
        if (rCode == 1000 && result != null && result.getRegeocodeAddress() != null) {
            String addressName = result.getRegeocodeAddress().getFormatAddress();
            Log.i("SelectAddressActivity", addressName);
            et_address.setText(addressName);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // The first match of a forward geocode is taken as the answer and centered at zoom 15. No
        // hits, or a code other than 1000, leave the map unchanged.
        if (i == 1000 && !geocodeResult.getGeocodeAddressList().isEmpty()) {
            double myLatitude = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLatitude();
            double myLongitude = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLongitude();
            la = new LatLng(myLatitude, myLongitude);
            setMapCenter(myLatitude, myLongitude);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_image) {
            finish();
        } else if (view.getId() == R.id.iv_dingwei_select) {
            // The locate icon geocodes only when the address field has text; with an empty field
            // the tap does nothing.
            if (StringUtil.isNotEmpty(et_address.getText().toString())) {
                addressChangeLat();
            }
        } else if (view.getId() == R.id.btn_confirm) {
            // A zero latitude or longitude counts as "no point chosen". After that, the four text
            // fields are checked in order and only the first empty one is reported; for example,
            // with an address but no house number, only the house-number toast appears.
            if (mlatitude != 0 && mlongitude != 0) {
                if (StringUtil.isEmpty(et_address.getText().toString())) {
                    Toast.makeText(this, "地址不能为空", Toast.LENGTH_SHORT).show();
                } else if (StringUtil.isEmpty(et_menpaihao.getText().toString())) {
                    Toast.makeText(this, "请输入门牌号", Toast.LENGTH_SHORT).show();
                } else if (StringUtil.isEmpty(et_name.getText().toString())) {
                    Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
                } else if (StringUtil.isEmpty(et_phone.getText().toString())) {
                    Toast.makeText(this, "请输入电话号", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("latitude", mlatitude);
                    intent.putExtra("longitude", mlongitude);
                    intent.putExtra("address", et_address.getText().toString());
                    intent.putExtra("menpaihao", et_menpaihao.getText().toString());
                    intent.putExtra("name", et_name.getText().toString());
                    intent.putExtra("phone", et_phone.getText().toString());
                    // The caller gets result code 200, not Activity.RESULT_OK, with extras
                    // latitude, longitude, address, menpaihao, name and phone, so it must compare
                    // against 200 to read them.
                    setResult(200, intent);
                    finish();
                }
            } else {
                Toast.makeText(this, "请在地图上选点", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void addressChangeLat() {
        // The forward geocode is limited to the city stored under "cityid" in shared preferences,
        // and without a stored city the tap does nothing. The preference is read a second time to
        // build the query.
        if (StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"))) {
            GeocodeQuery query = new GeocodeQuery(et_address.getText().toString(), SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
            geocodeSearch.getFromLocationNameAsyn(query);
        }
    }

    private void startLocation() {
        // Any running client is stopped first so that a repeat call does not leave two requests
        // active. The client object is created once and reused.
        stopLocation();
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(getApplicationContext());
        }
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setOnceLocation(true);
        // Together with the one-shot option above, the client delivers a single high-accuracy fix
        // and then stops on its own.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //设置定位结果监听
        mLocationClient.setLocationListener(this);
        //启动定位
        mLocationClient.startLocation();
    }


    /**
     * 停止定位
     */
    private void stopLocation() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    /**
     * Stores the target as the chosen point and animates the camera there over 300 ms at zoom 15,
     * with no tilt or bearing. When the animation settles, onCameraChangeFinish reverse-geocodes
     * the same point and refreshes the address.
     */
    private void setMapCenter(double platitude, double plongitude) {
        this.mlatitude = platitude;
        this.mlongitude = plongitude;
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(mlatitude, mlongitude), 15, 0, 0)), 300, null);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 means success, and only then does the camera move. Otherwise the code and
        // message are logged and the map stays where it was.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                Log.i("AmapError",aMapLocation.toStr());
                setMapCenter(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            } else {
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                Log.i("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
        // The client is stopped and destroyed after the first callback, whether or not the fix
        // succeeded, so no more location updates reach this screen.
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
    }

}

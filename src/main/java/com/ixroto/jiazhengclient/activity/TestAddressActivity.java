/*
 * Lets the user type an address and either geocode it to a single point or run a keyword POI
 * search, then shows the outcome on an AMap map. onCreate wires the map view and two buttons, and
 * onClick starts one of the two asynchronous searches. Results come back to this activity through
 * onGeocodeSearched and onPoiSearched. The geocode path clears the map and drops one marker at the
 * first match, while the POI path turns up to ten results into a multi-point overlay. The
 * lifecycle overrides forward each activity event to the MapView so it can render, pause and
 * release its resources.
 */
package com.ixroto.jiazhengclient.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MultiPointItem;
import com.amap.api.maps.model.MultiPointOverlay;
import com.amap.api.maps.model.MultiPointOverlayOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.ixroto.jiazhengclient.R;

import java.util.ArrayList;
import java.util.List;

public class TestAddressActivity extends AppCompatActivity implements GeocodeSearch.OnGeocodeSearchListener,
        View.OnClickListener ,PoiSearch.OnPoiSearchListener{

    /**
     * Log tag, used only when a POI result arrives.
     */
    private static final String TAG = "TestAddressActivity";
    private AMap aMap = null;
    private MapView mMapView;
    private GeocodeSearch geocoderSearch;
    /**
     * Position of the last geocoded address; written only in onGeocodeSearched.
     */
    private LatLng la;
    private EditText et_address;
    private TextView btn_search;
    private TextView btn_poi_search;

    //查询条件
    private PoiSearch.Query query;
    //poi搜索
    private PoiSearch poiSearch;
    /**
     * Holds the overlay most recently added by showResultOnMap.
     */
    private MultiPointOverlay multiPointOverlay;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super. onCreate(savedInstanceState) ;
        setContentView(R.layout. activity_test_address);
        mMapView = findViewById(R.id. map);
        // The MapView needs its own onCreate with the saved state before getMap is used below; the
        // other lifecycle overrides continue this forwarding.
        mMapView. onCreate(savedInstanceState) ;
        et_address = findViewById(R.id.et_address);
        btn_search = findViewById(R.id.btn_search);
        btn_search.setOnClickListener(this);
        btn_poi_search = findViewById(R.id.btn_poi_search);
        btn_poi_search.setOnClickListener(this);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
    }

    private void addressChangeLat() {
        String Address = et_address.getText().toString();
        // A fresh GeocodeSearch is built on each press, and its listener is set before the query
        // is sent so the callback reaches this activity.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        //第一个参数表示地址，第二参数表示查询城市
        GeocodeQuery query = new GeocodeQuery(Address, "220100");
        geocoderSearch.getFromLocationNameAsyn(query);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        // 1000 is the AMap search success code; any other code is ignored with no message to the
        // user.
        if (rCode == 1000) {
            List<GeocodeAddress> addressList = geocodeResult.getGeocodeAddressList();
            if (addressList == null || addressList.isEmpty()) {
                return;
            }
            // Only the first match is used, even when the address resolves to several places.
            double lat = addressList.get(0).getLatLonPoint().getLatitude();
            double longitude = addressList.get(0).getLatLonPoint().getLongitude();
            la = new LatLng(lat, longitude);
            // Passing true keeps the my-location layer while removing earlier markers and
            // overlays, so only the new marker is left.
            aMap.clear(true);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(la,18));
            MarkerOptions options = new MarkerOptions();
            options.position(la);
            options.draggable(false);
            options.setFlat(true);
            aMap. addMarker(options);
        }
    }

    /**
     * Reverse geocoding is never requested here, so this callback has nothing to handle.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
    @Override
    protected void onDestroy(){

        super.onDestroy() ;
        mMapView.onDestroy();

    }
    //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
    @Override
    protected void onResume() {
        super.onResume();
        mMapView. onResume() ;
    }
    //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
    @Override
    protected void onPause() {
        super.onPause();
        mMapView. onPause() ;

    }

    //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
    @Override
    protected void onSaveInstanceState(Bundle outState){

        super. onSaveInstanceState(outState) ;
        mMapView. onSaveInstanceState(outState) ;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_search) {
            addressChangeLat();
        }else if(v.getId() == R.id.btn_poi_search){
            //第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域
            query = new PoiSearch.Query(et_address.getText().toString(), "",  "220100");
            //设置每页最多返回多少条poiitem
            query.setPageSize(10);
            //设置查第一页
            query.setPageNum(1);
            //查询
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // A failed search or a null result leaves the map unchanged.
        if (rCode != 1000 || result == null) {
            return;
        }
        Log.i(TAG, result.toString());
        //输出查询结果
        List<PoiItem> pois = result.getPois();
        List<MultiPointItem> items = new ArrayList<MultiPointItem>();
        // Each PoiItem's LatLonPoint is converted to a map LatLng wrapped in a MultiPointItem,
        // keeping the result order.
        for (PoiItem item : pois) {
            LatLonPoint latLonPoint = item.getLatLonPoint();
            MultiPointItem multiPointItem = new MultiPointItem(new LatLng(latLonPoint.getLatitude(),latLonPoint.getLongitude()));
            items.add(multiPointItem);
        }
        showResultOnMap(items);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    //显示结果到地图
    private void showResultOnMap(List<MultiPointItem> items) {
        MultiPointOverlayOptions overlayOptions = new MultiPointOverlayOptions();
        // The launcher icon marks every point, and the 0.5/0.5 anchor centres it on the
        // coordinate.
        overlayOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_launcher));
        overlayOptions.anchor(0.5f,0.5f);
        multiPointOverlay = aMap.addMultiPointOverlay(overlayOptions);
        multiPointOverlay.setItems(items);
        // The click handler returns false for every point and does nothing else with the tap.
        aMap.setOnMultiPointClickListener(new AMap.OnMultiPointClickListener() {
            @Override
            public boolean onPointClick(MultiPointItem multiPointItem) {
                return false;
            }
        });
    }
}

/*
 * Shows one order's details and lets the user cancel it, confirm it is finished or contact someone
 * about it. The order id, pay status and optional code come from the launching Intent, and
 * initData sends the detail request. The presenter answers through the OrderDetailContract.View
 * callbacks defined here, such as getOrderDetail, getJwd, getUserList and getVirtualPhone, and
 * these fill in the views or open dialogs. When a code is given, the map is shown, and a Handler
 * runnable asks for positions every 30 seconds until onDestroy, redrawing the markers each time.
 * The MapView receives each lifecycle event forwarded from this activity.
 */
package com.ixroto.jiazhengclient.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.adapter.UserListAdapter;
import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.bean.GetJingWeiDuBean;
import com.ixroto.jiazhengclient.bean.NewOrderDetailBean;
import com.ixroto.jiazhengclient.bean.UserListBean;
import com.ixroto.jiazhengclient.bean.phoneBean;
import com.ixroto.jiazhengclient.contract.OrderDetailContract;
import com.ixroto.jiazhengclient.present.OrderDetailPresenter;
import com.ixroto.jiazhengclient.utils.DialogUtils;
import com.ixroto.jiazhengclient.utils.ScreenUtils;
import com.ixroto.jiazhengclient.utils.SharedPreferenceUtil;
import com.ixroto.jiazhengclient.utils.StringUtil;

import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own MVP view. createView returns this, so the presenter calls back into the
 * overridden contract methods below.
 */
public class OrderDetailActivity extends BaseActivity<OrderDetailContract.View, OrderDetailPresenter>
        implements OrderDetailContract.View, View.OnClickListener {
    private ImageView back_image;
    private TextView title_name;
    private ImageView iv_order_image;
    private TextView tv_order_name;
    private TextView tv_order_time,tv_order_weight;
    private TextView label_order_fuwu;
    private TextView tv_order_type;
    private RelativeLayout rl_order_info;
    private TextView label_tips;
    private TextView btn_order_cancel;
    private TextView btn_finish_order;
    private TextView btn_start_fuwu_order;
    private TextView btn_lianxi_phone;
    private TextView btn_lianxi_kefu;
    /**
     * Order id read from the "strid" extra and sent as "ddId" or "id" in every order request. It
     * stays null when the extra is missing or empty.
     */
    private String strid;
    /**
     * Pay status from the "status" extra. Only "0" is told apart: it selects isPay "0", and any
     * other value selects "1".
     */
    private String status;
    /**
     * Shared builder field that showInput and showThree each overwrite with a new dialog builder.
     */
    private AlertDialog.Builder builder;
    private LinearLayout ll_shouhuo;
    private TextView tv_confirm_shouhuo;
    private TextView tv_baoxian;
    private TextView tv_jifen;
    private TextView tv_youhuiquan;
    private TextView tv_shifukuan;
    /**
     * Full URL of the order's main image, set in getOrderDetail. While it is null, tapping
     * iv_order_image does nothing.
     */
    private String filePath;

    private MapView mMapView;

    private AMap aMap = null;
    /**
     * Only its presence matters here: a non-empty "code" extra shows the map and starts position
     * polling.
     */
    private String strCode;
    /**
     * Replaced by a new adapter each time showPhoneDialog builds a contact list.
     */
    private UserListAdapter mUserListAdapter;

    /**
     * Created when the activity is constructed, so the runnable is posted to that thread's looper
     * and can touch the map directly.
     */
    Handler handler = new Handler();
    /**
     * Polling loop. Each run asks for positions for strid, then reposts itself 30000 ms later, so
     * it repeats until onDestroy removes it. The first run comes 2000 ms after initData.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Log.i("OrderDetailActivity",String.valueOf(strid));
            // With no order id the request is skipped, but the loop is still rescheduled below.
            if (StringUtil.isNotEmpty(strid)){
                HashMap<String,Object> map = new HashMap();
                map.put("token",SharedPreferenceUtil.
                        getInstance(BaseApplication.getInstance()).getString("token"));
                map.put("ddId",strid);
                getBasePresenter().getJwd(OrderDetailActivity.this,map);
            }
            // Self-repost that keeps the polling alive. Removing it would make positions load only
            // once.
            handler.postDelayed(this,30000);
        }
    };

    @Override
    protected OrderDetailContract.View createView() {
        // The activity itself is the contract view handed to the presenter.
        return this;
    }

    @Override
    protected OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenter();
    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void afterRequestPermission(int requestCode, boolean isBoo) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Makes the status bar transparent with dark icons, so the title bar set up next shows
        // through.
        StatusBarUtil.setTransparent(OrderDetailActivity.this);
        StatusBarUtil.setLightMode(OrderDetailActivity.this);

        title_name = findViewById(R.id.title_name);
        title_name.setText("订单详情");
        back_image = findViewById(R.id.back_image);
        back_image.setOnClickListener(this);

        label_order_fuwu = findViewById(R.id.label_order_fuwu);
        tv_order_time = findViewById(R.id.tv_order_time);
        iv_order_image = findViewById(R.id.iv_order_image);
        iv_order_image.setOnClickListener(this);
        tv_order_name = findViewById(R.id.tv_order_name);
        tv_order_weight = findViewById(R.id.tv_order_weight);
        tv_order_type = findViewById(R.id.tv_order_type);
        rl_order_info = findViewById(R.id.rl_order_info);
        label_tips = findViewById(R.id.label_tips);
        // Hidden until getOrderDetail sees status 1.
        label_tips.setVisibility(View.INVISIBLE);
        btn_order_cancel = findViewById(R.id.btn_order_cancel);
        btn_order_cancel.setOnClickListener(this);
        btn_finish_order = findViewById(R.id.btn_finish_order);
        btn_finish_order.setOnClickListener(this);
        btn_start_fuwu_order = findViewById(R.id.btn_start_fuwu_order);
        btn_start_fuwu_order.setOnClickListener(this);
        btn_lianxi_kefu = findViewById(R.id.btn_lianxi_kefu);
        btn_lianxi_kefu.setOnClickListener(this);
        btn_lianxi_phone = findViewById(R.id.btn_lianxi_phone);
        btn_lianxi_phone.setOnClickListener(this);
        ll_shouhuo = findViewById(R.id.ll_shouhuo);
        tv_confirm_shouhuo = findViewById(R.id.tv_confirm_shouhuo);
        tv_confirm_shouhuo.setOnClickListener(this);
        tv_baoxian = findViewById(R.id.tv_baoxian);
        tv_jifen = findViewById(R.id.tv_jifen);
        tv_youhuiquan = findViewById(R.id.tv_youhuiquan);
        tv_shifukuan = findViewById(R.id.tv_shifukuan);

        mMapView = findViewById(R.id.map);
        // The MapView must get onCreate with the saved state before getMap is used. Later
        // lifecycle events are forwarded in onResume, onPause, onSaveInstanceState and onDestroy.
        mMapView.onCreate(savedInstanceState);
        // aMap starts as null, so on the first initView this always fetches the map from the view.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示，非必需设置。
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.dingwei_shou));// 设置小蓝点的图标，参考类。
        myLocationStyle.myLocationType(1);// 设置定位的类型为定位模式 ，可以由定位、跟随或地图根据面向方向旋转几种。
        // Location updates are requested every 2000 ms and drawn with the dingwei_shou icon set
        // above.
        myLocationStyle.interval(2000);
        aMap.setMyLocationStyle(myLocationStyle);
        // Turns on the user's own position layer with the style built above. Markers from getJwd
        // are drawn on top of it.
        aMap.setMyLocationEnabled(true);
    }

    @Override
    public void initData() {
        // Each extra is copied only when non-empty, so missing extras leave the fields null for
        // the checks below.
        if(StringUtil.isNotEmpty(getIntent().getStringExtra("strid"))){
            strid = getIntent().getStringExtra("strid");
        }
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("status"))){
            status = getIntent().getStringExtra("status");
        }
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("code"))){
            strCode = getIntent().getStringExtra("code");
        }
        // The map appears and polling is scheduled only for orders opened with a code.
        if (StringUtil.isNotEmpty(strCode)){
            mMapView.setVisibility(View.VISIBLE);
            handler.postDelayed(runnable,2000);
        }

        // Details load only when both id and status are present. Otherwise the screen keeps its
        // layout defaults.
        if (StringUtil.isNotEmpty(strid) && StringUtil.isNotEmpty(status)){
            HashMap<String,Object> map = new HashMap<>();
            map.put("token",SharedPreferenceUtil
                    .getInstance(BaseApplication.getInstance()).getString("token"));
            map.put("ddId",strid);
            // For example, status "0" sends isPay "0", while "1" or "3" sends isPay "1".
            if (status.equals("0")){
                map.put("isPay","0");//待支付
            }else{
                map.put("isPay","1");//已支付
            }
            // The answer arrives in getOrderDetail.
            getBasePresenter().getOrderDetail(OrderDetailActivity.this,map);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading(boolean isSuccess) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Removing the runnable stops the 30-second loop, so no position requests are made after
        // the activity is gone.
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Passes the map's state into the bundle that initView later hands to mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_image){
            finish();
        }else if (v.getId() == R.id.btn_order_cancel){
            // Cancelling needs an order id. Without one, the tap is ignored.
            if ( StringUtil.isNotEmpty(strid) ){
                showCancelDialog(strid);
            }
        }else if (v.getId() == R.id.btn_lianxi_kefu){
            // The customer service number is read from preferences under "lianxikefu". If it is
            // empty, a toast is shown instead of the dialog.
            if (StringUtil.isNotEmpty(SharedPreferenceUtil
                    .getInstance(BaseApplication.getInstance()).getString("lianxikefu"))){
                String lianxikefu = SharedPreferenceUtil
                        .getInstance(BaseApplication.getInstance()).getString("lianxikefu");
                showMyDialog(lianxikefu);
            }else{
                Toast.makeText(OrderDetailActivity.this,"网络错误",Toast.LENGTH_SHORT).show();
            }

        }else if (v.getId() == R.id.btn_lianxi_phone){

            // Contact request. userType is "1" when the stored apptype is "server" and "0"
            // otherwise. The reply goes to getUserList, which opens showPhoneDialog.
            HashMap<String,Object> map = new HashMap();
            map.put("token",SharedPreferenceUtil.
                    getInstance(BaseApplication.getInstance()).getString("token"));
            map.put("ddId",strid);
            String apptype = SharedPreferenceUtil
                    .getInstance(BaseApplication.getInstance()).getString("apptype");
            if (apptype.equals("server")){
                map.put("userType","1");
            }else{
                map.put("userType","0");
            }
            getBasePresenter().getUserList(OrderDetailActivity.this,map);

        }else if (v.getId() == R.id.btn_finish_order || v.getId() == R.id.btn_start_fuwu_order){
            // 这两个按钮点击不做处理
        }else if (v.getId() == R.id.tv_confirm_shouhuo){//确认收获
            // Confirmation asks first through showThree, which sends status "4" on OK.
            if ( StringUtil.isNotEmpty(strid) ){
                showThree(strid);
            }
        }else if (v.getId() == R.id.iv_order_image){
            //查看大图
            if (StringUtil.isNotEmpty(filePath)){
                // PhotoShowActivity receives the full image URL under the "path" extra.
                Intent intent = new Intent();
                intent.putExtra("path",filePath);
                intent.setClass(OrderDetailActivity.this,PhotoShowActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    public void getOrderDetail(BaseResponse<NewOrderDetailBean> response) {
        // A response with no body leaves the screen unchanged.
        if (response.getBody() != null){
            // Stored so that tapping the main image can open the same URL that Glide loads here.
            filePath = "https://files.example/"+response.getBody().getFilePath();
            Glide.with(mContext).load("https://files.example/"+response.getBody().getFilePath())
                    .into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // The image is set as the view's background, not its source, so it fills the
                    // view's bounds.
                    iv_order_image.setBackground(resource);
                }
            });

            tv_order_name.setText(response.getBody().getFwName());

            // Status codes 0 to 5 each set a label. Status 1 also shows the cancel button and
            // tips, and status 3 shows the confirm row. For example, "3" makes ll_shouhuo visible.
            // Any other number leaves the label as it was.
            if (StringUtil.isNotEmpty(response.getBody().getDdStatus())){
                if (Integer.parseInt(response.getBody().getDdStatus()) == 0){
                    label_order_fuwu.setText("订单未支付");
                }else if (Integer.parseInt(response.getBody().getDdStatus()) == 1){
                    btn_order_cancel.setVisibility(View.VISIBLE);
                    label_order_fuwu.setText("订单已支付");
                    label_tips.setVisibility(View.VISIBLE);
                }else if (Integer.parseInt(response.getBody().getDdStatus()) == 2){
                    label_order_fuwu.setText("订单服务中");
                }else if (Integer.parseInt(response.getBody().getDdStatus()) == 3){
                    ll_shouhuo.setVisibility(View.VISIBLE);
                    label_order_fuwu.setText("服务已完成");
                }else if (Integer.parseInt(response.getBody().getDdStatus()) == 4){
                    label_order_fuwu.setText("订单已完成");
                }else if (Integer.parseInt(response.getBody().getDdStatus()) == 5){
                    label_order_fuwu.setText("订单已取消");
                }
            }
            // Server time is shown as the server sends it, with no formatting.
            tv_order_time.setText(response.getBody().getServerTime());
            // Each amount falls back to 0 when empty. For example, bxMoney "12.5" shows "+￥12.5",
            // and an empty jfMoney shows "-￥0". Insurance is shown as added, points and coupon as
            // subtracted.
            if (StringUtil.isNotEmpty(response.getBody().getBxMoney())){
                tv_baoxian.setText("+￥"+response.getBody().getBxMoney());
            }else{
                tv_baoxian.setText("+￥0");
            }
            if (StringUtil.isNotEmpty(response.getBody().getJfMoney())){
                tv_jifen.setText("-￥"+response.getBody().getJfMoney());
            }else{
                tv_jifen.setText("-￥0");
            }
            if (StringUtil.isNotEmpty(response.getBody().getYhMoney())){
                tv_youhuiquan.setText("-￥"+response.getBody().getYhMoney());
            }else{
                tv_youhuiquan.setText("-￥0");
            }
            if (StringUtil.isNotEmpty(response.getBody().getSfMoney())){
                tv_shifukuan.setText("￥"+response.getBody().getSfMoney());
            }else{
                tv_shifukuan.setText("￥0");
            }
            // The "order info" header is built in code with the fixed id label_order_info_1 so the
            // divider can be placed relative to it.
            TextView textView = new TextView(OrderDetailActivity.this);
            textView.setId(R.id.label_order_info_1);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_15),
                    getResources().getDimensionPixelOffset(R.dimen.dimen_dp_12),0,0);
            textView.setLayoutParams(params);
            textView.setText("订单信息");
            textView.setTextSize(15);
            textView.setTextColor(getResources().getColor(R.color.color0000));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            rl_order_info.addView(textView);

            // A thin divider with id view_1, so the item list can be placed below it.
            View view = new View(OrderDetailActivity.this);
            view.setId(R.id.view_1);
            RelativeLayout.LayoutParams params_b = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,getResources().getDimensionPixelOffset(R.dimen.dimen_dp_0_5));
            params_b.setMargins(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_15),
                    getResources().getDimensionPixelOffset(R.dimen.dimen_dp_12),
                    getResources().getDimensionPixelOffset(R.dimen.dimen_dp_15),
                    getResources().getDimensionPixelOffset(R.dimen.dimen_dp_20));
            params_b.addRule(RelativeLayout.BELOW,R.id.label_order_info_1);
            view.setLayoutParams(params_b);
            view.setBackground(getResources().getDrawable(R.color.coloreded));
            rl_order_info.addView(view);

            // Vertical container for the order's item rows. Its BELOW rule anchors it to the
            // divider's id.
            LinearLayout ll_content = new LinearLayout(OrderDetailActivity.this);
            ll_content.setOrientation(LinearLayout.VERTICAL);
            RelativeLayout.LayoutParams params_l = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            params_l.setMargins(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_15),
                    0,0,0);
            params_l.addRule(RelativeLayout.BELOW,R.id.view_1);
            ll_content.setLayoutParams(params_l);

            // The header and divider are always added, but the row container is attached only when
            // there is at least one item.
            if (response.getBody().getDdxq().size()>0){
                for (int i = 0 ; i < response.getBody().getDdxq().size() ; i++){
                    RelativeLayout relativeLayout = new RelativeLayout(OrderDetailActivity.this);
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    relativeLayout.setLayoutParams(params1);
                    // Inflating with attach set to true returns relativeLayout itself, so the
                    // lookups below search the new row.
                    View view1 = LayoutInflater.from(OrderDetailActivity.this)
                            .inflate(R.layout.item_order_detail,relativeLayout,true);

                    TextView label_photo = view1.findViewById(R.id.label_photo);
                    ImageView iv_photo = view1.findViewById(R.id.iv_photo);
                    TextView tv_photo_desc = view1.findViewById(R.id.tv_photo_desc);

                    label_photo.setText(response.getBody().getDdxq().get(i).getTitle());
                    tv_photo_desc.setText(response.getBody().getDdxq().get(i).getContent());

                    // Items without an image hide the photo view, so only title and content take
                    // space.
                    if (StringUtil.isEmpty(response.getBody().getDdxq().get(i).getImg())){
                        iv_photo.setVisibility(View.GONE);
                    }else{
                        iv_photo.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load("https://files.example/"+
                                response.getBody().getDdxq().get(i).getImg()).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                iv_photo.setBackground(resource);
                            }
                        });
                        // Copies the loop index into a variable the listener can capture. Each
                        // listener then opens its own item's image.
                        int n = i;
                        iv_photo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //查看大图
                                Intent intent = new Intent();
                                // The URL is rebuilt from the response when tapped, using the same
                                // file-host prefix as the Glide load.
                                intent.putExtra("path","https://files.example/"+
                                        response.getBody().getDdxq().get(n).getImg());
                                intent.setClass(OrderDetailActivity.this,PhotoShowActivity.class);
                                startActivity(intent);
                            }
                        });
                    }
                    // Rows are added in list order, so they appear top to bottom as the server
                    // sent them.
                    ll_content.addView(relativeLayout);
                }
                rl_order_info.addView(ll_content);
            }

        }
    }

    @Override
    public void updaterQxType(BaseResponse<Object> response){
        // Reached from showCancelDialog or showInput. Error code "200" means success: a toast is
        // shown and the screen closes. Any other code shows the server's message and leaves the
        // screen open.
        if (response.getErrorCode().equals("200")){
            Toast.makeText(OrderDetailActivity.this,"取消成功",Toast.LENGTH_SHORT).show();
            finish();
        }else{
            Toast.makeText(OrderDetailActivity.this,response.getMsg(),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void updaterDingdanStatus(BaseResponse<Object> response){
        // Reached from showThree. On "200" the confirm row is hidden and the activity finishes.
        // Otherwise the server's message is shown.
        if (response.getErrorCode().equals("200")){
            ll_shouhuo.setVisibility(View.GONE);
            Toast.makeText(OrderDetailActivity.this,"确认完成",Toast.LENGTH_SHORT).show();
            finish();
        }else{
            Toast.makeText(OrderDetailActivity.this,response.getMsg(),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getJwd(BaseResponse<GetJingWeiDuBean> response){
        // A response with no body is ignored. When the list is empty, the old markers are left on
        // the map.
        if (response.getBody() != null && response.getBody().getWzxx() != null && response.getBody().getWzxx().size() > 0){
            // Removes the previous markers so each poll shows only the latest positions. The true
            // argument keeps the map's own-location layer.
            aMap.clear(true);
            for (int i = 0 ; i < response.getBody().getWzxx().size(); i++){
                // Entries missing either value are skipped. getWd is passed as the first LatLng
                // argument (latitude) and getJd as the second (longitude).
                if (StringUtil.isNotEmpty(response.getBody().getWzxx().get(i).getWd()) && StringUtil.isNotEmpty(response.getBody().getWzxx().get(i).getJd())){
                    LatLng lng = new LatLng(Double.parseDouble(response.getBody().getWzxx().get(i).getWd()),
                            Double.parseDouble(response.getBody().getWzxx().get(i).getJd()));
                    MarkerOptions options = new MarkerOptions();
                    options.position(lng);
                    options.draggable(false);
                    // The marker bitmap is decoded from resources again for every entry on every
                    // poll.
                    options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.dingwei_mark)));
                    // A flat marker lies on the map surface and turns with the map instead of
                    // facing the screen.
                    options.setFlat(true);
                    aMap.addMarker(options);
                }
            }
        }
    }

    @Override
    public void getUserList(BaseResponse<UserListBean> response){
        // The body's fwmc becomes the dialog title and its list fills the contact rows.
        if (response.getBody() != null ){
            showPhoneDialog(response.getBody().getFwmc(),response.getBody().getList());
        }
    }

    @Override
    public void getVirtualPhone(BaseResponse<phoneBean> response){
        if (response.getBody() != null){
            // Hands the phone number returned by the server to DialogUtils.callMobile.
            DialogUtils.callMobile(OrderDetailActivity.this,response.getBody().getPhone());
        }
    }

    @Override
    public void onError(Object e) {
        // Every presenter error is shown as a short toast of String.valueOf(e), so a null error
        // shows "null".
        Toast.makeText(OrderDetailActivity.this,String.valueOf(e),Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds a reason-entry dialog in code. OK sends a cancel request with qxType "1" and the
     * typed text, and its result goes to updaterQxType. The margins are raw pixels, not dp.
     */
    private void showInput(String strid){
        LinearLayout linearLayout = new LinearLayout(this);
        final EditText editText = new EditText(OrderDetailActivity.this);
        editText.setBackground(getDrawable(R.drawable.edittext_comment));
        editText.setHint("请说明原因");
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        param.setMargins(40,10,40,10);
        editText.setLayoutParams(param);
        linearLayout.addView(editText);
        builder = new AlertDialog.Builder(OrderDetailActivity.this)
                .setTitle("取消订单")
                .setView(linearLayout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HashMap<String,Object> map = new HashMap<>();
                        map.put("token",SharedPreferenceUtil
                                .getInstance(BaseApplication.getInstance()).getString("token"));
                        map.put("id",strid);
                        map.put("qxType","1");
                        map.put("qxContent",editText.getText().toString());
                        getBasePresenter().updaterQxType(OrderDetailActivity.this,map);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Asks for confirmation. OK sends status "4" with sjqx taken from the stored "cityid", and the
     * result goes to updaterDingdanStatus.
     */
    private void showThree(String strid){
        builder = new AlertDialog.Builder(OrderDetailActivity.this)
                .setTitle("")
                .setMessage("是否要确定完成吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HashMap<String,Object> map = new HashMap<>();
                        map.put("token",SharedPreferenceUtil
                                .getInstance(BaseApplication.getInstance()).getString("token"));
                        map.put("id",strid);
                        map.put("status","4");
                        map.put("sjqx",SharedPreferenceUtil
                                .getInstance(BaseApplication.getInstance()).getString("cityid"));
                        getBasePresenter().updaterDingdanStatus(OrderDetailActivity.this,map);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Shows the stored customer service number with dial and cancel buttons. setCancelable(false)
     * means only these buttons close it.
     */
    private void showMyDialog(String phone){
        View view = LayoutInflater.from(OrderDetailActivity.this).inflate(R.layout.lianxi_kefu_dialog_layout,
                null,false);
        AlertDialog dialog = new AlertDialog.Builder(OrderDetailActivity.this).create();
        dialog.setCancelable(false);
        // show() runs before setContentView so the custom layout replaces the content the dialog
        // sets up while showing, rather than being overwritten by it.
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.tuanzhang_back);
        Window window = dialog.getWindow();
        window.setContentView(view);
        TextView btn_cancel = view.findViewById(R.id.btn_cancel);
        TextView btn_dial = view.findViewById(R.id.btn_start_phone);
        TextView tv_phone = view.findViewById(R.id.tv_phone);
        tv_phone.setText(phone);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.btn_start_phone:
                        dialog.dismiss();
                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call, so no call permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + phone);
                        intent.setData(data);
                        startActivity(intent);
                        break;
                    case R.id.btn_cancel:
                        dialog.dismiss();
                        break;
                }
            }
        };
        btn_cancel.setOnClickListener(listener);
        btn_dial.setOnClickListener(listener);
        // Width is seven eighths of the screen. For example, a width of 1080 gives 1080/8 = 135,
        // then 135*7 = 945 px. Integer division drops remainders first.
        window.setLayout((int) ScreenUtils.getScreenWidth(OrderDetailActivity.this)/8*7, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Lists the people for this order under a title. Tapping a row sends that row's string as
     * "phone" to getVirtualPhone, and the number in the reply is dialed. The dialog stays open
     * after a tap.
     */
    private void showPhoneDialog(String title, List<UserListBean.ListBean> list){
        View view = LayoutInflater.from(OrderDetailActivity.this).inflate(R.layout.lianxi_phone_dialog_layout,
                null,false);
        AlertDialog dialog = new AlertDialog.Builder(OrderDetailActivity.this)
                .setView(view).create();
        LinearLayout ll_content = view.findViewById(R.id.ll_content);
        TextView textView = new TextView(this);
        textView.setText(title);
        textView.setTextSize(14);
        textView.setTextColor(getResources().getColor(R.color.black));
        // The title and list are added in code into ll_content, so they appear in that order.
        ll_content.addView(textView);
        RecyclerView recyclerView = new RecyclerView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0,getResources().getDimensionPixelOffset(R.dimen.dimen_dp_7),0,0);
        recyclerView.setBackground(getDrawable(R.drawable.user_list_back));
        recyclerView.setLayoutParams(params);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The list from getUserList is handed straight to the adapter.
        mUserListAdapter = new UserListAdapter(this,list);
        recyclerView.setAdapter(mUserListAdapter);
        mUserListAdapter.setOnItemClickListener(new UserListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, String strData) {
                HashMap<String,Object> map = new HashMap<>();
                map.put("token",SharedPreferenceUtil
                        .getInstance(BaseApplication.getInstance()).getString("token"));
                map.put("phone",strData);
                getBasePresenter().getVirtualPhone(OrderDetailActivity.this,map);
            }
        });
        ll_content.addView(recyclerView);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Cancel dialog built from cancel_dialog_layout. It cannot be dismissed from outside, so only
     * the close view or submit closes it.
     */
    private void showCancelDialog(String strid){
        View view = LayoutInflater.from(OrderDetailActivity.this).inflate(R.layout.cancel_dialog_layout,
                null,false);
        AlertDialog dialog = new AlertDialog.Builder(OrderDetailActivity.this).setView(view).create();
        TextView iv_guanbi = view.findViewById(R.id.iv_guanbi);
        TextView tv_submit_cancel = view.findViewById(R.id.tv_submit_cancel);
        EditText tv_tuikuan_reason = view.findViewById(R.id.tv_tuikuan_reason);
        iv_guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_submit_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request is sent. The result then arrives in
                // updaterQxType, which finishes the activity on success.
                dialog.dismiss();
                HashMap<String,Object> map = new HashMap<>();
                map.put("token",SharedPreferenceUtil
                        .getInstance(BaseApplication.getInstance()).getString("token"));
                map.put("id",strid);
                map.put("qxType","1");
                // The reason text is sent as typed. An empty field sends an empty qxContent.
                map.put("qxContent",tv_tuikuan_reason.getText().toString());
                getBasePresenter().updaterQxType(OrderDetailActivity.this,map);
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

}

/*
 * Shows one order's details, draws service positions on an AMap map, and lets the user cancel or
 * pay for the order. initData reads the order id, status and code from the intent and asks the
 * presenter for the detail. When the status is "3" it also asks for the deduction data. Replies
 * come back through the contract's View callbacks, which fill the views. The payable amount is
 * kept as text in tv_order_money. The points and coupon check boxes and the coupon picker result
 * all edit that text, and youhuiType records which discount applies. Pressing pay sends the amount
 * to the server, and the reply in updaterDingdanStatus starts the Alipay SDK or PayUtils.wxpay.
 */
package com.ixroto.jiazhengclient.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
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
import com.ixroto.jiazhengclient.bean.PayResult;
import com.ixroto.jiazhengclient.bean.RrderInfoBean;
import com.ixroto.jiazhengclient.bean.UserListBean;
import com.ixroto.jiazhengclient.bean.YouhuiquanListBean;
import com.ixroto.jiazhengclient.bean.phoneBean;
import com.ixroto.jiazhengclient.contract.OrderDetailChangtuDaijiaContract;
import com.ixroto.jiazhengclient.present.OrderDetailChangtuDaijiaPresenter;
import com.ixroto.jiazhengclient.utils.DialogUtils;
import com.ixroto.jiazhengclient.utils.PayUtils;
import com.ixroto.jiazhengclient.utils.ScreenUtils;
import com.ixroto.jiazhengclient.utils.SharedPreferenceUtil;
import com.ixroto.jiazhengclient.utils.StringUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own contract View: createView returns this, so each presenter reply arrives in one
 * of the public callbacks below, such as getOrderDetail, getDddk, getJwd or updaterDingdanStatus.
 * It is also the single click listener for most views, and onClick routes by view id.
 */
public class OrderDetailChangtuDaijiaActivity extends BaseActivity<OrderDetailChangtuDaijiaContract.View, OrderDetailChangtuDaijiaPresenter> implements OrderDetailChangtuDaijiaContract.View, View.OnClickListener {

    /**
     * tv_order_money's text is the live payable amount. The check box listeners and
     * onActivityResult parse it with Double.parseDouble, so it must always hold a plain number.
     * tv_jifen and tv_youhuiquan hold the points and coupon amounts that get subtracted.
     */
    private TextView title_name, tv_order_name, label_order_fuwu, btn_order_cancel, tv_order_time, tv_desc, tv_baoxian, tv_jifen, tv_youhuiquan, tv_order_money;
    /**
     * tv_youhuiquan_id is never shown as a value to type into. It carries the chosen coupon id
     * from onActivityResult to the pay request.
     */
    private TextView tv_youhuiquan_id, tv_sxjf, label_jifen1, tv_pay_order, label_youhuiquan1, label_youhuiquan2, btn_lianxi_kefu, btn_lianxi_phone;
    private ImageView back_image, iv_order_image, iv_select_zhifubao, iv_select_weixin, iv_youhuiquan_right;
    private RelativeLayout rl_order_info, ll_shouhuo, rl_order_detail, rl_pay_type, rl_zhifubao, rl_weixin;
    private View view_zhanwei, youhuiquan_back;
    private MapView mMapView;
    private AMap aMap = null;
    private CheckBox cb_jifen, cb_youhuiquan;
    /**
     * str_order_money keeps the base amount (estimate plus insurance) set in getDddk, so a newly
     * picked coupon is subtracted from the base rather than from an already discounted figure.
     * payType is "1" after tapping rl_weixin and "2" after tapping rl_zhifubao. It stays null
     * until one of them is tapped.
     */
    private String strCode, strid, status, str_order_money, filePath, payType;
    /**
     * Sent as yhlx in the pay request: "0" means no discount, "1" means points are applied, and
     * "2" means a coupon is applied. The two check box listeners are the only code that changes
     * it.
     */
    private String youhuiType = "0";
    private UserListAdapter mUserListAdapter;
    /**
     * Filled by getDddk only when the server list is non-empty. It is handed to YouhuiquanActivity
     * as a Serializable extra, so it must stay a serializable list.
     */
    private List<YouhuiquanListBean.YhjListBean> yhjListBeans = new ArrayList<>();

    @Override
    protected OrderDetailChangtuDaijiaPresenter createPresenter() {
        return new OrderDetailChangtuDaijiaPresenter();
    }

    /**
     * Permission results need no handling on this screen. The loading hooks below are no-ops for
     * the same reason.
     */
    @Override
    protected void afterRequestPermission(int requestCode, boolean isGranted) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading(boolean isLoading) {

    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_order_detail_changtu_daijia;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Makes the status bar transparent with dark icons so the layout's own title bar shows
        // through.
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        title_name = findViewById(R.id.title_name);
        title_name.setText("订单详情");
        back_image = findViewById(R.id.back_image);
        back_image.setOnClickListener(this);
        iv_order_image = findViewById(R.id.iv_order_image);
        iv_order_image.setOnClickListener(this);
        tv_order_name = findViewById(R.id.tv_order_name);
        rl_order_info = findViewById(R.id.rl_order_info);
        label_order_fuwu = findViewById(R.id.label_order_fuwu);
        btn_order_cancel = findViewById(R.id.btn_order_cancel);
        btn_order_cancel.setOnClickListener(this);
        ll_shouhuo = findViewById(R.id.ll_shouhuo);
        tv_order_time = findViewById(R.id.tv_order_time);
        rl_order_detail = findViewById(R.id.rl_order_detail);
        rl_pay_type = findViewById(R.id.rl_pay_type);
        tv_desc = findViewById(R.id.tv_desc);
        view_zhanwei = findViewById(R.id.view_zhanwei);
        tv_baoxian = findViewById(R.id.tv_baoxian);
        tv_jifen = findViewById(R.id.tv_jifen);
        tv_youhuiquan = findViewById(R.id.tv_youhuiquan);
        tv_youhuiquan.setOnClickListener(this);
        tv_order_money = findViewById(R.id.tv_order_money);
        tv_youhuiquan_id = findViewById(R.id.tv_youhuiquan_id);
        rl_zhifubao = findViewById(R.id.rl_zhifubao);
        rl_zhifubao.setOnClickListener(this);
        rl_weixin = findViewById(R.id.rl_weixin);
        rl_weixin.setOnClickListener(this);
        iv_select_zhifubao = findViewById(R.id.iv_select_zhifubao);
        iv_select_weixin = findViewById(R.id.iv_select_weixin);
        tv_sxjf = findViewById(R.id.tv_sxjf);
        label_jifen1 = findViewById(R.id.label_jifen1);
        tv_pay_order = findViewById(R.id.tv_pay_order);
        tv_pay_order.setOnClickListener(this);
        label_youhuiquan1 = findViewById(R.id.label_youhuiquan1);
        label_youhuiquan2 = findViewById(R.id.label_youhuiquan2);
        label_youhuiquan2.setOnClickListener(this);
        iv_youhuiquan_right = findViewById(R.id.iv_youhuiquan_right);
        iv_youhuiquan_right.setOnClickListener(this);
        youhuiquan_back = findViewById(R.id.youhuiquan_back);
        youhuiquan_back.setOnClickListener(this);
        cb_jifen = findViewById(R.id.cb_jifen);
        cb_youhuiquan = findViewById(R.id.cb_youhuiquan);
        // Points box. Checking it subtracts the points amount from the current total, and
        // unchecking adds it back. For example, a total of 100 and points of 5 give "95.0" when
        // checked and "100.0" when unchecked again. Both texts are parsed on every change, so a
        // non-numeric value in either throws NumberFormatException.
        cb_jifen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                double jm = Double.parseDouble(tv_order_money.getText().toString());
                double jf = Double.parseDouble(tv_jifen.getText().toString());
                if (isChecked) {
                    youhuiType = "1";
                    if (cb_youhuiquan.isChecked()) {
                        tv_order_money.setText(plainSum(jm, -jf));
                    } else {
                        tv_order_money.setText(plainSum(jm, -jf));
                    }
                    // This call re-enters the coupon listener synchronously when the coupon box
                    // was checked, and that listener sets youhuiType to "0". The order therefore
                    // matters: youhuiType is set to "1" again after this line, so it stays "1"
                    // whenever a coupon was active.
                    cb_youhuiquan.setChecked(false);
                    youhuiType = "1";
                } else {
                    // Unchecking restores the points amount, whether the user unticked the box or
                    // the coupon listener cleared it.
                    youhuiType = "0";
                    Log.i("zhifu", "jifen");
                    tv_order_money.setText(plainSum(jm, jf));
                }
            }
        });
        // Coupon box, the mirror of the points box. For example, a total of 95 and a coupon of 10
        // give "85.0" when checked and "95.0" when unchecked. The two boxes are mutually
        // exclusive: checking one clears the other, and that clearing adds the other discount back
        // first.
        cb_youhuiquan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                double yq = Double.parseDouble(tv_youhuiquan.getText().toString());
                double jm = Double.parseDouble(tv_order_money.getText().toString());
                if (isChecked) {
                    // Checking the coupon subtracts its value. Then the points box is cleared,
                    // which adds the points amount back if points were active; youhuiType is set
                    // to "2" again afterwards.
                    youhuiType = "2";
                    if (cb_jifen.isChecked()) {
                        tv_order_money.setText(plainSum(jm, -yq));
                    } else {
                        tv_order_money.setText(plainSum(jm, -yq));
                    }
                    // Like the call in the points listener, this re-enters the other listener
                    // before this method returns, so youhuiType is restored after it.
                    cb_jifen.setChecked(false);
                    youhuiType = "2";
                } else {
                    // Unchecking adds the coupon value back to the total shown.
                    youhuiType = "0";
                    Log.i("zhifu", "youhuiquan");
                    tv_order_money.setText(plainSum(jm, yq));
                }
            }
        });
        btn_lianxi_kefu = findViewById(R.id.btn_lianxi_kefu);
        btn_lianxi_kefu.setOnClickListener(this);
        btn_lianxi_phone = findViewById(R.id.btn_lianxi_phone);
        btn_lianxi_phone.setOnClickListener(this);
        // MapView must receive onCreate with the saved state before getMap is called. The
        // lifecycle overrides below forward the matching calls.
        mMapView = findViewById(R.id.map);
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        // Hides the built-in locate-me button but keeps the my-location layer. The layer uses a
        // custom icon and refreshes every 2000 ms.
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.dingwei_shou));
        myLocationStyle.myLocationType(1);
        myLocationStyle.interval(2000);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
    }

    @Override
    public void initData() {
        // Each extra is copied only when non-empty, so a missing extra leaves strid, status or
        // strCode null. The checks that follow depend on that.
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("strid"))) {
            strid = getIntent().getStringExtra("strid");
        }
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("status"))) {
            status = getIntent().getStringExtra("status");
        }
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("code"))) {
            strCode = getIntent().getStringExtra("code");
        }
        // A code in the intent is the only thing that shows the map and starts position polling.
        // The first poll runs after 2 s, and the runnable then reschedules itself.
        if (StringUtil.isNotEmpty(strCode)) {
            mMapView.setVisibility(View.VISIBLE);
            handler.postDelayed(runnable, 2000);
        }

        // Both the order id and the status are required before anything is requested. isPay is "0"
        // only for status "0"; every other status sends "1".
        if (StringUtil.isNotEmpty(strid) && StringUtil.isNotEmpty(status)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
            map.put("ddId", strid);
            if (status.equals("0")) {
                map.put("isPay", "0");
            } else {
                map.put("isPay", "1");
            }
            getBasePresenter().getOrderDetail(this, map);
            // Only status "3" fetches the deduction data. Its reply in getDddk fills the amount,
            // insurance, points and coupon list that the pay section needs.
            if (status.equals("3")) {
                HashMap<String, Object> map1 = new HashMap<>();
                map1.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                map1.put("ddId", strid);
                getBasePresenter().getDddk(this, map1);
            }
        }
    }

    @Override
    protected OrderDetailChangtuDaijiaContract.View createView() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
        // The polling runnable re-posts itself forever. Removing it here is the only thing that
        // stops position requests after the screen is gone.
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_image) {
            finish();
        } else if (v.getId() == R.id.btn_order_cancel) {
            // The cancel button is shown only for order status 1 (see getOrderDetail). It is
            // guarded here as well so the dialog never opens without an order id.
            if (StringUtil.isNotEmpty(strid)) {
                showCancelDialog(strid);
            }

        } else if (v.getId() == R.id.btn_lianxi_kefu) {
            // The support number is read from shared preferences under "lianxikefu". When that
            // value is empty, a toast is shown instead of the dialog.
            if (StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("lianxikefu"))) {
                showMyDialog(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("lianxikefu"));
            } else {
                Toast.makeText(this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.btn_lianxi_phone) {
            // Asks for the order's contacts; the reply opens showPhoneDialog through getUserList.
            // userType is "1" when the stored apptype is "server", and "0" otherwise.
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
            map.put("ddId", strid);
            if (SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("apptype").equals("server")) {
                map.put("userType", "1");
            } else {
                map.put("userType", "0");
            }
            getBasePresenter().getUserList(this, map);
        } else if (v.getId() == R.id.iv_order_image) {
            // filePath is set only once getOrderDetail has run, so tapping the image earlier does
            // nothing.
            if (StringUtil.isNotEmpty(filePath)) {
                Intent intent = new Intent();
                intent.putExtra("path", filePath);
                intent.setClass(this, PhotoShowActivity.class);
                startActivity(intent);
            }
        } else if (v.getId() == R.id.rl_zhifubao) {
            // Only one payment row can be marked at a time: the chosen row gets the red tick and
            // the other gets the empty circle.
            iv_select_zhifubao.setBackground(getResources().getDrawable(R.mipmap.duihao_red));
            iv_select_weixin.setBackground(getResources().getDrawable(R.mipmap.duihao_quan));
            payType = "2";
        } else if (v.getId() == R.id.rl_weixin) {
            iv_select_weixin.setBackground(getResources().getDrawable(R.mipmap.duihao_red));
            iv_select_zhifubao.setBackground(getResources().getDrawable(R.mipmap.duihao_quan));
            payType = "1";
        } else if (v.getId() == R.id.tv_youhuiquan || v.getId() == R.id.label_youhuiquan2 || v.getId() == R.id.iv_youhuiquan_right || v.getId() == R.id.youhuiquan_back) {
            // All four coupon views open the picker with the current list. Request code 500 is
            // what onActivityResult checks for.
            Intent intent = new Intent();
            intent.putExtra("list", (Serializable) yhjListBeans);
            intent.setClass(this, YouhuiquanActivity.class);
            startActivityForResult(intent, 500);
        } else if (v.getId() == R.id.tv_pay_order) {
            // Checks run in order: a payment method is chosen, the amount parses to more than 0,
            // and a coupon id exists when a coupon is applied. The first failure shows a toast and
            // stops. An amount of "0" or "-5.0" is rejected.
            if (StringUtil.isEmpty(payType)) {
                Toast.makeText(this, "请选择付款方式", Toast.LENGTH_SHORT).show();
                return;
            }
            if (StringUtil.isEmpty(tv_order_money.getText().toString()) || Double.parseDouble(tv_order_money.getText().toString()) <= 0) {
                Toast.makeText(this, "预估价格不能小于0", Toast.LENGTH_SHORT).show();
                return;
            }
            // A coupon discount requires a chosen coupon id. youhuiType reflects whichever box
            // was checked last.
            if (youhuiType.equals("2") && StringUtil.isEmpty(tv_youhuiquan_id.getText().toString())) {
                Toast.makeText(this, "请选择优惠券", Toast.LENGTH_SHORT).show();
                return;
            }
            // status is always sent as "4". sjqx carries the stored city id. yhjId is added only
            // for a coupon discount, and zfje is the total exactly as displayed.
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
            map.put("id", strid);
            map.put("status", "4");
            map.put("sjqx", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
            map.put("yhlx", youhuiType);
            if (youhuiType.equals("2")) {
                map.put("yhjId", tv_youhuiquan_id.getText().toString());
            }
            map.put("zfType", payType);
            map.put("zfje", tv_order_money.getText().toString());
            getBasePresenter().updaterDingdanStatus(this, map);
        }
    }

    /**
     * Does nothing when the body is null. Otherwise it loads the cover image, maps ddStatus to a
     * label and visible sections, and then builds the order info block in code.
     */
    @Override
    public void getOrderDetail(BaseResponse<NewOrderDetailBean> response) {
        if (response.getBody() != null) {
            // The image host prefix is joined to the relative path. filePath keeps the full
            // address for the full-screen viewer, and Glide loads the same address.
            filePath = "https://images.example/" + response.getBody().getFilePath();
            // A SimpleTarget sets the loaded drawable as the background, so the image fills the
            // view's bounds instead of being placed as src.
            Glide.with(mContext).load("https://images.example/" + response.getBody().getFilePath()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    iv_order_image.setBackground(resource);
                }
            });
            tv_order_name.setText(response.getBody().getFwName());
            // Integer.parseInt throws on a non-numeric status. Status 1 also reveals the cancel
            // button. Status 3 reveals the description, detail and payment sections and removes
            // the spacer view. Other values only change the label, and values outside 0 to 5 leave
            // it as it was.
            if (StringUtil.isNotEmpty(response.getBody().getDdStatus())) {
                if (Integer.parseInt(response.getBody().getDdStatus()) == 0) {
                    label_order_fuwu.setText("订单未支付");
                } else if (Integer.parseInt(response.getBody().getDdStatus()) == 1) {
                    btn_order_cancel.setVisibility(View.VISIBLE);
                    label_order_fuwu.setText("订单已提交");
                } else if (Integer.parseInt(response.getBody().getDdStatus()) == 2) {
                    label_order_fuwu.setText("订单服务中");
                } else if (Integer.parseInt(response.getBody().getDdStatus()) == 3) {
                    ll_shouhuo.setVisibility(View.VISIBLE);
                    label_order_fuwu.setText("服务已完成");
                    tv_desc.setVisibility(View.VISIBLE);
                    rl_order_detail.setVisibility(View.VISIBLE);
                    rl_pay_type.setVisibility(View.VISIBLE);
                    view_zhanwei.setVisibility(View.GONE);
                } else if (Integer.parseInt(response.getBody().getDdStatus()) == 4) {
                    label_order_fuwu.setText("订单已完成");
                } else if (Integer.parseInt(response.getBody().getDdStatus()) == 5) {
                    label_order_fuwu.setText("订单已取消");
                }
            }
            tv_order_time.setText(response.getBody().getServerTime());
            // The header gets a fixed id so the divider can be placed BELOW it. RelativeLayout
            // rules refer to siblings by id.
            TextView label_order_info_1 = new TextView(this);
            label_order_info_1.setId(R.id.label_order_info_1);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_15), getResources().getDimensionPixelOffset(R.dimen.dimen_dp_12), 0, 0);
            label_order_info_1.setLayoutParams(params);
            label_order_info_1.setText("订单信息");
            label_order_info_1.setTextSize(15);
            label_order_info_1.setTextColor(getResources().getColor(R.color.color0000));
            label_order_info_1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            rl_order_info.addView(label_order_info_1);

            // A 0.5 dp divider, anchored under the header by id, with side margins of 15 dp.
            View view_1 = new View(this);
            view_1.setId(R.id.view_1);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.dimen_dp_0_5));
            params1.setMargins(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_15), getResources().getDimensionPixelOffset(R.dimen.dimen_dp_12),
                    getResources().getDimensionPixelOffset(R.dimen.dimen_dp_15), getResources().getDimensionPixelOffset(R.dimen.dimen_dp_20));
            params1.addRule(RelativeLayout.BELOW, R.id.label_order_info_1);
            view_1.setLayoutParams(params1);
            view_1.setBackground(getResources().getDrawable(R.color.coloreded));
            rl_order_info.addView(view_1);

            // A vertical list placed BELOW the divider. One row is added per detail entry.
            LinearLayout ll_content = new LinearLayout(this);
            ll_content.setOrientation(LinearLayout.VERTICAL);
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params2.setMargins(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_15), 0, 0, 0);
            params2.addRule(RelativeLayout.BELOW, R.id.view_1);
            ll_content.setLayoutParams(params2);
            // The list and its rows are added only when ddxq has entries, so an empty list leaves
            // just the header and the divider. getDddk is not involved here.
            if (response.getBody().getDdxq().size() > 0) {
                for (int i = 0; i < response.getBody().getDdxq().size(); i++) {
                    RelativeLayout ll_item = new RelativeLayout(this);
                    LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
                    ll_item.setLayoutParams(params3);
                    // With attachToRoot true, inflate returns ll_item itself, so the findViewById
                    // calls below search the new row.
                    View item_view = LayoutInflater.from(this).inflate(R.layout.item_order_detail, ll_item, true);
                    TextView label_photo = item_view.findViewById(R.id.label_photo);
                    ImageView iv_photo = item_view.findViewById(R.id.iv_photo);
                    TextView tv_photo_desc = item_view.findViewById(R.id.tv_photo_desc);
                    label_photo.setText(response.getBody().getDdxq().get(i).getTitle());
                    tv_photo_desc.setText(response.getBody().getDdxq().get(i).getContent());
                    // Entries with no image hide the photo. No click listener is set on them, so
                    // only entries with an image open the viewer.
                    if (StringUtil.isEmpty(response.getBody().getDdxq().get(i).getImg())) {
                        iv_photo.setVisibility(View.GONE);
                    } else {
                        iv_photo.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load("https://images.example/" + response.getBody().getDdxq().get(i).getImg()).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                iv_photo.setBackground(resource);
                            }
                        });
                        // i is copied to a final local so the click listener can index the same
                        // entry later; the listener builds the address again when it is tapped.
                        final int position = i;
                        iv_photo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.putExtra("path", "https://images.example/" + response.getBody().getDdxq().get(position).getImg());
                                intent.setClass(OrderDetailChangtuDaijiaActivity.this, PhotoShowActivity.class);
                                startActivity(intent);
                            }
                        });
                    }
                    ll_content.addView(ll_item);
                }
                rl_order_info.addView(ll_content);
            }
        }
    }

    @Override
    public void updaterQxType(BaseResponse<Object> response) {
        // The error code is compared as the string "200". Success closes the screen, and any other
        // code shows the server message.
        if (response.getErrorCode().equals("200")) {
            Toast.makeText(this, "取消成功", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(this, response.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On error code "200", the reply's data string decides what happens next. "noPay" goes
     * straight to FinishOrderActivity and "error" shows a failure toast. Any other value is
     * treated as payment parameters for the method in payType.
     */
    @Override
    public void updaterDingdanStatus(BaseResponse<RrderInfoBean> response) {
        if (response.getErrorCode().equals("200")) {
            // With no payType the finish screen opens directly. Pay validation normally sets
            // payType before this request is sent.
            if (StringUtil.isNotEmpty(payType)) {
                if (payType.equals("1")) {
                    final String orderInfo = response.getBody().getData();
                    Log.i("zhifubao", orderInfo);
                    if (orderInfo.equals("noPay")) {
                        Intent intent1 = new Intent();
                        intent1.setClass(OrderDetailChangtuDaijiaActivity.this, FinishOrderActivity.class);
                        startActivity(intent1);
                    } else if (orderInfo.equals("error")) {
                        Toast.makeText(OrderDetailChangtuDaijiaActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    } else {
                        // The data is parsed as JSON and nine fields are read. All seven signing
                        // fields go to PayUtils.wxpay in the order it takes them. A missing key
                        // throws JSONException, which is only printed, so nothing is shown to the
                        // user.
                        try {
                            JSONObject jsonObject = new JSONObject(orderInfo);
                            String appid = jsonObject.getString("appId");
                            String noncestr = jsonObject.getString("nonceStr");
                            String packageX = jsonObject.getString("package");
                            String partnerid = jsonObject.getString("partnerid");
                            String prepayid = jsonObject.getString("prepayid");
                            String return_code = jsonObject.getString("return_code");
                            String return_msg = jsonObject.getString("return_msg");
                            String sign = jsonObject.getString("sign");
                            String timestamp = jsonObject.getString("timeStamp");
                            Log.i("PayUtils", "return_code" + return_code);
                            Log.i("PayUtils", "return_msg" + return_msg);
                            Log.i("PayUtils", "appid:" + appid + "partnerid:" + partnerid + "prepayid:" + prepayid + "noncestr:" + noncestr +
                                    "timestamp" + timestamp + "packageX:" + packageX + "sign:" + sign);
                            PayUtils.getInstance().wxpay(this, appid, partnerid, prepayid, noncestr, timestamp, packageX, sign);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (payType.equals("2")) {
                    final String orderInfo = response.getBody().getData();
                    Log.i("zhifubao", orderInfo);
                    if (orderInfo.equals("noPay")) {
                        Intent intent1 = new Intent();
                        intent1.setClass(OrderDetailChangtuDaijiaActivity.this, FinishOrderActivity.class);
                        startActivity(intent1);
                    } else if (orderInfo.equals("error")) {
                        Toast.makeText(OrderDetailChangtuDaijiaActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    } else {
                        // The order string goes to PayTask.payV2 on a new worker thread. PayResult
                        // splits the returned map, and only its status is passed back to the UI
                        // thread with runOnUiThread.
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(OrderDetailChangtuDaijiaActivity.this);
                                Map<String, String> aliPayResult = alipay.payV2(orderInfo, true);
                                Log.i("zhifubao", "aliPayResult---" + aliPayResult.toString());
                                PayResult payResult = new PayResult(aliPayResult);
                                payResult.getResult();
                                final String resultStatus = payResult.getResultStatus();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.i("zhifubao", resultStatus);
                                        // A status of "9000" opens FinishOrderActivity after the
                                        // UI thread sleeps for 1000 ms. Any other status,
                                        // including a null one, shows the failure toast.
                                        if (TextUtils.equals(resultStatus, "9000")) {
                                            try {
                                                Thread.sleep(1000);
                                                Intent intent = new Intent();
                                                intent.setClass(OrderDetailChangtuDaijiaActivity.this, FinishOrderActivity.class);
                                                startActivity(intent);
                                                Log.i("zhifubao", resultStatus);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            // 支付失败
                                            Toast.makeText(OrderDetailChangtuDaijiaActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }
                        };
                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                }
            } else {
                Intent intent_pay = new Intent();
                intent_pay.setClass(OrderDetailChangtuDaijiaActivity.this, FinishOrderActivity.class);
                startActivity(intent_pay);
            }

        } else {
            Toast.makeText(this, response.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getJwd(BaseResponse<GetJingWeiDuBean> response) {
        // A response with no body is ignored. Markers are cleared first so each 30 s poll
        // replaces the previous positions instead of piling up.
        if (response.getBody() != null && response.getBody().getWzxx() != null && response.getBody().getWzxx().size() > 0) {
            // clear(true) removes the previous markers but keeps the my-location overlay, so the
            // user's own dot survives each refresh.
            aMap.clear(true);
            for (int i = 0; i < response.getBody().getWzxx().size(); i++) {
                // Entries missing either coordinate are skipped. wd is passed as latitude and jd
                // as longitude, which is LatLng's argument order. Non-numeric text throws
                // NumberFormatException.
                if (StringUtil.isNotEmpty(response.getBody().getWzxx().get(i).getWd()) && StringUtil.isNotEmpty(response.getBody().getWzxx().get(i).getJd())) {
                    LatLng latLng = new LatLng(Double.parseDouble(response.getBody().getWzxx().get(i).getWd()),
                            Double.parseDouble(response.getBody().getWzxx().get(i).getJd()));
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(latLng);
                    markerOptions.draggable(false);
                    markerOptions.icon(BitmapDescriptorFactory
                            .fromBitmap(BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.dingwei_mark)));
// 将Marker设置为贴地显示，可以双指下拉地图查看效果
                    markerOptions.setFlat(true);
                    aMap.addMarker(markerOptions);
                }
            }
        }
    }

    /**
     * Opens the contact dialog with the service name and its contact list. A null body does
     * nothing.
     */
    @Override
    public void getUserList(BaseResponse<UserListBean> response) {
        if (response.getBody() != null) {
            showPhoneDialog(response.getBody().getFwmc(), response.getBody().getList());
        }
    }

    /**
     * Dials the number returned by the virtual phone request, which a tap in showPhoneDialog
     * triggers. Dialling is left to DialogUtils.callMobile.
     */
    @Override
    public void getVirtualPhone(BaseResponse<phoneBean> response) {
        if (response.getBody() != null) {
            DialogUtils.callMobile(this, response.getBody().getPhone());
        }
    }

    /**
     * Fills the payment section. The total is the estimate ygzj plus the insurance bxje when that
     * is positive. For example, ygzj "100" and bxje "20" give 120.0, shown as "120.0" and kept in
     * str_order_money. An empty ygzj sets both to "0", even when insurance is present.
     */
    @Override
    public void getDddk(BaseResponse<YouhuiquanListBean> response) {
        if (response.getBody() != null) {
            double baoxian = 0;
            if (StringUtil.isEmpty(response.getBody().getBxje())) {
                tv_baoxian.setText("0");
            } else {
                baoxian = Double.parseDouble(response.getBody().getBxje());
                tv_baoxian.setText(response.getBody().getBxje());
            }
            if (StringUtil.isEmpty(response.getBody().getYgzj())) {
                str_order_money = "0";
                tv_order_money.setText("0");
            } else {
                double jm = Double.parseDouble(response.getBody().getYgzj());
                // Insurance is added only when it is greater than 0. An empty bxje leaves baoxian
                // at 0 while the label shows "0".
                if (baoxian > 0) {
                    jm += baoxian;
                }
                str_order_money = String.valueOf(jm);
                tv_order_money.setText(String.valueOf(jm));
            }
            if (StringUtil.isEmpty(response.getBody().getJfje())) {
                tv_jifen.setText("0");
            } else {
                tv_jifen.setText(response.getBody().getJfje());
            }
            // When sfky is "0", the points box, amount and label are hidden and a
            // not-enough-points message replaces the count. When it is "1", the points used are
            // shown with a leading minus. Other values change nothing.
            if (StringUtil.isNotEmpty(response.getBody().getSfky())) {
                if (response.getBody().getSfky().equals("0")) {
                    cb_jifen.setVisibility(View.GONE);
                    tv_jifen.setVisibility(View.GONE);
                    label_jifen1.setVisibility(View.GONE);
                    tv_sxjf.setText("所剩积分不足");
                } else if (response.getBody().getSfky().equals("1")) {
                    if (StringUtil.isNotEmpty(response.getBody().getSxjf())) {
                        tv_sxjf.setText("-" + response.getBody().getSxjf() + "积分");
                    }
                }
            }
            // An empty coupon list from the server leaves yhjListBeans as it was.
            if (response.getBody().getYhjList().size() > 0) {
                yhjListBeans = response.getBody().getYhjList();
            }
        }
    }

    @Override
    public void onError(Object o) {
        // Any presenter error is shown as its String.valueOf text. No view state is rolled back.
        Toast.makeText(this, String.valueOf(o), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 500 with result code 200 is handled, and only when both the id and money
        // extras are non-empty. Otherwise the picker's result is ignored.
        if (requestCode == 500 && resultCode == 200) {
            if (StringUtil.isNotEmpty(data.getStringExtra("strid")) && StringUtil.isNotEmpty(data.getStringExtra("money"))) {
                tv_youhuiquan.setText(data.getStringExtra("money"));
                tv_youhuiquan_id.setText(data.getStringExtra("strid"));
                cb_youhuiquan.setVisibility(View.VISIBLE);
                label_youhuiquan1.setVisibility(View.VISIBLE);
                label_youhuiquan2.setVisibility(View.GONE);
                tv_youhuiquan.setVisibility(View.VISIBLE);
                cb_youhuiquan.setChecked(true);
                tv_order_money.setText(plainSum(Double.parseDouble(str_order_money), -Double.parseDouble(data.getStringExtra("money"))));
            }
        }

    }

    /**
     * BigDecimal.valueOf goes through Double.toString, which avoids binary noise: 0.1 plus 0.2
     * gives "0.3", not 0.30000000000000004. toPlainString never uses exponent notation, so the
     * text parses back cleanly. Adding a negative b subtracts.
     */
    private String plainSum(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).toPlainString();
    }

    //显示联系客服对话框
    private void showMyDialog(String phone) {
        // The content view is put on the window only after show(), because the dialog's window
        // content is set up when it is first shown. The layout call at the end sets the width the
        // same way.
        View contentView = LayoutInflater.from(this).inflate(R.layout.lianxi_kefu_dialog_layout, null, false);
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setCancelable(false);
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.tuanzhang_back);
        alertDialog.getWindow().setContentView(contentView);
        TextView btn_start_phone = contentView.findViewById(R.id.btn_start_phone);
        TextView btn_cancel = contentView.findViewById(R.id.btn_cancel);
        TextView tv_phone = contentView.findViewById(R.id.tv_phone);
        tv_phone.setText(phone);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialog.dismiss();
            }
        });
        btn_start_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // ACTION_DIAL with a tel: URI opens the dialer with the number filled in but does
                // not place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // 将拨打的号码赋予电话拨号器
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                // 调用拨号器
                startActivity(intent);
            }
        });
        // The width is 7/8 of the screen, computed with integer division: 1080 / 8 * 7 = 945 px.
        alertDialog.getWindow().setLayout(ScreenUtils.getScreenWidth(this) / 8 * 7, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    //显示联系人电话对话框
    private void showPhoneDialog(String fwdz, List<UserListBean.ListBean> list) {
        // The service name goes first, then a RecyclerView of contacts. Each call appends new
        // views to a freshly inflated layout, so earlier dialogs do not affect it.
        View contentView = LayoutInflater.from(this).inflate(R.layout.lianxi_phone_dialog_layout, null, false);
        final AlertDialog alertDialog = new AlertDialog.Builder(this).setView(contentView).create();
        LinearLayout ll_content = contentView.findViewById(R.id.ll_content);
        TextView tv_fwdz = new TextView(this);
        tv_fwdz.setText(fwdz);
        tv_fwdz.setTextSize(14);
        tv_fwdz.setTextColor(getResources().getColor(R.color.black));
        ll_content.addView(tv_fwdz);
        RecyclerView phone_item = new RecyclerView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.dimen_dp_7), 0, 0);
        phone_item.setBackground(getDrawable(R.drawable.user_list_back));
        phone_item.setLayoutParams(params);
        phone_item.setLayoutManager(new LinearLayoutManager(this));
        // The adapter field is replaced every time the dialog opens, so it always refers to the
        // latest list.
        mUserListAdapter = new UserListAdapter(OrderDetailChangtuDaijiaActivity.this, list);
        phone_item.setAdapter(mUserListAdapter);
        // A tapped contact does not dial directly. It asks the presenter for a virtual number, and
        // getVirtualPhone dials when the reply arrives.
        mUserListAdapter.setOnItemClickListener(new UserListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String phone) {
                //代拨打电话
                HashMap<String, Object> map = new HashMap<>();
                map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                map.put("phone", phone);
                getBasePresenter().getVirtualPhone(OrderDetailChangtuDaijiaActivity.this, map);
            }
        });
        ll_content.addView(phone_item);
        alertDialog.setCancelable(true);
        alertDialog.show();

    }

    /**
     * Collects a free-text reason and submits the cancellation with qxType "1". An empty reason is
     * sent as an empty string. The outcome arrives in updaterQxType, which closes the screen on
     * success.
     */
    private void showCancelDialog(String order_id) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.cancel_dialog_layout, null, false);
        final AlertDialog alertDialog = new AlertDialog.Builder(this).setView(contentView).create();
        TextView iv_guanbi = contentView.findViewById(R.id.iv_guanbi);
        TextView tv_submit_cancel = contentView.findViewById(R.id.tv_submit_cancel);
        EditText tv_tuikuan_reason = contentView.findViewById(R.id.tv_tuikuan_reason);
        iv_guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        tv_submit_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request, so a failure shows only the toast from
                // updaterQxType and the reason must be typed again.
                alertDialog.dismiss();
                HashMap<String, Object> map = new HashMap<>();
                map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                map.put("id", order_id);
                map.put("qxType", "1");
                map.put("qxContent", tv_tuikuan_reason.getText().toString());
                getBasePresenter().updaterQxType(OrderDetailChangtuDaijiaActivity.this, map);
            }
        });
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Constructed during activity creation on the main thread, so its runnables run on the main
     * looper and can touch the map.
     */
    Handler handler = new Handler();
    /**
     * Requests the current positions when an order id exists, then re-posts itself 30000 ms later
     * in every case. Once started from initData, it keeps running until onDestroy removes it.
     * Replies arrive in getJwd.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            Log.i("OrderDetailActivity", strid);
            if (StringUtil.isNotEmpty(strid)) {

                HashMap<String, Object> map = new HashMap<>();
                map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                map.put("ddId", strid);
                getBasePresenter().getJwd(OrderDetailChangtuDaijiaActivity.this, map);
            }
            handler.postDelayed(this, 30000);
        }
    };
}

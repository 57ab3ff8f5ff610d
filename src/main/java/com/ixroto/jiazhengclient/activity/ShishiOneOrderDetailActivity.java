/*
 * Shows one order to the service side and lets the user start or end the service and contact the
 * other party. initData sends the order id from the Intent to the presenter, and getOrderDetail
 * fills the fixed views and builds the order-information section at runtime. The start/end button
 * sends status 2 or 3. Starting also asks getSfscwz whether LocationService should run, and ending
 * stops that service. The contact button fetches a user list into a dialog, and tapping an entry
 * requests a virtual number that getVirtualPhone dials. All server results come back through the
 * ServerShishiOrderDetailContract.View callbacks, which write into view fields bound in initView.
 */
package com.ixroto.jiazhengclient.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.adapter.UserListAdapter;
import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.bean.NewOrderDetailServerBean;
import com.ixroto.jiazhengclient.bean.SfscBean;
import com.ixroto.jiazhengclient.bean.UserListBean;
import com.ixroto.jiazhengclient.bean.phoneBean;
import com.ixroto.jiazhengclient.contract.ServerShishiOrderDetailContract;
import com.ixroto.jiazhengclient.present.ServerShishiOrderDetailPresenter;
import com.ixroto.jiazhengclient.utils.DialogUtils;
import com.ixroto.jiazhengclient.utils.LocationService;
import com.ixroto.jiazhengclient.utils.ScreenUtils;
import com.ixroto.jiazhengclient.utils.SharedPreferenceUtil;
import com.ixroto.jiazhengclient.utils.StringUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 服务端实时单产品订单详情页面
 */

public class ShishiOneOrderDetailActivity extends BaseActivity<ServerShishiOrderDetailContract.View, ServerShishiOrderDetailPresenter> implements ServerShishiOrderDetailContract.View, View.OnClickListener {
    /**
     * View fields are bound in initView and later written by the presenter callbacks, so initView
     * must run before any of those callbacks.
     */
    private ImageView back_image, iv_one, iv_order_image;
    private TextView btn_lianxi_phone, tv_start_fuwu, title_name, tv_time, tv_one_address, tv_order_name, tv_order_weight, tv_order_type, tv_shifu_money;
    private RelativeLayout rl_order_info, rl_start_fuwu;
    /**
     * strid is the order id used as ddId for the detail and user-list requests and as id for
     * status updates; it stays null when the Intent carries no non-empty id.
     */
    private String strid, strCode, type;
    private UserListAdapter mUserListAdapter;
    /**
     * Full URL of the order image, set in getOrderDetail; while it is still null, tapping
     * iv_order_image does nothing.
     */
    private String filePath;

    @Override
    protected ServerShishiOrderDetailPresenter createPresenter() {
        return new ServerShishiOrderDetailPresenter();
    }

    @Override
    protected ServerShishiOrderDetailContract.View createView() {
        // Returning this makes the presenter deliver every result to this activity's contract
        // methods.
        return this;
    }

    @Override
    protected void afterRequestPermission(int requestCode, boolean isOk) {

    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_shishi_one_order_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        title_name = findViewById(R.id.title_name);
        title_name.setText("订单详情");
        back_image = findViewById(R.id.back_image);
        back_image.setOnClickListener(this);
        rl_start_fuwu = findViewById(R.id.rl_start_fuwu);
        tv_start_fuwu = findViewById(R.id.tv_start_fuwu);
        tv_start_fuwu.setOnClickListener(this);
        tv_time = findViewById(R.id.tv_time);
        iv_one = findViewById(R.id.iv_send);
        tv_one_address = findViewById(R.id.tv_one_address);
        iv_order_image = findViewById(R.id.iv_order_image);
        iv_order_image.setOnClickListener(this);
        tv_order_name = findViewById(R.id.tv_order_name);
        tv_order_weight = findViewById(R.id.tv_order_weight);
        tv_order_type = findViewById(R.id.tv_order_type);
        tv_shifu_money = findViewById(R.id.tv_shifu_money);
        btn_lianxi_phone = findViewById(R.id.btn_lianxi_phone);
        btn_lianxi_phone.setOnClickListener(this);
        rl_order_info = findViewById(R.id.rl_order_info);
    }

    @Override
    public void initData() {
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("type"))) {
            type = getIntent().getStringExtra("type");
        }
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("id"))) {
            strid = getIntent().getStringExtra("id");
        }
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("code"))) {
            strCode = getIntent().getStringExtra("code");
        }
        // Without an order id no detail request is sent and the screen keeps its layout defaults.
        if (StringUtil.isNotEmpty(strid)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
            map.put("ddId", strid);
            getBasePresenter().getOrderDetail(this, map);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_image) {
            finish();//返回
        } else if (view.getId() == R.id.iv_order_image) {
            // Opens the preview only after getOrderDetail has built the image URL.
            if (StringUtil.isNotEmpty(filePath)) {
                Intent intent = new Intent();
                intent.putExtra("path", filePath);
                intent.setClass(ShishiOneOrderDetailActivity.this, PhotoShowActivity.class);
                startActivity(intent);
            }
        } else if (view.getId() == R.id.btn_lianxi_phone) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
            map.put("ddId", strid);
            // userType is "1" when the stored apptype is exactly "server" and "0" for any other
            // value; the user list comes back in getUserList.
            if (SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("apptype").equals("server")) {
                map.put("userType", "1");
            } else {
                map.put("userType", "0");
            }
            getBasePresenter().getUserList(this, map);
        } else if (view.getId() == R.id.tv_start_fuwu) {
            // The action is chosen by the button's current text, which getOrderDetail set from
            // ddStatus: status 1 shows the start label and sends status "2", status 2 shows the
            // end label and sends status "3".
            if (tv_start_fuwu.getText().toString().equals("开始服务")) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                map.put("id", strid);
                map.put("status", "2");
                // sjqx carries the stored cityid with every status change.
                map.put("sjqx", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
                getBasePresenter().updaterDingdanStatus(this, map);
                // A second request, keyed by the stored user id, runs alongside the status update;
                // its result in getSfscwz decides whether LocationService is started.
                HashMap<String, Object> map1 = new HashMap<>();
                map1.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                map1.put("userId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                getBasePresenter().getSfscwz(this, map1);
            } else if (tv_start_fuwu.getText().toString().equals("结束服务")) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                map.put("id", strid);
                map.put("status", "3");
                map.put("sjqx", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
                getBasePresenter().updaterDingdanStatus(this, map);
                // The location service is stopped right away, without waiting for the status
                // update to succeed.
                stopService(new Intent(ShishiOneOrderDetailActivity.this, LocationService.class));
            }
        }
    }

    @Override
    public void getOrderDetail(BaseResponse<NewOrderDetailServerBean> data) {
        if (data.getBody() != null) {
            tv_time.setText(data.getBody().getServerTime());
            // An empty fhdz leaves the address view with its layout text.
            if (StringUtil.isNotEmpty(data.getBody().getFhdz())) {
                tv_one_address.setText(data.getBody().getFhdz());
            }
            // The same URL is kept for the full-screen preview; the loaded drawable is set as the
            // background, so it is drawn stretched to the view's bounds.
            filePath = "https://media.example/" + data.getBody().getFilePath();
            Glide.with(mContext).load("https://media.example/" + data.getBody().getFilePath()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    iv_order_image.setBackground(resource);
                }
            });
            tv_order_name.setText(data.getBody().getFwName());
            tv_order_weight.setText(data.getBody().getWpzl());
            tv_order_type.setText(data.getBody().getWplb());
            // An empty ydje shows "￥0"; for example ydje "35" shows "￥35".
            if (StringUtil.isNotEmpty(data.getBody().getYdje())) {
                tv_shifu_money.setText("￥" + data.getBody().getYdje());
            } else {
                tv_shifu_money.setText("￥0");
            }

            // ddStatus is parsed as an integer: 1 shows the bar with the start label, 2 with the
            // end label, and any other value leaves the bar at its layout visibility.
            if (StringUtil.isNotEmpty(data.getBody().getDdStatus())) {
                if (Integer.parseInt(data.getBody().getDdStatus()) == 1) {
                    rl_start_fuwu.setVisibility(View.VISIBLE);
                    tv_start_fuwu.setText("开始服务");
                } else if (Integer.parseInt(data.getBody().getDdStatus()) == 2) {
                    rl_start_fuwu.setVisibility(View.VISIBLE);
                    tv_start_fuwu.setText("结束服务");
                }
            }
            //==============动态添加TextView=================

            TextView labelInfo = new TextView(ShishiOneOrderDetailActivity.this);
            // The header gets a fixed id so the divider below can be placed under it with a BELOW
            // rule.
            labelInfo.setId(R.id.label_order_info_1);
            RelativeLayout.LayoutParams left = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            left.setMargins(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_15),
                    getResources().getDimensionPixelOffset(R.dimen.dimen_dp_12), 0, 0);
            labelInfo.setLayoutParams(left);
            labelInfo.setText("订单信息");
            labelInfo.setTextSize(15);
            labelInfo.setTextColor(getResources()
                    .getColor(R.color.color0000));
            labelInfo.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            rl_order_info.addView(labelInfo);

            View line = new View(ShishiOneOrderDetailActivity.this);
            // The divider's fixed id is what the item container anchors to, giving the order
            // header, then divider, then items.
            line.setId(R.id.view_1);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelOffset(R.dimen.dimen_dp_0_5));
            lp.setMargins(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_15),
                    getResources().getDimensionPixelOffset(R.dimen.dimen_dp_12),
                    getResources().getDimensionPixelOffset(R.dimen.dimen_dp_15),
                    getResources().getDimensionPixelOffset(R.dimen.dimen_dp_20));
            lp.addRule(RelativeLayout.BELOW, R.id.label_order_info_1);
            line.setLayoutParams(lp);
            line.setBackground(getResources()
                    .getDrawable(R.color.coloreded));
            rl_order_info.addView(line);

            // Vertical container for the order items, indented 15dp and placed below the divider.
            LinearLayout ll_1 = new LinearLayout(ShishiOneOrderDetailActivity.this);
            ll_1.setOrientation(LinearLayout.VERTICAL);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_15), 0, 0, 0);
            params.addRule(RelativeLayout.BELOW, R.id.view_1);
            ll_1.setLayoutParams(params);

            // The container is added to rl_order_info only when ddxq has at least one entry; with
            // an empty list only the header and divider appear.
            if (data.getBody().getDdxq().size()>0){
                for (int i = 0; i < data.getBody().getDdxq().size(); i++) {
                    RelativeLayout rl = new RelativeLayout(ShishiOneOrderDetailActivity.this);
                    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    rl.setLayoutParams(p);
                    // With attachToRoot true, inflate returns rl itself, so the lookups below
                    // search the item just inflated into it.
                    View view = LayoutInflater.from(ShishiOneOrderDetailActivity.this).inflate(R.layout.item_order_detail, rl, true);
                    TextView label_photo = view.findViewById(R.id.label_photo);
                    ImageView iv_photo = view.findViewById(R.id.iv_photo);
                    TextView tv_photo_desc = view.findViewById(R.id.tv_photo_desc);

                    label_photo.setText(data.getBody().getDdxq().get(i).getTitle());
                    tv_photo_desc.setText(data.getBody().getDdxq().get(i).getContent());

                    // An entry with an empty img hides its photo, so no image is loaded and no
                    // click handler is set.
                    if (StringUtil.isEmpty(data.getBody().getDdxq().get(i).getImg())){
                        iv_photo.setVisibility(View.GONE);
                    }else {
                        iv_photo.setVisibility(View.VISIBLE);

                        Glide.with(mContext).load("https://media.example/" + data.getBody().getDdxq().get(i).getImg()).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                iv_photo.setBackground(resource);
                            }
                        });

                        // The loop index changes each pass, so an effectively final copy is
                        // captured for the click handler; it reopens the matching entry's image
                        // URL.
                        final int position = i;
                        iv_photo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.putExtra("path", "https://media.example/" + data.getBody().getDdxq().get(position).getImg());
                                intent.setClass(ShishiOneOrderDetailActivity.this, PhotoShowActivity.class);
                                startActivity(intent);
                            }
                        });
                    }

                    // Each entry sits in its own RelativeLayout, stacked in order by the vertical
                    // container.
                    ll_1.addView(rl);
                }
                rl_order_info.addView(ll_1);
            }
        }
    }

    @Override
    public void updaterDingdanStatus(BaseResponse<Object> data) {
        if (data.getErrorCode().equals("200")) {
            tv_start_fuwu.setOnClickListener(null);
            tv_start_fuwu.setBackground(getDrawable(R.drawable.tv_btn_back_hui));
            finish();
        } else {
            Toast.makeText(ShishiOneOrderDetailActivity.this, data.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getSfscwz(BaseResponse<SfscBean> data) {
        if (data.getErrorCode().equals("200")) {
            if (data.getBody().getSfsc().equals("1")) {
                // The running check matches the service by this fully qualified class-name string,
                // so renaming or moving LocationService requires changing it too; the check keeps
                // a running service from being started again.
                boolean isServiceRunning = ScreenUtils.isServiceExisted(BaseApplication.getInstance(), "com.ixroto.jiazhengclient.utils.LocationService");//服务是否存在，存在为true
                if (isServiceRunning) {
                    Log.i("jingweidu", "存活");
                } else {
                    Log.i("jingweidu", "不存活");
                    Intent start = new Intent(ShishiOneOrderDetailActivity.this, LocationService.class);
                    startService(start);
                }
            }
        }
    }

    @Override
    public void getUserList(BaseResponse<UserListBean> data) {
        if (data.getBody() != null) {
            showPhoneDialog(data.getBody().getFwmc(), data.getBody().getList());
        }
    }

    @Override
    public void getVirtualPhone(BaseResponse<phoneBean> data) {
        if (data.getBody() != null) {
            DialogUtils.callMobile(this, data.getBody().getPhone());
        }
    }

    /**
     * Each call builds a new dialog and a new adapter, replacing mUserListAdapter. Tapping an
     * entry sends that entry's phone with the token to getVirtualPhone, and the result arrives in
     * getVirtualPhone above. The dialog stays open after a tap and can be cancelled with back or
     * an outside touch.
     */
    private void showPhoneDialog(String fwt, List<UserListBean.ListBean> list) {
        // Inflated with a null root because the dialog attaches the view itself through setView.
        View view2 = LayoutInflater.from(ShishiOneOrderDetailActivity.this).inflate(R.layout.lianxi_phone_dialog_layout, null,
                false);
        AlertDialog alertDialog2 = new AlertDialog.Builder(ShishiOneOrderDetailActivity.this).setView(view2).create();
        LinearLayout ll_content = view2.findViewById(R.id.ll_content);
        TextView textView = new TextView(ShishiOneOrderDetailActivity.this);
        textView.setText(fwt);
        textView.setTextSize(14);
        textView.setTextColor(getResources().getColor(R.color.black));
        ll_content.addView(textView);
        RecyclerView rv_workItem = new RecyclerView(ShishiOneOrderDetailActivity.this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // 7dp top margin separates the list from the heading text added just before it.
        layoutParams.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.dimen_dp_7), 0, 0);
        rv_workItem.setBackground(getDrawable(R.drawable.user_list_back));
        rv_workItem.setLayoutParams(layoutParams);
        rv_workItem.setLayoutManager(new LinearLayoutManager(ShishiOneOrderDetailActivity.this));
        mUserListAdapter = new UserListAdapter(ShishiOneOrderDetailActivity.this, list);
        rv_workItem.setAdapter(mUserListAdapter);
        mUserListAdapter.setOnItemClickListener(new UserListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String phone) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                map.put("phone", phone);
                getBasePresenter().getVirtualPhone(ShishiOneOrderDetailActivity.this, map);
            }
        });
        ll_content.addView(rv_workItem);
        alertDialog2.setCancelable(true);
        alertDialog2.show();
    }

    @Override
    public void updaterQxType(BaseResponse<Object> data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading(boolean isSuccess) {

    }

    @Override
    public void onError(Object errorData) {

    }
}

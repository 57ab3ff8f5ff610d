/*
 * Shows the details of one service order and lets the worker start or end the service and reach
 * the people linked to the order. initData reads the order id from the launching Intent and asks
 * the presenter for the details, whose response getOrderDetail uses to fill the fixed views and to
 * build the order-information section in code. The start or end button sends status 2 or 3 through
 * updaterDingdanStatus and closes the screen once the server answers with "200". Starting also
 * queries getSfscwz, whose answer may start LocationService, while ending stops that service. The
 * contact button fetches a user list, shows it in a dialog, and a chosen entry requests a number
 * that is then dialled.
 */
package com.ixroto.jiazhengclient.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Serves as its own presenter View: createView returns this, so every presenter response lands in
 * the overridden callbacks below.
 */
public class ShishiOrderDetailActivity extends BaseActivity<ServerShishiOrderDetailContract.View, ServerShishiOrderDetailPresenter> implements ServerShishiOrderDetailContract.View, View.OnClickListener {
    private TextView title_name;
    private String type;
    private ImageView back_image;
    /**
     * Order id taken from the "id" extra; sent as "ddId" for detail and contact requests and as
     * "id" for status updates.
     */
    private String strid;
    private RelativeLayout rl_start_fuwu;
    private TextView tv_start_fuwu;
    private TextView tv_time;
    private TextView tv_send_address;
    private TextView tv_receive_address;
    private ImageView iv_send;
    private ImageView iv_receive;
    private ImageView iv_order_image;
    private TextView tv_order_name;
    private TextView tv_order_weight;
    private TextView tv_order_type;
    private TextView tv_shifu_money;
    private TextView btn_lianxi_phone;
    private RelativeLayout rl_order_info;
    /**
     * Only the value "10001" has an effect here, switching the two address icons in
     * getOrderDetail.
     */
    private String strCode;
    /**
     * Replaced by a new adapter each time showPhoneDialog runs.
     */
    private UserListAdapter mUserListAdapter;
    /**
     * Full image address set in getOrderDetail; while it is null or empty, tapping iv_order_image
     * does nothing.
     */
    private String filePath;

    @Override
    protected ServerShishiOrderDetailPresenter createPresenter() {
        return new ServerShishiOrderDetailPresenter();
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
        tv_send_address = findViewById(R.id.tv_send_address);
        tv_receive_address = findViewById(R.id.tv_receive_address);
        iv_send = findViewById(R.id.iv_send);
        iv_receive = findViewById(R.id.iv_receive);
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
    protected void afterRequestPermission(int requestCode, boolean isAllGranted) {

    }

    @Override
    protected ServerShishiOrderDetailContract.View createView() {
        return this;
    }

    @Override
    public void hideLoading(boolean b) {

    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_shishi_order_detail;
    }

    @Override
    public void initData() {
        // Each extra is copied only when non-empty, so a missing extra leaves its field null.
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("type"))) {
            type = getIntent().getStringExtra("type");
        }
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("id"))) {
            strid = getIntent().getStringExtra("id");
        }
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("code"))) {
            strCode = getIntent().getStringExtra("code");

        }
        // Without an id no detail request is made and the screen keeps its layout defaults.
        if (StringUtil.isNotEmpty(strid)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
            map.put("ddId", strid);
            getBasePresenter().getOrderDetail(ShishiOrderDetailActivity.this, map);
        }


    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_image) {
            finish();
        } else if (v.getId() == R.id.iv_order_image) {
            if (StringUtil.isNotEmpty(filePath)) {
                Intent intent = new Intent();
                intent.putExtra("path", filePath);
                intent.setClass(ShishiOrderDetailActivity.this, PhotoShowActivity.class);
                startActivity(intent);
            }
        } else if (v.getId() == R.id.btn_lianxi_phone) {

            HashMap<String, Object> map = new HashMap<>();
            map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
            map.put("ddId", strid);
            // userType tells the server which side is asking: "1" when the stored apptype is
            // "server", "0" for anything else.
            if (SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("apptype").equals("server")) {
                map.put("userType", "1");
            } else {
                map.put("userType", "0");
            }
            getBasePresenter().getUserList(ShishiOrderDetailActivity.this, map);
        } else if (v.getId() == R.id.tv_start_fuwu) {
            // The button label is the only record of the order state here; getOrderDetail sets it
            // from ddStatus, and the exact text decides which status to send.
            if (tv_start_fuwu.getText().toString().equals("开始服务")) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                map.put("id", strid);
                // Status "2" moves the order into service; sjqx carries the stored city id.
                map.put("status", "2");
                map.put("sjqx", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
                getBasePresenter().updaterDingdanStatus(ShishiOrderDetailActivity.this, map);
                HashMap<String, Object> map1 = new HashMap<>();
                map1.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                map1.put("userId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                // Sent alongside the status change; its reply in getSfscwz decides whether
                // location uploading starts.
                getBasePresenter().getSfscwz(ShishiOrderDetailActivity.this, map1);
            } else if (tv_start_fuwu.getText().toString().equals("结束服务")) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                map.put("id", strid);
                // Status "3" ends the service.
                map.put("status", "3");
                map.put("sjqx", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
                getBasePresenter().updaterDingdanStatus(ShishiOrderDetailActivity.this, map);
                // The location service is stopped at once, before the status update is answered,
                // so it stops even if the server rejects the update.
                Intent intent = new Intent(ShishiOrderDetailActivity.this, LocationService.class);
                stopService(intent);
            }

        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onError(Object e) {

    }

    @Override
    public void getOrderDetail(BaseResponse<NewOrderDetailServerBean> baseResponse) {
        // A null body leaves every view as laid out and the start button hidden unless the layout
        // shows it.
        if (baseResponse.getBody() != null) {
            tv_time.setText(baseResponse.getBody().getServerTime());
            if (StringUtil.isNotEmpty(strCode) && strCode.equals("10001")) {
                iv_send.setImageDrawable(getResources().getDrawable(R.mipmap.start));
                iv_receive.setImageDrawable(getResources().getDrawable(R.mipmap.end));
            }

            tv_send_address.setText(baseResponse.getBody().getFhdz());
            tv_receive_address.setText(baseResponse.getBody().getShdz());
            // Kept so the tap handler in onClick can open the same image full screen in
            // PhotoShowActivity.
            filePath = "https://files.example/" + baseResponse.getBody().getFilePath();
            // Glide delivers the image into a SimpleTarget that sets it as the view background
            // rather than its image content.
            Glide.with(mContext).load("https://files.example/" + baseResponse.getBody().getFilePath()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    iv_order_image.setBackground(resource);
                }
            });

            tv_order_name.setText(baseResponse.getBody().getFwName());
            tv_order_weight.setText(baseResponse.getBody().getWpzl());
            tv_order_type.setText(baseResponse.getBody().getWplb());
            // An empty amount is shown as ￥0 instead of a bare currency sign.
            if (StringUtil.isNotEmpty(baseResponse.getBody().getYdje())) {
                tv_shifu_money.setText("￥" + baseResponse.getBody().getYdje());
            } else {
                tv_shifu_money.setText("￥0");
            }

            // Only ddStatus 1 (waiting) and 2 (in service) reveal the button, labelled "start
            // service" or "end service"; other numbers leave it untouched, and a non-numeric value
            // makes parseInt throw NumberFormatException.
            if (StringUtil.isNotEmpty(baseResponse.getBody().getDdStatus())) {
                //1 待服务 2 服务中
                if (Integer.parseInt(baseResponse.getBody().getDdStatus()) == 1) {
                    rl_start_fuwu.setVisibility(View.VISIBLE);
                    tv_start_fuwu.setText("开始服务");
                } else if (Integer.parseInt(baseResponse.getBody().getDdStatus()) == 2) {
                    rl_start_fuwu.setVisibility(View.VISIBLE);
                    tv_start_fuwu.setText("结束服务");
                }
            }

            // The section header is built in code; its id lets the divider below be placed BELOW
            // it in rl_order_info.
            TextView label_order_info = new TextView(ShishiOrderDetailActivity.this);
            label_order_info.setId(R.id.label_order_info_1);
            RelativeLayout.LayoutParams label_order_infoParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            label_order_infoParam.setMargins(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_15), getResources().getDimensionPixelOffset(R.dimen.dimen_dp_12), 0, 0);
            label_order_info.setLayoutParams(label_order_infoParam);
            label_order_info.setText("订单信息");
            label_order_info.setTextSize(15);
            label_order_info.setTextColor(getResources().getColor(R.color.color0000));
            label_order_info.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            rl_order_info.addView(label_order_info);

            // Half-dp divider whose id anchors the item list that follows.
            View view_1 = new View(ShishiOrderDetailActivity.this);
            view_1.setId(R.id.view_1);
            RelativeLayout.LayoutParams view_1Param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.dimen_dp_0_5));
            view_1Param.setMargins(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_15), getResources().getDimensionPixelOffset(R.dimen.dimen_dp_12), getResources().getDimensionPixelOffset(R.dimen.dimen_dp_15), getResources().getDimensionPixelOffset(R.dimen.dimen_dp_20));
            view_1Param.addRule(RelativeLayout.BELOW, R.id.label_order_info_1);
            view_1.setLayoutParams(view_1Param);
            view_1.setBackground(getResources().getDrawable(R.color.coloreded));
            rl_order_info.addView(view_1);

            // Vertical container for one row per ddxq entry, placed under the divider.
            LinearLayout ll_order_info = new LinearLayout(ShishiOrderDetailActivity.this);
            ll_order_info.setOrientation(LinearLayout.VERTICAL);
            RelativeLayout.LayoutParams ll_order_infoParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ll_order_infoParam.setMargins(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_15), 0, 0, 0);
            ll_order_infoParam.addRule(RelativeLayout.BELOW, R.id.view_1);
            ll_order_info.setLayoutParams(ll_order_infoParam);


            // With an empty ddxq list the container is never added, so only the header and divider
            // appear.
            if (baseResponse.getBody().getDdxq().size() > 0) {
                for (int i = 0; i < baseResponse.getBody().getDdxq().size(); i++) {
                    RelativeLayout relativeLayout = new RelativeLayout(ShishiOrderDetailActivity.this);
                    relativeLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                    // With attachToRoot true, inflate returns relativeLayout itself, so the
                    // lookups below find the views of this row.
                    View view = LayoutInflater.from(ShishiOrderDetailActivity.this).inflate(R.layout.item_order_detail, relativeLayout, true);
                    TextView label_photo = view.findViewById(R.id.label_photo);
                    ImageView iv_photo = view.findViewById(R.id.iv_photo);
                    TextView tv_photo_desc = view.findViewById(R.id.tv_photo_desc);
                    label_photo.setText(baseResponse.getBody().getDdxq().get(i).getTitle());
                    tv_photo_desc.setText(baseResponse.getBody().getDdxq().get(i).getContent());
                    // Rows without an image hide the photo view; only rows with one load it and
                    // become tappable.
                    if (StringUtil.isEmpty(baseResponse.getBody().getDdxq().get(i).getImg())) {
                        iv_photo.setVisibility(View.GONE);
                    } else {
                        iv_photo.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load("https://files.example/" + baseResponse.getBody().getDdxq().get(i).getImg()).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                iv_photo.setBackground(resource);
                            }
                        });
                        // A final copy of the loop index is needed by the anonymous listener,
                        // which rebuilds the image address from the response when tapped.
                        final int n = i;
                        iv_photo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.putExtra("path", "https://files.example/" + baseResponse.getBody().getDdxq().get(n).getImg());
                                intent.setClass(ShishiOrderDetailActivity.this, PhotoShowActivity.class);
                                startActivity(intent);
                            }
                        });

                    }
                    ll_order_info.addView(relativeLayout);
                }
                rl_order_info.addView(ll_order_info);
            }

        }


    }

    @Override
    public void updaterDingdanStatus(BaseResponse<Object> response) {
        // On "200" the button is disabled and greyed, then the screen closes; any other code shows
        // the server message and leaves the button usable.
        if (response.getErrorCode().equals("200")) {
            tv_start_fuwu.setOnClickListener(null);
            tv_start_fuwu.setBackground(getDrawable(R.drawable.tv_btn_back_hui));
            finish();
        } else {
            Toast.makeText(ShishiOrderDetailActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void updaterQxType(BaseResponse<Object> response) {

    }

    @Override
    public void getSfscwz(BaseResponse<SfscBean> response) {
        if (response.getErrorCode().equals("200")) {
            // sfsc "1" means locations should be uploaded; any other value starts nothing.
            if (response.getBody().getSfsc().equals("1")) {//1是上传
                // The running check uses the fully qualified class name as a string, so renaming
                // or moving LocationService would make it always report not running.
                boolean flag = ScreenUtils.isServiceExisted(BaseApplication.getInstance(), "com.ixroto.jiazhengclient.utils.LocationService");
                if (flag) {
                    Log.i("jingweidu", "存活");

                } else {
                    Log.i("jingweidu", "不存活");
                    Intent intent = new Intent(ShishiOrderDetailActivity.this, LocationService.class);
                    startService(intent);
                }
            }
        }
    }

    @Override
    public void getUserList(BaseResponse<UserListBean> response) {
        // The dialog is shown only when the list response has a body.
        if (response.getBody() != null) {
            showPhoneDialog(response.getBody().getFwmc(), response.getBody().getList());
        }

    }

    @Override
    public void getVirtualPhone(BaseResponse<phoneBean> response) {
        if (response.getBody() != null) {
            // Dials the number returned for the chosen contact.
            DialogUtils.callMobile(ShishiOrderDetailActivity.this, response.getBody().getPhone());

        }
    }

    /**
     * Builds the dialog content in code: a service-name label, then a RecyclerView of contacts.
     * Tapping a contact sends its phone with the token to getVirtualPhone and leaves the dialog
     * open; the user can dismiss it because it is cancelable.
     */
    private void showPhoneDialog(String fwmc, List<UserListBean.ListBean> list) {
        View view = LayoutInflater.from(ShishiOrderDetailActivity.this).inflate(R.layout.lianxi_phone_dialog_layout, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(ShishiOrderDetailActivity.this).setView(view).create();
        LinearLayout ll_content = view.findViewById(R.id.ll_content);
        TextView label_fwmc = new TextView(ShishiOrderDetailActivity.this);
        label_fwmc.setText(fwmc);
        label_fwmc.setTextSize(14);
        label_fwmc.setTextColor(getResources().getColor(R.color.black));
        ll_content.addView(label_fwmc);

        RecyclerView rv_user_list = new RecyclerView(ShishiOrderDetailActivity.this);
        LinearLayout.LayoutParams rv_user_listParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rv_user_listParam.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.dimen_dp_7), 0, 0);
        rv_user_list.setBackground(getDrawable(R.drawable.user_list_back));
        rv_user_list.setLayoutParams(rv_user_listParam);
        rv_user_list.setLayoutManager(new LinearLayoutManager(ShishiOrderDetailActivity.this));
        mUserListAdapter = new UserListAdapter(ShishiOrderDetailActivity.this, list);
        rv_user_list.setAdapter(mUserListAdapter);
        mUserListAdapter.setOnItemClickListener(new UserListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String phone) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                map.put("phone", phone);
                getBasePresenter().getVirtualPhone(ShishiOrderDetailActivity.this, map);
            }
        });
        ll_content.addView(rv_user_list);
        dialog.setCancelable(true);
        dialog.show();
    }
}

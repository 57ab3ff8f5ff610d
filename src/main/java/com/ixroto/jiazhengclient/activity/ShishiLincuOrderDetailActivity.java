/*
 * Shows one order's details and lets the user start or end the service, open the order's images
 * full size and reach a contact by phone. initData takes the order id from the launching Intent
 * and asks the presenter for details. The presenter answers through this View's callbacks:
 * getOrderDetail fills the text fields, loads images with Glide and builds the order-info section
 * in code. The action button sends a status change and closes the screen on success. The contact
 * button requests a user list and shows it in a dialog; tapping an entry requests a number, which
 * getVirtualPhone then dials.
 */
package com.ixroto.jiazhengclient.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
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
import com.ixroto.jiazhengclient.bean.NewLincuOrderDetailServerBean;
import com.ixroto.jiazhengclient.bean.UserListBean;
import com.ixroto.jiazhengclient.bean.phoneBean;
import com.ixroto.jiazhengclient.contract.ServerShishiLincuOrderDetailContract;
import com.ixroto.jiazhengclient.present.ServerShishiLincuOrderDetailPresenter;
import com.ixroto.jiazhengclient.utils.DialogUtils;
import com.ixroto.jiazhengclient.utils.SharedPreferenceUtil;
import com.ixroto.jiazhengclient.utils.StringUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 订单详情
 */
public class ShishiLincuOrderDetailActivity extends BaseActivity<ServerShishiLincuOrderDetailContract.View, ServerShishiLincuOrderDetailPresenter> implements ServerShishiLincuOrderDetailContract.View, View.OnClickListener {

    /**
     * The label of tv_start_fuwu also serves as state: onClick reads it back to pick which status
     * to send, so changing the wording here or in getOrderDetail must be done in both places.
     */
    private TextView title_name, tv_start_fuwu, tv_time, tv_send_address, tv_order_name, tv_order_weight, tv_order_type, tv_shifu_money, btn_lianxi_phone;
    private ImageView back_image, iv_order_image;
    private String type;
    private RelativeLayout rl_start_fuwu, rl_order_info;
    /**
     * strid is the order id sent with every request (as "ddId" or "id"); filePath stays null until
     * a detail response arrives, so the main image does nothing when tapped before then.
     */
    private String strid, strCode, filePath;
    /**
     * Replaced with a new adapter each time the phone dialog is built.
     */
    private UserListAdapter mUserListAdapter;

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_shishi_lincu_order_detail;
    }

    @Override
    protected ServerShishiLincuOrderDetailPresenter createPresenter() {
        return new ServerShishiLincuOrderDetailPresenter();
    }

    @Override
    protected ServerShishiLincuOrderDetailContract.View createView() {
        return this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //设置状态栏透明并将状态栏字体设为深色
        StatusBarUtil.setTransparent(this);
        // Light mode switches the status-bar icons and text to dark so they stay readable over the
        // transparent bar.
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
        // Each extra is copied only when non-empty, so a missing or empty extra leaves its field
        // null rather than "".
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("type"))) {
            type = getIntent().getStringExtra("type");
        }
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("id"))) {
            strid = getIntent().getStringExtra("id");
        }
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("code"))) {
            strCode = getIntent().getStringExtra("code");
        }
        // With no order id no request is sent and the screen keeps its layout defaults; otherwise
        // the reply arrives asynchronously through getOrderDetail.
        if (StringUtil.isNotEmpty(strid)) {
            //通过订单id获取订单详情
            HashMap<String, Object> hashMap = new HashMap<String, Object>();
            hashMap.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
            hashMap.put("ddId", strid);
            getBasePresenter().getOrderDetail(this, hashMap);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_image) {
            finish();
        } else if (v.getId() == R.id.iv_order_image) {
            // Guards against taps before the detail response has set the full image URL.
            if (StringUtil.isNotEmpty(filePath)) {
                //传入图片地址，显示大图
                Intent intent = new Intent();
                intent.putExtra("path", filePath);
                intent.setClass(this, PhotoShowActivity.class);
                startActivity(intent);
            }
        } else if (v.getId() == R.id.btn_lianxi_phone) {
            // 获取联系方式
            HashMap<String, Object> mhashMap = new HashMap<String, Object>();
            mhashMap.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
            mhashMap.put("ddId", strid);
            // The stored "apptype" decides the userType sent: "server" gives "1", any other value
            // gives "0".
            if (SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("apptype").equals("server")) {
                mhashMap.put("userType", "1");
            } else {
                mhashMap.put("userType", "0");
            }
            getBasePresenter().getUserList(this, mhashMap);
        } else if (v.getId() == R.id.tv_start_fuwu) {
            // The label set in getOrderDetail chooses the transition: "开始服务" (shown for status 1)
            // sends status "2", and "结束服务" (shown for status 2) sends status "3"; any other label
            // sends nothing.
            if (tv_start_fuwu.getText().toString().equals("开始服务")) {
                //开始服务
                HashMap<String, Object> mhashMap = new HashMap<String, Object>();
                mhashMap.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                mhashMap.put("id", strid);
                mhashMap.put("status", "2");
                // Besides the order id and new status, the request carries the city id stored in
                // shared preferences as "sjqx".
                mhashMap.put("sjqx", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
                getBasePresenter().updaterDingdanStatus(this, mhashMap);
                if (StringUtil.isNotEmpty(strCode)) {

                }
            } else if (tv_start_fuwu.getText().toString().equals("结束服务")) {
                //结束服务
                HashMap<String, Object> mhashMap = new HashMap<String, Object>();
                mhashMap.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                mhashMap.put("id", strid);
                mhashMap.put("status", "3");
                mhashMap.put("sjqx", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
                // The reply comes back through updaterDingdanStatus, which closes the screen on
                // success.
                getBasePresenter().updaterDingdanStatus(this, mhashMap);
                if (StringUtil.isNotEmpty(strCode)) {

                }
            }
        }
    }

    @Override
    public void hideLoading(boolean isRefresh) {

    }

    @Override
    public void onError(Object o) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    protected void afterRequestPermission(int requestCode, boolean isSuccess) {

    }

    @Override
    public void getVirtualPhone(BaseResponse<phoneBean> response) {
        if (null != response.getBody()) {
            //拨打电话
            DialogUtils.callMobile(this, response.getBody().getPhone());
        }
    }

    @Override
    public void getOrderDetail(BaseResponse<NewLincuOrderDetailServerBean> response) {
        if (response.getBody() != null) {
            tv_time.setText(response.getBody().getServerTime());
            tv_send_address.setText(response.getBody().getFwdz());
            // Stored as the base URL plus the relative path so the full-size viewer opens the same
            // image that is loaded just below.
            filePath = "https://files.example/" + response.getBody().getFilePath();
            // A SimpleTarget sets the loaded drawable as the view's background rather than its
            // image, so it is stretched to the ImageView's bounds.
            Glide.with(mContext).load("https://files.example/" + response.getBody().getFilePath()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    iv_order_image.setBackground(resource);
                }
            });
            tv_order_name.setText(response.getBody().getFwName());
            tv_order_weight.setText(response.getBody().getFwsc());
            // An empty amount is shown as "￥0"; for example a ydje of "120" is shown as "￥120".
            if (StringUtil.isNotEmpty(response.getBody().getYdje())) {
                tv_shifu_money.setText("￥" + response.getBody().getYdje());
            } else {
                tv_shifu_money.setText("￥0");
            }
            // Only statuses 1 and 2 reveal the action row; for any other value rl_start_fuwu keeps
            // the visibility it has in the layout.
            if (StringUtil.isNotEmpty(response.getBody().getDdStatus())) {
                if (Integer.parseInt(response.getBody().getDdStatus()) == 1) {
                    rl_start_fuwu.setVisibility(View.VISIBLE);
                    tv_start_fuwu.setText("开始服务");
                } else if (Integer.parseInt(response.getBody().getDdStatus()) == 2) {
                    rl_start_fuwu.setVisibility(View.VISIBLE);
                    tv_start_fuwu.setText("结束服务");
                }
            }
            //Vertical custom layout
            TextView label_order_info = new TextView(this);
            // The id is required because the divider below positions itself with
            // RelativeLayout.BELOW this id; view_1 plays the same role for the list.
            label_order_info.setId(R.id.label_order_info_1);
            RelativeLayout.LayoutParams layout_order_info = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Left margin 15dp and top margin 12dp, taken from dimension resources so they scale
            // with screen density.
            layout_order_info.setMargins(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_15), getResources().getDimensionPixelOffset(R.dimen.dimen_dp_12), 0, 0);
            label_order_info.setLayoutParams(layout_order_info);
            label_order_info.setText("订单信息");
            label_order_info.setTextSize(15);
            label_order_info.setTextColor(getResources().getColor(R.color.color0000));
            label_order_info.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            rl_order_info.addView(label_order_info);

            View line = new View(ShishiLincuOrderDetailActivity.this);
            line.setId(R.id.view_1);
            RelativeLayout.LayoutParams line_layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.dimen_dp_0_5));
            // A 0.5dp divider with 15dp side margins, 12dp above and 20dp below, sitting under the
            // heading.
            line_layout.setMargins(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_15), getResources().getDimensionPixelOffset(R.dimen.dimen_dp_12), getResources().getDimensionPixelOffset(R.dimen.dimen_dp_15), getResources().getDimensionPixelOffset(R.dimen.dimen_dp_20));
            line_layout.addRule(RelativeLayout.BELOW, R.id.label_order_info_1);
            line.setLayoutParams(line_layout);
            line.setBackground(getResources().getDrawable(R.color.coloreded));
            rl_order_info.addView(line);

            LinearLayout ll_order_info_list = new LinearLayout(this);
            ll_order_info_list.setOrientation(LinearLayout.VERTICAL);
            RelativeLayout.LayoutParams layout_order_info_list = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layout_order_info_list.setMargins(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_15), 0, 0, 0);
            layout_order_info_list.addRule(RelativeLayout.BELOW, R.id.view_1);
            ll_order_info_list.setLayoutParams(layout_order_info_list);
            // When ddxq is empty the list container is never added, so only the heading and
            // divider appear.
            if (response.getBody().getDdxq().size() > 0) {
                for (int i = 0; i < response.getBody().getDdxq().size(); i++) {
                    // This local shadows the field of the same name; each row gets its own wrapper
                    // so every item layout has a separate parent.
                    RelativeLayout rl_order_info = new RelativeLayout(this);
                    rl_order_info.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                    // With attachToRoot true, inflate returns the wrapper itself, so the lookups
                    // below search inside this row only.
                    View view = LayoutInflater.from(this).inflate(R.layout.item_order_detail, rl_order_info, true);
                    TextView label_photo = view.findViewById(R.id.label_photo);
                    ImageView iv_photo = view.findViewById(R.id.iv_photo);
                    TextView tv_photo_desc = view.findViewById(R.id.tv_photo_desc);
                    label_photo.setText(response.getBody().getDdxq().get(i).getTitle());
                    tv_photo_desc.setText(response.getBody().getDdxq().get(i).getContent());

                    // Entries without an image hide the photo view entirely and get no click
                    // handler.
                    if (StringUtil.isEmpty(response.getBody().getDdxq().get(i).getImg())) {
                        iv_photo.setVisibility(View.GONE);
                    } else {
                        iv_photo.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load("https://files.example/" + response.getBody().getDdxq().get(i).getImg()).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                iv_photo.setBackground(resource);
                            }
                        });
                        // The loop index is copied into an effectively final local so each
                        // anonymous listener opens its own row's image.
                        int n = i;
                        iv_photo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.putExtra("path", "https://files.example/" + response.getBody().getDdxq().get(n).getImg());
                                intent.setClass(ShishiLincuOrderDetailActivity.this, PhotoShowActivity.class);
                                startActivity(intent);
                            }
                        });
                    }
                    ll_order_info_list.addView(rl_order_info);
                }
                // The loop-local wrapper is out of scope here, so this adds the finished list to
                // the section container field.
                rl_order_info.addView(ll_order_info_list);
            }
        }
    }

    @Override
    public void updaterDingdanStatus(BaseResponse<Object> response) {
        //结束服务或开始服务后接口调用
        if (response.getErrorCode().equals("200")) {
            tv_start_fuwu.setOnClickListener(null);
            tv_start_fuwu.setBackground(getDrawable(R.drawable.tv_btn_back_hui));
            finish();
        } else {
            Toast.makeText(this, response.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void updaterQxType(BaseResponse<Object> response) {

    }

    @Override
    public void getUserList(BaseResponse<UserListBean> response) {
        if (response.getBody() != null) {
            showPhoneDialog(response.getBody().getFwmc(), response.getBody().getList());
        }
    }

    /**
     * 选择电话时的dialog
     *
     * @param list
     */
    private void showPhoneDialog(String ddfw, List<UserListBean.ListBean> list) {
        LayoutInflater factory = LayoutInflater.from(this);
        AlertDialog.Builder builder;
        AlertDialog dialog;

        builder = new AlertDialog.Builder(this);
        // Inflated with no parent because the AlertDialog supplies the container once setView is
        // applied.
        View view = factory.inflate(R.layout.lianxi_phone_dialog_layout, null, false);

        builder.setView(view);

        // The dialog is created before its content is filled in; the views added to ll_content
        // afterwards still appear because the dialog holds this same inflated view.
        dialog = builder.create();
        LinearLayout ll_content = view.findViewById(R.id.ll_content);

        TextView textView = new TextView(this);
        textView.setText(ddfw);
        textView.setTextSize(14);
        textView.setTextColor(getResources().getColor(R.color.black));
        ll_content.addView(textView);

        RecyclerView recyclerView = new RecyclerView(this);
        LinearLayout.LayoutParams layout_recyclerView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout_recyclerView.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.dimen_dp_7), 0, 0);
        recyclerView.setBackground(getDrawable(R.drawable.user_list_back));
        recyclerView.setLayoutParams(layout_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mUserListAdapter = new UserListAdapter(this, list);
        recyclerView.setAdapter(mUserListAdapter);

        // A tap sends the token and the chosen phone to getVirtualPhone; the number that comes
        // back is dialled in the matching callback, and the dialog is not dismissed here.
        mUserListAdapter.setOnItemClickListener(new UserListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String phone) {
                //拨打电话号
                HashMap<String, Object> hashMap = new HashMap<String, Object>();
                hashMap.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                hashMap.put("phone", phone);
                getBasePresenter().getVirtualPhone(ShishiLincuOrderDetailActivity.this, hashMap);
            }
        });
        ll_content.addView(recyclerView);
        // Cancelable, so the back key can close the dialog without choosing an entry.
        dialog.setCancelable(true);
        dialog.show();
    }


}

/*
 * Shows one service worker's details. initData reads the serviceid extra and, with the stored
 * token, asks the presenter for that worker's info. getMyInfo, the contract View callback, fills
 * the header views, builds one label-plus-grid block per category in the response list and picks a
 * level badge. The activity acts as its own presenter view, since createView returns this. onClick
 * handles only the back button, and the loading and error callbacks do nothing.
 */
package com.ixroto.jiazhengclient.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.adapter.ServicePeopleDetailAdapter;
import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.bean.NewMyInfoBean;
import com.ixroto.jiazhengclient.contract.ServicePeopleDetailContract;
import com.ixroto.jiazhengclient.present.ServicePeopleDetailPresenter;
import com.ixroto.jiazhengclient.utils.SharedPreferenceUtil;
import com.ixroto.jiazhengclient.utils.StringUtil;

import java.util.HashMap;

/**
 * 描述：服务人员详情
 */

public class ServicePeopleDetailActivity extends BaseActivity<ServicePeopleDetailContract.View, ServicePeopleDetailPresenter> implements ServicePeopleDetailContract.View, View.OnClickListener {

    private TextView title_name;
    private ImageView back_image;
    /**
     * Id of the worker to show, taken from the serviceid intent extra. It stays null when the
     * extra is missing or empty, and then no request is sent.
     */
    private String serviceid;

    private ImageView iv_touxiang;
    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_age;
    private TextView tv_sex;

    private ImageView iv_level;

    private LinearLayout ll_info;

    /**
     * Reassigned once for each category that has sub-items, so after getMyInfo it holds only the
     * adapter of the last such category.
     */
    private ServicePeopleDetailAdapter mServicePeopleDetailAdapter;

    @Override
    protected ServicePeopleDetailPresenter createPresenter() {
        return new ServicePeopleDetailPresenter();
    }


    @Override
    protected ServicePeopleDetailContract.View createView() {
        // The activity itself implements the contract View, so presenter results come back to its
        // own methods.
        return this;
    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_service_people_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);//透明状态栏
        StatusBarUtil.setLightMode(this);//状态栏黑色字体
        title_name = findViewById(R.id.title_name);
        title_name.setText("服务人员详情");
        back_image = findViewById(R.id.back_image);
        back_image.setOnClickListener(this);

        iv_touxiang = findViewById(R.id.iv_touxiang);
        tv_name = findViewById(R.id.tv_name);
        tv_phone = findViewById(R.id.tv_phone);
        tv_age = findViewById(R.id.tv_age);
        tv_sex = findViewById(R.id.tv_sex);

        iv_level = findViewById(R.id.iv_level);

        // Container that getMyInfo appends one dynamically built block to for each category in the
        // response list.
        ll_info = findViewById(R.id.ll_info);
    }

    @Override
    public void initData() {

        if (StringUtil.isNotEmpty(getIntent().getStringExtra("serviceid"))) {
            serviceid = getIntent().getStringExtra("serviceid");
        }

        if (StringUtil.isNotEmpty(serviceid)) {
            // Request parameters are the login token stored under token in shared preferences and
            // the worker id under id.
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
            map.put("id", serviceid);
            // The reply is handled by the getMyInfo callback further down.
            getBasePresenter().getMyInfo(this, map);
        }
    }

    @Override
    protected void afterRequestPermission(int requestCode, boolean isSuccess) {

    }

    @Override
    public void hideLoading(boolean msg) {

    }

    @Override
    public void onError(Object o) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
        }
    }

    @Override
    public void getMyInfo(BaseResponse<NewMyInfoBean> myInfoBeanBaseResponse) {
        // A null body skips every update, leaving the views as the layout defined them.
        if (myInfoBeanBaseResponse.getBody() != null) {
            // Glide loads the head image asynchronously from a fixed base address with getHeadImg
            // appended. When ready, the drawable is applied as the background of iv_touxiang, not
            // as its image source.
            Glide.with(ServicePeopleDetailActivity.this).load("https://images.homeservice.example/" + myInfoBeanBaseResponse.getBody().getFuwurenyuan().getHeadImg()).into
                    (new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            iv_touxiang.setBackground(resource);
                        }
                    });
            tv_name.setText(myInfoBeanBaseResponse.getBody().getFuwurenyuan().getName());
            tv_phone.setText(myInfoBeanBaseResponse.getBody().getFuwurenyuan().getPhone());
            tv_sex.setText("性别：" + myInfoBeanBaseResponse.getBody().getFuwurenyuan().getSex());


            if (myInfoBeanBaseResponse.getBody().getList().size() > 0) {
                for (int i = 0; i < myInfoBeanBaseResponse.getBody().getList().size(); i++) {

                    // Each category gets a vertical LinearLayout holding a label and, if it has
                    // sub-items, a grid. For example, a list of three categories adds three blocks
                    // to ll_info in list order.
                    LinearLayout llParent = new LinearLayout(ServicePeopleDetailActivity
                            .this);
                    llParent.setOrientation(LinearLayout.VERTICAL);
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup
                            .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    llParent.setLayoutParams(params1);

                    TextView textView = new TextView(this);
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup
                            .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params2.setMargins(0, 0, 0, 0);
                    textView.setLayoutParams(params2);

                    // The label is the category name plus a colon, so a name X shows as X:.
                    textView.setText(myInfoBeanBaseResponse.getBody().getList().get(i).getName() + ":");
                    // Size 14 is in sp, the default unit of setTextSize(float).
                    textView.setTextSize(14);
                    textView.setTextColor(getResources().getColor(R.color.color7476));
                    llParent.addView(textView);

                    // A category whose getListTwoFwgl list is empty gets only its label and no
                    // grid.
                    if (myInfoBeanBaseResponse.getBody().getList().get(i).getListTwoFwgl().size() > 0) {
                        RecyclerView mFwglList = new RecyclerView(this);
                        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(ViewGroup
                                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Left and top margins use dimen_dp_3; right and bottom use dimen_dp_10.
                        params3.setMargins(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_3), getResources().getDimensionPixelOffset(R.dimen.dimen_dp_3), getResources()
                                .getDimensionPixelOffset(R.dimen.dimen_dp_10), getResources().getDimensionPixelOffset(R.dimen.dimen_dp_10));
                        mFwglList.setLayoutParams(params3);
                        // Four columns with vertical scrolling turned off, so the grid lays out
                        // all its items in rows of four inside the block. For example, 6 items
                        // give a row of 4 and a row of 2.
                        GridLayoutManager gridLayoutManager3 = new GridLayoutManager(this, 4) {
                            //禁止RecyclerView滑动
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        };
                        mFwglList.setLayoutManager(gridLayoutManager3);
                        mServicePeopleDetailAdapter = new ServicePeopleDetailAdapter(this, myInfoBeanBaseResponse.getBody().getList().get(i).getListTwoFwgl());
                        mFwglList.setAdapter(mServicePeopleDetailAdapter);
                        llParent.addView(mFwglList);
                    }

                    // The block is added after any views ll_info already holds.
                    ll_info.addView(llParent);
                }
            }


            // Level badge: values 1, 2 and 3 pick chuji, zhongji and gaoji. Value 4 picks huangdi
            // when getSex equals 男 and huanghou otherwise. An empty or any other value leaves
            // iv_level unchanged.
            if (StringUtil.isNotEmpty(myInfoBeanBaseResponse.getBody().getFuwurenyuan().getStartLevel())) {
                if (myInfoBeanBaseResponse.getBody().getFuwurenyuan().getStartLevel().equals("1")) {
                    iv_level.setImageResource(R.mipmap.chuji);
                } else if (myInfoBeanBaseResponse.getBody().getFuwurenyuan().getStartLevel().equals("2")) {
                    iv_level.setImageResource(R.mipmap.zhongji);
                } else if (myInfoBeanBaseResponse.getBody().getFuwurenyuan().getStartLevel().equals("3")) {
                    iv_level.setImageResource(R.mipmap.gaoji);
                } else if (myInfoBeanBaseResponse.getBody().getFuwurenyuan().getStartLevel().equals("4")) {
                    if (myInfoBeanBaseResponse.getBody().getFuwurenyuan().getSex().equals("男")) {
                        iv_level.setImageResource(R.mipmap.huangdi);
                    } else {
                        iv_level.setImageResource(R.mipmap.huanghou);
                    }
                }
            }
        }
    }
}

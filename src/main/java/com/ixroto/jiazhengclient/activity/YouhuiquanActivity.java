/*
 * Shows coupons in one list in two modes set by intent extras. When given a serialized "list", it
 * keeps coupons whose fwId equals the "id" extra or is empty, and tapping one returns its id and
 * amount to the caller. When the type extra is "myyouhuiquan", it instead asks the presenter for
 * the user's coupons, and getYhjList shows them in the same RecyclerView with a different adapter.
 */
package com.ixroto.jiazhengclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.adapter.MyYouhuiquanAdapter;
import com.ixroto.jiazhengclient.adapter.YouhuiquanAdapter;
import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.bean.MyYouhuiquanListBean;
import com.ixroto.jiazhengclient.bean.YouhuiquanListBean;
import com.ixroto.jiazhengclient.contract.YouhuiquanContract;
import com.ixroto.jiazhengclient.present.YouhuiquanPresenter;
import com.ixroto.jiazhengclient.utils.SharedPreferenceUtil;
import com.ixroto.jiazhengclient.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YouhuiquanActivity extends BaseActivity<YouhuiquanContract.View, YouhuiquanPresenter> implements YouhuiquanContract.View, View.OnClickListener {
    private TextView title_name;
    private ImageView back_image;
    private RecyclerView rv_youhuiquan;
    private String strType;
    private String order_money;
    private YouhuiquanAdapter mYouhuiquanAdapter;
    private MyYouhuiquanAdapter mMyYouhuiquanAdapter;
    /**
     * yhjListBeans holds every coupon passed in, and yhjListBeans2 holds only the filtered ones
     * shown in the selection list.
     */
    private List<YouhuiquanListBean.YhjListBean> yhjListBeans = new ArrayList<>();
    private List<YouhuiquanListBean.YhjListBean> yhjListBeans2 = new ArrayList<>();

    @Override
    protected void afterRequestPermission(int requestCode, boolean isPermissionGranted) {

    }

    @Override
    protected YouhuiquanPresenter createPresenter() {
        return new YouhuiquanPresenter();
    }

    @Override
    protected YouhuiquanContract.View createView() {
        return this;
    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_youhuiquan;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        //透明状态栏
        StatusBarUtil.setTransparent(this);
        //更改状态栏字体颜色
        StatusBarUtil.setLightMode(this);
        title_name = findViewById(R.id.title_name);
        title_name.setText("优惠券");
        back_image = findViewById(R.id.back_image);
        back_image.setOnClickListener(this);

        rv_youhuiquan = findViewById(R.id.rv_youhuiquan);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_youhuiquan.setLayoutManager(linearLayoutManager);

    }

    @Override
    public void initData() {
        // Without this extra yhjListBeans stays empty, so the selection list and its click
        // handling are never set up.
        if (getIntent().getSerializableExtra("list") != null) {
            yhjListBeans = (List<YouhuiquanListBean.YhjListBean>) getIntent().getSerializableExtra("list");
        }


        if (StringUtil.isNotEmpty(getIntent().getStringExtra("type")) && getIntent().getStringExtra("type").equals("myyouhuiquan")) {
            // strType is set only in this mode and is handed to MyYouhuiquanAdapter when the reply
            // arrives.
            strType = getIntent().getStringExtra("type");
            HashMap<String, Object> listmap = new HashMap<>();
            listmap.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
            listmap.put("userId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
            listmap.put("sfsy", "0");
            getBasePresenter().getYhjList(this, listmap);
        }

        // If both extras are present, both adapters are set on the same RecyclerView, and the one
        // set last is the one shown.
        if (yhjListBeans.size()>0){
            for (int i = 0; i < yhjListBeans.size(); i++) {
                // TextUtils.equals accepts nulls, so a missing "id" extra matches coupons whose
                // fwId is null. Coupons with an empty fwId are always kept.
                if (TextUtils.equals(yhjListBeans.get(i).getFwId(),getIntent().getStringExtra("id")) || TextUtils.isEmpty(yhjListBeans.get(i).getFwId())){
                    yhjListBeans2.add(yhjListBeans.get(i));
                }
            }
            mYouhuiquanAdapter = new YouhuiquanAdapter(this, yhjListBeans2);
            rv_youhuiquan.setAdapter(mYouhuiquanAdapter);
            mYouhuiquanAdapter.setOnItemClickListener(new YouhuiquanAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, String id, String money) {
                    Intent intent = new Intent();
                    intent.putExtra("strid", id);
                    intent.putExtra("money", money);
                    // The caller receives result code 200 with the extras "strid" and "money", and
                    // the screen closes right after.
                    setResult(200, intent);
                    finish();
                }


            });
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onError(Object err) {

    }

    @Override
    public void hideLoading(boolean isComplete) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            default:
                break;
        }
    }



    /**
     * Callback for the request made in initData. A null body leaves whatever adapter was already
     * set.
     */
    @Override
    public void getYhjList(BaseResponse<MyYouhuiquanListBean> data) {
        if (data.getBody() != null) {
            mMyYouhuiquanAdapter = new MyYouhuiquanAdapter(this, data.getBody().getYhjList(), strType);
            rv_youhuiquan.setAdapter(mMyYouhuiquanAdapter);
        }
    }
}

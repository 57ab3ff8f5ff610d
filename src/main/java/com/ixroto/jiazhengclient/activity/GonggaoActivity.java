/*
 * Lists notices. initData sends the stored token and city id to GonggaoPresenter.getPaomadeng. The
 * response is delivered to this view's getPaomadeng, which builds a GonggaoListAdapter from the
 * response body's list and binds it to the RecyclerView. Tapping a row opens NewsDetailActivity
 * for that notice. The loading and error callbacks are empty, so the screen itself shows no
 * progress or failure state.
 */
package com.ixroto.jiazhengclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.adapter.GonggaoListAdapter;
import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.bean.PaomadengBean;
import com.ixroto.jiazhengclient.contract.GonggaoContract;
import com.ixroto.jiazhengclient.present.GonggaoPresenter;
import com.ixroto.jiazhengclient.utils.SharedPreferenceUtil;

import java.util.HashMap;

public class GonggaoActivity extends BaseActivity<GonggaoContract.View, GonggaoPresenter> implements GonggaoContract.View, View.OnClickListener {

    private TextView title_name;
    private ImageView back_image;
    private RecyclerView rv_gonggaolist;
    private GonggaoListAdapter mGonggaoListAdapter;

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_gonggao;
    }

    @Override
    protected GonggaoPresenter createPresenter() {
        return new GonggaoPresenter();
    }

    @Override
    protected GonggaoContract.View createView() {
        return this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        title_name = findViewById(R.id.title_name);
        title_name.setText("通知公告");
        back_image = findViewById(R.id.back_image);
        back_image.setOnClickListener(this);
        rv_gonggaolist = findViewById(R.id.rv_gonggaolist);
        // The default LinearLayoutManager stacks the notices in one vertical list.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rv_gonggaolist.setLayoutManager(mLayoutManager);
    }

    @Override
    public void initData() {
        HashMap<String, Object> map = new HashMap<>();
        // Both values are read from shared preferences each time the request is built. sjqx is
        // sent whatever is stored under cityid.
        map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
        map.put("sjqx", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
        getBasePresenter().getPaomadeng(this, map);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading(boolean isSuccess) {

    }

    @Override
    public void onError(Object throwable) {

    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_image) {
            finish();
        }
    }

    @Override
    public void getPaomadeng(BaseResponse<PaomadengBean> bean) {
        // A fresh adapter is created for every response instead of updating an existing one. The
        // item listener is attached right after setAdapter, before any row can be tapped.
        mGonggaoListAdapter = new GonggaoListAdapter(this, bean.getBody().getList());
        rv_gonggaolist.setAdapter(mGonggaoListAdapter);
        mGonggaoListAdapter.setOnItemClickListener(new GonggaoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String strid, String title) {
                // The detail screen receives three string extras: type set to "gonggao", plus the
                // tapped row's strid and title.
                Intent intent = new Intent();
                intent.putExtra("type", "gonggao");
                intent.putExtra("strid", strid);
                intent.putExtra("title", title);
                intent.setClass(getApplicationContext(), NewsDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void afterRequestPermission(int requestCode, boolean isAllGranted) {

    }
}

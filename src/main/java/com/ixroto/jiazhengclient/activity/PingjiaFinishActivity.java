/*
 * A confirmation screen shown after a review is submitted. The back arrow and the "back home"
 * button both just finish() this activity. PingjiaActivity finishes itself after starting this
 * one, so either button returns past the review form. No presenter is created, and initData does
 * nothing.
 */
package com.ixroto.jiazhengclient.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.base.BasePresenter;

public class PingjiaFinishActivity extends BaseActivity implements View.OnClickListener{

    private TextView title_name;
    private ImageView back_image;
    private TextView tv_back_home;

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        title_name = findViewById(R.id.title_name);
        title_name.setText("服务评价");
        back_image = findViewById(R.id.back_image);
        back_image.setOnClickListener(this);
     tv_back_home = findViewById(R.id.tv_back_home);
     tv_back_home.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // Both buttons close the screen the same way; neither starts another activity.
        if(v.getId() == R.id.back_image){
            finish();
        }else  if(v.getId() == R.id.tv_back_home){
        finish();
    }
    }

    @Override
    protected void afterRequestPermission(int requestCode, boolean isPermissionRequest) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected Object createView() {
        return null;
    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_pingjia_finish;
    }
}

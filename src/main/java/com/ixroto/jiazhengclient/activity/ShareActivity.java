/*
 * A share screen whose only behaviour is its fixed title and a back button that closes it.
 */
package com.ixroto.jiazhengclient.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.base.BasePresenter;

public class ShareActivity extends BaseActivity implements View.OnClickListener {
    private TextView title_name;
    private ImageView back_image;

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_share;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter or view is created, so this screen sends no requests.
        return null;
    }

    @Override
    protected Object createView() {
        return null;
    }

    @Override
    protected void afterRequestPermission(int requestCode, boolean isGranted) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title_name = findViewById(R.id.title_name);
        // The shared title bar gets this screen's heading.
        title_name.setText("分享给好友");
        back_image = findViewById(R.id.back_image);
        back_image.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_image){
            finish();
        }
    }
}

/*
 * Settings screen with a single notification switch, kept in shared preferences as the string
 * "true" or "false" under the key notify. initView binds the views and, on each click, saves the
 * new state and shows a toast. initData restores the checkbox from the stored value, and no
 * presenter is used.
 */
package com.ixroto.jiazhengclient.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.utils.SharedPreferenceUtil;
import com.ixroto.jiazhengclient.utils.StringUtil;

/**
 * 描述：设置界面
 */

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private TextView title_name;
    private ImageView back_image;

    private CheckBox cb_notify;


    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);//透明状态栏
        StatusBarUtil.setLightMode(this);//状态栏黑色字体
        title_name = findViewById(R.id.title_name);
        title_name.setText("系统设置");
        back_image = findViewById(R.id.back_image);
        back_image.setOnClickListener(this);

        cb_notify = findViewById(R.id.cb_notify);
        cb_notify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox toggles itself before the click listener runs, so isChecked already
                // reports the new state that is saved here.
                if (cb_notify.isChecked()){
                    SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("notify", "true");
                    Toast.makeText(SettingActivity.this, "已开启", Toast.LENGTH_SHORT).show();
                }else {
                    SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("notify", "false");
                    Toast.makeText(SettingActivity.this, "已关闭", Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    @Override
    public void initData() {
        // Only the exact string true checks the box; a missing, empty or other stored value leaves
        // it unchecked. This reads cb_notify, so it relies on initView having bound it first.
        if (StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("notify"))){
            if (SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("notify").equals("true")){
                cb_notify.setChecked(true);
            }else {
                cb_notify.setChecked(false);
            }
        }else {
            cb_notify.setChecked(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
        }
    }

    /**
     * This screen makes no requests, so it supplies no presenter and no view to BaseActivity.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected Object createView() {
        return null;
    }

    @Override
    protected void afterRequestPermission(int requestCode, boolean isSuccess) {

    }

}

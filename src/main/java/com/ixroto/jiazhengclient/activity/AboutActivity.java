/*
 * Shows the about screen and checks for app updates. initView sets up the status bar and title,
 * shows the app name and version, and registers an UpdateReceiver for local broadcasts with the
 * "jiazheng" action. initData sends the stored token to the presenter to load the contact config,
 * then calls installApp to request version info. The presenter answers through getAbout, which
 * fills the contact rows, and getVersionInfo, which resends the version payload as a local
 * broadcast for the receiver. The receiver must be registered before that reply arrives, because a
 * local broadcast only reaches receivers that are already registered. onDestroy unregisters it.
 */
package com.ixroto.jiazhengclient.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.bean.configBean;
import com.ixroto.jiazhengclient.contract.AboutContract;
import com.ixroto.jiazhengclient.present.AboutPresenter;
import com.ixroto.jiazhengclient.utils.FileUtils;
import com.ixroto.jiazhengclient.utils.ScreenUtils;
import com.ixroto.jiazhengclient.utils.SharedPreferenceUtil;
import com.ixroto.jiazhengclient.utils.update.UpdateReceiver;
import com.ixroto.jiazhengclient.utils.update.updateBean;
import com.tencent.bugly.beta.Beta;

import java.util.HashMap;

public class AboutActivity extends BaseActivity<AboutContract.View, AboutPresenter> implements AboutContract.View, View.OnClickListener {
    private ImageView back_image;
    private TextView title_name;
    private TextView tv_email;
    private TextView tv_gongzhonghao;
    private TextView tv_rexian;
    private TextView tv_appname;
    private TextView tv_versioncode;
    private RelativeLayout rl_update;
    private int versionCode;
    /**
     * Kept in a field so that onDestroy unregisters the same instance that registerBroadcast
     * registered.
     */
    private UpdateReceiver mUpdateReceiver;
    private IntentFilter mIntentFilter;

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_about;
    }

    @Override
    protected AboutPresenter createPresenter() {
        return new AboutPresenter();
    }

    @Override
    protected AboutContract.View createView() {
        return this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        back_image = findViewById(R.id.back_image);
        back_image.setOnClickListener(this);
        title_name = findViewById(R.id.title_name);
        title_name.setText("关于我们");
        // Registration happens during view setup, before any version reply from installApp is
        // broadcast; a reply broadcast with no receiver registered would be lost.
        registerBroadcast();
        tv_email = findViewById(R.id.tv_email);
        tv_gongzhonghao = findViewById(R.id.tv_gongzhonghao);
        tv_rexian = findViewById(R.id.tv_rexian);
        rl_update = findViewById(R.id.rl_update);
        rl_update.setOnClickListener(this);
        tv_appname = findViewById(R.id.tv_appname);
        tv_versioncode = findViewById(R.id.tv_versioncode);
        tv_appname.setText(ScreenUtils.getAppName(this));
        // The version name gets a "v" prefix, so a version name of 2.18 shows as "v2.18".
        tv_versioncode.setText("v" + ScreenUtils.getAppVersionName(this));
    }


    @Override
    public void initData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
        // The result comes back asynchronously through getAbout; the token is the only parameter
        // sent.
        getBasePresenter().getAbout(this, map);
        // Passing true sets isShow, which the presenter hands back to getVersionInfo, where it
        // travels as the "isshow" extra.
        installApp(true);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading(boolean isSuccess) {

    }

    @Override
    public void onError(Object error) {

    }

    @Override
    protected void afterRequestPermission(int requestCode, boolean isGranted) {

    }

    @Override
    public void getAbout(BaseResponse<configBean> config) {

        // With no body the three rows keep the text they already had; flag1 fills the email row,
        // flag2 the official-account row and tel the hotline row.
        if (config.getBody() != null) {
            tv_email.setText(config.getBody().getConfig().getFlag1());
            tv_gongzhonghao.setText(config.getBody().getConfig().getFlag2());
            tv_rexian.setText(config.getBody().getConfig().getTel());
        }
    }

    @Override
    public void getVersionInfo(BaseResponse<updateBean> list, boolean isShow) {
        Intent intent = new Intent();
        // The action must equal the filter string in registerBroadcast, or UpdateReceiver never
        // receives the payload.
        intent.setAction("jiazheng");
        intent.putExtra("result_json", list.getBody().getAppversion());
        intent.putExtra("isshow", isShow);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_image) {
            finish();
        } else if (v.getId() == R.id.rl_update) {
            // The update row triggers Bugly's upgrade check; installApp, run when the screen
            // opens, is the other route, going through the presenter and the broadcast.
            Beta.checkUpgrade();
        }
    }

    private void registerBroadcast() {
        mUpdateReceiver = new UpdateReceiver();
        mIntentFilter = new IntentFilter("jiazheng");
        LocalBroadcastManager.getInstance(this).registerReceiver(mUpdateReceiver, mIntentFilter);
    }

    private void unRegisterBroadcast() {
        // Any failure to unregister is caught and only logged.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mUpdateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterBroadcast();
    }

    public void installApp(boolean isShow) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
        // "sjbb" carries the installed version name, which the server can compare against its
        // latest version.
        map.put("sjbb", FileUtils.getAppVersionName(this));
        getBasePresenter().getVersionInfo(this, map, isShow);
    }
}

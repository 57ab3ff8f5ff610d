/*
 * Shows an agreement page in a WebView and, once the user ticks the box and submits, records the
 * device brand and model, then routes by profile state. initData picks the page address and starts
 * a loading dialog when a network is active; init then configures and loads the WebView. The
 * dialog stops when page progress reaches 100. A submit with the box ticked sends the token, user
 * id and device string to updateAppmodel. A reply with code "200" triggers getMyInfo, whose result
 * opens either ServiceManagerActivity or WanShanInfoActivity and closes this screen. The back key
 * steps through WebView history before leaving.
 */
package com.ixroto.jiazhengclient.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.bean.MyInfoBean;
import com.ixroto.jiazhengclient.contract.JoinUsDescContract;
import com.ixroto.jiazhengclient.present.JoinUsDescPresenter;
import com.ixroto.jiazhengclient.utils.CustomProgressDialog;
import com.ixroto.jiazhengclient.utils.SharedPreferenceUtil;
import com.ixroto.jiazhengclient.utils.StringUtil;

import java.util.HashMap;

public class JoinUsDescActivity extends BaseActivity<JoinUsDescContract.View, JoinUsDescPresenter> implements JoinUsDescContract.View, View.OnClickListener {

    private TextView title_name, tv_submit_order;
    private ImageView back_image;
    private WebView webview;
    /**
     * Holds the address of the page to load, not markup. It is set in initData before init() uses
     * it.
     */
    private String html;
    /**
     * Submitting is blocked until this agreement box is checked.
     */
    private CheckBox cb_xieyi;

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_join_us_desc;
    }

    @Override
    protected JoinUsDescPresenter createPresenter() {
        return new JoinUsDescPresenter();
    }

    @Override
    protected JoinUsDescContract.View createView() {
        return this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        title_name = findViewById(R.id.title_name);
        title_name.setText("详细信息");
        back_image = findViewById(R.id.back_image);
        back_image.setOnClickListener(this);

        webview = findViewById(R.id.webview);
        cb_xieyi = findViewById(R.id.cb_xieyi);
        tv_submit_order = findViewById(R.id.tv_submit_order);
        tv_submit_order.setOnClickListener(this);
        // Logs the same "brand:model" string that is later sent as appmodel.
        Log.i("JoinUsDescActivity", Build.BRAND + ":" + Build.MODEL);
    }

    @Override
    public void initData() {
        html = "https://www.agreement-host.example/f/index/getAgreement?agreementType=3";
        // With no network only a toast appears and no dialog starts, but init() still runs and
        // tries to load the page.
        if (!isConnected(mContext)) {
            Toast.makeText(mContext, "未连接网络", Toast.LENGTH_SHORT).show();
        } else {
            CustomProgressDialog.showLoading(mContext, "加载中...");
        }
        init();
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
    public void updateAppmodel(BaseResponse<Object> bean) {
        // Only the exact string "200" leads to the profile lookup. Any other code leaves this
        // screen as it is.
        if (bean.getErrorCode().equals("200") ) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
            map.put("id", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
            getBasePresenter().getMyInfo(this, map);
        }
    }

    private void init() {
        //获取WebSettings
        WebSettings webSettings = webview.getSettings();
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setSupportMultipleWindows(true);
        //关闭缓存
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置WebViewClient类
        webview.setWebViewClient(new WebViewClient() {
            //设置加载前的函数
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            //设置结束加载函数
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded inside this WebView rather than handed to another app.
                // Returning true tells WebView the app has taken care of it.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // On a load error the WebView is made INVISIBLE, so it still takes up its space in
                // the layout.
                webview.setVisibility(View.INVISIBLE);
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The dialog is stopped on every progress callback that reports 100, not only the
                // first one.
                if (newProgress == 100) {
                    hidDialog();
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webview.loadUrl(html);

    }

    @Override
    public void getMyInfo(BaseResponse<MyInfoBean> bean) {
        // A null body skips navigation, and the user stays on the agreement page.
        if (bean.getBody() != null) {
            // 跳转前判断用户是否已完善信息
            if (StringUtil.isNotEmpty(bean.getBody().getFuwurenyuan().getIdCard())) {
                Intent intent = new Intent();
                intent.setClass(this, ServiceManagerActivity.class);
                startActivity(intent);
                // Both branches call finish() after startActivity, so this agreement page does not
                // stay on the back stack.
                finish();
            } else {
                Intent intent = new Intent();
                intent.setClass(this, WanShanInfoActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_image) {
            finish();
        } else if (view.getId() == R.id.tv_submit_order) {
            // 判断是否勾选服务协议
            if (!cb_xieyi.isChecked()) {
                Toast.makeText(this, "请勾选并阅读本协议", Toast.LENGTH_SHORT).show();
            } else {
                // 同意服务协议请求
                HashMap<String, Object> map = new HashMap<>();
                map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                map.put("userId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                // The device string joins brand and model with a colon; for example, brand "Acme"
                // and model "X1" become "Acme:X1".
                map.put("appmodel",  Build.BRAND + ":" + Build.MODEL);
                getBasePresenter().updateAppmodel(this, map);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //捕捉返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webview.canGoBack()) {
                webview.goBack();//返回上一页面
                return true;
            } else {
                // After finish() the back event still falls through to super.onKeyDown.
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // webview is assigned only in initView, so these checks stop the lifecycle forwarding from
        // touching a field that is not yet set.
        if (webview != null) {
            webview.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webview != null) {
            webview.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webview != null) {
            // The WebView is destroyed after the activity's own teardown has run.
            webview.destroy();
        }
    }

    public void hidDialog() {
        // Called from the chrome client's progress callback to close the dialog that initData
        // opened.
        CustomProgressDialog.stopLoading();
    }

    /**
     * Returns true only when an active network exists and reports isAvailable(). A missing active
     * network or an unavailable one both give false. This checks whether a network connection is
     * present, not whether a given server can be reached.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info1 = connectivity.getActiveNetworkInfo();
        if (info1 == null) {
            return false;
        } else if (info1.isAvailable()) {
            return true;
        }
        return false;
    }

    @Override
    protected void afterRequestPermission(int requestCode, boolean isAllGranted) {

    }
}

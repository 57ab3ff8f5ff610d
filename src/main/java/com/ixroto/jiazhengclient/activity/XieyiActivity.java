/*
 * Displays a server-hosted agreement page in a WebView. The intent's type extra picks the
 * agreementType query value and its title extra sets the header text. initView binds the views,
 * initData builds the URL and shows a loading dialog when a network is available, and init
 * configures and loads the WebView, whose progress callback closes that dialog at 100. The
 * hardware back key is consumed for the whole screen, so the page closes only through the header
 * arrow or the agree and cancel buttons. For the privacy type the arrow is hidden, which leaves
 * just those two buttons.
 */
package com.ixroto.jiazhengclient.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.ixroto.jiazhengclient.utils.CustomProgressDialog;
import com.ixroto.jiazhengclient.utils.StringUtil;

//协议页面
public class XieyiActivity extends BaseActivity implements View.OnClickListener {
    private ImageView back_image;
    private TextView title_name, btn_cancel, btn_agree;
    /**
     * html stays null when type is missing or matches none of the four known values.
     */
    private String title, type, html;
    private WebView webview;
    private LinearLayout ll_agree;

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_xieyi;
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
    protected void afterRequestPermission(int requestCode, boolean isAllGranted) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        title_name = findViewById(R.id.title_name);
        back_image = findViewById(R.id.back_image);
        back_image.setOnClickListener(this);
        webview = findViewById(R.id.webview);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);
        btn_agree = findViewById(R.id.btn_agree);
        btn_agree.setOnClickListener(this);
        ll_agree = findViewById(R.id.ll_agree);
    }

    @Override
    public void initData() {
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("title"))) {
            title = getIntent().getStringExtra("title");
        }
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("type"))) {
            type = getIntent().getStringExtra("type");
        }
        if (StringUtil.isNotEmpty(title)) {
            title_name.setText(title);
        }
        if (StringUtil.isNotEmpty(type)) {
            if (type.equals("app_user_xieyi")) {
                html = RetrofitUtils.baseUrl() + "f/index/getAgreement?agreementType=4";
            } else if (type.equals("server_xieyi")) {
                html = RetrofitUtils.baseUrl() + "f/index/getAgreement?agreementType=2";
            } else if (type.equals("yinsi")) {
                // Only the privacy type shows the agree/cancel bar and hides the back arrow, so
                // the user must choose one of the two buttons to leave.
                ll_agree.setVisibility(View.VISIBLE);
                back_image.setVisibility(View.GONE);
                html = RetrofitUtils.baseUrl() + "f/index/getAgreement?agreementType=1";
            } else if (type.equals("yinhang")) {
                html = RetrofitUtils.baseUrl() + "f/index/getAgreement?agreementType=5";
            }
        }
        // The loading dialog appears only when connected, but init() and the page load run in both
        // cases.
        if (!isConnected(mContext)) {
            Toast.makeText(mContext, "未连接网络", Toast.LENGTH_SHORT).show();
        } else {
            CustomProgressDialog.showLoading(mContext, "加载中...");
        }
        init();
    }

    private void init() {
        // JavaScript and multiple windows are enabled and caching is off, so each visit fetches
        // the agreement again from the server.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setSupportMultipleWindows(true);
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                //加载出错时隐藏网页
                webview.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress 100 marks the page as loaded; this is the only call to hidDialog in
                // this class.
                if (newProgress == 100) {
                    hidDialog();
                }
                super.onProgressChanged(view, newProgress);
            }

        });
        webview.loadUrl(html);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_image) {
            finish();
        } else if (v.getId() == R.id.btn_cancel) {
            finish();
            // Cancel differs from agree only by also calling CacheActivity.finishActivity() after
            // closing this page.
            CacheActivity.finishActivity();
        } else if (v.getId() == R.id.btn_agree) {
            finish();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {//拦截event事件
        // Every back-key event, both down and up, is reported as handled, so the system back
        // action never reaches this activity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;//已处理
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check covers lifecycle calls that arrive before initView has bound the WebView;
        // the WebView's pause and resume follow the screen's.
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
        // Destroying the WebView releases it together with the activity.
        if (webview != null) {
            webview.destroy();
        }
    }

    public void  hidDialog() {
        CustomProgressDialog.stopLoading();
    }

    /**
     * Returns false when there is no active network, and otherwise whether that network reports
     * itself available; it does not check that the server can be reached.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (null == info) {
            return false;
        }
        return info.isAvailable();
    }
}

/*
 * Loads one record by id and renders its HTML body. initData reads the "type", "strid" and "title"
 * extras; when the type is "gonggao" and the id is non-empty, it asks the presenter for the
 * record. The reply comes back through getGonggaoDetail, which fills the title and date views and
 * passes the body to initGonggao. That method unescapes the entities, wraps the body in a page and
 * loads it into the WebView. The lifecycle overrides pass resume, pause and destroy on to the
 * WebView.
 */
package com.ixroto.jiazhengclient.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.bean.GonggaoDetailBean;
import com.ixroto.jiazhengclient.contract.NewsDetailContract;
import com.ixroto.jiazhengclient.present.NewsDetailPresenter;
import com.ixroto.jiazhengclient.utils.SharedPreferenceUtil;
import com.ixroto.jiazhengclient.utils.StringUtil;

import java.util.HashMap;

public class NewsDetailActivity extends BaseActivity<NewsDetailContract.View, NewsDetailPresenter> implements NewsDetailContract.View,View.OnClickListener {

    private ImageView back_image;
    private TextView title_name;
    private WebView webview;

    /**
     * The request is sent only when both this id and type are non-empty.
     */
    private String strid;
    private String type;
    private String title;
    private TextView tv_title;
    private TextView tv_time;

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_news_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        title_name = findViewById(R.id.title_name);
        back_image = findViewById(R.id.back_image);
        back_image.setOnClickListener(this);
        webview = findViewById(R.id.webview);
        tv_title = findViewById(R.id.tv_title);
        tv_time = findViewById(R.id.tv_time);
    }

    @Override
    public void initData() {
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("type"))){
            type = getIntent().getStringExtra("type");
        }
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("strid"))){
            strid = getIntent().getStringExtra("strid");
        }
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("title"))){
            title = getIntent().getStringExtra("title");
        }
        // The title from the intent shows first, but the "gonggao" branch below replaces it with a
        // fixed heading.
        if (StringUtil.isNotEmpty(title)){
            title_name.setText(title);
        }
        if (StringUtil.isNotEmpty(type) && StringUtil.isNotEmpty(strid)){
            if (type.equals("gonggao")) {
                //初始化通知公告详情
                title_name.setText("公告详情");
                HashMap<String,Object> params = new HashMap<>();
                params.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                params.put("id",strid);
                getBasePresenter().getGonggaoDetail(this,params);

            } else if (type.equals("banner")) {
                //banner详情

            }
        }
    }

    /**
     * Wraps the body in a minimal HTML page. The viewport meta fits the page to the device width,
     * and the img rule caps images at page width while keeping their proportions, so large
     * pictures do not force sideways scrolling.
     */
    private void initGonggao(String jieshao) {

        String content;
        content = "<!DOCTYPE html>"
                + "<html>" + "<head>"
                + "<meta charset=\"utf-8\" />"
                + "<meta name=\"viewport\" content=\"width=device-width,intial-scale=0,maximum-scale=0,user-scalable=yes,shrink-to-fit=no\">"
                + "<title></title>"
                + "<style>"
                + "img{max-width:100%;height:auto}"
                + "</style>"
                + "</head>"
                + "<body>"
                + translation(jieshao)
                + "</body>"
                + "</html>";
        webview.loadDataWithBaseURL("", content, "text/html", "UTF-8", null);

    }

    //HTML实体字符还原
    private String translation(String str) {
        // The replacements run in this order, so "&amp;lt;" becomes "&lt;" and not "<". &lt; is
        // matched before &amp; is turned into a bare ampersand.
        return str.replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&")
                .replace("&quot;", "\"").replace("&copy;", "©");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_image) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passing resume and pause on to the WebView lets it resume and suspend its page's work
        // together with the screen.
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
        // After destroy() the WebView must not be used again.
        if (webview != null) {
            webview.destroy();
        }
    }

    @Override
    protected NewsDetailPresenter createPresenter() {
        return new NewsDetailPresenter();
    }

    @Override
    public void onError(Object e) {

    }

    @Override
    public void getGonggaoDetail(BaseResponse<GonggaoDetailBean> response) {
        // Only the body is null-checked. The title, date and content all come from its getTztg()
        // object, and the WebView is loaded only when that content is non-empty.
        if (response.getBody() != null){
            tv_title.setText(response.getBody().getTztg().getTitle());
            tv_time.setText(response.getBody().getTztg().getCreateDate());
            if (StringUtil.isNotEmpty(response.getBody().getTztg().getTztgContent())){
                initGonggao(response.getBody().getTztg().getTztgContent());
            }
        }
    }

    @Override
    protected void afterRequestPermission(int requestCode, boolean isOk) {

    }

    @Override
    protected NewsDetailContract.View createView() {
        return this;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading(boolean isDataEmpty) {

    }
}

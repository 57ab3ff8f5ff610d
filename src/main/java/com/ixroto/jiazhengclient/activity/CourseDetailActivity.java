/*
 * Shows one training course: a title chosen from the "type" extra, details fetched by the "strid"
 * extra, an HTML body rendered in a WebView, and a favourite toggle. initData reads the extras,
 * sets the title and requests the detail only when strid is non-empty. getCourseDetail fills the
 * text fields, sets the checkbox from the favourite flag and loads the body through initCourse and
 * translation. A tap on view_check flips the checkbox at once and then sends a save or delete
 * request, whose replies only show toasts. The WebView's resume, pause and destroy follow the
 * activity lifecycle.
 */
package com.ixroto.jiazhengclient.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.bean.CourseDetailBean;
import com.ixroto.jiazhengclient.contract.CourseDetailContract;
import com.ixroto.jiazhengclient.present.CourseDetailPresenter;
import com.ixroto.jiazhengclient.utils.SharedPreferenceUtil;
import com.ixroto.jiazhengclient.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class CourseDetailActivity extends BaseActivity<CourseDetailContract.View, CourseDetailPresenter> implements CourseDetailContract.View, View.OnClickListener {

    private ImageView back_image;
    private TextView title_name;
    private TextView tv_title;
    private TextView tv_time;
    private TextView tv_biaoqian;
    private WebView webview;
    private View view_check;
    private CheckBox iv_guanzhu;
    private TextView tv_guanzhu;
    /**
     * The values "twkc", "ypwk" and "sppx" pick the title; the same value is sent as kcType when
     * saving a favourite.
     */
    private String type;
    /**
     * Course id from the extras; when empty, neither the detail request nor any favourite request
     * is sent.
     */
    private String strid;

    @Override
    protected CourseDetailPresenter createPresenter() {
        return new CourseDetailPresenter();
    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_course_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(CourseDetailActivity.this);
        StatusBarUtil.setLightMode(CourseDetailActivity.this);
        title_name = findViewById(R.id.title_name);
        back_image = findViewById(R.id.back_image);
        back_image.setOnClickListener(this);
        webview = findViewById(R.id.webview);
        tv_title = findViewById(R.id.tv_title);
        tv_time = findViewById(R.id.tv_time);
        tv_biaoqian = findViewById(R.id.tv_biaoqian);
        view_check = findViewById(R.id.view_check);
        // view_check is the tap target for the favourite toggle; iv_guanzhu is only changed from
        // code in onClick and getCourseDetail.
        view_check.setOnClickListener(this);
        tv_guanzhu = findViewById(R.id.tv_guanzhu);
        iv_guanzhu = findViewById(R.id.iv_guanzhu);
    }

    @Override
    public void initData() {

        if (StringUtil.isNotEmpty(getIntent().getStringExtra("type"))) {
            type = getIntent().getStringExtra("type");
        }
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("strid"))) {
            strid = getIntent().getStringExtra("strid");
        }

        // An unrecognised type leaves the title as set in the layout.
        if (StringUtil.isNotEmpty(type)) {
            if (type.equals("twkc")) {
                title_name.setText("图文课程");
            } else if (type.equals("ypwk")) {
                title_name.setText("微课课程");
            } else if (type.equals("sppx")) {
                title_name.setText("视频课程");
            }
        }

        if (StringUtil.isNotEmpty(strid)) {
            HashMap<String, Object> paramsMap = new HashMap<String, Object>();
            paramsMap.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
            paramsMap.put("id", strid);
            getBasePresenter().getCourseDetail(CourseDetailActivity.this, paramsMap);
        }
    }

    /**
     * Wraps the unescaped fragment in a full page. The viewport meta fits it to the device width,
     * and the img rule caps images at 100% width so wide pictures scale down instead of
     * overflowing.
     */
    private void initCourse(String content) {
        String data =
                "<!DOCTYPE html>" +
                        "<html>" +
                        "<head>" +
                        "<meta charset=\"utf-8\" />" +
                        "<meta name=\"viewport\" content=\"width=device-width," +
                        "intial-scale=0," +
                        "maximum-scale=0," +
                        "user-scalable=yes," +
                        "shrink-to-fit=no\">" +
                        "<title></title>" +
                        "<style>img{max-width:100%;height:auto}</style>" +
                        "</head>" +
                        "<body>" +
                        translation(content) +
                        "</body>" +
                        "</html>";
        // The text/html MIME type and UTF-8 encoding here match the page's meta charset.
        webview.loadDataWithBaseURL("", data, "text/html", "UTF-8", null);
    }

    /**
     * Unescapes the entities the server sends so the markup renders as HTML and not as text.
     * "&amp;" is done after "&lt;" and "&gt;", so "&amp;lt;" becomes the literal text "&lt;", not
     * "<".
     */
    private String translation(String text) {
        // Example: "&lt;p&gt;Hi&lt;/p&gt;" becomes "<p>Hi</p>" after the first two replacements.
        text = text.replace("&lt;", "<");
        text = text.replace("&gt;", ">");
        text = text.replace("&amp;", "&");
        text = text.replace("&quot;", "\"");
        text = text.replace("&copy;", "©");
        return text;
    }

    @Override
    public void getCourseDetail(BaseResponse<CourseDetailBean> baseResponse) {
        // With no kcsc in the body, nothing on screen is filled in.
        if (baseResponse.getBody().getKcsc() != null) {
            tv_title.setText(baseResponse.getBody().getKcsc().getPxkcName());
            tv_time.setText(baseResponse.getBody().getKcsc().getCreateDate());
            tv_biaoqian.setText("标签： " + baseResponse.getBody().getKcsc().getPxkcbqName());
            // Only "1" marks the course as favourited; any other value shows it as not favourited.
            if (baseResponse.getBody().getSfsc().equals("1")) {
                iv_guanzhu.setChecked(true);
                tv_guanzhu.setText("已收藏");
            } else {
                iv_guanzhu.setChecked(false);
                tv_guanzhu.setText("收藏");
            }
            // An empty body text skips initCourse, so the WebView stays blank.
            if (StringUtil.isNotEmpty(baseResponse.getBody().getKcsc().getPxkcText())) {
                initCourse(baseResponse.getBody().getKcsc().getPxkcText());
            }
        }
    }

    @Override
    public void saveKcsc(BaseResponse<Object> baseResponse) {
        // Only a toast is shown; the checkbox was already flipped in onClick and stays as it is
        // whatever the code.
        if (baseResponse.getErrorCode().equals("200")) {
            Toast.makeText(CourseDetailActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(CourseDetailActivity.this, "系统错误", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void delKcscByKcId(BaseResponse<Object> baseResponse) {

        if (baseResponse.getErrorCode().equals("200")) {
            Toast.makeText(CourseDetailActivity.this, "取消收藏", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(CourseDetailActivity.this, "系统错误", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void lookTime(BaseResponse<Object> baseResponse) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passing the activity's resume and pause to the WebView lets it resume and suspend its
        // own processing; the null check covers a field that was never assigned.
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
            // After destroy the WebView must not be used again.
            webview.destroy();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_image) {
            finish();
        } else if (v.getId() == R.id.view_check) {
            // Toggle rule: a checked box is unchecked and a delete is sent, which needs strid. An
            // unchecked box is checked and a save is sent, which needs both type and strid. The UI
            // flips even when the request is skipped.
            if (iv_guanzhu.isChecked()) {
                iv_guanzhu.setChecked(false);
                tv_guanzhu.setText("收藏");
                if (StringUtil.isNotEmpty(strid)) {
                    HashMap<String, Object> paramsMap = new HashMap<String, Object>();
                    paramsMap.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                    paramsMap.put("userId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                    paramsMap.put("kcId", strid);
                    getBasePresenter().delKcscByKcId(CourseDetailActivity.this, paramsMap);
                }
            } else {
                iv_guanzhu.setChecked(true);
                tv_guanzhu.setText("已收藏");
                if (StringUtil.isNotEmpty(type) && StringUtil.isNotEmpty(strid)) {
                    HashMap<String, Object> paramsMap = new HashMap<String, Object>();
                    paramsMap.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                    paramsMap.put("userId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                    paramsMap.put("kcId", strid);
                    paramsMap.put("kcType", type);
                    getBasePresenter().saveKcsc(CourseDetailActivity.this, paramsMap);
                }
            }
        }
    }

    @Override
    protected void afterRequestPermission(int requestCode, boolean isAllGranted) {

    }

    @Override
    protected CourseDetailContract.View createView() {
        return this;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading(boolean success) {

    }

    @Override
    public void onError(Object msg) {

    }
}

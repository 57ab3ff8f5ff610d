/*
 * Runs the login screen: it first checks stored privacy consent, then validates credentials and
 * sends them through the presenter, then routes the user by role. initView binds the views and
 * calls check. check shows the consent dialog unless consent was given under the running version
 * code. A successful login arrives in getLoginToken, which writes the user's fields to
 * SharedPreferenceUtil and maps the numeric apptype to a "server" or "client" role. It then opens
 * MainActivity, or, with no known role, offers a role choice whose server reply returns through
 * updateUserApptype. The preference keys "token", "id" and "apptype" written here are read back
 * later by the role dialog.
 */
package com.ixroto.jiazhengclient.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.bean.loginBean;
import com.ixroto.jiazhengclient.contract.LoginContract;
import com.ixroto.jiazhengclient.present.LoginPresenter;
import com.ixroto.jiazhengclient.privacy.AppUtil;
import com.ixroto.jiazhengclient.privacy.PrivacyDialog;
import com.ixroto.jiazhengclient.privacy.SPUtil;
import com.ixroto.jiazhengclient.utils.ScreenUtils;
import com.ixroto.jiazhengclient.utils.SharedPreferenceUtil;
import com.ixroto.jiazhengclient.utils.StringUtil;

import java.util.HashMap;

/**
 * Serves as its own MVP view, since createView returns this, and as the single click listener for
 * every control bound in initView; onClick dispatches on the view id.
 */
public class LoginActivity extends BaseActivity<LoginContract.View, LoginPresenter> implements LoginContract.View, View.OnClickListener, AMapLocationListener {
    private static final String TAG = "LoginActivity";
    //声明AMapLocationClient类对象
    public static AMapLocationClient mlocationClient;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption mLocationOption = null;
    private double tempLongitude = 0.0;
    private double tempLatitude = 0.0;
    private TextView btn_login;//登录
    private TextView btn_yanzhengma;//注册
    private TextView btn_forget_password;//忘记密码
    private TextView et_username;//账号
    private TextView et_password;//密码
    private TextView tv_xieyi;//协议
    private TextView tv_yinsi;//隐私
    /**
     * Preference keys for the consent flag and for the app version code under which that flag was
     * last written; check compares the stored version with the running one.
     */
    private String SP_PRIVACY = "sp_privacy";//隐私
    private String SP_VERSION_CODE = "sp_version_code";//版本
    /**
     * Loaded from preferences by check; false both when the user declined and when nothing has
     * been stored yet.
     */
    private boolean isCheckPrivacy = false;//是否已同意隐私协议
    private boolean isAgree = false;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected LoginContract.View createView() {
        return this;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading(boolean isRefresh) {

    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_login;
    }

    /**
     * Makes the status bar transparent with dark icons, binds each control to this activity's
     * onClick, and finally runs the consent check.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        //设置状态栏透明
        StatusBarUtil.setTransparent(LoginActivity.this);
        StatusBarUtil.setLightMode(LoginActivity.this);
        btn_login = findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);

        et_username = findViewById(R.id.et_username);
        et_password = findViewById(R.id.et_password);
        btn_yanzhengma = findViewById(R.id.btn_yanzhengma);
        btn_yanzhengma.setOnClickListener(this);

        btn_forget_password = findViewById(R.id.btn_forget_password);
        btn_forget_password.setOnClickListener(this);
        //协议
        tv_xieyi = findViewById(R.id.tv_xieyi);
        tv_xieyi.setOnClickListener(this);

        tv_yinsi = findViewById(R.id.tv_yinsi);
        tv_yinsi.setOnClickListener(this);

        // Runs after every listener is bound, so the login form is fully wired before the privacy
        // dialog can appear.
        check();
    }

    @Override
    public void initData() {

    }


    /**
     * 检查当前版本是否已同意隐私协议
     */
    private void check() {
        // Example: consent stored under version 3 with the app now at 4 makes the versions differ,
        // so the dialog appears again even though the flag is true.
        currentVersionCode = AppUtil.getAppVersionCode(this);
        // The default must be a long literal: SPUtil.get returns Object, and casting a boxed
        // Integer default to long would throw ClassCastException. On a first launch the defaults
        // 0L and false apply, so the flag test fails and the dialog is shown.
        versionCode = (long) SPUtil.get(this, SP_VERSION_CODE, 0l);
        isCheckPrivacy = (boolean) SPUtil.get(this, SP_PRIVACY, false);
        if (isCheckPrivacy && (versionCode == currentVersionCode)) {
            Toast.makeText(this, getString(R.string.confirmed), Toast.LENGTH_SHORT).show();
        } else {
            //未同意或版本变化时弹出隐私协议
            showPrivacy();
        }
    }

    /**
     * Both are filled only by check; the dialog buttons later write currentVersionCode back, so
     * check must run before showPrivacy.
     */
    private long currentVersionCode;
    private long versionCode;

    /**
     * Builds the consent dialog. Its tips text gets two clickable, highlighted phrases, one for
     * the user agreement and one for the privacy policy. Exit and Enter both record the current
     * version code.
     */
    private void showPrivacy() {
        final PrivacyDialog dialog = new PrivacyDialog(this);

        TextView tvPrivacyTips = dialog.findViewById(R.id.tv_privacy_tips);
        TextView btnExit = dialog.findViewById(R.id.btn_exit);
        TextView btnEnter = dialog.findViewById(R.id.btn_enter);

        dialog.show();

        String tipsOne = getResources().getString(R.string.privacy_tips);
        final String key1 = getResources().getString(R.string.privacy_tips_key1);
        final String key2 = getResources().getString(R.string.privacy_tips_key2);

        // Both key phrases must occur in the tips string; indexOf returns -1 otherwise and setSpan
        // rejects the negative start. Example: a key of length 6 found at index 10 gives the span
        // [10, 16).
        int start1 = tipsOne.indexOf(key1);
        int end1 = start1 + key1.length();
        int start2 = tipsOne.indexOf(key2);
        int end2 = start2 + key2.length();
        SpannableString spannableString = new SpannableString(tipsOne);

        //设置协议高亮
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), start1, end1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), start2, end2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        //设置协议大小
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), start1, end1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), start2, end2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        //设置协议点击跳转，并去掉下划线
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent();
                intent.putExtra("title", "APP用户协议");
                intent.putExtra("type", "app_user_xieyi");
                intent.setClass(LoginActivity.this, XieyiActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                textPaint.setUnderlineText(false);//false去掉下划线，true显示下划线
            }
        }, start1, end1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Second phrase: opens the privacy policy page with the same extras that the tv_yinsi
        // click uses.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent();
                intent.putExtra("title", "隐私政策");
                intent.putExtra("type", "yinsi");
                intent.setClass(LoginActivity.this, XieyiActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                textPaint.setUnderlineText(false);//false去掉下划线，true显示下划线
            }
        }, start2, end2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // A transparent highlight stops a colored box from flashing over a tapped phrase.
        // LinkMovementMethod is what delivers touches to the ClickableSpans; without it, the
        // phrases would not respond.
        tvPrivacyTips.setHighlightColor(Color.TRANSPARENT);
        tvPrivacyTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacyTips.setText(spannableString);


        //设置对话框宽度
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // The width is 80% of the display width in pixels, e.g. 1080 gives 864; the (int) cast
        // truncates any fraction.
        p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
        dialog.getWindow().setAttributes(p); // 设置生效
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Declining still records the current version with a false flag, so the next
                // launch fails check and shows the dialog again; finish closes the login screen.
                SPUtil.put(LoginActivity.this, SP_VERSION_CODE, currentVersionCode);
                SPUtil.put(LoginActivity.this, SP_PRIVACY, false);
                finish();

            }
        });
        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Agreeing stores true with the current version, so check skips the dialog until
                // the version code changes.
                SPUtil.put(LoginActivity.this, SP_VERSION_CODE, currentVersionCode);
                SPUtil.put(LoginActivity.this, SP_PRIVACY, true);
                Toast.makeText(LoginActivity.this, getString(R.string.confirmed), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {


    }

    @Override
    public void getLoginToken(BaseResponse<loginBean> tokenBean) {
        Log.i(TAG, tokenBean.getMsg());
        //保存数据
        SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("token", tokenBean.getBody().getToken());
        SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("id", tokenBean.getBody().getUserInfo().getId());
        SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("phone", tokenBean.getBody().getUserInfo().getPhone());
        SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("name", tokenBean.getBody().getUserInfo().getName());
        SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("sex", tokenBean.getBody().getUserInfo().getSex());
        SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("age", tokenBean.getBody().getUserInfo().getAge());
        SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("headimg", tokenBean.getBody().getUserInfo().getHeadImg());
        SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("idNoZm", tokenBean.getBody().getUserInfo().getIdNoZm());
        SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("idNoFm", tokenBean.getBody().getUserInfo().getIdNoFm());
        SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("apptypeid", tokenBean.getBody().getUserInfo().getApptype());

        // An apptypeid of "1" maps to "server" and "0" maps to "client". Any other value leaves
        // "apptype" empty, as a role stored by an earlier session is cleared first.
        SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("apptype", "");
        if (StringUtil.isNotEmpty(tokenBean.getBody().getUserInfo().getApptype())) {
            //0客户；1服务
            if (tokenBean.getBody().getUserInfo().getApptype().equals("1")) {
                SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("apptype", "server");
            } else if (tokenBean.getBody().getUserInfo().getApptype().equals("0")) {
                SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("apptype", "client");
            }

        }


        // Saved under keys that differ from the getter names: "joinusdesc" gets getSfydxy and
        // "cityid" gets getSjqx.
        SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("joinusdesc", tokenBean.getBody().getUserInfo().getSfydxy());
        SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("cityid", tokenBean.getBody().getUserInfo().getSjqx());


        // Routing happens only when the response carries a non-empty token; otherwise the values
        // are stored but the user stays on this screen.
        if (StringUtil.isNotEmpty(tokenBean.getBody().getToken())) {
            // Reads back the role written just above. A non-empty value is "server" or "client"
            // and opens MainActivity with that role as the "apptype" extra; empty means the server
            // gave no usable role, so the user must pick one.
            if (StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("apptype"))) {

                if (SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("apptype").equals("server")) {
                    Intent intent = new Intent();
                    intent.putExtra("apptype", "server");
                    intent.setClass(this, MainActivity.class);
                    startActivity(intent);
                    // finish removes the login screen from the back stack, so pressing back from
                    // MainActivity does not return here.
                    finish();
                } else if (SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("apptype").equals("client")) {
                    Intent intent = new Intent();
                    intent.putExtra("apptype", "client");
                    intent.setClass(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }

            } else {
                showAppDialog();
            }

        }
    }

    @Override
    public void updateUserApptype(BaseResponse<Object> baseResponse, String apptype) {
        if (baseResponse.getErrorCode().equals("200")) {
            if (apptype.equals("server")) {
                SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("apptype", "server");
                SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("apptypeid", "1");
                Intent intent = new Intent();
                intent.putExtra("apptype", "server");
                intent.setClass(this, MainActivity.class);
                startActivity(intent);
                finish();
            } else if (apptype.equals("client")) {
                SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("apptype", "client");
                SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("apptypeid", "0");
                Intent intent = new Intent();
                intent.putExtra("apptype", "client");
                intent.setClass(this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }

    }

    @Override
    protected void afterRequestPermission(int requestCode, boolean isOk) {

    }

    /**
     * Shows whatever the presenter reports, using the error's toString as the message.
     */
    @Override
    public void onError(Object error) {
        Toast.makeText(this, error.toString(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view) {
        // Checks the username before the password, so only the first missing field is reported.
        if (view.getId() == R.id.btn_login) {
            if (StringUtil.isEmpty(et_username.getText().toString())) {
                Toast.makeText(this, "请输入用户名", Toast.LENGTH_SHORT).show();
            } else if (StringUtil.isEmpty(et_password.getText().toString())) {
                Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            } else {
                // The JPush registration ID is sent with the credentials. When it is empty, no
                // request is made and a generic failure toast is shown instead.
                String  registrationid = JPushInterface.getRegistrationID(getApplicationContext());
                if (!registrationid.isEmpty()) {
                    Log.i(TAG, registrationid);
                    // Request fields for the presenter's login call, whose success arrives in
                    // getLoginToken.
                    HashMap<String, Object> maps = new HashMap<>();
                    maps.put("loginName", et_username.getText().toString());
                    maps.put("password", et_password.getText().toString());
                    maps.put("registrationId", registrationid);
                    getBasePresenter().getLoginToken(this, maps);
                } else {
                    Toast.makeText(this, "登录失败，请联系管理员", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (view.getId() == R.id.btn_yanzhengma) {

            // Registration and password recovery both open RegisterActivity and differ only in the
            // "type" extra ("zhuce" or "forget"); this screen finishes in both cases.
            Intent intent = new Intent();
            intent.putExtra("type", "zhuce");
            intent.setClass(this, RegisterActivity.class);
            startActivity(intent);
            finish();
        } else if (view.getId() == R.id.btn_forget_password) {
            Intent intent = new Intent();
            intent.putExtra("type", "forget");
            intent.setClass(this, RegisterActivity.class);
            startActivity(intent);
            finish();
        } else if (view.getId() == R.id.tv_xieyi) {
            Intent intent = new Intent();
            intent.putExtra("title", "APP用户协议");
            intent.putExtra("type", "app_user_xieyi");
            intent.setClass(this, XieyiActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.tv_yinsi) {
            Intent intent = new Intent();
            intent.putExtra("title", "隐私政策");
            intent.putExtra("type", "yinsi");
            intent.setClass(this, XieyiActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Role picker shown after a login that has a token but no known role. Each choice dismisses
     * the dialog and sends the saved token and user id with the numeric apptype, then waits for
     * updateUserApptype.
     */
    private void showAppDialog() {

        View view = LayoutInflater.from(this).inflate(R.layout.qiehuan_dialog_layout, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // The dialog is shown before its window content is replaced with the inflated layout and
        // its background drawable is set on that window.
        dialog.show();

        dialog.getWindow().setBackgroundDrawableResource(R.drawable.qiehuan_dialog_back);
        Window mWindow = dialog.getWindow();
        mWindow.setContentView(view);
        ImageView iv_fuwu = view.findViewById(R.id.iv_fuwu);
        ImageView iv_client = view.findViewById(R.id.iv_client);
        ImageView iv_guanbi = view.findViewById(R.id.iv_guanbi);

        iv_fuwu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                HashMap<String, Object> params = new HashMap<>();
                params.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                params.put("userId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                // "1" is the numeric service role; the label "server" travels with the request and
                // comes back as updateUserApptype's second argument.
                params.put("apptype", "1");
                getBasePresenter().updateUserApptype(LoginActivity.this, params, "server");

            }
        });
        iv_client.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                HashMap<String, Object> params = new HashMap<>();
                params.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                params.put("userId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                // "0" is the numeric client role, paired with the label "client".
                params.put("apptype", "0");
                getBasePresenter().updateUserApptype(LoginActivity.this, params, "client");
            }
        });
        // Closing only dismisses the dialog: the login data is already stored, but no role is set
        // and the user stays on this screen.
        iv_guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        //对话框宽度为屏幕的7/8，高度自适应
        Window dialogWindow = dialog.getWindow();
        // Integer division runs before the multiply, e.g. 1080 / 8 * 7 = 945; for widths not
        // divisible by 8 the result can fall a few pixels short of exactly seven eighths.
        dialogWindow.setLayout(ScreenUtils.getScreenWidth(this) / 8 * 7, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

}

/*
 * Registration entry screen where the user types a phone number and asks for a verification code,
 * but only after accepting a privacy dialog that holds tappable links to the user agreement and
 * the privacy policy. Every tap goes through onClick. The code button opens the dialog, and the
 * dialog's agree button saves consent with the current app version and then asks the presenter to
 * send the code. The presenter answers through sendMessage, which opens the code-entry screen with
 * the phone, the returned code and the type taken from the launching Intent. The other controls
 * open the password login screen or the agreement and policy pages.
 */
package com.ixroto.jiazhengclient.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.bean.YanzhengmaBean;
import com.ixroto.jiazhengclient.bean.loginBean;
import com.ixroto.jiazhengclient.contract.RegisterContract;
import com.ixroto.jiazhengclient.present.RegisterPresenter;
import com.ixroto.jiazhengclient.privacy.AppUtil;
import com.ixroto.jiazhengclient.privacy.PrivacyDialog;
import com.ixroto.jiazhengclient.privacy.SPUtil;
import com.ixroto.jiazhengclient.utils.StringUtil;

public class RegisterActivity extends BaseActivity<RegisterContract.View, RegisterPresenter> implements View.OnClickListener, RegisterContract.View {
    private TextView tv_xieyi, tv_yinsi;
    private TextView et_username;
    private TextView btn_yanzhengma, btn_password_login;
    /**
     * Set only in initData, from the launching Intent's "type" extra. While it stays null or
     * empty, sendMessage does not navigate anywhere.
     */
    private String type;

    //隐私政策相关的存储键
    private String SP_PRIVACY="sp_privacy";
    /**
     * Both preference keys are written together by the dialog's exit and agree buttons, so the
     * stored version always matches the moment the consent flag was last set.
     */
    private String SP_VERSION_CODE="sp_version_code";
    private long currentVersionCode;//当前应用版本号
    private long versionCode;//sp保存的应用版本号
    private boolean isCheckPrivacy=false;//是否已同意隐私政策

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_register;
    }

    @Override
    protected void afterRequestPermission(int requestCode, boolean isOk) {

    }

    @Override
    protected RegisterContract.View createView() {
        return this;
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);//沉浸式
        StatusBarUtil.setLightMode(this);//全局设置状态栏亮色即黑色字体
        et_username = findViewById(R.id.et_username);
        btn_yanzhengma = findViewById(R.id.btn_yanzhengma);
        btn_yanzhengma.setOnClickListener(this);


        btn_password_login = findViewById(R.id.btn_password_login);
        btn_password_login.setOnClickListener(this);


        tv_xieyi = findViewById(R.id.tv_xieyi);
        tv_xieyi.setOnClickListener(this);

        tv_yinsi = findViewById(R.id.tv_yinsi);
        tv_yinsi.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The extra is kept only when it is non-empty, so an Intent without "type" leaves the
        // field at null.
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("type"))) {
            type = getIntent().getStringExtra("type");
        }
    }

    @Override
    public void onClick(View v) {
        // These three values are refreshed on every click. currentVersionCode matters most,
        // because the dialog's button handlers later save it to preferences.
        currentVersionCode= AppUtil.getAppVersionCode(this);
        versionCode= (long) SPUtil.get(this, SP_VERSION_CODE, 0L);
        isCheckPrivacy= (boolean) SPUtil.get(this, SP_PRIVACY, false);
        if (v.getId() == R.id.btn_yanzhengma) {
            // An empty phone field stops the flow here with a toast, so no dialog is shown and no
            // request is sent.
            if (StringUtil.isEmpty(et_username.getText().toString())) {
                Toast.makeText(RegisterActivity.this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
            }else {
                // Both branches open the dialog, so each code request passes through it whatever
                // consent and version were stored before.
                if (isCheckPrivacy && versionCode == currentVersionCode) {
                    showPrivacy();
                } else {
                    showPrivacy();
                }
            }
        } else if (v.getId() == R.id.btn_password_login) {
            Intent intent = new Intent();
            intent.setClass(RegisterActivity.this, LoginActivity.class);
            startActivity(intent);
            // Finishing removes the register screen from the back stack, so Back from login does
            // not return here.
            finish();
        } else if (v.getId() == R.id.tv_xieyi) {
            Intent intent = new Intent();
            intent.putExtra("title", "APP用户协议");
            intent.putExtra("type", "app_user_xieyi");
            intent.setClass(this, XieyiActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.tv_yinsi) {
            Intent intent = new Intent();
            intent.putExtra("title", "隐私政策");
            intent.putExtra("type", "yinsi");
            intent.setClass(this, XieyiActivity.class);
            startActivity(intent);
        }
    }

    private void showPrivacy() {
        // The dialog's child views are looked up before show(), and they are filled in after it
        // becomes visible.
        PrivacyDialog dialog = new PrivacyDialog(this);
        TextView tvPrivacyTips = dialog.findViewById(R.id.tv_privacy_tips);
        TextView btnExit = dialog.findViewById(R.id.btn_exit);
        TextView btnEnter = dialog.findViewById(R.id.btn_enter);
        dialog.show();
        String tips = getResources().getString(R.string.privacy_tips);
        String key1 = getResources().getString(R.string.privacy_tips_key1);
        String key2 = getResources().getString(R.string.privacy_tips_key2);
        // indexOf returns -1 when a key is missing, and setSpan would then be given a negative
        // start and throw. The privacy_tips string must therefore contain both key strings.
        int index1 =
                tips.indexOf(key1);
        int index2 =
                tips.indexOf(key2);
        SpannableString spannableString = new SpannableString(tips);
        spannableString.setSpan(
                new
                        ForegroundColorSpan(getResources().getColor(R.color.colorBlue)),
                index1,
                index1 + key1.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(
                new
                        ForegroundColorSpan(getResources().getColor(R.color.colorBlue)),
                index2,
                index2 + key2.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The second constructor argument makes 18 a dip size, so the link text scales with screen
        // density rather than raw pixels.
        spannableString.setSpan(
                new AbsoluteSizeSpan(18,true),
                index1,
                index1 + key1.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(
                new AbsoluteSizeSpan(18,true),
                index2,
                index2 + key2.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This span covers the same range as the first key's colour and size spans, so the blue,
        // enlarged text is the part that opens the user agreement.
        spannableString.setSpan(
                new
                        ClickableSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                // Turning off the underline keeps only the blue from
                                // ForegroundColorSpan as the visual link marker.
                                ds.setUnderlineText(false);
                            }

                            @Override
                            public void onClick(@NonNull View
                                                        widget) {
                                Intent intent = new Intent();
                                intent.putExtra("title", "APP用户协议");
                                intent.putExtra("type", "app_user_xieyi");
                                intent.setClass(RegisterActivity.this, XieyiActivity.class);
                                RegisterActivity.this.startActivity(intent);
                            }
                        },
                index1,
                index1 + key1.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same pattern for the second key. This range opens the privacy policy page with the
        // "yinsi" type.
        spannableString.setSpan(
                new
                        ClickableSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setUnderlineText(false);
                            }

                            @Override
                            public void onClick(@NonNull View
                                                        widget) {
                                Intent intent = new Intent();
                                intent.putExtra("title", "隐私政策");
                                intent.putExtra("type", "yinsi");
                                intent.setClass(RegisterActivity.this, XieyiActivity.class);
                                RegisterActivity.this.startActivity(intent);
                            }
                        },
                index2,
                index2 + key2.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight hides the selection background that LinkMovementMethod would
        // otherwise paint on a pressed span.
        tvPrivacyTips.setHighlightColor(Color.TRANSPARENT);
        // Without LinkMovementMethod the TextView does not pass touches to ClickableSpan, and the
        // links would not react.
        tvPrivacyTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacyTips.setText(spannableString);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The dialog width is 80% of the display width, cast down to an int. For example, a 1080
        // px wide display gives 864 px.
        lp.width = (int) (display.getWidth() * 0.8);
        dialog.getWindow().setAttributes(lp);
        //退出
        btnExit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v){
                    // Exit saves the current version with consent set to false, then closes this
                    // screen entirely instead of only the dialog.
                    dialog.dismiss();
                SPUtil.put(RegisterActivity.this,SP_VERSION_CODE,currentVersionCode);
                SPUtil.put(RegisterActivity.this, SP_PRIVACY, false);
                finish();
            }
        });
        //同意
        btnEnter.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v){
                dialog.dismiss();
                // Agree saves the version and consent before the request is made, so the stored
                // flags reflect acceptance even if the request later fails.
                SPUtil.put(RegisterActivity.this,SP_VERSION_CODE,currentVersionCode);
                SPUtil.put(RegisterActivity.this,SP_PRIVACY,true);
                Toast.makeText(RegisterActivity.this,getString(R.string.confirmed),Toast.LENGTH_SHORT).show();
                // The phone text is read again at tap time, so edits made while the dialog was
                // open are what get sent.
                getBasePresenter().sendMessage(RegisterActivity.this, et_username.getText().toString());

            }
        });
    }

    @Override
    public void hideLoading(boolean isRefresh) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onError(Object model) {

    }

    @Override
    public void getLoginToken(BaseResponse<loginBean> token) {

    }

    @Override
    public void register(BaseResponse<Object> object) {

    }

    @Override
    public void updateUserApptype(BaseResponse<Object> apptype, String type) {

    }

    @Override
    public void sendMessage(BaseResponse<YanzhengmaBean> code) {
        // Navigation happens only when a type was supplied. Otherwise a successful send leaves the
        // user on this screen.
        if (StringUtil.isNotEmpty(type)) {
            Intent intent = new Intent();
            intent.putExtra("phone", et_username.getText().toString());
            // The code comes from the response body, which is dereferenced directly, so the
            // presenter must deliver a non-null body here.
            intent.putExtra("code", code.getBody().getCode());
            intent.putExtra("type", type);
            intent.setClass(this, YanzhengmaActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void forgetPassword(BaseResponse<Object> object) {

    }
}

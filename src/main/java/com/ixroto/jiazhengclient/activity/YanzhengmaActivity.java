/*
 * Verification-code screen. It takes a phone number, an expected numeric code and a type from the
 * launching intent, then shows the phone and a 60-second countdown. It checks the code typed into
 * SecurityCodeView when input completes. A match, with both phone and type present, opens
 * SettingPasswordActivity with those two values and stops the timer, while a mismatch shows a
 * toast. onDestroy cancels the timer so it stops ticking into the views.
 */
package com.ixroto.jiazhengclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.utils.StringUtil;
import com.ixroto.jiazhengclient.widget.SecurityCodeView;

//验证码页面
public class YanzhengmaActivity extends BaseActivity implements View.OnClickListener, SecurityCodeView.InputCompleteListener {

    private ImageView back_image;
    private TextView title_name;
    private TextView tv_phone;
    private TextView tv_time;
    private String phone, type;
    private SecurityCodeView securityCodeView;
    /**
     * The expected code stays 0 when the intent has no positive code extra, and input is then
     * compared against the text "0".
     */
    private int code = 0;
    private CountDownTimer timer;

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_yanzhengma;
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
        back_image = findViewById(R.id.back_image);
        title_name = findViewById(R.id.title_name);
        title_name.setVisibility(View.GONE);
        back_image.setOnClickListener(this);
        tv_phone = findViewById(R.id.tv_phone);
        tv_time = findViewById(R.id.tv_time);
//验证码输入完成会执行该方法
        securityCodeView = findViewById(R.id.securityCodeView);
        // inputComplete fires once the SecurityCodeView has been filled in.
        securityCodeView.setInputCompleteListener(this);
    }

    @Override
    public void initData() {
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("phone"))) {
            phone = getIntent().getStringExtra("phone");
        }
        if (getIntent().getIntExtra("code", 0) > 0) {
            code = getIntent().getIntExtra("code", 0);
        }
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("type"))) {
            type = getIntent().getStringExtra("type");
        }
        if (StringUtil.isNotEmpty(phone)) {
            tv_phone.setText(phone);
        }
        //倒计时60秒
        timer = new CountDownTimer(60000, 1000) {
            // Shows the whole seconds left by integer division; for example, 42,700 ms remaining
            // displays 42.
            @Override
            public void onTick(long millisUntilFinished) {
                tv_time.setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Expiry only updates the text and shows a toast; nothing here stops inputComplete
                // from accepting a correct code afterwards.
                tv_time.setText("0");
                Toast.makeText(YanzhengmaActivity.this, "请重新获取验证码", Toast.LENGTH_SHORT).show();
            }
        }.start();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_image) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls that would touch this screen's views
        // and show a toast after it is gone.
        timer.cancel();
    }


    /**
     * 输入完成会执行该方法
     */
    @Override
    public void inputComplete() {
        /**
         * 验证码等于输入内容，且手机号和类型不为空时，进入设置密码页面
         */
        if (String.valueOf(code).equals(securityCodeView.getEditContent())) {
            // If phone or type is missing, a correct code does nothing at all: there is no
            // navigation and no toast.
            if (StringUtil.isNotEmpty(phone) && StringUtil.isNotEmpty(type)) {
                Intent intent = new Intent();
                intent.putExtra("phone", phone);
                intent.putExtra("type", type);
                intent.setClass(YanzhengmaActivity.this, SettingPasswordActivity.class);
                startActivity(intent);
                // This activity is not finished here, so it stays on the back stack under the
                // password screen; only the timer is stopped.
                timer.cancel();
            }
        } else {
            Toast.makeText(getApplicationContext(), "验证码不正确，请重新输入", Toast.LENGTH_LONG).show();
        }
    }

}

/*
 * Collects a new password for the phone number passed in by the previous screen and sends it to
 * the presenter as a registration or a password reset, chosen by the "type" extra. When either
 * call succeeds, the activity logs in at once with the same phone and password plus the device's
 * push registration ID. It then stores the returned token and user profile in shared preferences.
 * If the stored role is known, MainActivity opens with that role; if not, a dialog lets the user
 * pick one, and the choice goes to the server through updateUserApptype before MainActivity opens.
 * The presenter reports each step through the matching RegisterContract.View callback, so the flow
 * moves from onClick to register or forgetPassword, then to getLoginToken and, if needed,
 * updateUserApptype.
 */
package com.ixroto.jiazhengclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import cn.jpush.android.api.JPushInterface;

import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.bean.YanzhengmaBean;
import com.ixroto.jiazhengclient.bean.loginBean;
import com.ixroto.jiazhengclient.contract.RegisterContract;
import com.ixroto.jiazhengclient.present.RegisterPresenter;
import com.ixroto.jiazhengclient.utils.ScreenUtils;
import com.ixroto.jiazhengclient.utils.SharedPreferenceUtil;
import com.ixroto.jiazhengclient.utils.StringUtil;

import java.util.HashMap;

public class SettingPasswordActivity extends BaseActivity<RegisterContract.View,RegisterPresenter> implements View.OnClickListener,RegisterContract.View {
    /**
     * The register and forgetPassword callbacks read this field again and use its current text as
     * the login password.
     */
    private TextView et_password;
    private TextView btn_register;
    private TextView title_name;
    /**
     * Phone number from the launching intent. It stays null when the extra is missing or empty,
     * and onClick then refuses to submit.
     */
    private String phone;
    /**
     * Flow selector from the intent: "zhuce" registers and "forget" resets the password. Any other
     * value leaves the label unchanged and sends no request.
     */
    private String type;
    private ImageView back_image;
    private TextView label_setting;

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_setting_password;
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected RegisterContract.View createView() {
        // The activity itself is the view that the presenter reports results to.
        return this;
    }

    @Override
    protected void afterRequestPermission(int requestCode, boolean isGranted) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        title_name = findViewById(R.id.title_name);
        // The top title is hidden; label_setting carries the heading for this screen instead.
        title_name.setVisibility(View.GONE);
        back_image = findViewById(R.id.back_image);
        back_image.setOnClickListener(this);
        et_password = findViewById(R.id.et_password);
        btn_register = findViewById(R.id.btn_register);
        btn_register.setOnClickListener(this);
        label_setting = findViewById(R.id.label_setting);
    }

    @Override
    public void initData() {
        // An extra is copied only when it is non-empty, so an empty string leaves the field null,
        // the same as a missing extra.
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("phone"))){
            phone = getIntent().getStringExtra("phone");
        }
         if (StringUtil.isNotEmpty(getIntent().getStringExtra("type"))){
            type = getIntent().getStringExtra("type");
        }
         if (StringUtil.isNotEmpty(type)){
             if (type.equals("zhuce")){
                 label_setting.setText("请设置密码");
             }else if (type.equals("forget")){
                 label_setting.setText("重新设置密码");
             }
         }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_image){
            finish();
        }else if (v.getId() == R.id.btn_register) {
            // Checks run in this order: empty, length, all digits, missing phone, then type. Only
            // the first failing check shows a message.
            if (StringUtil.isEmpty(et_password.getText().toString())){
                Toast.makeText(this,"密码不能为空",Toast.LENGTH_SHORT).show();
            }else {
                // The length counts characters and both bounds are inclusive. "abc12" has 5
                // characters and is rejected here, while "abc12345" has 8 and passes.
                if (et_password.getText().toString().length() >= 8 && et_password.getText().toString().length() <= 20){
                    // A password such as "12345678" passes the length check but is rejected here
                    // because it is all digits.
                    if (StringUtil.isNumeric(et_password.getText().toString())){
                        Toast.makeText(this,"密码不可以是纯数字",Toast.LENGTH_SHORT).show();
                    }else {
                        if (StringUtil.isEmpty(phone)){
                            Toast.makeText(this,"手机号不能为空",Toast.LENGTH_SHORT).show();
                        }else {
                            // Both known types send the same "phone" and "password" keys and
                            // differ only in the presenter method they call.
                            if (StringUtil.isNotEmpty(type)){
                                if (type.equals("zhuce")){
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("phone", phone);
                                    map.put("password", et_password.getText().toString());
                                    getBasePresenter().register(this, map);
                                }else if (type.equals("forget")){
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("phone", phone);
                                    map.put("password", et_password.getText().toString());
                                    getBasePresenter().forgetPassword(this, map);
                                }
                            }
                        }
                    }
                }else {
                    Toast.makeText(this,"密码须为8-20个字符",Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void sendMessage(BaseResponse<YanzhengmaBean> tBaseResponse) {

    }

    /**
     * When errorCode is "200", the new account is logged in straight away; any other code shows
     * the server's message.
     */
    @Override
    public void register(BaseResponse<Object> tBaseResponse) {
        if (tBaseResponse.getErrorCode().equals("200")){
            // The login request needs the push registration ID. When the ID is empty, no login is
            // sent and the user is told to contact an administrator.
            String rid = JPushInterface.getRegistrationID(getApplicationContext());
            if (!rid.isEmpty()) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("loginName", phone);
                map.put("password", et_password.getText().toString());
                map.put("registrationId", rid);
                getBasePresenter().getLoginToken(this, map);
            } else {
                Toast.makeText(this, "登录失败，请联系管理员", Toast.LENGTH_SHORT).show();
            }
            // The verification and register screens are closed after a successful registration,
            // whether or not the login request was sent.
            CacheActivity.finishSingleActivityByClass(YanzhengmaActivity.class);
            CacheActivity.finishSingleActivityByClass(RegisterActivity.class);
        }else {
            Toast.makeText(this,tBaseResponse.getMsg(),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void forgetPassword(BaseResponse<Object> tBaseResponse) {
        // This follows the same success path as register, but it leaves earlier screens open.
        if (tBaseResponse.getErrorCode().equals("200")){
            String rid = JPushInterface.getRegistrationID(getApplicationContext());
            if (!rid.isEmpty()) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("loginName", phone);
                map.put("password", et_password.getText().toString());
                map.put("registrationId", rid);
                getBasePresenter().getLoginToken(this, map);
            } else {
                Toast.makeText(this, "登录失败，请联系管理员", Toast.LENGTH_SHORT).show();
            }
        }else {
            Toast.makeText(this,tBaseResponse.getMsg(),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getLoginToken(BaseResponse<loginBean> tBaseResponse) {
        // Every field of the body and its user info is dereferenced, so a response without a body
        // shows its message and stops here.
        if (tBaseResponse.getBody() == null){
            Toast.makeText(this,tBaseResponse.getMsg(),Toast.LENGTH_SHORT).show();
            return;
        }
        // Each profile field is stored under its own key. The raw server role goes to "apptypeid",
        // while "apptype" holds the mapped name written below.
        SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("token", tBaseResponse.getBody().getToken());
        SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("id", tBaseResponse.getBody().getUserInfo().getId());
        SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("phone", tBaseResponse.getBody().getUserInfo().getPhone());
        SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("name", tBaseResponse.getBody().getUserInfo().getName());
        SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("sex", tBaseResponse.getBody().getUserInfo().getSex());
        SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("age", tBaseResponse.getBody().getUserInfo().getAge());
        SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("headimg", tBaseResponse.getBody().getUserInfo().getHeadImg());
        SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("idNoZm", tBaseResponse.getBody().getUserInfo().getIdNoZm());
        SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("idNoFm", tBaseResponse.getBody().getUserInfo().getIdNoFm());
        SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("apptypeid", tBaseResponse.getBody().getUserInfo().getApptype());
        // Any role stored by an earlier session is cleared before the new one is written
        SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("apptype", "");
        // Server-side apptype "1" is the service provider role, "0" the client role
        if (StringUtil.isNotEmpty(tBaseResponse.getBody().getUserInfo().getApptype())){
            if (tBaseResponse.getBody().getUserInfo().getApptype().equals("1")){
                SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("apptype", "server");
            }else if (tBaseResponse.getBody().getUserInfo().getApptype().equals("0")){
                SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("apptype", "client");
            }
        }
        // These two values are stored under keys that differ from their getter names; other
        // screens read them by these keys.
        SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("joinusdesc", tBaseResponse.getBody().getUserInfo().getSfydxy());
        SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("cityid", tBaseResponse.getBody().getUserInfo().getSjqx());
        // The app moves on only when the token is non-empty; otherwise the profile stays stored
        // and this screen remains open.
        if (StringUtil.isNotEmpty(tBaseResponse.getBody().getToken())) {
            // Reads back the role just written above. If apptype was empty, or neither "1" nor
            // "0", no role is stored and the user is asked to pick one.
            if (StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("apptype"))){
                if (SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("apptype").equals("server")){
                    Intent intent = new Intent();
                    intent.putExtra("apptype","server");
                    intent.setClass(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }else if (SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("apptype").equals("client")){
                    Intent intent = new Intent();
                    intent.putExtra("apptype","client");
                    intent.setClass(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
                // At this point "apptype" can only be "server" or "client", so these earlier
                // screens close on every path that opens MainActivity.
                CacheActivity.finishSingleActivityByClass(LoginActivity.class);
                CacheActivity.finishSingleActivityByClass(YanzhengmaActivity.class);
                CacheActivity.finishSingleActivityByClass(RegisterActivity.class);
            }else {
                showAppDialog();
            }
        }
    }

    // Lets the user choose a role when the account has none yet
    private void showAppDialog(){
        // The view is inflated without a parent because the dialog's window hosts it.
        View view = LayoutInflater.from(this).inflate(R.layout.qiehuan_dialog_layout, null, false);
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        // The background and content are set after show(), because AlertDialog installs its own
        // layout when it is first shown and would replace a view set earlier.
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.qiehuan_dialog_back);
        alertDialog.getWindow().setContentView(view);
        ImageView iv_fuwu = view.findViewById(R.id.iv_fuwu);
        ImageView iv_client = view.findViewById(R.id.iv_client);
        ImageView iv_guanbi = view.findViewById(R.id.iv_guanbi);

        iv_fuwu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                HashMap<String, Object> map = new HashMap<>();
                map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                map.put("userId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                map.put("apptype", "1");
                // The third argument comes back unchanged in updateUserApptype and decides which
                // role is stored locally; "1" is paired with "server".
                getBasePresenter().updateUserApptype(SettingPasswordActivity.this, map, "server");
            }
        });
        iv_client.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                HashMap<String, Object> map = new HashMap<>();
                map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                map.put("userId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                map.put("apptype", "0");
                // "0" is paired with "client", matching the mapping used in getLoginToken.
                getBasePresenter().updateUserApptype(SettingPasswordActivity.this, map, "client");
            }
        });
        iv_guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the dialog only dismisses it. The user stays on this screen with the
                // token stored but no role.
                alertDialog.dismiss();
            }
        });
        // The width is 7/8 of the screen, with integer division done first. For example, 1080 / 8
        // = 135, and 135 * 7 = 945 px.
        alertDialog.getWindow().setLayout(ScreenUtils.getScreenWidth(this)/8*7,ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void updateUserApptype(BaseResponse<Object> tBaseResponse, String apptype) {
        // Role and apptypeid are stored only on code "200", as the same pair that getLoginToken
        // derives. Any other code shows nothing and the screen stays open.
        if (tBaseResponse.getErrorCode().equals("200")){
            if (apptype.equals("server")){
                SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("apptype", "server");
                SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("apptypeid", "1");
                Intent intent = new Intent();
                intent.putExtra("apptype","server");
                intent.setClass(this, MainActivity.class);
                startActivity(intent);
                finish();
            }else if (apptype.equals("client")){
                SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("apptype", "client");
                SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("apptypeid", "0");
                Intent intent = new Intent();
                intent.putExtra("apptype","client");
                intent.setClass(this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void onError(Object error) {
        // Any presenter error is shown through its toString() text.
        Toast.makeText(this,error.toString(),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading(boolean isReLogin) {

    }
}

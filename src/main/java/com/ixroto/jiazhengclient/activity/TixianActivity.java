/*
 * Withdrawal request screen. Bank card details and the balance arrive as Intent extras and are
 * shown on screen. Submitting validates the typed amount against the displayed balance. If the
 * card fields and the stored user id are present, it hands a parameter map to
 * TixianPresenter.saveTxsq, whose outcome returns through the saveTxsq(BaseResponse) callback. On
 * success, a dialog's button closes this screen together with two cached activities. initData
 * writes into the views that initView looks up, so it relies on initView having run first.
 */
package com.ixroto.jiazhengclient.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.contract.TixianContract;
import com.ixroto.jiazhengclient.present.TixianPresenter;
import com.ixroto.jiazhengclient.utils.ScreenUtils;
import com.ixroto.jiazhengclient.utils.SharedPreferenceUtil;
import com.ixroto.jiazhengclient.utils.StringUtil;

import java.util.HashMap;

public class TixianActivity extends BaseActivity<TixianContract.View, TixianPresenter> implements TixianContract.View,View.OnClickListener {


    private ImageView back_image;
    private TextView title_name;

    /**
     * These four fields copy Intent extras and stay null when an extra is missing or empty.
     */
    private String bankname;
    private String cardno;
    private String username;
    private String balance;

    private ImageView iv_bank_image;
    private TextView tv_bank_name;
    private TextView tv_bank_num;
    private RelativeLayout rl_change_bank;
    /**
     * File name appended to an image base address to load the bank logo.
     */
    private String bankfile;
    private TextView tv_yuer;//余额
    private TextView tv_submit2;//提交
    private EditText et_money;//提现金额


    @Override
    protected TixianPresenter createPresenter() {
        return new TixianPresenter();
    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_tixian;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        title_name = findViewById(R.id.title_name);
        title_name.setText("提现");
        back_image = findViewById(R.id.back_image);
        back_image.setOnClickListener(this);
        iv_bank_image = findViewById(R.id.iv_bank_image);
        tv_bank_name = findViewById(R.id.tv_bank_name);
        tv_bank_num = findViewById(R.id.tv_bank_num);
        rl_change_bank = findViewById(R.id.rl_change_bank);
        rl_change_bank.setOnClickListener(this);
        tv_yuer = findViewById(R.id.tv_yuer);
        tv_submit2 = findViewById(R.id.tv_submit2);
        tv_submit2.setOnClickListener(this);
        et_money = findViewById(R.id.et_money);

    }

    @Override
    public void initData() {
        // Each extra is read twice and copied only when it is non-empty, so an empty extra leaves
        // the field null rather than "".
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("username"))){
            username = getIntent().getStringExtra("username");
        }
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("cardno"))){
            cardno = getIntent().getStringExtra("cardno");
        }
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("bankname"))){
            bankname = getIntent().getStringExtra("bankname");
        }
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("bankfile"))){
            bankfile = getIntent().getStringExtra("bankfile");
        }
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("balance"))){
            balance = getIntent().getStringExtra("balance");
        }
        if (StringUtil.isNotEmpty(bankname)){
            tv_bank_name.setText(bankname);
        }
        if (StringUtil.isNotEmpty(cardno)){
            tv_bank_num.setText(cardno);
        }
        if (StringUtil.isNotEmpty(bankfile)){
            // Glide loads into a SimpleTarget, and the drawable is set as the view background, not
            // its image source.
            Glide.with(mContext).load("https://images.example/" + bankfile).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    iv_bank_image.setBackground(resource);
                }
            });
        }
        if (StringUtil.isNotEmpty(balance)){
            // The shown balance text is what onClick later parses as the upper limit, so the
            // TextView, not the field, is what gets compared.
            tv_yuer.setText(balance);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_image){
            finish();
        }else if (v.getId() == R.id.rl_change_bank){
            // Sends result code 200 back to the launching screen and closes, leaving the card
            // change to that screen.
            setResult(200);
            finish();
        }else if (v.getId() == R.id.tv_submit2){
            // The checks run in order and only the first failure is shown. For example, amount
            // "50" with balance "30.5" passes both number checks, then 50 > 30.5 triggers the
            // over-balance toast.
            if (StringUtil.isEmpty(et_money.getText().toString())){
                Toast.makeText(this,"请输入提现金额", Toast.LENGTH_SHORT).show();
            }else if (!isNumber(et_money.getText().toString())){
                Toast.makeText(this,"请输入正确的提现金额", Toast.LENGTH_SHORT).show();
            }else if (!isNumber(tv_yuer.getText().toString())){
                Toast.makeText(this,"余额信息不正确", Toast.LENGTH_SHORT).show();
            }else if (Double.parseDouble(et_money.getText().toString()) > Double.parseDouble(tv_yuer.getText().toString())){
                Toast.makeText(this,"提现金额不能超过余额", Toast.LENGTH_SHORT).show();
            }else if (StringUtil.isNotEmpty(cardno) && StringUtil.isNotEmpty(bankname) && StringUtil.isNotEmpty(username)
                    && StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"))){
                // The amount is sent as the raw typed text, not the parsed double, alongside the
                // stored token and user id.
                HashMap<String , Object>  mHashMap = new HashMap<>();
                mHashMap.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                mHashMap.put("userId",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                mHashMap.put("txAccount",cardno);
                mHashMap.put("txBank",bankname);
                mHashMap.put("txName",username);
                mHashMap.put("txMoney",et_money.getText().toString());
                getBasePresenter().saveTxsq(this,mHashMap);
            }else{
                Toast.makeText(this,"银行卡信息不正确", Toast.LENGTH_SHORT).show();
            }
        }

    }


    /**
     * Anything Double.parseDouble accepts passes, including surrounding whitespace, "1e3" (1000),
     * "NaN" and "Infinity".
     */
    private static boolean isNumber(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    protected TixianContract.View createView() {
        return this;
    }

    @Override
    protected void afterRequestPermission(int requestCode, boolean isSuccess) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading(boolean isSuccess) {

    }

    @Override
    public void saveTxsq(BaseResponse<Object> response) {
        // Success is the string "200" in the error code; any other code shows the server message.
        if (response.getErrorCode().equals("200")){
            showAppDialog();
        }else{
            Toast.makeText(this,response.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(Object o) {
        Toast.makeText(this,String.valueOf(o), Toast.LENGTH_SHORT).show();
    }
    private void showAppDialog() {
        // Inflated with no parent because the view is installed directly as the dialog window's
        // content.
        View appVersionView = LayoutInflater.from(this).inflate(R.layout.tixian_dialog_layout, null, false);
        AlertDialog appVersionDialog = new AlertDialog.Builder(this).create();
        // show() comes first so the dialog window exists before its background and content view
        // are replaced.
        appVersionDialog.show();
        appVersionDialog.getWindow().setBackgroundDrawableResource(R.drawable.qiehuan_dialog_back);
        appVersionDialog.getWindow().setContentView(appVersionView);
        TextView tv_finish = appVersionView.findViewById(R.id.tv_finish);
        tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appVersionDialog.dismiss();
                finish();
                // Besides closing this screen, it asks CacheActivity to finish any open
                // BankManagerActivity and FabuXuqiuActivity, so the user does not return to them.
                CacheActivity.finishSingleActivityByClass(BankManagerActivity.class);
                CacheActivity.finishSingleActivityByClass(FabuXuqiuActivity.class);
            }
        });
        // The width is seven eighths of the screen in integer math, for example 1080 / 8 * 7 = 135
        // * 7 = 945 pixels.
        appVersionDialog.getWindow().setLayout(ScreenUtils.getScreenWidth(this)/8*7, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}

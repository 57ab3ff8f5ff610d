/*
 * Adds, edits or deletes a bank card bound to the logged-in user. The screen starts in edit mode
 * when the intent carries type "edit" together with a "strid" extra. In that mode the delete
 * button is shown and getCardById loads the stored card into the form. The bank is picked in
 * BankActivity, opened for a result; its reply sets the bank name, the logo and strid. Submitting
 * checks the fields in a fixed order, then calls updateCard in edit mode or saveCard otherwise.
 * The presenter reports back through saveCard, updateCard, getCardById and delcardById. Two ids
 * are shared across these methods: bankid identifies the card record, and strid identifies the
 * chosen bank.
 */
package com.ixroto.jiazhengclient.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.bean.BankDetailBean;
import com.ixroto.jiazhengclient.contract.AddBankContract;
import com.ixroto.jiazhengclient.present.AddBankPresenter;
import com.ixroto.jiazhengclient.utils.SharedPreferenceUtil;
import com.ixroto.jiazhengclient.utils.StringUtil;

import java.util.HashMap;

public class AddBankActivity extends BaseActivity<AddBankContract.View, AddBankPresenter> implements AddBankContract.View, View.OnClickListener {

    private ImageView back_image;
    private TextView title_name;
    private EditText tv_bank_people_name;
    private EditText tv_bank_num;
    private EditText tv_phone;
    private RelativeLayout rl_select_bank;
    private TextView tv_binding;
    private TextView tv_bank;
    private ImageView iv_bank_image;
    private TextView tv_xieyi;
    /**
     * Taken from the "type" extra; only the value "edit" changes behaviour.
     */
    private String type;
    /**
     * Card record id, read from the intent's "strid" extra; it is sent as "id" in the load, update
     * and delete requests.
     */
    private String bankid;
    /**
     * Id of the selected bank, set by getCardById or by BankActivity's result; submission is
     * refused while it is empty.
     */
    private String strid;
    private TextView tv_delete;

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_add_bank;
    }

    @Override
    protected void afterRequestPermission(int requestCode, boolean isGranted) {

    }

    @Override
    protected AddBankPresenter createPresenter() {
        return new AddBankPresenter();
    }

    @Override
    protected AddBankContract.View createView() {
        return this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        back_image = findViewById(R.id.back_image);
        back_image.setOnClickListener(this);
        title_name = findViewById(R.id.title_name);
        title_name.setText("银行卡管理");
        tv_bank_people_name = findViewById(R.id.tv_bank_people_name);
        tv_bank_num = findViewById(R.id.tv_bank_num);
        tv_phone = findViewById(R.id.tv_phone);
        rl_select_bank = findViewById(R.id.rl_select_bank);
        rl_select_bank.setOnClickListener(this);
        tv_binding = findViewById(R.id.tv_binding);
        tv_binding.setOnClickListener(this);
        tv_bank = findViewById(R.id.tv_bank);
        iv_bank_image = findViewById(R.id.iv_bank_image);
        tv_xieyi = findViewById(R.id.tv_xieyi);
        tv_xieyi.setOnClickListener(this);
        tv_delete = findViewById(R.id.tv_delete);
        tv_delete.setOnClickListener(this);
        // Each hint is wrapped in an AbsoluteSizeSpan of 14 with dip set to true, so placeholder
        // text is drawn at 14dp whatever text size the field uses.
        SpannableString s = new SpannableString("请输入持卡人姓名");
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);
        s.setSpan(ass, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_bank_people_name.setHint(s);
        SpannableString s1 = new SpannableString("请输入银行卡号");
        AbsoluteSizeSpan ass1 = new AbsoluteSizeSpan(14, true);
        s1.setSpan(ass1, 0, s1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_bank_num.setHint(s1);
        SpannableString s2 = new SpannableString("请输入手机号");
        AbsoluteSizeSpan ass2 = new AbsoluteSizeSpan(14, true);
        s2.setSpan(ass2, 0, s2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_phone.setHint(s2);
    }

    @Override
    public void initData() {
        // An extra overwrites a field only when it is non-empty, so a missing extra leaves type or
        // bankid null.
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("type"))) {
            type = getIntent().getStringExtra("type");
        }
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("strid"))) {
            bankid = getIntent().getStringExtra("strid");
        }
        // Edit mode needs both values; otherwise the form starts blank, this code does not reveal
        // the delete button, and no card is loaded.
        if (StringUtil.isNotEmpty(type) && StringUtil.isNotEmpty(bankid)) {
            if (type.equals("edit")) {
                tv_delete.setVisibility(View.VISIBLE);
                HashMap<String, Object> map = new HashMap<>();
                map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                map.put("id", bankid);
                getBasePresenter().getCardById(this, map);
            }
        }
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
    public void saveCard(BaseResponse<Object> card) {
        // The error code is compared as the string "200". On success the screen closes; any other
        // code shows the server message and leaves the form open for correction.
        if (card.getErrorCode().equals("200")) {
            finish();
            Toast.makeText(this, "绑卡成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, card.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void updateCard(BaseResponse<Object> card) {
        // Same handling as saveCard, including the same success text.
        if (card.getErrorCode().equals("200")) {
            finish();
            Toast.makeText(this, "绑卡成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, card.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getCardById(BaseResponse<BankDetailBean> bankdetail) {
        // When the body or the card is missing, the server message is shown and the form is left
        // as it was.
        if (bankdetail.getBody() == null || bankdetail.getBody().getServicecard() == null) {
            Toast.makeText(this, bankdetail.getMsg(), Toast.LENGTH_SHORT).show();
            return;
        }
        // Each field is filled only when its value is non-empty, so blank values keep the
        // span-sized hint.
        if (StringUtil.isNotEmpty(bankdetail.getBody().getServicecard().getName())) {
            tv_bank_people_name.setText(bankdetail.getBody().getServicecard().getName());
        }
        if (StringUtil.isNotEmpty(bankdetail.getBody().getServicecard().getCordNo())) {
            tv_bank_num.setText(bankdetail.getBody().getServicecard().getCordNo());
        }
        if (StringUtil.isNotEmpty(bankdetail.getBody().getServicecard().getTel())) {
            tv_phone.setText(bankdetail.getBody().getServicecard().getTel());
        }
        if (StringUtil.isNotEmpty(bankdetail.getBody().getServicecard().getBankName())) {
            tv_bank.setText(bankdetail.getBody().getServicecard().getBankName());
        }
        // The logo URL is the file name appended to a fixed file host. It is drawn as the view's
        // background through a SimpleTarget rather than set as the image source.
        if (StringUtil.isNotEmpty(bankdetail.getBody().getServicecard().getBankFile())) {
            iv_bank_image.setVisibility(View.VISIBLE);
            Glide.with(mContext).load("https://files.example/" + bankdetail.getBody().getServicecard().getBankFile()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    iv_bank_image.setBackground(resource);
                }
            });
        }
        if (StringUtil.isNotEmpty(bankdetail.getBody().getServicecard().getBankId())) {
            // Setting strid here lets a loaded card pass the bank check on submit without picking
            // the bank again.
            strid = bankdetail.getBody().getServicecard().getBankId();
        }
    }

    @Override
    public void delcardById(BaseResponse<Object> del) {
        // A reply other than "200" closes nothing and shows no message.
        if (del.getErrorCode().equals("200")) {
            Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_image) {
            finish();
        } else if (v.getId() == R.id.tv_delete) {
            // The dialog receives the card record id, which it sends as "id" in the delete
            // request.
            showNormalAlertDialog(bankid);
        } else if (v.getId() == R.id.rl_select_bank) {
            Intent intent = new Intent();
            intent.setClass(this, BankActivity.class);
            // Request code 100 is the one onActivityResult checks for.
            startActivityForResult(intent, 100);
        } else if (v.getId() == R.id.tv_xieyi) {
            Intent intent = new Intent();
            intent.putExtra("title", "服务协议");
            intent.putExtra("type", "yinhang");
            intent.setClass(this, XieyiActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.tv_binding) {
            // The checks run in order: holder name, card number, bank, phone. The first one that
            // fails shows its message and stops submission. The bank check fails when strid is
            // empty or the bank label still reads the placeholder "请选择银行".
            if (StringUtil.isEmpty(tv_bank_people_name.getText().toString())) {
                Toast.makeText(this, "请输入持卡人姓名", Toast.LENGTH_SHORT).show();
            } else if (StringUtil.isEmpty(tv_bank_num.getText().toString())) {
                Toast.makeText(this, "请输入银行卡号", Toast.LENGTH_SHORT).show();
            } else if (StringUtil.isEmpty(strid) || tv_bank.getText().toString().equals("请选择银行")) {
                Toast.makeText(this, "请选择银行类型", Toast.LENGTH_SHORT).show();
            } else if (StringUtil.isEmpty(tv_phone.getText().toString())) {
                Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            } else if (StringUtil.isNotEmpty(type) && StringUtil.isNotEmpty(bankid)) {
                if (type.equals("edit")) {
                    if (StringUtil.isNotEmpty(strid)) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                        map.put("userId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                        map.put("cordNo", tv_bank_num.getText().toString());
                        map.put("name", tv_bank_people_name.getText().toString());
                        map.put("tel", tv_phone.getText().toString());
                        map.put("bankId", strid);
                        // Only the update request carries "id", which tells the server which
                        // existing record to change.
                        map.put("id", bankid);
                        getBasePresenter().updateCard(this, map);
                    }
                } else {
                    if (StringUtil.isNotEmpty(strid)) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                        map.put("userId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                        map.put("cordNo", tv_bank_num.getText().toString());
                        map.put("name", tv_bank_people_name.getText().toString());
                        map.put("tel", tv_phone.getText().toString());
                        map.put("bankId", strid);
                        getBasePresenter().saveCard(this, map);
                    }
                }
            } else {
                if (StringUtil.isNotEmpty(strid)) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                    map.put("userId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                    map.put("cordNo", tv_bank_num.getText().toString());
                    map.put("name", tv_bank_people_name.getText().toString());
                    map.put("tel", tv_phone.getText().toString());
                    map.put("bankId", strid);
                    getBasePresenter().saveCard(this, map);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // BankActivity returns result code 200 rather than RESULT_OK. Leaving it with back gives a
        // different code, so data is never read in that case. All three extras must be non-empty,
        // or the pick is ignored.
        if (requestCode == 100 && resultCode == 200) {
            if (StringUtil.isNotEmpty(data.getStringExtra("id")) && StringUtil.isNotEmpty(data.getStringExtra("name")) && StringUtil.isNotEmpty(data.getStringExtra("file"))) {
                tv_bank.setText(data.getStringExtra("name"));
                strid = data.getStringExtra("id");
                iv_bank_image.setVisibility(View.VISIBLE);
                Glide.with(mContext).load("https://files.example/" + data.getStringExtra("file")).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        iv_bank_image.setBackground(resource);
                    }
                });
            }
        }
    }

    /**
     * Only the confirm button sends the delete request, and the outcome arrives in delcardById;
     * cancel just closes the dialog.
     */
    public void showNormalAlertDialog(String id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String title = "删除银行卡";
        builder.setTitle(title);
        String LOG_alertdialog = "确定要删除银行卡吗？";
        builder.setMessage(LOG_alertdialog);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                map.put("id", id);
                getBasePresenter().delcardById(AddBankActivity.this, map);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        // 显示
        builder.create().show();
    }
}

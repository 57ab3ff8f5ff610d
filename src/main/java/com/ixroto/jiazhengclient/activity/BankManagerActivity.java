/*
 * Lists the user's bank cards and sends a tapped card either to a withdrawal screen or to the card
 * editor, depending on the "type" extra. The list is requested through the presenter on every
 * onResume, and the presenter answers through getBankList. getBankList builds a new adapter and
 * registers the item and delete listeners. A delete goes through a confirmation dialog before
 * reaching delcardById, and a "200" reply there reloads the list. The type and balance extras are
 * read in initData and kept in fields that the tap handler reads later.
 */
package com.ixroto.jiazhengclient.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.adapter.BankManagerAdapter;
import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.bean.BankListBean;
import com.ixroto.jiazhengclient.contract.BankManagerContract;
import com.ixroto.jiazhengclient.present.BankManagerPresenter;
import com.ixroto.jiazhengclient.utils.SharedPreferenceUtil;
import com.ixroto.jiazhengclient.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class BankManagerActivity extends BaseActivity<BankManagerContract.View, BankManagerPresenter> implements BankManagerContract.View, View.OnClickListener {

    private ImageView back_image;
    private TextView title_name;
    private RecyclerView rv_bank_list;
    private BankManagerAdapter mBankManagerAdapter;
    private RelativeLayout rl_add_bank;
    /**
     * Mode taken from the "type" extra: "tixian" turns item taps into withdrawal selection, while
     * null or any other value means card management. It is also handed to the adapter.
     */
    private String type;
    /**
     * Taken from the "balance" extra and forwarded unchanged to TixianActivity; it is only read in
     * "tixian" mode.
     */
    private String balance;

    @Override
    protected BankManagerPresenter createPresenter() {
        return new BankManagerPresenter();
    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_bank_manager;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(BankManagerActivity.this);
        StatusBarUtil.setLightMode(BankManagerActivity.this);
        back_image = findViewById(R.id.back_image);
        back_image.setOnClickListener(this);
        title_name = findViewById(R.id.title_name);
        rv_bank_list = findViewById(R.id.rv_bank_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BankManagerActivity.this);
        rv_bank_list.setLayoutManager(linearLayoutManager);
        rl_add_bank = findViewById(R.id.rl_add_bank);
        rl_add_bank.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Each extra is copied only when non-empty, so a missing or empty extra leaves the field
        // null.
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("type"))) {
            type = getIntent().getStringExtra("type");
        }
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("balance"))) {
            balance = getIntent().getStringExtra("balance");
        }
        // Title rule: no type gives the management title and "tixian" gives the selection title.
        // Any other non-empty type skips setText and keeps the layout's title.
        if (StringUtil.isNotEmpty(type)) {
            if (type.equals("tixian")) {
                title_name.setText("请选择银行卡");
            }
        } else {
            title_name.setText("银行卡管理");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the list after returning from AddBankActivity, so added or
        // edited cards show up without an explicit result.
        initLoadData();
    }

    /**
     * The request carries the stored "token" and the stored "id" as userId; the reply arrives in
     * getBankList.
     */
    private void initLoadData() {
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
        paramsMap.put("userId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
        getBasePresenter().getBankList(BankManagerActivity.this, paramsMap);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.back_image) {
            finish();
        } else if (v.getId() == R.id.rl_add_bank) {
            Intent mIntent = new Intent();
            mIntent.setClass(BankManagerActivity.this, AddBankActivity.class);
            startActivity(mIntent);
        }
    }

    @Override
    protected void afterRequestPermission(int requestCode, boolean isAllGranted) {

    }

    @Override
    protected BankManagerContract.View createView() {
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

    @Override
    public void getBankList(BaseResponse<BankListBean> baseResponse) {
        // A new adapter is built for every response, so both listeners are registered again each
        // time and the old adapter is dropped.
        mBankManagerAdapter = new BankManagerAdapter(BankManagerActivity.this, baseResponse.getBody().getList(), type);
        rv_bank_list.setAdapter(mBankManagerAdapter);
        mBankManagerAdapter.setOnItemClickListener(new BankManagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String id, String username, String cardno, String bankname, String bankFile) {
                // Routing example: type "tixian" with balance "50" opens TixianActivity with
                // request code 100. "tixian" with an empty balance does nothing. Any other type,
                // or none, opens AddBankActivity in "edit" mode with the card id as "strid".
                if (StringUtil.isNotEmpty(type)) {
                    if (type.equals("tixian")) {
                        if (StringUtil.isNotEmpty(balance)) {
                            Intent mIntent = new Intent();
                            mIntent.putExtra("username", username);
                            mIntent.putExtra("cardno", cardno);
                            mIntent.putExtra("bankname", bankname);
                            mIntent.putExtra("bankfile", bankFile);
                            mIntent.putExtra("balance", balance);
                            mIntent.setClass(BankManagerActivity.this, TixianActivity.class);
                            startActivityForResult(mIntent, 100);
                        }
                    } else {
                        Intent mIntent = new Intent();
                        mIntent.putExtra("type", "edit");
                        mIntent.putExtra("strid", id);
                        mIntent.setClass(BankManagerActivity.this, AddBankActivity.class);
                        startActivity(mIntent);
                    }
                } else {
                    Intent mIntent = new Intent();
                    mIntent.putExtra("type", "edit");
                    mIntent.putExtra("strid", id);
                    mIntent.setClass(BankManagerActivity.this, AddBankActivity.class);
                    startActivity(mIntent);
                }
            }
        });
        mBankManagerAdapter.setDeleteOnItemClickListener(new BankManagerAdapter.OnDeleteItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String id) {
                // A delete tap never sends the request directly; only the dialog's positive button
                // does.
                showNormalAlertDialog(id);
            }
        });
    }

    @Override
    public void delcardById(BaseResponse<Object> baseResponse) {
        // Only error code "200" shows the toast and reloads; any other code is ignored without a
        // message.
        if (baseResponse.getErrorCode().equals("200")) {
            Toast.makeText(BankManagerActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
            initLoadData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to super, so the code 100 result from TixianActivity gets no extra
        // handling here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * strid is captured by the positive-button listener and sent as "id" along with the stored
     * token; the reply arrives in delcardById.
     */
    public void showNormalAlertDialog(String strid) {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(BankManagerActivity.this);
        normalDialog.setTitle("删除银行卡");
        normalDialog.setMessage("确定要删除银行卡吗？");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
                        paramsMap.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                        paramsMap.put("id", strid);
                        getBasePresenter().delcardById(BankManagerActivity.this, paramsMap);
                    }
                });
        // The empty listener means cancelling only closes the dialog and sends nothing.
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        // 显示
        normalDialog.create().show();
    }

}

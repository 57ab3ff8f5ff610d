/*
 * Lets the user pick a bank and returns the choice to the activity that opened it. initView sets
 * up the title and a vertical RecyclerView. initData sends the stored token to the presenter,
 * whose reply reaches getBankList. That callback builds the adapter and a click listener. A tap
 * puts the row's id, name and logo file into the result with code 200 and closes the screen, which
 * is the reply AddBankActivity reads after opening this screen with request code 100.
 */
package com.ixroto.jiazhengclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.adapter.BankAdapter;
import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.bean.BankBean;
import com.ixroto.jiazhengclient.contract.BankContract;
import com.ixroto.jiazhengclient.present.BankPresenter;
import com.ixroto.jiazhengclient.utils.SharedPreferenceUtil;

import java.util.HashMap;

public class BankActivity extends BaseActivity<BankContract.View, BankPresenter> implements BankContract.View, View.OnClickListener {
    private ImageView back_image;
    private TextView title_name;
    private RecyclerView rv_bank;
    /**
     * A new adapter is created on each getBankList reply rather than updated in place.
     */
    private BankAdapter mBankAdapter;

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_bank;
    }

    @Override
    protected BankPresenter createPresenter() {
        return new BankPresenter();
    }

    @Override
    protected BankContract.View createView() {
        return this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        back_image = findViewById(R.id.back_image);
        back_image.setOnClickListener(this);
        title_name = findViewById(R.id.title_name);
        title_name.setText("选择银行卡");
        rv_bank = findViewById(R.id.rv_bank);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_bank.setLayoutManager(manager);
    }

    @Override
    public void initData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
        getBasePresenter().getBankList(this, map);
    }

    @Override
    protected void afterRequestPermission(int requestCode, boolean isGranted) {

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
    public void getBankList(BaseResponse<BankBean> bankBean) {
        // The response list goes straight to the adapter; each row supplies the id, name and file
        // used in the result.
        mBankAdapter = new BankAdapter(this, bankBean.getBody().getList());
        rv_bank.setAdapter(mBankAdapter);
        mBankAdapter.setOnItemClickListener(new BankAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, String id, String name, String file) {
                Intent intent = new Intent();
                intent.putExtra("id", id);
                intent.putExtra("name", name);
                intent.putExtra("file", file);
                // Result code 200 is the exact value AddBankActivity checks, rather than
                // RESULT_OK; the three extra keys must match the names it reads.
                setResult(200, intent);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_image) {
            // Closing without setResult leaves the result as RESULT_CANCELED, so the caller keeps
            // its current bank.
            finish();
        }
    }
}

/*
 * Shows the signed-in user's saved addresses and lets them add, edit or pick one. initData reads
 * the "type" extra and asks the presenter for the list, but only when both a token and a user id
 * are stored. The list comes back through getWddzList, which builds the adapter and sets the tap
 * behaviour from type. Adding or editing opens NewAddressActivity with request code 100, and
 * result code 102 or 103 reloads the list. With "mine" a tap opens the address for editing; with
 * any other non-empty type a tap returns the address to the caller under result code 200 and
 * closes.
 */
package com.ixroto.jiazhengclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.adapter.MyAddressAdapter;
import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.bean.MyAddressListBean;
import com.ixroto.jiazhengclient.contract.MyAddressContract;
import com.ixroto.jiazhengclient.present.MyAddressPresenter;
import com.ixroto.jiazhengclient.utils.SharedPreferenceUtil;
import com.ixroto.jiazhengclient.utils.StringUtil;

import java.util.HashMap;

public class MyAddressActivity extends BaseActivity<MyAddressContract.View, MyAddressPresenter> implements MyAddressContract.View, View.OnClickListener{
    private TextView title_name;
    private ImageView back_image;
    private TextView btn_add_address;
    private RecyclerView rv_my_address;
    private MyAddressAdapter mMyAddressAdapter;

    /**
     * Holds the "type" extra. "mine" selects edit mode, any other non-empty value selects pick
     * mode, and null means getWddzList sets no item click listener.
     */
    private String type;

    @Override
    protected MyAddressPresenter createPresenter() {
        return new MyAddressPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // 透明、浅色模式的状态栏
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        title_name = findViewById(R.id.title_name);
        title_name.setText("我的地址");
        back_image = findViewById(R.id.back_image);
        back_image.setOnClickListener(this);
        btn_add_address = findViewById(R.id.btn_add_address);
        btn_add_address.setOnClickListener(this);
        rv_my_address = findViewById(R.id.rv_my_address);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_my_address.setLayoutManager(layoutManager);
    }

    @Override
    public void initData() {
        // The extra is copied only when it is non-empty, so an absent or empty extra leaves type
        // null.
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("type"))) {
            type = getIntent().getStringExtra("type");
        }

        // Both stored values must be non-empty; otherwise no request is sent and the recycler
        // stays without an adapter.
        if (StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token")) && StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"))) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
            map.put("userId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
            getBasePresenter().getWddzList(this, map);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_image) {
            finish();
        } else if (v.getId() == R.id.btn_add_address) {
            Intent intent = new Intent();
            intent.putExtra("type", "add");
            intent.setClass(MyAddressActivity.this, NewAddressActivity.class);
            // Request code 100 is what onActivityResult checks before it reloads the list.
            startActivityForResult(intent, 100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes 102 and 103 both rerun initData, which rereads the extra and sends a fresh
        // request. Any other result, including a cancel, leaves the shown list as it is.
        if (requestCode == 100 && resultCode == 102) {
            initData();
        } else if (requestCode == 100 && resultCode == 103) {
            initData();
        }
    }

    @Override
    public void getWddzList(BaseResponse<MyAddressListBean> response) {
        // Each response builds a new adapter over its own list, so a reload replaces the previous
        // adapter and its listener.
        mMyAddressAdapter = new MyAddressAdapter(this, response.getBody().getList());
        rv_my_address.setAdapter(mMyAddressAdapter);
        if (StringUtil.isNotEmpty(type)) {
            if (type.equals("mine")) {
                mMyAddressAdapter.setOnItemClickListener(new MyAddressAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position, String address, String name, String phone, String sfmr, String sheng, String shi, String qu) {
                        Intent intent = new Intent();
                        // The callback does not pass the id, so it is read from the captured
                        // response at the tapped position, which is the same list the adapter
                        // shows.
                        intent.putExtra("id", response.getBody().getList().get(position).getId());
                        intent.putExtra("name", name);
                        intent.putExtra("phone", phone);
                        intent.putExtra("address", address);
                        intent.putExtra("sfmr", sfmr);
                        intent.putExtra("sheng", sheng);
                        intent.putExtra("shi", shi);
                        intent.putExtra("qu", qu);
                        // Editing reuses request code 100, so a 102 or 103 result from the edit
                        // screen also reloads this list.
                        intent.putExtra("type", "edit");
                        intent.setClass(MyAddressActivity.this, NewAddressActivity.class);
                        startActivityForResult(intent, 100);
                    }
                });
            } else {
                mMyAddressAdapter.setOnItemClickListener(new MyAddressAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position, String address, String name, String phone, String sfmr, String sheng, String shi, String qu) {
                        Intent intent = new Intent();
                        intent.putExtra("id", response.getBody().getList().get(position).getId());
                        intent.putExtra("name", name);
                        intent.putExtra("phone", phone);
                        intent.putExtra("address", address);
                        // Pick mode returns only id, name, phone and address under result code
                        // 200. The default flag and province, city and district values are not
                        // passed back.
                        MyAddressActivity.this.setResult(200, intent);
                        finish();
                    }
                });
            }
        }
    }

    @Override
    public void onError(Object error) {
        // The error object is shown through String.valueOf, so a null error shows the text "null".
        Toast.makeText(this, String.valueOf(error),Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void afterRequestPermission(int requestCode, boolean isOk) {

    }

    @Override
    protected MyAddressContract.View createView() {
        return this;
    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_my_address;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading(boolean flag) {

    }
}

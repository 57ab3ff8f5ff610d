/*
 * A city-selection screen that cannot be left without picking a city: the back arrow is hidden and
 * every back key event is consumed. initData requests the city list, and getCityList shows it. A
 * tap stores the city's id and name and sends them to the server as "sjqx". On a "200" reply,
 * updateUserSjqx returns the id and name with result code 200 and finishes. If loading fails
 * before any list is shown, the title becomes a retry prompt that calls initData again.
 */
package com.ixroto.jiazhengclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.adapter.HomeCityAdapter;
import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.bean.CityListBean;
import com.ixroto.jiazhengclient.contract.CityContract;
import com.ixroto.jiazhengclient.present.CityPresenter;
import com.ixroto.jiazhengclient.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityActivity extends BaseActivity<CityContract.View, CityPresenter> implements CityContract.View, View.OnClickListener {
    /**
     * The last tapped city, held until the server confirms it and then put into the result Intent.
     */
    private String strid;
    private String strname;
    private ImageView back_image;
    private TextView title_name;
    private RecyclerView rv_city;
    private HomeCityAdapter mHomeCityAdapter;

    @Override
    protected CityPresenter createPresenter() {
        return new CityPresenter();
    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_city;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(CityActivity.this);
        StatusBarUtil.setLightMode(CityActivity.this);
        title_name = findViewById(R.id.title_name);
        title_name.setText("选择城市");
        back_image = findViewById(R.id.back_image);
        // Hidden together with the back-key block in dispatchKeyEvent, so choosing a city is the
        // only way out.
        back_image.setVisibility(View.GONE);
        rv_city = findViewById(R.id.rv_city);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CityActivity.this);
        rv_city.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void initData() {
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
        getBasePresenter().getCityList(CityActivity.this, paramsMap);
    }

    @Override
    public void onClick(View v) {
        // Retry only happens while no list has loaded. The listener is cleared first so that more
        // taps during the reload send no duplicate requests.
        if (v == title_name && mHomeCityAdapter == null) {
            title_name.setOnClickListener(null);
            title_name.setText("选择城市");
            initData();
        }
    }

    @Override
    protected void afterRequestPermission(int requestCode, boolean isAllGranted) {

    }

    @Override
    protected CityContract.View createView() {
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
        Toast.makeText(CityActivity.this, String.valueOf(msg), Toast.LENGTH_SHORT).show();
        // The retry prompt is set only before the first successful load; once the list is shown,
        // errors only produce the toast.
        if (mHomeCityAdapter == null) {
            title_name.setText("加载失败，点击重试");
            title_name.setOnClickListener(this);
        }
    }

    @Override
    public void getCityList(BaseResponse<CityListBean> baseResponse) {
        List<CityListBean.ListBean> mList = new ArrayList<>();
        mList.addAll(baseResponse.getBody().getList());
        mHomeCityAdapter = new HomeCityAdapter(CityActivity.this, mList);
        rv_city.setAdapter(mHomeCityAdapter);
        mHomeCityAdapter.setOnItemClickListener(new HomeCityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String id, String name) {
                // Stored before the request so updateUserSjqx can return them. A second tap before
                // the reply overwrites them, so the result carries the last tapped city.
                strid = id;
                strname = name;
                HashMap<String, Object> paramsMap = new HashMap<String, Object>();
                paramsMap.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                paramsMap.put("userId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                paramsMap.put("sjqx", id);
                getBasePresenter().updateUserSjqx(CityActivity.this, paramsMap);
            }
        });
    }

    @Override
    public void updateUserSjqx(BaseResponse<Object> baseResponse) {
        // Any code other than "200" keeps the screen open with no message.
        if (baseResponse.getErrorCode().equals("200")) {
            Intent mIntent = new Intent();
            mIntent.putExtra("id", strid);
            mIntent.putExtra("name", strname);
            // Callers must compare against 200 rather than RESULT_OK to detect a chosen city.
            setResult(200, mIntent);
            finish();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every back key event, press and release, is consumed here, so it never reaches the
        // activity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

}

/*
 * Shows a searchable city list fetched from the server, saves the user's chosen city to their
 * profile, then returns it. initData asks the presenter for the list, and getCityList binds the
 * response as the hot-city section of the picker. Picking a city stores its id and name and sends
 * the id, token and user id to updateUserSjqx. The screen finishes only when that call answers
 * with error code "200", returning id and name with result code 200. The back key is swallowed,
 * and cancelling the picker asks whether to quit the whole app instead.
 */
package com.ixroto.jiazhengclient.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.cretin.tools.cityselect.callback.OnCitySelectListener;
import com.cretin.tools.cityselect.callback.OnLocationListener;
import com.cretin.tools.cityselect.model.CityModel;
import com.cretin.tools.cityselect.view.CitySelectView;
import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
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

public class SelectAddressByLetterActivity extends BaseActivity<CityContract.View, CityPresenter>
        implements CityContract.View {

    private CitySelectView citySelectView;
    /**
     * strname and strid hold the last picked city between the update request and its response,
     * which reads them to build the result intent.
     */
    private String strname;
    private String strid;

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_select_address_by_letter;
    }

    @Override
    protected void afterRequestPermission(int requestCode, boolean isPermissionGranted) {
    }

    @Override
    protected CityPresenter createPresenter() {
        return new CityPresenter();
    }

    @Override
    protected CityContract.View createView() {
        return this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        citySelectView = findViewById(R.id.city_view);
        citySelectView.setSearchTips("请输入城市名称或者拼音");
        citySelectView.setOnCitySelectListener(new OnCitySelectListener() {
            @Override
            public void onCitySelect(CityModel result) {
                // The city id travels in the model's extra field, set when getCityList builds each
                // CityModel from a list item's name and id.
                strid = result.getExtra().toString();
                strname = result.getCityName();
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                map.put("userId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                map.put("sjqx", strid);
                // The screen stays open until the presenter reports back through updateUserSjqx.
                getBasePresenter().updateUserSjqx(SelectAddressByLetterActivity.this, map);

            }

            @Override
            public void onSelectCancel() {
                showNormalAlertDialog();
            }
        });
        citySelectView.setOnLocationListener(new OnLocationListener() {
            @Override
            public void onLocation() {
                // The location is not looked up here. After a 2-second delay, the current-city
                // slot is rebound to a fixed city model.
                citySelectView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        citySelectView.reBindCurrentCity(new CityModel("广州", "10000001"));
                    }
                }, 2000);
            }
        });
    }

    @Override
    public void initData() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
        getBasePresenter().getCityList(this, map);
    }


    @Override
    public void getCityList(BaseResponse<CityListBean> baseResponse) {
        // A null body or an empty list leaves the picker without data. Otherwise each list item
        // becomes one CityModel with its name and id, so a list of three cities yields three
        // hot-city entries.
        if (baseResponse.getBody() != null) {
            List<CityModel> hotCities = new ArrayList<>();
            if (baseResponse.getBody().getList().size() > 0) {
                for (int i = 0; i < baseResponse.getBody().getList().size(); i++) {
                    hotCities.add(new CityModel(baseResponse.getBody().getList().get(i).getName(),
                            baseResponse.getBody().getList().get(i).getId()));
                }
                citySelectView.bindData(hotCities, null, null);
            }
        }
    }

    @Override
    public void updateUserSjqx(BaseResponse<Object> baseResponse) {
        // Any other error code leaves the screen open without a message, so the user can pick
        // again.
        if (baseResponse.getErrorCode().equals("200")) {

            Intent intent = new Intent();
            intent.putExtra("id", strid);
            intent.putExtra("name", strname);
            setResult(200, intent);
            finish();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading(boolean error) {

    }

    @Override
    public void onError(Object message) {

    }

    /**
     * 禁用返回按键
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every back key event, both down and up, is consumed, so the only ways out are a
        // successful selection or the quit dialog.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 退出程序确认对话框
     */
    public void showNormalAlertDialog() {
        // Confirming finishes this screen and then calls CacheActivity.finishActivity; cancelling
        // only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("退出程序");
        builder.setMessage("确定要退出程序吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
                CacheActivity.finishActivity();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog normalDialog = builder.create();
        normalDialog.show();
    }
}

/*
 * Lets the user pick service staff for the order given by the "ddid" extra, and hands the choice
 * back to the caller through setResult with result code 200. initData reads the extras and
 * requests the staff list with the stored token. getServicePeopleList then installs either a
 * single-select or a multi-select adapter, depending on the "type" extra. In single mode, tapping
 * an entry's select control returns at once. In multi mode, check toggles build two parallel id
 * and name lists, which onClick joins into comma-terminated strings when the submit text or submit
 * view is tapped; tapping an entry's body opens the staff detail screen in either mode.
 */
package com.ixroto.jiazhengclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.adapter.SelectMultPeopleAdapter;
import com.ixroto.jiazhengclient.adapter.SelectPeopleAdapter;
import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.bean.SelectPeopleBean;
import com.ixroto.jiazhengclient.contract.SelectPeopleContract;
import com.ixroto.jiazhengclient.present.SelectPeoplePresenter;
import com.ixroto.jiazhengclient.utils.SharedPreferenceUtil;
import com.ixroto.jiazhengclient.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectPeopleActivity extends BaseActivity<SelectPeopleContract.View, SelectPeoplePresenter> implements SelectPeopleContract.View, View.OnClickListener {

    private ImageView back_image;
    private TextView title_name;
    private RecyclerView rv_select_people;
    private SelectPeopleAdapter mSelectPeopleAdapter;
    private SelectMultPeopleAdapter mSelectMultPeopleAdapter;
    /**
     * Order id passed in and echoed back in the result; when it is absent or empty, no list
     * request is sent.
     */
    private String ddid;
    /**
     * Chooses the mode, "single" or "mult"; any other value leaves the list without an adapter and
     * makes a submit tap do nothing.
     */
    private String strType;
    /**
     * Upper bound on how many people may be chosen in multi mode, kept as text and parsed only at
     * submit time.
     */
    private String people;
    private TextView tv_tixian;
    private View view_submit;
    /**
     * Reused buffers for the joined result; onClick clears them before each build.
     */
    private StringBuffer serviceIdBuild = new StringBuffer();
    private StringBuffer serviceNameBuild = new StringBuffer();
    /**
     * Ids and names of the currently checked people, appended together so that index i of each
     * list normally refers to the same person. Only the multi-select callback changes them.
     */
    private List<String> serviceIdList = new ArrayList<>();
    private List<String> serviceNameList = new ArrayList<>();

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_select_people;
    }

    @Override
    protected SelectPeoplePresenter createPresenter() {
        return new SelectPeoplePresenter();
    }

    @Override
    protected SelectPeopleContract.View createView() {
        return this;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        title_name = findViewById(R.id.title_name);
        title_name.setText("选择服务人员");
        back_image = findViewById(R.id.back_image);
        back_image.setOnClickListener(this);
        tv_tixian = findViewById(R.id.tv_tixian);
        tv_tixian.setText("提交");
        tv_tixian.setOnClickListener(this);
        view_submit = findViewById(R.id.view_submit);
        view_submit.setOnClickListener(this);
        rv_select_people = findViewById(R.id.rv_select_people);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_select_people.setLayoutManager(layoutManager);
    }

    @Override
    public void initData() {
        // Each extra is copied only when non-empty, so a missing or blank extra leaves its field
        // null.
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("ddid"))) {
            ddid = getIntent().getStringExtra("ddid");
        }
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("type"))) {
            strType = getIntent().getStringExtra("type");
        }
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("people"))) {
            people = getIntent().getStringExtra("people");
        }
        // Without an order id the list stays empty; the token is read from shared preferences at
        // request time rather than cached.
        if (StringUtil.isNotEmpty(ddid)) {
            HashMap<String, Object> parms = new HashMap<>();
            parms.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
            parms.put("ddId", ddid);
            getBasePresenter().getServicePeopleList(this, parms);
        }

    }

    @Override
    protected void afterRequestPermission(int requestCode, boolean isSuccess) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading(boolean isRefresh) {

    }

    @Override
    public void onError(Object o) {

    }

    @Override
    public void updaterDingdanServer(BaseResponse<Object> o, String addressId, String submit) {

    }

    @Override
    public void getServicePeopleList(BaseResponse<SelectPeopleBean> selectPeopleBeanBaseResponse) {
        // A response with a null body is ignored, leaving the list without an adapter.
        if (selectPeopleBeanBaseResponse.getBody() != null) {
            if (strType.equals("single")) {
                //单选的
                mSelectPeopleAdapter = new SelectPeopleAdapter(this, selectPeopleBeanBaseResponse.getBody().getList());
                rv_select_people.setAdapter(mSelectPeopleAdapter);
                mSelectPeopleAdapter.setOnItemClickListener(new SelectPeopleAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, int position, String servicePeopleId, String servicePeopleDDid, String servicePeopleName) {
                        Intent intent = new Intent();
                        intent.putExtra("serviceid", servicePeopleId);
                        intent.setClass(SelectPeopleActivity.this, ServicePeopleDetailActivity.class);
                        startActivity(intent);
                    }
                });
                // Returns the picked person straight away, skipping the submit step; an entry
                // whose own order id is empty does nothing when selected. The "ddid" returned here
                // comes from the entry, not from the field read in initData.
                mSelectPeopleAdapter.setSelectOnItemClickListener(new SelectPeopleAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, int position, String servicePeopleId, String servicePeopleDDid, String servicePeopleName) {
                        if (StringUtil.isNotEmpty(servicePeopleDDid)) {
                            Intent intent = new Intent();
                            intent.putExtra("ddid", servicePeopleDDid);
                            intent.putExtra("serviceid", servicePeopleId);
                            intent.putExtra("name", servicePeopleName);
                            setResult(200, intent);
                            finish();
                        }
                    }
                });
            } else if (strType.equals("mult")) {
                //多选的
                tv_tixian.setVisibility(View.VISIBLE);
                mSelectMultPeopleAdapter = new SelectMultPeopleAdapter(this, selectPeopleBeanBaseResponse.getBody().getList());
                rv_select_people.setAdapter(mSelectMultPeopleAdapter);
                mSelectMultPeopleAdapter.setOnItemClickListener(new SelectMultPeopleAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, int position, String servicePeopleId, String servicePeopleDDid, String servicePeopleName) {
                        Intent intent = new Intent();
                        intent.putExtra("serviceid", servicePeopleId);
                        intent.setClass(SelectPeopleActivity.this, ServicePeopleDetailActivity.class);
                        startActivity(intent);
                    }
                });
                mSelectMultPeopleAdapter.setSelectOnItemClickListener(new SelectMultPeopleAdapter.OnSelectItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, int position, String servicePeopleId, String servicePeopleDDid, String servicePeopleName, boolean ischecked) {
                        // Checking adds the person only if the id is not already present, so
                        // repeated check events create no duplicates; the empty-list branch skips
                        // the scan because there is nothing to compare.
                        if (ischecked) {
                            //选中
                            if (serviceIdList.size() > 0) {
                                boolean isSelected = false;
                                for (int i = 0; i < serviceIdList.size(); i++) {
                                    String thisId = serviceIdList.get(i);
                                    if (thisId.equals(servicePeopleId)) {
                                        isSelected = true;
                                    }
                                }
                                if (!isSelected) {
                                    serviceIdList.add(servicePeopleId);
                                    serviceNameList.add(servicePeopleName);
                                }
                            } else {
                                serviceIdList.add(servicePeopleId);
                                serviceNameList.add(servicePeopleName);
                            }
                        } else {
                            //取消选中，直接在集合中删除，匹配元素
                            if (serviceIdList.size() > 0) {
                                for (String s2 : serviceIdList) {
                                    if (servicePeopleId.equals(s2)) {
                                        serviceIdList.remove(s2);
                                        break;
                                    }
                                }
                            }
                            // Names are removed separately from ids, by value, taking the first
                            // equal entry.
                            if (serviceNameList.size() > 0) {
                                for (String s2 : serviceNameList) {
                                    if (servicePeopleName.equals(s2)) {
                                        serviceNameList.remove(s2);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Closing here sets no result, so the caller gets the default cancelled result.
        if (view.getId() == R.id.back_image) {
            finish();
        } else if (view.getId() == R.id.tv_tixian||view.getId() == R.id.view_submit) {
            // Clearing first means a second tap after a rejected submit rebuilds from the current
            // lists instead of appending to the last attempt.
            serviceIdBuild.delete(0, serviceIdBuild.length());
            serviceNameBuild.delete(0, serviceNameBuild.length());
            // Each entry is followed by a comma, so ids 12 and 15 become "12,15,", and the
            // trailing comma is kept in the returned extras.
            if (serviceIdList.size() > 0) {
                for (int i = 0; i < serviceIdList.size(); i++) {
                    serviceIdBuild.append(serviceIdList.get(i) + ",");
                }
            }
            if (serviceNameList.size() > 0) {
                for (int i = 0; i < serviceNameList.size(); i++) {
                    serviceNameBuild.append(serviceNameList.get(i) + ",");
                }
            }
            // Both modes refuse to finish with nothing chosen and show a toast instead.
            if (strType.equals("single")) {
                if (StringUtil.isEmpty(serviceIdBuild.toString()) || StringUtil.isEmpty(serviceNameBuild.toString())) {
                    Toast.makeText(SelectPeopleActivity.this, "请选择服务人员", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("ddid", ddid);
                    intent.putExtra("serviceid", serviceIdBuild.toString());
                    intent.putExtra("name", serviceNameBuild.toString());
                    setResult(200, intent);
                    finish();
                }
            } else if (strType.equals("mult")) {
                if (StringUtil.isEmpty(serviceIdBuild.toString()) || StringUtil.isEmpty(serviceNameBuild.toString())) {
                    Toast.makeText(SelectPeopleActivity.this, "请选择服务人员", Toast.LENGTH_SHORT).show();
                } else {
                    // The count is taken from the names. For example, "Ann,Bo," loses its last
                    // comma to give "Ann,Bo", which splits into 2 parts; with people "1", 2 is
                    // more than 1, so a toast is shown and the screen stays open. Integer.parseInt
                    // throws NumberFormatException if people is not a whole number.
                    String a = serviceNameBuild.toString();
                    String newA = a.substring(0, a.length() - 1);
                    String[] split = newA.split(",");
                    if (StringUtil.isNotEmpty(people) && split.length > Integer.parseInt(people)) {
                        Toast.makeText(SelectPeopleActivity.this, "服务人员不能超过预选人数", Toast.LENGTH_SHORT).show();
                    } else {
                        // Within the limit, or with no limit given, the order id and both joined
                        // strings go back to the caller.
                        Intent intent = new Intent();
                        intent.putExtra("ddid", ddid);
                        intent.putExtra("serviceid", serviceIdBuild.toString());
                        intent.putExtra("name", serviceNameBuild.toString());
                        setResult(200, intent);
                        finish();
                    }
                }
            }
        }
    }
}

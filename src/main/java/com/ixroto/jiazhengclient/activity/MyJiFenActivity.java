/*
 * Shows one month of the user's points records as a paged list, with the points total for that
 * month. initView wires the views and the refresh layout. initData then formats the current month
 * twice, once for the request and once for the label, builds the month picker and asks for page 1.
 * Every request goes through init, which remembers the month and passes token, id, month and page
 * to the presenter. The reply lands in getMyJifenList, which appends rows to the shared list and
 * sets the refresh and load-more handlers. Picking a month clears the list, resets page to 1 and
 * requests again.
 */
package com.ixroto.jiazhengclient.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.adapter.MyJifenAdapter;
import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.bean.MyJifenListBean;
import com.ixroto.jiazhengclient.contract.MyJiFenContract;
import com.ixroto.jiazhengclient.present.MyJiFenPresenter;
import com.ixroto.jiazhengclient.utils.SharedPreferenceUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 我的积分
 */
public class MyJiFenActivity extends BaseActivity<MyJiFenContract.View, MyJiFenPresenter> implements MyJiFenContract.View, View.OnClickListener {

    private ImageView back_image;
    private TextView title_name,tv_time ,tv_total_score ;
    private TimePickerView pvTime;
    private RecyclerView rv_jifen;
    /**
     * Arrow icons next to the month label: iv_top is visible while the picker is open, iv_bottom
     * otherwise.
     */
    private ImageView iv_bottom,iv_top;
    private MyJifenAdapter mMyJifenAdapter;
    /**
     * One-based page number sent as pageNo. Refresh and month selection reset it to 1, and each
     * load-more raises it by one.
     */
    private int page = 1;
    private int total = 0;// 总条数
    /**
     * Month of the latest request in "yyyy-MM" form, reused by load-more so later pages ask for
     * the same month.
     */
    private String mSearchTime;
    /**
     * The one list the adapter shows. Pages are appended as they arrive, so it has to be cleared
     * whenever page goes back to 1.
     */
    private List<MyJifenListBean.ListBean> list = new ArrayList<>();
    /**
     * Request format. A date in March yields a month part of "03" here and "03月" in sdf2.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
    private SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月");
    private RefreshLayout refreshLayout;


    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_my_ji_fen;
    }

    @Override
    protected MyJiFenPresenter createPresenter() {
        return new MyJiFenPresenter();
    }

    @Override
    protected MyJiFenContract.View createView() {
        return this;
    }

    @Override
    protected void afterRequestPermission(int requestCode, boolean isAllGranted) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        title_name = findViewById(R.id.title_name);
        title_name.setText("我的积分");
        back_image = findViewById(R.id.back_image);
        back_image.setOnClickListener(this);
        tv_time = findViewById(R.id.tv_time);
        tv_time.setOnClickListener(this);
        tv_total_score = findViewById(R.id.tv_total_score);
        rv_jifen = findViewById(R.id.rv_jifen);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_jifen.setLayoutManager(linearLayoutManager);
        iv_bottom = findViewById(R.id.iv_bottom);
        iv_top = findViewById(R.id.iv_top);

        refreshLayout=findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

    }

    @Override
    public void initData() {
        // Both strings come from the same Date, so the label and the queried month always agree.
        Date date = new Date();
        String sTime = sdf.format(date);
        String tv_time = sdf2.format(date);
        Log.i("MyJifenActivity", sTime);

        this.tv_time.setText(tv_time);
        initTimePicker();

        init(sTime);
    }

    /**
     * 获取积分列表
     */
    private void init(String searchTime) {
        HashMap<String,Object> map = new HashMap<>();
        // Token and id are read from shared preferences on every call, so each page uses the
        // values stored at that moment.
        map.put("token",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
        map.put("perId",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
        mSearchTime = searchTime;
        map.put("searchTime",searchTime);
        // Pages hold 10 rows. pageNo goes in as an int, while pageSize is the string "10".
        map.put("pageNo",page);
        map.put("pageSize","10");
        getBasePresenter().getMyJifenList(this,map);

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_image) {
            finish();
        }else if (id == R.id.tv_time){
            // pvTime is built in initData, so the picker opens only after that has run.
            if (pvTime != null) {
                iv_top.setVisibility(View.VISIBLE);
                iv_bottom.setVisibility(View.INVISIBLE);

                pvTime.show(v);
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading(boolean isSum) {

    }

    @Override
    public void getMyJifenList(BaseResponse<MyJifenListBean> response) {
        // A reply without a body changes nothing: no rows, no total, and no refresh handlers if it
        // is the first reply.
        if (response.getBody() != null){
            tv_total_score.setText("共获得："+response.getBody().getZjf()+"积分");
            // The server's full record count for the month, used by load-more to decide whether
            // more pages exist.
            total = response.getBody().getCount();
            list.addAll(response.getBody().getList());
            // The adapter is built once over the shared list; later pages only notify it, so the
            // scroll position is kept.
            if (mMyJifenAdapter == null) {
                mMyJifenAdapter = new MyJifenAdapter(this, list);
                rv_jifen.setAdapter(mMyJifenAdapter);
            } else {
                mMyJifenAdapter.notifyDataSetChanged();
            }
            //下拉刷新
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    refreshlayout.finishRefresh();
                    // Refresh goes through initData, so it also resets the label and the query to
                    // the current month and builds a new picker, not only reloading the chosen
                    // month.
                    page =1;
                    list.clear();
                    initData();
                    mMyJifenAdapter.notifyDataSetChanged();
                }
            });
            //上拉加载
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshlayout) {
                    // page is raised before the check, so it also grows on the pull that finds no
                    // more data.
                    page += 1;
                    // Compares the items the adapter reports with the server's count. With total
                    // 25, after two pages 20 < 25 and page 3 is fetched; at 25 the footer shows no
                    // more data.
                    if (mMyJifenAdapter.getItemCount() < total) { //还有未加载的条目
                        // Load-more asks for the month of the latest query.
                        init(mSearchTime);
                        // The footer is released as soon as the request is sent; the rows appear
                        // later, when getMyJifenList appends them.
                        refreshlayout.finishLoadMore();
                    } else {
                        refreshlayout.finishLoadMoreWithNoMoreData();
                    }
                    mMyJifenAdapter.notifyDataSetChanged();
                }
            });

        }

    }

    @Override
    public void onError(Object o) {
        // Only the refresh animation is stopped; list and page keep their values.
        refreshLayout.finishRefresh();
    }

    private void initTimePicker() {
        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Log.i("pvTime", "onTimeSelect");
                tv_time.setText(getTime(date));

                iv_top.setVisibility(View.INVISIBLE);
                iv_bottom.setVisibility(View.VISIBLE);
                // Old rows are cleared and the adapter notified before the request, so the
                // previous month's items are not shown while the new page loads. The adapter may
                // still be null if no page has arrived yet.
                list.clear();
                if (mMyJifenAdapter != null) {
                    mMyJifenAdapter.notifyDataSetChanged();
                }
                page = 1;
                init(getTime2(date));
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, false, false, false, false})// 只显示年、月
                .isDialog(true)//是否显示为对话框样式
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("pvTime", "onCancelClickListener");
                        iv_top.setVisibility(View.INVISIBLE);
                        iv_bottom.setVisibility(View.VISIBLE);

                    }
                })
                .setItemVisibleCount(1)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();

        // Non-cancelable, so the back key or a tap outside does not close the picker; only its
        // cancel and confirm actions do.
        Dialog mDialog = pvTime.getDialog();
        mDialog.setCancelable(false);
        if (mDialog != null) {

            // Stretches the picker container across the full width and places it at the bottom of
            // the dialog.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // Dims the screen behind the picker to 30%, while the window slides in and sits at
                // the bottom.
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }
    /**
     * Label text in the same pattern as sdf2. A new formatter is made on each call.
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
        return format.format(date);
    }
    /**
     * Request text in the same pattern as sdf, passed to init as searchTime.
     */
    private String getTime2(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }


}

/*
 * Shows a month-filtered, paged list of subsidy entries together with the total amount. initData
 * starts on the current month, rebuilds the month picker and requests page `page` into the shared
 * `list`. Each response appends to that list and reinstalls the refresh and load-more listeners.
 * Refresh resets to page 1 through initData, load-more asks for the next page of the month shown
 * in tv_time, and picking a month restarts at page 1. iv_top and iv_bottom swap visibility to mark
 * whether the picker is open.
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
import com.ixroto.jiazhengclient.adapter.MyButieAdapter;
import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.bean.MyButieListBean;
import com.ixroto.jiazhengclient.contract.MyButieContract;
import com.ixroto.jiazhengclient.present.MyButiePresenter;
import com.ixroto.jiazhengclient.utils.SharedPreferenceUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MyButieActivity extends BaseActivity<MyButieContract.View, MyButiePresenter> implements MyButieContract.View, View.OnClickListener{
    private TextView title_name;
    private ImageView back_image;
    private TextView tv_time;
    private TextView tv_total_score;
    private RecyclerView rv_jifen;
    private RefreshLayout refreshLayout;
    private ImageView iv_bottom;
    private ImageView iv_top;

    private MyButieAdapter mMyButieAdapter;

    private TimePickerView pvTime;
    /**
     * 1-based value sent as pageNo. Load-more increments it, while refresh and a month pick set it
     * back to 1.
     */
    private int page = 1;
    /**
     * Row count reported by the latest response; load-more compares the adapter's item count
     * against it.
     */
    private int total = 0;

    /**
     * Collects every loaded page for the current month. The adapter wraps this same object, so
     * clear and addAll take effect on the next notify.
     */
    private List<MyButieListBean.ListBean> list = new ArrayList<>();

    @Override
    protected MyButiePresenter createPresenter() {
        return new MyButiePresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // 透明、浅色模式的状态栏
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        title_name = findViewById(R.id.title_name);
        title_name.setText("我的补贴");
        back_image = findViewById(R.id.back_image);
        back_image.setOnClickListener(this);
        tv_time = findViewById(R.id.tv_time);
        tv_time.setOnClickListener(this);
        tv_total_score = findViewById(R.id.tv_total_score);
        rv_jifen = findViewById(R.id.rv_jifen);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_jifen.setLayoutManager(layoutManager);

        iv_bottom = findViewById(R.id.iv_bottom);
        iv_top = findViewById(R.id.iv_top);

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        //创建经典样式刷新头
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        //创建经典样式刷新尾
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
    }

    @Override
    public void initData() {
        Date date = new Date();
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM");
        // The same month is kept in two forms: the hyphen form is sent as searchTime, and the 年/月
        // form is shown in tv_time and later parsed back by load-more.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");

        String time2 = sdf2.format(date);
        String time = sdf.format(date);

        Log.i("MyJifenActivity", time2);

        tv_time.setText(time);

        // The picker is rebuilt each time initData runs, so every pull-to-refresh creates a new
        // one.
        initTimePicker();

        // page is not reset here. onRefresh sets it to 1 before calling initData, and on the first
        // run it is already 1.
        list.clear();
        init(time2);

    }

    private void init(String time2) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
        map.put("userId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
        map.put("searchTime", time2);
        map.put("pageNo", page);
        // pageNo is sent as an int and pageSize as the string "10".
        map.put("pageSize", "10");
        getBasePresenter().getMyButieList(this, map);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_image) {
            finish();
        } else if (v.getId() == R.id.tv_time) {
            // The arrow images swap while the picker is open; select and cancel both swap them
            // back.
            if (pvTime != null) {
                iv_top.setVisibility(View.VISIBLE);
                iv_bottom.setVisibility(View.INVISIBLE);
                pvTime.show(v);
            }
        }
    }


    @Override
    public void getMyButieList(BaseResponse<MyButieListBean> response) {
        // A response with no body changes nothing, and on the first call that also means no
        // refresh or load-more listener gets installed.
        if (response.getBody() != null) {
            // The total label is overwritten with each response's getGbt value, not summed across
            // pages.
            tv_total_score.setText("共补贴：￥" + response.getBody().getGbt());
            total = response.getBody().getCount();
            list.addAll(response.getBody().getList());
            // The adapter is built once over the shared list; later pages only notify it, so the
            // scroll position is kept. Both listeners are rebuilt on every response.
            if (mMyButieAdapter == null) {
                mMyButieAdapter = new MyButieAdapter(this, list);
                rv_jifen.setAdapter(mMyButieAdapter);
            } else {
                mMyButieAdapter.notifyDataSetChanged();
            }

            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // The indicator closes at once, before new data arrives. initData also resets
                    // tv_time to the current month, so a refresh drops any month picked earlier.
                    refreshLayout.finishRefresh();//结束刷新
                    page = 1;
                    list.clear();
                    initData();
                    mMyButieAdapter.notifyDataSetChanged();
                }
            });
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {

                    // page advances before the check. With total 25 and 20 rows loaded, 20 < 25
                    // sends the request for page 3; with 25 rows loaded the footer is marked as
                    // having no more data.
                    page++;
                    if (mMyButieAdapter.getItemCount() < total) {
                        // the next page of the month shown
                        try {
                            // The month is recovered by parsing tv_time with the display pattern
                            // and reformatting it with getTime2, so tv_time must hold exactly that
                            // pattern. On a parse failure only the stack trace is printed and no
                            // request is sent.
                            init(getTime2(new SimpleDateFormat("yyyy年MM月").parse(tv_time.getText().toString())));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Loading ends before the response arrives; the appended rows show when
                        // getMyButieList notifies the adapter.
                        refreshLayout.finishLoadMore();//结束加载更多
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();//完成加载并标记没有更多数据
                    }
                    mMyButieAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading(boolean flag) {
    }

    @Override
    public void onError(Object error) {
        // Errors only close the refresh indicator and show no message to the user.
        refreshLayout.finishRefresh();

    }

    @Override
    protected void afterRequestPermission(int requestCode, boolean isOk) {

    }

    @Override
    protected MyButieContract.View createView() {
        return this;
    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_my_butie;
    }

    private void initTimePicker() {//Dialog 模式下，在底部弹出

        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Log.i("pvTime", "onTimeSelect");

                tv_time.setText(getTime(date));
                iv_top.setVisibility(View.INVISIBLE);
                iv_bottom.setVisibility(View.VISIBLE);

                // A new month starts again from page 1 with an empty list.
                page = 1;
                list.clear();
                // A month can be picked before any response has created the adapter.
                if (mMyButieAdapter != null) {
                    mMyButieAdapter.notifyDataSetChanged();
                }
                init(getTime2(date));


            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, false, false, false, false})
                .isDialog(true)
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

        Dialog mDialog = pvTime.getDialog();
        // With cancelable set to false, back and outside taps do not close the dialog, so the
        // arrows are only restored by the picker's select or cancel.
        mDialog.setCancelable(false);
        if (mDialog != null) {

            // The container spans the full width at the bottom with no side margins.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);//改变 Dialog 以外的区域透明度
            }
        }
    }

    /**
     * The result must match the pattern that onLoadMore parses from tv_time.
     */
    private String getTime(Date date) {//用于显示的年月格式
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
        return format.format(date);
    }

    /**
     * The request needs the hyphen month form, which is also what init receives from the picker
     * and from load-more.
     */
    private String getTime2(Date date) {//用于请求的年月格式
        Log.d("getTime()", "choice date millis: " + date.getTime());
        return new SimpleDateFormat("yyyy-MM").format(date);
    }
}

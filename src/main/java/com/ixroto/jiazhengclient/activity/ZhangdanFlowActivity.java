/*
 * Shows a paged list of bill entries for one chosen month, with that month's total income above
 * it. initData formats the current month two ways, "yyyy-MM" for the request and "yyyy年MM月" for
 * the label. It then builds the month picker and sends the first request through the presenter,
 * whose answer arrives in getMyZhangdanFlowList. Choosing a month, pulling to refresh and loading
 * more all reset or advance page before calling init again, and refresh and load-more get the
 * month by parsing the label text back with sdf2, so tv_time holds the selected month. The refresh
 * and load-more listeners are installed only once a response with a body has arrived.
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
import com.ixroto.jiazhengclient.adapter.MyZhangdanFlowAdapter;
import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.bean.MyZhangdanFlowListBean;
import com.ixroto.jiazhengclient.contract.MyZhangdanFlowContract;
import com.ixroto.jiazhengclient.present.MyZhangdanflowPresenter;
import com.ixroto.jiazhengclient.utils.SharedPreferenceUtil;
import com.ixroto.jiazhengclient.utils.StringUtil;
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

public class ZhangdanFlowActivity extends BaseActivity<MyZhangdanFlowContract.View, MyZhangdanflowPresenter> implements MyZhangdanFlowContract.View, View.OnClickListener {


    private ImageView back_image;
    private TextView title_name, tv_time;
    private TextView tv_total_score;
    private RecyclerView rv_jifen;
    private ImageView iv_bottom, iv_top;
    private RefreshLayout refreshLayout;
    /**
     * One-based page index sent as pageNo; it is reset to 1 on a month change or refresh and
     * incremented on each load-more.
     */
    private int page = 1;
    /**
     * Row count the server reports for the current month; load-more compares the adapter's item
     * count against it to decide whether another page exists.
     */
    private int total = 0;
    private MyZhangdanFlowAdapter mMyZhangdanFlowAdapter;
    /**
     * Rows gathered across pages; the adapter is built over this same instance, so it is cleared
     * and appended in place and never reassigned.
     */
    private List<MyZhangdanFlowListBean.ListBean> list = new ArrayList<>();

    @Override
    protected MyZhangdanflowPresenter createPresenter() {
        return new MyZhangdanflowPresenter();
    }

    @Override
    protected MyZhangdanFlowContract.View createView() {
        return this;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading(boolean isShow) {

    }

    @Override
    public void onError(Object data) {
        refreshLayout.finishRefresh();   // 如果请求接口失败，需要调用该方法。
    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_zhangdan_flow;
    }

    @Override
    protected void afterRequestPermission(int requestCode, boolean isOk) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        title_name = findViewById(R.id.title_name);
        title_name.setText("账单流水");
        back_image = findViewById(R.id.back_image);
        back_image.setOnClickListener(this);
        tv_time = findViewById(R.id.tv_time);
        tv_time.setOnClickListener(this);
        tv_total_score = findViewById(R.id.tv_total_score);
        rv_jifen = findViewById(R.id.rv_jifen);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        rv_jifen.setLayoutManager(mLinearLayoutManager);

        iv_bottom = findViewById(R.id.iv_bottom);
        iv_top = findViewById(R.id.iv_top);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Auto load-more fires the load-more listener when the list reaches its end, which is what
        // advances page.
        refreshLayout.setEnableAutoLoadMore(true);
        //刷新头部
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        //加载底部
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
    }

    @Override
    public void initData() {
        Date date = new Date();
        // The request value and the label come from the same Date, so they always name the same
        // month.
        String searchTime = sdf.format(date);
        String time = sdf2.format(date);
        Log.i("MyJifenActivity", searchTime);
        tv_time.setText(time);
        // The picker must exist before the label is tapped, because onClick does nothing while
        // pvTime is null.
        initTimePicker();
        init(searchTime);

    }

    /**
     * Builds the request from the stored token and user id, the given month and the current page
     * field, so callers must set page first; pageSize "10" asks for up to ten rows per page.
     */
    private void init(String searchTime) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
        map.put("perId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
        map.put("searchTime", searchTime);
        map.put("pageNo", page);           //当前页*
        map.put("pageSize", "10");        //每页显示条数*
        getBasePresenter().getMyZhangdanFlowList(this, map);
    }

    /**
     * sdf is the request format and sdf2 the label format; refresh and load-more parse the label
     * with sdf2 and reformat it with sdf, so the two patterns must stay matched.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
    private SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月");

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_image) {
            finish();
        } else if (view.getId() == R.id.tv_time) {

            if (pvTime != null) {
                // The arrow images swap to show the picker is open; the select and cancel
                // callbacks swap them back.
                iv_top.setVisibility(View.VISIBLE);
                iv_bottom.setVisibility(View.INVISIBLE);
                pvTime.show(view);
            }
        }
    }

    private TimePickerView pvTime;

    private void initTimePicker() {
        // On selection the month is written to the label, then page goes back to 1, old rows are
        // cleared and the no-more-data state is lifted before the first page of the new month is
        // requested, so its rows don't append to the previous month's.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {//选中事件回调

                Log.i("pvTime", "onTimeSelect");
                tv_time.setText(getTime(date));
                iv_top.setVisibility(View.INVISIBLE);
                iv_bottom.setVisibility(View.VISIBLE);
                page = 1;
                list.clear();
                refreshLayout.setNoMoreData(false);
                init(getTime2(date));

            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .isDialog(true)// 是否显示为对话框样式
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
        // The dialog is made non-cancelable, its content is stretched to full width at the bottom,
        // and it slides in over a 0.3 dim.
        Dialog mDialog = pvTime.getDialog();
        mDialog.setCancelable(false);
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                // 修改底部进入和退出动画
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);// 改成Bottom,底部显示。
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }


    /**
     * Produces the label text in the same pattern as sdf2, so the label can later be parsed back
     * into a month.
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
        return format.format(date);
    }

    /**
     * Produces the request month in the same pattern as sdf.
     */
    private String getTime2(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

    @Override
    public void getMyZhangdanFlowList(BaseResponse<MyZhangdanFlowListBean> body) {
        // When the body is null, no row, total or listener is changed.
        if (body.getBody() != null) {
            tv_total_score.setText("共收入：￥" + body.getBody().getZje());
            total = body.getBody().getCount();
            // Rows are appended, so page N lands after page N-1; callers that start over clear
            // list first.
            list.addAll(body.getBody().getList());
            // The adapter is built once over the shared list; later pages only notify it, so the
            // scroll position is kept.
            if (mMyZhangdanFlowAdapter == null) {
                mMyZhangdanFlowAdapter = new MyZhangdanFlowAdapter(this, list);
                rv_jifen.setAdapter(mMyZhangdanFlowAdapter);
            } else {
                mMyZhangdanFlowAdapter.notifyDataSetChanged();
            }

            // Both listeners are set again on every response, each call replacing the previous
            // one. Refresh ends its animation at once, clears the rows and requests page 1 of the
            // month on the label; the notify after the request shows the emptied list until the
            // new rows arrive.
            refreshLayout.setOnRefreshListener(refreshLayout -> {
                refreshLayout.finishRefresh();
                page = 1;
                list.clear();
                if (StringUtil.isNotEmpty(tv_time.getText().toString())) {
                    try {
                        Date date = sdf2.parse(tv_time.getText().toString());
                        String searchTime = sdf.format(date);
                        init(searchTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }
                mMyZhangdanFlowAdapter.notifyDataSetChanged();
            });
            // page is raised before the check. Example: with total 25 and 20 rows shown, page 3 is
            // requested; once the adapter reports 25, the next pull ends with no more data.
            refreshLayout.setOnLoadMoreListener(refreshLayout -> {
                page++;
                if (mMyZhangdanFlowAdapter.getItemCount() < total) {
                    // 按当前选中的月份加载下一页
                    try {
                        Date date = sdf2.parse(tv_time.getText().toString());
                        String searchTime = sdf.format(date);
                        init(searchTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                mMyZhangdanFlowAdapter.notifyDataSetChanged();
            });
        }
    }
}

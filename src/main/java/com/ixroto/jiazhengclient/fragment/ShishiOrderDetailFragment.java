/*
 * Shows one of two paged order lists, chosen by the "param_shishi_order" argument: mode 0 lists
 * new orders and mode 1 lists orders already taken. Every load goes through initData, which asks
 * the presenter for one page of ten. The presenter answers through this fragment's View callbacks,
 * which append the page to the mode's list, install a fresh adapter and wire the row buttons and
 * the pull-to-refresh handlers. Row actions send requests, and their success callbacks reset the
 * mode's page to 1, clear its list and reload. A Handler timer repeats that reload from initView
 * until onDestroy, and starting or ending service can start or stop LocationService.
 */
package com.ixroto.jiazhengclient.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.activity.ShishiLincuOrderDetailActivity;
import com.ixroto.jiazhengclient.activity.ShishiOneOrderDetailActivity;
import com.ixroto.jiazhengclient.activity.ShishiOrderActivity;
import com.ixroto.jiazhengclient.activity.ShishiOrderDetailActivity;
import com.ixroto.jiazhengclient.adapter.AlreadyOrderListAdapter;
import com.ixroto.jiazhengclient.adapter.ShishiOrderListAdapter;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.base.BaseLazyFragment;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.bean.SfscBean;
import com.ixroto.jiazhengclient.bean.ShishiOrderListBean;
import com.ixroto.jiazhengclient.contract.ShishiOrderDetailContract;
import com.ixroto.jiazhengclient.present.ShishiOrderDetailPresenter;
import com.ixroto.jiazhengclient.utils.LocationService;
import com.ixroto.jiazhengclient.utils.ScreenUtils;
import com.ixroto.jiazhengclient.utils.SharedPreferenceUtil;
import com.ixroto.jiazhengclient.utils.StringUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The fragment is its own contract View (createView returns this), so every presenter result
 * arrives in one of the callback methods below.
 */
public class ShishiOrderDetailFragment extends BaseLazyFragment<ShishiOrderDetailContract.View, ShishiOrderDetailPresenter> implements ShishiOrderDetailContract.View {

    /**
     * Bundle key that newInstance writes the mode under and initView reads it back from.
     */
    private static final String ARG_COUNT = "param_shishi_order";
    /**
     * List mode: 0 for new orders, 1 for taken orders; with any other value initData, the timer
     * and every reload do nothing.
     */
    private int counter = 0;
    private RecyclerView rv_order_list, rv_already_order_list;
    /**
     * Replaced by a new instance on every getOrderList response, so listeners that use this field
     * always reach the latest adapter.
     */
    private ShishiOrderListAdapter mOrderListAdapter;
    private AlreadyOrderListAdapter mAlreadyOrderListAdapter;
    private LinearLayout ll_order, ll_already;
    /**
     * One refresh layout per list; initView configures both, but only the one whose response
     * arrives gets refresh and load-more listeners.
     */
    private RefreshLayout refreshLayoutView, already_refreshLayout;
    private boolean flog = true;
    private int num = 0;
    private double tempLongitude = 0;
    private double tempLatitude = 0;

    /**
     * page is the 1-based pageNo sent for new orders; total is the server's count of all new
     * orders, which load-more compares against the rows held.
     */
    private int page = 1;
    private int total = 0;

    /**
     * Same pair for the taken-order list, kept apart so the two modes page independently.
     */
    private int already_page = 1;
    private int already_total = 0;
    /**
     * Both lists keep their identity for the fragment's lifetime and are cleared in place, so
     * every adapter built over them sees later appends.
     */
    private List<ShishiOrderListBean.ListBean> list = new ArrayList<>();  // 新单列表
    private List<ShishiOrderListBean.ListBean> already_list = new ArrayList<>(); // 已接单列表

    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Rescheduling comes first, so the timer keeps running even when the reload below
                // throws and is caught.
                handler.postDelayed(this, 120000);//每间隔两分钟执行一次runnable.
                // Each tick reloads only the active mode, from page 1 with an emptied list, the
                // same reset the action callbacks use.
                if (counter == 0) {
                    page = 1;
                    list.clear();
                    initData();
                } else if (counter == 1) {
                    already_page = 1;
                    already_list.clear();
                    initData();
                }
            } catch (Exception e) {
                // A failed tick is only printed; the next run is already posted.
                e.printStackTrace();
            }
        }
    };

    public ShishiOrderDetailFragment() {
        // Required empty public constructor

    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ShishiOrderDetailFragment.
     */
    public static ShishiOrderDetailFragment newInstance(Integer counter) {
        // counter is unboxed by putInt, so passing null throws a NullPointerException here.
        ShishiOrderDetailFragment fragment = new ShishiOrderDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COUNT, counter);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ShishiOrderDetailPresenter createPresenter() {
        return new ShishiOrderDetailPresenter();
    }

    @Override
    protected ShishiOrderDetailContract.View createView() {
        return this;
    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.fragment_shishi_order_detail;
    }

    @Override
    public void initView(View view) {
        // Without arguments counter keeps its default 0, so the fragment shows new orders.
        if (getArguments() != null) {    //需要数据
            counter = getArguments().getInt(ARG_COUNT);
        }
        //初始化UI
        rv_order_list = view.findViewById(R.id.rv_order_list);
        rv_already_order_list = view.findViewById(R.id.rv_already_order_list);
        // Each RecyclerView gets its own LinearLayoutManager, because one layout manager can be
        // attached to only one RecyclerView at a time.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rv_order_list.setLayoutManager(manager);
        LinearLayoutManager alreadyManager = new LinearLayoutManager(getActivity());
        rv_already_order_list.setLayoutManager(alreadyManager);
        ll_order = view.findViewById(R.id.ll_order);
        refreshLayoutView = view.findViewById(R.id.refreshLayout);
        // Auto load-more fires onLoadMore when the list is scrolled to its end; the listener
        // itself is attached only once data has arrived.
        refreshLayoutView.setEnableAutoLoadMore(true);
        refreshLayoutView.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayoutView.setRefreshFooter(new ClassicsFooter(getActivity()));


        ll_already = view.findViewById(R.id.ll_already);
        already_refreshLayout = view.findViewById(R.id.already_refreshLayout);
        already_refreshLayout.setEnableAutoLoadMore(true);
        already_refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        already_refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));

        // The first timed reload runs two minutes after the view is built; each run then posts the
        // next one itself.
        handler.postDelayed(runnable, 120000);
    }

    @Override
    public void onFragmentResume() {
        // Every resume drops what was loaded and fetches page 1 again, so returning from a detail
        // screen shows fresh data.
        if (counter == 0) {
            page = 1;
            list.clear();
            initData();
        } else if (counter == 1) {
            already_page = 1;
            already_list.clear();
            initData();
        }
    }

    /**
     * Builds the request from the stored token and user id plus the mode's page number, and hands
     * it to the presenter; the reply comes back through getOrderList or getAlreadyOrderList.
     */
    private void initData() {

        HashMap<String, Object> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
        // The stored id is sent as serId here, while the action requests below send the same value
        // as userId or leave it out.
        map.put("serId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));

        if (counter == 0) {
            // pageNo is sent as the int page but pageSize as the string "10"; load-more relies on
            // each page holding at most ten rows of the total.
            map.put("pageNo", page);
            map.put("pageSize", "10");
            getBasePresenter().getOrderList(getActivity(), map);
        } else if (counter == 1) {    // 已接单
            map.put("pageNo", already_page);
            map.put("pageSize", "10");
            getBasePresenter().getAlreadyOrderList(getActivity(), map);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading(boolean isSuccess) {

    }

    @Override
    public void getOrderList(BaseResponse<ShishiOrderListBean> orderListBeanBaseResponse) {
        // A reply without a body changes nothing: list, adapter, visibility and refresh state stay
        // as they were.
        if (orderListBeanBaseResponse.getBody() != null) {
            total = orderListBeanBaseResponse.getBody().getCount();
            // Pages are appended; callers clear the list before asking for page 1, so page 1
            // replaces the rows while later pages extend them.
            list.addAll(orderListBeanBaseResponse.getBody().getList());
            // Clears any earlier no-more-data state so load-more can fire again after a refresh.
            refreshLayoutView.setNoMoreData(false);

            // The new adapter wraps the same list object, and every listener below is attached
            // again to it on each response.
            mOrderListAdapter = new ShishiOrderListAdapter(getActivity(), list);
            rv_order_list.setAdapter(mOrderListAdapter);
            // Shows the new-order views and hides the taken-order views, so the visible list
            // follows whichever response arrived last.
            rv_order_list.setVisibility(View.VISIBLE);
            ll_order.setVisibility(View.VISIBLE);
            ll_already.setVisibility(View.GONE);
            rv_already_order_list.setVisibility(View.GONE);

            // Tapping look on a new order does nothing.
            mOrderListAdapter.setLookOnItemClickListener(new ShishiOrderListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, String id) {

                }
            });

            mOrderListAdapter.setHaveOnItemClickListener(new ShishiOrderListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, String id) {
                    // Take and decline send the same request and differ only in yxType, "1" for
                    // this button and "0" for the next; the result comes back in
                    // saveDingdanServer.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                    map.put("userId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                    map.put("ddId", id);
                    map.put("yxType", "1");
                    getBasePresenter().saveDingdanServer(getActivity(), map);
                }
            });

            mOrderListAdapter.setNotHaveOnItemClickListener(new ShishiOrderListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, String id) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                    map.put("userId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                    map.put("ddId", id);
                    map.put("yxType", "0");
                    getBasePresenter().saveDingdanServer(getActivity(), map);

                }
            });

            refreshLayoutView.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // The spinner is closed at once rather than when the reply arrives.
                    refreshLayout.finishRefresh();
                    page = 1;
                    list.clear();
                    initData();
                    //适配器加载数据
                    mOrderListAdapter.notifyDataSetChanged();
                }

            });

            refreshLayoutView.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // The page number rises before the check: with total 25, after page 1 the
                    // adapter holds 10, page becomes 2 and 10 < 25 loads it; after page 3 it holds
                    // 25, page becomes 4 and 25 < 25 fails, so no request is sent.
                    page++;
                    // getItemCount reflects the appended list, so this compares the rows already
                    // loaded with the server's total.
                    if (mOrderListAdapter.getItemCount() < total) {
                        initData();
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // Redraws the current adapter; any new page still arrives later through
                    // getOrderList with a fresh adapter.
                    mOrderListAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void getAlreadyOrderList(BaseResponse<ShishiOrderListBean> orderListBeanBaseResponse) {
        if (orderListBeanBaseResponse.getBody() != null) {
            // Mirrors getOrderList for taken orders, using the already_ fields and showing only
            // the taken-order views.
            already_total = orderListBeanBaseResponse.getBody().getCount();
            already_list.addAll(orderListBeanBaseResponse.getBody().getList());
            already_refreshLayout.setNoMoreData(false);

            mAlreadyOrderListAdapter = new AlreadyOrderListAdapter(getActivity(), already_list);
            rv_already_order_list.setAdapter(mAlreadyOrderListAdapter);
            rv_already_order_list.setVisibility(View.VISIBLE);
            rv_order_list.setVisibility(View.GONE);
            ll_order.setVisibility(View.GONE);
            ll_already.setVisibility(View.VISIBLE);

            // 查看
            mAlreadyOrderListAdapter.setLookOnItemClickListener(new AlreadyOrderListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, String id, String type) {
                    // A non-null type picks the detail screen by exact code match; every branch
                    // passes the order id, "yijie" and the code.
                    if (type != null) {
                        // Codes "09001" and "10001" open ShishiOrderDetailActivity.
                        if (type.equals("09001") || type.equals("10001")) {
                            Intent intent = new Intent();
                            intent.putExtra("id", id);
                            intent.putExtra("type", "yijie");
                            intent.putExtra("code", type);
                            intent.setClass(getActivity(), ShishiOrderDetailActivity.class);
                            startActivity(intent);
                        } else if (type.equals("05001") || type.equals("05002") || type.equals("05003")) {
                            Intent intent = new Intent();
                            intent.putExtra("id", id);
                            intent.putExtra("type", "yijie");
                            intent.putExtra("code", type);
                            intent.setClass(getActivity(), ShishiOneOrderDetailActivity.class);
                            startActivity(intent);
                        } else if (type.equals("07001") || type.equals("07002") || type.equals("07003") || type.equals("07004") || type.equals("07006") || type.equals("07007") || type.equals("07005")) {
                            Intent intent = new Intent();
                            intent.putExtra("id", id);
                            intent.putExtra("type", "yijie");
                            intent.putExtra("code", type);
                            intent.setClass(getActivity(), ShishiLincuOrderDetailActivity.class);
                            startActivity(intent);
                        } else if (type.equals("03001") || type.equals("03002") || type.equals("03003") || type.equals("03004") || type.equals("03005") || type.equals("03006") || type.equals("03007") || type.equals("03008") || type.equals("03009") || type.equals("03010") || type.equals("01001") || type.equals("01002") || type.equals("01003")
                                 || type.equals("01010") || type.equals("01011") || type.equals("02001") || type.equals("02002") || type.equals("04001") || type.equals("06001") || type.equals("06002") || type.equals("06003") || type.equals("06006")
                                 || type.equals("06007") || type.equals("06008") || type.equals("06004") || type.equals("06005") || type.equals("08001") || type.equals("08002") || type.equals("01006") || type.equals("01007")
                                 || type.equals("01008") || type.equals("01009") || type.equals("09003") || type.equals("08003") || type.equals("04002") || type.equals("01012") || type.equals("06010")|| type.equals("99999")) {
                            Intent intent = new Intent();
                            intent.putExtra("id", id);
                            intent.putExtra("type", "yijie");
                            intent.putExtra("code", type);
                            intent.setClass(getActivity(), ShishiLincuOrderDetailActivity.class);
                            startActivity(intent);
                        } else {
                            // An unrecognised code still opens ShishiLincuOrderDetailActivity, but
                            // with "00000" in place of the real code.
                            Intent intent = new Intent();
                            intent.putExtra("id", id);
                            intent.putExtra("type", "yijie");
                            intent.putExtra("code", "00000");
                            intent.setClass(getActivity(), ShishiLincuOrderDetailActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        // With no type, the row's fields are read from already_list at position
                        // and ShishiOrderActivity is opened with successOrder "1"; position must
                        // lie inside the list.
                        Intent intent = new Intent();
                        intent.putExtra("placeTime", already_list.get(position).getCreateDate());
                        intent.putExtra("startTime", already_list.get(position).getServerTime());
                        intent.putExtra("serviceName", already_list.get(position).getSname());
                        intent.putExtra("address", already_list.get(position).getAddressTitle());
                        intent.putExtra("name", already_list.get(position).getPname());
                        intent.putExtra("id", already_list.get(position).getId());
                        intent.putExtra("successOrder", "1");
                        intent.putExtra("time",already_list.get(position).getDjsTime());
                        intent.setClass(mContext, ShishiOrderActivity.class);
                        mContext.startActivity(intent);
                    }
                }
            });

            // 开始服务
            mAlreadyOrderListAdapter.setStartOnItemClickListener(new AlreadyOrderListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, String id, String type) {
                    // Start service sends status "2" with the stored city id, then asks getSfscwz
                    // whether location tracking must run.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                    map.put("id", id);
                    map.put("status", "2");
                    map.put("sjqx", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
                    getBasePresenter().updaterDingdanStatus(getActivity(), map);
                    // The second request is sent right after the first without waiting for its
                    // reply, so the location check does not depend on the status change
                    // succeeding.
                    HashMap<String, Object> maps = new HashMap<>();
                    maps.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                    maps.put("userId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                    getBasePresenter().getSfscwz(getActivity(), maps);
                }
            });

            // 结束服务
            mAlreadyOrderListAdapter.setEndOnItemClickListener(new AlreadyOrderListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, String id, String type) {
                    // End service sends status "3" and stops LocationService at once, whatever the
                    // status reply turns out to be.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                    map.put("id", id);
                    map.put("status", "3");
                    map.put("sjqx", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
                    getBasePresenter().updaterDingdanStatus(getActivity(), map);
                    Intent intent = new Intent(getActivity(), LocationService.class);
                    getActivity().stopService(intent);
                }
            });

            // 取消
            mAlreadyOrderListAdapter.setCancelOnItemClickListener(new AlreadyOrderListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, String id, String type) {
                    // A row with an empty id opens no dialog and sends nothing.
                    if (StringUtil.isNotEmpty(id)) {
                        showCancelDialog(id);
                    }
                }
            });

            already_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Same refresh flow as the new-order list: close the spinner, clear to page 1
                    // and request again.
                    refreshLayout.finishRefresh();
                    already_page = 1;
                    already_list.clear();
                    initData();
                    //适配器加载数据
                    mAlreadyOrderListAdapter.notifyDataSetChanged();
                }

            });

            already_refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // Same page arithmetic as the new-order load-more, applied to already_page and
                    // already_total.
                    already_page++;
                    if (mAlreadyOrderListAdapter.getItemCount() < already_total) {
                        initData();
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    mAlreadyOrderListAdapter.notifyDataSetChanged();
                }
            });

        }

    }

    @Override
    public void updaterDingdanStatus(BaseResponse<Object> objectBaseResponse) {
        // The reload after an action clears the list and resets page or already_page, so it
        // fetches page 1 again.
        if (objectBaseResponse.getErrorCode().equals("200")) {
            if (counter == 0) {
                page = 1;
                list.clear();
                initData();
            } else if (counter == 1) {
                already_page = 1;
                already_list.clear();
                initData();
            }
        } else {
            Toast.makeText(getActivity(), objectBaseResponse.getMsg(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void saveDingdanServer(BaseResponse<Object> objectBaseResponse) {
        // Result of take or decline: "200" reloads the active list from page 1, and any other code
        // shows the server message.
        if (objectBaseResponse.getErrorCode().equals("200")) {
            if (counter == 0) {
                page = 1;
                list.clear();
                initData();
                // Tells the old adapter its list is now empty; the reply to initData then installs
                // a new adapter with the fresh rows.
                mOrderListAdapter.notifyDataSetChanged();
            } else if (counter == 1) {
                already_page = 1;
                already_list.clear();
                initData();
            }
        } else {
            Toast.makeText(getActivity(), objectBaseResponse.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getSfscwz(BaseResponse<SfscBean> objectBaseResponse) {
        // Starts tracking only on code "200" with sfsc equal to "1"; every other reply leaves the
        // service as it is.
        if (objectBaseResponse.getErrorCode().equals("200")) {
            if (objectBaseResponse.getBody().getSfsc().equals("1")) {
                // The running check matches by this full class-name string, which must equal
                // LocationService's name or the service is started again each time.
                boolean zhaunt = ScreenUtils.isServiceExisted(BaseApplication.getInstance(), "com.ixroto.jiazhengclient.utils.LocationService");
                if (zhaunt) {
                    Log.i("jingweidu", "存活");
                    // service 存活，不用处理
                } else {
                    Log.i("jingweidu", "不存活");
                    // Started from the fragment's activity, so the activity must still be attached
                    // when the reply arrives.
                    Intent intent = new Intent(getActivity(), LocationService.class);
                    getActivity().startService(intent);
                }

            }
        }
    }

    @Override
    public void updaterQxType(BaseResponse<Object> objectBaseResponse) {
        // The success toast uses fixed text, while a failure shows the server message.
        if (objectBaseResponse.getErrorCode().equals("200")) {
            // After a successful cancel the active list is emptied and reloaded. As with the other
            // actions, the page number is reset to 1.
            Toast.makeText(getActivity(), "取消成功", Toast.LENGTH_SHORT).show();
            if (counter == 0) {
                page = 1;
                list.clear();
                initData();
            } else if (counter == 1) {
                already_page = 1;
                already_list.clear();
                initData();
            }

        } else {
            Toast.makeText(getActivity(), objectBaseResponse.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(Object msg) {
        // Both spinners are closed because either list may have been refreshing when the request
        // failed.
        Toast.makeText(getActivity(), String.valueOf(msg), Toast.LENGTH_SHORT).show();
        refreshLayoutView.finishRefresh();
        already_refreshLayout.finishRefresh();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removing the pending run stops the two-minute timer, so no reload is posted after
            // the fragment is destroyed.
            handler.removeCallbacks(runnable);  //停止计时器
        }
        // the rows' countdowns end with their recycling; a page whose view was never made has none
        if (rv_order_list != null) {
            rv_order_list.setAdapter(null);
        }
    }


    /**
     * Asks for a cancel reason and sends the cancel request for strid; the result is handled in
     * updaterQxType.
     */
    private void showCancelDialog(String strid) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.cancel_dialog_layout, null, false);

        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(view)
                .create();
        TextView closeView = view.findViewById(R.id.iv_guanbi);
        TextView submitView = view.findViewById(R.id.tv_submit_cancel);
        EditText tv_tuikuan_reason = view.findViewById(R.id.tv_tuikuan_reason);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request goes out, and the reason text is sent as
                // typed, even when empty, with qxType "2".
                dialog.dismiss();
                HashMap<String, Object> map = new HashMap<>();
                map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                map.put("id", strid);
                map.put("qxType", "2");
                map.put("qxContent", tv_tuikuan_reason.getText().toString());
                getBasePresenter().updaterQxType(getActivity(), map);
            }
        });
        dialog.setCancelable(false); //调用这个方法时，按对话框以外的地方不起作用。按返回键也不起作用
        dialog.show();

    }

}

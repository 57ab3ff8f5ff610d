/*
 * Shows a paged, pull-to-refresh list of records from the presenter's findTxsqList call. Each
 * request sends the token and user id from shared preferences, the page number, a page size of 10
 * and an optional txStatus filter chosen by counter. Each response appends its rows to one shared
 * list, binds or notifies the adapter, and installs the refresh, load-more and item-click
 * listeners. page, total and list are shared between initData, the response callback and those
 * listeners, and onFragmentResume resets page and list before it sends the first request.
 */
package com.ixroto.jiazhengclient.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.activity.TixianDetailActivity;
import com.ixroto.jiazhengclient.adapter.TixianListAdapter;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.base.BaseLazyFragment;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.bean.MyTixianListBean;
import com.ixroto.jiazhengclient.contract.TixianListContract;
import com.ixroto.jiazhengclient.present.TixianListPresenter;
import com.ixroto.jiazhengclient.utils.SharedPreferenceUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Use the {@link TixianListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TixianListFragment extends BaseLazyFragment<TixianListContract.View, TixianListPresenter> implements TixianListContract.View,
        View.OnClickListener {

    /**
     * Bundle key for the integer that picks the status filter; newInstance writes it and initView
     * reads it into counter.
     */
    private static final String ARG_COUNT = "param_order";
    private RecyclerView rv_tixian_list;
    private TixianListAdapter mTixianListAdapter;
    private RefreshLayout refreshLayout;

    /**
     * Page number sent as pageNo, starting at 1; load-more increments it, while resume and refresh
     * set it back to 1.
     */
    private int page = 1;
    /**
     * Record count reported by the last response, compared with the adapter's item count to decide
     * whether more pages exist.
     */
    private int total = 0;

    /**
     * The one list handed to the adapter; it is cleared and appended in place, so the adapter
     * keeps reading the same object.
     */
    private List<MyTixianListBean.ListBean> list = new ArrayList<>();

    /**
     * Filter selector: 1, 2 and 3 send txStatus 0, 1 and 2; any other value sends no txStatus.
     */
    private int counter = 0;



    public static Fragment newInstance(Integer param1) {
        TixianListFragment fragment = new TixianListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COUNT, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected TixianListPresenter createPresenter() {
        return new TixianListPresenter();
    }

    @Override
    public void initView(View view) {
        if (getArguments() != null) {
            counter = getArguments().getInt(ARG_COUNT);
        }
        rv_tixian_list = view.findViewById(R.id.rv_tixian_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rv_tixian_list.setLayoutManager(layoutManager);

        refreshLayout = view.findViewById(R.id.refreshLayout);
        // Auto load-more fires the load-more listener when the list is scrolled to its end, but
        // that listener is attached only once the first response arrives.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));

    }

    @Override
    public void onFragmentResume() {
        // Each resume starts again from page 1 with an empty list, and notifies the adapter first
        // so it does not keep showing the removed rows.
        page = 1;
        list.clear();
        if (mTixianListAdapter != null) {
            mTixianListAdapter.notifyDataSetChanged();
        }
        initData();
    }

    private void initData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
        map.put("userId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
        // pageNo is sent as an int, while pageSize is sent as the string 10.
        map.put("pageNo", page);
        map.put("pageSize", "10");
        // counter 0 means no status filter
        if (counter == 1){
            map.put("txStatus", "0");
        } else if (counter == 2){
            map.put("txStatus", "1");
        } else if (counter == 3){
            map.put("txStatus", "2");
        }

        // The presenter answers through findTxsqList on success or onError on failure.
        getBasePresenter().findTxsqList(getActivity(), map);
    }

    /**
     * Runs on every page response: it appends the rows, reuses the adapter bound to the same list,
     * and replaces the listeners with new ones.
     */
    @Override
    public void findTxsqList(BaseResponse<MyTixianListBean> resp) {
        // Example: with a total of 25 and pages of 10, three responses leave 25 rows in the list.
        total = resp.getBody().getCount();
        list.addAll(resp.getBody().getList());

        // A new adapter is built when none exists or the RecyclerView holds a different one;
        // otherwise notifying the existing adapter shows the appended rows.
        if (mTixianListAdapter == null || rv_tixian_list.getAdapter() != mTixianListAdapter) {
            mTixianListAdapter = new TixianListAdapter(getActivity(), list);
            rv_tixian_list.setAdapter(mTixianListAdapter);
        } else {
            mTixianListAdapter.notifyDataSetChanged();
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The indicator stops at once; the list is cleared synchronously, so the rows
                // vanish until the page 1 response appends new ones.
                refreshLayout.finishRefresh();
                page = 1;
                list.clear();
                initData();
                mTixianListAdapter.notifyDataSetChanged();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced before the check. Example: with a total of 25 and 20 rows
                // shown, page becomes 3 and 20 < 25, so page 3 is requested; at 25 rows the footer
                // shows that no more data exists.
                page ++;
                if (mTixianListAdapter.getItemCount() < total) {
                    initData();
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                mTixianListAdapter.notifyDataSetChanged();
            }
        });
        mTixianListAdapter.setOnItemClickListener(new TixianListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String id, String txname, String txmoney, String title, String name, String date, String num, String status, String failure) {
                // Passes the row's strings to TixianDetailActivity under fixed keys: title goes as
                // txbank, name as txaccount, num as txcode and failure as bhcontent.
                Intent intent = new Intent();
                intent.putExtra("txname", txname);
                intent.putExtra("txmoney", txmoney);
                intent.putExtra("txbank", title);
                intent.putExtra("txaccount", name);
                intent.putExtra("txdate", date);
                intent.putExtra("txcode", num);
                intent.putExtra("txstatus", status);
                intent.putExtra("bhcontent", failure);
                intent.setClass(getActivity(), TixianDetailActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onError(Object data) {
        // On failure only the refresh indicator is stopped; list, page and total keep their
        // values.
        refreshLayout.finishRefresh();
    }

    @Override
    protected TixianListContract.View createView() {
        return this;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading(boolean hid) {

    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.fragment_tixian_list;
    }

    @Override
    public void onClick(View v) {

    }
}

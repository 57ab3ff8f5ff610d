/*
 * Shows the user's collected courses of one kind, chosen by the integer argument, as a paged list
 * with pull-to-refresh and load-more. Each resume asks the presenter for page one. The presenter
 * answers through getCourseList, which appends that page, shows that kind's header and list,
 * creates or notifies its adapter and wires the refresh, load-more and item-click listeners. Those
 * listeners change the matching page counter and call initCourseListData again, so the request and
 * response cycle repeats. Each kind has its own list, page counter and server total, and the type
 * code routes every request and response to the right set.
 */
package com.ixroto.jiazhengclient.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.activity.CourseDetailActivity;
import com.ixroto.jiazhengclient.activity.CourseVideoDetailActivity;
import com.ixroto.jiazhengclient.adapter.NewVideoCollectCourseAdapter;
import com.ixroto.jiazhengclient.adapter.TuwenCollectCourseAdapter;
import com.ixroto.jiazhengclient.adapter.WeikeCollectCourseAdapter;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.base.BaseLazyFragment;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.bean.CollectCourseListBean;
import com.ixroto.jiazhengclient.contract.CollectCourseContract;
import com.ixroto.jiazhengclient.present.CollectCoursePresenter;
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
 * Use the {@link CourseListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CourseListFragment extends BaseLazyFragment<CollectCourseContract.View, CollectCoursePresenter> implements CollectCourseContract.View {
    /**
     * Bundle key under which newInstance stores the tab index that onFragmentResume reads back.
     */
    private static final String ARG_COUNT = "param_course";

    /**
     * Tab index taken from the arguments. In onFragmentResume 0, 1 and 2 map to the three course
     * kinds; any other value leaves type as it was.
     */
    private int counter= 0;
    /**
     * Header containers, one per kind; getCourseList makes only the one that matches the response
     * type visible.
     */
    private RelativeLayout rl_tuwen;
    private RelativeLayout rl_weike;
    private RelativeLayout rl_video;
    /**
     * Backing list for the first kind's adapter. Each adapter is built over one of these three
     * list instances, which are never reassigned, so clearing or appending here changes what the
     * adapter shows once it is notified.
     */
    private List<CollectCourseListBean.ListBean> list = new ArrayList<>();
    private List<CollectCourseListBean.ListBean> list_weike = new ArrayList<>();
    private List<CollectCourseListBean.ListBean> list_video = new ArrayList<>();
    private RecyclerView rv_tuwenlist;
    private RefreshLayout refreshLayout_tuwenlist;
    private RefreshLayout refreshLayout_weikelist;
    private RefreshLayout refreshLayout_videolist;
    /**
     * Next page number to request for each kind, starting at 1. Load-more increments it before
     * initCourseListData reads it into pageNo.
     */
    private int page = 1;
    private int page_wk = 1;
    private int page_video = 1;
    /**
     * Item count the server reports for each kind, taken from the body's count on every response.
     * Load-more compares it with the adapter's item count to decide whether to fetch again.
     */
    private int total = 0;
    private int total_wk = 0;
    private int total_video = 0;
    private RecyclerView rv_weikelist;
    private RecyclerView rv_videolist;
    private TuwenCollectCourseAdapter mTuwenCourseAdapter;
    private WeikeCollectCourseAdapter mWeikeCourseAdapter;
    private NewVideoCollectCourseAdapter mVideoCourseAdapter;
    /**
     * Course-kind code sent as kcType and passed back with each response; it stays null until
     * onFragmentResume sees an index from 0 to 2.
     */
    private String type;

    public CourseListFragment() {
        // Required empty public constructor
    }

    /**
     * The index goes into the arguments, so a fragment recreated through the empty constructor can
     * still read it.
     */
    public static CourseListFragment newInstance(Integer i) {
        CourseListFragment fragment = new CourseListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COUNT,i);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Presenter that sends the list request and reports back through getCourseList or onError on
     * this view.
     */
    @Override
    protected CollectCoursePresenter createPresenter() {
        return new CollectCoursePresenter();
    }

    @Override
    protected CollectCourseContract.View createView() {
        return this;
    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.fragment_course_list;
    }

    /**
     * The text and micro-lesson lists get vertical layout managers here. All three refresh layouts
     * auto-load more near the end of the list and get classic header and footer views.
     */
    @Override
    public void initView(View rootView) {
        rl_tuwen = rootView.findViewById(R.id.rl_tuwen);
        rl_weike = rootView.findViewById(R.id.rl_weike);
        rl_video = rootView.findViewById(R.id.rl_video);
        rv_tuwenlist = rootView.findViewById(R.id.rv_tuwenlist);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rv_tuwenlist.setLayoutManager(layoutManager);
        refreshLayout_tuwenlist = rootView.findViewById(R.id.refreshLayout_tuwenlist);
        refreshLayout_tuwenlist.setEnableAutoLoadMore(true);
        refreshLayout_tuwenlist.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout_tuwenlist.setRefreshFooter(new ClassicsFooter(getActivity()));

        rv_weikelist = rootView.findViewById(R.id.rv_weikelist);
        LinearLayoutManager layoutManager_wk = new LinearLayoutManager(getActivity());
        rv_weikelist.setLayoutManager(layoutManager_wk);
        refreshLayout_weikelist = rootView.findViewById(R.id.refreshLayout_weikelist);
        refreshLayout_weikelist.setEnableAutoLoadMore(true);
        refreshLayout_weikelist.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout_weikelist.setRefreshFooter(new ClassicsFooter(getActivity()));

        // the video list's layout manager is chosen once its data arrives
        rv_videolist = rootView.findViewById(R.id.rv_videolist);
        refreshLayout_videolist = rootView.findViewById(R.id.refreshLayout_videolist);
        refreshLayout_videolist.setEnableAutoLoadMore(true);
        refreshLayout_videolist.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout_videolist.setRefreshFooter(new ClassicsFooter(getActivity()));
    }

    /**
     * Runs on every resume, not just the first. The three lists are cleared before the reload, so
     * one resume does not append the same page a second time. The page counters are reset to the
     * first page here as well.
     */
    @Override
    public void onFragmentResume() {
        // The index is read again on each resume; without arguments counter keeps its value, 0 at
        // first, and the first kind is loaded.
        if (getArguments() != null) {
            this.counter = getArguments().getInt(ARG_COUNT);
        }
        if (counter == 0){
            type = "twkc";
        }else if (counter == 1){
            type = "ypwk";
        }else if (counter == 2){
            type = "sppx";
        }
        // All three lists are cleared, not only the one for the current kind.
        list.clear();
        list_weike.clear();
        list_video.clear();
        // An adapter is null until the first response for its kind arrives, so these notifications
        // only run once that adapter exists.
        if (mTuwenCourseAdapter != null){
            mTuwenCourseAdapter.notifyDataSetChanged();
        }
        if (mWeikeCourseAdapter != null){
            mWeikeCourseAdapter.notifyDataSetChanged();
        }
        if (mVideoCourseAdapter != null){
            mVideoCourseAdapter.notifyDataSetChanged();
        }
        page = 1;
        page_wk = 1;
        page_video = 1;
        // Requests page one of the current kind; the response arrives later through getCourseList.
        initCourseListData(type);

    }

    /**
     * Builds a request for one page of a kind. Token and user id come from shared preferences,
     * pageSize is fixed at 10 and pageNo is that kind's counter, so with page_wk at 3 a ypwk
     * request sends pageNo 3 and pageSize 10. The presenter call returns its result through
     * getCourseList or onError. Nothing is sent when StringUtil reports type as empty.
     */
    private void initCourseListData(String type) {
        if (StringUtil.isNotEmpty(type)){
            HashMap<String, Object> params = new HashMap<>();
            params.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
            params.put("userId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
            params.put("kcType", type);
            params.put("pageSize", "10");
            if (type.equals("twkc")){
                params.put("pageNo", page);
            }else if (type.equals("ypwk")){
                params.put("pageNo", page_wk);
            }else if (type.equals("sppx")){
                params.put("pageNo", page_video);
            }
            ((CollectCoursePresenter)getBasePresenter()).getCourseList(getActivity(),params , type);
        }
    }

    /**
     * Loading callbacks from the contract; this fragment shows no indicator of its own.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading(boolean refresh) {

    }

    /**
     * Receives one page for the given type and appends it to that type's list. A null body is
     * ignored and nothing changes. The first call builds the adapter over the shared list and
     * later calls notify it. Each call registers new listeners that point at that adapter.
     */
    @Override
    public void getCourseList(BaseResponse<CollectCourseListBean> bean, String type) {
        if (bean.getBody() != null){
            if (type.equals("twkc")){
                rl_tuwen.setVisibility(View.VISIBLE);
                rl_weike.setVisibility(View.GONE);
                rl_video.setVisibility(View.GONE);
                rv_tuwenlist.setVisibility(View.VISIBLE);
                rv_weikelist.setVisibility(View.GONE);
                rv_videolist.setVisibility(View.GONE);
                // The total is overwritten by each page's count, so the load-more check uses the
                // latest value the server sent.
                total = bean.getBody().getCount();
                list.addAll(bean.getBody().getList());
                // The adapter is created once, over the shared list; later pages only need a
                // notification because the list already holds them.
                if (rv_tuwenlist.getAdapter() == null){
                    mTuwenCourseAdapter = new TuwenCollectCourseAdapter(getActivity(), list);
                    rv_tuwenlist.setAdapter(mTuwenCourseAdapter);
                }else {
                    mTuwenCourseAdapter.notifyDataSetChanged();
                }
                // Refresh ends the header animation at once, resets to page 1 and clears the list
                // before sending the request. The list stays empty until page one arrives and is
                // appended.
                refreshLayout_tuwenlist.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshlayout) {
                        refreshlayout.finishRefresh();
                        page = 1;
                        list.clear();
                        initCourseListData(type);
                        mTuwenCourseAdapter.notifyDataSetChanged();
                    }
                });
                // Load-more example: with total 25 and two pages of 10 shown, 20 is below 25, so
                // page 3 is requested. Once page 3 is shown, 25 is not below 25 and the next pull
                // ends with no more data. The counter is incremented in both branches.
                refreshLayout_tuwenlist.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(RefreshLayout refreshlayout) {
                        page++;
                        if (mTuwenCourseAdapter.getItemCount()<total){
                            initCourseListData(type);
                            refreshlayout.finishLoadMore();
                        }else {
                            refreshlayout.finishLoadMoreWithNoMoreData();
                        }
                        mTuwenCourseAdapter.notifyDataSetChanged();
                    }

                });
                // Opens the text course detail screen, passing the item's id as strid and the kind
                // code as type.
                mTuwenCourseAdapter.setOnItemClickListener(new TuwenCollectCourseAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, String id) {
                        Intent intent=new Intent();
                        intent.putExtra("strid",id);
                        intent.putExtra("type",type);
                        intent.setClass(getActivity(), CourseDetailActivity.class);
                        startActivity(intent);
                    }
                });
            }else if (type.equals("ypwk")){
                rl_tuwen.setVisibility(View.GONE);
                rl_weike.setVisibility(View.VISIBLE);
                rl_video.setVisibility(View.GONE);
                rv_tuwenlist.setVisibility(View.GONE);
                rv_weikelist.setVisibility(View.VISIBLE);
                rv_videolist.setVisibility(View.GONE);
                // Same flow as the text branch, using the micro-lesson list, counter and total.
                total_wk = bean.getBody().getCount();
                list_weike.addAll(bean.getBody().getList());
                if (rv_weikelist.getAdapter() == null){
                    mWeikeCourseAdapter = new WeikeCollectCourseAdapter(getActivity(), list_weike);
                    rv_weikelist.setAdapter(mWeikeCourseAdapter);
                }else {
                    mWeikeCourseAdapter.notifyDataSetChanged();
                }
                // Refresh resets the micro-lesson counter and list in the same order as the text
                // refresh.
                refreshLayout_weikelist.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshlayout) {
                        refreshlayout.finishRefresh();
                        page_wk = 1;
                        list_weike.clear();
                        initCourseListData(type);
                        mWeikeCourseAdapter.notifyDataSetChanged();
                    }
                });
                // Load-more compares the micro-lesson adapter's item count with total_wk.
                refreshLayout_weikelist.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(RefreshLayout refreshlayout) {
                        page_wk++;
                        if (mWeikeCourseAdapter.getItemCount()<total_wk){
                            initCourseListData(type);
                            refreshlayout.finishLoadMore();
                        }else {
                            refreshlayout.finishLoadMoreWithNoMoreData();
                        }
                        mWeikeCourseAdapter.notifyDataSetChanged();
                    }

                });
                // Micro-lesson items open the video detail screen, with the same strid and type
                // extras.
                mWeikeCourseAdapter.setOnItemClickListener(new WeikeCollectCourseAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, String id) {
                        Intent intent=new Intent();
                        intent.putExtra("strid",id);
                        intent.putExtra("type",type);
                                intent.setClass(getActivity(), CourseVideoDetailActivity.class);
                                startActivity(intent);
                    }
                });
            }else if (type.equals("sppx")){
                rl_tuwen.setVisibility(View.GONE);
                rl_weike.setVisibility(View.GONE);
                rl_video.setVisibility(View.VISIBLE);
                rv_tuwenlist.setVisibility(View.GONE);
                rv_weikelist.setVisibility(View.GONE);
                rv_videolist.setVisibility(View.VISIBLE);
                total_video = bean.getBody().getCount();
                list_video.addAll(bean.getBody().getList());
                // The layout depends only on the page just received. A non-empty page switches to
                // a two-column grid. An empty page switches to a single column when there is no
                // manager yet or the current one is a grid. So a first empty response gives a
                // linear list, and an empty later page turns an existing grid into a single
                // column.
                if (bean.getBody().getList().size()>0){
                    // The manager is replaced only when it is not already a grid, so later
                    // non-empty pages keep the existing grid.
                    if (!(rv_videolist.getLayoutManager() instanceof GridLayoutManager)){
                        GridLayoutManager layoutManager_video = new GridLayoutManager(getActivity(),2);
                        rv_videolist.setLayoutManager(layoutManager_video);
                    }
                }else if (rv_videolist.getLayoutManager() == null || rv_videolist.getLayoutManager() instanceof GridLayoutManager){
                    LinearLayoutManager layoutManager_video = new LinearLayoutManager(getActivity());
                    rv_videolist.setLayoutManager(layoutManager_video);
                }
                // The adapter wraps list_video, which already holds every page loaded so far, so
                // earlier pages stay visible when the adapter is notified.
                if (rv_videolist.getAdapter() == null){
                    mVideoCourseAdapter = new NewVideoCollectCourseAdapter(getActivity(), list_video);
                    rv_videolist.setAdapter(mVideoCourseAdapter);
                }else {
                    mVideoCourseAdapter.notifyDataSetChanged();
                }
                // Refresh resets the video counter and list in the same order as the other kinds.
                refreshLayout_videolist.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshlayout) {
                        refreshlayout.finishRefresh();
                        page_video = 1;
                        list_video.clear();
                        initCourseListData(type);
                        mVideoCourseAdapter.notifyDataSetChanged();
                    }
                });
                // Load-more compares the video adapter's item count with total_video.
                refreshLayout_videolist.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(RefreshLayout refreshlayout) {
                        page_video++;
                        if (mVideoCourseAdapter.getItemCount()<total_video){
                            initCourseListData(type);
                            refreshlayout.finishLoadMore();
                        }else {
                            refreshlayout.finishLoadMoreWithNoMoreData();
                        }
                        mVideoCourseAdapter.notifyDataSetChanged();
                    }

                });
                // Video items open the same detail screen as micro-lessons, with the id and kind
                // code as extras.
                mVideoCourseAdapter.setOnItemClickListener(new NewVideoCollectCourseAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, String id) {
                                Intent intent=new Intent();
                                intent.putExtra("strid",id);
                                intent.putExtra("type",type);
                                intent.setClass(getActivity(), CourseVideoDetailActivity.class);
                                startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * A failed request only stops the refresh header on all three layouts. Lists, page counters
     * and totals keep their values, and the load-more listeners close the footer themselves when
     * they run.
     */
    @Override
    public void onError(Object o) {
        refreshLayout_tuwenlist.finishRefresh();
        refreshLayout_weikelist.finishRefresh();
        refreshLayout_videolist.finishRefresh();
    }
}

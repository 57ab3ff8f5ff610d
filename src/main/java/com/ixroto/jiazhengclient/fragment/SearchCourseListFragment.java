/*
 * Runs a course search for one course kind and shows the results in one of three pull-to-refresh
 * lists that page forward as the user scrolls. The int passed to newInstance picks the kind: 0
 * maps to "twkc", 1 to "ypwk" and 2 to "sppx". onFragmentResume resets every page counter and
 * list, saves the type, and requests page one through initCourseListData. getCourseSearchList
 * receives each page, appends it to that kind's list, shows only that kind's section, and re-binds
 * the refresh and load-more listeners, which call initCourseListData again. Each kind keeps its
 * own list, page number and server total, so the three never mix.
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
import com.ixroto.jiazhengclient.adapter.NewVideoSearchCourseAdapter;
import com.ixroto.jiazhengclient.adapter.TuwenSearchCourseAdapter;
import com.ixroto.jiazhengclient.adapter.WeikeSearchCourseAdapter;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.base.BaseLazyFragment;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.bean.CourseSearchListBean;
import com.ixroto.jiazhengclient.contract.CourseSearchContract;
import com.ixroto.jiazhengclient.present.CourseSearchPresenter;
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

public class SearchCourseListFragment extends BaseLazyFragment<CourseSearchContract.View,CourseSearchPresenter> implements CourseSearchContract.View{
    /**
     * Three parallel sets of list, refresh layout, adapter and section container exist, one per
     * kind; getCourseSearchList makes only the set matching the response type visible.
     */
    private RecyclerView rv_videolist,rv_tuwenlist,rv_weikelist;
    private RefreshLayout refreshLayout_tuwenlist,refreshLayout_weikelist,refreshLayout_videolist;
    private NewVideoSearchCourseAdapter mVideoCourseAdapter;
    private TuwenSearchCourseAdapter mTuwenCourseAdapter;
    private WeikeSearchCourseAdapter mWeikeCourseAdapter;
    private RelativeLayout rl_tuwen,rl_weike,rl_video;
    /**
     * Items for "twkc". This list is handed to the adapter, so the code clears and appends to it
     * in place and then notifies the adapter.
     */
    private List<CourseSearchListBean.ListBean> list = new ArrayList<>();
    //微课
    private List<CourseSearchListBean.ListBean> list_weike = new ArrayList<>();
    //视频
    private List<CourseSearchListBean.ListBean> list_video = new ArrayList<>();
    /**
     * Bundle key under which newInstance stores the course-kind index that onFragmentResume reads
     * back.
     */
    private static final String ARG_COUNT = "param_course";
    /**
     * Page counters are 1-based and are sent as pageNo; each kind advances its own counter in
     * onLoadMore.
     */
    private int page = 1;
    private int page_wk=1;
    private int page_video=1;
    /**
     * Totals hold the server's count across all pages of a kind; onLoadMore compares each against
     * its adapter's item count to decide whether another page exists.
     */
    private int total = 0;
    private int total_wk = 0;
    private int total_video = 0;
    //0图文课程,1微课,2视频
    private int counter = 0;
    /**
     * Set only in onFragmentResume from counter, and stays null until then.
     */
    private String type;

    /**
     * Only 0, 1 and 2 map to a type in onFragmentResume; any other value leaves type as it was.
     */
    public static SearchCourseListFragment newInstance(Integer counter) {
        SearchCourseListFragment fragment = new SearchCourseListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_COUNT, counter);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected CourseSearchPresenter createPresenter() {
        return new CourseSearchPresenter();
    }

    /**
     * These loading hooks show nothing; the refresh layouts' header and footer are the only
     * progress shown.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading(boolean isNoNet) {

    }

    /**
     * Finds all three sections at once. The two text-style lists get a linear layout manager here,
     * while the video list's manager is chosen later from the size of the first page received.
     */
    @Override
    public void initView(View view) {
        rl_tuwen=view.findViewById(R.id.rl_tuwen);
        rl_weike=view.findViewById(R.id.rl_weike);
        rl_video=view.findViewById(R.id.rl_video);
        //图文课程
        rv_tuwenlist=view.findViewById(R.id.rv_tuwenlist);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        rv_tuwenlist.setLayoutManager(layoutManager1);
        refreshLayout_tuwenlist = view.findViewById(R.id.refreshLayout_tuwenlist);
        //开启自动加载更多
        refreshLayout_tuwenlist.setEnableAutoLoadMore(true);
        //设置 Header
        refreshLayout_tuwenlist.setRefreshHeader(new ClassicsHeader(getActivity()));
        //设置 Footer
        refreshLayout_tuwenlist.setRefreshFooter(new ClassicsFooter(getActivity()));
         //微课
        rv_weikelist = view.findViewById(R.id.rv_weikelist);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
        rv_weikelist.setLayoutManager(layoutManager2);
        refreshLayout_weikelist = view.findViewById(R.id.refreshLayout_weikelist);
        //开启自动加载更多
        refreshLayout_weikelist.setEnableAutoLoadMore(true);
        //设置 Header
        refreshLayout_weikelist.setRefreshHeader(new ClassicsHeader(getActivity()));
        //设置 Footer
        refreshLayout_weikelist.setRefreshFooter(new ClassicsFooter(getActivity()));
        //视频课程(布局管理器在拿到数据后设置)
        rv_videolist = view.findViewById(R.id.rv_videolist);
        refreshLayout_videolist = view.findViewById(R.id.refreshLayout_videolist);
        //开启自动加载更多
        refreshLayout_videolist.setEnableAutoLoadMore(true);
        //设置 Header
        refreshLayout_videolist.setRefreshHeader(new ClassicsHeader(getActivity()));
        //设置 Footer
        refreshLayout_videolist.setRefreshFooter(new ClassicsFooter(getActivity()));

    }
    //请求数据
    private void initCourseListData(String type){
        // A request is sent only when both the type and the saved search keyword ("course_search")
        // are non-empty; otherwise nothing is sent and the current list stays as it is. The map
        // carries the token, the city id as sjqx, the kind as pxkcType, the keyword as name and a
        // fixed pageSize of 10.
        if (StringUtil.isNotEmpty(type)&&StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("course_search"))) {
            HashMap<String,Object> map = new HashMap<>();
            map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
            map.put("sjqx",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
            map.put("pxkcType",type);
            map.put("name",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("course_search"));
            //接口必须传pageSize pageNo
            //pageNo前3个一样,分别用变量
            map.put("pageSize","10");
            // pageNo comes from the counter of the requested kind; for example, after two
            // load-mores on "ypwk", page_wk is 3, so the request asks for page 3 of 10 items.
            if (type.equals("twkc")){
                map.put("pageNo",page);
            }else if (type.equals("ypwk")){
                map.put("pageNo",page_wk);
            }else if (type.equals("sppx")){
                map.put("pageNo",page_video);
            }
            // type is passed along so that getCourseSearchList can send the page to the matching
            // list.
            getBasePresenter().getCourseSearchList(getActivity(),map,type);
        }
    }

    @Override
    public void onFragmentResume(){
        // Without arguments, counter keeps its last value (0 at first), so type resolves to
        // "twkc".
        if (getArguments() != null) {
            counter = getArguments().getInt(ARG_COUNT);
        }
        //类型控制
        if (counter == 0) {
            type = "twkc";
        } else if (counter == 1) {
            type = "ypwk";
        } else if (counter == 2) {
            type = "sppx";
        }
        //保存类型(在搜索列表进tab页)
        SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("course_type", type);
        // The page counters are reset here, so after paging and leaving the tab, the reload
        // asks for page 1.
        page = 1;
        page_wk = 1;
        page_video = 1;
        // Lists are emptied before the first page arrives so that page 1 is not appended after
        // results from an earlier search. The adapters are null until the first response, which
        // explains the null checks.
        list.clear();
        list_weike.clear();
        list_video.clear();
        if (mTuwenCourseAdapter != null) mTuwenCourseAdapter.notifyDataSetChanged();
        if (mWeikeCourseAdapter != null) mWeikeCourseAdapter.notifyDataSetChanged();
        if (mVideoCourseAdapter != null) mVideoCourseAdapter.notifyDataSetChanged();
        // The view reloads from page 1 of the saved keyword each time this method runs.
        initCourseListData(type);
    }

    @Override
    public void getCourseSearchList(BaseResponse<CourseSearchListBean> data,String type) {
        // A response with a null body changes nothing, so the visible list and counters stay as
        // they were.
        if (data.getBody()!=null){
            //图文课程
            if (type.equals("twkc")){
                // Only the "twkc" container and list are shown; the other two kinds are set to
                // GONE so that one fragment layout serves all three tabs.
                rl_tuwen.setVisibility(View.VISIBLE);
                rl_weike.setVisibility(View.GONE);
                rl_video.setVisibility(View.GONE);
                rv_tuwenlist.setVisibility(View.VISIBLE);
                rv_weikelist.setVisibility(View.GONE);
                rv_videolist.setVisibility(View.GONE);
                // The server count becomes the limit for load-more. getList() is appended to the
                // list unchecked.
                total = data.getBody().getCount();
                list.addAll(data.getBody().getList());
                // The adapter is made once and refreshed on later pages, so the scroll position is
                // kept; the listeners below are re-bound to it each time.
                if (mTuwenCourseAdapter == null) {
                    mTuwenCourseAdapter = new TuwenSearchCourseAdapter(getActivity(), list);
                }
                // setAdapter runs only while the adapter is not yet attached; later pages only
                // notify, so the list does not rebind from the top.
                if (rv_tuwenlist.getAdapter() != mTuwenCourseAdapter) {
                    rv_tuwenlist.setAdapter(mTuwenCourseAdapter);
                } else {
                    mTuwenCourseAdapter.notifyDataSetChanged();
                }
                // Each response replaces the previous listener. The header is closed at once, then
                // the page resets to 1 and the list empties; the fresh page arrives later through
                // this method.
                refreshLayout_tuwenlist.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshLayout) {
                        refreshLayout.finishRefresh();
                        page = 1;
                        list.clear();
                        initCourseListData(type);
                        mTuwenCourseAdapter.notifyDataSetChanged();
                    }
                });

                // page is advanced before the check. Example: with a count of 23, the list goes
                // from 10 to 20 items through page 2 and to 23 through page 3. The next pull finds
                // 23 not below 23, so no request is sent and the footer shows no more data.
                refreshLayout_tuwenlist.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(RefreshLayout refreshLayout) {
                        page++;
                        if (mTuwenCourseAdapter.getItemCount() < total) {
                            initCourseListData(type);
                            refreshLayout.finishLoadMore();
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        mTuwenCourseAdapter.notifyDataSetChanged();
                    }
                });
                // Opens the detail screen with the course id under "strid" and the kind under
                // "type".
                mTuwenCourseAdapter.setOnItemClickListener(new TuwenSearchCourseAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position,String id) {
                        Intent intent = new Intent();
                        intent.putExtra("strid", id);
                        intent.putExtra("type", type);
                        intent.setClass(getActivity(), CourseDetailActivity.class);
                        startActivity(intent);
                    }
                });
            }else if (type.equals("ypwk")){
                //微课
                rl_tuwen.setVisibility(View.GONE);
                // Same flow as "twkc", but it uses list_weike, page_wk and total_wk, and a tap
                // opens CourseVideoDetailActivity.
                rl_weike.setVisibility(View.VISIBLE);
                rl_video.setVisibility(View.GONE);
                rv_tuwenlist.setVisibility(View.GONE);
                rv_weikelist.setVisibility(View.VISIBLE);
                rv_videolist.setVisibility(View.GONE);
                total_wk = data.getBody().getCount();
                // Appends this page for "ypwk"; total_wk, read just above, limits further loading.
                list_weike.addAll(data.getBody().getList());
                if (mWeikeCourseAdapter == null) {
                    mWeikeCourseAdapter = new WeikeSearchCourseAdapter(getActivity(), list_weike);
                }
                if (rv_weikelist.getAdapter() != mWeikeCourseAdapter) {
                    rv_weikelist.setAdapter(mWeikeCourseAdapter);
                } else {
                    mWeikeCourseAdapter.notifyDataSetChanged();
                }
                refreshLayout_weikelist.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshLayout) {
                        refreshLayout.finishRefresh();
                        page_wk = 1;
                        list_weike.clear();
                        initCourseListData(type);
                        mWeikeCourseAdapter.notifyDataSetChanged();
                    }
                });

                refreshLayout_weikelist.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(RefreshLayout refreshLayout) {
                        page_wk++;
                        // Stops loading for "ypwk" once its adapter holds total_wk items.
                        if (mWeikeCourseAdapter.getItemCount() < total_wk) {
                            initCourseListData(type);
                            refreshLayout.finishLoadMore();
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        mWeikeCourseAdapter.notifyDataSetChanged();
                    }
                });
                mWeikeCourseAdapter.setOnItemClickListener(new WeikeSearchCourseAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position,String id) {
                        Intent intent = new Intent();
                        intent.putExtra("strid", id);
                        intent.putExtra("type", type);
                        intent.setClass(getActivity(), CourseVideoDetailActivity.class);
                        startActivity(intent);
                    }
                });
            }else if (type.equals("sppx")){
                //视频
                rl_tuwen.setVisibility(View.GONE);
                // Same flow again for "sppx", with list_video, page_video and total_video; this
                // kind also picks its layout manager here.
                rl_weike.setVisibility(View.GONE);
                rl_video.setVisibility(View.VISIBLE);
                rv_tuwenlist.setVisibility(View.GONE);
                rv_weikelist.setVisibility(View.GONE);
                rv_videolist.setVisibility(View.VISIBLE);

                total_video = data.getBody().getCount();
                list_video.addAll(data.getBody().getList());
                // The choice uses the size of the page just received: items give a two-column
                // grid, and an empty page gives a single-column list. A new manager is made only
                // when the current one is of the other kind (or missing), so repeat pages keep the
                // existing manager.
                if(data.getBody().getList().size()>0){
                    if (!(rv_videolist.getLayoutManager() instanceof GridLayoutManager)) {
                        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
                        rv_videolist.setLayoutManager(manager);
                    }
                }else if (rv_videolist.getLayoutManager() == null || rv_videolist.getLayoutManager() instanceof GridLayoutManager){
                    LinearLayoutManager layoutManager3 = new LinearLayoutManager(getActivity());
                    rv_videolist.setLayoutManager(layoutManager3);
                }
                if (mVideoCourseAdapter == null) {
                    mVideoCourseAdapter = new NewVideoSearchCourseAdapter(getActivity(), list_video);
                }
                // The adapter is made and attached once and only notified on later pages, as in
                // the other two kinds.
                if (rv_videolist.getAdapter() != mVideoCourseAdapter) {
                    rv_videolist.setAdapter(mVideoCourseAdapter);
                } else {
                    mVideoCourseAdapter.notifyDataSetChanged();
                }
                // A pull-to-refresh for "sppx" resets page_video and list_video, then reloads page
                // 1.
                refreshLayout_videolist.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshLayout) {
                        refreshLayout.finishRefresh();
                        page_video = 1;
                        list_video.clear();
                        initCourseListData(type);
                        mVideoCourseAdapter.notifyDataSetChanged();
                    }
                });

                refreshLayout_videolist.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(RefreshLayout refreshLayout) {
                        page_video++;
                        // Another page is requested for "sppx" only while the adapter holds fewer
                        // items than total_video.
                        if (mVideoCourseAdapter.getItemCount() < total_video) {
                            initCourseListData(type);
                            refreshLayout.finishLoadMore();
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        mVideoCourseAdapter.notifyDataSetChanged();
                    }
                });
                // A video course tap opens the same video detail screen as "ypwk", passing the id
                // and the kind.
                mVideoCourseAdapter.setOnItemClickListener(new NewVideoSearchCourseAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position,String id) {
                        Intent intent = new Intent();
                        intent.putExtra("strid", id);
                        intent.putExtra("type", type);
                        intent.setClass(getActivity(), CourseVideoDetailActivity.class);
                        startActivity(intent);
                    }
                });
            }
        }

    }

    @Override
    public void onError(Object data) {
        // The error carries no type, so all three headers are finished; lists and page counters
        // are left unchanged.
        refreshLayout_tuwenlist.finishRefresh();
        refreshLayout_weikelist.finishRefresh();
        refreshLayout_videolist.finishRefresh();
    }

    @Override
    protected CourseSearchContract.View createView() {
        // This fragment serves as the contract view the presenter reports to.
        return this;
    }

    @Override
    protected int initLayoutInflater() {
        // One layout holds the sections for all three kinds, and visibility picks the active one.
        return R.layout.fragment_course_list;
    }


}

/*
 * Service search screen. A keyword typed in the edit field is stored in a local history of at most
 * ten distinct entries, shown as a four-column grid, and is sent to the presenter as a paged
 * query. Results arrive in getSearchServiceList, which appends to one list shared with the results
 * adapter, so the page number and that list must be reset together before a fresh search. Tapping
 * a history entry copies it into the edit field, and tapping a result opens the service detail
 * screen. Pull-to-refresh starts again at page one, and load-more fetches further pages until the
 * loaded count reaches the reported total.
 */
package com.ixroto.jiazhengclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.adapter.NewsSearchCategoryAdapter;
import com.ixroto.jiazhengclient.adapter.ServiceSearchListAdapter;
import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.bean.ServiceSearchListBean;
import com.ixroto.jiazhengclient.contract.SearchServiceContract;
import com.ixroto.jiazhengclient.present.SearchServicePresenter;
import com.ixroto.jiazhengclient.utils.ListStringDataSave;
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
 * 搜索
 */
public class SearchActivity extends BaseActivity<SearchServiceContract.View, SearchServicePresenter> implements SearchServiceContract.View, View.OnClickListener {
    private NewsSearchCategoryAdapter mNewsSearchCategoryAdapter;
    private TextView tv_search;
    private RecyclerView rv_newsCateGory, rv_xiaoLeilist;
    private List<String> stringList_add;
    private ImageView back_image;
    private TextView tv_edit;
    private TextView tv_history_search;
    private ListStringDataSave dataSave;
    /**
     * Set to true when the typed keyword already appears in the history, which blocks adding it a
     * second time.
     */
    private boolean can_add;
    private LinearLayout ll_clear_search;
    private RefreshLayout refreshLayout;


    private ServiceSearchListAdapter mServiceListAdapter;
    /**
     * page is the 1-based page index sent as PageNo. total is the server's full result count, used
     * to decide when load-more should stop.
     */
    private int page = 1;
    private int total = 0;
    /**
     * This single list is handed to the results adapter, so clearing or appending here changes
     * what the adapter shows once it is notified.
     */
    private List<ServiceSearchListBean.ListBean> list = new ArrayList<>();

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_search;
    }

    @Override
    protected void afterRequestPermission(int requestCode, boolean isOk) {

    }

    @Override
    protected SearchServiceContract.View createView() {
        return this;
    }

    @Override
    protected SearchServicePresenter createPresenter() {
        return new SearchServicePresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);//沉浸式
        StatusBarUtil.setLightMode(this);//全局设置状态栏亮色即黑色字体
        tv_edit = findViewById(R.id.tv_edit);
        tv_search = findViewById(R.id.tv_search);
        tv_search.setOnClickListener(this);
        back_image = findViewById(R.id.back_image);
        back_image.setOnClickListener(this);
        tv_history_search = findViewById(R.id.tv_history_search);
        ll_clear_search = findViewById(R.id.ll_clear_search);
        ll_clear_search.setOnClickListener(this);
        rv_newsCateGory = findViewById(R.id.rv_newsCateGory);

        // Four columns, so a full history of ten entries fills three rows (4 + 4 + 2).
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        rv_newsCateGory.setLayoutManager(layoutManager);

        tv_history_search.setVisibility(View.VISIBLE);
        ll_clear_search.setVisibility(View.VISIBLE);
        rv_newsCateGory.setVisibility(View.VISIBLE);


        rv_xiaoLeilist = findViewById(R.id.rv_xiaoLeilist);


        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        rv_xiaoLeilist.setLayoutManager(layoutManager2);


        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
    }

    @Override
    public void initData() {
        // History is kept through ListStringDataSave under the name "stringList" and the key
        // "stringListJson". The same key is used for every later read and write.
        dataSave = new ListStringDataSave(mContext, "stringList");
        final List<String> stringList = dataSave.getDataList("stringListJson");
        // The history adapter gets this same list object, so entries added to stringList_add
        // during a search go into the list it holds.
        stringList_add = stringList;
        mNewsSearchCategoryAdapter = new NewsSearchCategoryAdapter(this, stringList_add);
        rv_newsCateGory.setAdapter(mNewsSearchCategoryAdapter);

        mNewsSearchCategoryAdapter.setOnItemClickListener(new NewsSearchCategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, TextView tv_item) {
                tv_edit.setText(tv_item.getText().toString());
            }
        });

    }

    /**
     * Builds the query from the current edit text, the stored token and city id, and the current
     * page. The page size is sent as the string "10" while PageNo is sent as an int.
     */
    private void init() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
        map.put("name", tv_edit.getText().toString());
        map.put("sjqx", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
        map.put("PageNo", page);
        map.put("PageSize", "10");
        getBasePresenter().getSearchServiceList(this, map);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_search) {
            if (StringUtil.isNotEmpty(tv_edit.getText().toString())) {


                can_add = false;
                // Once the history holds ten entries, new keywords are no longer recorded, but the
                // search itself still runs.
                if (stringList_add.size() < 10) {
                    if (stringList_add.size() == 0) {
                        stringList_add.add(tv_edit.getText().toString());
                        dataSave.setDataList("stringListJson", stringList_add);
                    } else {


                        // A linear scan for an exact match. For example, with history [a, b] and
                        // input "b", can_add becomes true and nothing is added.
                        for (int i = 0; i < stringList_add.size(); i++) {
                            if (stringList_add.get(i).equals(tv_edit.getText().toString())) {
                                can_add = true;
                            }
                        }
                        if (!can_add) {
                            stringList_add.add(tv_edit.getText().toString());
                            dataSave.setDataList("stringListJson", stringList_add);
                        }

                    }
                }
                // A new search resets to page one and empties the shared list before the request,
                // so its results replace the old ones instead of being appended to them.
                page = 1;
                list.clear();
                if (mServiceListAdapter != null) {
                    mServiceListAdapter.notifyDataSetChanged();
                }
                init();
            }
        } else if (v.getId() == R.id.back_image) {
            finish();
        } else if (v.getId() == R.id.ll_clear_search) {
            // The history is reloaded from storage, cleared, saved back, and given a new adapter.
            // stringList_add now points to that cleared list, so later searches add to it.
            stringList_add = dataSave.getDataList("stringListJson");
            stringList_add.clear();
            dataSave.setDataList("stringListJson", stringList_add);
            mNewsSearchCategoryAdapter = new NewsSearchCategoryAdapter(this, stringList_add);
            rv_newsCateGory.setAdapter(mNewsSearchCategoryAdapter);
            Toast.makeText(this, "已清空", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void hideLoading(boolean isRefresh) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onError(Object model) {
        // Only the refresh indicator is stopped on error. The list and the page number are left
        // unchanged.
        refreshLayout.finishRefresh();
    }

    @Override
    public void getSearchServiceList(BaseResponse<ServiceSearchListBean> object) {
        // A response with a null body changes nothing, including the refresh and load-more
        // listeners.
        if (object.getBody() != null) {
            total = object.getBody().getCount();
            // Results are always appended. Replacing them depends on callers clearing the list
            // before init().
            list.addAll(object.getBody().getList());
            // The results adapter is created once, on the first non-null response. Later responses
            // only notify it.
            if (mServiceListAdapter == null) {
                mServiceListAdapter = new ServiceSearchListAdapter(this, list);
                rv_xiaoLeilist.setAdapter(mServiceListAdapter);
            } else {
                mServiceListAdapter.notifyDataSetChanged();
            }

            // These listeners are registered again on every response, so each registration
            // replaces the one before it.
            mServiceListAdapter.setOnItemClickListener(new ServiceSearchListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, String id) {
                    Intent intent = new Intent();
                    intent.putExtra("id", id);
                    intent.putExtra("dbth", "0");
                    intent.setClass(SearchActivity.this, ServiceDetailActivity.class);
                    startActivity(intent);
                }
            });

            //刷新
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // The refresh indicator is stopped at once, not when the new data arrives. The
                    // list is then emptied and page one is requested.
                    refreshLayout.finishRefresh(); //结束刷新
                    page = 1;
                    list.clear();
                    init();
                    mServiceListAdapter.notifyDataSetChanged();
                }
            });

            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // The page number goes up before the check. For example, with total 25, after
                    // pages 1 and 2 there are 20 items, 20 < 25, so page 3 is requested. After
                    // that, 25 < 25 is false and the footer reports no more data.
                    page++;
                    if (mServiceListAdapter.getItemCount() < total) {
                        init();
                        refreshLayout.finishLoadMore();//结束加载
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    mServiceListAdapter.notifyDataSetChanged();
                }
            });
        }

    }
}

/*
 * Shows a two-pane service catalogue: parent categories in a vertical list on the left and the
 * selected parent's sub-items in a three-column grid on the right. The whole tree is requested
 * once, with the token and city id, when the fragment first becomes visible, and getAllList builds
 * both adapters from the response. Tapping a parent refills mValuesList in place and notifies the
 * grid, so the right pane follows the selection without a new request. Tapping a sub-item opens
 * ServiceDetailActivity, and the search bar opens SearchActivity.
 */
package com.ixroto.jiazhengclient.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.activity.SearchActivity;
import com.ixroto.jiazhengclient.activity.ServiceDetailActivity;
import com.ixroto.jiazhengclient.adapter.ParentAdapter;
import com.ixroto.jiazhengclient.adapter.PrcticeThirdAdapter;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.base.BaseLazyFragment;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.bean.AllCategoryListBean;
import com.ixroto.jiazhengclient.contract.ServiceContract;
import com.ixroto.jiazhengclient.present.ServicePresenter;
import com.ixroto.jiazhengclient.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 服务
 */

public class ServiceFragment extends BaseLazyFragment<ServiceContract.View, ServicePresenter> implements ServiceContract.View,View.OnClickListener {
    private RecyclerView rv_parent,rv_child;
    private ParentAdapter mParentAdapter;
    private PrcticeThirdAdapter mPrcticeThirdAdapter;
    /**
     * mValuesList backs the right grid and is refilled on every parent selection; mChildList
     * gathers the sub-items of all parents into one flat list.
     */
    private List<AllCategoryListBean.ListBean.ListTwoFwglBean> mValuesList,mChildList;
    private List<AllCategoryListBean.ListBean> mParentList;
    private LinearLayout ll_search;
    /**
     * Takes no arguments, because everything shown comes from the network response.
     */
    public static ServiceFragment newInstance() {
        ServiceFragment fragment = new ServiceFragment();
        return fragment;
    }
    @Override
    protected ServicePresenter createPresenter() {
        return new ServicePresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading(boolean isNoNet) {

    }

    /**
     * The left pane scrolls vertically one category per row, and the right pane is a three-column
     * grid.
     */
    @Override
    public void initView(View view) {
        rv_parent = view.findViewById(R.id.rv_parent);
        rv_child = view.findViewById(R.id.rv_child);
        rv_parent.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        rv_child.setLayoutManager(manager);
        ll_search = view.findViewById(R.id.ll_search);
        ll_search.setOnClickListener(this);
    }

    @Override
    public void onFragmentFirstVisiable() {
        // The category request carries only the token and the city id as sjqx; it takes no paging
        // or search term.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
        map.put("sjqx", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
        getBasePresenter().getAllList(getActivity(),map);
    }

    /**
     * Builds both panes from the response. Assumes a non-null body; index 0 fills the right pane
     * when at least one parent exists.
     */
    @Override
    public void getAllList(BaseResponse<AllCategoryListBean> data) {
        //右边分类标题的集合
        mValuesList = new ArrayList<>();
        //所有分类下的子项
        mChildList = new ArrayList<>();
        //左边分类列表
        mParentList = new ArrayList<>();
        if (data.getBody().getList().size()>0){
            mParentList = data.getBody().getList();
            // Flattens every parent's sub-items into mChildList in parent order.
            for (int i = 0; i <data.getBody().getList().size(); i++) {
                if (data.getBody().getList().get(i).getListTwoFwgl().size()>0){
                    for (int j = 0; j <data.getBody().getList().get(i).getListTwoFwgl().size(); j++) {
                        mChildList.add(data.getBody().getList().get(i).getListTwoFwgl().get(j));
                    }
                }
            }
        }
        //右边分类标题集合list
        for (int j = 0; j <data.getBody().getList().size(); j++) {
            // Example: with parents A (3 sub-items) and B (2), mValuesList holds 5 items here, is
            // cleared below, and is refilled with A's 3.
            mValuesList.addAll(data.getBody().getList().get(j).getListTwoFwgl());
        }
        //默认大分类为0以及其子目录(keep selected)
        mParentAdapter = new ParentAdapter(getActivity(), data.getBody().getList());
        mPrcticeThirdAdapter = new PrcticeThirdAdapter(getActivity(),mValuesList);
        // The first parent is marked selected before attaching so that it is highlighted to match
        // the default grid content.
        mParentAdapter.recordSelectPosition(0);
        rv_parent.setAdapter(mParentAdapter);
        rv_child.setAdapter(mPrcticeThirdAdapter);
        // The grid adapter already holds this list, so it is cleared and refilled in place rather
        // than replaced, and the adapter sees the change after the notify.
        mValuesList.clear();
        if (data.getBody().getList().size()>0){
            mValuesList.addAll(data.getBody().getList().get(0).getListTwoFwgl());
        }
        mPrcticeThirdAdapter.notifyDataSetChanged();
        //重置未选中状态
        mPrcticeThirdAdapter.recordSelectPosition(-1);
        //操作子目录
        mParentAdapter.setOnItemClickListener(new ParentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the same response list given to ParentAdapter, so a tapped row
                // maps to its own sub-items.
                mParentAdapter.recordSelectPosition(position);
                mParentAdapter.notifyDataSetChanged();
                mValuesList.clear();
                mValuesList.addAll(data.getBody().getList().get(position).getListTwoFwgl());
                // The grid redraws with the chosen parent's sub-items, and its old selection is
                // cleared below.
                mPrcticeThirdAdapter.notifyDataSetChanged();
                //重置未选中状态
                mPrcticeThirdAdapter.recordSelectPosition(-1);
            }
        });
        //进入详情
        mPrcticeThirdAdapter.setChildOnItemClickListener(new PrcticeThirdAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String id,String name) {
                // The sub-item id goes to the detail screen along with a fixed dbth flag of "0".
                Intent intent = new Intent();
                intent.putExtra("id", id);
                intent.putExtra("dbth", "0");
                intent.setClass(getActivity(), ServiceDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the search bar is registered with this listener in initView.
        if (v.getId() == R.id.ll_search) {
            //跳到搜索
            Intent intent = new Intent();
            intent.setClass(getActivity(), SearchActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Errors leave both panes as they were, with no retry.
     */
    @Override
    public void onError(Object data) {

    }

    @Override
    protected ServiceContract.View createView() {
        return this;
    }

    @Override
    protected int initLayoutInflater() {
        // Layout holding both panes and the search bar.
        return R.layout.fragment_service;
    }


}

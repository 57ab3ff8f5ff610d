/*
 * Shows service search results with ServiceListAdapter's rows by copying the result list into a
 * new list of that adapter's item type.
 */
package com.ixroto.jiazhengclient.adapter;

import android.content.Context;

import com.ixroto.jiazhengclient.bean.NewXiaoleiListBean;
import com.ixroto.jiazhengclient.bean.ServiceSearchListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务搜索结果：与服务列表同样的行
 */
public class ServiceSearchListAdapter extends ServiceListAdapter {

    public ServiceSearchListAdapter(Context context, List<ServiceSearchListBean.ListBean> list) {
        // Because of the copy, later changes to the caller's list do not reach the adapter.
        super(context, new ArrayList<NewXiaoleiListBean.ListBean>(list));
    }
}

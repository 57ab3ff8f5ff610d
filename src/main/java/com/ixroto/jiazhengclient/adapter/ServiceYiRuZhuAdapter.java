/*
 * Shows the services already settled in with the rows of ServiceSelectedAdapter. It adds no
 * behaviour and only passes the context and list up.
 */
package com.ixroto.jiazhengclient.adapter;

import android.content.Context;

import com.ixroto.jiazhengclient.bean.SelectedListBean;

import java.util.List;

/**
 * 已入驻的服务：与审核中的服务同样的行
 */
public class ServiceYiRuZhuAdapter extends ServiceSelectedAdapter {

    public ServiceYiRuZhuAdapter(Context mContext, List<SelectedListBean.ListBean.ListTwoFwglBean> list) {
        super(mContext, list);
    }
}

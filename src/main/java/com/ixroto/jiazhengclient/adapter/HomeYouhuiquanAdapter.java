/*
 * Uses the same coupon rows and type handling as MyYouhuiquanAdapter for the home page coupon
 * popup.
 */
package com.ixroto.jiazhengclient.adapter;

import android.content.Context;

import com.ixroto.jiazhengclient.bean.MyYouhuiquanListBean;

import java.util.List;

/**
 * 首页优惠券弹窗：与“我的优惠券”同样的列表
 */
public class HomeYouhuiquanAdapter extends MyYouhuiquanAdapter {

    public HomeYouhuiquanAdapter(Context mContext, List<MyYouhuiquanListBean.YhjListBean> list, String mType) {
        super(mContext, list, mType);
    }
}

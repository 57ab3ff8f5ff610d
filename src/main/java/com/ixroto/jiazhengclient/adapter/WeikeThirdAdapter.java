/*
 * Shows the audio micro-courses of the chosen category with TuwenThirdAdapter's rows. Its
 * ListYpwkBean list fits that adapter's wildcard list type.
 */
package com.ixroto.jiazhengclient.adapter;

import android.content.Context;

import com.ixroto.jiazhengclient.bean.AllCourseListBean;

import java.util.List;

/**
 * 培训首页：所选分类下的音频微课，与图文课程同样的行
 */
public class WeikeThirdAdapter extends TuwenThirdAdapter {

    public WeikeThirdAdapter(Context mContext, List<AllCourseListBean.ListBean.ListYpwkBean> list) {
        super(mContext, list);
    }
}

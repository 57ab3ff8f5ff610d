/*
 * Shows collected picture-and-text courses with NewVideoCollectCourseAdapter's rows, passing the
 * context and list through unchanged and adding nothing.
 */
package com.ixroto.jiazhengclient.adapter;

import android.content.Context;

import com.ixroto.jiazhengclient.bean.CollectCourseListBean;

import java.util.List;

/**
 * 收藏的图文课程：与收藏的视频课程同样的行
 */
public class TuwenCollectCourseAdapter extends NewVideoCollectCourseAdapter {

    public TuwenCollectCourseAdapter(Context context, List<CollectCourseListBean.ListBean> list) {
        super(context, list);
    }
}

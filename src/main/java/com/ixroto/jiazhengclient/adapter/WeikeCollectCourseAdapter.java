/*
 * Shows collected audio micro-courses with NewVideoCollectCourseAdapter's rows, passing the
 * context and list through unchanged and adding nothing.
 */
package com.ixroto.jiazhengclient.adapter;

import android.content.Context;

import com.ixroto.jiazhengclient.bean.CollectCourseListBean;

import java.util.List;

/**
 * 收藏的音频微课：与收藏的视频课程同样的行
 */
public class WeikeCollectCourseAdapter extends NewVideoCollectCourseAdapter {

    public WeikeCollectCourseAdapter(Context context, List<CollectCourseListBean.ListBean> list) {
        super(context, list);
    }
}

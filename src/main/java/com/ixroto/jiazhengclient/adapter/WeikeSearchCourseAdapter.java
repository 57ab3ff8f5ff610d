/*
 * Shows audio micro-course search results with NewVideoSearchCourseAdapter's rows, passing the
 * context and list through unchanged.
 */
package com.ixroto.jiazhengclient.adapter;

import android.content.Context;

import com.ixroto.jiazhengclient.bean.CourseSearchListBean;

import java.util.List;

/**
 * 音频微课搜索结果：与视频课程同样的行
 */
public class WeikeSearchCourseAdapter extends NewVideoSearchCourseAdapter {

    public WeikeSearchCourseAdapter(Context context, List<CourseSearchListBean.ListBean> list) {
        super(context, list);
    }
}

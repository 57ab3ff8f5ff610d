/*
 * Shows picture-and-text courses with NewVideoCourseAdapter's rows. The constructor hands the
 * context and list to it unchanged.
 */
package com.ixroto.jiazhengclient.adapter;

import android.content.Context;

import com.ixroto.jiazhengclient.bean.CourseListBean;

import java.util.List;

/**
 * 图文课程列表：与视频课程同样的行
 */
public class TuwenCourseAdapter extends NewVideoCourseAdapter {

    public TuwenCourseAdapter(Context context, List<CourseListBean.ListBean> list) {
        super(context, list);
    }
}

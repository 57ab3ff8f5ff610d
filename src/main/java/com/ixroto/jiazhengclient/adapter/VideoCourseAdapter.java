/*
 * Shows video courses on the server-side home page with NewVideoCourseAdapter's rows, passing the
 * context and list through unchanged.
 */
package com.ixroto.jiazhengclient.adapter;

import android.content.Context;

import com.ixroto.jiazhengclient.bean.CourseListBean;

import java.util.List;

/**
 * 服务端首页：视频课程，与视频课程列表同样的行
 */
public class VideoCourseAdapter extends NewVideoCourseAdapter {

    public VideoCourseAdapter(Context context, List<CourseListBean.ListBean> list) {
        super(context, list);
    }
}

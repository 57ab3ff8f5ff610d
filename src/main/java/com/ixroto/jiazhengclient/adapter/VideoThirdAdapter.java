/*
 * Shows the video courses of the chosen category with TuwenThirdAdapter's rows. Its ListSppxBean
 * list fits that adapter's wildcard list type.
 */
package com.ixroto.jiazhengclient.adapter;

import android.content.Context;

import com.ixroto.jiazhengclient.bean.AllCourseListBean;

import java.util.List;

/**
 * 培训首页：所选分类下的视频课程，与图文课程同样的行
 */
public class VideoThirdAdapter extends TuwenThirdAdapter {

    public VideoThirdAdapter(Context mContext, List<AllCourseListBean.ListBean.ListSppxBean> list) {
        super(mContext, list);
    }
}

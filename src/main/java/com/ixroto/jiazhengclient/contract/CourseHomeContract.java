/*
 * Pairs the getAllList Presenter request, taking a Context and parameter map, with a View callback
 * of the same name that receives a BaseResponse holding an AllCourseListBean.
 */
package com.ixroto.jiazhengclient.contract;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.BaseView;
import com.ixroto.jiazhengclient.bean.AllCourseListBean;

import java.util.HashMap;

public interface CourseHomeContract {

    abstract class Presenter extends BasePresenter<View> {

        public abstract void getAllList(final Context context, HashMap<String, Object> params);
    }

    interface View extends BaseView {
        void getAllList(BaseResponse<AllCourseListBean> result);
    }
}

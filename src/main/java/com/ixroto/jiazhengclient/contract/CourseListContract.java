/*
 * Pairs two Presenter requests with same-named View callbacks: getCourseList delivers a
 * CourseListBean, getCourseCategoryList a NewXiaoleiListBean.
 */
package com.ixroto.jiazhengclient.contract;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.BaseView;
import com.ixroto.jiazhengclient.bean.CourseListBean;
import com.ixroto.jiazhengclient.bean.NewXiaoleiListBean;

import java.util.HashMap;

public interface CourseListContract {

    abstract class Presenter extends BasePresenter<View> {
        /**
         * The extra type string is repeated on View.getCourseList, letting an implementation
         * return it with the result; getCourseCategoryList has no such argument.
         */
        public abstract void getCourseList(final Context context, HashMap<String, Object> params, String type);

        public abstract void getCourseCategoryList(final Context context, HashMap<String, Object> params);
    }

    interface View extends BaseView {
        void getCourseList(BaseResponse<CourseListBean> result, String type);

        void getCourseCategoryList(BaseResponse<NewXiaoleiListBean> result);
    }
}

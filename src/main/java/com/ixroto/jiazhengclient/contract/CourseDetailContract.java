/*
 * Declares four Presenter requests, each taking a Context and parameter map, and four same-named
 * View callbacks; only getCourseDetail delivers a typed CourseDetailBean, the rest an Object body.
 */
package com.ixroto.jiazhengclient.contract;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.BaseView;
import com.ixroto.jiazhengclient.bean.CourseDetailBean;

import java.util.HashMap;

public interface CourseDetailContract {

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getCourseDetail(final Context context, HashMap<String, Object> params);
        /**
         * delKcscByKcId and saveKcsc are separate requests with separate callbacks, so a View must
         * handle both results independently.
         */
        public abstract void delKcscByKcId(final Context context, HashMap<String, Object> params);
        public abstract void saveKcsc(final Context context, HashMap<String, Object> params);
        public abstract void lookTime(final Context context, HashMap<String, Object> params);
    }

    interface View extends BaseView {
        void getCourseDetail(BaseResponse<CourseDetailBean> result);
        void delKcscByKcId(BaseResponse<Object> result);
        void saveKcsc(BaseResponse<Object> result);
        void lookTime(BaseResponse<Object> result);
    }
}

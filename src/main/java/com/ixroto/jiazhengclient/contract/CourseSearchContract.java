/*
 * Pairs one Presenter search request with a same-named View callback receiving a
 * CourseSearchListBean.
 */
package com.ixroto.jiazhengclient.contract;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.BaseView;
import com.ixroto.jiazhengclient.bean.CourseSearchListBean;

import java.util.HashMap;

public interface CourseSearchContract {

    abstract class Presenter extends BasePresenter<View> {

        /**
         * type sits on both this method and View.getCourseSearchList, so the value can travel from
         * request to callback.
         */
        public abstract void getCourseSearchList(final Context context, HashMap<String, Object> params, String type);
    }

    interface View extends BaseView {

        void getCourseSearchList(BaseResponse<CourseSearchListBean> result, String type);
    }
}

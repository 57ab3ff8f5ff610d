/*
 * Pairs one Presenter request with a same-named View callback that receives a
 * CollectCourseListBean.
 */
package com.ixroto.jiazhengclient.contract;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.BaseView;
import com.ixroto.jiazhengclient.bean.CollectCourseListBean;

import java.util.HashMap;

public interface CollectCourseContract {

    abstract class Presenter extends BasePresenter<View> {
        /**
         * The type string is also a parameter of View.getCourseList, so the caller's value can be
         * passed back with the result.
         */
        public abstract void getCourseList(final Context context, HashMap<String, Object> params, String type);
    }

    interface View extends BaseView {
        void getCourseList(BaseResponse<CollectCourseListBean> result, String type);
    }
}

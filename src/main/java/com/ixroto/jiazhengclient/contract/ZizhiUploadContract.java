/*
 * Declares three request/callback pairs: oss, saveFwryzz and getAllList. Each Presenter method
 * takes a Context and a HashMap of request parameters, and the View method with the same name
 * receives a BaseResponse.
 */
package com.ixroto.jiazhengclient.contract;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.BaseView;
import com.ixroto.jiazhengclient.bean.AllCategoryListBean;

import java.util.HashMap;

public interface ZizhiUploadContract {
    interface View extends BaseView {
        void oss(BaseResponse<Object> data);

        void saveFwryzz(BaseResponse<Object> data);

        /**
         * getAllList is the only callback with a typed body, AllCategoryListBean; oss and
         * saveFwryzz receive BaseResponse<Object>.
         */
        void getAllList(BaseResponse<AllCategoryListBean> data);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void oss(Context context, HashMap<String, Object> map);

        public abstract void saveFwryzz(Context context, HashMap<String, Object> map);

        public abstract void getAllList(Context context, HashMap<String, Object> map);
    }
}

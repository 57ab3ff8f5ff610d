/*
 * Declares four request/callback pairs: ocr, getMyInfo, updateMyInfo and oss. Each Presenter
 * method takes a Context and a HashMap of request parameters, and the View method with the same
 * name receives a BaseResponse.
 */
package com.ixroto.jiazhengclient.contract;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.BaseView;
import com.ixroto.jiazhengclient.bean.MyInfoBean;

import java.util.HashMap;

public interface WanshanInfoContract {
    interface View extends BaseView {
        /**
         * Only getMyInfo gets a typed body, MyInfoBean; ocr, updateMyInfo and oss get
         * BaseResponse<Object>, so the receiver has to inspect or cast the body itself.
         */
        void ocr(BaseResponse<Object> data);

        void getMyInfo(BaseResponse<MyInfoBean> data);

        void updateMyInfo(BaseResponse<Object> data);

        void oss(BaseResponse<Object> data);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void ocr(Context context, HashMap<String, Object> map);

        public abstract void getMyInfo(Context context, HashMap<String, Object> map);

        public abstract void updateMyInfo(Context context, HashMap<String, Object> map);

        public abstract void oss(Context context, HashMap<String, Object> map);
    }
}

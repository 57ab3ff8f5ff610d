/*
 * Pairs two Presenter requests taking a Context and parameter map with same-named View callbacks:
 * getMyInfo returns a MyInfoBean, updateAppmodel only an untyped Object body.
 */
package com.ixroto.jiazhengclient.contract;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.BaseView;
import com.ixroto.jiazhengclient.bean.MyInfoBean;

import java.util.HashMap;

public interface JoinUsDescContract {

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getMyInfo(final Context context, HashMap<String, Object> params);
        /**
         * Its callback gets BaseResponse<Object>, so no typed data comes back from the update.
         */
        public abstract void updateAppmodel(final Context context, HashMap<String, Object> params);

    }

    interface View extends BaseView {
        void getMyInfo(BaseResponse<MyInfoBean> response);
        void updateAppmodel(BaseResponse<Object> response);

    }
}

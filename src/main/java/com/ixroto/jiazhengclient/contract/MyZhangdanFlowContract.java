/*
 * Binds one list request to one view callback. The presenter's getMyZhangdanFlowList takes a
 * Context and a String-keyed parameter map, and the view's method of the same name takes a
 * BaseResponse holding a MyZhangdanFlowListBean.
 */
package com.ixroto.jiazhengclient.contract;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.BaseView;
import com.ixroto.jiazhengclient.bean.MyZhangdanFlowListBean;

import java.util.HashMap;

public interface MyZhangdanFlowContract {
    abstract class Presenter extends BasePresenter<View> {

        public abstract void getMyZhangdanFlowList(Context context, HashMap<String, Object> map);

    }

    interface View extends BaseView {
        void getMyZhangdanFlowList(BaseResponse<MyZhangdanFlowListBean> data);
    }
}

/*
 * Declares two list fetches, each taking a Context and a parameter map. Both view callbacks take a
 * BaseResponse<NewXiaoleiListBean>, so a view can route both results through shared handling code.
 */
package com.ixroto.jiazhengclient.contract;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.BaseView;
import com.ixroto.jiazhengclient.bean.NewXiaoleiListBean;

import java.util.HashMap;

public interface ServiceListContract {
    abstract class Presenter extends BasePresenter<View> {

        public abstract void getServiceList(Context context, HashMap<String, Object> map);
        public abstract void getCategoryList(Context context, HashMap<String, Object> map);

    }

    interface View extends BaseView {

        void getServiceList(BaseResponse<NewXiaoleiListBean> data);
        void getCategoryList(BaseResponse<NewXiaoleiListBean> data);
    }
}

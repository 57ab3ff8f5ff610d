/*
 * Gathers six requests on an abstract presenter, each taking a Context and a parameter map, with
 * view callbacks of the same names that take a typed BaseResponse. getOrderDetail arrives as
 * NewOrderDetailBean, getServicePeopleList as SelectPeopleBean, getRealPrice as YouhuiquanListBean
 * and saveDdzf as RrderInfoBean. The two update calls return Object.
 */
package com.ixroto.jiazhengclient.contract;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.BaseView;
import com.ixroto.jiazhengclient.bean.NewOrderDetailBean;
import com.ixroto.jiazhengclient.bean.RrderInfoBean;
import com.ixroto.jiazhengclient.bean.SelectPeopleBean;
import com.ixroto.jiazhengclient.bean.YouhuiquanListBean;

import java.util.HashMap;

public interface PayDetailContract {
    abstract class Presenter extends BasePresenter<View> {

        public abstract void getOrderDetail(Context context, HashMap<String, Object> map);

        public abstract void updaterDingdanStatus(Context context, HashMap<String, Object> map);

        public abstract void getServicePeopleList(Context context, HashMap<String, Object> map);

        /**
         * Its callback is typed YouhuiquanListBean, the same bean that getDddk uses in
         * OrderDetailChangtuDaijiaContract.
         */
        public abstract void getRealPrice(Context context, HashMap<String, Object> map);

        public abstract void updaterQxType(Context context, HashMap<String, Object> map);

        public abstract void saveDdzf(Context context, HashMap<String, Object> map);

    }

    interface View extends BaseView {
        void getOrderDetail(BaseResponse<NewOrderDetailBean> data);

        void updaterDingdanStatus(BaseResponse<Object> data);

        void getServicePeopleList(BaseResponse<SelectPeopleBean> data);

        void getRealPrice(BaseResponse<YouhuiquanListBean> data);

        void updaterQxType(BaseResponse<Object> data);

        void saveDdzf(BaseResponse<RrderInfoBean> data);

    }
}

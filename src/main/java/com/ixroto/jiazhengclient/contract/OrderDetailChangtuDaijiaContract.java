/*
 * Declares seven requests on an abstract presenter and seven view callbacks that share their
 * names. Each request takes a Context and a String-to-Object parameter map. Each callback takes a
 * BaseResponse typed by that call's bean, or Object where no payload is declared. The set is
 * OrderDetailContract's six calls plus getDddk, except that updaterDingdanStatus here yields a
 * RrderInfoBean instead of Object.
 */
package com.ixroto.jiazhengclient.contract;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.BaseView;
import com.ixroto.jiazhengclient.bean.GetJingWeiDuBean;
import com.ixroto.jiazhengclient.bean.NewOrderDetailBean;
import com.ixroto.jiazhengclient.bean.RrderInfoBean;
import com.ixroto.jiazhengclient.bean.UserListBean;
import com.ixroto.jiazhengclient.bean.YouhuiquanListBean;
import com.ixroto.jiazhengclient.bean.phoneBean;

import java.util.HashMap;

public interface OrderDetailChangtuDaijiaContract {
    abstract class Presenter extends BasePresenter<View> {

        public abstract void getOrderDetail(Context context, HashMap<String, Object> map);
        public abstract void updaterDingdanStatus(Context context, HashMap<String, Object> map);
        public abstract void getJwd(Context context, HashMap<String, Object> map);
        public abstract void updaterQxType(Context context, HashMap<String, Object> map);
        public abstract void getUserList(Context context, HashMap<String, Object> map);
        public abstract void getVirtualPhone(Context context, HashMap<String, Object> map);
        public abstract void getDddk(Context context, HashMap<String, Object> map);

    }

    interface View extends BaseView {
        void getOrderDetail(BaseResponse<NewOrderDetailBean> data);
        /**
         * This callback is typed RrderInfoBean, while the same-named callback in
         * OrderDetailContract takes Object. Both erase to updaterDingdanStatus(BaseResponse), so
         * one class cannot implement both View interfaces.
         */
        void updaterDingdanStatus(BaseResponse<RrderInfoBean> data);
        void getJwd(BaseResponse<GetJingWeiDuBean> data);
        void updaterQxType(BaseResponse<Object> data);
        void getUserList(BaseResponse<UserListBean> data);
        void getVirtualPhone(BaseResponse<phoneBean> data);
        void getDddk(BaseResponse<YouhuiquanListBean> data);

    }
}

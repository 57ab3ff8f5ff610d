/*
 * Declares six requests on an abstract presenter, each taking a Context and a parameter map, with
 * view callbacks that share their names. getOrderDetail returns a NewOrderDetailServerBean,
 * getSfscwz an SfscBean, getUserList a UserListBean and getVirtualPhone a phoneBean. The two
 * update calls return BaseResponse<Object>.
 */
package com.ixroto.jiazhengclient.contract;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.BaseView;
import com.ixroto.jiazhengclient.bean.NewOrderDetailServerBean;
import com.ixroto.jiazhengclient.bean.SfscBean;
import com.ixroto.jiazhengclient.bean.UserListBean;
import com.ixroto.jiazhengclient.bean.phoneBean;

import java.util.HashMap;

public interface ServerShishiOrderDetailContract {
    abstract class Presenter extends BasePresenter<View> {

        public abstract void getOrderDetail(Context context, HashMap<String, Object> map);
        public abstract void updaterDingdanStatus(Context context, HashMap<String, Object> map);
        /**
         * getSfscwz also appears in ShishiOrderDetailContract with the same SfscBean result type.
         */
        public abstract void getSfscwz(Context context, HashMap<String, Object> map);
        public abstract void updaterQxType(Context context, HashMap<String, Object> map);
        public abstract void getUserList(Context context, HashMap<String, Object> map);
        public abstract void getVirtualPhone(Context context, HashMap<String, Object> map);

    }

    interface View extends BaseView {
        void getOrderDetail(BaseResponse<NewOrderDetailServerBean> data);
        void updaterDingdanStatus(BaseResponse<Object> data);
        void getSfscwz(BaseResponse<SfscBean> data);
        void updaterQxType(BaseResponse<Object> data);
        void getUserList(BaseResponse<UserListBean> data);
        void getVirtualPhone(BaseResponse<phoneBean> data);

    }
}

/*
 * Declares five requests on an abstract presenter, each taking a Context and a parameter map, with
 * view callbacks of the same names. The detail result is a NewLincuOrderDetailServerBean, the user
 * list a UserListBean and the phone lookup a phoneBean. The two update calls return
 * BaseResponse<Object>.
 */
package com.ixroto.jiazhengclient.contract;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.BaseView;
import com.ixroto.jiazhengclient.bean.NewLincuOrderDetailServerBean;
import com.ixroto.jiazhengclient.bean.UserListBean;
import com.ixroto.jiazhengclient.bean.phoneBean;

import java.util.HashMap;

public interface ServerShishiLincuOrderDetailContract {
    abstract class Presenter extends BasePresenter<View> {

        public abstract void getOrderDetail(Context context, HashMap<String, Object> map);
        public abstract void updaterDingdanStatus(Context context, HashMap<String, Object> map);
        public abstract void updaterQxType(Context context, HashMap<String, Object> map);
        public abstract void getUserList(Context context, HashMap<String, Object> map);
        public abstract void getVirtualPhone(Context context, HashMap<String, Object> map);

    }

    interface View extends BaseView {
        /**
         * Its bean type differs from the detail callback of ServerShishiOrderDetailContract.
         * Because both erase to getOrderDetail(BaseResponse), one class cannot implement both View
         * interfaces.
         */
        void getOrderDetail(BaseResponse<NewLincuOrderDetailServerBean> data);
        void updaterDingdanStatus(BaseResponse<Object> data);
        void updaterQxType(BaseResponse<Object> data);
        void getUserList(BaseResponse<UserListBean> data);
        void getVirtualPhone(BaseResponse<phoneBean> data);

    }
}

/*
 * Declares six requests on an abstract presenter, each taking a Context and a parameter map, and
 * six view callbacks with the same names that each take a BaseResponse. Two callbacks, the
 * updaterDingdanStatus and updaterQxType results, are typed Object. The others carry
 * NewOrderDetailBean, GetJingWeiDuBean, UserListBean or phoneBean.
 */
package com.ixroto.jiazhengclient.contract;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.BaseView;
import com.ixroto.jiazhengclient.bean.GetJingWeiDuBean;
import com.ixroto.jiazhengclient.bean.NewOrderDetailBean;
import com.ixroto.jiazhengclient.bean.UserListBean;
import com.ixroto.jiazhengclient.bean.phoneBean;

import java.util.HashMap;

public interface OrderDetailContract {
    /**
     * Inside this interface the name View resolves to the nested View below, so the BasePresenter
     * type argument ties any concrete presenter to this contract's view and not to another
     * contract's View of the same simple name.
     */
    abstract class Presenter extends BasePresenter<View> {

        public abstract void getOrderDetail(Context context, HashMap<String, Object> map);
        public abstract void updaterDingdanStatus(Context context, HashMap<String, Object> map);
        public abstract void getJwd(Context context, HashMap<String, Object> map);
        public abstract void updaterQxType(Context context, HashMap<String, Object> map);
        public abstract void getUserList(Context context, HashMap<String, Object> map);
        public abstract void getVirtualPhone(Context context, HashMap<String, Object> map);

    }

    interface View extends BaseView {
        void getOrderDetail(BaseResponse<NewOrderDetailBean> data);
        void updaterDingdanStatus(BaseResponse<Object> data);
        void getJwd(BaseResponse<GetJingWeiDuBean> data);
        void updaterQxType(BaseResponse<Object> data);
        void getUserList(BaseResponse<UserListBean> data);
        void getVirtualPhone(BaseResponse<phoneBean> data);

    }
}

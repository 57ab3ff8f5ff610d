/*
 * Declares six presenter requests with view callbacks of the same names, each request taking a
 * Context and a parameter map. getOrderList and getAlreadyOrderList both return a
 * BaseResponse<ShishiOrderListBean>, and getSfscwz returns an SfscBean. The save call and the two
 * update calls return BaseResponse<Object>.
 */
package com.ixroto.jiazhengclient.contract;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.BaseView;
import com.ixroto.jiazhengclient.bean.SfscBean;
import com.ixroto.jiazhengclient.bean.ShishiOrderListBean;

import java.util.HashMap;

public interface ShishiOrderDetailContract {
    abstract class Presenter extends BasePresenter<View> {

        public abstract void getOrderList(Context context, HashMap<String, Object> map);

        public abstract void getAlreadyOrderList(Context context, HashMap<String, Object> map);

        public abstract void getSfscwz(Context context, HashMap<String, Object> map);

        public abstract void updaterDingdanStatus(Context context, HashMap<String, Object> map);

        public abstract void saveDingdanServer(Context context, HashMap<String, Object> map);

        public abstract void updaterQxType(Context context, HashMap<String, Object> map);

    }

    /**
     * The View declares its callbacks in a different order from the presenter's requests.
     * Interface methods are matched by name and signature, so the order has no effect.
     */
    interface View extends BaseView {
        void getOrderList(BaseResponse<ShishiOrderListBean> data);

        void getAlreadyOrderList(BaseResponse<ShishiOrderListBean> data);

        void saveDingdanServer(BaseResponse<Object> data);

        void getSfscwz(BaseResponse<SfscBean> data);

        void updaterDingdanStatus(BaseResponse<Object> data);

        void updaterQxType(BaseResponse<Object> data);

    }
}

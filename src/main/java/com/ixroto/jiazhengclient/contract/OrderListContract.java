/*
 * Declares one list fetch and two update requests on an abstract presenter, each with a view
 * callback of the same name. The list result arrives as a BaseResponse<ShishiOrderListBean>. The
 * two updates arrive as BaseResponse<Object>, so their callbacks get no typed body.
 */
package com.ixroto.jiazhengclient.contract;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.BaseView;
import com.ixroto.jiazhengclient.bean.ShishiOrderListBean;

import java.util.HashMap;

public interface OrderListContract {
    abstract class Presenter extends BasePresenter<View> {

        public abstract void getOrderList(Context context, HashMap<String, Object> map);
        public abstract void updaterDingdanStatus(Context context, HashMap<String, Object> map);
        public abstract void updaterQxType(Context context, HashMap<String, Object> map);

    }

    interface View extends BaseView {
        void getOrderList(BaseResponse<ShishiOrderListBean> data);
        void updaterDingdanStatus(BaseResponse<Object> data);
        void updaterQxType(BaseResponse<Object> data);

    }
}

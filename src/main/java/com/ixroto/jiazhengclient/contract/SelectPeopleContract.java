/*
 * Declares a list fetch answered with SelectPeopleBean, and an update, updaterDingdanServer, that
 * takes orderId and kfPhone Strings besides the map. The view's callback for that update repeats
 * the same two Strings after the response, so both values can reach the view together with the
 * result.
 */
package com.ixroto.jiazhengclient.contract;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.BaseView;
import com.ixroto.jiazhengclient.bean.SelectPeopleBean;

import java.util.HashMap;

public interface SelectPeopleContract {
    abstract class Presenter extends BasePresenter<View> {

        public abstract void getServicePeopleList(Context context, HashMap<String, Object> map);
        public abstract void updaterDingdanServer(Context context, HashMap<String, Object> map, String orderId,String kfPhone);

    }

    interface View extends BaseView {
        void getServicePeopleList(BaseResponse<SelectPeopleBean> data);
        void updaterDingdanServer(BaseResponse<Object> data, String orderId,String kfPhone);

    }
}

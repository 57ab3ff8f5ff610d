/*
 * Declares two detail fetches on an abstract presenter, each taking a Context and a parameter map.
 * Their view callbacks share the request names and receive, wrapped in BaseResponse, a
 * ServiceDetailBean and a dbthDetailBean respectively.
 */
package com.ixroto.jiazhengclient.contract;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.BaseView;
import com.ixroto.jiazhengclient.bean.ServiceDetailBean;
import com.ixroto.jiazhengclient.bean.dbthDetailBean;

import java.util.HashMap;

public interface ServiceDetailContract {
    abstract class Presenter extends BasePresenter<View> {

        public abstract void getServiceDetail(Context context, HashMap<String, Object> map);
        public abstract void getDbthDetail(Context context, HashMap<String, Object> map);

    }

    interface View extends BaseView {

        void getServiceDetail(BaseResponse<ServiceDetailBean> data);
        void getDbthDetail(BaseResponse<dbthDetailBean> data);
    }
}

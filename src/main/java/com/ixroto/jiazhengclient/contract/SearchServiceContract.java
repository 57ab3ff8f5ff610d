/*
 * Couples one search request, which takes a Context and a parameter map, with the view callback of
 * the same name that receives the results as a BaseResponse<ServiceSearchListBean>.
 */
package com.ixroto.jiazhengclient.contract;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.BaseView;
import com.ixroto.jiazhengclient.bean.ServiceSearchListBean;

import java.util.HashMap;

public interface SearchServiceContract {
    abstract class Presenter extends BasePresenter<View> {

        public abstract void getSearchServiceList(Context context, HashMap<String, Object> map);

    }

    interface View extends BaseView {
        void getSearchServiceList(BaseResponse<ServiceSearchListBean> data);
    }
}

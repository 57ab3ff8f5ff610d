/*
 * Couples a single getAllList request, which takes a Context and a parameter map, with the view
 * callback of the same name that receives a BaseResponse<AllCategoryListBean>.
 * ServiceManagerContract declares the identical pair.
 */
package com.ixroto.jiazhengclient.contract;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.BaseView;
import com.ixroto.jiazhengclient.bean.AllCategoryListBean;

import java.util.HashMap;

public interface ServiceContract {
    abstract class Presenter extends BasePresenter<View> {
        public abstract void getAllList(Context context, HashMap<String, Object> map);
    }


    interface View extends BaseView {

        void getAllList(BaseResponse<AllCategoryListBean> data);
    }
}

/*
 * Has the same shape as ServiceContract. getAllList on the presenter takes a Context and a
 * parameter map, and the view's getAllList receives a BaseResponse<AllCategoryListBean>.
 */
package com.ixroto.jiazhengclient.contract;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.BaseView;
import com.ixroto.jiazhengclient.bean.AllCategoryListBean;

import java.util.HashMap;

/**
 * 需要用到分类列表
 */
public interface ServiceManagerContract {
    abstract class Presenter extends BasePresenter<View> {
        public abstract void getAllList(Context context, HashMap<String, Object> map);
    }


    interface View extends BaseView {

        void getAllList(BaseResponse<AllCategoryListBean> data);
    }
}

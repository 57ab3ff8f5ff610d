/*
 * Pairs an abstract presenter request, getMyJifenList, which takes a Context and a String-keyed
 * parameter map, with the view callback of the same name that receives a BaseResponse holding a
 * MyJifenListBean.
 */
package com.ixroto.jiazhengclient.contract;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.BaseView;
import com.ixroto.jiazhengclient.bean.MyJifenListBean;

import java.util.HashMap;

/**
 * 我的积分页面
 */
public interface MyJiFenContract {
    abstract class Presenter extends BasePresenter<View> {

        public abstract void getMyJifenList(Context context, HashMap<String, Object> map);

    }

    interface View extends BaseView {
        void getMyJifenList(BaseResponse<MyJifenListBean> data);
    }
}

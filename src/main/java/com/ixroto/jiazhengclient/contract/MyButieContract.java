/*
 * Pairs the getMyButieList Presenter request, taking a Context and parameter map, with a
 * same-named View callback receiving a BaseResponse of MyButieListBean.
 */
package com.ixroto.jiazhengclient.contract;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.BaseView;
import com.ixroto.jiazhengclient.bean.MyButieListBean;

import java.util.HashMap;

public interface MyButieContract {

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getMyButieList(final Context context, HashMap<String, Object> params);
    }

    interface View extends BaseView {
        void getMyButieList(BaseResponse<MyButieListBean> result);
    }
}

/*
 * Pairs the getWddzList Presenter request, taking a Context and parameter map, with a same-named
 * View callback that receives a BaseResponse holding a MyAddressListBean.
 */
package com.ixroto.jiazhengclient.contract;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.BaseView;
import com.ixroto.jiazhengclient.bean.MyAddressListBean;

import java.util.HashMap;

public interface MyAddressContract {

    abstract class Presenter extends BasePresenter<View> {

        public abstract void getWddzList(final Context context, HashMap<String, Object> params);
    }

    interface View extends BaseView {

        void getWddzList(BaseResponse<MyAddressListBean> response);
    }
}

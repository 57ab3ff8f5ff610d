/*
 * Pairs getLoginToken, whose callback receives a loginBean, with updateUserApptype, whose callback
 * receives an untyped Object body; each request takes a Context and parameter map.
 */
package com.ixroto.jiazhengclient.contract;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.BaseView;
import com.ixroto.jiazhengclient.bean.loginBean;

import java.util.HashMap;

public interface LoginContract {

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getLoginToken(final Context context, HashMap<String, Object> params);
        /**
         * apptype is repeated on the View callback so the requested value can be returned
         * alongside the result.
         */
        public abstract void updateUserApptype(final Context context, HashMap<String, Object> params, String apptype);
    }

    interface View extends BaseView {
        void getLoginToken(BaseResponse<loginBean> loginBeanBaseResponse);
        void updateUserApptype(BaseResponse<Object> loginBeanBaseResponse, String apptype);
    }
}

/*
 * Declares seven Presenter requests, each taking a Context and parameter map, and seven same-named
 * View callbacks. getMyInfo yields a MyInfoBean and getLevelType a LevelTypeBean; applyTuanZhang
 * and getTuanZhang both yield a StringMsgBean; upper, lower and updateUserApptype return only an
 * Object body.
 */
package com.ixroto.jiazhengclient.contract;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.BaseView;
import com.ixroto.jiazhengclient.bean.LevelTypeBean;
import com.ixroto.jiazhengclient.bean.MyInfoBean;
import com.ixroto.jiazhengclient.bean.StringMsgBean;

import java.util.HashMap;

public interface MyInfoContract {

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getMyInfo(final Context context, HashMap<String, Object> params);
        public abstract void getLevelType(final Context context, HashMap<String, Object> params);
        public abstract void applyTuanZhang(final Context context, HashMap<String, Object> params);
        public abstract void getTuanZhang(final Context context, HashMap<String, Object> params);
        /**
         * upper and lower are separate requests with separate callbacks whose results carry no
         * typed data.
         */
        public abstract void upper(final Context context, HashMap<String, Object> params);
        public abstract void lower(final Context context, HashMap<String, Object> params);
        /**
         * Same signature as in LoginContract, with apptype repeated on the View callback so it can
         * come back with the response.
         */
        public abstract void updateUserApptype(final Context context, HashMap<String, Object> params, String apptype);
    }

    interface View extends BaseView {
        void getMyInfo(BaseResponse<MyInfoBean> response);
        void getLevelType(BaseResponse<LevelTypeBean> response);
        void applyTuanZhang(BaseResponse<StringMsgBean> response);
        void getTuanZhang(BaseResponse<StringMsgBean> response);
        void upper(BaseResponse<Object> response);
        void lower(BaseResponse<Object> response);
        void updateUserApptype(BaseResponse<Object> loginBeanBaseResponse, String apptype);
    }
}

/*
 * Declares seven Presenter requests, each taking a Context and parameter map, and seven View
 * callbacks with matching names that receive the typed BaseResponse results. Several callbacks
 * share a result type, so the method name, not the bean class, tells which request a response
 * answers.
 */
package com.ixroto.jiazhengclient.contract;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.BaseView;
import com.ixroto.jiazhengclient.bean.DabaotehuiBean;
import com.ixroto.jiazhengclient.bean.HomePicBean;
import com.ixroto.jiazhengclient.bean.LunboListBean;
import com.ixroto.jiazhengclient.bean.MyYouhuiquanListBean;
import com.ixroto.jiazhengclient.bean.YouzhiFuwuBean;

import java.util.HashMap;

public interface HomeContract {

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getHomePic(final Context context, HashMap<String, Object> params);

        public abstract void getDbthList(final Context context, HashMap<String, Object> params);
        public abstract void getFwglList(final Context context, HashMap<String, Object> params);
        public abstract void getYyzqList(final Context context, HashMap<String, Object> params);

        public abstract void getYzfwList(final Context context, HashMap<String, Object> params);
        public abstract void getTplbList(final Context context, HashMap<String, Object> params);
        /**
         * status and type are repeated on View.getYhjList, so one implementation can issue several
         * getYhjList requests and tell the responses apart by the values passed back.
         */
        public abstract void getYhjList(final Context context, HashMap<String, Object> params, String status, String type);

    }

    interface View extends BaseView {

        void getHomePic(BaseResponse<HomePicBean> response);
        /**
         * getDbthList and getYyzqList both deliver a DabaotehuiBean.
         */
        void getDbthList(BaseResponse<DabaotehuiBean> response);
        /**
         * getFwglList and getYzfwList both deliver a YouzhiFuwuBean.
         */
        void getFwglList(BaseResponse<YouzhiFuwuBean> response);
        void getYyzqList(BaseResponse<DabaotehuiBean> response);
        void getYzfwList(BaseResponse<YouzhiFuwuBean> response);
        void getTplbList(BaseResponse<LunboListBean> response);
        void getYhjList(BaseResponse<MyYouhuiquanListBean> response, String status, String type);
    }
}

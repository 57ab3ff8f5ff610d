/*
 * Declares four Presenter requests, each taking a Context and parameter map, paired by name with
 * four View callbacks; getXqnrByCode yields a ServerTypeBean, getYgjgByCode a PriceBean,
 * submitOrder a SubmitOrderBean and oss an Object body.
 */
package com.ixroto.jiazhengclient.contract;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.BaseView;
import com.ixroto.jiazhengclient.bean.PriceBean;
import com.ixroto.jiazhengclient.bean.ServerTypeBean;
import com.ixroto.jiazhengclient.bean.SubmitOrderBean;

import java.util.HashMap;

public interface FabuXuqiuContract {

    abstract class Presenter extends BasePresenter<View> {

        public abstract void getXqnrByCode(final Context context, HashMap<String, Object> params);

        public abstract void getYgjgByCode(final Context context, HashMap<String, Object> params);
        public abstract void oss(final Context context, HashMap<String, Object> params);
        public abstract void submitOrder(final Context context, HashMap<String, Object> params);
    }

    interface View extends BaseView {
        /**
         * The same method names appear in FuwuyuanContract and LincuContract, but here
         * getXqnrByCode yields a ServerTypeBean instead.
         */
        void getXqnrByCode(BaseResponse<ServerTypeBean> result);
        void getYgjgByCode(BaseResponse<PriceBean> result);
        void oss(BaseResponse<Object> result);
        void submitOrder(BaseResponse<SubmitOrderBean> result);

    }
}

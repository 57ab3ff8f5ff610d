/*
 * Declares the same four Presenter request names as FabuXuqiuContract, each taking a Context and
 * parameter map, with same-named View callbacks.
 */
package com.ixroto.jiazhengclient.contract;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.BaseView;
import com.ixroto.jiazhengclient.bean.FuwuyuanBean;
import com.ixroto.jiazhengclient.bean.PriceBean;
import com.ixroto.jiazhengclient.bean.SubmitOrderBean;

import java.util.HashMap;

public interface FuwuyuanContract {

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getXqnrByCode(final Context context, HashMap<String, Object> params);

        public abstract void getYgjgByCode(final Context context, HashMap<String, Object> params);
        public abstract void oss(final Context context, HashMap<String, Object> params);
        public abstract void submitOrder(final Context context, HashMap<String, Object> params);
    }

    interface View extends BaseView {
        /**
         * Unlike FabuXuqiuContract, getXqnrByCode here delivers a FuwuyuanBean; getYgjgByCode and
         * submitOrder keep PriceBean and SubmitOrderBean, and oss an untyped Object body.
         */
        void getXqnrByCode(BaseResponse<FuwuyuanBean> result);
        void getYgjgByCode(BaseResponse<PriceBean> result);
        void oss(BaseResponse<Object> result);
        void submitOrder(BaseResponse<SubmitOrderBean> result);
    }
}

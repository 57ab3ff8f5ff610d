/*
 * Declares three Presenter requests, each taking a Context and parameter map, with same-named View
 * callbacks; unlike FabuXuqiuContract and FuwuyuanContract it has no oss request.
 */
package com.ixroto.jiazhengclient.contract;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.BaseView;
import com.ixroto.jiazhengclient.bean.LincuBean;
import com.ixroto.jiazhengclient.bean.PriceBean;
import com.ixroto.jiazhengclient.bean.SubmitOrderBean;

import java.util.HashMap;

public interface LincuContract {

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getXqnrByCode(final Context context, HashMap<String, Object> params);

        public abstract void getYgjgByCode(final Context context, HashMap<String, Object> params);
        public abstract void submitOrder(final Context context, HashMap<String, Object> params);
    }

    interface View extends BaseView {
        /**
         * getXqnrByCode here delivers a LincuBean, while getYgjgByCode and submitOrder keep the
         * PriceBean and SubmitOrderBean shared with those contracts.
         */
        void getXqnrByCode(BaseResponse<LincuBean> result);
        void getYgjgByCode(BaseResponse<PriceBean> result);
        void submitOrder(BaseResponse<SubmitOrderBean> result);
    }
}

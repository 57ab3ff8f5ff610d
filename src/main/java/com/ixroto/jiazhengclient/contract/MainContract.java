/*
 * Declares three Presenter requests, each taking a Context and parameter map, with same-named View
 * callbacks delivering an updateBean, a configBean and an SfscBean.
 */
package com.ixroto.jiazhengclient.contract;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.BaseView;
import com.ixroto.jiazhengclient.bean.SfscBean;
import com.ixroto.jiazhengclient.bean.configBean;
import com.ixroto.jiazhengclient.utils.update.updateBean;

import java.util.HashMap;

public interface MainContract {

    abstract class Presenter extends BasePresenter<View> {
        /**
         * getVersionInfo and getAbout match AboutContract's signatures, isToastTip included on
         * both sides, but belong to separate abstract classes, so each contract's implementation
         * provides its own.
         */
        public abstract void getVersionInfo(final Context context, HashMap<String, Object> params, boolean isToastTip);
        public abstract void getAbout(final Context context, HashMap<String, Object> params);
        public abstract void getSfscwz(final Context context, HashMap<String, Object> params);
    }

    interface View extends BaseView {
        void getVersionInfo(BaseResponse<updateBean> result, boolean isToastTip);
        void getAbout(BaseResponse<configBean> result);
        void getSfscwz(BaseResponse<SfscBean> result);
    }
}

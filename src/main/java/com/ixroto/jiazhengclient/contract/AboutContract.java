/*
 * Pairs a Presenter, whose abstract request methods take a Context and a parameter map, with a
 * View whose same-named callbacks receive the typed BaseResponse results.
 */
package com.ixroto.jiazhengclient.contract;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.BaseView;
import com.ixroto.jiazhengclient.bean.configBean;
import com.ixroto.jiazhengclient.utils.update.updateBean;

import java.util.HashMap;

public interface AboutContract {

    abstract class Presenter extends BasePresenter<View> {
        /**
         * isToastTip is also a parameter of View.getVersionInfo, so an implementation can carry it
         * through to the callback along with the updateBean result.
         */
        public abstract void getVersionInfo(final Context context, HashMap<String, Object> params, boolean isToastTip);
        public abstract void getAbout(final Context context, HashMap<String, Object> params);
    }

    interface View extends BaseView {
        void getVersionInfo(BaseResponse<updateBean> result, boolean isToastTip);
        void getAbout(BaseResponse<configBean> result);
    }
}

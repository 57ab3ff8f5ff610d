/*
 * Declares two presenter requests, each taking a Context and a parameter map and each matched by
 * name to a view callback. The list fetch is answered with a BaseResponse<PingjiaListBean>, and
 * saveDdpj is answered with a BaseResponse<Object>.
 */
package com.ixroto.jiazhengclient.contract;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.BaseView;
import com.ixroto.jiazhengclient.bean.PingjiaListBean;

import java.util.HashMap;

public interface PingjiaContract {
    abstract class Presenter extends BasePresenter<View> {

        public abstract void getPjDictList(Context context, HashMap<String, Object> map);

        public abstract void saveDdpj(Context context, HashMap<String, Object> map);

    }

    interface View extends BaseView {
        void getPjDictList(BaseResponse<PingjiaListBean> data);

        void saveDdpj(BaseResponse<Object> data);

    }
}

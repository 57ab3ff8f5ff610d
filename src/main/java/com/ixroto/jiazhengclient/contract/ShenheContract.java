/*
 * Declares a fetch answered with a BaseResponse<SelectedListBean> and deleteFuwu answered with a
 * BaseResponse<Object>. Each is named the same on the presenter and the view, and both presenter
 * calls take a Context and a parameter map.
 */
package com.ixroto.jiazhengclient.contract;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.BaseView;
import com.ixroto.jiazhengclient.bean.SelectedListBean;

import java.util.HashMap;

public interface ShenheContract {
    abstract class Presenter extends BasePresenter<View> {

        public abstract void getMyFuwuInfo(Context context, HashMap<String, Object> map);
        public abstract void deleteFuwu(Context context, HashMap<String, Object> map);

    }

    interface View extends BaseView {
        void getMyFuwuInfo(BaseResponse<SelectedListBean> data);
        void deleteFuwu(BaseResponse<Object> data);
    }
}

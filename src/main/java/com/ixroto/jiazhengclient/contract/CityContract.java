/*
 * Pairs two Presenter requests taking a Context and parameter map with same-named View callbacks;
 * getCityList returns a CityListBean, while updateUserSjqx returns only an untyped Object body.
 */
package com.ixroto.jiazhengclient.contract;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.BaseView;
import com.ixroto.jiazhengclient.bean.CityListBean;

import java.util.HashMap;

public interface CityContract {

    abstract class Presenter extends BasePresenter<View> {

        public abstract void getCityList(final Context context, HashMap<String, Object> params);
        /**
         * Its result carries no typed data, so a View learns only what the BaseResponse wrapper
         * itself holds.
         */
        public abstract void updateUserSjqx(final Context context, HashMap<String, Object> params);
    }

    interface View extends BaseView {
        void getCityList(BaseResponse<CityListBean> result);
        void updateUserSjqx(BaseResponse<Object> result);
    }
}

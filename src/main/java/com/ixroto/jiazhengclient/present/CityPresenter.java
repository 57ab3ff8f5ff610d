/*
 * Serves a city view with two remote calls: loading a city list as a CityListBean and sending an
 * updateUserSjqx request built entirely from the caller's map. Each call is skipped unless
 * isViewAttached() is true. It composes the stream with RxHelper.observableIO2Main and subscribes
 * a MyObserver that hands the whole BaseResponse to the view method of the same name, or only the
 * failure message to onError.
 */
package com.ixroto.jiazhengclient.present;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.MyObserver;
import com.ixroto.jiazhengclient.bean.CityListBean;
import com.ixroto.jiazhengclient.contract.CityContract;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.ixroto.jiazhengclient.http.RxHelper;

import java.util.HashMap;

public class CityPresenter extends CityContract.Presenter {

    @Override
    public void getCityList(Context context, HashMap<String, Object> params) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl().getCityList(params)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<CityListBean>(context) {
                        @Override
                        public void onSuccess(BaseResponse<CityListBean> t) {
                            getView().getCityList(t);
                        }

                        @Override
                        public void onFailure(Throwable throwable, String msg) {
                            getView().onError(msg);
                        }
                    });
        }
    }

    @Override
    public void updateUserSjqx(Context context, HashMap<String, Object> params) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl().updateUserSjqx(params)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<Object>(context) {
                        @Override
                        public void onSuccess(BaseResponse<Object> t) {
                            getView().updateUserSjqx(t);
                        }

                        @Override
                        public void onFailure(Throwable throwable, String msg) {
                            getView().onError(msg);
                        }
                    });
        }
    }
}

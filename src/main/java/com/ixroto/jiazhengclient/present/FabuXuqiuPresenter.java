/*
 * Serves the requirement-publishing view with four independent requests: a lookup returning
 * PriceBean, a lookup returning ServerTypeBean, order submission and an oss call. Each method
 * checks that a view is attached and sends the caller's map to its own endpoint. It applies
 * RxHelper's transformer for the context and forwards the whole BaseResponse to the view method of
 * the same name. All four share one failure path, onError with the message only. No state is kept
 * between calls.
 */
package com.ixroto.jiazhengclient.present;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.MyObserver;
import com.ixroto.jiazhengclient.bean.PriceBean;
import com.ixroto.jiazhengclient.bean.ServerTypeBean;
import com.ixroto.jiazhengclient.bean.SubmitOrderBean;
import com.ixroto.jiazhengclient.contract.FabuXuqiuContract;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.ixroto.jiazhengclient.http.RxHelper;

import java.util.HashMap;

public class FabuXuqiuPresenter extends FabuXuqiuContract.Presenter {

    /**
     * The map is passed as is, so the caller must put every parameter the endpoint needs into it;
     * nothing here adds or checks keys.
     */
    @Override
    public void getYgjgByCode(Context context, HashMap<String, Object> map) {
        // A detached view means no request and no callback at all, not even onError.
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl()
                    .getYgjgByCode(map)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<PriceBean>(context) {
                        @Override
                        public void onSuccess(BaseResponse<PriceBean> response) {
                            getView().getYgjgByCode(response);
                        }

                        @Override
                        public void onFailure(Throwable e, String msg) {
                            getView().onError(msg);
                        }
                    });
        }
    }

    /**
     * The reply is parsed as ServerTypeBean and given unchanged to the view's getXqnrByCode.
     */
    @Override
    public void getXqnrByCode(Context context, HashMap<String, Object> map) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl()
                    .getXqnrByCode(map)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<ServerTypeBean>(context) {
                        @Override
                        public void onSuccess(BaseResponse<ServerTypeBean> response) {
                            getView().getXqnrByCode(response);
                        }

                        @Override
                        public void onFailure(Throwable e, String msg) {
                            getView().onError(msg);
                        }
                    });
        }
    }

    /**
     * The presenter neither validates nor changes the order data in map before it is sent.
     * Whatever the server returns as SubmitOrderBean goes straight to the view.
     */
    @Override
    public void submitOrder(Context context, HashMap<String, Object> map) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl()
                    .submitOrder(map)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<SubmitOrderBean>(context) {
                        @Override
                        public void onSuccess(BaseResponse<SubmitOrderBean> response) {
                            getView().submitOrder(response);
                        }

                        @Override
                        public void onFailure(Throwable e, String msg) {
                            // Because all four requests end in this same onError, a failure
                            // message alone does not show which request failed.
                            getView().onError(msg);
                        }
                    });
        }
    }

    /**
     * The reply payload is typed only as Object, so the view must inspect or cast it itself.
     */
    @Override
    public void oss(Context context, HashMap<String, Object> map) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl()
                    .oss(map)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<Object>(context) {
                        @Override
                        public void onSuccess(BaseResponse<Object> response) {
                            getView().oss(response);
                        }

                        @Override
                        public void onFailure(Throwable e, String msg) {
                            getView().onError(msg);
                        }
                    });
        }
    }
}

/*
 * Backs a view with the same four kinds of request as FabuXuqiuPresenter, but its content lookup
 * goes to the getFuwuyuanByCode endpoint and returns FuwuyuanBean. Every method runs only while a
 * view is attached and sends the caller's map unchanged. It applies RxHelper's transformer for the
 * context and hands the reply to the matching view callback; failures go to onError with only the
 * message. The lookup returning PriceBean subscribes with BaseObserver instead of MyObserver.
 */
package com.ixroto.jiazhengclient.present;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BaseObserver;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.MyObserver;
import com.ixroto.jiazhengclient.bean.FuwuyuanBean;
import com.ixroto.jiazhengclient.bean.PriceBean;
import com.ixroto.jiazhengclient.bean.SubmitOrderBean;
import com.ixroto.jiazhengclient.contract.FuwuyuanContract;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.ixroto.jiazhengclient.http.RxHelper;

import java.util.HashMap;

public class FuwuyuanPresenter extends FuwuyuanContract.Presenter {

    /**
     * This request subscribes with BaseObserver, which is built without the Context that every
     * other subscriber in this class receives. So whatever MyObserver does with that Context does
     * not happen for this call, even though context is still passed to the transformer.
     */
    @Override
    public void getYgjgByCode(Context context, HashMap<String, Object> map) {
        // The attachment check happens once, here; with no view attached nothing is sent.
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl()
                    .getYgjgByCode(map)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new BaseObserver<PriceBean>() {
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
     * The method keeps the contract's name getXqnrByCode, but the request goes to
     * getFuwuyuanByCode. The FuwuyuanBean reply is delivered to the view's getXqnrByCode.
     */
    @Override
    public void getXqnrByCode(Context context, HashMap<String, Object> map) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl()
                    .getFuwuyuanByCode(map)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<FuwuyuanBean>(context) {
                        @Override
                        public void onSuccess(BaseResponse<FuwuyuanBean> response) {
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
     * The order data in map is sent unchanged, and the SubmitOrderBean reply is passed through
     * without inspection.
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
                            // Every request here shares this onError path, passing only the
                            // message string and dropping the Throwable.
                            getView().onError(msg);
                        }
                    });
        }
    }

    /**
     * The reply is left untyped as Object, so any reading of its contents falls to the view.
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

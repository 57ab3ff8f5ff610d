/*
 * Performs four server operations on a card: saving a new one, updating one, loading one card's
 * details and deleting one. Every method skips the request unless isViewAttached() is true and
 * passes the caller's map straight to the RetrofitUtils API. It then composes with
 * RxHelper.observableIO2Main and subscribes a MyObserver that forwards the full BaseResponse to
 * the view method of the same name, or only the message to onError. Save, update and delete
 * observe Object because they decode no typed payload. The methods share no state, so the
 * presenter imposes no call order.
 */
package com.ixroto.jiazhengclient.present;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.MyObserver;
import com.ixroto.jiazhengclient.bean.BankDetailBean;
import com.ixroto.jiazhengclient.contract.AddBankContract;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.ixroto.jiazhengclient.http.RxHelper;

import java.util.HashMap;

public class AddBankPresenter extends AddBankContract.Presenter {

    @Override
    public void saveCard(Context context, HashMap<String, Object> params) {
        // The attachment check runs once, before the request; the params map is not read or
        // changed here, so the keys the caller set are what the endpoint receives.
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl().saveCard(params)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<Object>(context) {
                        @Override
                        public void onSuccess(BaseResponse<Object> t) {
                            getView().saveCard(t);
                        }

                        @Override
                        public void onFailure(Throwable throwable, String msg) {
                            getView().onError(msg);
                        }
                    });
        }
    }

    @Override
    public void updateCard(Context context, HashMap<String, Object> params) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl().updateCard(params)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<Object>(context) {
                        @Override
                        public void onSuccess(BaseResponse<Object> t) {
                            getView().updateCard(t);
                        }

                        @Override
                        public void onFailure(Throwable throwable, String msg) {
                            getView().onError(msg);
                        }
                    });
        }
    }

    @Override
    public void getCardById(Context context, HashMap<String, Object> params) {
        if (isViewAttached()) {
            // Only this lookup decodes a typed payload, a BankDetailBean, which reaches the view
            // inside the BaseResponse.
            RetrofitUtils.getApiUrl().getCardById(params)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<BankDetailBean>(context) {
                        @Override
                        public void onSuccess(BaseResponse<BankDetailBean> t) {
                            getView().getCardById(t);
                        }

                        @Override
                        public void onFailure(Throwable throwable, String msg) {
                            getView().onError(msg);
                        }
                    });
        }
    }

    @Override
    public void delcardById(Context context, HashMap<String, Object> params) {
        if (isViewAttached()) {
            // This is the same delcardById endpoint BankManagerPresenter uses; here the outcome
            // goes to this view's own delcardById callback.
            RetrofitUtils.getApiUrl().delcardById(params)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<Object>(context) {
                        @Override
                        public void onSuccess(BaseResponse<Object> t) {
                            getView().delcardById(t);
                        }

                        @Override
                        public void onFailure(Throwable throwable, String msg) {
                            getView().onError(msg);
                        }
                    });
        }
    }
}

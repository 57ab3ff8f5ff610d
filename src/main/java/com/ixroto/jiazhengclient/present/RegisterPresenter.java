/*
 * Connects the register screen's view to the remote API. Each method takes the API object from
 * RetrofitUtils.getApiUrl(), builds one call from it and passes that call through
 * RxHelper.observableIO2Main(context). It then subscribes a MyObserver. On success the observer
 * forwards the whole BaseResponse to the view method of the same name; on failure it sends only
 * the error message to onError. Every method first checks isViewAttached(), so a call made while
 * no view is attached sends nothing and produces no callback. The presenter keeps no fields, so
 * each request is independent and its result arrives later through the view.
 */
package com.ixroto.jiazhengclient.present;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.MyObserver;
import com.ixroto.jiazhengclient.bean.YanzhengmaBean;
import com.ixroto.jiazhengclient.bean.loginBean;
import com.ixroto.jiazhengclient.contract.RegisterContract;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.ixroto.jiazhengclient.http.RxHelper;

import java.util.HashMap;

public class RegisterPresenter extends RegisterContract.Presenter {


    /**
     * Requests a verification message for the given phone number. The phone string is passed
     * directly as the API argument instead of being put in a map like the other requests here.
     */
    @Override
    public void sendMessage(Context context, String phone) {
        // The attachment check runs only when the request starts. When the response arrives later,
        // the callbacks call getView() again without checking a second time.
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl()
                    .sendMessage(phone)
                    .compose(RxHelper.observableIO2Main(context))

                    .subscribe(new MyObserver<YanzhengmaBean>(context) {
                        @Override
                        public void onSuccess(BaseResponse<YanzhengmaBean> response) {
                            getView().sendMessage(response);
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            // The Throwable e is not forwarded; the view receives only the
                            // errorMsg string that MyObserver supplies.
                            getView().onError(errorMsg);
                        }
                    });
        }
    }

    /**
     * Sends the caller's map unchanged as the registration request. The payload type is Object, so
     * the view gets the BaseResponse wrapper with an untyped payload.
     */
    @Override
    public void register(Context context, HashMap<String, Object> map) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl()
                    .register(map)
                    .compose(RxHelper.observableIO2Main(context))

                    .subscribe(new MyObserver<Object>(context) {
                        @Override
                        public void onSuccess(BaseResponse<Object> response) {
                            getView().register(response);
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            getView().onError(errorMsg);
                        }
                    });
        }
    }

    @Override
    public void forgetPassword(Context context, HashMap<String, Object> map) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl()
                    .forgetPassword(map)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<Object>(context) {
                        @Override
                        public void onSuccess(BaseResponse<Object> response) {
                            getView().forgetPassword(response);
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            getView().onError(errorMsg);
                        }
                    });
        }
    }

    /**
     * Follows the same flow as register, but the success payload is typed as loginBean before it
     * is handed to getView().getLoginToken.
     */
    @Override
    public void getLoginToken(Context context, HashMap<String, Object> map) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl()
                    .getLoginToken(map)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<loginBean>(context) {
                        @Override
                        public void onSuccess(BaseResponse<loginBean> response) {
                            getView().getLoginToken(response);
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            getView().onError(errorMsg);
                        }
                    });
        }
    }

    /**
     * jpushid is not sent to the server; only map is. The anonymous observer captures jpushid and
     * hands it to the view together with the response, but only on success.
     */
    @Override
    public void updateUserApptype(Context context, HashMap<String, Object> map, String jpushid) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl()
                    .updateUserApptype(map)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<Object>(context) {
                        @Override
                        public void onSuccess(BaseResponse<Object> response) {
                            getView().updateUserApptype(response,jpushid);
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            getView().onError(errorMsg);
                        }
                    });
        }
    }
}

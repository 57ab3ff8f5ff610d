/*
 * Serves an order-detail view through five independent requests: the order detail from
 * getFwDdxqById_lincu as NewLincuOrderDetailServerBean, the updaterQxType and updaterDingdanStatus
 * updates, a user list, and a phone lookup through callPhone. Each method checks isViewAttached()
 * before building a Retrofit call and applies RxHelper.observableIO2Main(context). It then
 * forwards the full BaseResponse to the view method of the same name, or the error text to
 * onError. No state is shared between the calls, so they can be made in any order. The presenter
 * never reloads the detail after an update; the caller must request it again.
 */
package com.ixroto.jiazhengclient.present;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.MyObserver;
import com.ixroto.jiazhengclient.bean.NewLincuOrderDetailServerBean;
import com.ixroto.jiazhengclient.bean.UserListBean;
import com.ixroto.jiazhengclient.bean.phoneBean;
import com.ixroto.jiazhengclient.contract.ServerShishiLincuOrderDetailContract;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.ixroto.jiazhengclient.http.RxHelper;

import java.util.HashMap;

public class ServerShishiLincuOrderDetailPresenter extends ServerShishiLincuOrderDetailContract.Presenter {
    /**
     * The detail is read through getFwDdxqById_lincu. ServerShishiOrderDetailPresenter uses
     * getFwDdxqById with a different bean, so the two presenters read different endpoints and bean
     * types.
     */
    @Override
    public void getOrderDetail(Context context, HashMap<String, Object> map) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl()
                    .getFwDdxqById_lincu(map)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<NewLincuOrderDetailServerBean>(context) {
                        @Override
                        public void onSuccess(BaseResponse<NewLincuOrderDetailServerBean> response) {
                            getView().getOrderDetail(response);
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            getView().onError(errorMsg);
                        }
                    });
        }
    }

    /**
     * The map is sent exactly as the caller built it. Because the payload is typed Object, the
     * view can use only what the BaseResponse wrapper itself carries.
     */
    @Override
    public void updaterQxType(Context context, HashMap<String, Object> map) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl()
                    .updaterQxType(map)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<Object>(context) {
                        @Override
                        public void onSuccess(BaseResponse<Object> response) {
                            getView().updaterQxType(response);
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            getView().onError(errorMsg);
                        }
                    });
        }
    }

    /**
     * Follows the same pattern as updaterQxType, but calls updaterDingdanStatus. A successful
     * reply does not refresh the order detail.
     */
    @Override
    public void updaterDingdanStatus(Context context, HashMap<String, Object> map) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl()
                    .updaterDingdanStatus(map)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<Object>(context) {
                        @Override
                        public void onSuccess(BaseResponse<Object> response) {
                            getView().updaterDingdanStatus(response);
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            getView().onError(errorMsg);
                        }
                    });
        }
    }

    /**
     * Fetches a UserListBean with the caller's map. If no view is attached when this is called, no
     * request is made and the view never hears back.
     */
    @Override
    public void getUserList(Context context, HashMap<String, Object> map) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl()
                    .getUserList(map)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<UserListBean>(context) {
                        @Override
                        public void onSuccess(BaseResponse<UserListBean> response) {
                            getView().getUserList(response);
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            getView().onError(errorMsg);
                        }
                    });
        }
    }

    /**
     * The view-facing name is getVirtualPhone, but the API method invoked is callPhone; the reply
     * is parsed as phoneBean.
     */
    @Override
    public void getVirtualPhone(Context context, HashMap<String, Object> map) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl()
                    .callPhone(map)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<phoneBean>(context) {
                        @Override
                        public void onSuccess(BaseResponse<phoneBean> response) {
                            getView().getVirtualPhone(response);
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            // Only errorMsg reaches the view. The Throwable e is discarded here,
                            // as in every failure branch of this class.
                            getView().onError(errorMsg);
                        }
                    });
        }
    }
}

/*
 * Drives an order-detail view through six independent requests: the order detail from
 * getFwDdxqById as NewOrderDetailServerBean, the updaterQxType and updaterDingdanStatus updates,
 * getSfscwz returning SfscBean, a user list, and a phone lookup through callPhone. Every method
 * checks isViewAttached() first, then builds a Retrofit call and passes it through
 * RxHelper.observableIO2Main(context). It subscribes a MyObserver that hands the full BaseResponse
 * to the view method of the same name. A failure in any request ends in the single onError
 * callback with only a message, so onError alone does not tell the view which request failed. The
 * class holds no state, so the calls may be made in any order.
 */
package com.ixroto.jiazhengclient.present;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.MyObserver;
import com.ixroto.jiazhengclient.bean.NewOrderDetailServerBean;
import com.ixroto.jiazhengclient.bean.SfscBean;
import com.ixroto.jiazhengclient.bean.UserListBean;
import com.ixroto.jiazhengclient.bean.phoneBean;
import com.ixroto.jiazhengclient.contract.ServerShishiOrderDetailContract;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.ixroto.jiazhengclient.http.RxHelper;

import java.util.HashMap;

public class ServerShishiOrderDetailPresenter extends ServerShishiOrderDetailContract.Presenter {
    /**
     * Unlike ServerShishiLincuOrderDetailPresenter, this reads getFwDdxqById and parses the reply
     * as NewOrderDetailServerBean.
     */
    @Override
    public void getOrderDetail(Context context, HashMap<String, Object> map) {
        // When no view is attached, the method returns without sending anything, so the caller
        // gets neither a success nor an error callback.
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl()
                    .getFwDdxqById(map)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<NewOrderDetailServerBean>(context) {
                        @Override
                        public void onSuccess(BaseResponse<NewOrderDetailServerBean> response) {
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
     * The map goes to the server unchanged. With an Object payload, the view learns only what the
     * BaseResponse wrapper itself carries.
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
     * No detail reload follows a successful status update; the view receives only this update's
     * response.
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
     * Fetches an SfscBean from getSfscwz using the caller's map. Of the two order-detail
     * presenters, only this one offers this request.
     */
    @Override
    public void getSfscwz(Context context, HashMap<String, Object> map) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl()
                    .getSfscwz(map)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<SfscBean>(context) {
                        @Override
                        public void onSuccess(BaseResponse<SfscBean> response) {
                            getView().getSfscwz(response);
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            getView().onError(errorMsg);
                        }
                    });
        }
    }

    /**
     * Matches the getUserList of ServerShishiLincuOrderDetailPresenter: same API method, same bean
     * and same view callback.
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
     * Calls the callPhone API method and passes the phoneBean response to getVirtualPhone on the
     * view.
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
                            getView().onError(errorMsg);
                        }
                    });
        }
    }
}

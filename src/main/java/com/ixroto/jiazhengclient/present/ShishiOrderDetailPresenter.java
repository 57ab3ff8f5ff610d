/*
 * Backs an order detail view with six independent requests: two list loads that both yield
 * ShishiOrderListBean, one SfscBean lookup, and three writes typed as Object. Every method sends
 * the params map untouched and reports through the view method of the same name. All failures
 * share a single onError, so from that callback alone the view cannot tell which request failed.
 * The class keeps no state and nothing orders one request after another, so any sequence, such as
 * a status update followed by a reload, must be driven by the view.
 */
package com.ixroto.jiazhengclient.present;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.MyObserver;
import com.ixroto.jiazhengclient.bean.SfscBean;
import com.ixroto.jiazhengclient.bean.ShishiOrderListBean;
import com.ixroto.jiazhengclient.contract.ShishiOrderDetailContract;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.ixroto.jiazhengclient.http.RxHelper;

import java.util.HashMap;

public class ShishiOrderDetailPresenter extends ShishiOrderDetailContract.Presenter {
    @Override
    public void getOrderList(Context context, HashMap<String, Object> params) {
        // No request is built unless isViewAttached() returns true, and in that case the view
        // hears nothing back.
        if (isViewAttached()) {
            // getOrderList and getAlreadyOrderList share a bean type but use different endpoints,
            // so the view tells their results apart only by which callback fires.
            RetrofitUtils.getApiUrl().getSsDingdanList(params).compose(RxHelper.observableIO2Main(context)).subscribe(new MyObserver<ShishiOrderListBean>(context) {
                @Override
                public void onSuccess(BaseResponse<ShishiOrderListBean> baseResponse) {
                    getView().getOrderList(baseResponse);
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    // Only errorMsg is forwarded; the Throwable e is discarded, as in every
                    // onFailure of this class.
                    getView().onError(errorMsg);
                }
            });
        }
    }

    @Override
    public void getAlreadyOrderList(Context context, HashMap<String, Object> params) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl().getYjDingdanList(params).compose(RxHelper.observableIO2Main(context)).subscribe(new MyObserver<ShishiOrderListBean>(context) {
                @Override
                public void onSuccess(BaseResponse<ShishiOrderListBean> baseResponse) {
                    getView().getAlreadyOrderList(baseResponse);
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    getView().onError(errorMsg);
                }
            });
        }
    }

    @Override
    public void updaterDingdanStatus(Context context, HashMap<String, Object> params) {
        if (isViewAttached()) {
            // Whatever keys the status update needs must already be in params; the method adds
            // none and sends an empty map as it is.
            RetrofitUtils.getApiUrl().updaterDingdanStatus(params).compose(RxHelper.observableIO2Main(context)).subscribe(new MyObserver<Object>(context) {
                @Override
                public void onSuccess(BaseResponse<Object> baseResponse) {
                    getView().updaterDingdanStatus(baseResponse);
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    getView().onError(errorMsg);
                }
            });
        }
    }

    @Override
    public void saveDingdanServer(Context context, HashMap<String, Object> params) {
        if (isViewAttached()) {
            // The same saveDingdanServer endpoint is also called by ShishiOrderPresenter, which
            // reports to its own contract's view instead.
            RetrofitUtils.getApiUrl().saveDingdanServer(params).compose(RxHelper.observableIO2Main(context)).subscribe(new MyObserver<Object>(context) {
                @Override
                public void onSuccess(BaseResponse<Object> baseResponse) {
                    getView().saveDingdanServer(baseResponse);
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    getView().onError(errorMsg);
                }
            });
        }
    }

    @Override
    public void getSfscwz(Context context, HashMap<String, Object> params) {
        if (isViewAttached()) {
            // The SfscBean result is passed on without inspection; any check of its content
            // happens in the view.
            RetrofitUtils.getApiUrl().getSfscwz(params).compose(RxHelper.observableIO2Main(context)).subscribe(new MyObserver<SfscBean>(context) {
                @Override
                public void onSuccess(BaseResponse<SfscBean> baseResponse) {
                    getView().getSfscwz(baseResponse);
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    getView().onError(errorMsg);
                }
            });
        }
    }

    @Override
    public void updaterQxType(Context context, HashMap<String, Object> params) {
        if (isViewAttached()) {
            // Like the other writes here, the response is typed Object, so the view receives only
            // the BaseResponse wrapper.
            RetrofitUtils.getApiUrl().updaterQxType(params).compose(RxHelper.observableIO2Main(context)).subscribe(new MyObserver<Object>(context) {
                @Override
                public void onSuccess(BaseResponse<Object> baseResponse) {
                    getView().updaterQxType(baseResponse);
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    getView().onError(errorMsg);
                }
            });
        }
    }


}

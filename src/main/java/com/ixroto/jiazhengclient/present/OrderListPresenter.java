/*
 * Drives the order list screen. It fetches the list, sends the two order update calls and hands
 * each BaseResponse to the view, or the failure message to onError. Each request runs only while a
 * view is attached, goes through RxHelper.observableIO2Main(mContext) and is subscribed with a
 * MyObserver built from the same context. The caller's map goes to the endpoint as it stands.
 */
package com.ixroto.jiazhengclient.present;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.MyObserver;
import com.ixroto.jiazhengclient.bean.ShishiOrderListBean;
import com.ixroto.jiazhengclient.contract.OrderListContract;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.ixroto.jiazhengclient.http.RxHelper;

import java.util.HashMap;

public class OrderListPresenter extends OrderListContract.Presenter {
    /**
     * Calls getDingdanList and delivers a ShishiOrderListBean response. The map carries whatever
     * query keys that endpoint expects, passed through unchanged.
     */
    @Override
    public void getOrderList(Context mContext, HashMap<String, Object> map) {
        // With no attached view, the call is skipped and no callback fires.
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl().getDingdanList(map)
                    .compose(RxHelper.observableIO2Main(mContext))
                    .subscribe(new MyObserver<ShishiOrderListBean>(mContext) {
                        @Override
                        public void onSuccess(BaseResponse<ShishiOrderListBean> baseResponse) {
                            getView().getOrderList(baseResponse);
                        }

                        @Override
                        public void onFailure(Throwable e, String msg) {
                            getView().onError(msg);
                        }
                    });
        }
    }

    /**
     * Shares the updaterQxType endpoint and Object reply with the detail and payment presenters.
     * The view receives only the wrapper, so a refresh after success is up to the view.
     */
    @Override
    public void updaterQxType(Context mContext, HashMap<String, Object> params) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl().updaterQxType(params)
                    .compose(RxHelper.observableIO2Main(mContext))
                    .subscribe(new MyObserver<Object>(mContext) {
                        @Override
                        public void onSuccess(BaseResponse<Object> baseResponse) {
                            getView().updaterQxType(baseResponse);
                        }

                        @Override
                        public void onFailure(Throwable e, String msg) {
                            getView().onError(msg);
                        }
                    });
        }
    }

    /**
     * Calls the plain updaterDingdanStatus endpoint, not the CTDJ variant, and the reply is typed
     * as Object.
     */
    @Override
    public void updaterDingdanStatus(Context mContext, HashMap<String, Object> params) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl().updaterDingdanStatus(params)
                    .compose(RxHelper.observableIO2Main(mContext))
                    .subscribe(new MyObserver<Object>(mContext) {
                        @Override
                        public void onSuccess(BaseResponse<Object> baseResponse) {
                            getView().updaterDingdanStatus(baseResponse);
                        }

                        @Override
                        public void onFailure(Throwable e, String msg) {
                            getView().onError(msg);
                        }
                    });
        }
    }
}

/*
 * Backs the payment screen. It loads the order, fetches the price data, submits the payment, reads
 * the service staff list and sends the order update calls. Every method checks isViewAttached(),
 * sends the caller's map through RxHelper.observableIO2Main(mContext) and forwards the whole
 * BaseResponse to the view method of the same name, or the message alone to onError. The presenter
 * has no fields, so any order between these calls, such as loading the price before saving the
 * payment, is kept by the view.
 */
package com.ixroto.jiazhengclient.present;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BaseObserver;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.MyObserver;
import com.ixroto.jiazhengclient.bean.NewOrderDetailBean;
import com.ixroto.jiazhengclient.bean.RrderInfoBean;
import com.ixroto.jiazhengclient.bean.SelectPeopleBean;
import com.ixroto.jiazhengclient.bean.YouhuiquanListBean;
import com.ixroto.jiazhengclient.contract.PayDetailContract;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.ixroto.jiazhengclient.http.RxHelper;

import java.util.HashMap;

public class PayDetailPresenter extends PayDetailContract.Presenter {
    @Override
    public void getOrderDetail(Context mContext, HashMap<String, Object> map) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl().getDdxqById(map)
                    .compose(RxHelper.observableIO2Main(mContext))
                    .subscribe(new MyObserver<NewOrderDetailBean>(mContext) {
                        @Override
                        public void onSuccess(BaseResponse<NewOrderDetailBean> baseResponse) {
                            getView().getOrderDetail(baseResponse);
                        }

                        @Override
                        public void onFailure(Throwable e, String msg) {
                            getView().onError(msg);
                        }
                    });
        }
    }

    /**
     * The view callback is getRealPrice but the endpoint is getDddk, and the reply is a
     * YouhuiquanListBean. The same type comes back from OrderDetailChangtuDaijiaPresenter.getDddk
     * through getCTDJDddk.
     */
    @Override
    public void getRealPrice(Context mContext, HashMap<String, Object> map) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl().getDddk(map)
                    .compose(RxHelper.observableIO2Main(mContext))
                    .subscribe(new MyObserver<YouhuiquanListBean>(mContext) {
                        @Override
                        public void onSuccess(BaseResponse<YouhuiquanListBean> baseResponse) {
                            getView().getRealPrice(baseResponse);
                        }

                        @Override
                        public void onFailure(Throwable e, String msg) {
                            getView().onError(msg);
                        }
                    });
        }
    }

    /**
     * Submits the payment through saveDdzf. The reply is an RrderInfoBean, the type
     * updaterDingdanStatusCTDJ also returns.
     */
    @Override
    public void saveDdzf(Context mContext, HashMap<String, Object> map) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl().saveDdzf(map)
                    .compose(RxHelper.observableIO2Main(mContext))
                    .subscribe(new MyObserver<RrderInfoBean>(mContext) {
                        @Override
                        public void onSuccess(BaseResponse<RrderInfoBean> baseResponse) {
                            getView().saveDdzf(baseResponse);
                        }

                        @Override
                        public void onFailure(Throwable e, String msg) {
                            getView().onError(msg);
                        }
                    });
        }
    }

    /**
     * The reply is typed as Object; only the response wrapper reaches the view.
     */
    @Override
    public void updaterQxType(Context mContext, HashMap<String, Object> map) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl().updaterQxType(map)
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
     * Fetches staff through getDingdanServerList as a SelectPeopleBean. It uses a BaseObserver
     * built without the context, unlike the other methods in this class, which use MyObserver.
     */
    @Override
    public void getServicePeopleList(Context mContext, HashMap<String, Object> map) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl().getDingdanServerList(map)
                    .compose(RxHelper.observableIO2Main(mContext))
                    .subscribe(new BaseObserver<SelectPeopleBean>() {
                        @Override
                        public void onSuccess(BaseResponse<SelectPeopleBean> baseResponse) {
                            getView().getServicePeopleList(baseResponse);
                        }

                        @Override
                        public void onFailure(Throwable e, String msg) {
                            getView().onError(msg);
                        }
                    });
        }
    }

    /**
     * Uses the plain updaterDingdanStatus endpoint with an Object reply, like OrderDetailPresenter
     * and OrderListPresenter.
     */
    @Override
    public void updaterDingdanStatus(Context mContext, HashMap<String, Object> map) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl().updaterDingdanStatus(map)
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

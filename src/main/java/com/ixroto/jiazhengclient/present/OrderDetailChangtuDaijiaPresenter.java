/*
 * Forwards the order-detail screen's requests to the API from RetrofitUtils.getApiUrl() and passes
 * each reply back to the attached view. Each method follows the same path. It checks
 * isViewAttached(), builds the call from the caller's map and applies
 * RxHelper.observableIO2Main(mContext). It then subscribes an observer whose onSuccess hands the
 * whole BaseResponse to the view method of the same name, and whose onFailure hands only the
 * message to getView().onError. The presenter holds no fields; the view and the attach check come
 * from the contract's Presenter base. The map is passed through unchanged, so its keys must match
 * what each endpoint expects.
 */
package com.ixroto.jiazhengclient.present;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BaseObserver;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.MyObserver;
import com.ixroto.jiazhengclient.bean.GetJingWeiDuBean;
import com.ixroto.jiazhengclient.bean.NewOrderDetailBean;
import com.ixroto.jiazhengclient.bean.RrderInfoBean;
import com.ixroto.jiazhengclient.bean.UserListBean;
import com.ixroto.jiazhengclient.bean.YouhuiquanListBean;
import com.ixroto.jiazhengclient.bean.phoneBean;
import com.ixroto.jiazhengclient.contract.OrderDetailChangtuDaijiaContract;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.ixroto.jiazhengclient.http.RxHelper;

import java.util.HashMap;

public class OrderDetailChangtuDaijiaPresenter extends OrderDetailChangtuDaijiaContract.Presenter {
    /**
     * Loads the order through getDdxqById as a NewOrderDetailBean. OrderDetailPresenter and
     * PayDetailPresenter call the same endpoint with the same type, so a change to its parameters
     * affects all three screens.
     */
    @Override
    public void getOrderDetail(Context mContext, HashMap<String, Object> map) {
        // When no view is attached, the request is never built. Neither callback runs, so the
        // caller gets no error either.
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl().getDdxqById(map)
                    .compose(RxHelper.observableIO2Main(mContext))
                    .subscribe(new MyObserver<NewOrderDetailBean>(mContext) {
                        @Override
                        public void onSuccess(BaseResponse<NewOrderDetailBean> baseResponse) {
                            // The whole response, not just its data, goes to the view, so checking
                            // its status and reading its payload is left to the view.
                            getView().getOrderDetail(baseResponse);
                        }

                        @Override
                        public void onFailure(Throwable e, String msg) {
                            // Only the message reaches the view; the Throwable is not passed on.
                            getView().onError(msg);
                        }
                    });
        }
    }

    /**
     * The reply body is typed as Object, so the view gets no typed payload from this call.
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
     * OrderDetailPresenter calls updaterDingdanStatus and gets Object. This method instead calls
     * the separate endpoint updaterDingdanStatusCTDJ and expects an RrderInfoBean, the type
     * PayDetailPresenter.saveDdzf also receives.
     */
    @Override
    public void updaterDingdanStatus(Context mContext, HashMap<String, Object> map) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl().updaterDingdanStatusCTDJ(map)
                    .compose(RxHelper.observableIO2Main(mContext))
                    .subscribe(new MyObserver<RrderInfoBean>(mContext) {
                        @Override
                        public void onSuccess(BaseResponse<RrderInfoBean> baseResponse) {

                            getView().updaterDingdanStatus(baseResponse);
                        }

                        @Override
                        public void onFailure(Throwable e, String msg) {
                            getView().onError(msg);
                        }
                    });
        }
    }

    /**
     * Unlike the other methods here, this one subscribes a BaseObserver built without the context,
     * so nothing MyObserver does with mContext applies to this call. mContext still reaches the
     * RxHelper transformer.
     */
    @Override
    public void getJwd(Context mContext, HashMap<String, Object> map) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl().getJwd(map)
                    .compose(RxHelper.observableIO2Main(mContext))
                    .subscribe(new BaseObserver<GetJingWeiDuBean>() {
                        @Override
                        public void onSuccess(BaseResponse<GetJingWeiDuBean> baseResponse) {
                            getView().getJwd(baseResponse);
                        }

                        @Override
                        public void onFailure(Throwable e, String msg) {
                            getView().onError(msg);
                        }
                    });
        }
    }

    @Override
    public void getUserList(Context mContext, HashMap<String, Object> map) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl().getUserList(map)
                    .compose(RxHelper.observableIO2Main(mContext))
                    .subscribe(new MyObserver<UserListBean>(mContext) {
                        @Override
                        public void onSuccess(BaseResponse<UserListBean> baseResponse) {
                            getView().getUserList(baseResponse);
                        }

                        @Override
                        public void onFailure(Throwable e, String msg) {
                            getView().onError(msg);
                        }
                    });
        }
    }

    /**
     * Calls the callPhone endpoint but reports to the view method getVirtualPhone. The names
     * differ, so trace both when following this flow.
     */
    @Override
    public void getVirtualPhone(Context mContext, HashMap<String, Object> map) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl().callPhone(map)
                    .compose(RxHelper.observableIO2Main(mContext))
                    .subscribe(new MyObserver<phoneBean>(mContext) {
                        @Override
                        public void onSuccess(BaseResponse<phoneBean> baseResponse) {
                            getView().getVirtualPhone(baseResponse);
                        }

                        @Override
                        public void onFailure(Throwable e, String msg) {
                            getView().onError(msg);
                        }
                    });
        }
    }

    /**
     * Calls getCTDJDddk rather than the getDddk endpoint that PayDetailPresenter.getRealPrice
     * uses. Both reply with YouhuiquanListBean, so the view reads the same type from either.
     */
    @Override
    public void getDddk(Context mContext, HashMap<String, Object> map) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl().getCTDJDddk(map)
                    .compose(RxHelper.observableIO2Main(mContext))
                    .subscribe(new MyObserver<YouhuiquanListBean>(mContext) {
                        @Override
                        public void onSuccess(BaseResponse<YouhuiquanListBean> baseResponse) {
                            getView().getDddk(baseResponse);
                        }

                        @Override
                        public void onFailure(Throwable e, String msg) {
                            getView().onError(msg);
                        }
                    });
        }
    }

}

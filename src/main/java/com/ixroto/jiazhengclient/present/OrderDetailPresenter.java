/*
 * Relays order-detail requests to the API from RetrofitUtils.getApiUrl() and returns each reply to
 * the attached view. Every method checks isViewAttached(), sends the caller's map as it stands and
 * applies RxHelper.observableIO2Main(mContext) before subscribing. Success hands the whole
 * BaseResponse to the view method of the same name, and failure hands only the message to
 * getView().onError. No state is kept between calls, so requests may overlap and their replies
 * reach the view in whatever order they complete.
 */
package com.ixroto.jiazhengclient.present;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BaseObserver;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.MyObserver;
import com.ixroto.jiazhengclient.bean.GetJingWeiDuBean;
import com.ixroto.jiazhengclient.bean.NewOrderDetailBean;
import com.ixroto.jiazhengclient.bean.UserListBean;
import com.ixroto.jiazhengclient.bean.phoneBean;
import com.ixroto.jiazhengclient.contract.OrderDetailContract;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.ixroto.jiazhengclient.http.RxHelper;

import java.util.HashMap;

public class OrderDetailPresenter extends OrderDetailContract.Presenter {
    /**
     * Uses the same getDdxqById endpoint and NewOrderDetailBean type as the other order-detail and
     * payment presenters.
     */
    @Override
    public void getOrderDetail(Context mContext, HashMap<String, Object> map) {
        // The attach check runs only when the request starts. The callbacks call getView()
        // directly when the reply arrives.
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
     * The reply is typed as Object, so the view gets only the response wrapper to act on.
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
     * Calls the plain updaterDingdanStatus endpoint with an Object reply.
     * OrderDetailChangtuDaijiaPresenter uses updaterDingdanStatusCTDJ and an RrderInfoBean for the
     * same view callback name.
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

    /**
     * Subscribes a BaseObserver created without the context, unlike the MyObserver used by every
     * other method in this class.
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

    /**
     * Passes the UserListBean response through to the view unchanged.
     */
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
     * The endpoint is callPhone while the view callback is getVirtualPhone; the reply is a
     * phoneBean.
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

}

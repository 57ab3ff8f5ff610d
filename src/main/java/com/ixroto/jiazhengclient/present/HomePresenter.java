/*
 * Feeds the home screen with seven independent requests, each a thin pass-through from the
 * caller's parameter map to one API endpoint and from the reply to the view callback of the same
 * name. Every method first checks that a view is attached, then applies RxHelper's transformer for
 * the context and subscribes a MyObserver. Success forwards the whole BaseResponse; failure
 * forwards only the message to onError. The presenter holds no state, so calls can be made in any
 * order, and their replies may arrive in any order.
 */
package com.ixroto.jiazhengclient.present;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.MyObserver;
import com.ixroto.jiazhengclient.bean.DabaotehuiBean;
import com.ixroto.jiazhengclient.bean.HomePicBean;
import com.ixroto.jiazhengclient.bean.LunboListBean;
import com.ixroto.jiazhengclient.bean.MyYouhuiquanListBean;
import com.ixroto.jiazhengclient.bean.YouzhiFuwuBean;
import com.ixroto.jiazhengclient.contract.HomeContract;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.ixroto.jiazhengclient.http.RxHelper;

import java.util.HashMap;

public class HomePresenter extends HomeContract.Presenter {

    /**
     * The reply is parsed as LunboListBean and handed on without inspection.
     */
    @Override
    public void getTplbList(Context context, HashMap<String, Object> map) {
        // With no view attached the request is skipped and the caller is not told; the callbacks
        // later use getView() without checking again.
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl()
                    .getTplbList(map)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<LunboListBean>(context) {
                        @Override
                        public void onSuccess(BaseResponse<LunboListBean> response) {
                            getView().getTplbList(response);
                        }

                        @Override
                        public void onFailure(Throwable e, String msg) {
                            getView().onError(msg);
                        }
                    });
        }
    }

    /**
     * This reply is parsed as YouzhiFuwuBean, the same type getYzfwList uses, although the two
     * call different endpoints. Each reply reaches only its own view callback, which keeps them
     * apart.
     */
    @Override
    public void getFwglList(Context context, HashMap<String, Object> map) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl()
                    .getFwglList(map)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<YouzhiFuwuBean>(context) {
                        @Override
                        public void onSuccess(BaseResponse<YouzhiFuwuBean> response) {
                            getView().getFwglList(response);
                        }

                        @Override
                        public void onFailure(Throwable e, String msg) {
                            getView().onError(msg);
                        }
                    });
        }
    }

    /**
     * Calls getYzfwList, a different endpoint from getFwglList, but uses the same reply type.
     */
    @Override
    public void getYzfwList(Context context, HashMap<String, Object> map) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl()
                    .getYzfwList(map)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<YouzhiFuwuBean>(context) {
                        @Override
                        public void onSuccess(BaseResponse<YouzhiFuwuBean> response) {
                            getView().getYzfwList(response);
                        }

                        @Override
                        public void onFailure(Throwable e, String msg) {
                            getView().onError(msg);
                        }
                    });
        }
    }

    /**
     * The reply is parsed as DabaotehuiBean and forwarded to the view's getDbthList.
     */
    @Override
    public void getDbthList(Context context, HashMap<String, Object> map) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl()
                    .getDbthList(map)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<DabaotehuiBean>(context) {
                        @Override
                        public void onSuccess(BaseResponse<DabaotehuiBean> response) {
                            getView().getDbthList(response);
                        }

                        @Override
                        public void onFailure(Throwable e, String msg) {
                            getView().onError(msg);
                        }
                    });
        }
    }

    /**
     * Shares DabaotehuiBean with getDbthList but calls the getYyzqList endpoint and reports to the
     * view's getYyzqList, so the two lists never mix.
     */
    @Override
    public void getYyzqList(Context context, HashMap<String, Object> map) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl()
                    .getYyzqList(map)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<DabaotehuiBean>(context) {
                        @Override
                        public void onSuccess(BaseResponse<DabaotehuiBean> response) {
                            getView().getYyzqList(response);
                        }

                        @Override
                        public void onFailure(Throwable e, String msg) {
                            getView().onError(msg);
                        }
                    });
        }
    }

    /**
     * Only map is sent to the server. The url and showflag values are captured by the observer and
     * returned unchanged with the MyYouhuiquanListBean reply, so each call's own values come back
     * with its own response.
     */
    @Override
    public void getYhjList(Context context, HashMap<String, Object> map, String url, String showflag) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl()
                    .getYhjList(map)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<MyYouhuiquanListBean>(context) {
                        @Override
                        public void onSuccess(BaseResponse<MyYouhuiquanListBean> response) {
                            getView().getYhjList(response, url, showflag);
                        }

                        @Override
                        public void onFailure(Throwable e, String msg) {
                            // All seven requests report through this same onError, so a failure
                            // message carries no sign of which request failed.
                            getView().onError(msg);
                        }
                    });
        }
    }

    /**
     * The view method is getHomePic, but the endpoint called is getJzPicture; the reply is parsed
     * as HomePicBean.
     */
    @Override
    public void getHomePic(Context context, HashMap<String, Object> map) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl()
                    .getJzPicture(map)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<HomePicBean>(context) {
                        @Override
                        public void onSuccess(BaseResponse<HomePicBean> response) {
                            getView().getHomePic(response);
                        }

                        @Override
                        public void onFailure(Throwable e, String msg) {
                            getView().onError(msg);
                        }
                    });
        }
    }

}

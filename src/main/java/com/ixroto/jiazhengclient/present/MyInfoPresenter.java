/*
 * Runs the server calls behind the profile screen: loading the MyInfoBean record and level types,
 * the upper and lower requests, an app-type update, and reading and applying for chief status
 * through getChiefStatus and saveNewChiefStatus. Each method sends the caller's map once, only if
 * a view is attached, and hands the response to the view method of the same name, or the error
 * message to onError. The presenter keeps no state of its own, so the view decides the order, for
 * example reading chief status before applying.
 */
package com.ixroto.jiazhengclient.present;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BaseObserver1;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.MyObserver;
import com.ixroto.jiazhengclient.bean.LevelTypeBean;
import com.ixroto.jiazhengclient.bean.MyInfoBean;
import com.ixroto.jiazhengclient.bean.StringMsgBean;
import com.ixroto.jiazhengclient.contract.MyInfoContract;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.ixroto.jiazhengclient.http.RxHelper;

import java.util.HashMap;

public class MyInfoPresenter extends MyInfoContract.Presenter {

    @Override
    public void getMyInfo(Context mContext, HashMap<String, Object> map) {
        if (isViewAttached()) {
            // Same getFwryByid request as JoinUsDescPresenter.getMyInfo; both return MyInfoBean.
            RetrofitUtils.getApiUrl().getFwryByid(map).compose(RxHelper.observableIO2Main(mContext)).subscribe(new MyObserver<MyInfoBean>(mContext) {
                @Override
                public void onSuccess(BaseResponse<MyInfoBean> t) {
                    getView().getMyInfo(t);
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    getView().onError(errorMsg);
                }
            });
        }
    }

    @Override
    public void getLevelType(Context mContext, HashMap<String, Object> map) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl().getLevelType(map).compose(RxHelper.observableIO2Main(mContext)).subscribe(new MyObserver<LevelTypeBean>(mContext) {
                @Override
                public void onSuccess(BaseResponse<LevelTypeBean> t) {
                    getView().getLevelType(t);
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    getView().onError(errorMsg);
                }
            });
        }
    }

    @Override
    public void upper(Context mContext, HashMap<String, Object> map) {
        if (isViewAttached()) {
            // upper and lower post to separate API methods and return untyped responses, so the
            // view gets only the BaseResponse wrapper with no typed payload to read.
            RetrofitUtils.getApiUrl().upper(map).compose(RxHelper.observableIO2Main(mContext)).subscribe(new MyObserver<Object>(mContext) {
                @Override
                public void onSuccess(BaseResponse<Object> t) {
                    getView().upper(t);
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    getView().onError(errorMsg);
                }
            });
        }
    }

    @Override
    public void lower(Context mContext, HashMap<String, Object> map) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl().lower(map).compose(RxHelper.observableIO2Main(mContext)).subscribe(new MyObserver<Object>(mContext) {
                @Override
                public void onSuccess(BaseResponse<Object> t) {
                    getView().lower(t);
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    getView().onError(errorMsg);
                }
            });
        }
    }

    @Override
    public void updateUserApptype(Context mContext, HashMap<String, Object> map, final String type) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl().updateUserApptype(map).compose(RxHelper.observableIO2Main(mContext)).subscribe(new MyObserver<Object>(mContext) {
                @Override
                public void onSuccess(BaseResponse<Object> t) {
                    getView().updateUserApptype(t, type);
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    getView().onError(errorMsg);
                }
            });
        }
    }

    @Override
    public void getTuanZhang(Context mContext, HashMap<String, Object> map) {
        if (isViewAttached()) {
            // Unlike every other call in these presenters, this one subscribes with BaseObserver1,
            // which is built without the Context; mContext is still used by the compose step.
            RetrofitUtils.getApiUrl().getChiefStatus(map).compose(RxHelper.observableIO2Main(mContext)).subscribe(new BaseObserver1<StringMsgBean>() {
                @Override
                public void onSuccess(BaseResponse<StringMsgBean> t) {
                    getView().getTuanZhang(t);
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    // A failed chief-status read goes to the same onError as every other call, so
                    // it looks the same to the view as any other failure.
                    getView().onError(errorMsg);
                }
            });
        }
    }

    @Override
    public void applyTuanZhang(Context mContext, HashMap<String, Object> map) {
        if (isViewAttached()) {
            // Applying goes through saveNewChiefStatus, while the status read uses getChiefStatus;
            // both yield StringMsgBean.
            RetrofitUtils.getApiUrl().saveNewChiefStatus(map).compose(RxHelper.observableIO2Main(mContext)).subscribe(new MyObserver<StringMsgBean>(mContext) {
                @Override
                public void onSuccess(BaseResponse<StringMsgBean> t) {
                    getView().applyTuanZhang(t);
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    getView().onError(errorMsg);
                }
            });
        }
    }

}

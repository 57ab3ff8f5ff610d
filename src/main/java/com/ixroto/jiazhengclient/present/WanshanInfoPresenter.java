/*
 * Reads and updates a record and runs two helper requests, oss and ocr. getMyInfo calls
 * getFwryByid and returns a MyInfoBean, updateMyInfo calls updateFwryxx, and oss and ocr call
 * endpoints of the same names. All four check isViewAttached() first, send the params map
 * untouched, and report to the matching view method or to the shared onError. No state is kept
 * here, so carrying a value from one response into the next request's map is the view's job.
 */
package com.ixroto.jiazhengclient.present;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.MyObserver;
import com.ixroto.jiazhengclient.bean.MyInfoBean;
import com.ixroto.jiazhengclient.contract.WanshanInfoContract;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.ixroto.jiazhengclient.http.RxHelper;

import java.util.HashMap;

public class WanshanInfoPresenter extends WanshanInfoContract.Presenter {
    @Override
    public void getMyInfo(Context context, HashMap<String, Object> params) {
        if (isViewAttached()) {
            // Note the endpoint name differs from the method name; the MyInfoBean comes from
            // getFwryByid.
            RetrofitUtils.getApiUrl().getFwryByid(params).compose(RxHelper.observableIO2Main(context)).subscribe(new MyObserver<MyInfoBean>(context) {
                @Override
                public void onSuccess(BaseResponse<MyInfoBean> baseResponse) {
                    getView().getMyInfo(baseResponse);
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    getView().onError(errorMsg);
                }
            });
        }
    }

    @Override
    public void updateMyInfo(Context context, HashMap<String, Object> params) {
        if (isViewAttached()) {
            // Nothing reloads the record after the update succeeds; the view must call getMyInfo
            // again to see stored values.
            RetrofitUtils.getApiUrl().updateFwryxx(params).compose(RxHelper.observableIO2Main(context)).subscribe(new MyObserver<Object>(context) {
                @Override
                public void onSuccess(BaseResponse<Object> baseResponse) {
                    getView().updateMyInfo(baseResponse);
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    getView().onError(errorMsg);
                }
            });
        }
    }

    @Override
    public void oss(Context context, HashMap<String, Object> params) {
        if (isViewAttached()) {
            // The oss result is typed Object, so any data the view needs from it must be read out
            // of the raw BaseResponse.
            RetrofitUtils.getApiUrl().oss(params).compose(RxHelper.observableIO2Main(context)).subscribe(new MyObserver<Object>(context) {
                @Override
                public void onSuccess(BaseResponse<Object> baseResponse) {
                    getView().oss(baseResponse);
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    getView().onError(errorMsg);
                }
            });
        }
    }

    @Override
    public void ocr(Context context, HashMap<String, Object> params) {
        if (isViewAttached()) {
            // Like oss, ocr yields an untyped BaseResponse and takes its params as given.
            RetrofitUtils.getApiUrl().ocr(params).compose(RxHelper.observableIO2Main(context)).subscribe(new MyObserver<Object>(context) {
                @Override
                public void onSuccess(BaseResponse<Object> baseResponse) {
                    getView().ocr(baseResponse);
                }

                // Only errorMsg reaches onError; the Throwable is dropped.
                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    getView().onError(errorMsg);
                }
            });
        }
    }
}

/*
 * Runs three independent requests for one view: getAllList loads categories from getQbflList, oss
 * calls the oss endpoint, and saveFwryzz submits through the saveFwryzz endpoint. Each reports to
 * the view method of the same name or to the shared onError. getAllList and oss use the same
 * endpoints and bean types as their namesakes in ServicePresenter and WanshanInfoPresenter.
 * Nothing orders the calls, so if the saved map needs values from oss or the category list, the
 * view must gather them before calling saveFwryzz.
 */
package com.ixroto.jiazhengclient.present;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.MyObserver;
import com.ixroto.jiazhengclient.bean.AllCategoryListBean;
import com.ixroto.jiazhengclient.contract.ZizhiUploadContract;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.ixroto.jiazhengclient.http.RxHelper;

import java.util.HashMap;

public class ZizhiUploadPresenter extends ZizhiUploadContract.Presenter {
    @Override
    public void getAllList(Context context, HashMap<String, Object> params) {
        if (isViewAttached()) {
            // The AllCategoryListBean response is passed on whole; no field of it is read here.
            RetrofitUtils.getApiUrl().getQbflList(params).compose(RxHelper.observableIO2Main(context)).subscribe(new MyObserver<AllCategoryListBean>(context) {
                @Override
                public void onSuccess(BaseResponse<AllCategoryListBean> baseResponse) {
                    getView().getAllList(baseResponse);
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    getView().onError(errorMsg);
                }
            });
        }
    }

    @Override
    public void saveFwryzz(Context context, HashMap<String, Object> params) {
        if (isViewAttached()) {
            // The save result is typed Object, so the view receives only the BaseResponse wrapper.
            RetrofitUtils.getApiUrl().saveFwryzz(params).compose(RxHelper.observableIO2Main(context)).subscribe(new MyObserver<Object>(context) {
                @Override
                public void onSuccess(BaseResponse<Object> baseResponse) {
                    getView().saveFwryzz(baseResponse);
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    // Only errorMsg is forwarded; the Throwable e is discarded.
                    getView().onError(errorMsg);
                }
            });
        }
    }

    @Override
    public void oss(Context context, HashMap<String, Object> params) {
        if (isViewAttached()) {
            // Each call sends a new oss request, even if an earlier one is still pending.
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
}

/*
 * Drives the login screen's two requests: getLoginToken fetches a loginBean for the caller's map,
 * and updateUserApptype posts an app-type change and echoes the caller's type back to the view
 * with the response. Both are skipped when no view is attached, and both report failures to the
 * view's onError as a message only.
 */
package com.ixroto.jiazhengclient.present;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.MyObserver;
import com.ixroto.jiazhengclient.bean.loginBean;
import com.ixroto.jiazhengclient.contract.LoginContract;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.ixroto.jiazhengclient.http.RxHelper;

import java.util.HashMap;

public class LoginPresenter extends LoginContract.Presenter {

    @Override
    public void getLoginToken(Context mContext, HashMap<String, Object> map) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl().getLoginToken(map).compose(RxHelper.<loginBean>observableIO2Main(mContext)).subscribe(new MyObserver<loginBean>(mContext) {
                @Override
                public void onSuccess(BaseResponse<loginBean> t) {
                    getView().getLoginToken(t);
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

}

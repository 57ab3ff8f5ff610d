/*
 * Sends two API requests for the join-us description screen and routes each result to the attached
 * view: updateAppmodel posts the caller's map and hands back an untyped response, and getMyInfo
 * fetches the same MyInfoBean record as MyInfoPresenter.getMyInfo. Both calls are skipped entirely
 * when no view is attached, so no callback fires.
 */
package com.ixroto.jiazhengclient.present;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.MyObserver;
import com.ixroto.jiazhengclient.bean.MyInfoBean;
import com.ixroto.jiazhengclient.contract.JoinUsDescContract;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.ixroto.jiazhengclient.http.RxHelper;

import java.util.HashMap;

public class JoinUsDescPresenter extends JoinUsDescContract.Presenter {

    @Override
    public void updateAppmodel(Context mContext, HashMap<String, Object> map) {
        // Attachment is checked only when the call starts; the callbacks below call getView()
        // again when the response arrives, without checking a second time.
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl().updateAppmodel(map).compose(RxHelper.observableIO2Main(mContext)).subscribe(new MyObserver<Object>(mContext) {
                @Override
                public void onSuccess(BaseResponse<Object> t) {
                    getView().updateAppmodel(t);
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    // Only the message reaches the view; the Throwable is not passed on.
                    getView().onError(errorMsg);
                }
            });
        }
    }

    @Override
    public void getMyInfo(Context mContext, HashMap<String, Object> map) {
        if (isViewAttached()) {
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

}

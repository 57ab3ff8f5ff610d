/*
 * Loads a MyZhangdanFlowListBean through the API's getZdlsList using the caller's map and passes
 * it to the view's getMyZhangdanFlowList; the call is skipped when no view is attached.
 */
package com.ixroto.jiazhengclient.present;

import android.content.Context;
import android.util.Log;

import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.MyObserver;
import com.ixroto.jiazhengclient.bean.MyZhangdanFlowListBean;
import com.ixroto.jiazhengclient.contract.MyZhangdanFlowContract;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.ixroto.jiazhengclient.http.RxHelper;

import java.util.HashMap;

public class MyZhangdanflowPresenter extends MyZhangdanFlowContract.Presenter {

    @Override
    public void getMyZhangdanFlowList(Context mContext, HashMap<String, Object> map) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl().getZdlsList(map).compose(RxHelper.observableIO2Main(mContext)).subscribe(new MyObserver<MyZhangdanFlowListBean>(mContext) {
                @Override
                public void onSuccess(BaseResponse<MyZhangdanFlowListBean> t) {
                    getView().getMyZhangdanFlowList(t);
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    // Unlike the other presenters, a failure is also written to the Android error
                    // log under the tag "mainerror" before the view is told; the Throwable itself
                    // is not logged.
                    Log.e("mainerror", errorMsg);
                    getView().onError(errorMsg);
                }
            });
        }
    }

}

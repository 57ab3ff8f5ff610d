/*
 * Fetches a MyButieListBean: getMyButieList calls the API's getZfbtList with the caller's map and
 * passes the response to the view method of the same name, or the error message to onError.
 */
package com.ixroto.jiazhengclient.present;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.MyObserver;
import com.ixroto.jiazhengclient.bean.MyButieListBean;
import com.ixroto.jiazhengclient.contract.MyButieContract;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.ixroto.jiazhengclient.http.RxHelper;

import java.util.HashMap;

public class MyButiePresenter extends MyButieContract.Presenter {

    @Override
    public void getMyButieList(Context mContext, HashMap<String, Object> map) {
        // When no view is attached, the request is not sent at all, so the view gets neither a
        // result nor an error.
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl().getZfbtList(map).compose(RxHelper.observableIO2Main(mContext)).subscribe(new MyObserver<MyButieListBean>(mContext) {
                @Override
                public void onSuccess(BaseResponse<MyButieListBean> t) {
                    getView().getMyButieList(t);
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    getView().onError(errorMsg);
                }
            });
        }
    }

}

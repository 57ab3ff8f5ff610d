/*
 * Submits the caller's params map through the saveTxsq endpoint and passes the untyped
 * BaseResponse to the view's saveTxsq, or only the error message to onError.
 */
package com.ixroto.jiazhengclient.present;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.MyObserver;
import com.ixroto.jiazhengclient.contract.TixianContract;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.ixroto.jiazhengclient.http.RxHelper;

import java.util.HashMap;

public class TixianPresenter extends TixianContract.Presenter {
    @Override
    public void saveTxsq(Context context, HashMap<String, Object> params) {
        if (isViewAttached()) {
            // Each call subscribes a fresh request, so calling saveTxsq twice sends two separate
            // submissions.
            RetrofitUtils.getApiUrl().saveTxsq(params).compose(RxHelper.observableIO2Main(context)).subscribe(new MyObserver<Object>(context) {
                @Override
                public void onSuccess(BaseResponse<Object> baseResponse) {
                    getView().saveTxsq(baseResponse);
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    getView().onError(errorMsg);
                }
            });
        }
    }
}

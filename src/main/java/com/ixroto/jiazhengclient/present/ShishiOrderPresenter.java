/*
 * Sends the caller's params map to the saveDingdanServer endpoint and passes the untyped
 * BaseResponse to the view's saveDingdanServer, or only the error text to onError;
 * ShishiOrderDetailPresenter calls the same endpoint.
 */
package com.ixroto.jiazhengclient.present;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.MyObserver;
import com.ixroto.jiazhengclient.contract.ShishiOrderContract;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.ixroto.jiazhengclient.http.RxHelper;

import java.util.HashMap;

public class ShishiOrderPresenter extends ShishiOrderContract.Presenter {
    @Override
    public void saveDingdanServer(Context context, HashMap<String, Object> params) {
        // No request is made unless isViewAttached() is true, and no callback follows in that
        // case.
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl().saveDingdanServer(params).compose(RxHelper.observableIO2Main(context)).subscribe(new MyObserver<Object>(context) {
                @Override
                public void onSuccess(BaseResponse<Object> baseResponse) {
                    getView().saveDingdanServer(baseResponse);
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    getView().onError(errorMsg);
                }
            });
        }
    }
}

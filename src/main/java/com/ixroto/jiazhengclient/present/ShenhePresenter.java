/*
 * Loads the service entries shown by a view and deletes one on request. Both methods run the same
 * steps: check that a view is attached, call an endpoint with the caller's params map, and pass
 * the BaseResponse or the error text to the matching view method. Nothing here reloads the list
 * after deleteFuwu succeeds, so the view decides whether to call getMyFuwuInfo again.
 */
package com.ixroto.jiazhengclient.present;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.MyObserver;
import com.ixroto.jiazhengclient.bean.SelectedListBean;
import com.ixroto.jiazhengclient.contract.ShenheContract;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.ixroto.jiazhengclient.http.RxHelper;

import java.util.HashMap;

public class ShenhePresenter extends ShenheContract.Presenter {
    @Override
    public void getMyFuwuInfo(Context context, HashMap<String, Object> params) {
        if (isViewAttached()) {
            // The SelectedListBean response goes to the view whole; no field of it is read or
            // checked here.
            RetrofitUtils.getApiUrl().getMyfwList(params).compose(RxHelper.observableIO2Main(context)).subscribe(new MyObserver<SelectedListBean>(context) {
                @Override
                public void onSuccess(BaseResponse<SelectedListBean> baseResponse) {
                    getView().getMyFuwuInfo(baseResponse);
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    getView().onError(errorMsg);
                }
            });
        }
    }

    @Override
    public void deleteFuwu(Context context, HashMap<String, Object> params) {
        if (isViewAttached()) {
            // The delete result is typed as Object, so the view gets the BaseResponse wrapper with
            // no typed payload to inspect.
            RetrofitUtils.getApiUrl().delFuwuById(params).compose(RxHelper.observableIO2Main(context)).subscribe(new MyObserver<Object>(context) {
                @Override
                public void onSuccess(BaseResponse<Object> baseResponse) {
                    getView().deleteFuwu(baseResponse);
                }

                // The Throwable is dropped here; only the message string reaches onError.
                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    getView().onError(errorMsg);
                }
            });
        }
    }
}

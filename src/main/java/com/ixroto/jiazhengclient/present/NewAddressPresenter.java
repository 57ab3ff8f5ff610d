/*
 * Sends the address write requests: save through the API's saveMyAddress, update, updateMrdzById,
 * and delete by id. Each posts the caller's map as given, receives an untyped
 * BaseResponse<Object>, and returns it to the view method of the same name, or the error message
 * to onError. The presenter builds no map itself, so which address is affected and which fields
 * are set depend entirely on what the caller puts in the map. Nothing is sent while no view is
 * attached.
 */
package com.ixroto.jiazhengclient.present;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.MyObserver;
import com.ixroto.jiazhengclient.contract.NewAddressContract;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.ixroto.jiazhengclient.http.RxHelper;

import java.util.HashMap;

public class NewAddressPresenter extends NewAddressContract.Presenter {

    @Override
    public void saveAddress(Context mContext, HashMap<String, Object> map) {
        if (isViewAttached()) {
            // The presenter method is named saveAddress but the API call is saveMyAddress; the
            // view callback keeps the presenter's name.
            RetrofitUtils.getApiUrl().saveMyAddress(map).compose(RxHelper.observableIO2Main(mContext)).subscribe(new MyObserver<Object>(mContext) {
                @Override
                public void onSuccess(BaseResponse<Object> t) {
                    getView().saveAddress(t);
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    getView().onError(errorMsg);
                }
            });
        }
    }

    @Override
    public void updateMyAddress(Context mContext, HashMap<String, Object> map) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl().updateMyAddress(map).compose(RxHelper.observableIO2Main(mContext)).subscribe(new MyObserver<Object>(mContext) {
                @Override
                public void onSuccess(BaseResponse<Object> t) {
                    getView().updateMyAddress(t);
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    getView().onError(errorMsg);
                }
            });
        }
    }

    @Override
    public void updateMrdzById(Context mContext, HashMap<String, Object> map) {
        if (isViewAttached()) {
            // All four writes return BaseResponse<Object>, so success carries no typed data and
            // the view reads only the wrapper.
            RetrofitUtils.getApiUrl().updateMrdzById(map).compose(RxHelper.observableIO2Main(mContext)).subscribe(new MyObserver<Object>(mContext) {
                @Override
                public void onSuccess(BaseResponse<Object> t) {
                    getView().updateMrdzById(t);
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    getView().onError(errorMsg);
                }
            });
        }
    }

    @Override
    public void deleteMyAddressById(Context mContext, HashMap<String, Object> map) {
        if (isViewAttached()) {
            // Each call is sent once with no confirmation step here, so a repeated call issues a
            // repeated delete request.
            RetrofitUtils.getApiUrl().deleteMyAddressById(map).compose(RxHelper.observableIO2Main(mContext)).subscribe(new MyObserver<Object>(mContext) {
                @Override
                public void onSuccess(BaseResponse<Object> t) {
                    getView().deleteMyAddressById(t);
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    getView().onError(errorMsg);
                }
            });
        }
    }

}

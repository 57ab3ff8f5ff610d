/*
 * Loads the user's address list: getWddzList sends the caller's map to the API's getWddzList and
 * hands the MyAddressListBean response to the view's getWddzList, or the error message to onError.
 * No request is made when no view is attached.
 */
package com.ixroto.jiazhengclient.present;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.MyObserver;
import com.ixroto.jiazhengclient.bean.MyAddressListBean;
import com.ixroto.jiazhengclient.contract.MyAddressContract;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.ixroto.jiazhengclient.http.RxHelper;

import java.util.HashMap;

public class MyAddressPresenter extends MyAddressContract.Presenter {

    @Override
    public void getWddzList(Context mContext, HashMap<String, Object> map) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl().getWddzList(map).compose(RxHelper.observableIO2Main(mContext)).subscribe(new MyObserver<MyAddressListBean>(mContext) {
                @Override
                public void onSuccess(BaseResponse<MyAddressListBean> t) {
                    getView().getWddzList(t);
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    // The Throwable is not passed on; only the message reaches the view.
                    getView().onError(errorMsg);
                }
            });
        }
    }

}

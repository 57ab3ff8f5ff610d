/*
 * Fetches the MyJifenListBean for the view: getMyJifenList sends the caller's map to the API's
 * getJfList and passes the response to the view method of the same name, or the error message to
 * onError.
 */
package com.ixroto.jiazhengclient.present;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.MyObserver;
import com.ixroto.jiazhengclient.bean.MyJifenListBean;
import com.ixroto.jiazhengclient.contract.MyJiFenContract;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.ixroto.jiazhengclient.http.RxHelper;

import java.util.HashMap;

public class MyJiFenPresenter extends MyJiFenContract.Presenter {

    @Override
    public void getMyJifenList(Context mContext, HashMap<String, Object> map) {
        // No attached view means no request, and so no callback either.
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl().getJfList(map).compose(RxHelper.observableIO2Main(mContext)).subscribe(new MyObserver<MyJifenListBean>(mContext) {
                @Override
                public void onSuccess(BaseResponse<MyJifenListBean> t) {
                    getView().getMyJifenList(t);
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    getView().onError(errorMsg);
                }
            });
        }
    }

}

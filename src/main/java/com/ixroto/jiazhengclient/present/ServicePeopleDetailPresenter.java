/*
 * Fetches one service person's details. getMyInfo sends the caller's map to getFwryxxById and
 * passes the call through RxHelper.observableIO2Main(context). It delivers a NewMyInfoBean
 * response to the view's getMyInfo, or the error text to onError.
 */
package com.ixroto.jiazhengclient.present;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.MyObserver;
import com.ixroto.jiazhengclient.bean.NewMyInfoBean;
import com.ixroto.jiazhengclient.contract.ServicePeopleDetailContract;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.ixroto.jiazhengclient.http.RxHelper;

import java.util.HashMap;

public class ServicePeopleDetailPresenter extends ServicePeopleDetailContract.Presenter {
    /**
     * The view method is named getMyInfo, although the request is getFwryxxById with a
     * caller-supplied map. Nothing is sent when the view is detached, and the Throwable never
     * reaches the view.
     */
    @Override
    public void getMyInfo(Context context, HashMap<String, Object> map) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl()
                    .getFwryxxById(map)
                    .compose(RxHelper.observableIO2Main(context))

                    .subscribe(new MyObserver<NewMyInfoBean>(context) {
                        @Override
                        public void onSuccess(BaseResponse<NewMyInfoBean> response) {
                            getView().getMyInfo(response);
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            getView().onError(errorMsg);
                        }
                    });
        }
    }
}

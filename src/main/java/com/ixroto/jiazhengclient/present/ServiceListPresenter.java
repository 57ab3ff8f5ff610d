/*
 * Fetches service lists for the list view. Both methods call the same getFwxlList API with the
 * caller's map and parse a NewXiaoleiListBean. They differ only in which view callback receives
 * the response. Each checks isViewAttached() first and sends failures to onError as message text.
 */
package com.ixroto.jiazhengclient.present;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.MyObserver;
import com.ixroto.jiazhengclient.bean.NewXiaoleiListBean;
import com.ixroto.jiazhengclient.contract.ServiceListContract;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.ixroto.jiazhengclient.http.RxHelper;

import java.util.HashMap;

public class ServiceListPresenter extends ServiceListContract.Presenter {
    /**
     * The request is identical to getServiceList, so only the map contents make the two results
     * differ. The view tells the two replies apart only by which callback fires.
     */
    @Override
    public void getCategoryList(Context context, HashMap<String, Object> map) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl()
                    .getFwxlList(map)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<NewXiaoleiListBean>(context) {
                        @Override
                        public void onSuccess(BaseResponse<NewXiaoleiListBean> response) {
                            getView().getCategoryList(response);
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            getView().onError(errorMsg);
                        }
                    });
        }
    }

    /**
     * Sends the same request as getCategoryList, but its reply goes to getView().getServiceList
     * instead. If the view is detached, nothing is sent and neither callback fires.
     */
    @Override
    public void getServiceList(Context context, HashMap<String, Object> map) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl()
                    .getFwxlList(map)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<NewXiaoleiListBean>(context) {
                        @Override
                        public void onSuccess(BaseResponse<NewXiaoleiListBean> response) {
                            getView().getServiceList(response);
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            getView().onError(errorMsg);
                        }
                    });
        }
    }
}

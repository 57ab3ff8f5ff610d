/*
 * Loads records for the service detail view through two separate requests, each keyed by the
 * caller's map. getfwxlById returns a ServiceDetailBean and getDbthById returns a dbthDetailBean.
 * Both follow the same steps: skip entirely when no view is attached, pass the Retrofit call
 * through RxHelper.observableIO2Main(context), then send the full response to the same-named view
 * method or the message to onError.
 */
package com.ixroto.jiazhengclient.present;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.MyObserver;
import com.ixroto.jiazhengclient.bean.ServiceDetailBean;
import com.ixroto.jiazhengclient.bean.dbthDetailBean;
import com.ixroto.jiazhengclient.contract.ServiceDetailContract;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.ixroto.jiazhengclient.http.RxHelper;

import java.util.HashMap;

public class ServiceDetailPresenter extends ServiceDetailContract.Presenter {
    /**
     * Each call subscribes afresh. Calling it twice sends two requests, and the view gets two
     * callbacks with no ordering enforced by this presenter.
     */
    @Override
    public void getServiceDetail(Context context, HashMap<String, Object> map) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl()
                    .getfwxlById(map)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<ServiceDetailBean>(context) {
                        @Override
                        public void onSuccess(BaseResponse<ServiceDetailBean> response) {
                            getView().getServiceDetail(response);
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            getView().onError(errorMsg);
                        }
                    });
        }
    }

    /**
     * Independent of getServiceDetail; neither method waits for the other or uses its result.
     */
    @Override
    public void getDbthDetail(Context context, HashMap<String, Object> map) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl()
                    .getDbthById(map)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<dbthDetailBean>(context) {
                        @Override
                        public void onSuccess(BaseResponse<dbthDetailBean> response) {
                            getView().getDbthDetail(response);
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            getView().onError(errorMsg);
                        }
                    });
        }
    }
}

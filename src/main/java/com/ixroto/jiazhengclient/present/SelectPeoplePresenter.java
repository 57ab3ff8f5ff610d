/*
 * Loads the people list for an order and submits a choice from it. getServicePeopleList fetches a
 * SelectPeopleBean through getDingdanServerList. updaterDingdanServer posts the caller's map and,
 * on success, passes the given id and name back to the view. Both calls are skipped when no view
 * is attached, and both send failures to the view's onError as a message only.
 */
package com.ixroto.jiazhengclient.present;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.MyObserver;
import com.ixroto.jiazhengclient.bean.SelectPeopleBean;
import com.ixroto.jiazhengclient.contract.SelectPeopleContract;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.ixroto.jiazhengclient.http.RxHelper;

import java.util.HashMap;

public class SelectPeoplePresenter extends SelectPeopleContract.Presenter {
    @Override
    public void getServicePeopleList(Context context, HashMap<String, Object> map) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl()
                    .getDingdanServerList(map)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<SelectPeopleBean>(context) {
                        @Override
                        public void onSuccess(BaseResponse<SelectPeopleBean> response) {
                            getView().getServicePeopleList(response);
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            getView().onError(errorMsg);
                        }
                    });
        }
    }

    /**
     * id and name are not part of the request; only map is sent. The observer captures them and
     * hands them to getView().updaterDingdanServer along with the response. The view therefore
     * receives them only after a successful reply, never on failure.
     */
    @Override
    public void updaterDingdanServer(Context context, HashMap<String, Object> map, String id, String name) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl()
                    .updaterDingdanServer(map)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<Object>(context) {
                        @Override
                        public void onSuccess(BaseResponse<Object> response) {
                            getView().updaterDingdanServer(response,id,name);
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            getView().onError(errorMsg);
                        }
                    });
        }
    }
}

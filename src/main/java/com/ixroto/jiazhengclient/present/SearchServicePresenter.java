/*
 * Runs a service search for the search view. getSearchServiceList sends the caller's map to
 * getJsfwByName and applies RxHelper.observableIO2Main(context). It then returns a
 * ServiceSearchListBean response to the view's method of the same name, or the error message to
 * onError.
 */
package com.ixroto.jiazhengclient.present;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.MyObserver;
import com.ixroto.jiazhengclient.bean.ServiceSearchListBean;
import com.ixroto.jiazhengclient.contract.SearchServiceContract;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.ixroto.jiazhengclient.http.RxHelper;

import java.util.HashMap;

public class SearchServicePresenter extends SearchServiceContract.Presenter {
    /**
     * Does nothing if no view is attached when called. The failure path drops the Throwable and
     * passes only errorMsg to the view.
     */
    @Override
    public void getSearchServiceList(Context context, HashMap<String, Object> map) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl()
                    .getJsfwByName(map)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<ServiceSearchListBean>(context) {
                        @Override
                        public void onSuccess(BaseResponse<ServiceSearchListBean> response) {
                            getView().getSearchServiceList(response);
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            getView().onError(errorMsg);
                        }
                    });
        }
    }
}

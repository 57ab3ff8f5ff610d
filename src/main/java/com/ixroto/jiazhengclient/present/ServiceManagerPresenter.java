/*
 * Loads every category for the service manager view. getAllList sends the caller's map to
 * getQbflList and applies RxHelper.observableIO2Main(context). It then passes an
 * AllCategoryListBean response to the view's getAllList, or only the error message to onError.
 */
package com.ixroto.jiazhengclient.present;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.MyObserver;
import com.ixroto.jiazhengclient.bean.AllCategoryListBean;
import com.ixroto.jiazhengclient.contract.ServiceManagerContract;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.ixroto.jiazhengclient.http.RxHelper;

import java.util.HashMap;

public class ServiceManagerPresenter extends ServiceManagerContract.Presenter {
    /**
     * Skipped entirely when no view is attached. The attachment is not checked again when the
     * reply arrives and getView() is called.
     */
    @Override
    public void getAllList(Context context, HashMap<String, Object> map) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl()
                    .getQbflList(map)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<AllCategoryListBean>(context) {
                        @Override
                        public void onSuccess(BaseResponse<AllCategoryListBean> response) {
                            getView().getAllList(response);
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            getView().onError(errorMsg);
                        }
                    });
        }
    }
}

/*
 * Fetches the full category list for the attached view: getAllList sends the caller's params map
 * unchanged to the getQbflList endpoint and hands the AllCategoryListBean response to
 * getView().getAllList, or only the error text to getView().onError.
 */
package com.ixroto.jiazhengclient.present;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.MyObserver;
import com.ixroto.jiazhengclient.bean.AllCategoryListBean;
import com.ixroto.jiazhengclient.contract.ServiceContract;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.ixroto.jiazhengclient.http.RxHelper;

import java.util.HashMap;

public class ServicePresenter extends ServiceContract.Presenter {
    @Override
    public void getAllList(Context context, HashMap<String, Object> params) {
        // When isViewAttached() is false the method returns without sending anything, so the view
        // receives neither callback.
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl().getQbflList(params).compose(RxHelper.observableIO2Main(context)).subscribe(new MyObserver<AllCategoryListBean>(context) {
                @Override
                public void onSuccess(BaseResponse<AllCategoryListBean> baseResponse) {
                    getView().getAllList(baseResponse);
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    getView().onError(errorMsg);
                }
            });
        }
    }
}

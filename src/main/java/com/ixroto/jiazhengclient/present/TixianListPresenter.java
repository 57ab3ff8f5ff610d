/*
 * Loads a list through the findTxsqList endpoint and passes the MyTixianListBean response
 * unchanged to the view's findTxsqList, or only the error text to onError.
 */
package com.ixroto.jiazhengclient.present;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.MyObserver;
import com.ixroto.jiazhengclient.bean.MyTixianListBean;
import com.ixroto.jiazhengclient.contract.TixianListContract;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.ixroto.jiazhengclient.http.RxHelper;

import java.util.HashMap;

public class TixianListPresenter extends TixianListContract.Presenter {
    @Override
    public void findTxsqList(Context context, HashMap<String, Object> params) {
        if (isViewAttached()) {
            // Whatever keys the endpoint needs must already be in params; the method adds none and
            // sends an empty map as it is.
            RetrofitUtils.getApiUrl().findTxsqList(params).compose(RxHelper.observableIO2Main(context)).subscribe(new MyObserver<MyTixianListBean>(context) {
                @Override
                public void onSuccess(BaseResponse<MyTixianListBean> baseResponse) {
                    getView().findTxsqList(baseResponse);
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    getView().onError(errorMsg);
                }
            });
        }
    }
}

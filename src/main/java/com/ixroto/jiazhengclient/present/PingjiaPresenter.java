/*
 * Handles the review screen. It submits a review and loads the review dictionary list, each only
 * while a view is attached. Both calls pass through RxHelper.observableIO2Main(mContext) and use a
 * MyObserver built from the same context. Success hands the whole BaseResponse to the matching
 * view method; failure hands only the message to onError.
 */
package com.ixroto.jiazhengclient.present;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.MyObserver;
import com.ixroto.jiazhengclient.bean.PingjiaListBean;
import com.ixroto.jiazhengclient.contract.PingjiaContract;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.ixroto.jiazhengclient.http.RxHelper;

import java.util.HashMap;

public class PingjiaPresenter extends PingjiaContract.Presenter {
    /**
     * Submits the review through saveDdpj with an Object reply, so the view gets only the response
     * wrapper to judge success by.
     */
    @Override
    public void saveDdpj(Context mContext, HashMap<String, Object> map) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl().saveDdpj(map)
                    .compose(RxHelper.observableIO2Main(mContext))
                    .subscribe(new MyObserver<Object>(mContext) {
                        @Override
                        public void onSuccess(BaseResponse<Object> baseResponse) {
                            getView().saveDdpj(baseResponse);
                        }

                        @Override
                        public void onFailure(Throwable e, String msg) {
                            getView().onError(msg);
                        }
                    });
        }
    }

    /**
     * Loads the dictionary list as a PingjiaListBean. This call and saveDdpj are independent here,
     * so any need to load the list before submitting is up to the view.
     */
    @Override
    public void getPjDictList(Context mContext, HashMap<String, Object> map) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl().getPjDictList(map)
                    .compose(RxHelper.observableIO2Main(mContext))
                    .subscribe(new MyObserver<PingjiaListBean>(mContext) {
                        @Override
                        public void onSuccess(BaseResponse<PingjiaListBean> baseResponse) {
                            getView().getPjDictList(baseResponse);
                        }

                        @Override
                        public void onFailure(Throwable e, String msg) {
                            getView().onError(msg);
                        }
                    });
        }
    }
}

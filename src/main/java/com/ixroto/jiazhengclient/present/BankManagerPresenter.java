/*
 * Backs a card list with two remote calls: fetching the cards as a BankListBean and deleting a
 * card identified by the caller's map. Both run only while isViewAttached() is true and send the
 * map unchanged through RetrofitUtils. They compose with RxHelper.observableIO2Main and report
 * through a MyObserver: onSuccess calls the view method of the same name, and onFailure passes
 * only the message to onError.
 */
package com.ixroto.jiazhengclient.present;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.MyObserver;
import com.ixroto.jiazhengclient.bean.BankListBean;
import com.ixroto.jiazhengclient.contract.BankManagerContract;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.ixroto.jiazhengclient.http.RxHelper;

import java.util.HashMap;

public class BankManagerPresenter extends BankManagerContract.Presenter {

    @Override
    public void getBankList(Context context, HashMap<String, Object> params) {
        if (isViewAttached()) {
            // The view-facing name is getBankList, but the endpoint called is getCardList.
            RetrofitUtils.getApiUrl().getCardList(params)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<BankListBean>(context) {
                        @Override
                        public void onSuccess(BaseResponse<BankListBean> t) {
                            getView().getBankList(t);
                        }

                        @Override
                        public void onFailure(Throwable throwable, String msg) {
                            getView().onError(msg);
                        }
                    });
        }
    }

    @Override
    public void delcardById(Context context, HashMap<String, Object> params) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl().delcardById(params)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<Object>(context) {
                        @Override
                        public void onSuccess(BaseResponse<Object> t) {
                            getView().delcardById(t);
                        }

                        @Override
                        public void onFailure(Throwable throwable, String msg) {
                            getView().onError(msg);
                        }
                    });
        }
    }
}

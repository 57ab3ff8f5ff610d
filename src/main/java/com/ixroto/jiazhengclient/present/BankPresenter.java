/*
 * Loads a bank list from the getBank endpoint, decoded as a BankBean. While isViewAttached() is
 * true, the caller's map is sent unchanged and the stream is composed with
 * RxHelper.observableIO2Main. A MyObserver then forwards the full response to getBankList or the
 * failure message to onError.
 */
package com.ixroto.jiazhengclient.present;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.MyObserver;
import com.ixroto.jiazhengclient.bean.BankBean;
import com.ixroto.jiazhengclient.contract.BankContract;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.ixroto.jiazhengclient.http.RxHelper;

import java.util.HashMap;

public class BankPresenter extends BankContract.Presenter {

    @Override
    public void getBankList(Context context, HashMap<String, Object> params) {
        if (isViewAttached()) {
            // This shares the getBankList name with BankManagerPresenter but calls a different
            // endpoint and yields a BankBean, not a BankListBean.
            RetrofitUtils.getApiUrl().getBank(params)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<BankBean>(context) {
                        @Override
                        public void onSuccess(BaseResponse<BankBean> t) {
                            getView().getBankList(t);
                        }

                        @Override
                        public void onFailure(Throwable throwable, String msg) {
                            getView().onError(msg);
                        }
                    });
        }
    }
}

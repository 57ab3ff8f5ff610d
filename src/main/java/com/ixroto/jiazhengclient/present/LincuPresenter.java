/*
 * Backs an ordering screen with three independent requests: a price lookup returning PriceBean, a
 * details lookup returning LincuBean, and order submission returning SubmitOrderBean. Each method
 * sends the caller's map once and forwards success to the view method of the same name, or the
 * failure message to onError. No state is kept between calls, so they may run in any order, and
 * each is skipped if no view is attached when it starts.
 */
package com.ixroto.jiazhengclient.present;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.MyObserver;
import com.ixroto.jiazhengclient.bean.LincuBean;
import com.ixroto.jiazhengclient.bean.PriceBean;
import com.ixroto.jiazhengclient.bean.SubmitOrderBean;
import com.ixroto.jiazhengclient.contract.LincuContract;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.ixroto.jiazhengclient.http.RxHelper;

import java.util.HashMap;

public class LincuPresenter extends LincuContract.Presenter {

    @Override
    public void getYgjgByCode(Context mContext, HashMap<String, Object> map) {
        if (isViewAttached()) {
            // The explicit type argument fixes the composed stream to PriceBean so it lines up
            // with the MyObserver<PriceBean> subscriber.
            RetrofitUtils.getApiUrl().getYgjgByCode(map).compose(RxHelper.<PriceBean>observableIO2Main(mContext))
                    .subscribe(new MyObserver<PriceBean>(mContext) {
                        @Override
                        public void onSuccess(BaseResponse<PriceBean> t) {
                            getView().getYgjgByCode(t);
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            getView().onError(errorMsg);
                        }
                    });
        }
    }

    @Override
    public void getXqnrByCode(Context mContext, HashMap<String, Object> map) {
        if (isViewAttached()) {
            // Names differ across layers here: the presenter's getXqnrByCode is served by the
            // API's getLincuByCode, and the result returns to the view's getXqnrByCode.
            RetrofitUtils.getApiUrl().getLincuByCode(map).compose(RxHelper.<LincuBean>observableIO2Main(mContext))
                    .subscribe(new MyObserver<LincuBean>(mContext) {
                        @Override
                        public void onSuccess(BaseResponse<LincuBean> t) {
                            getView().getXqnrByCode(t);
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            getView().onError(errorMsg);
                        }
                    });
        }
    }

    @Override
    public void submitOrder(Context mContext, HashMap<String, Object> map) {
        if (isViewAttached()) {
            // Nothing here guards against repeats, so two calls send two submitOrder requests.
            RetrofitUtils.getApiUrl().submitOrder(map).compose(RxHelper.<SubmitOrderBean>observableIO2Main(mContext))
                    .subscribe(new MyObserver<SubmitOrderBean>(mContext) {
                        @Override
                        public void onSuccess(BaseResponse<SubmitOrderBean> t) {
                            getView().submitOrder(t);
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            getView().onError(errorMsg);
                        }
                    });
        }
    }

}

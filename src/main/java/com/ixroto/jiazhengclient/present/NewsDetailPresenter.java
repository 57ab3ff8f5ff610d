/*
 * Loads one GonggaoDetailBean: getGonggaoDetail calls the API's getTztgById with the caller's map
 * and passes the response to the view's getGonggaoDetail, or the error message to onError.
 */
package com.ixroto.jiazhengclient.present;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.MyObserver;
import com.ixroto.jiazhengclient.bean.GonggaoDetailBean;
import com.ixroto.jiazhengclient.contract.NewsDetailContract;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.ixroto.jiazhengclient.http.RxHelper;

import java.util.HashMap;

public class NewsDetailPresenter extends NewsDetailContract.Presenter {

    @Override
    public void getGonggaoDetail(Context mContext, HashMap<String, Object> map) {
        if (isViewAttached()) {
            // The request is made only while a view is attached; otherwise the method returns
            // without any callback. The explicit type argument matches the stream to the
            // MyObserver<GonggaoDetailBean> subscriber.
            RetrofitUtils.getApiUrl().getTztgById(map).compose(RxHelper.<GonggaoDetailBean>observableIO2Main(mContext)).subscribe(new MyObserver<GonggaoDetailBean>(mContext) {
                @Override
                public void onSuccess(BaseResponse<GonggaoDetailBean> t) {
                    getView().getGonggaoDetail(t);
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    getView().onError(errorMsg);
                }
            });
        }
    }

}

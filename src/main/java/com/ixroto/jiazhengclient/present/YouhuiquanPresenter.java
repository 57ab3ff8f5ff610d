package com.ixroto.jiazhengclient.present;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.MyObserver;
import com.ixroto.jiazhengclient.bean.MyYouhuiquanListBean;
import com.ixroto.jiazhengclient.contract.YouhuiquanContract;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.ixroto.jiazhengclient.http.RxHelper;

import java.util.HashMap;

/**
 * Presenter that loads the coupon list as MyYouhuiquanListBean and forwards it to the view.
 */
public class YouhuiquanPresenter extends YouhuiquanContract.Presenter {
    @Override
    public void getYhjList(Context context, HashMap<String, Object> params) {
        // Skipped entirely when no view is attached, so the view gets neither getYhjList nor
        // onError.
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl().getYhjList(params).compose(RxHelper.observableIO2Main(context)).subscribe(new MyObserver<MyYouhuiquanListBean>(context) {
                @Override
                public void onSuccess(BaseResponse<MyYouhuiquanListBean> baseResponse) {
                    getView().getYhjList(baseResponse);
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    getView().onError(errorMsg);
                }
            });
        }
    }
}

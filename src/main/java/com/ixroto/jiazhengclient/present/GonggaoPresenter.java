/*
 * Loads one list from the getTztgList endpoint for an attached view. It passes the PaomadengBean
 * reply to the view's getPaomadeng, or the failure message to onError.
 */
package com.ixroto.jiazhengclient.present;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.MyObserver;
import com.ixroto.jiazhengclient.bean.PaomadengBean;
import com.ixroto.jiazhengclient.contract.GonggaoContract;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.ixroto.jiazhengclient.http.RxHelper;

import java.util.HashMap;

public class GonggaoPresenter extends GonggaoContract.Presenter {
    /**
     * The view-facing name is getPaomadeng, while the endpoint called is getTztgList. The map goes
     * through unchanged, and nothing is sent when no view is attached.
     */
    @Override
    public void getPaomadeng(Context context, HashMap<String, Object> map) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl()
                    .getTztgList(map)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<PaomadengBean>(context) {
                        @Override
                        public void onSuccess(BaseResponse<PaomadengBean> response) {
                            getView().getPaomadeng(response);
                        }

                        @Override
                        public void onFailure(Throwable e, String msg) {
                            getView().onError(msg);
                        }
                    });
        }
    }
}

/*
 * Loads configuration data as a configBean and update details as an updateBean from two remote
 * calls, for an about screen's view. Each method acts only while isViewAttached() returns true. It
 * hands the caller's map unchanged to the matching RetrofitUtils API method, composes the stream
 * with RxHelper.observableIO2Main and subscribes a MyObserver built on the same context. In
 * onSuccess the whole BaseResponse goes to the view method of the same name. In onFailure only the
 * message string goes to onError.
 */
package com.ixroto.jiazhengclient.present;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.MyObserver;
import com.ixroto.jiazhengclient.bean.configBean;
import com.ixroto.jiazhengclient.contract.AboutContract;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.ixroto.jiazhengclient.http.RxHelper;
import com.ixroto.jiazhengclient.utils.update.updateBean;

import java.util.HashMap;

public class AboutPresenter extends AboutContract.Presenter {

    @Override
    public void getAbout(Context context, HashMap<String, Object> params) {
        // When isViewAttached() is false no request is built, so the caller gets neither a result
        // nor an error callback.
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl().getAbout(params)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<configBean>(context) {
                        @Override
                        public void onSuccess(BaseResponse<configBean> t) {
                            getView().getAbout(t);
                        }

                        @Override
                        public void onFailure(Throwable throwable, String msg) {
                            getView().onError(msg);
                        }
                    });
        }
    }

    @Override
    public void getVersionInfo(Context context, HashMap<String, Object> params,boolean isshow) {
        if (isViewAttached()) {
            // The getGxbbById endpoint backs the view's getVersionInfo, and its payload is decoded
            // as an updateBean.
            RetrofitUtils.getApiUrl().getGxbbById(params)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<updateBean>(context) {
                        @Override
                        public void onSuccess(BaseResponse<updateBean> t) {
                            // isshow is never sent to the server; it is captured here and handed
                            // back beside the response, so the view can react to the flag it
                            // passed in.
                            getView().getVersionInfo(t,isshow);
                        }

                        @Override
                        public void onFailure(Throwable throwable, String msg) {
                            getView().onError(msg);
                        }
                    });
        }
    }
}

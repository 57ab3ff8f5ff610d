/*
 * Fetches a course list from the getWdscList endpoint, decoded as a CollectCourseListBean. While
 * isViewAttached() is true, the caller's map is sent unchanged and the stream is composed with
 * RxHelper.observableIO2Main. A MyObserver forwards the result to getCourseList or the failure
 * message to onError.
 */
package com.ixroto.jiazhengclient.present;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.MyObserver;
import com.ixroto.jiazhengclient.bean.CollectCourseListBean;
import com.ixroto.jiazhengclient.contract.CollectCourseContract;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.ixroto.jiazhengclient.http.RxHelper;

import java.util.HashMap;

public class CollectCoursePresenter extends CollectCourseContract.Presenter {

    @Override
    public void getCourseList(Context context, HashMap<String, Object> params, String type) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl().getWdscList(params)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<CollectCourseListBean>(context) {
                        @Override
                        public void onSuccess(BaseResponse<CollectCourseListBean> t) {
                            // type is never sent with the request; it is captured and returned
                            // beside the response so the view can match this answer to the request
                            // that asked for it.
                            getView().getCourseList(t, type);
                        }

                        @Override
                        public void onFailure(Throwable throwable, String msg) {
                            getView().onError(msg);
                        }
                    });
        }
    }
}

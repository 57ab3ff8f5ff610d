/*
 * Runs a course search against the shared API's getKcByName endpoint for an attached view. It
 * passes the result back together with the caller's type tag, and failures reach the view only as
 * a message.
 */
package com.ixroto.jiazhengclient.present;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.MyObserver;
import com.ixroto.jiazhengclient.bean.CourseSearchListBean;
import com.ixroto.jiazhengclient.contract.CourseSearchContract;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.ixroto.jiazhengclient.http.RxHelper;

import java.util.HashMap;

public class CourseSearchPresenter extends CourseSearchContract.Presenter {

    /**
     * The search parameters travel in map unchanged. The type value is never sent and returns
     * untouched beside the response, so replies to searches with different type values go to the
     * same view callback.
     */
    @Override
    public void getCourseSearchList(Context context, HashMap<String, Object> map,String type) {
        // With no view attached the search is skipped silently, and the caller gets no reply or
        // error.
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl()
                    .getKcByName(map)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<CourseSearchListBean>(context) {
                        @Override
                        public void onSuccess(BaseResponse<CourseSearchListBean> response) {
                            getView().getCourseSearchList(response,type);
                        }

                        @Override
                        public void onFailure(Throwable e, String msg) {
                            getView().onError(msg);
                        }
                    });
        }
    }

}

/*
 * Fetches course category lists and course lists through the shared Retrofit API and hands each
 * server reply, or the error message, back to the attached view. Each method sends the caller's
 * map as the request parameters. It applies RxHelper's transformer built from the context and
 * delivers the result through a MyObserver. The presenter keeps no state between calls.
 */
package com.ixroto.jiazhengclient.present;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.MyObserver;
import com.ixroto.jiazhengclient.bean.CourseListBean;
import com.ixroto.jiazhengclient.bean.NewXiaoleiListBean;
import com.ixroto.jiazhengclient.contract.CourseListContract;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.ixroto.jiazhengclient.http.RxHelper;

import java.util.HashMap;

public class CourseListPresenter extends CourseListContract.Presenter {

    @Override
    public void getCourseCategoryList(Context context, HashMap<String, Object> map) {
        // When no view is attached, no request is made and the view is never told. The check runs
        // once, before the request starts, and the callbacks below call getView() without
        // repeating it.
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl()
                    .getFwxlList(map)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<NewXiaoleiListBean>(context) {
                        @Override
                        public void onSuccess(BaseResponse<NewXiaoleiListBean> response) {
                            getView().getCourseCategoryList(response);
                        }

                        @Override
                        public void onFailure(Throwable e, String msg) {
                            // Only the message string reaches the view; the Throwable is dropped
                            // here.
                            getView().onError(msg);
                        }
                    });
        }
    }

    /**
     * The type argument is never sent to the server. The observer captures it and passes it back
     * unchanged beside the response, so one view callback can serve calls made with different type
     * values.
     */
    @Override
    public void getCourseList(Context context, HashMap<String, Object> map,String type) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl()
                    .getKcTwoList(map)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<CourseListBean>(context) {
                        @Override
                        public void onSuccess(BaseResponse<CourseListBean> response) {
                            getView().getCourseList(response,type);
                        }

                        @Override
                        public void onFailure(Throwable e, String msg) {
                            // Failures report the message alone, without the type value, so this
                            // callback cannot tell which type's request failed.
                            getView().onError(msg);
                        }
                    });
        }
    }
}

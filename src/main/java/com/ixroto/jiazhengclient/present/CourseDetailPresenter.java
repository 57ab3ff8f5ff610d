/*
 * Drives a course detail view through four independent remote calls. getKcById loads one course as
 * a CourseDetailBean, while saveKcsc, delKcscByKcId and lookTime decode no typed body. Every
 * method checks isViewAttached() before building the request, passes the caller's map unchanged to
 * the RetrofitUtils API, composes with RxHelper.observableIO2Main and subscribes a MyObserver.
 * onSuccess hands the complete BaseResponse to the view method of the same name, and onFailure
 * hands only the message to onError. No state is shared, so no order is enforced; for example,
 * delKcscByKcId is sent even if saveKcsc never was.
 */
package com.ixroto.jiazhengclient.present;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.MyObserver;
import com.ixroto.jiazhengclient.bean.CourseDetailBean;
import com.ixroto.jiazhengclient.contract.CourseDetailContract;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.ixroto.jiazhengclient.http.RxHelper;

import java.util.HashMap;

public class CourseDetailPresenter extends CourseDetailContract.Presenter {

    @Override
    public void getCourseDetail(Context context, HashMap<String, Object> params) {
        if (isViewAttached()) {
            // The view-facing name is getCourseDetail while the endpoint is getKcById; the detail
            // arrives as a CourseDetailBean inside the BaseResponse.
            RetrofitUtils.getApiUrl().getKcById(params)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<CourseDetailBean>(context) {
                        @Override
                        public void onSuccess(BaseResponse<CourseDetailBean> t) {
                            getView().getCourseDetail(t);
                        }

                        @Override
                        public void onFailure(Throwable throwable, String msg) {
                            getView().onError(msg);
                        }
                    });
        }
    }

    @Override
    public void saveKcsc(Context context, HashMap<String, Object> params) {
        if (isViewAttached()) {
            // saveKcsc and delKcscByKcId are separate calls, not a toggle; the presenter tracks no
            // current state, so the view chooses which one to send.
            RetrofitUtils.getApiUrl().saveKcsc(params)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<Object>(context) {
                        @Override
                        public void onSuccess(BaseResponse<Object> t) {
                            getView().saveKcsc(t);
                        }

                        @Override
                        public void onFailure(Throwable throwable, String msg) {
                            getView().onError(msg);
                        }
                    });
        }
    }

    @Override
    public void delKcscByKcId(Context context, HashMap<String, Object> params) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl().delKcscByKcId(params)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<Object>(context) {
                        @Override
                        public void onSuccess(BaseResponse<Object> t) {
                            getView().delKcscByKcId(t);
                        }

                        @Override
                        public void onFailure(Throwable throwable, String msg) {
                            getView().onError(msg);
                        }
                    });
        }
    }

    @Override
    public void lookTime(Context context, HashMap<String, Object> params) {
        if (isViewAttached()) {
            // lookTime reports failures through the same onError as the other three calls, so the
            // view cannot tell from that callback alone which request failed.
            RetrofitUtils.getApiUrl().lookTime(params)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<Object>(context) {
                        @Override
                        public void onSuccess(BaseResponse<Object> t) {
                            getView().lookTime(t);
                        }

                        @Override
                        public void onFailure(Throwable throwable, String msg) {
                            getView().onError(msg);
                        }
                    });
        }
    }
}

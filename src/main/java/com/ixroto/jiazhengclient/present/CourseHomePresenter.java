/*
 * Loads a course list from the getQbkcList endpoint, decoded as an AllCourseListBean. While
 * isViewAttached() is true, the caller's map is sent unchanged and the stream is composed with
 * RxHelper.observableIO2Main. A MyObserver then passes the full BaseResponse to getAllList or the
 * failure message to onError.
 */
package com.ixroto.jiazhengclient.present;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.MyObserver;
import com.ixroto.jiazhengclient.bean.AllCourseListBean;
import com.ixroto.jiazhengclient.contract.CourseHomeContract;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.ixroto.jiazhengclient.http.RxHelper;

import java.util.HashMap;

public class CourseHomePresenter extends CourseHomeContract.Presenter {

    @Override
    public void getAllList(Context context, HashMap<String, Object> params) {
        // When isViewAttached() is false the method returns at once, with no request and no
        // callback.
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl().getQbkcList(params)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<AllCourseListBean>(context) {
                        @Override
                        public void onSuccess(BaseResponse<AllCourseListBean> t) {
                            getView().getAllList(t);
                        }

                        @Override
                        public void onFailure(Throwable throwable, String msg) {
                            getView().onError(msg);
                        }
                    });
        }
    }
}

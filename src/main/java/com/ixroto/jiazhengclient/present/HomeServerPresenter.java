/*
 * Serves one home view with eight requests through the shared API: a picture list, a notice list,
 * three course lists, a getFwryByid profile lookup, a getSfscwz lookup and a home picture. Each
 * method checks for an attached view, passes the caller's map unchanged to one endpoint and
 * applies RxHelper's transformer for the context. It then hands the reply to the view method of
 * the same name, with failures going to onError as a message only. The three course methods share
 * one endpoint and reply type, so which list comes back depends only on map.
 */
package com.ixroto.jiazhengclient.present;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.MyObserver;
import com.ixroto.jiazhengclient.bean.CourseListBean;
import com.ixroto.jiazhengclient.bean.HomePicBean;
import com.ixroto.jiazhengclient.bean.LunboListBean;
import com.ixroto.jiazhengclient.bean.MyInfoBean;
import com.ixroto.jiazhengclient.bean.PaomadengBean;
import com.ixroto.jiazhengclient.bean.SfscBean;
import com.ixroto.jiazhengclient.contract.HomeServerContract;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.ixroto.jiazhengclient.http.RxHelper;

import java.util.HashMap;

public class HomeServerPresenter extends HomeServerContract.Presenter {

    /**
     * This is the same request as HomePresenter.getTplbList, repeated because this view's contract
     * declares it too.
     */
    @Override
    public void getTplbList(Context context, HashMap<String, Object> map) {
        // No view attached means no request and no callback.
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl()
                    .getTplbList(map)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<LunboListBean>(context) {
                        @Override
                        public void onSuccess(BaseResponse<LunboListBean> response) {
                            getView().getTplbList(response);
                        }

                        @Override
                        public void onFailure(Throwable e, String msg) {
                            getView().onError(msg);
                        }
                    });
        }
    }

    /**
     * Calls getTztgList and parses the reply as PaomadengBean, the same pairing GonggaoPresenter
     * uses.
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

    /**
     * Calls getKcOneList, the same endpoint as getWeikeCourseList and getVideoCourseList. The
     * three differ only in which view callback gets the reply, so the caller must put the
     * parameters that select this list in map. Given the same map, all three return the same data.
     */
    @Override
    public void getTuWenCourseList(Context context, HashMap<String, Object> map) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl()
                    .getKcOneList(map)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<CourseListBean>(context) {
                        @Override
                        public void onSuccess(BaseResponse<CourseListBean> response) {
                            getView().getTuWenCourseList(response);
                        }

                        @Override
                        public void onFailure(Throwable e, String msg) {
                            getView().onError(msg);
                        }
                    });
        }
    }

    /**
     * This is the same request as getTuWenCourseList; only the receiving view callback differs.
     */
    @Override
    public void getWeikeCourseList(Context context, HashMap<String, Object> map) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl()
                    .getKcOneList(map)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<CourseListBean>(context) {
                        @Override
                        public void onSuccess(BaseResponse<CourseListBean> response) {
                            getView().getWeikeCourseList(response);
                        }

                        @Override
                        public void onFailure(Throwable e, String msg) {
                            getView().onError(msg);
                        }
                    });
        }
    }

    /**
     * Also calls getKcOneList. The reply goes to getVideoCourseList whatever list the map actually
     * selected.
     */
    @Override
    public void getVideoCourseList(Context context, HashMap<String, Object> map) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl()
                    .getKcOneList(map)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<CourseListBean>(context) {
                        @Override
                        public void onSuccess(BaseResponse<CourseListBean> response) {
                            getView().getVideoCourseList(response);
                        }

                        @Override
                        public void onFailure(Throwable e, String msg) {
                            getView().onError(msg);
                        }
                    });
        }
    }

    /**
     * The view method is getMyInfo, but the endpoint called is getFwryByid; the reply is parsed as
     * MyInfoBean.
     */
    @Override
    public void getMyInfo(Context context, HashMap<String, Object> map) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl()
                    .getFwryByid(map)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<MyInfoBean>(context) {
                        @Override
                        public void onSuccess(BaseResponse<MyInfoBean> response) {
                            getView().getMyInfo(response);
                        }

                        @Override
                        public void onFailure(Throwable e, String msg) {
                            // Every request in this class shares this onError path, and the
                            // message alone does not name the failed request.
                            getView().onError(msg);
                        }
                    });
        }
    }

    /**
     * The reply is parsed as SfscBean and forwarded untouched.
     */
    @Override
    public void getSfscwz(Context context, HashMap<String, Object> map) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl()
                    .getSfscwz(map)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<SfscBean>(context) {
                        @Override
                        public void onSuccess(BaseResponse<SfscBean> response) {
                            getView().getSfscwz(response);
                        }

                        @Override
                        public void onFailure(Throwable e, String msg) {
                            getView().onError(msg);
                        }
                    });
        }
    }

    /**
     * Calls getJzPicture, the same endpoint and reply type as HomePresenter.getHomePic.
     */
    @Override
    public void getHomePic(Context context, HashMap<String, Object> map) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl()
                    .getJzPicture(map)
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(new MyObserver<HomePicBean>(context) {
                        @Override
                        public void onSuccess(BaseResponse<HomePicBean> response) {
                            getView().getHomePic(response);
                        }

                        @Override
                        public void onFailure(Throwable e, String msg) {
                            getView().onError(msg);
                        }
                    });
        }
    }

}

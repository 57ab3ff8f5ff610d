/*
 * Declares eight Presenter requests, each taking a Context and parameter map, and eight same-named
 * View callbacks receiving typed BaseResponse results. Several names and result types also appear
 * in other contracts here, such as getHomePic, getTplbList, getPaomadeng and getSfscwz, but each
 * contract declares its own abstract methods.
 */
package com.ixroto.jiazhengclient.contract;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.BaseView;
import com.ixroto.jiazhengclient.bean.CourseListBean;
import com.ixroto.jiazhengclient.bean.HomePicBean;
import com.ixroto.jiazhengclient.bean.LunboListBean;
import com.ixroto.jiazhengclient.bean.MyInfoBean;
import com.ixroto.jiazhengclient.bean.PaomadengBean;
import com.ixroto.jiazhengclient.bean.SfscBean;

import java.util.HashMap;

public interface HomeServerContract {

    abstract class Presenter extends BasePresenter<View> {
        /**
         * getMyInfo delivers the MyInfoBean that JoinUsDescContract and MyInfoContract also use.
         */
        public abstract void getMyInfo(final Context context, HashMap<String, Object> params);
        public abstract void getHomePic(final Context context, HashMap<String, Object> params);

        /**
         * The three course-list requests are separate methods whose callbacks all receive a
         * CourseListBean, so a View distinguishes their results only by which callback is called.
         */
        public abstract void getTuWenCourseList(final Context context, HashMap<String, Object> params);
        public abstract void getVideoCourseList(final Context context, HashMap<String, Object> params);
        public abstract void getWeikeCourseList(final Context context, HashMap<String, Object> params);
        public abstract void getSfscwz(final Context context, HashMap<String, Object> params);
        public abstract void getTplbList(final Context context, HashMap<String, Object> params);
        public abstract void getPaomadeng(final Context context, HashMap<String, Object> params);

    }

    interface View extends BaseView {
        void getMyInfo(BaseResponse<MyInfoBean> response);
        void getHomePic(BaseResponse<HomePicBean> response);

        void getTuWenCourseList(BaseResponse<CourseListBean> response);
        void getVideoCourseList(BaseResponse<CourseListBean> response);
        void getWeikeCourseList(BaseResponse<CourseListBean> response);
        void getSfscwz(BaseResponse<SfscBean> response);
        void getTplbList(BaseResponse<LunboListBean> response);
        void getPaomadeng(BaseResponse<PaomadengBean> response);
    }
}

/*
 * Binds getMyInfo on the abstract presenter, which takes a Context and a parameter map, to the
 * view callback of the same name, which receives a BaseResponse wrapping a NewMyInfoBean.
 */
package com.ixroto.jiazhengclient.contract;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.BaseView;
import com.ixroto.jiazhengclient.bean.NewMyInfoBean;

import java.util.HashMap;

public interface ServicePeopleDetailContract {
    abstract class Presenter extends BasePresenter<View> {

        public abstract void getMyInfo(Context context, HashMap<String, Object> map);

    }

    interface View extends BaseView {
        void getMyInfo(BaseResponse<NewMyInfoBean> data);

    }
}

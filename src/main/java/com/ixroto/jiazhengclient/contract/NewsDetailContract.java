/*
 * Couples a single detail fetch with its result. getGonggaoDetail on the presenter takes a Context
 * and a parameter map, and the view method of the same name takes a BaseResponse wrapping a
 * GonggaoDetailBean.
 */
package com.ixroto.jiazhengclient.contract;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.BaseView;
import com.ixroto.jiazhengclient.bean.GonggaoDetailBean;

import java.util.HashMap;

public interface NewsDetailContract {
    abstract class Presenter extends BasePresenter<View> {

        public abstract void getGonggaoDetail(Context context, HashMap<String, Object> map);

    }

    interface View extends BaseView {
        void getGonggaoDetail(BaseResponse<GonggaoDetailBean> data);
    }
}

/*
 * Pairs the Presenter's getYhjList, which takes a Context and a parameter map, with a View
 * callback of the same name that receives a BaseResponse of MyYouhuiquanListBean.
 */
package com.ixroto.jiazhengclient.contract;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.BaseView;
import com.ixroto.jiazhengclient.bean.MyYouhuiquanListBean;

import java.util.HashMap;

public interface YouhuiquanContract {
    interface View extends BaseView {
        void getYhjList(BaseResponse<MyYouhuiquanListBean> data);
    }

    /**
     * YouhuiquanContract.View is the nested View declared just above, written out in full.
     */
    abstract class Presenter extends BasePresenter<YouhuiquanContract.View> {
        public abstract void getYhjList(Context context, HashMap<String, Object> map);
    }
}

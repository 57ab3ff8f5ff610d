/*
 * Pairs one request with one callback: the Presenter's findTxsqList takes a Context and a map of
 * request parameters, and the View method of the same name receives a BaseResponse holding
 * MyTixianListBean.
 */
package com.ixroto.jiazhengclient.contract;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.BaseView;
import com.ixroto.jiazhengclient.bean.MyTixianListBean;

import java.util.HashMap;

public interface TixianListContract {
    interface View extends BaseView {
        void findTxsqList(BaseResponse<MyTixianListBean> data);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void findTxsqList(Context context, HashMap<String, Object> map);
    }
}

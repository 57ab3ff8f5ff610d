/*
 * Pairs a single Presenter request, getBankList, taking a Context and parameter map, with a View
 * callback of the same name that receives a BaseResponse of BankBean.
 */
package com.ixroto.jiazhengclient.contract;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.BaseView;
import com.ixroto.jiazhengclient.bean.BankBean;

import java.util.HashMap;

public interface BankContract {

    abstract class Presenter extends BasePresenter<View> {

        public abstract void getBankList(final Context context, HashMap<String, Object> params);
    }

    interface View extends BaseView {
        void getBankList(BaseResponse<BankBean> response);
    }
}

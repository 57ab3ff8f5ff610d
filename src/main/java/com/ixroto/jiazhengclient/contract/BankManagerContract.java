/*
 * Pairs two Presenter requests, each taking a Context and parameter map, with same-named View
 * callbacks: getBankList delivers a BankListBean and delcardById an untyped Object body.
 */
package com.ixroto.jiazhengclient.contract;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.BaseView;
import com.ixroto.jiazhengclient.bean.BankListBean;

import java.util.HashMap;

public interface BankManagerContract {

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getBankList(final Context context, HashMap<String, Object> params);
        /**
         * Shares its name with AddBankContract.Presenter.delcardById, but the two are separate
         * abstract methods on separate classes.
         */
        public abstract void delcardById(final Context context, HashMap<String, Object> params);
    }

    interface View extends BaseView {
        void getBankList(BaseResponse<BankListBean> result);
        void delcardById(BaseResponse<Object> result);
    }
}

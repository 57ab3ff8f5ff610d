/*
 * Declares four card operations as abstract Presenter methods that each take a Context and a
 * parameter map, and four View callbacks with the same names that receive the results.
 */
package com.ixroto.jiazhengclient.contract;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.BaseView;
import com.ixroto.jiazhengclient.bean.BankDetailBean;

import java.util.HashMap;

public interface AddBankContract {

    abstract class Presenter extends BasePresenter<View> {

        public abstract void saveCard(final Context context, HashMap<String, Object> params);
        public abstract void updateCard(final Context context, HashMap<String, Object> params);
        public abstract void getCardById(final Context context, HashMap<String, Object> params);
        public abstract void delcardById(final Context context, HashMap<String, Object> params);
    }

    interface View extends BaseView {

        void saveCard(BaseResponse<Object> response);
        void updateCard(BaseResponse<Object> response);
        /**
         * Only getCardById returns a typed body, a BankDetailBean; the save, update and delete
         * callbacks receive BaseResponse<Object>.
         */
        void getCardById(BaseResponse<BankDetailBean> response);
        void delcardById(BaseResponse<Object> response);
    }
}

/*
 * Couples saveTxsq on the abstract presenter, which takes a Context and a parameter map, with the
 * view callback of the same name that receives a BaseResponse<Object>.
 */
package com.ixroto.jiazhengclient.contract;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.BaseView;

import java.util.HashMap;

public interface TixianContract {
    abstract class Presenter extends BasePresenter<View> {

        public abstract void saveTxsq(Context context, HashMap<String, Object> map);

    }

    interface View extends BaseView {
        void saveTxsq(BaseResponse<Object> data);

    }
}

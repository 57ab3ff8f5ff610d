/*
 * Declares one save request, saveDingdanServer, which takes a Context and a parameter map, and a
 * view callback of the same name that receives a BaseResponse<Object> with no typed body.
 */
package com.ixroto.jiazhengclient.contract;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.BaseView;

import java.util.HashMap;

public interface ShishiOrderContract {
    abstract class Presenter extends BasePresenter<View> {

        public abstract void saveDingdanServer(Context context, HashMap<String, Object> map);

    }

    interface View extends BaseView {
        void saveDingdanServer(BaseResponse<Object> data);

    }
}

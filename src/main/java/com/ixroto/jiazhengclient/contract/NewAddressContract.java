/*
 * Declares four address write requests on an abstract presenter and four view callbacks with the
 * same names. Each request takes a Context and a parameter map. Every callback receives a
 * BaseResponse<Object>, so none of these results has a typed payload.
 */
package com.ixroto.jiazhengclient.contract;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.BaseView;

import java.util.HashMap;

public interface NewAddressContract {

    /**
     * As a member of an interface, this class is implicitly public and static, so subclasses need
     * no enclosing instance.
     */
    abstract class Presenter extends BasePresenter<View> {
        public abstract void saveAddress(Context context, HashMap<String, Object> map);
        public abstract void updateMyAddress(Context context, HashMap<String, Object> map);
        public abstract void updateMrdzById(Context context, HashMap<String, Object> map);
        public abstract void deleteMyAddressById(Context context, HashMap<String, Object> map);

    }

    interface View extends BaseView {
        void saveAddress(BaseResponse<Object> data);
        void updateMyAddress(BaseResponse<Object> data);
        void updateMrdzById(BaseResponse<Object> data);
        void deleteMyAddressById(BaseResponse<Object> data);

    }
}

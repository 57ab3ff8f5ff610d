/*
 * Declares five presenter requests and five view callbacks with the same names. Unlike the
 * map-based calls, sendMessage takes the phone number as a plain String. updateUserApptype takes
 * an extra apptype String, and its view callback likewise receives a String alongside the
 * response.
 */
package com.ixroto.jiazhengclient.contract;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.BaseView;
import com.ixroto.jiazhengclient.bean.YanzhengmaBean;
import com.ixroto.jiazhengclient.bean.loginBean;

import java.util.HashMap;

public interface RegisterContract {
    abstract class Presenter extends BasePresenter<View> {
        public abstract void sendMessage(Context context, String phone);

        public abstract void register(Context context, HashMap<String, Object> map);

        public abstract void updateUserApptype(Context context, HashMap<String, Object> map, String apptype);

        public abstract void getLoginToken(Context context, HashMap<String, Object> map);

        public abstract void forgetPassword(Context context, HashMap<String, Object> map);

    }

    interface View extends BaseView {
        void sendMessage(BaseResponse<YanzhengmaBean> data);

        void register(BaseResponse<Object> data);

        /**
         * This String is named loginName, while the presenter method's extra argument is named
         * apptype. The contract itself does not tie the two values together.
         */
        void updateUserApptype(BaseResponse<Object> data, String loginName);

        void getLoginToken(BaseResponse<loginBean> data);

        void forgetPassword(BaseResponse<Object> data);
    }
}

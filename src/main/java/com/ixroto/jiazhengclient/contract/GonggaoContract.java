/*
 * Pairs the getPaomadeng Presenter request, taking a Context and parameter map, with a same-named
 * View callback receiving a PaomadengBean, the type HomeServerContract also uses.
 */
package com.ixroto.jiazhengclient.contract;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.BaseView;
import com.ixroto.jiazhengclient.bean.PaomadengBean;

import java.util.HashMap;

public interface GonggaoContract {

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getPaomadeng(final Context context, HashMap<String, Object> params);
    }

    interface View extends BaseView {

        void getPaomadeng(BaseResponse<PaomadengBean> response);
    }
}

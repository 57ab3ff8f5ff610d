/*
 * Serves the main screen with three lookups: version info from the API's getGxbbById as
 * updateBean, getAbout as configBean, and getSfscwz as SfscBean. Each runs only if a view is
 * attached at call time and forwards success to the view method of the same name, or the failure
 * message to onError. The calls share no state and can be made in any order.
 */
package com.ixroto.jiazhengclient.present;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.MyObserver;
import com.ixroto.jiazhengclient.bean.SfscBean;
import com.ixroto.jiazhengclient.bean.configBean;
import com.ixroto.jiazhengclient.contract.MainContract;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.ixroto.jiazhengclient.http.RxHelper;
import com.ixroto.jiazhengclient.utils.update.updateBean;

import java.util.HashMap;

public class MainPresenter extends MainContract.Presenter {

    @Override
    public void getVersionInfo(Context mContext, HashMap<String, Object> map, final boolean isshow) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl().getGxbbById(map).compose(RxHelper.<updateBean>observableIO2Main(mContext)).subscribe(new MyObserver<updateBean>(mContext) {
                @Override
                public void onSuccess(BaseResponse<updateBean> t) {
                    getView().getVersionInfo(t, isshow);
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    // All three calls report failure through the same onError with only the
                    // message, so the view cannot tell from this callback which request failed.
                    getView().onError(errorMsg);
                }
            });
        }
    }

    @Override
    public void getAbout(Context mContext, HashMap<String, Object> map) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl().getAbout(map).compose(RxHelper.<configBean>observableIO2Main(mContext)).subscribe(new MyObserver<configBean>(mContext) {
                @Override
                public void onSuccess(BaseResponse<configBean> t) {
                    getView().getAbout(t);
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    getView().onError(errorMsg);
                }
            });
        }
    }

    @Override
    public void getSfscwz(Context mContext, HashMap<String, Object> map) {
        if (isViewAttached()) {
            RetrofitUtils.getApiUrl().getSfscwz(map).compose(RxHelper.<SfscBean>observableIO2Main(mContext)).subscribe(new MyObserver<SfscBean>(mContext) {
                @Override
                public void onSuccess(BaseResponse<SfscBean> t) {
                    getView().getSfscwz(t);
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    getView().onError(errorMsg);
                }
            });
        }
    }

}

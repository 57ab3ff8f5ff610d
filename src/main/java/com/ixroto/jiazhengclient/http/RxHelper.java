package com.ixroto.jiazhengclient.http;

import android.content.Context;

import com.ixroto.jiazhengclient.base.BaseResponse;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request on the IO scheduler and delivers its reply on the main thread.
 */
public class RxHelper {

    /**
     * subscribeOn moves the request onto the IO pool, and observeOn delivers to the main thread.
     * Callers can then touch views in onNext.
     */
    public static <T> ObservableTransformer<BaseResponse<T>, BaseResponse<T>> observableIO2Main(Context context) {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}

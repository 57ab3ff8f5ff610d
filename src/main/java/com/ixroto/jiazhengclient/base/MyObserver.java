package com.ixroto.jiazhengclient.base;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one server reply: errorCode "200" goes to onSuccess, any other code to onFailure
 * with the reply's msg, and a failed request to onFailure with the error's message.
 */
public abstract class MyObserver<T> implements Observer<BaseResponse<T>> {
    protected Context mContext;

    public MyObserver(Context context) {
        mContext = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        if ("200".equals(response.getErrorCode())) {
            onSuccess(response);
        } else {
            onFailure(new RuntimeException(response.getMsg()), response.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e, e.getMessage() == null ? e.toString() : e.getMessage());
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(BaseResponse<T> t);

    public abstract void onFailure(Throwable e, String errorMsg);
}

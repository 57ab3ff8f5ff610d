package com.ixroto.jiazhengclient.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one server reply that needs no Context: every reply goes to onSuccess, whatever its
 * errorCode, for the caller to check; a failed request goes to onFailure.
 */
public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        // errorCode is not checked here, so a non-200 reply still reaches onSuccess.
        onSuccess(response);
    }

    @Override
    public void onError(Throwable e) {
        // Some throwables carry no message, so toString is used to keep errorMsg non-null.
        onFailure(e, e.getMessage() == null ? e.toString() : e.getMessage());
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(BaseResponse<T> t);

    public abstract void onFailure(Throwable e, String errorMsg);
}

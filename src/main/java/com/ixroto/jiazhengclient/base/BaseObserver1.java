package com.ixroto.jiazhengclient.base;

/**
 * Like BaseObserver, but only a reply that carries a body goes to onSuccess; one without a body
 * goes to onFailure with the reply's msg.
 */
public abstract class BaseObserver1<T> extends BaseObserver<T> {

    @Override
    public void onNext(BaseResponse<T> response) {
        // errorCode is ignored. A null body goes to onFailure even when the code is "200".
        if (response.getBody() != null) {
            onSuccess(response);
        } else {
            onFailure(new RuntimeException(response.getMsg()), response.getMsg());
        }
    }
}

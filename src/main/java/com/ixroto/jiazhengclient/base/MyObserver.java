package com.ixroto.jiazhengclient.base;

import android.content.Context;

/**
 * Observer of one server reply: errorCode "200" goes to onSuccess, any other code to onFailure
 * with the reply's msg, and a failed request to onFailure with the error's message.
 */
public abstract class MyObserver<T> extends BaseObserver<T> {
    protected Context mContext;

    public MyObserver(Context context) {
        mContext = context;
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        // The constant comes first, so a reply with no errorCode goes to onFailure instead of
        // throwing.
        if ("200".equals(response.getErrorCode())) {
            onSuccess(response);
        } else {
            onFailure(new RuntimeException(response.getMsg()), response.getMsg());
        }
    }
}

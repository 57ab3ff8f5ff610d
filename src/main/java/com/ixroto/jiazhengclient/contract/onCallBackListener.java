/*
 * Generic result callback: onSuccess receives a value of type T, and onFailed receives a message
 * string.
 */
package com.ixroto.jiazhengclient.contract;

public interface onCallBackListener<T> {

    void onSuccess(T t);

    void onFailed(String mesg);
}

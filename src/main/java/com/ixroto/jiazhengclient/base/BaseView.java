/*
 * View callbacks for showing or hiding a loading dialog and reporting a failure of type R.
 */
package com.ixroto.jiazhengclient.base;

public interface BaseView<R> {
    //显示加载框
    void showLoading();

    //隐藏加载框
    void hideLoading(boolean flag);

    //显示网络请求失败
    void onError(R object);
}

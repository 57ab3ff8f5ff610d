/*
 * Keeps the view behind a WeakReference, so getView yields null after detachView or once nothing
 * else holds the view.
 */
package com.ixroto.jiazhengclient.base;

import java.lang.ref.WeakReference;

/**
 * Presenter side of MVP: holds the view between attachView and detachView.
 */
public abstract class BasePresenter<V> {
    private WeakReference<V> mViewRef;

    public void attachView(V view) {
        mViewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    /**
     * Check this before getView, because a detached view and a collected view both give false.
     */
    public boolean isViewAttached() {
        return mViewRef != null && mViewRef.get() != null;
    }

    public V getView() {
        return mViewRef == null ? null : mViewRef.get();
    }
}

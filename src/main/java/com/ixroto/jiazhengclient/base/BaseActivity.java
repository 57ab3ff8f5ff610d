package com.ixroto.jiazhengclient.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixroto.jiazhengclient.activity.CacheActivity;

/**
 * Base of the app's screens: sets the layout, creates and attaches the presenter, then calls
 * initView and initData. Every open screen is kept in CacheActivity's list until it is destroyed.
 */
public abstract class BaseActivity<V, P extends BasePresenter<V>> extends AppCompatActivity {
    protected Context mContext;
    private P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        CacheActivity.addActivity(this);
        setContentView(initLayoutInflater());
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(createView());
        }
        initView(savedInstanceState);
        initData();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        CacheActivity.removeActivity(this);
        super.onDestroy();
    }

    public P getBasePresenter() {
        return mPresenter;
    }

    protected abstract int initLayoutInflater();

    protected abstract P createPresenter();

    protected abstract V createView();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void initData();

    protected abstract void afterRequestPermission(int requestCode, boolean isOk);
}

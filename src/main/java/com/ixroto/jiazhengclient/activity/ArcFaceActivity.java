/*
 * Extends BaseActivity with no type arguments and implements a global layout listener. Every
 * override is empty or returns 0 or null, so the activity supplies no layout id, presenter or view
 * and does nothing on a layout pass.
 */
package com.ixroto.jiazhengclient.activity;

import android.os.Bundle;
import android.view.ViewTreeObserver;

import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.base.BasePresenter;

public class ArcFaceActivity extends BaseActivity implements ViewTreeObserver.OnGlobalLayoutListener {
    @Override
    protected int initLayoutInflater() {
        return 0;
    }

    @Override
    protected void afterRequestPermission(int requestCode, boolean isGranted) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected Object createView() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onGlobalLayout() {

    }
}

package com.ixroto.jiazhengclient.base;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ixroto.jiazhengclient.activity.CacheActivity;

/**
 * Base of the app's screens: sets the layout, creates and attaches the presenter, then calls
 * initView and initData. Permissions asked for are answered through afterRequestPermission. Every
 * open screen is kept in CacheActivity's list until it is destroyed.
 */
public abstract class BaseActivity<V, P extends BasePresenter<V>> extends AppCompatActivity {
    protected static final int REQUEST_CAMERA = 100;
    protected Context mContext;
    private P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        CacheActivity.addActivity(this);
        setContentView(initLayoutInflater());
        // A null presenter is allowed. Then nothing is attached, and getBasePresenter returns
        // null.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(createView());
        }
        // Runs after attachView, so initView and initData may already call the presenter.
        initView(savedInstanceState);
        initData();
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy so the presenter no longer reaches this screen. Paired
        // with removeActivity so the list holds only screens not yet destroyed.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        CacheActivity.removeActivity(this);
        super.onDestroy();
    }

    /**
     * Whether the camera may be used; if not yet, asks for it, and afterRequestPermission hears the
     * answer.
     */
    protected boolean isCamera() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Returns false at once. The request is asynchronous, and its answer arrives later in
        // onRequestPermissionsResult with REQUEST_CAMERA.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result, as when the request is cancelled, counts as denied. Otherwise every
        // listed permission must be granted.
        boolean isOk = grantResults.length > 0;
        for (int result : grantResults) {
            isOk &= result == PackageManager.PERMISSION_GRANTED;
        }
        afterRequestPermission(requestCode, isOk);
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

/*
 * Fragment base that runs the presenter wiring and a two-level visibility callback. onCreateView
 * inflates the layout from initLayoutInflater, attaches the view from createView to the presenter
 * from createPresenter, then calls initView; onDestroyView detaches it again. onResume and
 * onHiddenChanged both lead to dispatchVisible, which calls onFragmentFirstVisiable once per
 * fragment instance and onFragmentResume on each visible dispatch.
 */
package com.ixroto.jiazhengclient.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: inflates the layout, attaches the presenter and calls initView.
 * onFragmentFirstVisiable runs the first time the fragment is shown, onFragmentResume every time.
 */
public abstract class BaseLazyFragment<V, P extends BasePresenter<V>> extends Fragment {
    protected Context mContext;
    private P mPresenter;
    /**
     * Only ever cleared and never reset, so a view recreated on the same fragment instance does
     * not get onFragmentFirstVisiable again.
     */
    private boolean isFirstVisible = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container only supplies layout params; the fragment
        // manager adds the returned view itself.
        View rootView = inflater.inflate(initLayoutInflater(), container, false);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(createView());
        }
        // Runs after the presenter is attached, so initView can already use getBasePresenter.
        initView(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment hidden with hide() still resumes, so it is skipped here and dispatched later
        // from onHiddenChanged.
        if (!isHidden()) {
            dispatchVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            dispatchVisible();
        }
    }

    private void dispatchVisible() {
        if (isFirstVisible) {
            isFirstVisible = false;
            onFragmentFirstVisiable();
        }
        onFragmentResume();
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
    }

    public P getBasePresenter() {
        return mPresenter;
    }

    protected abstract int initLayoutInflater();

    protected abstract P createPresenter();

    protected abstract V createView();

    public abstract void initView(View rootView);

    public void onFragmentFirstVisiable() {
    }

    public void onFragmentResume() {
    }
}

/*
 * A lazily loaded fragment that inflates fragment_time, keeps an integer passed through its
 * arguments bundle in count, and calls TabLayoutUtils.initTime() when its view is set up. It gives
 * its base class no presenter and no view, so it runs without the presenter layer.
 */
package com.ixroto.jiazhengclient.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.activity.FabuXuqiuActivity;
import com.ixroto.jiazhengclient.adapter.SelectTimeAdapter;
import com.ixroto.jiazhengclient.base.BaseLazyFragment;
import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.base.BaseView;
import com.ixroto.jiazhengclient.utils.TabLayoutUtils;

/**
 * 预约时间
 */
public class TimeFragment extends BaseLazyFragment {

    private static final String ARG_COUNT = "param1";
    private Integer count;

    private FabuXuqiuActivity tabActivity;
    private SelectTimeAdapter mSelectTimeAdapter;

    private LinearLayout ll_content;
    private RecyclerView rv_parent;
    private RecyclerView rv_child;
    private RecyclerView rv_time;

    public TimeFragment() {
        // Required empty public constructor
    }

    /**
     * Stores param1 under ARG_COUNT; putInt takes a primitive int, so a null param1 throws a
     * NullPointerException here.
     */
    public static TimeFragment newInstance(Integer param1) {
        TimeFragment fragment = new TimeFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COUNT, param1);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void initView(View view) {
        // When the fragment was built without arguments, count stays null.
        if (getArguments() != null) {
            count = getArguments().getInt(ARG_COUNT);
        }
        TabLayoutUtils.initTime();
    }



    /**
     * Returning null here and from createView leaves the base class with neither a presenter nor a
     * view.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected BaseView createView() {
        return null;
    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.fragment_time;
    }
}

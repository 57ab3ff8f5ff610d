/*
 * Shows one page of the first-run guide as a full background image, with the page chosen by the
 * integer argument. Only page index 2 shows the button that leaves the guide. That button sends a
 * user with a stored token to the main screen in server or client mode, following the stored app
 * type, and sends everyone else to login. In both cases the host activity is finished. No
 * presenter or view contract is used.
 */
package com.ixroto.jiazhengclient.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.activity.LoginActivity;
import com.ixroto.jiazhengclient.activity.MainActivity;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.base.BaseLazyFragment;
import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.base.BaseView;
import com.ixroto.jiazhengclient.utils.SharedPreferenceUtil;
import com.ixroto.jiazhengclient.utils.StringUtil;

/**
 * Use the {@link GuideFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class GuideFragment extends BaseLazyFragment {
        /**
         * Bundle key for the page index, read back in initView.
         */
        private static final String ARG_COUNT = "param_guide";

        /**
         * Page index from the arguments. Values 0 to 2 pick an image; any other value sets no
         * image and leaves the button as the layout defines it.
         */
        private int counter = 0;
        private ImageView iv_background;
        private TextView tv_tiyan;

        public GuideFragment() {
                // Required empty public constructor
        }

        /**
         * The index goes into the arguments so initView can read it when the view is built.
         */
        public static Fragment newInstance(Integer i) {
                GuideFragment fragment = new GuideFragment();
                Bundle args = new Bundle();
                args.putInt(ARG_COUNT, i);
                fragment.setArguments(args);
                return fragment;
        }

        /**
         * Returns null: this page has no presenter and makes no requests.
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
                return R.layout.fragment_guide;
        }

        @Override
        public void initView(View rootView) {
                // Without arguments counter stays 0, the first guide page.
                if (getArguments() != null) {
                        this.counter = getArguments().getInt(ARG_COUNT);
                }
                iv_background = rootView.findViewById(R.id.iv_background);
                tv_tiyan = rootView.findViewById(R.id.tv_tiyan);
                tv_tiyan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                // A non-empty stored token is taken as a signed-in user.
                                if (StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"))) {
                                        // The stored apptype is passed on as an extra. A value
                                        // other than server or client makes the click do nothing.
                                        if (SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("apptype").equals("server")) {
                                                Intent intent = new Intent();
                                                intent.putExtra("apptype","server");
                                                intent.setClass(getActivity(), MainActivity.class);
                                                startActivity(intent);
                                                // Finishing the host activity means Back from the
                                                // main screen does not return to the guide.
                                                getActivity().finish();
                                        } else if (SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("apptype").equals("client")) {
                                                Intent intent = new Intent();
                                                intent.putExtra("apptype","client");
                                                intent.setClass(getActivity(), MainActivity.class);
                                                startActivity(intent);
                                                getActivity().finish();
                                        }

                                } else {
                                        // With no token the user goes to the login screen instead.
                                        Intent intent=new Intent();
                                        intent.setClass(getActivity(), LoginActivity.class);
                                        startActivity(intent);
                                        getActivity().finish();
                                }

                        }
                });
                // Indexes 0 and 1 hide the button and index 2 shows it. Index 0 shows guide2 and
                // index 1 shows guide1, so the image order does not follow the index.
                if (counter == 0) {
                        tv_tiyan.setVisibility(View.GONE);
                        iv_background.setBackground(getActivity().getResources().getDrawable(R.mipmap.guide2));
                } else if (counter == 1) {
                        tv_tiyan.setVisibility(View.GONE);
                        iv_background.setBackground(getActivity().getResources().getDrawable(R.mipmap.guide1));
                }else if (counter == 2) {
                        tv_tiyan.setVisibility(View.VISIBLE);
                        iv_background.setBackground(getActivity().getResources().getDrawable(R.mipmap.guide3));
                }
        }
}

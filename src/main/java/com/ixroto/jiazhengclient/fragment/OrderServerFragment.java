/*
 * Hosts a two-tab order screen: a ViewPager2 filled by ViewPagerShishiOrderAdapter and linked to a
 * TabLayout through TabLayoutMediator, with each tab drawn from custom_tab_order and titled from
 * mTitle. The selected tab's label is bold and the others normal. getTabView bolds position 0 when
 * the tabs are built, and the listener keeps later selections in step. It uses no presenter and no
 * view contract.
 */
package com.ixroto.jiazhengclient.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.adapter.ViewPagerShishiOrderAdapter;
import com.ixroto.jiazhengclient.base.BaseLazyFragment;
import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.base.BaseView;

public class OrderServerFragment extends BaseLazyFragment {

    private ViewPager2 viewPager;
    private TabLayout tabLayout;
    /**
     * Titles indexed by tab position in getTabView; the pager must not have more pages than this
     * array has entries.
     */
    private static String[] mTitle = new String[]{"实时订单", "已接订单"};

    public OrderServerFragment() {
    }

    public static OrderServerFragment newInstance(String type) {
        OrderServerFragment fragment = new OrderServerFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected BasePresenter createPresenter() {
        // No presenter here; createView likewise returns null.
        return null;
    }

    @Override
    public void initView(View inflate) {
        // Makes the status bar fully transparent (alpha 0) and switches it to dark icons for a
        // light background.
        StatusBarUtil.setTranslucentForImageView(getActivity(), 0, null);
        StatusBarUtil.setLightMode(getActivity());
        viewPager = inflate.findViewById(R.id.view_pager);
        tabLayout = inflate.findViewById(R.id.news_tabs);
        viewPager.setAdapter(MainAdapter());
        // The mediator builds one tab per page when attached, so the adapter must already be set.
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                tab.setCustomView(getTabView(getActivity(), tab, position));
            }
        }).attach();

        // Added after attach, so the first tab's styling comes from getTabView rather than from
        // this listener. Every tab is restyled on each selection because onTabUnselected does
        // nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    // Relies on every tab having a custom view that contains tv_tab_order, which
                    // onConfigureTab provides.
                    View view = tabLayout.getTabAt(i).getCustomView();
                    TextView textView = view.findViewById(R.id.tv_tab_order);
                    if (i == tab.getPosition()) {
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Selects the first tab, which getTabView has already made bold.
        tabLayout.getTabAt(0).select();

    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.fragment_order_server;
    }

    /**
     * The override only defers to the superclass, so pages come as ViewPagerShishiOrderAdapter
     * builds them.
     */
    public ViewPagerShishiOrderAdapter MainAdapter() {
        return new ViewPagerShishiOrderAdapter(getActivity()) {
            @Override
            public Fragment createFragment(int position) {
                return super.createFragment(position);
            }
        };
    }

    public static View getTabView(Context context, TabLayout.Tab tab, int position) {
        // Inflated with no parent because setCustomView attaches the view to the tab.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_tab_order, null);
        TextView textView = view.findViewById(R.id.tv_tab_order);
        if (position == 0) {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        textView.setText(mTitle[position]);
        return view;
    }

    @Override
    protected BaseView createView() {
        return null;
    }
}

/*
 * Hosts the order screen: a TabLayout linked to a ViewPager2 whose pages come from
 * ViewPagerOrderAdapter, with one custom tab view per title in mTitle. Selecting a tab bolds its
 * label and stores a key for it in the static orderType. onFragmentResume maps that key back to a
 * tab and selects it, falling back to the "ordertype" argument while orderType is still empty.
 * Because orderType is static, the last chosen tab is shared by every instance and outlives this
 * one.
 */
package com.ixroto.jiazhengclient.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.adapter.ViewPagerOrderAdapter;
import com.ixroto.jiazhengclient.base.BaseLazyFragment;
import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.base.BaseView;
import com.ixroto.jiazhengclient.utils.StringUtil;

public class OrderFragment extends BaseLazyFragment {

    /**
     * Tab labels by position; getTabView indexes this array, so positions must stay below its
     * length of 7 and line up with the keys used in onTabSelected and onFragmentResume.
     */
    private static String[] mTitle = {"全部", "待支付", "待服务", "进行中", "已完成", "待评价", "已取消",};
    /**
     * Key of the selected tab, one of all, daizhifu, daifuwu, jinxingzhong, yiwancheng, daipingjia
     * or yituiding; null until a tab selection or the argument fills it.
     */
    public static String orderType;
    public TabLayout tabLayout;
    private ViewPager2 viewPager;
    private String type;

    public static OrderFragment newInstance(String type) {
        OrderFragment orderFragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ordertype", type);
        orderFragment.setArguments(bundle);
        return orderFragment;
    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.fragment_order;
    }

    /**
     * No presenter and no contract view: this fragment sends no requests of its own.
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
    public void initView(View view) {
        StatusBarUtil.setTranslucentForImageView(getActivity(), 0, null);
        StatusBarUtil.setLightMode(getActivity());

        viewPager = view.findViewById(R.id.view_pager);
        //实例化TabLayout
        tabLayout = view.findViewById(R.id.news_tabs);
        //关联ViewPager
        viewPager.setAdapter(MainAdapter());
        // Keeps up to 7 pages on each side of the current one alive, so switching tabs reuses
        // pages instead of recreating them.
        viewPager.setOffscreenPageLimit(7);
        //TabLayout关联ViewPager
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Each tab gets an inflated custom_tab_order view, which onTabSelected later looks
                // up by tv_tab_order.
                tab.setCustomView(getTabView(getActivity(), tab, position));
            }
        }).attach();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Restyles every tab, not just the two that changed, so exactly one label is bold
                // after any selection.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    //遍历更新每个tab的自定义View

                    TextView tvTab = tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_order);
                    if (i == tab.getPosition()) {
                        tvTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        tvTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }
                // Example: tapping position 4 stores "yiwancheng", which onFragmentResume later
                // maps back to position 4.
                if (tab.getPosition() == 0) {
                    orderType = "all";
                } else if (tab.getPosition() == 1) {
                    orderType = "daizhifu";
                } else if (tab.getPosition() == 2) {
                    orderType = "daifuwu";
                } else if (tab.getPosition() == 3) {
                    orderType = "jinxingzhong";
                } else if (tab.getPosition() == 4) {
                    orderType = "yiwancheng";
                } else if (tab.getPosition() == 5) {
                    orderType = "daipingjia";
                } else if (tab.getPosition() == 6) {
                    orderType = "yituiding";
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Starts on the first tab, which is also the one getTabView bolds from the start.
        tabLayout.getTabAt(0).select();
    }

    @Override
    public void onFragmentResume() {
        Bundle bundle = getArguments();
        // Without an "ordertype" argument the current tab is left unchanged.
        if (StringUtil.isNotEmpty(bundle.getString("ordertype"))) {
            // The argument is used only while orderType is empty, so once a tab has been chosen
            // the stored key wins: created with "daifuwu" but last left on position 4, the
            // fragment reopens on position 4.
            if (StringUtil.isEmpty(orderType)) {
                orderType = bundle.getString("ordertype");
            }
            if (orderType.equals("all")) {
                tabLayout.getTabAt(0).select();
            } else if (orderType.equals("daizhifu")) {
                tabLayout.getTabAt(1).select();
            } else if (orderType.equals("daifuwu")) {
                tabLayout.getTabAt(2).select();
            } else if (orderType.equals("jinxingzhong")) {
                tabLayout.getTabAt(3).select();
            } else if (orderType.equals("yiwancheng")) {
                tabLayout.getTabAt(4).select();
            } else if (orderType.equals("daipingjia")) {
                tabLayout.getTabAt(5).select();
            } else if (orderType.equals("yituiding")) {
                tabLayout.getTabAt(6).select();
            }
        }
    }

    /**
     * The override only forwards to the parent, so the pages are exactly those
     * ViewPagerOrderAdapter creates.
     */
    public ViewPagerOrderAdapter MainAdapter() {

        ViewPagerOrderAdapter adapter = new ViewPagerOrderAdapter(getActivity()) {

            @Override
            public Fragment createFragment(int position) {
                return super.createFragment(position);
            }
        };
        return adapter;
    }

    /**
     * Inflates custom_tab_order without a parent and sets the label from mTitle; only position 0
     * starts bold, matching the tab selected at start.
     */
    public static View getTabView(Context context, TabLayout.Tab tab, int position) {

        //实例化一个自定义的布局
        View view = LayoutInflater.from(context).inflate(R.layout.custom_tab_order, null);
        //实例化TextView
        TextView tvTab = view.findViewById(R.id.tv_tab_order);
        //初始化默认选中第1个tab
        if (position == 0) {
            //创建字体
            Typeface typeface = Typeface.defaultFromStyle(Typeface.BOLD);
            //将字体样式设置为加粗
            tvTab.setTypeface(typeface);
        }
        //设置内容
        tvTab.setText(mTitle[position]);
        return view;
    }
}

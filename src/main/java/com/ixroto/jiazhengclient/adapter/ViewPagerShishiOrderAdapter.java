/*
 * Supplies the two pages of the order-taking screen. Each ShishiOrderDetailFragment is built from
 * its page index when the pager first asks for it.
 */
package com.ixroto.jiazhengclient.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ixroto.jiazhengclient.fragment.ShishiOrderDetailFragment;

/**
 * 接单：实时订单与已接订单两页
 */
public class ViewPagerShishiOrderAdapter extends FragmentStateAdapter {
    /**
     * Must match the two tabs. Only index 0 or 1 reaches ShishiOrderDetailFragment.newInstance.
     */
    private static final int PAGE_COUNT = 2;

    public ViewPagerShishiOrderAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return ShishiOrderDetailFragment.newInstance(position);
    }

    @Override
    public int getItemCount() {
        return PAGE_COUNT;
    }
}

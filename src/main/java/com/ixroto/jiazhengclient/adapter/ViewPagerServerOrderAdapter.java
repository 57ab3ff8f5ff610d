/*
 * Supplies the five order pages a service worker sees. Each OrderServerDetailFragment is created
 * when the pager needs it, from the page index.
 */
package com.ixroto.jiazhengclient.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ixroto.jiazhengclient.fragment.OrderServerDetailFragment;

/**
 * 服务人员的订单：全部、进行中、待服务、已完成、已取消各一页
 */
public class ViewPagerServerOrderAdapter extends FragmentStateAdapter {
    /**
     * Must match the five status tabs. Indexes 0 to 4 are passed unchanged to newInstance.
     */
    private static final int PAGE_COUNT = 5;

    public ViewPagerServerOrderAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return OrderServerDetailFragment.newInstance(position);
    }

    @Override
    public int getItemCount() {
        return PAGE_COUNT;
    }
}

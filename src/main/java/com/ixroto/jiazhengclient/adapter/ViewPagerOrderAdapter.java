package com.ixroto.jiazhengclient.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ixroto.jiazhengclient.fragment.OrderDetailFragment;

/**
 * The client's order pages, one OrderDetailFragment per status tab: all, unpaid, to serve, in
 * progress, finished, to review, cancelled.
 */
public class ViewPagerOrderAdapter extends FragmentStateAdapter {
    /**
     * Must equal the number of status tabs: 0 all, 1 unpaid, 2 to serve, 3 in progress, 4
     * finished, 5 to review, 6 cancelled.
     */
    private static final int PAGE_COUNT = 7;

    public ViewPagerOrderAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The tab index is passed as is; the fragment must map the same seven values.
        return OrderDetailFragment.newInstance(position);
    }

    @Override
    public int getItemCount() {
        return PAGE_COUNT;
    }
}

/*
 * Supplies the four pages of the withdrawal records. Each TixianListFragment is created on demand,
 * with its page index passed unchanged.
 */
package com.ixroto.jiazhengclient.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ixroto.jiazhengclient.fragment.TixianListFragment;

/**
 * 提现记录：全部、提现中、已提现、已驳回各一页
 */
public class ViewPagerTixianAdapter extends FragmentStateAdapter {
    /**
     * Must match the four status tabs. Indexes 0 to 3 are passed to
     * TixianListFragment.newInstance.
     */
    private static final int PAGE_COUNT = 4;

    public ViewPagerTixianAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return TixianListFragment.newInstance(position);
    }

    @Override
    public int getItemCount() {
        return PAGE_COUNT;
    }
}

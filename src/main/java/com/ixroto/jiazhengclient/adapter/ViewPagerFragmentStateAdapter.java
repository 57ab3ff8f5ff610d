/*
 * Gives the guide pager one page per index. The pager asks for each page as it is needed, and a
 * GuideFragment is built from that index.
 */
package com.ixroto.jiazhengclient.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ixroto.jiazhengclient.fragment.GuideFragment;

/**
 * The guide's pages: one GuideFragment for each of its three pictures.
 */
public class ViewPagerFragmentStateAdapter extends FragmentStateAdapter {
    /**
     * Page count. Indexes 0 to 2 reach GuideFragment.newInstance, so this must match the number of
     * guide pictures.
     */
    private static final int PAGE_COUNT = 3;

    public ViewPagerFragmentStateAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return GuideFragment.newInstance(position);
    }

    @Override
    public int getItemCount() {
        return PAGE_COUNT;
    }
}

/*
 * Supplies the collection screen's three pages. Each CourseListFragment is created on demand, with
 * the page index passed unchanged as its argument.
 */
package com.ixroto.jiazhengclient.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ixroto.jiazhengclient.fragment.CourseListFragment;

/**
 * 收藏：图文、音频、视频课程各一页
 */
public class ViewPagerMyCollectAdapter extends FragmentStateAdapter {
    /**
     * Must match the tabs. Only indexes 0 to 2 are passed to CourseListFragment.newInstance.
     */
    private static final int PAGE_COUNT = 3;

    public ViewPagerMyCollectAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return CourseListFragment.newInstance(position);
    }

    @Override
    public int getItemCount() {
        return PAGE_COUNT;
    }
}

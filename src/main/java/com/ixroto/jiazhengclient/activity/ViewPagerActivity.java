/*
 * Shows the guide pages in a ViewPager2 whose fragments come from ViewPagerFragmentStateAdapter,
 * with a CircleIndicator3 dot row bound to the pager. onCreate sets the layout and status bar,
 * builds and attaches the adapter, and connects the indicator. It then stores the string "1" under
 * the "guide" key in shared preferences as soon as the screen is created, before any page has been
 * viewed.
 */
package com.ixroto.jiazhengclient.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.adapter.ViewPagerFragmentStateAdapter;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.utils.SharedPreferenceUtil;

import me.relex.circleindicator.CircleIndicator3;

public class ViewPagerActivity extends AppCompatActivity {
    private ViewPager2 viewPager;
    private ViewPagerFragmentStateAdapter mAdapter;

    @Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        // An alpha of 0 makes the status bar fully transparent over the guide images.
        StatusBarUtil.setTranslucentForImageView(this,0,null);
        StatusBarUtil.setLightMode(this);

        mAdapter=MainAdapter();
        viewPager=findViewById(R.id.viewPager);
        viewPager.setAdapter(MainAdapter());

        // setViewPager lets the indicator draw one dot per pager page and move its highlight as
        // the pages change.
        CircleIndicator3 mIndicator = findViewById(R.id.indicator);
        mIndicator.setViewPager(viewPager);
        mAdapter.registerAdapterDataObserver(mIndicator.getAdapterDataObserver());

        //已引导
        SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("guide","1");
    }
    /**
     * The override only delegates, so the choice of page fragments rests entirely with
     * ViewPagerFragmentStateAdapter.
     */
    public  ViewPagerFragmentStateAdapter MainAdapter(){
        return  new ViewPagerFragmentStateAdapter(this){
        @Override
        public Fragment createFragment(int position) {
                return super.createFragment(position);
        }
    };
    }
}

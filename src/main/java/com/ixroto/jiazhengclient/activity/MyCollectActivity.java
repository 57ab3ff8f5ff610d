/*
 * Shows the user's collections on three swipeable tabs. initView attaches a ViewPager2 that uses
 * ViewPagerMyCollectAdapter pages, and TabLayoutMediator gives each tab a custom view titled from
 * mTitle. A selection listener makes the selected tab's title bold and every other title normal,
 * and tab 0 starts selected. No presenter or view is created and initData does nothing, so this
 * activity sends no requests of its own.
 */
package com.ixroto.jiazhengclient.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.adapter.ViewPagerMyCollectAdapter;
import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.base.BasePresenter;

public class MyCollectActivity extends BaseActivity implements View.OnClickListener{

    private TextView title_name;
    private ImageView back_image;

    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    /**
     * Tab titles indexed by position. getTabView reads mTitle[i], so the adapter must not report
     * more than three pages.
     */
    private static String[] mTitle = {"图文课程","微课课程","视频课程"};
    private String type;

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        title_name = this.findViewById(R.id.title_name);
        title_name.setText("我的收藏");
        back_image = this.findViewById(R.id.back_image);
        back_image.setOnClickListener(this);

        viewPager = this.findViewById(R.id.view_pager);
        tabLayout = this.findViewById(R.id.news_tabs);

        //绑定适配器
        viewPager.setAdapter(MainAdapter(this));
        // A limit of 3 keeps up to three pages on each side alive, so with three tabs every page
        // stays created once the pager is laid out.
        viewPager.setOffscreenPageLimit(3); //预加载页面

        // attach runs onConfigureTab for each page, so every tab has its custom view before the
        // selection listener reads them.
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // 为每个 tab 设置自定义视图
                tab.setCustomView(MyCollectActivity.getTabView(MyCollectActivity.this, tab, position));
            }
        }).attach();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each tab's custom view is restyled on every selection, so only the newly
                // selected title stays bold.
                for(int i = 0; i < tabLayout.getTabCount(); i++){
                    // 访问TextView
                    TextView tv = tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_order);

                    if(i == tab.getPosition()) {
                        tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
        // 设置默认的选中
        tabLayout.getTabAt(0).select();

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_image) {
            finish();
        }
    }

    @Override
    protected void afterRequestPermission(int requestCode, boolean isOk) {

    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; the pages come only from the pager adapter.
        return null;
    }

    @Override
    protected Object createView() {
        return null;
    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_my_collect;
    }

    /**
     * The anonymous subclass forwards createFragment to the parent class, so the pages are exactly
     * those of ViewPagerMyCollectAdapter.
     */
    public ViewPagerMyCollectAdapter MainAdapter(MyCollectActivity myCollectActivity) {

        // 创建适配器
        return new ViewPagerMyCollectAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return super.createFragment(position);
            }
        };
    }

    /**
     * Inflates custom_tab_order with no parent and sets the title from mTitle. Position 0 starts
     * bold to match the default selection.
     */
    public static View getTabView(Context context, TabLayout.Tab tab, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_tab_order, null);
        TextView tvTabTitle = view.findViewById(R.id.tv_tab_order);
        if (i == 0) {
            tvTabTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        tvTabTitle.setText(mTitle[i]);

        return view;
    }
}

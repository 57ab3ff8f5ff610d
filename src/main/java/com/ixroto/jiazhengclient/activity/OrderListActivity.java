/*
 * Shows a "my orders" screen whose swipeable pager holds one page per order status, linked to a
 * row of tabs. initView finds the views and sets the pager's adapter. It then attaches a
 * TabLayoutMediator that builds each tab's label from getTabView. Finally it adds a listener that
 * bolds only the selected tab's label, and selects the first tab. Labels come from the static
 * mTitle array indexed by page position, so the adapter must not report more pages than mTitle has
 * entries. The screen itself creates no presenter or view contract, and initData does nothing.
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
import com.ixroto.jiazhengclient.adapter.ViewPagerOrderAdapter;
import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.base.BasePresenter;

public class OrderListActivity extends BaseActivity implements View.OnClickListener{
    private TextView title_name;
    private ImageView back_image;
    private ViewPager2 viewPager;
    private TabLayout tabLayout;

    /**
     * Tab labels by page position: all, awaiting payment, awaiting service, in progress,
     * completed, awaiting review, cancelled.
     */
    private static String[] mTitle = new String[]{"全部", "待支付", "待服务", "进行中", "已完成", "待评价", "已取消"};
    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        title_name = findViewById(R.id.title_name);
        title_name.setText("我的订单");
        back_image = findViewById(R.id.back_image);
        back_image.setOnClickListener(this);
        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.news_tabs);
        //设置viewpaer适配器
        viewPager.setAdapter(MainAdapter(this));
        //设置最大缓存页面个数
        viewPager.setOffscreenPageLimit(7);
        // On attach() the mediator creates one tab per adapter page and calls onConfigureTab with
        // that page's position. The tabs must exist before the listener loop and getTabAt(0)
        // below, or getTabAt returns null.
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                //自定义每个选项卡的布局
                tab.setCustomView(getTabView(OrderListActivity.this,tab,position));
            }
        }).attach();
        //给每个tabLayout的item设置选中监听事件
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Resets every tab, not just the old and new ones, so exactly one label is bold
                // afterwards. This relies on each tab carrying the custom view from getTabView;
                // without it getCustomView() returns null and this line throws.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TextView textView = tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_order);
                    if (i == tab.getPosition()) {//被选中的是tabLayout的item则设置为粗体，否则设置为正常字体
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
        //设置默认的第一个被选中
        tabLayout.getTabAt(0).select();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // The back arrow simply closes this screen.
        if(v.getId() == R.id.back_image){
            finish();
        }
    }

    @Override
    protected void afterRequestPermission(int requestCode, boolean isPermissionRequest) {

    }

    @Override
    protected BasePresenter createPresenter() {
        // Neither a presenter nor a view contract is created for this screen.
        return null;
    }

    @Override
    protected Object createView() {
        return null;
    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_order_list;
    }

    /**
     * Builds the adapter with this activity as its host. The anonymous subclass only delegates
     * createFragment to ViewPagerOrderAdapter, so the pages are exactly the parent's.
     */
    public ViewPagerOrderAdapter MainAdapter(OrderListActivity fragmentActivity) {
        return new ViewPagerOrderAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return super.createFragment(position);
            }
        };
    }
    //自定义选项卡的布局
    public static View getTabView(Context context, TabLayout.Tab tab, int position) {
        // Inflates with no parent; the tab adds the view to itself when it is set as the custom
        // view. Position 0 is bolded here because the selection listener is only added after the
        // mediator has built the tabs.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_tab_order, null);
        TextView tv = view.findViewById(R.id.tv_tab_order);
        if (position == 0) {
            //初始化的时候设置全部为粗体字
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        // A position of 7 or more would throw ArrayIndexOutOfBoundsException, since mTitle has
        // seven entries.
        tv.setText(mTitle[position]);
        return view;
    }
}

/*
 * Shows the same tabbed "my orders" layout with five status pages from
 * ViewPagerServerOrderAdapter. An optional "type" intent extra picks which tab opens first.
 * initView builds the tabs, wires the bold-on-select listener and selects tab 0. initData then
 * reads the extra and selects the matching tab. initData reads tabLayout, so it must run after
 * initView or it fails with a null reference.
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
import com.ixroto.jiazhengclient.adapter.ViewPagerServerOrderAdapter;
import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.utils.StringUtil;

public class OrderServerListActivity extends BaseActivity implements View.OnClickListener{
    private TextView title_name;
    private ImageView back_image;
    private ViewPager2 viewPager;
    private TabLayout tabLayout;
    /**
     * Raw value of the "type" extra. It stays null when the extra is missing or empty.
     */
    private String type;

    /**
     * Labels by position: all, in progress, awaiting service, completed, cancelled. initData
     * selects tabs by these indexes, so reordering this array changes which page each type opens.
     */
    private static String[] mTitle = new String[]{"全部", "进行中", "待服务", "已完成", "已取消"};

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
        viewPager.setOffscreenPageLimit(5);
        // Attaching creates one tab per adapter page and gives each its custom view. The listener
        // loop and every getTabAt call in this class depend on those tabs existing.
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                //自定义每个选项卡的布局
                tab.setCustomView(getTabView(OrderServerListActivity.this,tab,position));
            }
        }).attach();
        //给每个tabLayout的item设置选中监听事件
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Walks all tabs so only the selected label is bold. For example, selecting tab 3
                // bolds "completed" and resets the other four to normal.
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
        // The extra is copied only when non-empty. When it is not copied, type stays null and the
        // else branch below selects tab 0.
        if(StringUtil.isNotEmpty(getIntent().getStringExtra("type"))){
            type=getIntent().getStringExtra("type");
        }

        if(StringUtil.isNotEmpty(type)){
            // "daifuwu" → tab 2, "loading" → tab 1, "yiwancheng" → tab 3, "cancel" → tab 4. Any
            // other non-empty value selects nothing here and leaves tab 0 as initView set it. For
            // example, type "cancel" opens the cancelled page.
            if(type.equals("daifuwu")){
                tabLayout.getTabAt(2).select();
            }else if(type.equals("loading")){
                tabLayout.getTabAt(1).select();
            }else if(type.equals("yiwancheng")){
                tabLayout.getTabAt(3).select();
            }else if(type.equals("cancel")){
                tabLayout.getTabAt(4).select();
            }

        }else{
            // Tab 0 is already selected by initView, so this fires onTabReselected, which does
            // nothing.
            tabLayout.getTabAt(0).select();
        }

    }

    @Override
    public void onClick(View v) {
        // The back arrow closes this screen.
        if(v.getId() == R.id.back_image){
            finish();
        }
    }

    @Override
    protected void afterRequestPermission(int requestCode, boolean isPermissionRequest) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected Object createView() {
        return null;
    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_order_server_list;
    }

    /**
     * Uses this activity as the adapter host. The subclass only forwards createFragment to
     * ViewPagerServerOrderAdapter.
     */
    public ViewPagerServerOrderAdapter MainAdapter(OrderServerListActivity fragmentActivity) {
        return new ViewPagerServerOrderAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return super.createFragment(position);
            }
        };
    }
    //自定义选项卡的布局
    public static View getTabView(Context context, TabLayout.Tab tab, int position) {
        // Inflates the shared tab layout with no parent. Tab 0 is bolded up front because the
        // selection listener is added only after the tabs are built.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_tab_order, null);
        TextView tv = view.findViewById(R.id.tv_tab_order);
        if (position == 0) {
            //初始化的时候设置全部为粗体字
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        // mTitle has five entries, so a position of 5 or more throws.
        tv.setText(mTitle[position]);
        return view;
    }
}

/*
 * A course search screen that starts by showing saved search history as a four-column grid, then
 * switches to a three-tab pager once a search runs. Tapping a history item only copies its text
 * into the input. Pressing search adds the term to a history list persisted through
 * ListStringDataSave under "stringCourseListJson". It then stores the query in shared preferences
 * under "course_search" and hides the history views in favour of the tabs. initData sets the
 * grid's adapter, so it relies on initView having already found rv_newsCateGory.
 */
package com.ixroto.jiazhengclient.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.adapter.NewsSearchCategoryAdapter;
import com.ixroto.jiazhengclient.adapter.ViewPagerCourseSearchAdapter;
import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.contract.CourseSearchContract;
import com.ixroto.jiazhengclient.present.CourseSearchPresenter;
import com.ixroto.jiazhengclient.utils.ListStringDataSave;
import com.ixroto.jiazhengclient.utils.SharedPreferenceUtil;
import com.ixroto.jiazhengclient.utils.StringUtil;

import java.util.List;

public class CourseSearchActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_edit;
    private TextView tv_search;
    private ImageView back_image;
    private TextView tv_history_search;
    private LinearLayout ll_clear_search;
    private RecyclerView rv_newsCateGory;
    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    private ListStringDataSave dataSave;
    private NewsSearchCategoryAdapter mNewsSearchCategoryAdapter;
    /**
     * In-memory history list; the same object is handed to the grid adapter, and each change is
     * written back to storage right away.
     */
    private List<String> stringList_add;
    /**
     * Set to true when the typed term already exists in history, so true here means "duplicate
     * found" and blocks the add; reset to false on every search.
     */
    private boolean can_add;

    /**
     * Tab labels indexed by pager position; getTabView reads mTitle[position], so there must be at
     * least as many entries as pager pages.
     */
    private static String[] mTitle = {"图文课程", "微课课程", "视频课程"};

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_course_search;
    }

    @Override
    protected void afterRequestPermission(int requestCode, boolean isAllGranted) {

    }

    @Override
    protected CourseSearchContract.View createView() {
        return null;
    }

    @Override
    protected CourseSearchPresenter createPresenter() {
        return new CourseSearchPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        tv_edit = findViewById(R.id.tv_edit);
        tv_search = findViewById(R.id.tv_search);
        tv_search.setOnClickListener(this);
        back_image = findViewById(R.id.back_image);
        back_image.setOnClickListener(this);
        tv_history_search = findViewById(R.id.tv_history_search);
        ll_clear_search = findViewById(R.id.ll_clear_search);
        ll_clear_search.setOnClickListener(this);
        rv_newsCateGory = findViewById(R.id.rv_newsCateGory);

        // Four history chips per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);

        //设置配置
        rv_newsCateGory.setLayoutManager(gridLayoutManager);

        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.news_tabs);

        // Initial state: history views shown, tabs and pager hidden until the first search.
        tv_history_search.setVisibility(View.VISIBLE);
        ll_clear_search.setVisibility(View.VISIBLE);
        rv_newsCateGory.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
        viewPager.setAdapter(MainAdapter(CourseSearchActivity.this));
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not recreate them.
        viewPager.setOffscreenPageLimit(3);
        // Tabs are created from the pager adapter when attach() runs, so getTabAt(0) further down
        // depends on this call coming first.
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                tab.setCustomView(getTabView(CourseSearchActivity.this, tab, position));
            }
        }).attach();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Restyles every tab on each selection, with the chosen one bold and the rest
                // normal; this needs each tab to carry the custom view from getTabView.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {    //遍历tab

                    TextView tv_tab_order = (TextView) tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_order);   //从自定义样式中找到内部的textView

                    if (i == tab.getPosition()) {    //选中

                        tv_tab_order.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                    } else {    //其它

                        tv_tab_order.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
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

        //默认第一个选中

        tabLayout.getTabAt(0).select();
    }

    @Override
    public void initData() {
        // Loads the saved history that the grid displays and that search appends to.
        dataSave = new ListStringDataSave(mContext,"courseStringList");
        stringList_add = dataSave.getDataList("stringCourseListJson");
        mNewsSearchCategoryAdapter = new NewsSearchCategoryAdapter(this,stringList_add);
        rv_newsCateGory.setAdapter(mNewsSearchCategoryAdapter);
        mNewsSearchCategoryAdapter.setOnItemClickListener(new NewsSearchCategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, TextView str) {
                // Only fills the input; the user still has to press search.
                tv_edit.setText(str.getText().toString());
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_search) {
            // An empty input does nothing, and the screen stays on the history view.
            if (StringUtil.isNotEmpty(tv_edit.getText().toString())) {
                can_add = false;
                // History only grows while it holds fewer than 10 entries; with 10 saved, a new
                // term is searched but not stored.
                if (stringList_add.size() < 10) {
                    if (stringList_add.size() == 0) {
                        stringList_add.add(tv_edit.getText().toString());
                        dataSave.setDataList("stringCourseListJson", stringList_add);
                    } else {
                        // Exact, case-sensitive match: with history ["a","b"], searching "b" sets
                        // can_add to true, so nothing is added.
                        for (int i = 0; i < stringList_add.size(); i++) {
                            if (stringList_add.get(i).equals(tv_edit.getText().toString())) {
                                can_add = true;
                            }
                        }
                        if (!can_add) {
                            stringList_add.add(tv_edit.getText().toString());
                            dataSave.setDataList("stringCourseListJson", stringList_add);
                        }
                    }
                }
                // Stores the current query before the pages are shown.
                SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("course_search",tv_edit.getText().toString());
                tv_history_search.setVisibility(View.GONE);
                ll_clear_search.setVisibility(View.GONE);
                rv_newsCateGory.setVisibility(View.GONE);
                tabLayout.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.VISIBLE);

                // Each new search returns to the first tab.
                tabLayout.getTabAt(0).select();
            }
        } else if (view.getId() == R.id.back_image) {
            finish();
        } else if (view.getId() == R.id.ll_clear_search) {
            // Reloads from storage, empties the list and saves it, then builds a fresh adapter on
            // this list, because stringList_add now refers to the new object that later searches
            // append to.
            stringList_add = dataSave.getDataList("stringCourseListJson");
            stringList_add.clear();
            dataSave.setDataList("stringCourseListJson", stringList_add);
            mNewsSearchCategoryAdapter = new NewsSearchCategoryAdapter(this,stringList_add);
            rv_newsCateGory.setAdapter(mNewsSearchCategoryAdapter);
            Toast.makeText(this, "已清空", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the pager adapter for this activity; the override forwards to the superclass, so
     * pages come from ViewPagerCourseSearchAdapter.
     */
    public ViewPagerCourseSearchAdapter MainAdapter(CourseSearchActivity courseSearchActivity) {
        ViewPagerCourseSearchAdapter viewPagerAdapter = new ViewPagerCourseSearchAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return super.createFragment(position);
            }
        };
        return viewPagerAdapter;
    }

    /*
     * 创建自定义tab布局
     * */
    public static View getTabView(Context context, TabLayout.Tab tab, int position) {
        //外部嵌套布局，不能使用context.getLayoutInflater()

        View view = LayoutInflater.from(context).inflate(R.layout.custom_tab_order, null);

        // The label view that the tab-selection listener later restyles by the same id.
        TextView tv_tab_order =  view.findViewById(R.id.tv_tab_order);

        // Bolds position 0 at creation to match the default selection.
        if (position == 0) {    //第一个默认选中

            tv_tab_order.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        }

        // A position beyond the three titles would throw ArrayIndexOutOfBoundsException.
        tv_tab_order.setText(mTitle[position]);

        return view;
    }
}

/*
 * Shows the courses of one category for one course type. initData reads type, title and strid from
 * the launching intent and asks the presenter for the category's subcategories.
 * getCourseCategoryList turns the reply into a synthetic "全部服务" entry plus one entry per
 * subcategory, shown either as a scrolling TabLayout (more than four subcategories) or as a
 * hand-built fixed row (four or fewer). Choosing an entry sets classid, resets the page counters
 * and lists, and calls initCourseListData, whose reply arrives in getCourseList. That callback
 * appends to the list matching the type, shows its panel, and wires refresh, load-more and item
 * clicks, which reuse classid and the page counters.
 */
package com.ixroto.jiazhengclient.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.tabs.TabLayout;
import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.adapter.NewVideoCourseAdapter;
import com.ixroto.jiazhengclient.adapter.TuwenCourseAdapter;
import com.ixroto.jiazhengclient.adapter.WeikeCourseAdapter;
import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.bean.CourseListBean;
import com.ixroto.jiazhengclient.bean.NewXiaoleiListBean;
import com.ixroto.jiazhengclient.contract.CourseListContract;
import com.ixroto.jiazhengclient.present.CourseListPresenter;
import com.ixroto.jiazhengclient.utils.SharedPreferenceUtil;
import com.ixroto.jiazhengclient.utils.StringUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//课程分类下的所有列表(图、文、视频)
public class CourseListActivity extends BaseActivity<CourseListContract.View, CourseListPresenter> implements CourseListContract.View, View.OnClickListener {
    private ImageView back_image;
    private TextView title_name;
    private String title;
    private String type;  //课程类型  图文课程twkc  微课视频ypwk  视频培训sppx
    /**
     * Parent category id from the intent; sent as dlId in the subcategory request and used as the
     * id of the "全部服务" entry.
     */
    private String strid;
    private TabLayout tabLayout;
    private LinearLayout ll_fix_tab;
    /**
     * Entries behind the selector, index-aligned with tab positions and with the children of
     * ll_fix_tab; after a non-empty subcategory reply, entry 0 is the synthetic "全部服务" entry.
     */
    private List<NewXiaoleiListBean.ListBean> xiaoleiList = new ArrayList<>();
    private List<CourseListBean.ListBean> list = new ArrayList<>();  //图文课程
    private List<CourseListBean.ListBean> list_weike = new ArrayList<>(); //微课列表数据
    private List<CourseListBean.ListBean> list_video = new ArrayList<>(); //视频列表数据
    /**
     * Next page to request, one counter per list; initCourseListData picks the one matching type,
     * and every selection or refresh sets it back to 1.
     */
    private int page = 1;
    private int page_wk = 1;
    private int page_video = 1;
    /**
     * Item counts reported by the server for each list; load-more compares the adapter's item
     * count against these to decide whether another page exists.
     */
    private int total = 0;
    private int total_wk = 0;
    private int total_video = 0;

    /**
     * Containers of the three lists; getCourseList shows only the one matching the reply's type
     * and hides the other two.
     */
    private RelativeLayout rl_tuwen, rl_weike, rl_video;
    //图文课程
    private RecyclerView rv_tuwenlist;
    private RefreshLayout refreshLayout_tuwenlist;
    private TuwenCourseAdapter mTuwenCourseAdapter;
    //微课
    private RecyclerView rv_weikelist;
    private RefreshLayout refreshLayout_weikelist;
    private WeikeCourseAdapter mWeikeCourseAdapter;
    //视频
    private RecyclerView rv_videolist;
    private RefreshLayout refreshLayout_videolist;
    private NewVideoCourseAdapter mVideoCourseAdapter;

    /**
     * Id of the currently chosen entry (strid for the all entry), reused by refresh and load-more
     * so they keep paging within the same selection.
     */
    private String classid;

    @Override
    protected CourseListContract.View createView() {
        // The activity itself is the contract view, so presenter replies arrive in
        // getCourseCategoryList, getCourseList and onError below.
        return this;
    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_course_list;
    }

    @Override
    protected void afterRequestPermission(int requestCode, boolean isGranted) {

    }

    @Override
    protected CourseListPresenter createPresenter() {
        return new CourseListPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Looks up the views and gives all three refresh layouts the same setup: auto load-more,
        // classic header and classic footer. Their refresh and load-more listeners are attached
        // later, in getCourseList, once data has arrived.
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        title_name = findViewById(R.id.title_name);
        back_image = findViewById(R.id.back_image);
        back_image.setOnClickListener(this);
        tabLayout = findViewById(R.id.tablayout);
        ll_fix_tab = findViewById(R.id.ll_fix_tab);
        //图文课程
        rl_tuwen = findViewById(R.id.rl_tuwen);
        rl_weike = findViewById(R.id.rl_weike);
        rl_video = findViewById(R.id.rl_video);
        rv_tuwenlist = findViewById(R.id.rv_tuwenlist);
        LinearLayoutManager tuwenManager = new LinearLayoutManager(this);
        rv_tuwenlist.setLayoutManager(tuwenManager);
        refreshLayout_tuwenlist = findViewById(R.id.refreshLayout_tuwenlist);
        refreshLayout_tuwenlist.setEnableAutoLoadMore(true);
        refreshLayout_tuwenlist.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout_tuwenlist.setRefreshFooter(new ClassicsFooter(this));

        //微课视频
        rv_weikelist = findViewById(R.id.rv_weikelist);
        LinearLayoutManager weikeManager = new LinearLayoutManager(this);
        rv_weikelist.setLayoutManager(weikeManager);
        refreshLayout_weikelist = findViewById(R.id.refreshLayout_weikelist);
        refreshLayout_weikelist.setEnableAutoLoadMore(true);
        refreshLayout_weikelist.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout_weikelist.setRefreshFooter(new ClassicsFooter(this));


        //视频课程
        rv_videolist = findViewById(R.id.rv_videolist);
        refreshLayout_videolist = findViewById(R.id.refreshLayout_videolist);
        refreshLayout_videolist.setEnableAutoLoadMore(true);
        refreshLayout_videolist.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout_videolist.setRefreshFooter(new ClassicsFooter(this));
    }

    @Override
    public void initData() {
        // Each extra is copied only when non-empty, so a missing extra leaves its field null and,
        // for title, the header text untouched.
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("type"))) {
            type = getIntent().getStringExtra("type");
        }
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("title"))) {
            title = getIntent().getStringExtra("title");
        }
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("strid"))) {
            strid = getIntent().getStringExtra("strid");
        }
        if (StringUtil.isNotEmpty(title)) {
            title_name.setText(title);
        }
        // Without strid no subcategory request is made, and since the first course request is only
        // issued from getCourseCategoryList, the screen then stays empty.
        if (StringUtil.isNotEmpty(strid)) {
            // The request carries the stored login token, strid as dlId and the stored city id as
            // sjqx; the reply comes back through getCourseCategoryList.
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
            paramsMap.put("dlId", strid);
            paramsMap.put("sjqx", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
            getBasePresenter().getCourseCategoryList(this, paramsMap);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading(boolean b) {

    }

    @Override
    public void onError(Object e) {
        // Stops the refresh animation on all three layouts, since the error callback does not say
        // which list was loading.
        refreshLayout_tuwenlist.finishRefresh();
        refreshLayout_weikelist.finishRefresh();
        refreshLayout_videolist.finishRefresh();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_image) {
            finish();
        }
    }

    //获取小类列表
    @Override
    public void getCourseCategoryList(BaseResponse<NewXiaoleiListBean> response) {
        // An empty subcategory list builds no selector and issues no course request. Otherwise the
        // count picks the widget: with 6 subcategories (7 entries with 全部服务) the scrolling
        // TabLayout is filled and ll_fix_tab hidden; with 3 (4 entries) a fixed row is built in
        // ll_fix_tab and the TabLayout hidden.
        if (response.getBody().getList().size() > 0) {
            if (response.getBody().getList().size() > 4) {
                // The all entry takes the parent id, so choosing it requests courses for strid
                // itself.
                classid = strid;
                //全部服务
                NewXiaoleiListBean.ListBean allBean = new NewXiaoleiListBean.ListBean();
                allBean.setId(classid);
                allBean.setName("全部服务");
                // Cleared before refilling so the all entry lands at index 0, the position both
                // selector styles treat as 全部服务.
                xiaoleiList.clear();
                xiaoleiList.add(allBean);
                for (int i = 0; i < response.getBody().getList().size(); i++) {
                    NewXiaoleiListBean.ListBean bean = new NewXiaoleiListBean.ListBean();
                    bean.setId(response.getBody().getList().get(i).getId());
                    bean.setName(response.getBody().getList().get(i).getName());
                    bean.setIconCheckPath(response.getBody().getList().get(i).getIconCheckPath());
                    bean.setIconPath(response.getBody().getList().get(i).getIconPath());
                    xiaoleiList.add(bean);
                }
                // Registered before any tab exists: adding the first tab below makes the TabLayout
                // select it and run this callback, which issues the initial course request for the
                // all entry; this branch makes no direct request.
                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        //遍历所有的tab控件,只有选中的高亮显示,未选中的显示黑色
                        for (int i = 0; i < tabLayout.getTabCount(); i++) {
                            View view = tabLayout.getTabAt(i).getCustomView();
                            TextView tv = view.findViewById(R.id.tv_content);
                            ImageView iv_content = view.findViewById(R.id.iv_content);
                            if (i == tab.getPosition()) {
                                //选中的tab
                                if (i == 0) {
                                    iv_content.setBackground(getResources().getDrawable(R.mipmap.all_service_check));
                                    tv.setTextColor(getResources().getColor(R.color.colorff50));
                                } else {
                                    //显示图标
                                    Glide.with(CourseListActivity.this).load("https://images.example/" + xiaoleiList.get(i).getIconCheckPath()).into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                            iv_content.setBackground(resource);
                                        }
                                    });
                                    tv.setTextColor(getResources().getColor(R.color.colorff50));
                                }
                            } else {
                                //未选中的tab
                                if (i == 0) {
                                    iv_content.setBackground(getResources().getDrawable(R.mipmap.all_service));
                                    tv.setTextColor(getResources().getColor(R.color.black));
                                } else {
                                    //显示图标
                                    Glide.with(CourseListActivity.this).load("https://images.example/" + xiaoleiList.get(i).getIconPath()).into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                            iv_content.setBackground(resource);
                                        }
                                    });
                                    tv.setTextColor(getResources().getColor(R.color.black));
                                }
                            }
                        }
                        // The tab position indexes xiaoleiList directly, which holds because tabs
                        // are added in list order.
                        classid = xiaoleiList.get(tab.getPosition()).getId();
                        // All three lists and counters are reset, not only the ones for type,
                        // before page 1 is requested for the new entry.
                        page = 1;
                        page_wk = 1;
                        page_video = 1;
                        list.clear();
                        list_weike.clear();
                        list_video.clear();
                        initCourseListData(classid);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }
                });
                // Each tab gets an inflated custom view with tv_content and iv_content, which the
                // selection callback looks up again by id; the unchecked icon is loaded only when
                // the entry has an icon path.
                for (int i = 0; i < xiaoleiList.size(); i++) {
                    TabLayout.Tab tab = tabLayout.newTab();
                    View customView = View.inflate(this, R.layout.custom_course_tablayout, null);
                    //text
                    TextView textView = customView.findViewById(R.id.tv_content);
                    //icon
                    ImageView iv_content = customView.findViewById(R.id.iv_content);
                    if (StringUtil.isNotEmpty(xiaoleiList.get(i).getName())) {
                        textView.setText(xiaoleiList.get(i).getName());
                    }
                    if (StringUtil.isNotEmpty(xiaoleiList.get(i).getIconPath())) {
                        //显示图标
                        Glide.with(this).load("https://images.example/" + xiaoleiList.get(i).getIconPath()).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                iv_content.setBackground(resource);
                            }
                        });
                    }
                    tab.setCustomView(customView);
                    tabLayout.addTab(tab);
                }
                ll_fix_tab.setVisibility(View.GONE);
            } else if (response.getBody().getList().size() <= 4) {
                // Here the first course request is made directly with classid = strid, because the
                // fixed row has no selection callback that fires on creation.
                page = 1;
                page_wk = 1;
                page_video = 1;
                list.clear();
                list_weike.clear();
                list_video.clear();
                classid = strid;
                initCourseListData(classid);
                //全部服务
                NewXiaoleiListBean.ListBean allBean = new NewXiaoleiListBean.ListBean();
                allBean.setId(classid);
                allBean.setName("全部服务");
                xiaoleiList.clear();
                xiaoleiList.add(allBean);
                for (int i = 0; i < response.getBody().getList().size(); i++) {
                    NewXiaoleiListBean.ListBean bean = new NewXiaoleiListBean.ListBean();
                    bean.setId(response.getBody().getList().get(i).getId());
                    bean.setName(response.getBody().getList().get(i).getName());
                    bean.setIconCheckPath(response.getBody().getList().get(i).getIconCheckPath());
                    bean.setIconPath(response.getBody().getList().get(i).getIconPath());
                    xiaoleiList.add(bean);
                }
                // Builds one vertical container per entry with the image at child index 0 and the
                // text at child index 1; the click handler and the default highlight below cast
                // children by those positions, so the add order must stay as it is.
                for (int i = 0; i < xiaoleiList.size(); i++) {
                    LinearLayout linearLayout = new LinearLayout(this);
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    // The entry index becomes the container's view id.
                    linearLayout.setId(i);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_7_5), getResources().getDimensionPixelOffset(R.dimen.dimen_dp_10), 0, getResources().getDimensionPixelOffset(R.dimen.dimen_dp_10));
                    linearLayout.setLayoutParams(layoutParams);
                    linearLayout.setBackground(getDrawable(R.drawable.course_category));
                    ImageView imageView = new ImageView(this);
                    LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_26), getResources().getDimensionPixelOffset(R.dimen.dimen_dp_26));
                    imgParams.gravity = Gravity.CENTER;
                    imgParams.setMargins(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_10), getResources().getDimensionPixelOffset(R.dimen.dimen_dp_9_5), getResources().getDimensionPixelOffset(R.dimen.dimen_dp_10), 0);
                    imageView.setLayoutParams(imgParams);
                    // A placeholder background shows until a remote icon arrives; an entry whose
                    // id is "0" gets the checked all-service icon instead.
                    imageView.setBackground(getResources().getDrawable(R.mipmap.course_exmple));
                    if (xiaoleiList.get(i).getId().equals("0")) {
                        imageView.setBackground(getResources().getDrawable(R.mipmap.all_service_check));
                    } else {
                        if (StringUtil.isNotEmpty(xiaoleiList.get(i).getIconPath())) {
                            //显示图标
                            Glide.with(this).load("https://images.example/" + xiaoleiList.get(i).getIconPath()).into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    imageView.setBackground(resource);
                                }
                            });
                        }
                    }
                    linearLayout.addView(imageView);
                    TextView textView = new TextView(this);
                    LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_50), ViewGroup.LayoutParams.WRAP_CONTENT);
                    tvParams.setMargins(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_5), getResources().getDimensionPixelOffset(R.dimen.dimen_dp_6_5), getResources().getDimensionPixelOffset(R.dimen.dimen_dp_5), getResources().getDimensionPixelOffset(R.dimen.dimen_dp_9_5));
                    tvParams.gravity = Gravity.CENTER;
                    textView.setLayoutParams(tvParams);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextSize(12);
                    textView.setTextColor(getResources().getColor(R.color.black));
                    textView.setMaxLines(1);
                    // Labels are limited to one line of at most four ems, cut with an ellipsis at
                    // the end.
                    textView.setMaxEms(4);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    textView.setText(xiaoleiList.get(i).getName());
                    // Copy of the loop index for the anonymous listener, which can only capture an
                    // effectively final variable.
                    int finalI = i;
                    linearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // classid takes the clicked entry's id whatever its current state, so
                            // the reload at the end always uses it.
                            classid = xiaoleiList.get(finalI).getId();
                            //更换图标 和文字颜色
                            if (textView.getCurrentTextColor() == getResources().getColor(R.color.colorff50)) {
                                // Resets each child to the plain icon (bundled for index 0,
                                // fetched from the host for the others), black text and the
                                // default course_category background.
                                for (int i = 0; i < ll_fix_tab.getChildCount(); i++) {
                                    LinearLayout child = (LinearLayout) ll_fix_tab.getChildAt(i);
                                    ImageView imageView1 = (ImageView) child.getChildAt(0);
                                    TextView textView1 = (TextView) child.getChildAt(1);
                                    //全部
                                    if (i == 0) {
                                        imageView1.setBackground(getResources().getDrawable(R.mipmap.all_service));
                                    } else {
                                        //显示图标
                                        Glide.with(CourseListActivity.this).load("https://images.example/" + xiaoleiList.get(i).getIconPath()).into(new SimpleTarget<Drawable>() {
                                            @Override
                                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                                imageView1.setBackground(resource);
                                            }
                                        });
                                    }
                                    textView1.setTextColor(getResources().getColor(R.color.black));
                                    child.setBackground(getDrawable(R.drawable.course_category));
                                }
                                //全部
                                if (finalI == 0) {
                                    imageView.setBackground(getResources().getDrawable(R.mipmap.all_service));
                                } else {
                                    //显示图标
                                    Glide.with(CourseListActivity.this).load("https://images.example/" + xiaoleiList.get(finalI).getIconPath()).into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                            imageView.setBackground(resource);
                                        }
                                    });
                                }
                                textView.setTextColor(getResources().getColor(R.color.black));
                            } else {
                                for (int i = 0; i < ll_fix_tab.getChildCount(); i++) {
                                    LinearLayout child = (LinearLayout) ll_fix_tab.getChildAt(i);
                                    ImageView imageView1 = (ImageView) child.getChildAt(0);
                                    TextView textView1 = (TextView) child.getChildAt(1);
                                    //全部
                                    if (i == 0) {
                                        imageView1.setBackground(getResources().getDrawable(R.mipmap.all_service));
                                    } else {
                                        //显示图标
                                        Glide.with(CourseListActivity.this).load("https://images.example/" + xiaoleiList.get(i).getIconPath()).into(new SimpleTarget<Drawable>() {
                                            @Override
                                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                                imageView1.setBackground(resource);
                                            }
                                        });
                                    }
                                    textView1.setTextColor(getResources().getColor(R.color.black));
                                    child.setBackground(getDrawable(R.drawable.course_category));
                                }
                                //全部
                                if (finalI == 0) {
                                    imageView.setBackground(getResources().getDrawable(R.mipmap.all_service_check));
                                } else {
                                    //显示图标
                                    Glide.with(CourseListActivity.this).load("https://images.example/" + xiaoleiList.get(finalI).getIconCheckPath()).into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                            imageView.setBackground(resource);
                                        }
                                    });
                                }
                                textView.setTextColor(getResources().getColor(R.color.colorff50));
                            }
                            // Both paths end the same way: every counter and list is reset and
                            // page 1 is requested for classid.
                            page = 1;
                            page_wk = 1;
                            page_video = 1;
                            list.clear();
                            list_weike.clear();
                            list_video.clear();
                            initCourseListData(classid);
                        }
                    });
                    linearLayout.addView(textView);
                    ll_fix_tab.addView(linearLayout);

                }
                // Marks the all entry as the default selection by colouring its label, which the
                // click handler then reads as already highlighted.
                TextView defaultText = (TextView) ((LinearLayout) ll_fix_tab.getChildAt(0)).getChildAt(1);
                defaultText.setTextColor(getResources().getColor(R.color.colorff50));
                tabLayout.setVisibility(View.GONE);
            }
        }
    }

    //获取课程列表
    @Override
    public void getCourseList(BaseResponse<CourseListBean> response, String type) {
        // The type argument, not the field of the same name, decides which list takes the reply; a
        // value other than twkc, ypwk or sppx changes nothing, and a null body is ignored.
        if (response.getBody() != null) {
            if (type.equals("twkc")) {//图文课程twkc  微课视频ypwk  视频培训sppx
                rl_tuwen.setVisibility(View.VISIBLE);
                rl_weike.setVisibility(View.GONE);
                rl_video.setVisibility(View.GONE);
                rv_tuwenlist.setVisibility(View.VISIBLE);
                rv_weikelist.setVisibility(View.GONE);
                rv_videolist.setVisibility(View.GONE);
                // Stores the server total and appends this page; the adapter is created on the
                // first reply and afterwards only notified of the change.
                total = response.getBody().getCount();
                list.addAll(response.getBody().getList());
                if (mTuwenCourseAdapter == null) {
                    mTuwenCourseAdapter = new TuwenCourseAdapter(this, list);
                    rv_tuwenlist.setAdapter(mTuwenCourseAdapter);
                } else {
                    mTuwenCourseAdapter.notifyDataSetChanged();
                }
                //刷新
                refreshLayout_tuwenlist.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        // The animation is closed at once rather than when data returns; the list
                        // is emptied and page 1 requested, so it shows empty until the reply
                        // appends to it.
                        refreshLayout.finishRefresh();
                        page = 1;
                        list.clear();
                        if (StringUtil.isNotEmpty(classid)) {
                            initCourseListData(classid);
                        }
                        mTuwenCourseAdapter.notifyDataSetChanged();
                    }
                });
                refreshLayout_tuwenlist.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                        // The counter moves before the check. With total 25, pages of 10 and one
                        // adapter item per course: after page 1 the count is 10, so page 2 is
                        // requested; after page 2 it is 20, so page 3 is requested; after page 3
                        // it is 25, and the next attempt ends with no more data.
                        page++;
                        if (mTuwenCourseAdapter.getItemCount() < total) {
                            if (StringUtil.isNotEmpty(classid)) {
                                initCourseListData(classid);
                            }
                            refreshLayout.finishLoadMore();
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        mTuwenCourseAdapter.notifyDataSetChanged();
                    }
                });
                mTuwenCourseAdapter.setOnItemClickListener(new TuwenCourseAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int postion, String id) {
                        // Opens the detail screen with the course id as strid and the type; text
                        // courses go to CourseDetailActivity, while ypwk and sppx courses go to
                        // CourseVideoDetailActivity.
                        Intent intent = new Intent();
                        intent.putExtra("strid", id);
                        intent.putExtra("type", type);
                        intent.setClass(getApplicationContext(), CourseDetailActivity.class);
                        startActivity(intent);
                    }
                });
            } else if (type.equals("ypwk")) {
                // Same flow as the text branch, using list_weike, page_wk and total_wk.
                rl_tuwen.setVisibility(View.GONE);
                rl_weike.setVisibility(View.VISIBLE);
                rl_video.setVisibility(View.GONE);
                rv_tuwenlist.setVisibility(View.GONE);
                rv_weikelist.setVisibility(View.VISIBLE);
                rv_videolist.setVisibility(View.GONE);
                total_wk = response.getBody().getCount();
                list_weike.addAll(response.getBody().getList());
                if (mWeikeCourseAdapter == null) {
                    mWeikeCourseAdapter = new WeikeCourseAdapter(this, list_weike);
                    rv_weikelist.setAdapter(mWeikeCourseAdapter);
                } else {
                    mWeikeCourseAdapter.notifyDataSetChanged();
                }
                //刷新
                refreshLayout_weikelist.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        refreshLayout.finishRefresh();
                        page_wk = 1;
                        list_weike.clear();
                        if (StringUtil.isNotEmpty(classid)) {
                            initCourseListData(classid);
                        }
                        mWeikeCourseAdapter.notifyDataSetChanged();
                    }
                });
                refreshLayout_weikelist.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                        page_wk++;
                        if (mWeikeCourseAdapter.getItemCount() < total_wk) {
                            if (StringUtil.isNotEmpty(classid)) {
                                initCourseListData(classid);
                            }
                            refreshLayout.finishLoadMore();
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        mWeikeCourseAdapter.notifyDataSetChanged();
                    }
                });
                mWeikeCourseAdapter.setOnItemClickListener(new WeikeCourseAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int postion, String id) {
                        Intent intent = new Intent();
                        intent.putExtra("strid", id);
                        intent.putExtra("type", type);
                        intent.setClass(getApplicationContext(), CourseVideoDetailActivity.class);
                        startActivity(intent);
                    }
                });
            } else if (type.equals("sppx")) {
                // Same flow again with list_video, page_video and total_video, plus a choice of
                // layout manager.
                rl_tuwen.setVisibility(View.GONE);
                rl_weike.setVisibility(View.GONE);
                rl_video.setVisibility(View.VISIBLE);
                rv_tuwenlist.setVisibility(View.GONE);
                rv_weikelist.setVisibility(View.GONE);
                rv_videolist.setVisibility(View.VISIBLE);
                total_video = response.getBody().getCount();
                list_video.addAll(response.getBody().getList());
                // The layout is decided by this reply's page, not by the whole list: a non-empty
                // page gives a two-column grid, an empty one a linear layout, and the manager is
                // replaced only when its kind differs.
                if (response.getBody().getList().size() > 0) {
                    if (!(rv_videolist.getLayoutManager() instanceof GridLayoutManager)) {
                        GridLayoutManager videoManager = new GridLayoutManager(this, 2);
                        rv_videolist.setLayoutManager(videoManager);
                    }
                } else if (rv_videolist.getLayoutManager() == null || rv_videolist.getLayoutManager() instanceof GridLayoutManager) {
                    LinearLayoutManager videoManager = new LinearLayoutManager(this);
                    rv_videolist.setLayoutManager(videoManager);
                }
                if (mVideoCourseAdapter == null) {
                    mVideoCourseAdapter = new NewVideoCourseAdapter(this, list_video);
                    rv_videolist.setAdapter(mVideoCourseAdapter);
                } else {
                    mVideoCourseAdapter.notifyDataSetChanged();
                }
                //刷新
                refreshLayout_videolist.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        refreshLayout.finishRefresh();
                        page_video = 1;
                        list_video.clear();
                        if (StringUtil.isNotEmpty(classid)) {
                            initCourseListData(classid);
                        }
                        mVideoCourseAdapter.notifyDataSetChanged();
                    }
                });
                refreshLayout_videolist.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                        page_video++;
                        if (mVideoCourseAdapter.getItemCount() < total_video) {
                            if (StringUtil.isNotEmpty(classid)) {
                                initCourseListData(classid);
                            }
                            refreshLayout.finishLoadMore();
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                });
                mVideoCourseAdapter.setOnItemClickListener(new NewVideoCourseAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int postion, String id) {
                        Intent intent = new Intent();
                        intent.putExtra("strid", id);
                        intent.putExtra("type", type);
                        intent.setClass(getApplicationContext(), CourseVideoDetailActivity.class);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * Builds the course list request for the current type: token, pxkcType, a fixed page size of
     * 10 and the page counter for that type. Nothing is sent when id or type is empty.
     */
    private void initCourseListData(String id) {
        Log.i("CourseListActivity", "classid:" + id);
        if (StringUtil.isNotEmpty(id) && StringUtil.isNotEmpty(type)) {
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
            paramsMap.put("pxkcType", type);
            paramsMap.put("pageSize", "10");
            if (type.equals("twkc")) {
                paramsMap.put("pageNo", page);
            } else if (type.equals("ypwk")) {
                paramsMap.put("pageNo", page_wk);
            } else if (type.equals("sppx")) {
                paramsMap.put("pageNo", page_video);
            }
            // The filter pxkcbq is added only for an id that parses to a positive integer, so "0"
            // or a negative id asks for the whole type; a non-numeric id makes parseInt throw
            // NumberFormatException.
            if (StringUtil.isNotEmpty(id)) {
                if (Integer.parseInt(id) > 0) {
                    paramsMap.put("pxkcbq", id);
                }
            }
            // The type goes along with the parameters, matching the type argument getCourseList
            // uses to pick the list.
            getBasePresenter().getCourseList(this, paramsMap, type);
        }
    }
}

/*
 * Shows the services under one category passed in by intent, with a row of subcategory filters
 * above a vertical list. initData asks the presenter for the subcategories. getCategoryList puts
 * an entry with id "0" first and builds one of two filter styles: a TabLayout when the server
 * sends more than four entries, or a fixed row of hand-built views otherwise. The unused style is
 * hidden. Choosing a filter stores its id in classid and calls initServiceListData, and
 * getServiceList then installs an adapter whose item clicks open ServiceDetailActivity. Both
 * filter styles share xiaoleiList, whose indexes match tab positions and fixed-row child indexes.
 */
package com.ixroto.jiazhengclient.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.tabs.TabLayout;
import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.adapter.ServiceListAdapter;
import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.bean.NewXiaoleiListBean;
import com.ixroto.jiazhengclient.contract.ServiceListContract;
import com.ixroto.jiazhengclient.present.ServiceListPresenter;
import com.ixroto.jiazhengclient.utils.SharedPreferenceUtil;
import com.ixroto.jiazhengclient.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the MVP view for ServiceListPresenter, which calls getCategoryList and getServiceList
 * back with server responses. It is also the click listener for the back button.
 */
public class ServiceListActivity extends BaseActivity<ServiceListContract.View, ServiceListPresenter> implements ServiceListContract.View, View.OnClickListener {
    private TabLayout tabLayout;
    private ImageView back_image;
    private TextView title_name;
    private LinearLayout ll_fix_tab;
    private RecyclerView rv_xiaoLeilist;
    private ServiceListAdapter mServiceListAdapter;
    /**
     * Filter entries in display order. Index 0 is the entry with id "0" created here, followed by
     * copies of the server's subcategories, so a tab position or fixed-row child index also
     * indexes this list. It is cleared and refilled on each category response.
     */
    private List<NewXiaoleiListBean.ListBean> xiaoleiList = new ArrayList<>();
    /**
     * Category id from the intent extra "id". Every request is skipped while it is null or empty.
     */
    private String strid;
    private String strname;
    /**
     * Id of the currently chosen filter. "0" means no subcategory filter is sent.
     */
    private String classid;
    @Override
    public void onClick(View view) {
        // Only back_image registers this listener, so any other id does nothing.
        switch (view.getId()){
            case R.id.back_image:
                finish();
                break;
        }
    }
    @Override
    public void showLoading() {
    }
    @Override
    public void hideLoading(boolean isChongxin) {
    }
    @Override
    public void onError(Object msg) {
    }
    @Override
    protected ServiceListPresenter createPresenter() {
        return new ServiceListPresenter();
    }
    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_service_list;
    }
    @Override
    public void initView(Bundle savedInstanceState) {
        // Transparent status bar with light-mode icons, so the content draws behind it.
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        title_name = findViewById(R.id.title_name);
        back_image = findViewById(R.id.back_image);
        back_image.setOnClickListener(this);
        tabLayout = findViewById(R.id.tablayout);
        ll_fix_tab = findViewById(R.id.ll_fix_tab);
        rv_xiaoLeilist = findViewById(R.id.rv_xiaoLeilist);
        // Vertical list whose adapter is only set later, by getServiceList.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_xiaoLeilist.setLayoutManager(manager);
    }
    @Override
    protected void afterRequestPermission(int requestCode, boolean isOk) {
    }
    @Override
    protected ServiceListContract.View createView() {
        // Gives the base class this activity as the view the presenter reports back to.
        return this;
    }
    @Override
    public void initData() {
        // Extras are taken only when non-empty, so strid and strname otherwise stay null.
        // title_name must already be bound by initView before this runs.
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("id"))){
            strid = getIntent().getStringExtra("id");
        }
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("name"))){
            strname = getIntent().getStringExtra("name");
        }
        if (StringUtil.isNotEmpty(strname)){
            title_name.setText(strname);
        }
        // Without a category id no request is sent and the screen keeps its empty list.
        // initServiceListData sends the same token, dlId and sjqx values again for the service
        // request.
        if (StringUtil.isNotEmpty(strid)){
            HashMap<String, Object> paramMap = new HashMap<>();
            paramMap.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
            paramMap.put("dlId", strid);
            paramMap.put("sjqx", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
            getBasePresenter().getCategoryList(this, paramMap);
        }
    }
    @Override
    public void getCategoryList(BaseResponse<NewXiaoleiListBean> categoryList) {
        // An empty list builds no filters and requests no services. getBody() and getList() are
        // read with no null check, so a response must carry both.
        if (categoryList.getBody().getList().size()>0){
            //大于4个使用tablayout
            if (categoryList.getBody().getList().size()>4){
                // Starts with the unfiltered list: classid "0" makes initServiceListData leave out
                // xlId.
                classid = "0";
                initServiceListData(classid);
                // The first entry has id "0" and no icon paths. Its icons come from the local
                // all_service mipmaps instead of a URL.
                NewXiaoleiListBean.ListBean listBean = new NewXiaoleiListBean.ListBean();
                listBean.setId("0");
                listBean.setName("全部");
                xiaoleiList.clear();
                xiaoleiList.add(listBean);
                // Copies only id, name and both icon paths from each server entry.
                for (int i = 0; i < categoryList.getBody().getList().size(); i++) {
                    NewXiaoleiListBean.ListBean listBean1 = new NewXiaoleiListBean.ListBean();
                    listBean1.setId(categoryList.getBody().getList().get(i).getId());
                    listBean1.setName(categoryList.getBody().getList().get(i).getName());
                    listBean1.setIconPath(categoryList.getBody().getList().get(i).getIconPath());
                    listBean1.setIconCheckPath(categoryList.getBody().getList().get(i).getIconCheckPath());
                    xiaoleiList.add(listBean1);
                }
                // Registered before any tab is added. TabLayout selects the first tab it receives,
                // so this callback fires during the add loop below. At that point only tab 0
                // exists, so it gets the checked icon and the list is requested for id "0".
                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // Restyles every tab on each selection instead of tracking the previous
                        // one. Index 0 uses the local check and uncheck icons. Other tabs load
                        // iconCheckPath or iconPath through Glide, so their icons change only once
                        // the asynchronous load finishes.
                        for (int j = 0; j < tabLayout.getTabCount(); j++) {
                            // 获取自定义视图
                            View view1 = tabLayout.getTabAt(j).getCustomView();
                            // 图标
                            ImageView cy_img = view1.findViewById(R.id.iv_content);
                            // tab的名字
                            TextView cy_text = view1.findViewById(R.id.tv_content);
                            // 点中的tab改图片，改字体颜色，没选中的就置为默认
                            if (j == tab.getPosition()) {
                                if (j == 0) {
                                    cy_img.setBackground(getResources().getDrawable(R.mipmap.all_service_check));
                                    // 改变字体颜色
                                    cy_text.setTextColor(getResources().getColor(R.color.colorff50));
                                }else {
                                    Glide.with(ServiceListActivity.this).load("https://images.example/" +xiaoleiList.get(j).getIconCheckPath()).into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                            cy_img.setBackground(resource);
                                        }
                                    });
                                    // 改变字体颜色
                                    cy_text.setTextColor(getResources().getColor(R.color.colorff50));
                                }

                            } else {
                                if (j == 0) {
                                    cy_img.setBackground(getResources().getDrawable(R.mipmap.all_service));
                                    // 改变字体颜色
                                    cy_text.setTextColor(getResources().getColor(R.color.black));
                                }  else {
                                    Glide.with(ServiceListActivity.this).load("https://images.example/" +xiaoleiList.get(j).getIconPath()).into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                            cy_img.setBackground(resource);
                                        }
                                    });
                                    // 改变字体颜色
                                    cy_text.setTextColor(getResources().getColor(R.color.black));
                                }
                            }
                        }
                        // The tab position indexes xiaoleiList directly, which holds because tabs
                        // are added in list order.
                        classid = xiaoleiList.get(tab.getPosition()).getId();
                        initServiceListData(classid);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
                // Each tab gets an inflated custom view; the selection callback looks up its
                // tv_content and iv_content ids. Entry 0 has no iconPath, so its icon is left for
                // the callback to set.
                for (int j = 0; j < xiaoleiList.size(); j++) {
                    TabLayout.Tab tab_test = tabLayout.newTab();
                    View view = View.inflate(ServiceListActivity.this, R.layout.custom_course_tablayout, null);
                    TextView textView = view.findViewById(R.id.tv_content);
                    ImageView iv_content = view.findViewById(R.id.iv_content);
                    if (StringUtil.isNotEmpty(xiaoleiList.get(j).getName())){
                        textView.setText(xiaoleiList.get(j).getName());
                    }
                    if (StringUtil.isNotEmpty(xiaoleiList.get(j).getIconPath())){
                        Glide.with(this).load("https://images.example/" +xiaoleiList.get(j).getIconPath()).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                iv_content.setBackground(resource);
                            }
                        });
                    }
                    // The custom view must be set before addTab, because adding the first tab
                    // triggers onTabSelected, which reads getCustomView().
                    tab_test.setCustomView(view);
                    tabLayout.addTab(tab_test);
                }
                // In this branch the fixed row is hidden, so only the tab strip shows.
                ll_fix_tab.setVisibility(View.GONE);
            }else if (categoryList.getBody().getList().size()<=4){
                // Four or fewer server entries (up to five cells with the added one) are laid out
                // as a fixed row in ll_fix_tab. The first request and the list building repeat the
                // tab branch.
                classid = "0";
                initServiceListData(classid);
                NewXiaoleiListBean.ListBean listBean = new NewXiaoleiListBean.ListBean();
                listBean.setId("0");
                listBean.setName("全部");
                xiaoleiList.clear();
                xiaoleiList.add(listBean);
                for (int i = 0; i < categoryList.getBody().getList().size(); i++) {
                    NewXiaoleiListBean.ListBean listBean1 = new NewXiaoleiListBean.ListBean();
                    listBean1.setId(categoryList.getBody().getList().get(i).getId());
                    listBean1.setName(categoryList.getBody().getList().get(i).getName());
                    listBean1.setIconPath(categoryList.getBody().getList().get(i).getIconPath());
                    listBean1.setIconCheckPath(categoryList.getBody().getList().get(i).getIconCheckPath());
                    xiaoleiList.add(listBean1);
                }
                for (int i = 0; i < xiaoleiList.size(); i++) {
                    // Each entry becomes a vertical LinearLayout whose child 0 is the icon and
                    // child 1 is the label. The click handler relies on this order when it walks
                    // ll_fix_tab. setId(i) uses the list index as the view id.
                    LinearLayout llView = new LinearLayout(this);
                    llView.setOrientation(LinearLayout.VERTICAL);
                    llView.setId(i);
                    LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParam.setMargins(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_7_5), getResources().getDimensionPixelOffset(R.dimen.dimen_dp_10), 0, getResources().getDimensionPixelOffset(R.dimen.dimen_dp_10));
                    llView.setLayoutParams(layoutParam);
                    llView.setBackground(getDrawable(R.drawable.course_category));

                    ImageView imageView = new ImageView(this);
                    LinearLayout.LayoutParams imageParam = new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_26), getResources().getDimensionPixelOffset(R.dimen.dimen_dp_26));
                    imageParam.gravity = Gravity.CENTER;
                    imageParam.setMargins(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_10), getResources().getDimensionPixelOffset(R.dimen.dimen_dp_9_5), getResources().getDimensionPixelOffset(R.dimen.dimen_dp_10), 0);
                    imageView.setLayoutParams(imageParam);
                    // course_exmple is a placeholder icon. Entry "0" replaces it with the checked
                    // all_service icon because that entry starts selected. Other entries keep the
                    // placeholder when they have no iconPath. getId() is called on every entry, so
                    // ids must be non-null.
                    imageView.setBackground(getResources().getDrawable(R.mipmap.course_exmple));
                    if(xiaoleiList.get(i).getId().equals("0")){
                        imageView.setBackground(getResources().getDrawable(R.mipmap.all_service_check));
                    }else if(StringUtil.isNotEmpty(xiaoleiList.get(i).getIconPath())){
                        Glide.with(ServiceListActivity.this).load("https://images.example/" +xiaoleiList.get(i).getIconPath()).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                imageView.setBackground(resource);
                            }
                        });
                    }
                    llView.addView(imageView);

                    final TextView textView = new TextView(this);
                    LinearLayout.LayoutParams textViewParam = new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_50), LinearLayout.LayoutParams.WRAP_CONTENT);
                    textViewParam.setMargins(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_5), getResources().getDimensionPixelOffset(R.dimen.dimen_dp_6_5), getResources().getDimensionPixelOffset(R.dimen.dimen_dp_5), getResources().getDimensionPixelOffset(R.dimen.dimen_dp_9_5));
                    textViewParam.gravity=Gravity.CENTER;
                    textView.setLayoutParams(textViewParam);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextSize(12);
                    textView.setTextColor(getResources().getColor(R.color.black));
                    textView.setMaxLines(1);
                    // One line of at most four ems, cut with an ellipsis at the end, keeps each
                    // label within its 50dp width.
                    textView.setMaxEms(4);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    textView.setText(xiaoleiList.get(i).getName());

                    // Copied into a final local so the anonymous listener can capture the index.
                    final int finalI = i;
                    llView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            classid = xiaoleiList.get(finalI).getId();
                            // The label colour doubles as the selection flag: colorff50 marks the
                            // selected cell. Clicking an already selected cell resets every cell,
                            // this one included, to a black label and unchecked icon. classid
                            // still holds this entry's id for the request below.
                            if(textView.getCurrentTextColor() == getResources().getColor(R.color.colorff50)){  //取消选中
                                // Reset pass over all cells. Entry 0 gets the local unchecked
                                // icon, others reload iconPath, each label turns black and each
                                // background returns to course_category.
                                for (int i = 0; i < ll_fix_tab.getChildCount(); i++) {
                                    LinearLayout childAt = (LinearLayout) ll_fix_tab.getChildAt(i);
                                    final ImageView img = (ImageView) childAt.getChildAt(0);
                                    TextView textView = (TextView) childAt.getChildAt(1);
                                    if(i==0){
                                        img.setBackground(getResources().getDrawable(R.mipmap.all_service));
                                    }else{
                                        Glide.with(ServiceListActivity.this).load("https://images.example/" +xiaoleiList.get(i).getIconPath()).into(new SimpleTarget<Drawable>() {
                                            @Override
                                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                                img.setBackground(resource);
                                            }
                                        });
                                    }
                                    textView.setTextColor(getResources().getColor(R.color.black));
                                    childAt.setBackground(getDrawable(R.drawable.course_category));
                                }
                                if(finalI==0){
                                    imageView.setBackground(getResources().getDrawable(R.mipmap.all_service));
                                }else{
                                    Glide.with(ServiceListActivity.this).load("https://images.example/" +xiaoleiList.get(finalI).getIconPath()).into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                            imageView.setBackground(resource);
                                        }
                                    });
                                }
                                textView.setTextColor(getResources().getColor(R.color.black));
                            }else{  //点中
                                // Same reset as in the other branch, so after the steps below only
                                // the clicked cell is highlighted.
                                for (int i = 0; i < ll_fix_tab.getChildCount(); i++) {
                                    LinearLayout childAt = (LinearLayout) ll_fix_tab.getChildAt(i);
                                    final ImageView img = (ImageView) childAt.getChildAt(0);
                                    TextView textView = (TextView) childAt.getChildAt(1);
                                    if(i==0){
                                        img.setBackground(getResources().getDrawable(R.mipmap.all_service));
                                    }else{
                                        Glide.with(ServiceListActivity.this).load("https://images.example/" +xiaoleiList.get(i).getIconPath()).into(new SimpleTarget<Drawable>() {
                                            @Override
                                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                                img.setBackground(resource);
                                            }
                                        });
                                    }
                                    textView.setTextColor(getResources().getColor(R.color.black));
                                    childAt.setBackground(getDrawable(R.drawable.course_category));
                                }
                                // The clicked cell alone then gets the checked icon and the
                                // colorff50 label that marks it selected. Entry 0 uses the local
                                // resource, other entries use iconCheckPath.
                                if(finalI==0){
                                    imageView.setBackground(getResources().getDrawable(R.mipmap.all_service_check));
                                }else{
                                    Glide.with(ServiceListActivity.this).load("https://images.example/" +xiaoleiList.get(finalI).getIconCheckPath()).into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                            imageView.setBackground(resource);
                                        }
                                    });
                                }
                                textView.setTextColor(getResources().getColor(R.color.colorff50));
                            }
                            // Runs after both selecting and deselecting, reloading the list for
                            // classid.
                            initServiceListData(classid);
                        }
                    });
                    // Added after the icon so the label sits at child index 1.
                    llView.addView(textView);

                    ll_fix_tab.addView(llView);
                }
                // Marks entry 0 as selected, matching classid "0" and the checked icon set above.
                // The tab strip is then hidden so only the fixed row shows.
                TextView textView = (TextView) ((LinearLayout) ll_fix_tab.getChildAt(0)).getChildAt(1);
                textView.setTextColor(getResources().getColor(R.color.colorff50));
                tabLayout.setVisibility(View.GONE);
            }
        }
    }
    @Override
    public void getServiceList(BaseResponse<NewXiaoleiListBean> serviceList) {
        // A null body leaves the previous adapter and list in place.
        if (serviceList.getBody()!=null){
            // A new adapter is built for every response instead of updating the old one, so its
            // item click listener has to be set again each time.
            mServiceListAdapter = new ServiceListAdapter(this,serviceList.getBody().getList());
            rv_xiaoLeilist.setAdapter(mServiceListAdapter);
            // 暴露RecyclerView子项点击接口
            mServiceListAdapter.setOnItemClickListener(new ServiceListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, String strid) {
                    // The adapter supplies the clicked service's id. From this screen "dbth" is
                    // always sent as "0".
                    Intent intent = new Intent();
                    intent.putExtra("id",strid);
                    intent.putExtra("dbth","0");
                    intent.setClass(ServiceListActivity.this,ServiceDetailActivity.class);
                    startActivity(intent);
                }
            });
        }
    }
    /**
     * Builds the service request for category strid, filtered by xlId, and the presenter answers
     * through getServiceList. Like initData, it does nothing while strid is empty.
     */
    private void initServiceListData(String xlId) {
        if (StringUtil.isNotEmpty(strid)){
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
            map.put("dlId", strid);
            map.put("sjqx", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
            // xlId is sent only for positive ids, so "0" requests every service in the category.
            // Ids must parse as integers, because Integer.parseInt throws NumberFormatException on
            // a non-numeric value.
            if (StringUtil.isNotEmpty(xlId)&& Integer.parseInt(xlId)>0){
                map.put("xlId",xlId);
            }
            getBasePresenter().getServiceList(this, map);
        }
    }
}

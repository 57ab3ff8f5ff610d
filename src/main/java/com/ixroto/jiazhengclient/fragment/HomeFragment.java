/*
 * Builds the home tab: a banner carousel, a header with the chosen city and a search box, ten
 * service-category shortcuts, four featured images, a deal grid and three booking-zone images,
 * plus a coupon popup. Each call of onFragmentResume sends five presenter requests, each carrying
 * the stored token and the stored city id as "sjqx", and the get* view callback of the same name
 * fills its section from the response body. The city lives in shared preferences under "cityid"
 * and "cityname"; the address picker sets it through onActivityResult, so a new city changes
 * content only for requests sent afterwards. On first visibility a popup-picture request runs, and
 * a non-empty answer chains into a coupon request whose result opens the coupon dialog. Taps route
 * to the detail, list, search or address screens, or open the share dialog.
 */
package com.ixroto.jiazhengclient.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.activity.SearchActivity;
import com.ixroto.jiazhengclient.activity.SelectAddressByLetterActivity;
import com.ixroto.jiazhengclient.activity.ServiceDetailActivity;
import com.ixroto.jiazhengclient.activity.ServiceListActivity;
import com.ixroto.jiazhengclient.adapter.HomeFuwuDaleiAdapter;
import com.ixroto.jiazhengclient.adapter.HomeServiceAdapter;
import com.ixroto.jiazhengclient.adapter.HomeTehuiAdapter;
import com.ixroto.jiazhengclient.adapter.HomeYouhuiquanAdapter;
import com.ixroto.jiazhengclient.adapter.HomeYuyueAdapter;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.base.BaseLazyFragment;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.bean.DabaotehuiBean;
import com.ixroto.jiazhengclient.bean.HomePicBean;
import com.ixroto.jiazhengclient.bean.LunboListBean;
import com.ixroto.jiazhengclient.bean.MyYouhuiquanListBean;
import com.ixroto.jiazhengclient.bean.YouzhiFuwuBean;
import com.ixroto.jiazhengclient.contract.HomeContract;
import com.ixroto.jiazhengclient.present.HomePresenter;
import com.ixroto.jiazhengclient.utils.DialogUtils;
import com.ixroto.jiazhengclient.utils.ScreenUtils;
import com.ixroto.jiazhengclient.utils.SharedPreferenceUtil;
import com.ixroto.jiazhengclient.utils.StringUtil;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The fragment is both the contract view handed to its presenter (createView returns this) and the
 * click listener for the header, search box, share views and category slots, so onClick dispatches
 * on view id.
 */
public class HomeFragment extends BaseLazyFragment<HomeContract.View,HomePresenter> implements HomeContract.View,View.OnClickListener{

    /**
     * Filled by getTplbList, which installs a new adapter on every call.
     */
    private Banner banner;

    /**
     * Shows the city name; tv_address_id, declared further down, holds the matching city id as
     * text and is always written together with this label.
     */
    private TextView tv_address;
    private ImageView iv_dingwei;
    //搜索展位布局
    private View mLine;
    /**
     * Hidden in initView; no other code in this class changes its visibility.
     */
    private View mgundongtiao;
    private LinearLayout ll_search;
    //-----------
    private LinearLayout ll_fuwu1,ll_fuwu2,ll_fuwu3,ll_fuwu4,ll_fuwu5,ll_fuwu6,ll_fuwu7,ll_fuwu8,ll_fuwu9,ll_fuwu10;
    /**
     * Slot N of the category grid uses ll_fuwuN as the tap target, iv_fuwuN for the round icon and
     * tv_fuwuN for the name, and tv_fuwuN's text is also sent as "name" when the slot is tapped.
     */
    private TextView tv_fuwu1,tv_fuwu2,tv_fuwu3,tv_fuwu4,tv_fuwu5,tv_fuwu6,tv_fuwu7,tv_fuwu8,tv_fuwu9,tv_fuwu10;
    private ImageView iv_fuwu1,iv_fuwu2,iv_fuwu3,iv_fuwu4,iv_fuwu5,iv_fuwu6,iv_fuwu7,iv_fuwu8,iv_fuwu9,iv_fuwu10;
    /**
     * Category ids for slots 1 to 10, written only by getFwglList. They start as "" and onClick
     * ignores a slot whose id is still "", so until a response with at least ten items arrives the
     * grid opens nothing.
     */
    private String str_fuwu1=""; private String str_fuwu2=""; private String str_fuwu3=""; private String str_fuwu4=""; private String str_fuwu5="";
    private String str_fuwu6=""; private String str_fuwu7=""; private String str_fuwu8=""; private String str_fuwu9=""; private String str_fuwu10="";

    //-----------
    private ImageView iv_youzhifuwu_image1,iv_youzhifuwu_image2,iv_youzhifuwu_image3,iv_youzhifuwu_image4;
    //-----------
    private RecyclerView rv_dabaotehui;
    /**
     * Rebuilt on every getDbthList call with a fresh list, replacing the previous adapter and its
     * click listener.
     */
    private HomeTehuiAdapter mHomeTehuiAdapter;
    //-----------
    private ImageView iv_yuyuezhuanqu_image1,iv_yuyuezhuanqu_image2,iv_yuyuezhuanqu_image3;
    //-----------
    float endX = 0;

    /**
     * Both share views get this fragment as click listener in initView; onClick has a branch that
     * opens the share dialog for view_share's id.
     */
    private ImageView iv_share;
    private View view_share;

    /**
     * Plain factory; the fragment takes no arguments.
     */
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Returns this fragment as the HomeContract.View that the base class pairs with the presenter.
     */
    @Override
    protected HomeContract.View createView() {
        return this;
    }

    /**
     * A new presenter per fragment instance; every request below goes through getBasePresenter().
     */
    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    /**
     * Binds every view from the inflated layout and registers click handlers; apart from possibly
     * opening the address picker it starts no work, since the data requests live in
     * onFragmentFirstVisiable and onFragmentResume.
     */
    @Override
    public void initView(View rootView) {
        // Alpha 0 gives a fully transparent status bar and the null argument means no view is
        // pushed below it, so the layout draws under the bar; setLightMode asks for dark
        // status-bar icons.
        StatusBarUtil.setTranslucentForImageView(getActivity(), 0, null);
        StatusBarUtil.setLightMode(getActivity());
        //轮播
        banner = rootView.findViewById(R.id.banner);
        //头部
        tv_address = rootView.findViewById(R.id.tv_address);
        // Looked up here so the stored-city branch below and onActivityResult can write the id
        // into it.
        tv_address_id = rootView.findViewById(R.id.tv_address_id);
        iv_dingwei = rootView.findViewById(R.id.iv_dingwei);
        ll_search = rootView.findViewById(R.id.ll_search);
        tv_address.setOnClickListener(this);
        iv_dingwei.setOnClickListener(this);
        //搜索展位距顶部
        mLine=rootView.findViewById(R.id.main_line);
        //搜索滚动条
        mgundongtiao=rootView.findViewById(R.id.mline);
        mgundongtiao.setVisibility(View.GONE);
        ll_search.setOnClickListener(this);
        iv_share=rootView.findViewById(R.id.iv_share);
        iv_share.setOnClickListener(this);
        view_share=rootView.findViewById(R.id.view_share);
        view_share.setOnClickListener(this);
        //地址
        if(StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"))
                &&StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityname"))){
            // The stored city is reused only when both its id and its name are non-empty; if
            // either is missing the picker opens instead.
            tv_address.setText(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityname"));
            tv_address_id.setText(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
        }else{
            // Request code 100 is the one onActivityResult checks; the picker must answer with
            // result code 200 and non-empty "id" and "name" extras for the choice to be kept.
            Intent intent = new Intent();
            intent.setClass(getActivity(), SelectAddressByLetterActivity.class);
            startActivityForResult(intent, 100);
        }
        //服务管理
        ll_fuwu1=rootView.findViewById(R.id.ll_fuwu1); ll_fuwu2=rootView.findViewById(R.id.ll_fuwu2); ll_fuwu3=rootView.findViewById(R.id.ll_fuwu3);
        ll_fuwu4=rootView.findViewById(R.id.ll_fuwu4); ll_fuwu5=rootView.findViewById(R.id.ll_fuwu5); ll_fuwu6=rootView.findViewById(R.id.ll_fuwu6);
        ll_fuwu7=rootView.findViewById(R.id.ll_fuwu7); ll_fuwu8=rootView.findViewById(R.id.ll_fuwu8); ll_fuwu9=rootView.findViewById(R.id.ll_fuwu9); ll_fuwu10=rootView.findViewById(R.id.ll_fuwu10);

        // All ten slots share this fragment's onClick, which tells them apart by layout id.
        ll_fuwu1.setOnClickListener(this);ll_fuwu2.setOnClickListener(this);ll_fuwu3.setOnClickListener(this);ll_fuwu4.setOnClickListener(this);ll_fuwu5.setOnClickListener(this);
        ll_fuwu6.setOnClickListener(this);ll_fuwu7.setOnClickListener(this);ll_fuwu8.setOnClickListener(this);ll_fuwu9.setOnClickListener(this);ll_fuwu10.setOnClickListener(this);

        // Icon views are filled by getFwglList; until then they show whatever the layout defines.
        iv_fuwu1=rootView.findViewById(R.id.iv_fuwu1); iv_fuwu2=rootView.findViewById(R.id.iv_fuwu2); iv_fuwu3=rootView.findViewById(R.id.iv_fuwu3);
        iv_fuwu4=rootView.findViewById(R.id.iv_fuwu4); iv_fuwu5=rootView.findViewById(R.id.iv_fuwu5); iv_fuwu6=rootView.findViewById(R.id.iv_fuwu6);
        iv_fuwu7=rootView.findViewById(R.id.iv_fuwu7); iv_fuwu8=rootView.findViewById(R.id.iv_fuwu8); iv_fuwu9=rootView.findViewById(R.id.iv_fuwu9); iv_fuwu10=rootView.findViewById(R.id.iv_fuwu10);

        tv_fuwu1=rootView.findViewById(R.id.tv_fuwu1); tv_fuwu2=rootView.findViewById(R.id.tv_fuwu2); tv_fuwu3=rootView.findViewById(R.id.tv_fuwu3);
        tv_fuwu4=rootView.findViewById(R.id.tv_fuwu4); tv_fuwu5=rootView.findViewById(R.id.tv_fuwu5); tv_fuwu6=rootView.findViewById(R.id.tv_fuwu6);
        tv_fuwu7=rootView.findViewById(R.id.tv_fuwu7); tv_fuwu8=rootView.findViewById(R.id.tv_fuwu8); tv_fuwu9=rootView.findViewById(R.id.tv_fuwu9); tv_fuwu10=rootView.findViewById(R.id.tv_fuwu10);

        //优质服务
        iv_youzhifuwu_image1=rootView.findViewById(R.id.iv_youzhifuwu_image1); iv_youzhifuwu_image2=rootView.findViewById(R.id.iv_youzhifuwu_image2);
        // Featured images, filled by getYzfwList; their click listeners are also set only there.
        iv_youzhifuwu_image3=rootView.findViewById(R.id.iv_youzhifuwu_image3); iv_youzhifuwu_image4=rootView.findViewById(R.id.iv_youzhifuwu_image4);

        //大爆特惠
        rv_dabaotehui=rootView.findViewById(R.id.rv_dabaotehui);

        //预约专区
        iv_yuyuezhuanqu_image1=rootView.findViewById(R.id.iv_yuyuezhuanqu_image1); iv_yuyuezhuanqu_image2=rootView.findViewById(R.id.iv_yuyuezhuanqu_image2);
        // Booking-zone images, filled by getYyzqList in the same way as the featured images.
        iv_yuyuezhuanqu_image3=rootView.findViewById(R.id.iv_yuyuezhuanqu_image3);
    }

    /**
     * Unlike onFragmentResume, this sends only the popup-picture request, so the coupon popup flow
     * starts from here and not from the per-resume section refresh.
     */
    @Override
    public void onFragmentFirstVisiable() {
        //首页弹窗提示
        HashMap<String, Object> paramsPic = new HashMap<>();
        // Popup request parameters are the stored token and "type" "2".
        paramsPic.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
        paramsPic.put("type", "2");
        // Sent with the host activity as context; the popup flow continues in getHomePic.
        getBasePresenter().getHomePic(getActivity(), paramsPic);
    }

    //优质服务管理
    @Override
    public void getYzfwList(BaseResponse<YouzhiFuwuBean> data) {
       // Fills the four featured images only when the body lists at least four items; with fewer,
       // nothing is loaded and no listener is set, so views keep their earlier state, and items
       // past the fourth are ignored. A path with no "." at all skips the image load, but its
       // click listener is still set.
       if(data.getBody().getList().size()>=4){
           //第一张
           if(data.getBody().getList().get(0).getYzfwPath().contains(".")){
               // A path ending in ".gif", such as "pic/a.gif" or "pic.v2/a.gif", loads as an
               // animated GIF.
               if(data.getBody().getList().get(0).getYzfwPath().endsWith(".gif")){
                   // Glide.with(this) ties the GIF load to the fragment's lifecycle.
                   // ImageViewTarget calls setResource and then starts the drawable as an
                   // Animatable, so the GIF plays even though it is set as the background, where
                   // it is stretched to the view's bounds.
                   Glide.with(this).asGif()
                           .load("https://img.homeservice.example/"+data.getBody().getList().get(0).getYzfwPath())
                           .into(new ImageViewTarget<GifDrawable>(iv_youzhifuwu_image1){
                               @Override
                               protected void setResource(@Nullable GifDrawable resource) {
                                   iv_youzhifuwu_image1.setBackground(resource);
                               }
                           });
               }else{
                   // Static images load with mContext rather than the fragment and also end up as
                   // the view background, so both branches fill the view the same way.
                   Glide.with(mContext)
                           .load("https://img.homeservice.example/"+data.getBody().getList().get(0).getYzfwPath())
                           .into(new SimpleTarget<Drawable>() {
                               @Override
                               public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                   iv_youzhifuwu_image1.setBackground(resource);
                               }
                           });
               }
           }
           // The listener reads the item from the captured response at click time, so the id sent
           // belongs to the response that set this listener; a later response with four or more
           // items replaces it.
           iv_youzhifuwu_image1.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   Intent intent=new Intent();
                   intent.putExtra("id",data.getBody().getList().get(0).getId());
                   // "dbth" is "0" for these images and for the booking zone, and "1" only from
                   // the deal grid in getDbthList.
                   intent.putExtra("dbth","0");
                   intent.setClass(getActivity(),ServiceDetailActivity.class);
                   startActivity(intent);
               }
           });
           //第二张
           if(data.getBody().getList().get(1).getYzfwPath().contains(".")){
               // Slots two to four repeat slot one with list indexes 1, 2 and 3 and their own
               // image view.
               if(data.getBody().getList().get(1).getYzfwPath().endsWith(".gif")){
                   Glide.with(this).asGif()
                           .load("https://img.homeservice.example/"+data.getBody().getList().get(1).getYzfwPath())
                           .into(new ImageViewTarget<GifDrawable>(iv_youzhifuwu_image2){
                               @Override
                               protected void setResource(@Nullable GifDrawable resource) {
                                   iv_youzhifuwu_image2.setBackground(resource);
                               }
                           });
               }else{
                   Glide.with(mContext)
                           .load("https://img.homeservice.example/"+data.getBody().getList().get(1).getYzfwPath())
                           .into(new SimpleTarget<Drawable>() {
                               @Override
                               public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                   iv_youzhifuwu_image2.setBackground(resource);
                               }
                           });
               }
           }
           // Same click handling as slot one, fixed to list index 1.
           iv_youzhifuwu_image2.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   Intent intent=new Intent();
                   intent.putExtra("id",data.getBody().getList().get(1).getId());
                   intent.putExtra("dbth","0");
                   intent.setClass(getActivity(),ServiceDetailActivity.class);
                   startActivity(intent);
               }
           });
           //第三张
           if(data.getBody().getList().get(2).getYzfwPath().contains(".")){
               if(data.getBody().getList().get(2).getYzfwPath().endsWith(".gif")){
                   Glide.with(this).asGif()
                           .load("https://img.homeservice.example/"+data.getBody().getList().get(2).getYzfwPath())
                           .into(new ImageViewTarget<GifDrawable>(iv_youzhifuwu_image3){
                               @Override
                               protected void setResource(@Nullable GifDrawable resource) {
                                   iv_youzhifuwu_image3.setBackground(resource);
                               }
                           });
               }else{
                   Glide.with(mContext)
                           .load("https://img.homeservice.example/"+data.getBody().getList().get(2).getYzfwPath())
                           .into(new SimpleTarget<Drawable>() {
                               @Override
                               public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                   iv_youzhifuwu_image3.setBackground(resource);
                               }
                           });
               }
           }
           iv_youzhifuwu_image3.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   Intent intent=new Intent();
                   intent.putExtra("id",data.getBody().getList().get(2).getId());
                   intent.putExtra("dbth","0");
                   intent.setClass(getActivity(),ServiceDetailActivity.class);
                   startActivity(intent);
               }
           });
           //第四张
           if(data.getBody().getList().get(3).getYzfwPath().contains(".")){
               // Fourth and last featured slot; index 3 is safe because of the size check at the
               // top.
               if(data.getBody().getList().get(3).getYzfwPath().endsWith(".gif")){
                   Glide.with(this).asGif()
                           .load("https://img.homeservice.example/"+data.getBody().getList().get(3).getYzfwPath())
                           .into(new ImageViewTarget<GifDrawable>(iv_youzhifuwu_image4){
                               @Override
                               protected void setResource(@Nullable GifDrawable resource) {
                                   iv_youzhifuwu_image4.setBackground(resource);
                               }
                           });
               }else{
                   Glide.with(mContext)
                           .load("https://img.homeservice.example/"+data.getBody().getList().get(3).getYzfwPath())
                           .into(new SimpleTarget<Drawable>() {
                               @Override
                               public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                   iv_youzhifuwu_image4.setBackground(resource);
                               }
                           });
               }
           }
           iv_youzhifuwu_image4.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   Intent intent=new Intent();
                   intent.putExtra("id",data.getBody().getList().get(3).getId());
                   intent.putExtra("dbth","0");
                   intent.setClass(getActivity(),ServiceDetailActivity.class);
                   startActivity(intent);
               }
           });
       }
    }

    //大爆特惠
    @Override
    public void getDbthList(BaseResponse<DabaotehuiBean> data) {
        // Holds only the first four deals, and only when the body has at least four; with one to
        // three items it stays empty. Example: six deals give a grid of items 0 to 3, while three
        // deals give an empty list under a grid manager.
        List<DabaotehuiBean.ListBean> listBeans=new ArrayList<>();
        if(data.getBody().getList().size()>=4){
            listBeans.add(data.getBody().getList().get(0));
            listBeans.add(data.getBody().getList().get(1));
            listBeans.add(data.getBody().getList().get(2));
            listBeans.add(data.getBody().getList().get(3));
        }
        // The layout manager choice looks at the full response size, not at listBeans, so one to
        // three items still get the two-column grid.
        if(data.getBody().getList().size()>0){
            // Two columns, so four deals form a 2x2 block.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),2){
                @Override
                public boolean canScrollVertically() {
                    return false;//禁止滚动
                }
            };
            //有数据时用两列网格布局
            rv_dabaotehui.setLayoutManager(gridLayoutManager);
        }else{
            //无数据时用线性布局
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            rv_dabaotehui.setLayoutManager(manager);
        }
        // A new adapter per response; the list passed in is the trimmed one, never the full
        // response list.
        mHomeTehuiAdapter=new HomeTehuiAdapter(getActivity(),listBeans);
        rv_dabaotehui.setAdapter(mHomeTehuiAdapter);
        mHomeTehuiAdapter.setOnItemClickListener(new HomeTehuiAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                Intent intent=new Intent();
                // pos indexes the full response list; this matches the tapped item because
                // listBeans holds items 0 to 3 of that list in the same order.
                intent.putExtra("id",data.getBody().getList().get(pos).getId());
                intent.putExtra("dbth","1");
                intent.setClass(getActivity(),ServiceDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    //预约专区
    @Override
    public void getYyzqList(BaseResponse<DabaotehuiBean> data) {
        // Same flow as getYzfwList for three booking-zone images, reading getFilePath instead of
        // getYzfwPath and needing at least three items; items past the third are ignored and fewer
        // than three change nothing.
        if(data.getBody().getList().size()>=3){
            //第一张
            if(data.getBody().getList().get(0).getFilePath().contains(".")){
                // Same extension test as the featured images.
                if(data.getBody().getList().get(0).getFilePath().endsWith(".gif")){
                    // As in the featured section, a GIF goes through ImageViewTarget so its
                    // animation starts after it is set as background.
                    Glide.with(this).asGif()
                            .load("https://img.homeservice.example/"+data.getBody().getList().get(0).getFilePath())
                            .into(new ImageViewTarget<GifDrawable>(iv_yuyuezhuanqu_image1){
                                @Override
                                protected void setResource(@Nullable GifDrawable resource) {
                                    iv_yuyuezhuanqu_image1.setBackground(resource);
                                }
                            });
                }else{
                    Glide.with(mContext)
                            .load("https://img.homeservice.example/"+data.getBody().getList().get(0).getFilePath())
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    iv_yuyuezhuanqu_image1.setBackground(resource);
                                }
                            });
                }
            }
            iv_yuyuezhuanqu_image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent();
                    intent.putExtra("id",data.getBody().getList().get(0).getId());
                    // Booking-zone taps send "dbth" "0", the same as featured images.
                    intent.putExtra("dbth","0");
                    intent.setClass(getActivity(),ServiceDetailActivity.class);
                    startActivity(intent);
                }
            });
            //第二张
            if(data.getBody().getList().get(1).getFilePath().contains(".")){
                if(data.getBody().getList().get(1).getFilePath().endsWith(".gif")){
                    Glide.with(this).asGif()
                            .load("https://img.homeservice.example/"+data.getBody().getList().get(1).getFilePath())
                            .into(new ImageViewTarget<GifDrawable>(iv_yuyuezhuanqu_image2){
                                @Override
                                protected void setResource(@Nullable GifDrawable resource) {
                                    iv_yuyuezhuanqu_image2.setBackground(resource);
                                }
                            });
                }else{
                    Glide.with(mContext)
                            .load("https://img.homeservice.example/"+data.getBody().getList().get(1).getFilePath())
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    iv_yuyuezhuanqu_image2.setBackground(resource);
                                }
                            });
                }
            }
            iv_yuyuezhuanqu_image2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent();
                    intent.putExtra("id",data.getBody().getList().get(1).getId());
                    intent.putExtra("dbth","0");
                    intent.setClass(getActivity(),ServiceDetailActivity.class);
                    startActivity(intent);
                }
            });
            //第三张
            if(data.getBody().getList().get(2).getFilePath().contains(".")){
                // Third and last booking-zone slot, index 2, covered by the size check above.
                if(data.getBody().getList().get(2).getFilePath().endsWith(".gif")){
                    Glide.with(this).asGif()
                            .load("https://img.homeservice.example/"+data.getBody().getList().get(2).getFilePath())
                            .into(new ImageViewTarget<GifDrawable>(iv_yuyuezhuanqu_image3){
                                @Override
                                protected void setResource(@Nullable GifDrawable resource) {
                                    iv_yuyuezhuanqu_image3.setBackground(resource);
                                }
                            });
                }else{
                    Glide.with(mContext)
                            .load("https://img.homeservice.example/"+data.getBody().getList().get(2).getFilePath())
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    iv_yuyuezhuanqu_image3.setBackground(resource);
                                }
                            });
                }
            }
            iv_yuyuezhuanqu_image3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent();
                    intent.putExtra("id",data.getBody().getList().get(2).getId());
                    intent.putExtra("dbth","0");
                    intent.setClass(getActivity(),ServiceDetailActivity.class);
                    startActivity(intent);
                }
            });
        }
    }


    @Override
    public void getYhjList(BaseResponse<MyYouhuiquanListBean> data,String picturePath, String showFlag) {
        // A null body shows nothing.
        if(data.getBody()!=null){
            // Flag "1" opens the dialog even for an empty coupon list; any other flag needs at
            // least one coupon. Example: flag "0" with 0 coupons shows nothing, flag "1" with 0
            // coupons shows the custom-picture dialog with an empty list.
            if(showFlag.equals("1") || data.getBody().getYhjList().size()>0){
                showMyDialog(data.getBody().getYhjList(),picturePath,showFlag);
            }
        }
    }

    @Override
    public void getHomePic(BaseResponse<HomePicBean> data) {
        if(data.getBody()!=null){
            // Only the first picture entry is used; an empty picture list ends the popup flow
            // here.
            if(data.getBody().getPicture().size()>0){
                HashMap<String, Object> paramsYhj = new HashMap<>();
                paramsYhj.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                paramsYhj.put("userId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                // Coupon request parameters are the stored token, the stored user "id" and "sfsy"
                // "0".
                paramsYhj.put("sfsy", "0");
                // The first picture's path and show flag are passed along with the coupon request;
                // getYhjList takes the same two values next to the coupon response.
                getBasePresenter().getYhjList(getActivity(), paramsYhj,data.getBody().getPicture().get(0).getPicturePath(),data.getBody().getPicture().get(0).getShowFlag());
            }
        }
    }

    //轮播图
    @Override
    public void getTplbList(BaseResponse<LunboListBean> data) {
        // The response list becomes the banner's data, and each page is bound in onBindView.
        banner.setAdapter(new BannerImageAdapter<LunboListBean.ListBean>(data.getBody().getList()) {
            @Override
            public void onBindView(BannerImageHolder holder, LunboListBean.ListBean data, int position, int size) {
                // Items with an empty img skip the load.
                if(StringUtil.isNotEmpty(data.getImg())){
                    // Glide.with(holder.itemView) scopes the request to the page's view, and
                    // RoundedCorners(20) uses a radius of 20 pixels.
                    Glide.with(holder.itemView)
                            .load("https://img.homeservice.example/"+data.getImg())
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))//圆角
                            .placeholder(R.mipmap.course_exmple) //图片加载出来前显示的图片
                            .into(holder.imageView);
                }

            }
        }).addBannerLifecycleObserver(this);
        // The adapter call above registers the banner with this fragment's lifecycle; the circle
        // indicator draws one dot per page.
        banner.setIndicator(new CircleIndicator(getActivity()));
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object item, int pos) {
                data.getBody().getList();
            }
        });
    }

    //服务管理
@Override
public void getFwglList(BaseResponse<YouzhiFuwuBean> data) {
       // Needs at least ten categories; with fewer, no slot changes and taps on still-empty slots
       // do nothing, and items past the tenth are ignored. Slot i takes list index i-1: its
       // circle-cropped icon, its id into str_fuwui and its name into tv_fuwui.
       if(data.getBody().getList().size()>=10){
           // Glide.with(getActivity()) scopes these loads to the host activity rather than the
           // fragment.
           Glide.with(getActivity())
                   .load("https://img.homeservice.example/"+data.getBody().getList().get(0).getFilePath())
                   .centerCrop()
                   .apply(RequestOptions.bitmapTransform(new CircleCrop()))//加载成圆
                   .placeholder(R.mipmap.ic_launcher)//图片未加载成功显示的图
                   .into(iv_fuwu1);
           // Setting the id is what enables taps on this slot in onClick.
           str_fuwu1=data.getBody().getList().get(0).getId();
           // The label text is reused as the "name" extra when the slot is tapped.
           tv_fuwu1.setText(data.getBody().getList().get(0).getName());

           Glide.with(getActivity())
                   .load("https://img.homeservice.example/"+data.getBody().getList().get(1).getFilePath())
                   .centerCrop()
                   .apply(RequestOptions.bitmapTransform(new CircleCrop()))//加载成圆
                   .placeholder(R.mipmap.ic_launcher)//图片未加载成功显示的图
                   .into(iv_fuwu2);
           str_fuwu2=data.getBody().getList().get(1).getId();
           tv_fuwu2.setText(data.getBody().getList().get(1).getName());


           Glide.with(getActivity())
                   .load("https://img.homeservice.example/"+data.getBody().getList().get(2).getFilePath())
                   .centerCrop()
                   .apply(RequestOptions.bitmapTransform(new CircleCrop()))//加载成圆
                   .placeholder(R.mipmap.ic_launcher)//图片未加载成功显示的图
                   .into(iv_fuwu3);
           str_fuwu3=data.getBody().getList().get(2).getId();
           tv_fuwu3.setText(data.getBody().getList().get(2).getName());


           Glide.with(getActivity())
                   .load("https://img.homeservice.example/"+data.getBody().getList().get(3).getFilePath())
                   .centerCrop()
                   .apply(RequestOptions.bitmapTransform(new CircleCrop()))//加载成圆
                   .placeholder(R.mipmap.ic_launcher)//图片未加载成功显示的图
                   .into(iv_fuwu4);
           str_fuwu4=data.getBody().getList().get(3).getId();
           tv_fuwu4.setText(data.getBody().getList().get(3).getName());


           Glide.with(getActivity())
                   .load("https://img.homeservice.example/"+data.getBody().getList().get(4).getFilePath())
                   .centerCrop()
                   .apply(RequestOptions.bitmapTransform(new CircleCrop()))//加载成圆
                   .placeholder(R.mipmap.ic_launcher)//图片未加载成功显示的图
                   .into(iv_fuwu5);
           str_fuwu5=data.getBody().getList().get(4).getId();
           tv_fuwu5.setText(data.getBody().getList().get(4).getName());


           Glide.with(getActivity())
                   .load("https://img.homeservice.example/"+data.getBody().getList().get(5).getFilePath())
                   .centerCrop()
                   .apply(RequestOptions.bitmapTransform(new CircleCrop()))//加载成圆
                   .placeholder(R.mipmap.ic_launcher)//图片未加载成功显示的图
                   .into(iv_fuwu6);
           str_fuwu6=data.getBody().getList().get(5).getId();
           tv_fuwu6.setText(data.getBody().getList().get(5).getName());

           Glide.with(getActivity())
                   .load("https://img.homeservice.example/"+data.getBody().getList().get(6).getFilePath())
                   .centerCrop()
                   .apply(RequestOptions.bitmapTransform(new CircleCrop()))//加载成圆
                   .placeholder(R.mipmap.ic_launcher)//图片未加载成功显示的图
                   .into(iv_fuwu7);
           str_fuwu7=data.getBody().getList().get(6).getId();
           tv_fuwu7.setText(data.getBody().getList().get(6).getName());


           Glide.with(getActivity())
                   .load("https://img.homeservice.example/"+data.getBody().getList().get(7).getFilePath())
                   .centerCrop()
                   .apply(RequestOptions.bitmapTransform(new CircleCrop()))//加载成圆
                   .placeholder(R.mipmap.ic_launcher)//图片未加载成功显示的图
                   .into(iv_fuwu8);
           str_fuwu8=data.getBody().getList().get(7).getId();
           tv_fuwu8.setText(data.getBody().getList().get(7).getName());


           Glide.with(getActivity())
                   .load("https://img.homeservice.example/"+data.getBody().getList().get(8).getFilePath())
                   .centerCrop()
                   .apply(RequestOptions.bitmapTransform(new CircleCrop()))//加载成圆
                   .placeholder(R.mipmap.ic_launcher)//图片未加载成功显示的图
                   .into(iv_fuwu9);
           str_fuwu9=data.getBody().getList().get(8).getId();
           tv_fuwu9.setText(data.getBody().getList().get(8).getName());


           Glide.with(getActivity())
                   .load("https://img.homeservice.example/"+data.getBody().getList().get(9).getFilePath())
                   .centerCrop()
                   .apply(RequestOptions.bitmapTransform(new CircleCrop()))//加载成圆
                   .placeholder(R.mipmap.ic_launcher)//图片未加载成功显示的图
                   .into(iv_fuwu10);
           str_fuwu10=data.getBody().getList().get(9).getId();
           tv_fuwu10.setText(data.getBody().getList().get(9).getName());
       }
}

    /**
     * The fields from here on are declared after the methods but belong to the same instance state
     * as those at the top.
     */
    private HomeFuwuDaleiAdapter mHomeFuwuDaleiAdapter;
    private HomeServiceAdapter mHomeServiceAdapter;
    private HomeYuyueAdapter mHomeYuyueAdapter;
    private RecyclerView rv_youzhifuwu;
    private RecyclerView rv_yuyuezhuanqu;
    /**
     * Holds the current city id as text; initView and onActivityResult set it together with
     * tv_address.
     */
    private TextView tv_address_id;
    /**
     * Replaced every time showMyDialog builds a dialog, so it refers to the newest one only.
     */
    private HomeYouhuiquanAdapter mMyYouhuiquanAdapter;
    /**
     * Each call sends all five section requests again, reading token and city id from preferences
     * at that moment.
     */
    @Override
    public void onFragmentResume() {
        // Logs the stored app type id, which is also sent as "appType" with the banner request.
        Log.i("HomeFragment",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("apptypeid"));
        //轮播图
        HashMap<String, Object> paramsLunbo = new HashMap<>();
        paramsLunbo.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
        paramsLunbo.put("sjqx", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
        // Only the banner request carries "appType"; the other four send just the token and
        // "sjqx".
        paramsLunbo.put("appType", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("apptypeid"));
        getBasePresenter().getTplbList(getActivity(),paramsLunbo);
        //服务管理
        HashMap<String, Object> paramsfwgl = new HashMap<>();
        paramsfwgl.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
        paramsfwgl.put("sjqx", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
        // Categories; getFwglList needs at least ten items to fill the grid.
        getBasePresenter().getFwglList(getActivity(),paramsfwgl);
        //优质服务
        HashMap<String, Object> paramsyzfw = new HashMap<>();
        paramsyzfw.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
        paramsyzfw.put("sjqx", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
        // Featured images; getYzfwList needs at least four items.
        getBasePresenter().getYzfwList(getActivity(),paramsyzfw);
        //大爆特惠
        HashMap<String, Object> paramsdbth = new HashMap<>();
        paramsdbth.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
        paramsdbth.put("sjqx", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
        // Deals; getDbthList shows at most four.
        getBasePresenter().getDbthList(getActivity(),paramsdbth);
        //预约专区
        HashMap<String, Object> paramsyyzq = new HashMap<>();
        paramsyyzq.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
        paramsyyzq.put("sjqx", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
        // Booking zone; getYyzqList needs at least three items.
        getBasePresenter().getYyzqList(getActivity(),paramsyyzq);
    }

    @Override
    public void onError(Object errorMsg) {

    }

    @Override
    public void hideLoading(boolean isShowing) {

    }

    @Override
    public void showLoading() {

    }

    /**
     * The layout id returned to the base class; initView then looks up its views.
     */
    @Override
    protected int initLayoutInflater() {
        return R.layout.fragment_home;
    }

    /**
     * One handler for every registered view, matched by id. The city label and the pin icon both
     * open the picker with request code 100.
     */
    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.iv_dingwei || v.getId()==R.id.tv_address){
            Intent intent = new Intent();
            intent.setClass(getActivity(), SelectAddressByLetterActivity.class);
            startActivityForResult(intent, 100);
        }else if(v.getId()==R.id.ll_fuwu1){
            // Category taps are ignored until getFwglList has set this slot's id; the name sent is
            // whatever the label shows at tap time.
            if(!str_fuwu1.equals("")){
                Intent intent=new Intent();
                intent.putExtra("id",str_fuwu1);
                intent.putExtra("name",tv_fuwu1.getText().toString());
                intent.setClass(getActivity(), ServiceListActivity.class);
                startActivity(intent);
            }
        }else if(v.getId()==R.id.ll_fuwu2){
            if(!str_fuwu2.equals("")){
                Intent intent=new Intent();
                intent.putExtra("id",str_fuwu2);
                intent.putExtra("name",tv_fuwu2.getText().toString());
                intent.setClass(getActivity(), ServiceListActivity.class);
                startActivity(intent);
            }
        }else if(v.getId()==R.id.ll_fuwu3){
            if(!str_fuwu3.equals("")){
                Intent intent=new Intent();
                intent.putExtra("id",str_fuwu3);
                intent.putExtra("name",tv_fuwu3.getText().toString());
                intent.setClass(getActivity(), ServiceListActivity.class);
                startActivity(intent);
            }
        }else if(v.getId()==R.id.ll_fuwu4){
            if(!str_fuwu4.equals("")){
                Intent intent=new Intent();
                intent.putExtra("id",str_fuwu4);
                intent.putExtra("name",tv_fuwu4.getText().toString());
                intent.setClass(getActivity(), ServiceListActivity.class);
                startActivity(intent);
            }
        }else if(v.getId()==R.id.ll_fuwu5){
            if(!str_fuwu5.equals("")){
                Intent intent=new Intent();
                intent.putExtra("id",str_fuwu5);
                intent.putExtra("name",tv_fuwu5.getText().toString());
                intent.setClass(getActivity(), ServiceListActivity.class);
                startActivity(intent);
            }
        }else if(v.getId()==R.id.ll_fuwu6){
            if(!str_fuwu6.equals("")){
                Intent intent=new Intent();
                intent.putExtra("id",str_fuwu6);
                intent.putExtra("name",tv_fuwu6.getText().toString());
                intent.setClass(getActivity(), ServiceListActivity.class);
                startActivity(intent);
            }
        }else if(v.getId()==R.id.ll_fuwu7){
            if(!str_fuwu7.equals("")){
                Intent intent=new Intent();
                intent.putExtra("id",str_fuwu7);
                intent.putExtra("name",tv_fuwu7.getText().toString());
                intent.setClass(getActivity(), ServiceListActivity.class);
                startActivity(intent);
            }
        }else if(v.getId()==R.id.ll_fuwu8){
            if(!str_fuwu8.equals("")){
                Intent intent=new Intent();
                intent.putExtra("id",str_fuwu8);
                intent.putExtra("name",tv_fuwu8.getText().toString());
                intent.setClass(getActivity(), ServiceListActivity.class);
                startActivity(intent);
            }
        }else if(v.getId()==R.id.ll_fuwu9){
            if(!str_fuwu9.equals("")){
                Intent intent=new Intent();
                intent.putExtra("id",str_fuwu9);
                intent.putExtra("name",tv_fuwu9.getText().toString());
                intent.setClass(getActivity(), ServiceListActivity.class);
                startActivity(intent);
            }
        }else if(v.getId()==R.id.ll_fuwu10){
            if(!str_fuwu10.equals("")){
                Intent intent=new Intent();
                intent.putExtra("id",str_fuwu10);
                intent.putExtra("name",tv_fuwu10.getText().toString());
                intent.setClass(getActivity(), ServiceListActivity.class);
                startActivity(intent);
            }
        }else if(v.getId()==R.id.ll_search){
            // The search screen opens with no extras.
            Intent intent=new Intent();
            intent.setClass(getActivity(), SearchActivity.class);
            startActivity(intent);
        }else if(v.getId()==R.id.view_share){
            // The share link ends with the stored user "id" as the "tjryid" value; DialogUtils
            // shows the dialog and calls back with the message to send.
            DialogUtils.showSharedDialog(getActivity(), "https://www.homeservice.example//f/index/goRegister?tjryid="+SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id") , new DialogUtils.SharedListener() {
                @Override
                public void sharedToWXFriend(String message) {
                    // Both callbacks pass the same title, description and logo bitmap decoded from
                    // resources at tap time; only the last argument differs, 0 here and 1 for the
                    // friend-circle target.
                    DialogUtils.sendToWeiXin("新人注册有礼",message, "易家帮是一个集用户端、服务端、培训端为一体的一站式全国灵活用工平台。", BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.logo), 0);
                }

                @Override
                public void sharedToWXFriendCircle(String message) {
                    DialogUtils.sendToWeiXin("新人注册有礼",message, "易家帮是一个集用户端、服务端、培训端为一体的一站式全国灵活用工平台。",BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.logo), 1);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is accepted only for request 100, result code 200 and non-empty "id" and
        // "name"; any other answer leaves the current city unchanged.
        if (requestCode == 100 && resultCode == 200 && StringUtil.isNotEmpty(data.getStringExtra("id")) && StringUtil.isNotEmpty(data.getStringExtra("name"))) {
            tv_address.setText(data.getStringExtra("name"));
            tv_address_id.setText(data.getStringExtra("id"));
            // Saving to preferences keeps the choice across restarts, and every request sent
            // afterwards reads it as "sjqx".
            SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("cityid",data.getStringExtra("id"));
            SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("cityname",data.getStringExtra("name"));
        }
    }
    /**
     * 获取设备像素密度（计算方式：px/dip）
     *
     * @return float
     */
    public float getScreenDensity() {
        // Density is pixels per dp: 3.0 means one dp is three pixels, so a 1080-pixel-wide screen
        // is 360 dp wide.
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(dm);
        }
        return dm.density;
    }

    /**
     * Builds the coupon dialog. Flag "1" uses the custom layout and the picture from picturepath;
     * any other flag uses the default layout with a bundled image. Both branches list the coupons
     * and close the same way.
     */
    private void showMyDialog(List<MyYouhuiquanListBean.YhjListBean> list, String picturepath, String showflag){
        if(showflag.equals("1")){
            View groupView = LayoutInflater.from(getActivity()).inflate(R.layout.youhuiquan_dialog_layout, null, false);
            AlertDialog dialog  = new AlertDialog.Builder(getActivity())
                    .setView(groupView)
                    .create();
            // A transparent window background leaves only the inflated layout's own drawing,
            // without the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView cancelView=groupView.findViewById(R.id.tv_cancel);
            RecyclerView recyclerView=groupView.findViewById(R.id.rv_youhuiquan);
            ImageView iv_youhuiquan=groupView.findViewById(R.id.iv_youhuiquan);
            // The remote picture is set as the background once decoded; until then the image view
            // shows only what the layout defines.
            Glide.with(mContext)
                    .load("https://img.homeservice.example/"+picturepath)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            iv_youhuiquan.setBackground(resource);
                        }
                    });
            // Each dialog gets its own adapter with the "myyouhuiquan" mode string; the field
            // keeps only the newest.
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mMyYouhuiquanAdapter=new HomeYouhuiquanAdapter(getActivity(),list,"myyouhuiquan");
            recyclerView.setAdapter(mMyYouhuiquanAdapter);
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Not cancelable: the back key and outside taps do not close it, so tv_cancel is the
            // only way out.
            dialog.setCancelable(false);
            dialog.show();
            // Width is set after show(), once the window exists. Integer math divides first: a
            // 1080-pixel screen gives 1080/4=270, times 3 = 810, and 1082 also gives 810 because
            // 1082/4 truncates to 270.
            dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(getActivity())/4*3, ViewGroup.LayoutParams.WRAP_CONTENT);
        }else{
            // Same as the branch above except for the layout and the bundled background image.
            View groupView = LayoutInflater.from(getActivity()).inflate(R.layout.youhuiquan_moren_dialog_layout, null, false);
            AlertDialog dialog  = new AlertDialog.Builder(getActivity())
                    .setView(groupView)
                    .create();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView cancelView=groupView.findViewById(R.id.tv_cancel);
            RecyclerView recyclerView=groupView.findViewById(R.id.rv_youhuiquan);
            ImageView iv_youhuiquan=groupView.findViewById(R.id.iv_youhuiquan);
            // The bundled image is set at once, so this branch needs no load callback.
            iv_youhuiquan.setBackground(getResources().getDrawable(R.mipmap.youhuiquan_dialog));
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mMyYouhuiquanAdapter=new HomeYouhuiquanAdapter(getActivity(),list,"myyouhuiquan");
            recyclerView.setAdapter(mMyYouhuiquanAdapter);
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Same cancel rules as the custom dialog: only tv_cancel dismisses it.
            dialog.setCancelable(false);
            dialog.show();
            // Same three-quarter width rule, applied after show().
            dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(getActivity())/4*3, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

    }
}

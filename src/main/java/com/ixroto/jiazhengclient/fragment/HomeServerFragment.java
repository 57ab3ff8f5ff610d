/*
 * Builds the home screen of the service role: a banner, a scrolling notice strip, three course
 * lists, a popup picture and shortcut buttons for city, search, sharing, joining and customer
 * service. On resume the fragment sends several requests through HomeServerPresenter, and the
 * presenter answers through the HomeServerContract.View callbacks implemented here, each of which
 * fills one widget. City id and name, token, user id and app type come from SharedPreferenceUtil,
 * and the city picker's result writes the city back there. Each resume also starts a handler chain
 * that repeats a location-status request every 30 minutes until onDestroy clears it.
 */
package com.ixroto.jiazhengclient.fragment;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.activity.CourseDetailActivity;
import com.ixroto.jiazhengclient.activity.CourseSearchActivity;
import com.ixroto.jiazhengclient.activity.CourseVideoDetailActivity;
import com.ixroto.jiazhengclient.activity.GonggaoActivity;
import com.ixroto.jiazhengclient.activity.JoinUsDescActivity;
import com.ixroto.jiazhengclient.activity.MainActivity;
import com.ixroto.jiazhengclient.activity.SelectAddressByLetterActivity;
import com.ixroto.jiazhengclient.activity.ServiceManagerActivity;
import com.ixroto.jiazhengclient.activity.WanShanInfoActivity;
import com.ixroto.jiazhengclient.adapter.TuwenCourseAdapter;
import com.ixroto.jiazhengclient.adapter.VideoCourseAdapter;
import com.ixroto.jiazhengclient.adapter.WeikeCourseAdapter;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.base.BaseLazyFragment;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.bean.CourseListBean;
import com.ixroto.jiazhengclient.bean.HomePicBean;
import com.ixroto.jiazhengclient.bean.LunboListBean;
import com.ixroto.jiazhengclient.bean.MyInfoBean;
import com.ixroto.jiazhengclient.bean.PaomadengBean;
import com.ixroto.jiazhengclient.bean.SfscBean;
import com.ixroto.jiazhengclient.contract.HomeServerContract;
import com.ixroto.jiazhengclient.present.HomeServerPresenter;
import com.ixroto.jiazhengclient.utils.DialogUtils;
import com.ixroto.jiazhengclient.utils.LocationService;
import com.ixroto.jiazhengclient.utils.ScreenUtils;
import com.ixroto.jiazhengclient.utils.SharedPreferenceUtil;
import com.ixroto.jiazhengclient.utils.StringUtil;
import com.ixroto.jiazhengclient.widget.NoticeView;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own contract view (createView returns this) and as the single click listener for
 * every shortcut view wired in initView; onClick tells them apart by view id.
 */
public class HomeServerFragment extends BaseLazyFragment<HomeServerContract.View, HomeServerPresenter> implements HomeServerContract.View, View.OnClickListener {

    /**
     * tv_address shows the selected city name, while tv_address_id holds the matching city id as
     * text next to it.
     */
    private TextView tv_address, tv_address_id;
    private ImageView iv_dingwei;
    private LinearLayout ll_search;
    private Banner banner;
    private NoticeView mNoticeView;
    private ImageView iv_share, iv_join_us, iv_lianxi_kefu;
    private View view_share;
    private RelativeLayout rl_paomadeng;
    /**
     * The three course lists get fixed small page sizes in onFragmentResume (2, 3 and 2 items),
     * and each list's adapter is replaced whenever a new response arrives.
     */
    private RecyclerView rv_tuwen_course,rv_weike_course,rv_video_course;
    private TextView tv_tuwen_more,tv_weike_more,tv_video_more;
    private TuwenCourseAdapter mTuwenCourseAdapter;
    private WeikeCourseAdapter mWeikeCourseAdapter;
    private VideoCourseAdapter mVideoCourseAdapter;

    public static HomeServerFragment newInstance() {
        HomeServerFragment homeServerFragment = new HomeServerFragment();
        return homeServerFragment;
    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.fragment_home_server;
    }

    @Override
    public void initView(View view) {
        // Makes the status bar translucent with no offset view and light mode, so the top of the
        // layout is drawn under a status bar with dark icons.
        StatusBarUtil.setTranslucentForImageView(getActivity(), 0, null);
        StatusBarUtil.setLightMode(getActivity());
        banner = view.findViewById(R.id.banner);
        tv_address = view.findViewById(R.id.tv_address);
        tv_address_id = view.findViewById(R.id.tv_address_id);
        tv_address.setOnClickListener(this);
        iv_dingwei = view.findViewById(R.id.iv_dingwei);
        iv_dingwei.setOnClickListener(this);
        ll_search = view.findViewById(R.id.ll_search);
        ll_search.setOnClickListener(this);
        iv_share = view.findViewById(R.id.iv_share);
        iv_share.setOnClickListener(this);
        view_share = view.findViewById(R.id.view_share);
        view_share.setOnClickListener(this);
        mNoticeView = view.findViewById(R.id.notice_view);
        rl_paomadeng = view.findViewById(R.id.rl_paomadeng);
        rl_paomadeng.setOnClickListener(this);
        iv_join_us = view.findViewById(R.id.iv_join_us);
        iv_join_us.setOnClickListener(this);
        iv_lianxi_kefu = view.findViewById(R.id.iv_lianxi_kefu);
        iv_lianxi_kefu.setOnClickListener(this);
        tv_tuwen_more = view.findViewById(R.id.tv_tuwen_more);
        tv_tuwen_more.setOnClickListener(this);
        tv_weike_more = view.findViewById(R.id.tv_weike_more);
        tv_weike_more.setOnClickListener(this);
        tv_video_more = view.findViewById(R.id.tv_video_more);
        tv_video_more.setOnClickListener(this);
        rv_tuwen_course = view.findViewById(R.id.rv_tuwen_course);
        //为RecyclerView设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                //禁用垂直滚动
                return false;
            }
        };
        rv_tuwen_course.setLayoutManager(layoutManager);
        rv_weike_course = view.findViewById(R.id.rv_weike_course);
        //为RecyclerView设置布局管理器
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                //禁用垂直滚动
                return false;
            }
        };
        rv_weike_course.setLayoutManager(layoutManager1);
        rv_video_course = view.findViewById(R.id.rv_video_course);
        //为RecyclerView设置布局管理器
        GridLayoutManager layoutManager2 = new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                //禁用垂直滚动
                return false;
            }
        };
        rv_video_course.setLayoutManager(layoutManager2);
        // The stored city is used only when both its id and its name are non-empty; if either is
        // missing, the city picker opens instead.
        if (StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid")) &&
                StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityname"))) {
            tv_address.setText(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityname"));
            tv_address_id.setText(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
            Log.i("HomeServerFragment","cityname"+SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityname"));
            Log.i("HomeServerFragment","cityid"+SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
        } else {
            // Request code 100 is the one onActivityResult checks, so this launch and the one in
            // onClick share the same result handling.
            Intent intent1 = new Intent();
            intent1.setClass(getActivity(), SelectAddressByLetterActivity.class);
            startActivityForResult(intent1, 100);
        }
    }

    @Override
    protected HomeServerPresenter createPresenter() {
        return new HomeServerPresenter();
    }

    @Override
    protected HomeServerContract.View createView() {
        return this;
    }

    @Override
    public void onFragmentFirstVisiable() {
        // Asks for the popup picture with type "1"; the answer arrives in getHomePic, which may
        // open showPicDialog. This request is not part of onFragmentResume.
        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
        map1.put("type", "1");
        getBasePresenter().getHomePic(getActivity(), map1);
    }

    @Override
    public void onFragmentResume() {
        Log.i("HomeFragment", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("apptypeid"));
        // Banner request: it sends the stored city id as "sjqx", together with the token and the
        // stored app type id. The city id can still be empty here if the picker opened in initView
        // has not returned yet.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
        map.put("sjqx", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
        map.put("appType", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("apptypeid"));
        getBasePresenter().getTplbList(getActivity(), map);
        HashMap<String, Object> map3 = new HashMap<>();
        map3.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
        map3.put("sjqx", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
        getBasePresenter().getPaomadeng(getActivity(), map3);
        HashMap<String, Object> map4 = new HashMap<>();
        map4.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
        // The three course requests differ only in pxkcType and pageSize; each fetches page 1, and
        // the matching getXxxCourseList callback binds the result.
        map4.put("pxkcType", "twkc");
        map4.put("pageNo", "1");
        map4.put("pageSize", "2");
        getBasePresenter().getTuWenCourseList(getActivity(), map4);
        HashMap<String, Object> map5 = new HashMap<>();
        map5.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
        map5.put("pxkcType", "ypwk");
        map5.put("pageNo", "1");
        map5.put("pageSize", "3");
        getBasePresenter().getWeikeCourseList(getActivity(), map5);
        HashMap<String, Object> map6 = new HashMap<>();
        map6.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
        map6.put("pxkcType", "sppx");
        map6.put("pageNo", "1");
        map6.put("pageSize", "2");
        getBasePresenter().getVideoCourseList(getActivity(), map6);
        // A background thread posts the first timer message, and handlerTimer then reschedules
        // itself. Messages already queued are not removed until onDestroy, so each resume adds a
        // further chain of 30-minute messages.
        new Thread() {
            @Override
            public void run() {
                super.run();
                handlerTimer.sendEmptyMessage(num++);
            }

        }.start();
    }

    @Override
    public void getTplbList(BaseResponse<LunboListBean> data) {
        // Builds a new banner adapter from the response list on every banner response.
        // addBannerLifecycleObserver(this) ties the banner's autoplay to this fragment's
        // lifecycle, and a circle indicator marks the current page.
        banner.setAdapter(new BannerImageAdapter<LunboListBean.ListBean>(data.getBody().getList()) {
            @Override
            public void onBindView(BannerImageHolder holder, LunboListBean.ListBean data, int position, int size) {
                // An image is loaded only when the item has a non-empty img path. The placeholder
                // is shown while the load is pending, and an item with no path gets no load
                // request at all.
                if (StringUtil.isNotEmpty(data.getImg())) {
                    Glide.with(holder.itemView)
                            .load("https://cdn.example/" + data.getImg())
                            .placeholder(R.mipmap.course_exmple)
                            .into(holder.imageView);
                }
            }
        }).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(getActivity()));
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object item, int position) {
                data.getBody().getList();
            }
        });
    }

    /**
     * Notice titles are rebuilt from scratch on every getPaomadeng response, so they never pile up
     * across resumes.
     */
    private List<String> notices=new ArrayList<>();

    @Override
    public void getPaomadeng(BaseResponse<PaomadengBean> response) {
        try {
            // Clearing first means a second response replaces the titles instead of appending to
            // them. For example, two resumes that each return 3 titles still leave 3 entries, not
            // 6.
            notices.clear();
            for (int i = 0; i < response.getBody().getList().size(); i++) {
                notices.add(response.getBody().getList().get(i).getTitle());
            }
            //1、设置数据
            mNoticeView.addNotice(notices);
            //2、设置监听
            mNoticeView.setOnNoticeClickListener(new NoticeView.OnNoticeClickListener() {
                @Override
                public void onNotieClick(int position, String text) {
                    // Every notice opens the same GonggaoActivity, whatever position or text was
                    // tapped.
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), GonggaoActivity.class);
                    startActivity(intent);
                }
            });
            //3、开启公告展示
            mNoticeView.startFlipping();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e.getMessage());
        }
    }

    @Override
    public void getTuWenCourseList(BaseResponse<CourseListBean> response) {
        // The adapter is created from the body list, and its click listener opens
        // CourseDetailActivity with the course id as "strid" and the list's own pxkcType as
        // "type".
        mTuwenCourseAdapter = new TuwenCourseAdapter(getActivity(), response.getBody().getList());
        rv_tuwen_course.setAdapter(mTuwenCourseAdapter);
        mTuwenCourseAdapter.setOnItemClickListener(new TuwenCourseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String courseId) {
                Intent intent = new Intent();
                intent.putExtra("strid", courseId);
                intent.putExtra("type", "twkc");
                intent.setClass(getActivity(), CourseDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void getWeikeCourseList(BaseResponse<CourseListBean> response) {
        // Same pattern as the first list, but items open CourseVideoDetailActivity with type
        // "ypwk".
        mWeikeCourseAdapter = new WeikeCourseAdapter(getActivity(), response.getBody().getList());
        rv_weike_course.setAdapter(mWeikeCourseAdapter);
        mWeikeCourseAdapter.setOnItemClickListener(new WeikeCourseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String courseId) {
                Intent intent = new Intent();
                intent.putExtra("strid", courseId);
                intent.putExtra("type", "ypwk");
                intent.setClass(getActivity(), CourseVideoDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void getVideoCourseList(BaseResponse<CourseListBean> response) {
        // Video items also open CourseVideoDetailActivity, told apart from the previous list only
        // by the "type" extra "sppx".
        mVideoCourseAdapter = new VideoCourseAdapter(getActivity(), response.getBody().getList());
        rv_video_course.setAdapter(mVideoCourseAdapter);
        mVideoCourseAdapter.setOnItemClickListener(new VideoCourseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String courseId) {
                Intent intent = new Intent();
                intent.putExtra("strid", courseId);
                intent.putExtra("type", "sppx");
                intent.setClass(getActivity(), CourseVideoDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void getMyInfo(BaseResponse<MyInfoBean> response) {
        // Routes the join-us tap by the user's profile. If sfydxy is "1" and the id card is filled
        // in, the user goes to ServiceManagerActivity. If sfydxy is "1" but the id card is empty,
        // the user goes to WanShanInfoActivity. If sfydxy is anything else or null, the user goes
        // to JoinUsDescActivity. A null body does nothing.
        if (response.getBody() != null) {
            if (response.getBody().getFuwurenyuan().getSfydxy() != null) {
                if (response.getBody().getFuwurenyuan().getSfydxy().equals("1")) {
                    if (StringUtil.isNotEmpty(response.getBody().getFuwurenyuan().getIdCard())) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), ServiceManagerActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), WanShanInfoActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), JoinUsDescActivity.class);
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent();
                intent.setClass(getActivity(), JoinUsDescActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    public void getSfscwz(BaseResponse<SfscBean> response) {
        // Reacts only to error code "200". For any other code, nothing happens and no service is
        // started.
        if (response.getErrorCode().equals("200")) {
            if (response.getBody().getSfsc().equals("1")) {
                // When sfsc is "1", the service's running state is checked by its fully qualified
                // class name, and LocationService is started only if it is not already running.
                // Renaming or moving that class without updating the string would make the check
                // always miss.
                if (ScreenUtils.isServiceExisted(BaseApplication.getInstance(), "com.ixroto.jiazhengclient.utils.LocationService")) {
                    Log.i("jingweidu", "存活");
                } else {
                    Log.i("jingweidu", "不存活");
                    Intent intent = new Intent(getActivity(), LocationService.class);
                    getActivity().startService(intent);
                }
            } else {
                Log.i("jingweidu", response.getBody().getSfsc());
            }
        }
    }

    @Override
    public void getHomePic(BaseResponse<HomePicBean> response) {
        // Only the first picture of the list is looked at. The popup opens only when its showFlag
        // is exactly "1"; a null flag, any other value or an empty list shows nothing.
        if(response.getBody()!=null){
            if(response.getBody().getPicture().size()>0){
                if(response.getBody().getPicture().get(0).getShowFlag()!=null && response.getBody().getPicture().get(0).getShowFlag().equals("1")){
                    showPicDialog(response.getBody().getPicture().get(0).getPicturePath());
                }
            }
        }

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading(boolean success) {

    }

    @Override
    public void onError(Object o) {

    }

    /**
     * num is used as the message code for each handler message and is increased on every send.
     * flog decides whether a handled message queues the next one.
     */
    private int num = 0;
    private boolean flog = true;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message and callback of handlerTimer, which ends all
        // timer chains started by earlier resumes.
        if (handlerTimer != null) {
            handlerTimer.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Created with the no-argument constructor, so it runs handleMessage on the looper of the
     * thread that builds the fragment, not on the worker thread that posts the first message.
     */
    private Handler handlerTimer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Schedules the next run before doing this run's work, so the 30-minute period keeps
            // going even if the work below throws. 1800000 ms is 30 × 60 × 1000.
            if (flog) {
                // 每30分钟重复一次
                this.sendEmptyMessageDelayed(num++, 1800000);
            }
            //判断当前用户身份
            if (StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("apptype"))) {
                if (SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("apptype").equals("server")) {
                    HashMap<String, Object> map7 = new HashMap<>();
                    map7.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                    map7.put("userId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                    getBasePresenter().getSfscwz(getActivity(), map7);
                }
            }
            if (!flog) {
                flog = true;
            }
        }
    };

    @Override
    public void onClick(View view) {
        // The locate icon and the address text both open the city picker with request code 100,
        // the same as in initView.
        if (view.getId() == R.id.iv_dingwei || view.getId() == R.id.tv_address) {
            Intent intent1 = new Intent();
            intent1.setClass(getActivity(), SelectAddressByLetterActivity.class);
            startActivityForResult(intent1, 100);
        } else if (view.getId() == R.id.ll_search) {
            Intent intent1 = new Intent();
            intent1.setClass(getActivity(), CourseSearchActivity.class);
            startActivity(intent1);
        } else if (view.getId() == R.id.iv_share || view.getId() == R.id.view_share) {
            // The shared registration link ends with the stored user id as a query value, so a
            // registration can be traced back to the user who shared it.
            DialogUtils.showSharedDialog(getActivity(), "https://www.example//f/index/goRegister?tjryid=" + SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"), new DialogUtils.SharedListener() {
                @Override
                public void sharedToWXFriend(String link) {
                    // The two share callbacks send the same title, text and logo bitmap, and
                    // differ only in the final argument: 0 here and 1 in the second callback.
                    DialogUtils.sendToWeiXin("新人注册有礼", link, "星河是一个集用户端、服务端、培训端为一体的一站式全国灵活用工平台。", BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.logo), 0);
                }

                @Override
                public void sharedToWXFriendCircle(String link) {
                    DialogUtils.sendToWeiXin("新人注册有礼", link, "星河是一个集用户端、服务端、培训端为一体的一站式全国灵活用工平台。", BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.logo), 1);
                }
            });
        } else if (view.getId() == R.id.iv_join_us) {
            // Does not navigate directly. It requests the user's info, and getMyInfo picks the
            // destination once the answer arrives.
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
            map.put("id", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
            getBasePresenter().getMyInfo(getActivity(), map);
        } else if (view.getId() == R.id.iv_lianxi_kefu) {
            // The customer-service phone is read from preferences under "lianxikefu". When that
            // value is empty, a network-error toast is shown instead of the dialog.
            if (StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("lianxikefu"))) {
                showMyDialog(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("lianxikefu"));
            } else {
                Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_SHORT).show();
            }
        } else if (view.getId() == R.id.tv_tuwen_more) {
            ((MainActivity)getActivity()).mTabLayout.getTabAt(1).select();
        } else if (view.getId() == R.id.tv_weike_more) {
            ((MainActivity)getActivity()).mTabLayout.getTabAt(1).select();
        } else if (view.getId() == R.id.tv_video_more) {
            ((MainActivity)getActivity()).mTabLayout.getTabAt(1).select();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only the picker's result code 200 for request 100. Cancelling or any other
        // result keeps the current city.
        if (requestCode == 100 && resultCode == 200) {
            // Both id and name must be non-empty before either one is shown or saved, so the
            // stored pair never ends up half updated. The next onFragmentResume then sends the new
            // id.
            if (StringUtil.isNotEmpty(data.getStringExtra("id")) && StringUtil.isNotEmpty(data.getStringExtra("name"))) {
                tv_address.setText(data.getStringExtra("name"));
                tv_address_id.setText(data.getStringExtra("id"));
                SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("cityid", data.getStringExtra("id"));
                SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("cityname", data.getStringExtra("name"));
            }
        }
    }

    /**
     * 自定义弹出框-联系客服
     */
    private void showMyDialog(String phone) {
        // The dialog cannot be cancelled, so only its two buttons close it.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.lianxi_kefu_dialog_layout, null, false);
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setCancelable(false);
        // show() runs before setContentView on the window, so the custom layout replaces the
        // alert's built-in content.
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.tuanzhang_back);
        dialog.getWindow().setContentView(v);
        TextView btn_start_phone = v.findViewById(R.id.btn_start_phone);
        TextView btn_cancel = v.findViewById(R.id.btn_cancel);
        TextView tv_phone = v.findViewById(R.id.tv_phone);
        tv_phone.setText(phone);
        //取消
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        //确定
        btn_start_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // ACTION_DIAL opens the dialer with the number filled in from the "tel:" URI, and
                // does not place the call itself.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                startActivity(intent);
            }
        });
        // Width is seven eighths of the screen, using integer division first. For example, 1080 /
        // 8 × 7 = 945, and 1081 also gives 945.
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(getActivity()) / 8 * 7, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 自定义弹出框-首页弹出框
     */
    private void showPicDialog(String picPath) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.homepic_dialog_layout, null, false);
        // The popup is built from a custom view, and its window background is made transparent
        // (color 0) with a 30% dim behind it.
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(v)
                .create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setDimAmount(0.3f);
        ImageView iv_close = v.findViewById(R.id.iv_close);
        ImageView iv_pic = v.findViewById(R.id.iv_pic);
        // The picture loads asynchronously into iv_pic's background, so the dialog can be shown
        // before the image arrives and fills in later.
        Glide.with(mContext).load("https://cdn.example/"+picPath).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                iv_pic.setBackground(resource);
            }
        });
        //关闭
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Unlike the customer-service dialog, this popup can be closed with the close icon, the
        // back key or a tap outside.
        dialog.setCancelable(true);
        dialog.show();
        // Width is three quarters of the screen, for example 1080 / 4 × 3 = 810. It is set after
        // show() so that the shown window keeps this size.
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(getActivity()) / 4 * 3, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}

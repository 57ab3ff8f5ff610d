/*
 * Shows the signed-in user's profile screen. On each resume it requests the profile through the
 * presenter, fills in avatar, name, phone, points and a level badge, then requests the level table
 * and sizes a progress bar from it. Control runs onFragmentResume, then presenter getMyInfo, then
 * the getMyInfo callback, then presenter getLevelType, then the getLevelType callback, so dengji
 * is updated before the level request is sent. Taps on the order rows go as string keys to the
 * host activity's DataListener, and other rows open activities or dialogs. Switching app type and
 * logging out both rewrite SharedPreferenceUtil values, then start MainActivity or LoginActivity
 * and finish the current activity.
 */
package com.ixroto.jiazhengclient.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.activity.AboutActivity;
import com.ixroto.jiazhengclient.activity.LoginActivity;
import com.ixroto.jiazhengclient.activity.MainActivity;
import com.ixroto.jiazhengclient.activity.MyAddressActivity;
import com.ixroto.jiazhengclient.activity.SettingActivity;
import com.ixroto.jiazhengclient.activity.WanShanInfoActivity;
import com.ixroto.jiazhengclient.activity.YouhuiquanActivity;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.base.BaseLazyFragment;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.bean.LevelTypeBean;
import com.ixroto.jiazhengclient.bean.MyInfoBean;
import com.ixroto.jiazhengclient.bean.StringMsgBean;
import com.ixroto.jiazhengclient.contract.DataListener;
import com.ixroto.jiazhengclient.contract.MyInfoContract;
import com.ixroto.jiazhengclient.present.MyInfoPresenter;
import com.ixroto.jiazhengclient.utils.ScreenUtils;
import com.ixroto.jiazhengclient.utils.SharedPreferenceUtil;
import com.ixroto.jiazhengclient.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的
 * Use the {@link MyFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MyFragment extends BaseLazyFragment<MyInfoContract.View,MyInfoPresenter> implements MyInfoContract.View, View.OnClickListener{


    private TextView tv_order_list,tv_name,tv_phone,tv_jifen,tv_edit;
    private RelativeLayout rl_daizhifu,rl_daifuwu,rl_daipingjia,rl_yiwancheng,rl_yituiding,rl_about,rl_lianxi_kefu,rl_my_address,rl_qiehuan,rl_logout,rl_youhuiquan,
            rl_notify;
    private ImageView iv_touxiang,iv_level;
    /**
     * Static, so one listener is shared by every instance of this fragment and each onAttach
     * overwrites it with the newest host. The order rows call it directly, so it must be set by
     * onAttach before any tap.
     */
    private static DataListener mDataListener;
    private String mPhone;
    /**
     * Bounds and names of the four levels, kept as strings from the server list and parsed when
     * used. Each stays null until a list entry with the matching name arrives in getLevelType.
     */
    private String level1Start,level2Start,level3Start,level4Start,level1End,level2End,level3End,level4End,level1Value,level2Value,level3Value,level4Value;
    private List<LevelTypeBean.ListBean> levelTypeList=new ArrayList<>();
    /**
     * Each total_line_* view is the full track of a level bar, and each main_line_* view is the
     * filled part whose width getLevelType sets.
     */
    private View total_line_zi,main_line_zi,total_line_huang,main_line_huang,total_line_bo,main_line_bo;
    /**
     * totalLength holds the end bound of the user's current level, dengji the integer parsed from
     * getGzjf, and lastWidth the filled width in dp derived from them. All three keep their last
     * values between resumes.
     */
    private int totalLength=0;
    private int dengji=0;
    private int lastWidth=0;

    public MyFragment() {
        // Required empty public constructor
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment MyFragment.
     */
    public static MyFragment newInstance() {
        MyFragment fragment = new MyFragment();
        return fragment;
    }

    @Override
    protected MyInfoContract.View createView() {
        // The fragment itself implements MyInfoContract.View, so it is returned as the contract
        // view.
        return this;
    }

    @Override
    protected MyInfoPresenter createPresenter() {
        return new MyInfoPresenter();
    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.fragment_my;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity != null) {
            // The cast requires the host activity to implement DataListener; any other host throws
            // ClassCastException here on attach.
            mDataListener= (DataListener) activity;
        }
    }

    /**
     * Looks up each view once per inflated layout and registers this fragment as the click
     * listener for the tappable ones. The avatar, text fields, iv_level and the bar views get no
     * listener and are only written by the response callbacks.
     */
    @Override
    public void initView(View view) {
        tv_order_list=view.findViewById(R.id.tv_order_list);
        tv_order_list.setOnClickListener(this);
        rl_daizhifu=view.findViewById(R.id.rl_daizhifu);
        rl_daizhifu.setOnClickListener(this);
        rl_daifuwu=view.findViewById(R.id.rl_daifuwu);
        rl_daifuwu.setOnClickListener(this);
        rl_daipingjia=view.findViewById(R.id.rl_daipingjia);
        rl_daipingjia.setOnClickListener(this);
        rl_yiwancheng=view.findViewById(R.id.rl_yiwancheng);
        rl_yiwancheng.setOnClickListener(this);
        rl_yituiding=view.findViewById(R.id.rl_yituiding);
        rl_yituiding.setOnClickListener(this);
        rl_about=view.findViewById(R.id.rl_about);
        rl_about.setOnClickListener(this);
        rl_lianxi_kefu=view.findViewById(R.id.rl_lianxi_kefu);
        rl_lianxi_kefu.setOnClickListener(this);
        rl_my_address=view.findViewById(R.id.rl_my_address);
        rl_my_address.setOnClickListener(this);
        rl_qiehuan=view.findViewById(R.id.rl_qiehuan);
        rl_qiehuan.setOnClickListener(this);
        iv_touxiang=view.findViewById(R.id.iv_touxiang);
        tv_name=view.findViewById(R.id.tv_name);
        tv_phone=view.findViewById(R.id.tv_phone);
        tv_jifen=view.findViewById(R.id.tv_jifen);
        rl_logout=view.findViewById(R.id.rl_logout);
        rl_logout.setOnClickListener(this);
        tv_edit=view.findViewById(R.id.tv_edit);
        tv_edit.setOnClickListener(this);
        iv_level=view.findViewById(R.id.iv_level);

        rl_youhuiquan =view.findViewById(R.id.rl_youhuiquan);
        rl_youhuiquan.setOnClickListener(this);

        total_line_zi=view.findViewById(R.id.total_line_zi);
        main_line_zi=view.findViewById(R.id.main_line_zi);
        total_line_huang=view.findViewById(R.id.total_line_huang);
        main_line_huang=view.findViewById(R.id.main_line_huang);
        total_line_bo=view.findViewById(R.id.total_line_bo);
        main_line_bo=view.findViewById(R.id.main_line_bo);

        rl_notify=view.findViewById(R.id.rl_notify);
        rl_notify.setOnClickListener(this);
    }

    @Override
    public void onFragmentResume() {
        // Each call sends a new profile request with the stored token and id, read as they are
        // from preferences.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
        map.put("id",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
        getBasePresenter().getMyInfo(getActivity(),map);
    }

    /**
     * Dispatches on the view id. The six order entries first clear OrderFragment's static
     * orderType and then pass a fixed key such as "all" or "daizhifu" to the host through
     * mDataListener.
     */
    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.tv_order_list){
            //我的全部订单
            OrderFragment.orderType=null;
            mDataListener.onData("all");
        }else if(view.getId()==R.id.rl_daizhifu){
            OrderFragment.orderType=null;
            //待支付
            mDataListener.onData("daizhifu");
        }else if(view.getId()==R.id.rl_daifuwu){
            //待服务
            OrderFragment.orderType=null;
            mDataListener.onData("daifuwu");
        }else if(view.getId()==R.id.rl_daipingjia){
            OrderFragment.orderType=null;
            //待评价
            mDataListener.onData("daipingjia");
        }else if(view.getId()==R.id.rl_yiwancheng){
            //已完成
            OrderFragment.orderType=null;
            mDataListener.onData("yiwancheng");
        }else if(view.getId()==R.id.rl_yituiding){
            //已退订
            OrderFragment.orderType=null;
            mDataListener.onData("yituiding");
        }else if(view.getId()==R.id.rl_about){
            //关于
            Intent intent=new Intent();
            intent.setClass(getActivity(), AboutActivity.class);
            startActivity(intent);
        }else if(view.getId()==R.id.rl_my_address){
            //我的地址
            Intent intent=new Intent();
            intent.putExtra("type","mine");
            intent.setClass(getActivity(), MyAddressActivity.class);
            startActivity(intent);
        }else if(view.getId()==R.id.rl_youhuiquan){
            //我的优惠券
            Intent intent=new Intent();
            intent.putExtra("type","myyouhuiquan");
            intent.setClass(getActivity(), YouhuiquanActivity.class);
            startActivity(intent);
        }else if(view.getId()==R.id.rl_lianxi_kefu){
            //联系客服
            if(StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("lianxikefu"))){
                // The support number comes from the stored lianxikefu preference; when it is
                // missing or empty, a toast is shown instead of the dialog.
                showMyDialog(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("lianxikefu"));
            }else{
                Toast.makeText(getActivity(),"网络错误",Toast.LENGTH_SHORT).show();
            }
        }else if(view.getId()==R.id.rl_qiehuan){
            //切换客户端/服务端
            showAppDialog();
        }else if(view.getId()==R.id.rl_notify){
            Intent intent=new Intent();
            intent.setClass(getActivity(), SettingActivity.class);
            startActivity(intent);
        }else if(view.getId()==R.id.rl_logout){
            //退出登录

            showNormalAlertDialog();
        }else if(view.getId()==R.id.tv_edit){
            //编辑信息
            Intent intent=new Intent();
            intent.setClass(getActivity(), WanShanInfoActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void getMyInfo(BaseResponse<MyInfoBean> data) {
        // Only a non-null body is handled. getFuwurenyuan is dereferenced on every line that
        // follows, so the body must carry that object.
        if(data.getBody()!=null){
            String imgPath = data.getBody().getFuwurenyuan().getHeadImg();
            // A relative avatar path gets a fixed base address as prefix. Paths that already start
            // with http, and null, pass through unchanged.
            if (imgPath != null && !imgPath.startsWith("http")) {
                imgPath = "https://cdn.homeservice.example/" + imgPath;
            }
            Glide.with(mContext).load(imgPath).centerCrop()
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .placeholder(R.mipmap.icon_mine)
                    .into(iv_touxiang);
            tv_name.setText(data.getBody().getFuwurenyuan().getName());
            tv_phone.setText("电话："+data.getBody().getFuwurenyuan().getPhone());
            tv_jifen.setText("积分："+data.getBody().getFuwurenyuan().getGzjf());
            // mPhone is only overwritten by a non-empty phone, so an empty value keeps the
            // previous one.
            if(StringUtil.isNotEmpty(data.getBody().getFuwurenyuan().getPhone())){
                mPhone=data.getBody().getFuwurenyuan().getPhone();
            }
            // The badge is picked by gzxj "1" to "4". Any other non-empty value leaves iv_level
            // showing its current image.
            if(StringUtil.isNotEmpty(data.getBody().getFuwurenyuan().getGzxj())){
                if(data.getBody().getFuwurenyuan().getGzxj().equals("1")){
                    iv_level.setImageDrawable(getResources().getDrawable(R.mipmap.mine_share_bai));
                }else if(data.getBody().getFuwurenyuan().getGzxj().equals("2")){
                    iv_level.setImageDrawable(getResources().getDrawable(R.mipmap.mine_share_zi));
                }else if(data.getBody().getFuwurenyuan().getGzxj().equals("3")){
                    iv_level.setImageDrawable(getResources().getDrawable(R.mipmap.mine_share_huang));
                }else if(data.getBody().getFuwurenyuan().getGzxj().equals("4")){
                    iv_level.setImageDrawable(getResources().getDrawable(R.mipmap.mine_share_bo));
                }
            }
            if(StringUtil.isNotEmpty(data.getBody().getFuwurenyuan().getGzjf())){
                // dengji is parsed from the same getGzjf value shown as points. A non-numeric
                // value throws NumberFormatException, and an empty one keeps the previous dengji.
                dengji=Integer.parseInt(data.getBody().getFuwurenyuan().getGzjf());
            }
            // The level request is only sent after a profile with a body arrives, so getLevelType
            // always sees the dengji from that profile.
            HashMap<String, Object> map = new HashMap<>();
            map.put("token",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
            map.put("levelType","1");
            getBasePresenter().getLevelType(getActivity(),map);
        }
    }

    @Override
    public void getLevelType(BaseResponse<LevelTypeBean> data) {
        // Matches each list entry by its levelValue against four fixed names and copies its start,
        // end and name strings into the matching level fields. Entries with other names are
        // ignored, and when a name repeats, the last entry wins.
        if(data.getBody()!=null){
            for(int i=0;i<data.getBody().getList().size();i++){
                if(data.getBody().getList().get(i).getLevelValue().equals("青铜")){
                    level1Start=data.getBody().getList().get(i).getLevelStart();
                    level1End=data.getBody().getList().get(i).getLevelEnd();
                    level1Value=data.getBody().getList().get(i).getLevelValue();
                }else if(data.getBody().getList().get(i).getLevelValue().equals("白银")){
                    level2Start=data.getBody().getList().get(i).getLevelStart();
                    level2End=data.getBody().getList().get(i).getLevelEnd();
                    level2Value=data.getBody().getList().get(i).getLevelValue();
                }else if(data.getBody().getList().get(i).getLevelValue().equals("黄金")){
                    level3Start=data.getBody().getList().get(i).getLevelStart();
                    level3End=data.getBody().getList().get(i).getLevelEnd();
                    level3Value=data.getBody().getList().get(i).getLevelValue();
                }else if(data.getBody().getList().get(i).getLevelValue().equals("钻石")){
                    level4Start=data.getBody().getList().get(i).getLevelStart();
                    level4End=data.getBody().getList().get(i).getLevelEnd();
                    level4Value=data.getBody().getList().get(i).getLevelValue();
                }
            }
            //根据等级，计算占比
            if(dengji>0){
                // When dengji is 0 or less, every bar is left untouched. Otherwise at most one
                // branch runs, chosen by comparing dengji with the parsed end bounds.
                // Integer.parseInt throws NumberFormatException if a needed bound stayed null.
                if(dengji<=Integer.parseInt(level1End)){
                    main_line_zi.setVisibility(View.VISIBLE);
                    main_line_huang.setVisibility(View.GONE);
                    main_line_bo.setVisibility(View.GONE);
                    totalLength=Integer.parseInt(level1End);
                    // The track width is converted to dp, then multiplied by dengji before
                    // dividing by the level end, so integer division does not truncate the ratio
                    // to zero. Example: a 300 dp track, dengji 40 and end 100 give 300*40/100 =
                    // 120 dp, which applyDimension turns back into pixels.
                    lastWidth=MyServerFragment.px2dip(getActivity(),total_line_zi.getWidth())*dengji/totalLength;
                    RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)main_line_zi.getLayoutParams();
                    params.width= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,lastWidth,getResources().getDisplayMetrics());
                    main_line_zi.setLayoutParams(params);
                }else if(dengji<=Integer.parseInt(level2End)&&dengji>Integer.parseInt(level1End)){
                    main_line_zi.setVisibility(View.GONE);
                    main_line_huang.setVisibility(View.VISIBLE);
                    main_line_bo.setVisibility(View.GONE);
                    total_line_zi.setBackground(getActivity().getResources().getDrawable(R.color.colorFECF90));
                    totalLength=Integer.parseInt(level2End);
                    lastWidth=MyServerFragment.px2dip(getActivity(),total_line_huang.getWidth())*dengji/totalLength;
                    RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)main_line_huang.getLayoutParams();
                    params.width= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,lastWidth,getResources().getDisplayMetrics());
                    main_line_huang.setLayoutParams(params);
                }else if(dengji<=Integer.parseInt(level3End)&&dengji>Integer.parseInt(level2End)){
                    main_line_zi.setVisibility(View.GONE);
                    main_line_huang.setVisibility(View.GONE);
                    main_line_bo.setVisibility(View.VISIBLE);
                    total_line_zi.setBackground(getActivity().getResources().getDrawable(R.color.colorFECF90));
                    total_line_huang.setBackground(getActivity().getResources().getDrawable(R.color.colorFECF90));
                    totalLength=Integer.parseInt(level3End);
                    lastWidth=MyServerFragment.px2dip(getActivity(),total_line_bo.getWidth())*dengji/totalLength;
                    RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)main_line_bo.getLayoutParams();
                    params.width= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,lastWidth,getResources().getDisplayMetrics());
                    main_line_bo.setLayoutParams(params);
                }else if(dengji>Integer.parseInt(level3End)){
                    total_line_zi.setBackground(getActivity().getResources().getDrawable(R.color.colorFECF90));
                    total_line_huang.setBackground(getActivity().getResources().getDrawable(R.color.colorFECF90));
                    total_line_bo.setBackground(getActivity().getResources().getDrawable(R.color.colorFECF90));
                }
            }
        }
    }

    @Override
    public void updateUserApptype(BaseResponse<Object> data,String qiehuantype) {
        // Only errorCode "200" acts, and any other code changes nothing. On success the chosen
        // mode is saved as apptype plus apptypeid ("1" for server, "0" for client, matching the
        // apptype sent by showAppDialog). MainActivity is then started with the same apptype
        // extra, and the current activity is finished.
        if(data.getErrorCode().equals("200")){
            if(qiehuantype.equals("server")){
                //切换成了服务端
                SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("apptype","server");
                SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("apptypeid","1");

                //跳转到主页
                Intent intent = new Intent();
                intent.putExtra("apptype","server");
                intent.setClass(getActivity(), MainActivity.class);
                startActivity(intent);
                getActivity().finish();

            }else if(qiehuantype.equals("client")){
                //切换成了客户端
                SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("apptype","client");
                SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("apptypeid","0");

                //跳转到主页
                Intent intent = new Intent();
                intent.putExtra("apptype","client");
                intent.setClass(getActivity(), MainActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        }
    }

    @Override
    public void applyTuanZhang(BaseResponse<StringMsgBean> data) {

    }

    @Override
    public void getTuanZhang(BaseResponse<StringMsgBean> data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading(boolean isSuccess) {

    }

    @Override
    public void onError(Object error) {

    }

    @Override
    public void upper(BaseResponse<Object> data) {

    }

    @Override
    public void lower(BaseResponse<Object> data) {

    }

    /**
     * Shows the support-number dialog. setCancelable(false) means only its two buttons close it.
     * The custom layout is set on the window after show(), so it replaces the content show()
     * built.
     */
    private void showMyDialog(final String phone) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.lianxi_kefu_dialog_layout, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.tuanzhang_back);
        dialog.getWindow().setContentView(view);
        TextView btn_start_phone = view.findViewById(R.id.btn_start_phone);
        TextView btn_cancel = view.findViewById(R.id.btn_cancel);
        TextView tv_phone = view.findViewById(R.id.tv_phone);
        tv_phone.setText(phone);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_start_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so the user confirms it there.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                startActivity(intent);
            }
        });
        // Width is seven eighths of the screen, dividing first in integers: 1080 / 8 * 7 = 135 * 7
        // = 945 px, with height wrapping the content.
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(getActivity()) / 8 * 7, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Offers the two app modes and stays cancelable, unlike showMyDialog. Each choice dismisses
     * the dialog and asks the presenter to update the user's apptype with the stored token and id.
     * It passes "server" or "client" along so updateUserApptype knows which preference values to
     * write.
     */
    private void showAppDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.qiehuan_dialog_layout, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.qiehuan_dialog_back);
        dialog.getWindow().setContentView(view);
        ImageView iv_fuwu = view.findViewById(R.id.iv_fuwu);
        ImageView iv_client = view.findViewById(R.id.iv_client);
        ImageView iv_guanbi = view.findViewById(R.id.iv_guanbi);
        iv_fuwu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //切换到服务端
                HashMap<String, Object> map = new HashMap<>();
                map.put("token",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                map.put("userId",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                // "1" marks the server mode here, the same value updateUserApptype later stores as
                // apptypeid.
                map.put("apptype","1");
                getBasePresenter().updateUserApptype(getActivity(),map,"server");
            }
        });
        iv_client.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //切换到客户端
                HashMap<String, Object> map = new HashMap<>();
                map.put("token",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                map.put("userId",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                // "0" marks the client mode, mirrored by apptypeid "0" in updateUserApptype.
                map.put("apptype","0");
                getBasePresenter().updateUserApptype(getActivity(),map,"client");
            }
        });
        iv_guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(getActivity()) / 8 * 7, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Confirms logout. On confirm it removes the login and profile keys, including token, id and
     * lianxikefu, then opens LoginActivity and finishes the host. Keys not listed, such as apptype
     * and apptypeid, survive logout.
     */
    public void showNormalAlertDialog() {
        android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(getActivity());
        dialog.setTitle("退出登录");
        dialog.setMessage("确定要退出登录吗？");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).remove("token");
                SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).remove("id");
                SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).remove("phone");
                SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).remove("name");
                SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).remove("sex");
                SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).remove("age");
                SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).remove("headimg");
                SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).remove("idNoZm");
                SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).remove("idNoFm");
                SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).remove("active");
                SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).remove("lianxikefu");
                SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).remove("course_type");
                Intent intent=new Intent();
                //跳转到登录页
                intent.setClass(getActivity(), LoginActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });
        // The cancel listener is empty; the dialog still closes, since AlertDialog dismisses
        // itself when either button is pressed.
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        dialog.create().show();
    }
}

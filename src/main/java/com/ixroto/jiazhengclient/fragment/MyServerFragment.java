/*
 * Shows a profile and menu screen for the account whose token and id are kept in
 * SharedPreferenceUtil, and routes every tap on it. Profile data is requested through
 * MyInfoPresenter, and getMyInfo fills the avatar, name, level track and value texts from the
 * getFuwurenyuan record of the body. onClick maps each wired row to an activity, a dialog or
 * another presenter request. The dialogs then call the presenter again (going online or offline,
 * switching app type, applying for tuanzhang), and the same-named contract methods here store
 * results in preferences or show toasts. The token, id, online and lianxikefu preference keys are
 * the state shared across these paths, and logout clears them before opening LoginActivity.
 */
package com.ixroto.jiazhengclient.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.ixroto.jiazhengclient.activity.BankManagerActivity;
import com.ixroto.jiazhengclient.activity.LoginActivity;
import com.ixroto.jiazhengclient.activity.MainActivity;
import com.ixroto.jiazhengclient.activity.MyCollectActivity;
import com.ixroto.jiazhengclient.activity.MyJiFenActivity;
import com.ixroto.jiazhengclient.activity.OrderServerListActivity;
import com.ixroto.jiazhengclient.activity.SettingActivity;
import com.ixroto.jiazhengclient.activity.TixianListActivity;
import com.ixroto.jiazhengclient.activity.MyButieActivity;
import com.ixroto.jiazhengclient.activity.ShareActivity;
import com.ixroto.jiazhengclient.activity.WanShanInfoActivity;
import com.ixroto.jiazhengclient.activity.ZhangdanFlowActivity;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.base.BaseLazyFragment;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.bean.LevelTypeBean;
import com.ixroto.jiazhengclient.bean.MyInfoBean;
import com.ixroto.jiazhengclient.bean.StringMsgBean;
import com.ixroto.jiazhengclient.contract.MyInfoContract;
import com.ixroto.jiazhengclient.present.MyInfoPresenter;
import com.ixroto.jiazhengclient.utils.ScreenUtils;
import com.ixroto.jiazhengclient.utils.SharedPreferenceUtil;
import com.ixroto.jiazhengclient.utils.StringUtil;

import java.util.HashMap;

/**
 * Serves both as the MyInfoContract.View handed to the base class (createView returns this) and as
 * the single click listener for every row wired in initView, so all taps funnel into onClick's id
 * chain.
 */
public class MyServerFragment extends BaseLazyFragment<MyInfoContract.View, MyInfoPresenter> implements
        MyInfoContract.View, View.OnClickListener {

    /**
     * Avatar target; getMyInfo loads it through Glide with a circle crop and icon_mine as
     * placeholder.
     */
    private ImageView iv_touxiang;
    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_edit;
    /**
     * Holds getLjjf as is, while tv_shengyuJifen holds a sentence built around getSjsxjf and is
     * hidden at level "4".
     */
    private TextView tv_jifen;
    private TextView tv_shengyuJifen;
    /**
     * Four step icons of the level track; getMyInfo switches the steps up to the current level to
     * their _color resources, and below level "4" gives iv_huangdi a _hui variant.
     */
    private ImageView iv_chuji;
    private ImageView iv_zhongji;
    private ImageView iv_gaoji;
    private ImageView iv_huangdi;
    /**
     * Single badge for the current level, set from the chuji, zhongji, gaoji, huangdi or huanghou
     * resource.
     */
    private ImageView iv_level;
    /**
     * Connectors between the step icons; each gets the colorff50 background once the level passes
     * it, e.g. level "3" colors view_chuji and view_zhongji but not view_gaoji.
     */
    private View view_chuji;
    private View view_zhongji;
    private View view_gaoji;
    private RelativeLayout rl_daifuwu;//待服务
    private RelativeLayout rl_loading;//服务中
    private RelativeLayout rl_yiwancheng;//已完成
    private RelativeLayout rl_yi_cancel;//已取消

    private TextView btn_tixian;
    /**
     * Menu rows; each is registered as a click target in initView and handled by its id in
     * onClick.
     */
    private RelativeLayout rl_my_jifen;
    private RelativeLayout rl_my_butie;
    private RelativeLayout rl_my_bankcard;
    private RelativeLayout rl_zhangdan_flow;
    private RelativeLayout rl_my_collect;
    private RelativeLayout rl_lianxi_kefu;
    private RelativeLayout rl_qiehuan;
    private RelativeLayout rl_upper_lower;
    private RelativeLayout rl_about;
    private RelativeLayout rl_notify;
    private RelativeLayout rl_tuiguang;
    private RelativeLayout rl_tuanzhang;
    private RelativeLayout rl_logout;
    /**
     * Filled in getMyInfo from getSytx (not getQbMoney, which is what tv_my_balance shows), and
     * only when getQbMoney is non-empty; it stays null until then, and that null is what
     * btn_tixian forwards if tapped before the first response.
     */
    private String str_balance;

    /**
     * The four value texts are each written with two leading spaces; only tv_my_bzj gets a
     * fallback of 0.
     */
    private TextView tv_my_balance;
    private TextView tv_my_jifen;
    private TextView tv_my_butie;
    private TextView tv_my_bzj;
    /**
     * Last non-empty phone from getMyInfo; an empty phone in a later response keeps the previous
     * value.
     */
    private String mPhone;

    public MyServerFragment() {
    }

    /**
     * Sets no arguments; everything the screen shows comes from the network request and
     * preferences.
     */
    public static MyServerFragment newInstance() {
        MyServerFragment fragment = new MyServerFragment();
        return fragment;
    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.fragment_my_server;
    }

    @Override
    protected MyInfoPresenter createPresenter() {
        return new MyInfoPresenter();
    }

    @Override
    protected MyInfoContract.View createView() {
        return this;
    }

    /**
     * Looks up every widget in the inflated layout and registers this fragment as listener on the
     * rows and buttons onClick handles; tv_name, tv_phone, the level images and the value texts
     * are display only. Any id that onClick tests must also be wired here, or its branch can never
     * run.
     */
    @Override
    public void initView(View view) {
        iv_touxiang = view.findViewById(R.id.iv_touxiang);
        tv_name = view.findViewById(R.id.tv_name);
        tv_phone = view.findViewById(R.id.tv_phone);
        tv_jifen = view.findViewById(R.id.tv_jifen);
        tv_shengyuJifen = view.findViewById(R.id.tv_shengyuJifen);
        iv_chuji = view.findViewById(R.id.iv_chuji);
        iv_zhongji = view.findViewById(R.id.iv_zhongji);
        iv_gaoji = view.findViewById(R.id.iv_gaoji);
        iv_huangdi = view.findViewById(R.id.iv_huangdi);
        view_chuji = view.findViewById(R.id.view_chuji);
        view_zhongji = view.findViewById(R.id.view_zhongji);
        view_gaoji = view.findViewById(R.id.view_gaoji);
        rl_daifuwu = view.findViewById(R.id.rl_daifuwu);
        rl_daifuwu.setOnClickListener(this);
        rl_loading = view.findViewById(R.id.rl_loading);
        rl_loading.setOnClickListener(this);
        rl_yiwancheng = view.findViewById(R.id.rl_yiwancheng);
        rl_yiwancheng.setOnClickListener(this);
        rl_yi_cancel = view.findViewById(R.id.rl_yi_cancel);
        rl_yi_cancel.setOnClickListener(this);

        btn_tixian = view.findViewById(R.id.btn_tixian);
        btn_tixian.setOnClickListener(this);
        rl_my_jifen = view.findViewById(R.id.rl_my_jifen);
        rl_my_jifen.setOnClickListener(this);
        rl_my_butie = view.findViewById(R.id.rl_my_butie);
        rl_my_butie.setOnClickListener(this);
        tv_my_bzj = view.findViewById(R.id.tv_my_bzj);
        rl_my_bankcard = view.findViewById(R.id.rl_my_bankcard);
        rl_my_bankcard.setOnClickListener(this);
        rl_zhangdan_flow = view.findViewById(R.id.rl_zhangdan_flow);
        rl_zhangdan_flow.setOnClickListener(this);
        rl_my_collect = view.findViewById(R.id.rl_my_collect);
        rl_my_collect.setOnClickListener(this);
        rl_lianxi_kefu = view.findViewById(R.id.rl_lianxi_kefu);
        rl_lianxi_kefu.setOnClickListener(this);
        rl_qiehuan = view.findViewById(R.id.rl_qiehuan);
        rl_qiehuan.setOnClickListener(this);
        rl_upper_lower = view.findViewById(R.id.rl_upper_lower);
        rl_upper_lower.setOnClickListener(this);
        rl_about = view.findViewById(R.id.rl_about);
        rl_about.setOnClickListener(this);
        rl_logout = view.findViewById(R.id.rl_logout);
        rl_logout.setOnClickListener(this);
        tv_my_balance = view.findViewById(R.id.tv_my_balance);
        tv_my_jifen = view.findViewById(R.id.tv_my_jifen);
        tv_my_butie = view.findViewById(R.id.tv_my_butie);
        tv_edit = view.findViewById(R.id.tv_edit);
        tv_edit.setOnClickListener(this);
        iv_level = view.findViewById(R.id.iv_level);
        rl_notify = view.findViewById(R.id.rl_notify);
        rl_notify.setOnClickListener(this);
        rl_tuiguang = view.findViewById(R.id.rl_tuiguang);
        rl_tuiguang.setOnClickListener(this);
        rl_tuanzhang = view.findViewById(R.id.rl_tuanzhang);
        rl_tuanzhang.setOnClickListener(this);
    }

    @Override
    public void onFragmentResume() {
        // Reads the stored token and id on each call, so a new login is picked up without
        // recreating the fragment; the data is handled by getMyInfo, which rewrites the views each
        // time.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
        map.put("id", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
        getBasePresenter().getMyInfo(getActivity(), map);
    }

    /**
     * Left empty, so requests from this screen show no progress indicator.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading(boolean isError) {

    }

    /**
     * Compares the tapped view's id against each wired id in turn. Most branches only start an
     * activity, while rl_lianxi_kefu, rl_tuanzhang, rl_qiehuan, rl_upper_lower and rl_logout open
     * dialogs or send a request first.
     */
    @Override
    public void onClick(View view) {
        // The four order rows all open OrderServerListActivity and differ only in the type extra:
        // daifuwu, loading, yiwancheng or cancel.
        if (view.getId() == R.id.rl_daifuwu) {
            Intent intent = new Intent();//待服务
            intent.putExtra("type", "daifuwu");
            intent.setClass(getActivity(), OrderServerListActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.rl_loading) {
            Intent intent = new Intent();//服务中
            intent.putExtra("type", "loading");
            intent.setClass(getActivity(), OrderServerListActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.rl_yiwancheng) {
            Intent intent = new Intent();//已完成
            intent.putExtra("type", "yiwancheng");
            intent.setClass(getActivity(), OrderServerListActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.rl_yi_cancel) {
            Intent intent = new Intent();//已取消
            intent.putExtra("type", "cancel");
            intent.setClass(getActivity(), OrderServerListActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.btn_tixian) {//提现
            Intent intent = new Intent();
            // str_balance is still null if no getMyInfo response with a non-empty getQbMoney has
            // arrived yet.
            intent.putExtra("balance", str_balance);
            intent.setClass(getActivity(), TixianListActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.rl_my_jifen) {//积分
            Intent intent = new Intent();
            intent.setClass(getActivity(), MyJiFenActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.rl_my_butie) {//补贴
            startActivity(new Intent(getActivity(), MyButieActivity.class));
        } else if (view.getId() == R.id.rl_my_bankcard) {//银行卡管理
            Intent intent = new Intent();
            intent.setClass(getActivity(), BankManagerActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.rl_zhangdan_flow) {//账单流水
            Intent intent = new Intent();
            intent.setClass(getActivity(), ZhangdanFlowActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.rl_my_collect) {//我的收藏
            Intent intent = new Intent();
            intent.setClass(getActivity(), MyCollectActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.rl_lianxi_kefu) {//联系客服
            // The number comes from the lianxikefu preference; when it is missing or empty, a
            // toast is shown instead of the dialog.
            if (StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("lianxikefu"))) {
                showMyDialog(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("lianxikefu"));
            } else {
                Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_SHORT).show();
            }
        } else if (view.getId() == R.id.rl_tuanzhang) {//团长
            // Only the token is sent; getTuanZhang shows the reply in a confirm dialog, and that
            // dialog's confirm button then sends applyTuanZhang.
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
            getBasePresenter().getTuanZhang(getActivity(), map);
        } else if (view.getId() == R.id.rl_qiehuan) {//app 切换
            showAppDialog();
        } else if (view.getId() == R.id.rl_upper_lower) {//用户上下线
            // Picks the dialog opposite to the stored state: upper leads to the going-offline
            // dialog and lower to the going-online one, while no stored value counts as offline. A
            // non-empty value other than upper or lower opens nothing.
            if (StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("online"))) {
                if (SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("online").equals("upper")) {
                    showUpperlAlertDialog("lower");
                } else if (SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("online").equals("lower")) {
                    showUpperlAlertDialog("upper");
                }
            } else {
                showUpperlAlertDialog("upper");
            }
        } else if (view.getId() == R.id.rl_about) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), AboutActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.rl_notify) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), SettingActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.rl_tuiguang) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), ShareActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.rl_logout) {//退出

            showNormalAlertDialog();
        } else if (view.getId() == R.id.tv_edit) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), WanShanInfoActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Renders one profile response; a null body leaves every view as it was. Views are only set
     * here, never reset first, so anything a branch below does not touch keeps its image from the
     * layout or from an earlier response.
     */
    @Override
    public void getMyInfo(BaseResponse<MyInfoBean> response) {
        if (response.getBody() != null) {
            String headImg = response.getBody().getFuwurenyuan().getHeadImg();
            // Values that do not start with http are taken as paths and placed after the fixed
            // image host, e.g. a stored "a/1.jpg" becomes the host followed by "a/1.jpg". Values
            // starting with http or https pass unchanged, and null is passed to Glide as is.
            if (headImg != null && !headImg.startsWith("http")) {
                headImg = "https://images.example/" + headImg;
            }
            Glide.with(mContext).load(headImg).centerCrop().apply(RequestOptions.bitmapTransform(new CircleCrop())).placeholder(R.mipmap.icon_mine).into(iv_touxiang);
            tv_name.setText(response.getBody().getFuwurenyuan().getName());
            tv_phone.setText("电话：" + response.getBody().getFuwurenyuan().getPhone());
            if (StringUtil.isNotEmpty(response.getBody().getFuwurenyuan().getPhone())) {
                mPhone = response.getBody().getFuwurenyuan().getPhone();
            }
            // getStart decides how far the level track is colored: "1" to "4" color one to four
            // step icons, and each step past the first also colors the connector before it. Any
            // other non-empty value only sets the _hui iv_huangdi, and an empty value changes no
            // level view.
            if (StringUtil.isNotEmpty(response.getBody().getFuwurenyuan().getStart())) {
                if (response.getBody().getFuwurenyuan().getStart().equals("1")) {
                    iv_level.setImageResource(R.mipmap.chuji);
                    iv_chuji.setImageResource(R.mipmap.chuji_jibie_color);
                    // The fourth icon has a huangdi and a huanghou variant: sex "男" or null gives
                    // huangdi and any other value gives huanghou. The same choice repeats in every
                    // branch; below level "4" it selects the _hui image.
                    if (response.getBody().getFuwurenyuan().getSex() != null) {
                        if (response.getBody().getFuwurenyuan().getSex().equals("男")) {
                            iv_huangdi.setImageResource(R.mipmap.huangdi_jibie_hui);
                        } else {
                            iv_huangdi.setImageResource(R.mipmap.huanghou_jibie_hui);
                        }
                    } else {
                        iv_huangdi.setImageResource(R.mipmap.huangdi_jibie_hui);
                    }
                } else if (response.getBody().getFuwurenyuan().getStart().equals("2")) {
                    iv_level.setImageResource(R.mipmap.zhongji);
                    iv_chuji.setImageResource(R.mipmap.chuji_jibie_color);
                    iv_zhongji.setImageResource(R.mipmap.zhongji_jibie_color);
                    // Level "2" colors only the first connector, between the chuji and zhongji
                    // icons.
                    view_chuji.setBackground(getResources().getDrawable(R.color.colorff50));
                    if (response.getBody().getFuwurenyuan().getSex() != null) {
                        if (response.getBody().getFuwurenyuan().getSex().equals("男")) {
                            iv_huangdi.setImageResource(R.mipmap.huangdi_jibie_hui);
                        } else {
                            iv_huangdi.setImageResource(R.mipmap.huanghou_jibie_hui);
                        }
                    } else {
                        iv_huangdi.setImageResource(R.mipmap.huangdi_jibie_hui);
                    }
                } else if (response.getBody().getFuwurenyuan().getStart().equals("3")) {
                    iv_level.setImageResource(R.mipmap.gaoji);
                    iv_chuji.setImageResource(R.mipmap.chuji_jibie_color);
                    iv_zhongji.setImageResource(R.mipmap.zhongji_jibie_color);
                    iv_gaoji.setImageResource(R.mipmap.gaoji_jibie_color);
                    view_chuji.setBackground(getResources().getDrawable(R.color.colorff50));
                    view_zhongji.setBackground(getResources().getDrawable(R.color.colorff50));
                    if (response.getBody().getFuwurenyuan().getSex() != null) {
                        if (response.getBody().getFuwurenyuan().getSex().equals("男")) {
                            iv_huangdi.setImageResource(R.mipmap.huangdi_jibie_hui);
                        } else {
                            iv_huangdi.setImageResource(R.mipmap.huanghou_jibie_hui);
                        }
                    } else {
                        iv_huangdi.setImageResource(R.mipmap.huangdi_jibie_hui);
                    }
                } else if (response.getBody().getFuwurenyuan().getStart().equals("4")) {
                    // At level "4" the sentence built from getSjsxjf is hidden, and the badge plus
                    // all four icons take the sex-dependent top images.
                    tv_shengyuJifen.setVisibility(View.GONE);
                    if (response.getBody().getFuwurenyuan().getSex() != null) {
                        if (response.getBody().getFuwurenyuan().getSex().equals("男")) {
                            iv_level.setImageResource(R.mipmap.huangdi);
                            iv_chuji.setImageResource(R.mipmap.chuji_jibie_color);
                            iv_zhongji.setImageResource(R.mipmap.zhongji_jibie_color);
                            iv_gaoji.setImageResource(R.mipmap.gaoji_jibie_color);
                            iv_huangdi.setImageResource(R.mipmap.huangdi_jibie_color);
                        } else {
                            iv_level.setImageResource(R.mipmap.huanghou);
                            iv_chuji.setImageResource(R.mipmap.chuji_jibie_color);
                            iv_zhongji.setImageResource(R.mipmap.zhongji_jibie_color);
                            iv_gaoji.setImageResource(R.mipmap.gaoji_jibie_color);
                            iv_huangdi.setImageResource(R.mipmap.huanghou_jibie_color);
                        }
                    } else {
                        iv_level.setImageResource(R.mipmap.huangdi);
                        iv_chuji.setImageResource(R.mipmap.chuji_jibie_color);
                        iv_zhongji.setImageResource(R.mipmap.zhongji_jibie_color);
                        iv_gaoji.setImageResource(R.mipmap.gaoji_jibie_color);
                        iv_huangdi.setImageResource(R.mipmap.huangdi_jibie_color);
                    }

                    // All three connectors are colored only at level "4".
                    view_chuji.setBackground(getResources().getDrawable(R.color.colorff50));
                    view_zhongji.setBackground(getResources().getDrawable(R.color.colorff50));
                    view_gaoji.setBackground(getResources().getDrawable(R.color.colorff50));
                } else {
                    if (response.getBody().getFuwurenyuan().getSex() != null) {
                        if (response.getBody().getFuwurenyuan().getSex().equals("男")) {
                            iv_huangdi.setImageResource(R.mipmap.huangdi_jibie_hui);
                        } else {
                            iv_huangdi.setImageResource(R.mipmap.huanghou_jibie_hui);
                        }
                    } else {
                        iv_huangdi.setImageResource(R.mipmap.huangdi_jibie_hui);
                    }
                }
            }
            // Both texts are replaced on every response whatever the level; the second is hidden
            // only at level "4".
            tv_jifen.setText(response.getBody().getFuwurenyuan().getLjjf());
            tv_shengyuJifen.setText("距离下一级还有" + response.getBody().getFuwurenyuan().getSjsxjf() + "积分");

            // Each value is written only when non-empty, so an empty field keeps what was shown
            // before; str_balance is updated inside the same check.
            if (StringUtil.isNotEmpty(response.getBody().getFuwurenyuan().getQbMoney())) {
                str_balance = response.getBody().getFuwurenyuan().getSytx();
                tv_my_balance.setText("  " + response.getBody().getFuwurenyuan().getQbMoney());
            }
            if (StringUtil.isNotEmpty(response.getBody().getFuwurenyuan().getSyjf())) {
                tv_my_jifen.setText("  " + response.getBody().getFuwurenyuan().getSyjf());
            }
            if (StringUtil.isNotEmpty(response.getBody().getFuwurenyuan().getDqbt())) {
                tv_my_butie.setText("  " + response.getBody().getFuwurenyuan().getDqbt());
            }
            // getBzj is the one value with a fallback: empty or null shows "  0".
            if (StringUtil.isNotEmpty(response.getBody().getFuwurenyuan().getBzj())) {
                tv_my_bzj.setText("  " + response.getBody().getFuwurenyuan().getBzj());
            } else {
                tv_my_bzj.setText("  " + 0);
            }

        }
    }

    /**
     * Stores upper as the online state read by the next rl_upper_lower tap; the response itself is
     * not inspected.
     */
    @Override
    public void upper(BaseResponse<Object> response) {
        SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("online", "upper");
        Toast.makeText(getActivity(), "用户已上线", Toast.LENGTH_SHORT).show();
    }

    /**
     * Mirror of upper: stores lower, so the next tap offers going online.
     */
    @Override
    public void lower(BaseResponse<Object> response) {
        SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("online", "lower");
        Toast.makeText(getActivity(), "用户已下线", Toast.LENGTH_SHORT).show();
    }

    /**
     * Left empty; this screen does not request level types.
     */
    @Override
    public void getLevelType(BaseResponse<LevelTypeBean> response) {

    }

    /**
     * Acts only on errorCode "200", and value is the tag showAppDialog passed with the request.
     * server stores apptypeid "1" and client "0", the same codes sent as apptype in that request.
     * MainActivity is then started with the apptype extra and the hosting activity is finished, so
     * back does not return here. Any other value or code does nothing.
     */
    @Override
    public void updateUserApptype(BaseResponse<Object> response, String value) {
        if (response.getErrorCode().equals("200")) {
            if (value.equals("server")) {
                SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("apptype", "server");
                SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("apptypeid", "1");
                Intent intent = new Intent();
                intent.putExtra("apptype", "server");
                intent.setClass(getActivity(), MainActivity.class);
                startActivity(intent);
                getActivity().finish();
            } else if (value.equals("client")) {
                SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("apptype", "client");
                SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("apptypeid", "0");
                Intent intent = new Intent();
                intent.putExtra("apptype", "client");
                intent.setClass(getActivity(), MainActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        }
    }

    /**
     * Shows the reply message in the confirm dialog; confirming there sends applyTuanZhang.
     */
    @Override
    public void getTuanZhang(BaseResponse<StringMsgBean> response) {
        showTuanzhangDialog(response.getBody().getMsg());
    }

    /**
     * Reports the result message of the application as a short toast.
     */
    @Override
    public void applyTuanZhang(BaseResponse<StringMsgBean> response) {
        Toast.makeText(getActivity(), response.getBody().getMsg(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Errors passed here are shown as a toast of the object's toString().
     */
    @Override
    public void onError(Object o) {
        Toast.makeText(getActivity(), o.toString(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Converts pixels to density-independent pixels rounded to nearest. With density 2.0, 45 px
     * gives 45/2 + 0.5 = 23.0, cast to 23. With density 3.0, 100 px gives 33.33 + 0.5 = 33.83,
     * cast to 33. The half-up rounding holds only for non-negative input, because the cast
     * truncates toward zero.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Shows a non-cancelable dialog with the support number, so only its two buttons close it.
     */
    private void showMyDialog(String lianxikefu) {
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.lianxi_kefu_dialog_layout, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setCancelable(false);
        // show() comes before the window is styled: the dialog builds its own content while
        // showing, and setting the content view afterwards replaces it with the inflated layout.
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.tuanzhang_back);
        dialog.getWindow().setContentView(view);
        TextView btn_start_phone = view.findViewById(R.id.btn_start_phone);
        TextView btn_cancel = view.findViewById(R.id.btn_cancel);
        TextView tv_phone = view.findViewById(R.id.tv_phone);
        tv_phone.setText(lianxikefu);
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
                // 用intent启动拨打电话
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // tel: plus the number given to this method; ACTION_DIAL opens the dialer with it
                // filled in and does not place the call itself.
                intent.setData(Uri.parse("tel:" + lianxikefu));
                startActivity(intent);
            }
        });
        // Width is seven eighths of the screen width, divided first in integer math: 1080 gives
        // 1080/8 = 135, times 7 = 945, and 1081 also gives 945.
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(getActivity()) / 8 * 7, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Same non-cancelable pattern as showMyDialog. In this layout the btn_start_phone id is the
     * confirm button, which sends applyTuanZhang with the token instead of dialing.
     */
    private void showTuanzhangDialog(String msg) {
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.tuanzhang_dialog_layout, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.tuanzhang_back);
        dialog.getWindow().setContentView(view);
        TextView btn_start_phone = view.findViewById(R.id.btn_start_phone);
        TextView btn_cancel = view.findViewById(R.id.btn_cancel);
        TextView tv_msg = view.findViewById(R.id.tv_msg);
        tv_msg.setText(msg);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_start_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the request is sent, so the button cannot be tapped again to
                // send a second application.
                dialog.dismiss();
                HashMap<String, Object> map = new HashMap<>();
                map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                getBasePresenter().applyTuanZhang(getActivity(), map);
            }
        });
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(getActivity()) / 8 * 7, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Unlike the other two custom dialogs, this one is cancelable, so back or an outside tap also
     * closes it. iv_fuwu and iv_client send the same request with apptype "1" or "0", plus the tag
     * server or client that updateUserApptype checks.
     */
    private void showAppDialog() {
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.qiehuan_dialog_layout, null, false);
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
                HashMap<String, Object> map = new HashMap<>();
                map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                map.put("userId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                map.put("apptype", "1");
                getBasePresenter().updateUserApptype(getActivity(), map, "server");
            }
        });
        iv_client.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                HashMap<String, Object> map = new HashMap<>();
                map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                map.put("userId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                map.put("apptype", "0");
                getBasePresenter().updateUserApptype(getActivity(), map, "client");
            }
        });
        iv_guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(getActivity()) / 8 * 7, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    //处理对话框的
    public void showNormalAlertDialog() {
        // Logout confirmation, built with the platform android.app.AlertDialog rather than the
        // androidx one used by the custom dialogs.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        builder.setTitle("退出登录");
        builder.setMessage("确定要退出登录吗？");
        //设置确定按钮
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clears the account keys, including token, id, online and lianxikefu, so requests
                // from this screen carry no credentials until the next login; apptype and
                // apptypeid are left in place.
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
                SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).remove("online");
                SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).remove("course_type");
                // The login screen is started first, then the hosting activity is finished so back
                // cannot return to the logged-out screen.
                Intent intent = new Intent();
                intent.setClass(getActivity(), LoginActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });
        // AlertDialog buttons dismiss the dialog by default, so this empty listener is enough to
        // close it.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) { //设置取消按钮
                //关闭提醒方框
            }
        });
        builder.create().show();//一定要在\切记最后\写上这行代码，否则不能显示出弹框
    }

    //处理对话框的
    public void showUpperlAlertDialog(String upper) {
        // upper is the target state chosen in onClick: upper builds the going-online dialog that
        // calls the presenter's upper, and lower builds the going-offline one that calls lower.
        // Any other value creates the builder but shows nothing.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        if (upper.equals("upper")) {//上线
            builder.setTitle("用户上线");
            builder.setMessage("确定要上线吗？");
            //设置确定按钮
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Token and userId are read when the user confirms, not when the dialog was
                    // opened.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                    map.put("userId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                    getBasePresenter().upper(getActivity(), map);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) { //设置取消按钮
                }
            });
            builder.create().show();//一定要在\切记最后\写上这行代码，否则不能显示出弹框
        } else if (upper.equals("lower")) {//下线
            builder.setTitle("用户下线");
            builder.setMessage("确定要下线吗？");
            //设置确定按钮
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The same request fields as the going-online branch; only the presenter
                    // method differs.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                    map.put("userId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                    getBasePresenter().lower(getActivity(), map);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) { //设置取消按钮
                    //关闭提醒方框
                }
            });
            builder.create().show();//一定要在\切记最后\写上这行代码，否则不能显示出弹框
        }

    }
}

package com.ixroto.jiazhengclient.activity;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.os.EnvironmentCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.adapter.ServiceCategoryAdapter;
import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.bean.PriceBean;
import com.ixroto.jiazhengclient.bean.SelectBean;
import com.ixroto.jiazhengclient.bean.ServerTypeBean;
import com.ixroto.jiazhengclient.bean.SubmitOrderBean;
import com.ixroto.jiazhengclient.bean.valueBean;
import com.ixroto.jiazhengclient.contract.FabuXuqiuContract;
import com.ixroto.jiazhengclient.present.FabuXuqiuPresenter;
import com.ixroto.jiazhengclient.utils.SharedPreferenceUtil;
import com.ixroto.jiazhengclient.utils.StringUtil;
import com.ixroto.jiazhengclient.widget.SelectTimeDialog;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * The activity is its own presenter view, click listener and route search listener, so presenter
 * callbacks, every button and the drive-distance result all land in this one object and share its
 * fields.
 */
public class FabuXuqiuActivity extends BaseActivity<FabuXuqiuContract.View, FabuXuqiuPresenter> implements FabuXuqiuContract.View,View.OnClickListener, RouteSearch.OnRouteSearchListener{
    private TextView title_name;
    private ImageView back_image;
    private View line;
    private RelativeLayout rl_service_address;
    private RelativeLayout rl_one_address;
    private View btn_send;
    private View btn_receive;
    private View btn_one;
    private TextView tv_one_address;
    private TextView tv_one_name;
    private TextView tv_one_phone;
    private TextView tv_one_jing;
    private TextView tv_one_wei;
    private TextView tv_one_menpaihao;
    private TextView tv_send_address;
    private TextView tv_send_name;
    private TextView tv_send_phone;
    private TextView tv_send_wei;
    private TextView tv_send_jing;
    private TextView tv_send_menpaihao;
    private ImageView iv_send_address;
    private ImageView iv_receive_address;
    private TextView tv_receive_address;
    private TextView tv_receive_name;
    private TextView tv_receive_phone;
    private TextView tv_receive_wei;
    private TextView tv_receive_jing;
    private TextView tv_receive_menpaihao;
    private TextView tv_distance;
    private TextView tv_yugu_money;
    /**
     * Public, unlike the other views. Submit requires it to be non-empty and parses the text
     * before the first tilde as the start time; a parse failure sends nothing.
     */
    public  TextView tv_time;
    private TextView tv_submit_order;
    /**
     * The button's background as inflated, kept so restoreSubmit can put it back after a submit
     * has greyed the button.
     */
    private Drawable submitBackground;
    private RelativeLayout rl_service_time;
    private TextView receive_address_id;
    private TextView send_address_id;
    private RecyclerView rv_level1;
    private RecyclerView rv_level2;
    private ServiceCategoryAdapter mServiceCategoryAdapter;
    private TimePickerView pvCustomTime;

    private LinearLayout ll_level1;
    private LinearLayout ll_level2;
    private List<SelectBean> selectBeanTypeList = new ArrayList<>();//物品类型选择数据
    private List<SelectBean> selectBeanWeightList = new ArrayList<>();//物品重量选择数据
    /**
     * Set to true only by getXqnrByCode, when the server sends no weight ranges. From then on
     * submit skips the category and weight checks, and the route callback asks for a price without
     * a weight range.
     */
    private boolean isNotTypeAndWeight=false;//是否没有物品类型和重量

    private EditText et_goods_type;
    private EditText et_goods_desc;
    private CheckBox cb_xieyi;
    private LinearLayout ll_add_photo;//物品类型照片





    private static final String TAG = "FabuXuqiuActivity";
    /**
     * Stays null until a Qiniu upload completes successfully, and is reset to null whenever a new
     * photo is picked or taken. Submit for the full form refuses to go on while it is empty, and
     * sends it as wpzp.
     */
    String key;//七牛云上传文件的key
    /**
     * The image handed to UploadManager in oss: either the gallery result URI or the camera output
     * URI. When it is null, oss returns without uploading.
     */
    Uri fileUri;
    private ImageView iv_add_photo;//拍照后或选择的图片展示 缩略图
    private ImageView iv_upload_picture;//上传的大图

    //调用系统相机相关参数
    private String mCameraImagePath;//拍照所得的相片的路径
    /**
     * Fixed when the activity is built. It selects the MediaStore route for photos on API 29 and
     * up, and the file path route below that.
     */
    private boolean isAndroidQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;  // 是否是Android 10以上手机
    private Uri mCameraUri;
    private static final int REQUEST_IMAGE_CAPTURE = 1;//拍照的requestCode
    /**
     * The address picker uses the literals 100, 300 and 400 instead, so these two codes must stay
     * different from those and from each other.
     */
    private static final int REQUESTCODE_PICK_zheng = 98;//相册选择的requestCode

    //其他变量字符串
    private String strid;//启动此页面传入的id
    private String strname;//启动此页面传入的name
    private String strcode;//启动此页面传入的code
    private String dbth;//启动此页面传入的派单流水码
    /**
     * Set from the clicked category item's key. For 05001 this comes from the lb list, and for the
     * full form from the wplb list.
     */
    private String strTypekey;//选择的类型名称
    /**
     * Set only by the zlfw grid. A click there also sends a price request when a distance is
     * already shown.
     */
    private String strWeightkey;//选择的重量名称

    //计算预估价格中定重
    private double jczl=0.0;
    private double jcjg=0.0;
    private double dzzl=0.0;
    private double dzjg=0.0;

    //上传照片的选择方式
    public valueBean mvalueBean;
    private LinearLayout ll_popup ;//弹窗整个布局
    private View parentView; // 获取当前页面的布局
    /**
     * One popup, built once in initView and reused for every tap on the photo tile; its camera and
     * gallery buttons act on imageType.
     */
    private PopupWindow pop = null;
    private RelativeLayout rl_huowu_weight;
    private EditText et_huowu_weight;
    private TextView label_huowu_weight_danwei;
    private TextView label_xieyi;
    /**
     * Set to zheng when the photo tile is tapped. The camera and gallery buttons act only for that
     * value.
     */
    private String imageType;

    /**
     * Replaced by a fresh instance each time both route ends have coordinates, with this activity
     * registered as listener.
     */
    private RouteSearch routeSearch;//高德地图的api用来测算距离的

    @Override
    protected FabuXuqiuPresenter createPresenter() {
        return new FabuXuqiuPresenter();
    }

    @Override
    protected FabuXuqiuContract.View createView() {
        // The activity itself is the view the presenter calls back into.
        return this;
    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_fabu_xuqiu;
    }

    /**
     * Binds every view, wires the click listeners and builds the photo-source popup. Nothing here
     * touches the network or the launch extras; initData does that.
     */
    @Override
    public void initView(Bundle savedInstanceState)
    {
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        title_name=findViewById(R.id.title_name);
        back_image=findViewById(R.id.back_image);
        back_image.setOnClickListener(this);
        line=findViewById(R.id.line);
        line.setVisibility(View.VISIBLE);
        rl_service_address=findViewById(R.id.rl_service_address);
        rl_one_address=findViewById(R.id.rl_one_address);

        btn_send=findViewById(R.id.btn_send);
        btn_send.setOnClickListener(this);

        btn_receive=findViewById(R.id.btn_receive);
        btn_receive.setOnClickListener(this);

        btn_one=findViewById(R.id.btn_one);
        btn_one.setOnClickListener(this);

        tv_one_address=findViewById(R.id.tv_one_address);
        tv_one_name=findViewById(R.id.tv_one_name);
        tv_one_phone=findViewById(R.id.tv_one_phone);
        tv_one_jing=findViewById(R.id.tv_one_jing);
        tv_one_wei=findViewById(R.id.tv_one_wei);

        tv_send_address=findViewById(R.id.tv_send_address);
        tv_send_name=findViewById(R.id.tv_send_name);
        tv_send_phone=findViewById(R.id.tv_send_phone);
        tv_send_wei=findViewById(R.id.tv_send_wei);
        tv_send_jing=findViewById(R.id.tv_send_jing);
        iv_send_address=findViewById(R.id.iv_send_address);

        iv_receive_address=findViewById(R.id.iv_receive_address);
        tv_send_menpaihao=findViewById(R.id.tv_send_menpaihao);

        tv_receive_menpaihao=findViewById(R.id.tv_receive_menpaihao);
        tv_one_menpaihao=findViewById(R.id.tv_one_menpaihao);

        tv_receive_address=findViewById(R.id.tv_receive_address);
        tv_receive_name=findViewById(R.id.tv_receive_name);
        tv_receive_phone=findViewById(R.id.tv_receive_phone);
        tv_receive_wei=findViewById(R.id.tv_receive_wei);
        tv_receive_jing=findViewById(R.id.tv_receive_jing);

        tv_distance=findViewById(R.id.tv_distance);
        tv_yugu_money=findViewById(R.id.tv_yugu_money);

        cb_xieyi=findViewById(R.id.cb_xieyi);
        // The agreement box starts ticked, so the agreement check in each submit branch fails only
        // if the user unticks it.
        cb_xieyi.setChecked(true);
        rl_service_time=findViewById(R.id.rl_service_time);
        rl_service_time.setOnClickListener(this);
        tv_time=findViewById(R.id.tv_time);
        tv_submit_order=findViewById(R.id.tv_submit_order);
        tv_submit_order.setOnClickListener(this);
        // Captured after the listener is attached and before any submit can run, so it is the
        // original look that restoreSubmit brings back.
        submitBackground = tv_submit_order.getBackground();

        send_address_id=findViewById(R.id.send_address_id);
        receive_address_id=findViewById(R.id.receive_address_id);
        rv_level1=findViewById(R.id.rv_level1);
        rv_level2=findViewById(R.id.rv_level2);
        ll_level1=findViewById(R.id.ll_level1);
        ll_level2=findViewById(R.id.ll_level2);
        iv_add_photo=findViewById(R.id.iv_add_photo);
        iv_add_photo.setOnClickListener(this);
        iv_upload_picture=findViewById(R.id.iv_upload_picture);
        et_goods_type=findViewById(R.id.et_goods_type);
        et_goods_desc=findViewById(R.id.et_goods_desc);
        label_xieyi=findViewById(R.id.label_xieyi);
        label_xieyi.setOnClickListener(this);
        ll_add_photo=findViewById(R.id.ll_add_photo);
        rl_huowu_weight=findViewById(R.id.rl_huowu_weight);
        et_huowu_weight=findViewById(R.id.et_huowu_weight);
        // Every edit of the weight box reruns the local price formula in textWatcher. The watcher
        // itself ignores every code other than 05002 and 05003.
        et_huowu_weight.addTextChangedListener(textWatcher);
        label_huowu_weight_danwei=findViewById(R.id.label_huowu_weight_danwei);

        // Both option grids lay out four items per row.
        GridLayoutManager levelOnemanager  = new GridLayoutManager(mContext, 4);
        rv_level1.setLayoutManager(levelOnemanager);
        GridLayoutManager levelTwomanager  = new GridLayoutManager(mContext,4);
        rv_level2.setLayoutManager(levelTwomanager);

        //初始化上传照片的选择方式
        mvalueBean = new valueBean();
        // The decor view is the anchor that showAtLocation needs in order to place the popup at
        // the bottom of the window.
        parentView = getWindow().getDecorView();
        //初始化pop
        pop = new PopupWindow(FabuXuqiuActivity.this);
        //实例化布局
        View view = getLayoutInflater().inflate(R.layout.item_photo_popupwindows, null);

        ll_popup = view.findViewById(R.id.ll_popup);
        //宽高
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set because PopupWindow relies on one to dismiss itself on
        // outside touches on older platform versions.
        pop.setBackgroundDrawable(new BitmapDrawable());
        //获取焦点响应物理返回按键
        pop.setFocusable(true);
        // 设置点击弹窗外隐藏自身,点击之后弹窗自身也俄会自动消失
        pop.setOutsideTouchable(true);
        //设置布局
        pop.setContentView(view);

        RelativeLayout parent = view.findViewById(R.id.parent);//点到空白处
        Button bt1 = view.findViewById(R.id.item_popupwindows_camera);//拍照
        Button bt2 = view.findViewById(R.id.item_popupwindows_Photo);//从相册选取
        Button bt3 = view.findViewById(R.id.item_popupwindows_cancel);//取消
        //设置视图响应方法
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接消失
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });

        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // imageType is set to zheng only by the photo tile, so this check passes whenever
                // the popup was opened from there. The popup is dismissed either way.
                if (imageType.equals("zheng")) {
                    openCamera();//调用系统相机
                }

                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });

        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageType.equals("zheng")) {
                    //打开相册
                    Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    photoPickerIntent.setType("image/*");
                    startActivityForResult(photoPickerIntent, REQUESTCODE_PICK_zheng);
                }

                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });

        bt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });

    }

    /**
     * Copies the launch extras, shapes the layout for the service code and asks the server for
     * that code's options. An extra that is missing or empty leaves its field null; for strid and
     * dbth this later makes submit send nothing.
     */
    @Override
    public void initData()
    {
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("id"))) {
            strid=getIntent().getStringExtra("id");
        }
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("name"))) {
            strname=getIntent().getStringExtra("name");
        }
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("code"))) {
            strcode=getIntent().getStringExtra("code");
        }

        if (StringUtil.isNotEmpty(getIntent().getStringExtra("dbth"))) {
            dbth=getIntent().getStringExtra("dbth");
        }

        //开始布局
        if (StringUtil.isNotEmpty(strname)) {
            title_name.setText(strname);
        }

        if (StringUtil.isNotEmpty(strcode)) {
            //按服务code切换布局
            if(strcode.equals("05001"))
            {
                // 05001 keeps the first option grid, hides the weight grid and the photo row, and
                // swaps the two-address block for the single-address block. It is priced by the
                // category the user picks.
                ll_level2.setVisibility(View.GONE);
                ll_add_photo.setVisibility(View.GONE);
                rl_service_address.setVisibility(View.GONE);
                rl_one_address.setVisibility(View.VISIBLE);

            }else if(strcode.equals("05002")
                    ||strcode.equals("05003")){
                // 05002 and 05003 hide both grids and the photo row, and show the weight input
                // with its unit label. Their price comes from the weight formula in textWatcher.
                ll_level1.setVisibility(View.GONE);
                ll_level2.setVisibility(View.GONE);
                ll_add_photo.setVisibility(View.GONE);
                rl_huowu_weight.setVisibility(View.VISIBLE);
                label_huowu_weight_danwei.setText("公斤");
                rl_service_address.setVisibility(View.GONE);
                rl_one_address.setVisibility(View.VISIBLE);
            }else if(strcode.equals("10001"))
            {
                // 10001 keeps the two-address block but relabels its hints and icons as start and
                // end points. Its price comes from distance alone.
                ll_level1.setVisibility(View.GONE);
                ll_level2.setVisibility(View.GONE);
                ll_add_photo.setVisibility(View.GONE);
                tv_send_address.setHint("请填写起始地");
                tv_receive_address.setHint("请填写目的地");
                iv_send_address.setImageDrawable(getResources().getDrawable(R.mipmap.start));
                iv_receive_address.setImageDrawable(getResources().getDrawable(R.mipmap.end));
            }
        }


        if (StringUtil.isNotEmpty(strcode)) {
            // The request goes out for every non-empty code. That includes 10001, whose response
            // getXqnrByCode ignores, and any unknown code, which keeps the full form.
            HashMap<String, Object> newParams = new HashMap<>();
            newParams.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
            newParams.put("code",strcode);
            newParams.put("sjqx",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
            getBasePresenter().getXqnrByCode(this,newParams);
        }

    }

    /**
     * Dispatches every click registered in initView by view id. The submit branch has one block
     * per layout, and each block checks the fields in screen order and stops at the first failure
     * with a toast, so only one problem is reported per tap.
     */
    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.back_image) {
            finish();
        } else if (v.getId()==R.id.iv_add_photo) {
            // Marks the request as the zheng image, then slides the panel in and shows the popup
            // anchored at the bottom of the window.
            imageType="zheng";
            ll_popup.startAnimation(AnimationUtils.loadAnimation(FabuXuqiuActivity.this, R.anim.translate_dialog_in));
            pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        } else if (v.getId()==R.id.label_xieyi) {
            Intent intent = new Intent();
            intent.putExtra("title","服务协议");
            intent.putExtra("type","server_xieyi");
            intent.setClass(FabuXuqiuActivity.this, XieyiActivity.class);
            startActivity(intent);
        } else if (v.getId()==R.id.tv_submit_order) {

            // Single-address category order. It needs a chosen lb category, the one-address fields
            // with coordinates, a start time, an estimate above zero and the ticked agreement. The
            // empty-price check comes before parseDouble, so an empty estimate produces a toast
            // instead of a parse.
            if(strcode.equals("05001"))
            {
                if (StringUtil.isEmpty(strTypekey)) {
                    Toast.makeText(this, "请选择服务类别", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(tv_one_address.getText().toString())) {
                    Toast.makeText(this, "请填写服务地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(tv_one_name.getText().toString())) {
                    Toast.makeText(this, "请填写姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(tv_one_phone.getText().toString())) {
                    Toast.makeText(this, "请填写电话", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(tv_one_jing.getText().toString())
                        ||StringUtil.isEmpty(tv_one_wei.getText().toString())
                        ) {
                    Toast.makeText(this, "经纬度不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(tv_time.getText().toString())) {
                    Toast.makeText(this, "请选择开始时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(tv_yugu_money.getText().toString())) {
                    Toast.makeText(this, "预估价格不能为0", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(!cb_xieyi.isChecked())
                {
                    Toast.makeText(this, "请勾选已阅读并同意服务协议", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Parsed only after the empty check above, so a category whose price is 0 still
                // stops here with the same message.
                if(Double.parseDouble(tv_yugu_money.getText().toString())<=0)
                {
                    Toast.makeText(this, "预估价格不能为0", Toast.LENGTH_SHORT).show();
                    return;
                }

                try {
                    // Takes the text before the first tilde, or the whole text if there is none,
                    // and appends seconds to match the first pattern. A value ending in
                    // 09:00~11:00 therefore becomes one ending in 09:00:00, which sdf1 rewrites
                    // with dashes.
                    String temp = tv_time.getText().toString().split("~")[0] + ":00";
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // A ParseException jumps to the catch before the button is greyed, so a bad
                    // time leaves submit enabled and sends nothing.
                    String newtemp = sdf1.format(sdf.parse(temp));
                    Log.i("Fabuxuqiu",newtemp);
                    Log.i("Fabuxuqiu","dbth"+dbth);
                    // The login token, user id and city id from SharedPreferences, plus both
                    // launch extras, must all be present. If any is empty, nothing is sent and no
                    // message is shown.
                    if (StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"))
                            &&StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"))
                            &&StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"))
                            &&StringUtil.isNotEmpty(strid)
                            &&StringUtil.isNotEmpty(dbth)
                    ) {
                        // Greying the button and removing its listener stops a second tap from
                        // sending a duplicate order. A failed submit puts the listener back.
                        tv_submit_order.setBackground(getResources().getDrawable(R.drawable.tv_fabu_xuqiu_hui));
                        tv_submit_order.setOnClickListener(null);
                        // 05001 sends the category key as lb and the single address with its
                        // coordinates, but no price. jing goes out as fhwzjd and wei as fhwzwd.
                        HashMap<String, Object> newParams = new HashMap<>();
                        newParams.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                        newParams.put("userId",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                        newParams.put("serverId",strid);
                        newParams.put("serverTime", newtemp);

                        //重要参数
                        newParams.put("lb",strTypekey);//服务类别
                        newParams.put("fhrxm",tv_one_name.getText().toString());//服务人姓名
                        newParams.put("fhrdh",tv_one_phone.getText().toString());//服务人电话
                        newParams.put("fhwz",tv_one_address.getText().toString());//服务人地址
                        newParams.put("fhmph",tv_one_menpaihao.getText().toString());//服务人门牌号
                        newParams.put("fhwzjd",tv_one_jing.getText().toString());//服务经度
                        newParams.put("fhwzwd",tv_one_wei.getText().toString());//服务纬度
                        newParams.put("dbth",dbth);//派单流水码
                        newParams.put("sjqx",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
                        getBasePresenter().submitOrder(this,newParams);
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }else if(strcode.equals("05002")
                    ||strcode.equals("05003")){
                // Weight order: the typed weight takes the place of a category choice. The
                // remaining checks match the 05001 block, and the request carries the weight as zl
                // and the locally computed estimate as jg.
                if (StringUtil.isEmpty(et_huowu_weight.getText().toString())) {
                    Toast.makeText(this, "请填写货物重量", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(tv_one_address.getText().toString())) {
                    Toast.makeText(this, "请填写服务地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(tv_one_name.getText().toString())) {
                    Toast.makeText(this, "请填写姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(tv_one_phone.getText().toString())) {
                    Toast.makeText(this, "请填写电话", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(tv_one_jing.getText().toString())
                        ||StringUtil.isEmpty(tv_one_wei.getText().toString())
                ) {
                    Toast.makeText(this, "经纬度不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(tv_time.getText().toString())) {
                    Toast.makeText(this, "请选择开始时间", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (StringUtil.isEmpty(tv_yugu_money.getText().toString())) {
                    Toast.makeText(this, "预估价格不能为0", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(!cb_xieyi.isChecked())
                {
                    Toast.makeText(this, "请勾选已阅读并同意服务协议", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(Double.parseDouble(tv_yugu_money.getText().toString())<=0)
                {
                    Toast.makeText(this, "预估价格不能为0", Toast.LENGTH_SHORT).show();
                    return;
                }

                try {
                    String temp = tv_time.getText().toString().split("~")[0] + ":00";
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String newtemp = sdf1.format(sdf.parse(temp));
                    Log.i("Fabuxuqiu",newtemp);
                    if (StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"))
                            &&StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"))
                            &&StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"))
                            &&StringUtil.isNotEmpty(strid)
                            &&StringUtil.isNotEmpty(dbth)
                    ) {
                        tv_submit_order.setBackground(getResources().getDrawable(R.drawable.tv_fabu_xuqiu_hui));
                        tv_submit_order.setOnClickListener(null);
                        HashMap<String, Object> newParams = new HashMap<>();
                        newParams.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                        newParams.put("userId",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                        newParams.put("serverId",strid);
                        newParams.put("serverTime", newtemp);

                        //重要参数
                        newParams.put("zl",et_huowu_weight.getText().toString());//货物重量
                        newParams.put("jg",tv_yugu_money.getText().toString());//预估价格
                        newParams.put("fhrxm",tv_one_name.getText().toString());//服务人姓名
                        newParams.put("fhrdh",tv_one_phone.getText().toString());//服务人电话
                        newParams.put("fhwz",tv_one_address.getText().toString());//服务人地址
                        newParams.put("fhmph",tv_one_menpaihao.getText().toString());//服务人门牌号
                        newParams.put("fhwzjd",tv_one_jing.getText().toString());//服务经度
                        newParams.put("fhwzwd",tv_one_wei.getText().toString());//服务纬度
                        newParams.put("dbth",dbth);//派单流水码
                        newParams.put("sjqx",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
                        getBasePresenter().submitOrder(this,newParams);
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }else if(strcode.equals("10001")){
                //判断是否有地址和经纬度
                if (StringUtil.isEmpty(tv_send_address.getText().toString())) {
                    // The 10001 checks cover the start party first and then the destination party:
                    // address, name, phone and both coordinates for each. After those come the
                    // time, the distance, an estimate above zero and the agreement.
                    Toast.makeText(this, "请填写起始地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(tv_send_name.getText().toString())) {
                    Toast.makeText(this, "请填写姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(tv_send_phone.getText().toString())) {
                    Toast.makeText(this, "请填写电话", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(tv_send_jing.getText().toString())
                        ||StringUtil.isEmpty(tv_send_wei.getText().toString())
                        ) {
                    Toast.makeText(this, "发货地址经纬度不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }


                //判断是否有地址和经纬度
                if (StringUtil.isEmpty(tv_receive_address.getText().toString())) {
                    Toast.makeText(this, "请填写目的地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(tv_receive_name.getText().toString())) {
                    Toast.makeText(this, "请填写姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(tv_receive_phone.getText().toString())) {
                    Toast.makeText(this, "请填写电话", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(tv_receive_jing.getText().toString())
                        ||StringUtil.isEmpty(tv_receive_wei.getText().toString())
                        ) {
                    Toast.makeText(this, "地址经纬度不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(tv_time.getText().toString())) {
                    Toast.makeText(this, "请选择开始时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(tv_distance.getText().toString())) {
                    // tv_distance is filled only by onDriveRouteSearched, so this check fails
                    // until a route search covering both ends has come back.
                    Toast.makeText(this, "里程不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(tv_yugu_money.getText().toString())) {
                    Toast.makeText(this, "预估价格不能为0", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(!cb_xieyi.isChecked())
                {
                    Toast.makeText(this, "请勾选已阅读并同意服务协议", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(Double.parseDouble(tv_yugu_money.getText().toString())<=0)
                {
                    Toast.makeText(this, "预估价格不能为0", Toast.LENGTH_SHORT).show();
                    return;
                }

                try {
                    String temp = tv_time.getText().toString().split("~")[0] + ":00";
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String newtemp = sdf1.format(sdf.parse(temp));
                    Log.i("Fabuxuqiu",newtemp);
                    if (StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"))
                            &&StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"))
                            &&StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"))
                            &&StringUtil.isNotEmpty(strid)
                            &&StringUtil.isNotEmpty(dbth)
                    ) {
                        tv_submit_order.setBackground(getResources().getDrawable(R.drawable.tv_fabu_xuqiu_hui));
                        tv_submit_order.setOnClickListener(null);
                        HashMap<String, Object> newParams = new HashMap<>();
                        newParams.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                        newParams.put("userId",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                        newParams.put("serverId",strid);
                        newParams.put("serverTime", newtemp);

                        //重要参数
                        newParams.put("lc",tv_distance.getText().toString());//预计里程
                        // 10001 sends the distance as lc and the server estimate as jg, plus both
                        // parties: the sender fields under fh keys and the receiver fields under
                        // sh keys.
                        newParams.put("jg",tv_yugu_money.getText().toString());//预估价格
                        //发货人
                        newParams.put("fhrxm",tv_send_name.getText().toString());//发货人姓名
                        newParams.put("fhrdh",tv_send_phone.getText().toString());//发货人电话
                        newParams.put("fhwz",tv_send_address.getText().toString());//发货人地址
                        newParams.put("fhmph",tv_send_menpaihao.getText().toString());//发货人门牌号
                        newParams.put("fhwzjd",tv_send_jing.getText().toString());//发货经度
                        newParams.put("fhwzwd",tv_send_wei.getText().toString());//发货纬度

                        //收货人
                        newParams.put("shrxm", tv_receive_name.getText().toString());//收货人姓名
                        newParams.put("shrdh", tv_receive_phone.getText().toString());//收货人电话
                        newParams.put("shwz", tv_receive_address.getText().toString());//收货人地址
                        newParams.put("shmph", tv_receive_menpaihao.getText().toString());//收货人门牌号
                        newParams.put("shwzjd", tv_receive_jing.getText().toString());//收货经度
                        newParams.put("shwzwd", tv_receive_wei.getText().toString());//收货纬度


                        newParams.put("dbth",dbth);//派单流水码
                        newParams.put("sjqx",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
                        getBasePresenter().submitOrder(this,newParams);

                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }


            }else {
                // without a weight list both choice rows are hidden, and neither is asked for
                if (!isNotTypeAndWeight && StringUtil.isEmpty(strTypekey)) {
                    Toast.makeText(this, "请选择服务类别", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The free-text category box is shown only after the item labelled 其他 is clicked,
                // and from then on it must be filled.
                if (!isNotTypeAndWeight && et_goods_type.getVisibility() == View.VISIBLE) {
                    if (StringUtil.isEmpty(et_goods_type.getText().toString())) {
                        Toast.makeText(this, "请输入服务类别", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (!isNotTypeAndWeight && StringUtil.isEmpty(strWeightkey)) {
                    Toast.makeText(this, "请选择物品重量", Toast.LENGTH_SHORT).show();
                    return;
                }

                /** 判断里面图片是否为空 **/
                if(iv_upload_picture.getDrawable() == null || StringUtil.isEmpty(key)){
                    // Right after a pick, the preview or the uploaded key may still be missing. A
                    // failed upload leaves key null, so this toast keeps appearing until a new
                    // photo uploads.
                    Toast.makeText(this, "请上传物品照片",Toast.LENGTH_LONG).show();
                    return;
                }

                //判断是否有地址和经纬度
                if (StringUtil.isEmpty(tv_send_address.getText().toString())) {
                    Toast.makeText(this, "请填写发货地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(tv_send_name.getText().toString())) {
                    Toast.makeText(this, "请填写发货人姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(tv_send_phone.getText().toString())) {
                    Toast.makeText(this, "请填写发货人电话", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(tv_send_jing.getText().toString())
                        ||StringUtil.isEmpty(tv_send_wei.getText().toString())
                ) {
                    Toast.makeText(this, "发货地址经纬度不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }


                //判断是否有地址和经纬度
                if (StringUtil.isEmpty(tv_receive_address.getText().toString())) {
                    Toast.makeText(this, "请填写服务地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(tv_receive_name.getText().toString())) {
                    Toast.makeText(this, "请填写收货人姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(tv_receive_phone.getText().toString())) {
                    Toast.makeText(this, "请填写收货人电话", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(tv_receive_jing.getText().toString())
                        ||StringUtil.isEmpty(tv_receive_wei.getText().toString())
                ) {
                    Toast.makeText(this, "服务地址经纬度不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(tv_time.getText().toString())) {
                    Toast.makeText(this, "请选择开始时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(tv_distance.getText().toString())) {
                    Toast.makeText(this, "里程不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(tv_yugu_money.getText().toString())) {
                    Toast.makeText(this, "预估价格不能为0", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(!cb_xieyi.isChecked())
                {
                    Toast.makeText(this, "请勾选已阅读并同意服务协议", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(Double.parseDouble(tv_yugu_money.getText().toString())<=0)
                {
                    Toast.makeText(this, "预估价格不能为0", Toast.LENGTH_SHORT).show();
                    return;
                }

                try {
                    String temp = tv_time.getText().toString().split("~")[0] + ":00";
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String newtemp = sdf1.format(sdf.parse(temp));
                    Log.i("Fabuxuqiu",newtemp);
                    Log.i("Fabuxuqiu","dbth"+dbth);
                    // The preview was set with setImageBitmap, so its drawable is a BitmapDrawable
                    // and the cast holds.
                    Drawable drawable = iv_upload_picture.getDrawable();
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    if (StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"))
                            &&StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"))
                            &&StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"))
                            &&StringUtil.isNotEmpty(strid)
                            &&StringUtil.isNotEmpty(dbth)
                    ) {
                        tv_submit_order.setBackground(getResources().getDrawable(R.drawable.tv_fabu_xuqiu_hui));
                        tv_submit_order.setOnClickListener(null);
                        HashMap<String, Object> newParams = new HashMap<>();
                        newParams.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                        newParams.put("userId",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                        newParams.put("serverId",strid);
                        newParams.put("serverTime", newtemp);

                        //重要参数
                        newParams.put("zlfw",strWeightkey);//重量范围
                        // Besides both parties, the full form sends the weight range, the
                        // distance, the category key with its free-text remark, the uploaded key
                        // as wpzp and the description. The remark is sent even while its box is
                        // hidden.
                        newParams.put("lc",tv_distance.getText().toString());//预计里程
                        newParams.put("wplb",strTypekey);//物品类别
                        newParams.put("wplbRemark",et_goods_type.getText().toString());//物品类别
                        newParams.put("wpzp",key);//物品图片
                        newParams.put("wpsm",et_goods_desc.getText().toString());//物品描述
                        //发货人
                        newParams.put("fhrxm",tv_send_name.getText().toString());//发货人姓名
                        newParams.put("fhrdh",tv_send_phone.getText().toString());//发货人电话
                        newParams.put("fhwz",tv_send_address.getText().toString());//发货人地址
                        newParams.put("fhmph",tv_send_menpaihao.getText().toString());//发货人门牌号
                        newParams.put("fhwzjd",tv_send_jing.getText().toString());//发货经度
                        newParams.put("fhwzwd",tv_send_wei.getText().toString());//发货纬度

                        //收货人
                        newParams.put("shrxm", tv_receive_name.getText().toString());//收货人姓名
                        newParams.put("shrdh", tv_receive_phone.getText().toString());//收货人电话
                        newParams.put("shwz", tv_receive_address.getText().toString());//收货人地址
                        newParams.put("shmph", tv_receive_menpaihao.getText().toString());//收货人门牌号
                        newParams.put("shwzjd", tv_receive_jing.getText().toString());//收货经度
                        newParams.put("shwzwd", tv_receive_wei.getText().toString());//收货纬度
                        newParams.put("dbth",dbth);//派单流水码
                        newParams.put("sjqx",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
                        getBasePresenter().submitOrder(this,newParams);
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        } else if (v.getId()==R.id.rl_service_time) {
            FragmentManager fragmentManager;
            fragmentManager = getSupportFragmentManager();
            SelectTimeDialog datePickeer  = new SelectTimeDialog(this);

            // Opens the time picker through the static showDialog, passing this activity.
            SelectTimeDialog.showDialog(fragmentManager,this);
        } else if (v.getId()==R.id.btn_send) {
            // Each address button opens the same picker with its own request code. In
            // onActivityResult, 100 fills the sender fields, 300 the receiver fields and 400 the
            // single-address fields.
            Intent intent = new Intent();
            intent.setClass(this, SelectAddressActivity.class);
            startActivityForResult(intent,100);

        } else if (v.getId()==R.id.btn_receive) {
            Intent intent = new Intent();
            intent.setClass(this, SelectAddressActivity.class);
            startActivityForResult(intent,300);
        } else if (v.getId()==R.id.btn_one) {
            Intent intent = new Intent();
            intent.setClass(this, SelectAddressActivity.class);
            startActivityForResult(intent,400);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading(boolean showContent) {

    }

    /**
     * Any presenter failure puts the submit button back, so a failed order can be retried. The
     * message goes through String.valueOf, which prints the word null for a null msg.
     */
    @Override
    public void onError(Object msg) {
        restoreSubmit();
        Toast.makeText(this,String.valueOf(msg),Toast.LENGTH_SHORT).show();
    }

    /**
     * Undoes the greying done by each submit branch; the saved background and this listener return
     * together.
     */
    private void restoreSubmit() {
        tv_submit_order.setBackground(submitBackground);
        tv_submit_order.setOnClickListener(this);
    }

    /**
     * Fills the option grids or the price factors for the current code, and does nothing when the
     * body has no dictMap. The single mServiceCategoryAdapter field is reassigned for each grid,
     * but each RecyclerView keeps the adapter it was given, so both grids stay live.
     */
    @Override
    public void getXqnrByCode(BaseResponse<ServerTypeBean> msg) {
        if(msg.getBody().getDictMap()!=null){

            if(strcode.equals("05001"))
            {
                if (msg.getBody().getDictMap().getLbList().size()>0)
                {
                    // 05001 uses the lb list. Its click listener also carries a price, which
                    // becomes the estimate directly, so no price request is sent for this code.
                    mServiceCategoryAdapter=new ServiceCategoryAdapter(this,msg.getBody().getDictMap(),"lb");
                    rv_level1.setAdapter(mServiceCategoryAdapter);
                    mServiceCategoryAdapter.setLbOnItemClickListener(new ServiceCategoryAdapter.OnLbItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position, TextView textView, String key, String price) {
                            strTypekey=key;
                            // An empty price leaves the earlier estimate in place, so picking an
                            // unpriced item after a priced one keeps the old number.
                            if (StringUtil.isNotEmpty(price)) {
                                tv_yugu_money.setText(price);
                            }
                        }
                    });
                }
            }else if(strcode.equals("05002")
                    ||strcode.equals("05003")){
                // These four strings must parse as numbers; parseDouble throws on empty or
                // non-numeric text. They feed the formula in textWatcher.
                jczl=Double.parseDouble(msg.getBody().getDictMap().getJczl());
                jcjg=Double.parseDouble(msg.getBody().getDictMap().getJcjg());
                dzzl=Double.parseDouble(msg.getBody().getDictMap().getDzzl());
                dzjg=Double.parseDouble(msg.getBody().getDictMap().getDzjg());
            }else if(strcode.equals("10001"))
            {

            }else {

                if (msg.getBody().getDictMap().getWplbList().size()>0)
                {
                    // The full form shows the wplb categories in the first grid.
                    mServiceCategoryAdapter=new ServiceCategoryAdapter(this,msg.getBody().getDictMap(),"wplb");
                    rv_level1.setAdapter(mServiceCategoryAdapter);
                    mServiceCategoryAdapter.setOnItemClickListener(new ServiceCategoryAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position, TextView textView, String key) {
                            strTypekey=key;
                            // The free-text box follows the label of the clicked item: it appears
                            // for 其他 and hides for any other pick.
                            if (textView.getText().toString().equals("其他")) {
                                et_goods_type.setVisibility(View.VISIBLE);
                            } else {
                                et_goods_type.setVisibility(View.GONE);
                            }
                        }
                    });
                }

                if (msg.getBody().getDictMap().getZlfwList().size()>0)
                {
                    // The zlfw ranges go into the second grid, with a listener that records the
                    // pick and refreshes the price.
                    mServiceCategoryAdapter=new ServiceCategoryAdapter(this,msg.getBody().getDictMap(),"zlfw");
                    rv_level2.setAdapter(mServiceCategoryAdapter);
                    mServiceCategoryAdapter.setOnItemClickListener(new ServiceCategoryAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position, TextView textView, String key) {
                            strWeightkey=key;
                            //当值变化的时候再更新一次预估价格
                            if (StringUtil.isNotEmpty(strWeightkey)
                                    &&StringUtil.isNotEmpty(tv_distance.getText().toString())
                            )
                            {
                                HashMap<String, Object> newParams = new HashMap<>();
                                newParams.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                                newParams.put("code",strcode);
                                newParams.put("zlfw",strWeightkey);
                                newParams.put("lc",tv_distance.getText().toString());
                                getBasePresenter().getYgjgByCode(FabuXuqiuActivity.this,newParams);
                            }

                        }
                    });
                }else {
                    // With no weight ranges, both grids are hidden even if categories arrived, and
                    // the flag lets submit and the route callback skip both choices.
                    ll_level1.setVisibility(View.GONE);
                    ll_level2.setVisibility(View.GONE);
                    isNotTypeAndWeight=true;
                }

            }
        }
    }

    /**
     * Server estimate for the route layouts. On code 200 it overwrites whatever estimate is shown;
     * otherwise the server message is shown and the old estimate stays.
     */
    @Override
    public void getYgjgByCode(BaseResponse<PriceBean> msg) {
        if(msg.getErrorCode().equals("200")){
            tv_yugu_money.setText(msg.getBody().getYgjg());
        }else {
            Toast.makeText(this,msg.getMsg(),Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * On success the button stays grey with no listener, so this screen cannot send the same order
     * twice. The new order id goes to PayOrderActivity as strid, together with the service code. A
     * failure code restores the button.
     */
    @Override
    public void submitOrder(BaseResponse<SubmitOrderBean> msg) {
        if(msg.getErrorCode().equals("200")){
            Toast.makeText(this,"提交成功",Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.putExtra("type","single");//单独提交
            intent.putExtra("strid",msg.getBody().getDdId());
            intent.putExtra("strcode",strcode);
            intent.setClass(this, PayOrderActivity.class);
            startActivity(intent);
        }else {
            restoreSubmit();
            Toast.makeText(this,msg.getMsg(),Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Receives the upload token. The body is turned back into JSON through Gson so upToken can be
     * read by name; a missing upToken throws JSONException, which is printed and skips the upload.
     * A non-200 reply leaves key null, so submit keeps refusing.
     */
    @Override
    public void oss(BaseResponse<Object> msg) {
        if(msg.getErrorCode().equals("200")){
            try {
                JSONObject jsonObject = new JSONObject(new Gson().toJson(msg.getBody()));
                if (fileUri == null) {
                    return;
                }
                // The manager is built once, with HTTPS, timeouts of 90 and concurrent resumable
                // upload with three tasks, and then reused for later photos.
                if (uploadManager == null) {
                    // 设置https请求
                    Configuration config = new Configuration.Builder().connectTimeout(90).useHttps(true)
                            .useConcurrentResumeUpload(true).concurrentTaskCount(3).responseTimeout(90).build();
                    uploadManager = new UploadManager(config);
                }
                //设置文件的key  前缀+用户id+时间戳.png
                final String upKey = "housekeeping/service/"+ SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id")+System.currentTimeMillis() + ".png";
                // key is set only once the upload succeeds, so submit waits for it.
                uploadManager.put(fileUri, null, upKey, jsonObject.getString("upToken"), new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // The callback's key parameter shadows the field, which is why the
                        // assignment below is qualified with the activity.
                        if (info.isOK()) {
                            FabuXuqiuActivity.this.key = key;
                            Log.i("qiniu", "Upload Success");
                        } else {
                            Toast.makeText(FabuXuqiuActivity.this,"图片上传失败",Toast.LENGTH_SHORT).show();
                            Log.i("qiniu", "Upload Fail");
                        }
                        Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
                    }
                }, null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
            Toast.makeText(this,"服务器错误",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Created lazily by oss and kept for the life of the activity.
     */
    UploadManager uploadManager;

    /**
     * Recomputes the estimate locally whenever the weight box changes, with no server call.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs only for 05002 and 05003, with a non-empty weight that passes
            // StringUtil.isNumber, and only once all four factors from the server are above zero.
            if(StringUtil.isNotEmpty(strcode)
                    &&(strcode.equals("05002")
                    ||strcode.equals("05003"))
                    &&StringUtil.isNotEmpty(et_huowu_weight.getText().toString())
                    &&StringUtil.isNumber(et_huowu_weight.getText().toString())
                    &&jczl>0&&jcjg>0&&dzzl>0&&dzjg>0
            ){
                // Up to jczl the estimate is jcjg; above it, each extra unit costs dzjg. Either
                // result is rounded up with ceil before being shown as a whole number. Example:
                // jczl 5, jcjg 20, dzjg 3 and weight 7.5 give (7.5 - 5) * 3 + 20 = 27.5, shown as
                // 28; weight 4 gives 20.
                if(Double.parseDouble(et_huowu_weight.getText().toString())<=jczl)
                {
                    Double number = Math.ceil(jcjg);
                    int intValue = new Double(number).intValue();
                    tv_yugu_money.setText(String.valueOf(intValue));
                }else {
                    double dJg = ((Double.parseDouble(et_huowu_weight.getText().toString()) - jczl) * dzjg + jcjg);
                    Double number = Math.ceil(dJg);
                    int intValue = new Double(number).intValue();
                    tv_yugu_money.setText(String.valueOf(intValue));
                }
            }


        }
    };

    /**
     * Routes results by request code. Address results need resultCode 200, the gallery result
     * needs only non-null data, and the camera result needs RESULT_OK. An address result is
     * applied only when all six extras are present and both coordinates are above zero; otherwise
     * the old values stay, though the route check below still runs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==100&&resultCode==200)
        {
            if(data.getDoubleExtra("latitude",0d)>0d
                    &&data.getDoubleExtra("longitude",0d)>0d
                    &&StringUtil.isNotEmpty(data.getStringExtra("address"))
                    &&StringUtil.isNotEmpty(data.getStringExtra("menpaihao"))
                    &&StringUtil.isNotEmpty(data.getStringExtra("name"))
                    &&StringUtil.isNotEmpty(data.getStringExtra("phone"))
            )
            {
                tv_send_menpaihao.setText(data.getStringExtra("menpaihao"));
                tv_send_address.setText(data.getStringExtra("address"));
                // Longitude goes into the jing view and latitude into the wei view. The route code
                // below reads them back in that pairing.
                tv_send_jing.setText(String.valueOf(data.getDoubleExtra("longitude",0d)));
                tv_send_wei.setText(String.valueOf(data.getDoubleExtra("latitude",0d)));
                tv_send_name.setText(data.getStringExtra("name"));
                tv_send_phone.setText(data.getStringExtra("phone"));
                Log.i("FabuxuqiuActivity","tv_send_jing:"+String.valueOf(data.getDoubleExtra("longitude",0d)));
                Log.i("FabuxuqiuActivity","tv_send_wei:"+String.valueOf(data.getDoubleExtra("latitude",0d)));

                Log.i("FabuxuqiuActivity","tv_receive_jing:"+String.valueOf(data.getDoubleExtra("longitude",0d)));
                Log.i("FabuxuqiuActivity","tv_receive_wei:"+String.valueOf(data.getDoubleExtra("latitude",0d)));
            }


            //起点和终点都有经纬度时计算驾车距离
            if(StringUtil.isNotEmpty(tv_send_jing.getText().toString())
                    &&StringUtil.isNotEmpty(tv_send_wei.getText().toString())
                    &&StringUtil.isNotEmpty(tv_receive_jing.getText().toString())
                    &&StringUtil.isNotEmpty(tv_receive_wei.getText().toString())

            )
            {
                // LatLonPoint takes latitude first, so each point is built from the wei text and
                // then the jing text.
                LatLonPoint startPoint  = new LatLonPoint(Double.parseDouble(tv_send_wei.getText().toString()),Double.parseDouble(tv_send_jing.getText().toString()));
                LatLonPoint endPoint = new LatLonPoint(Double.parseDouble(tv_receive_wei.getText().toString()),Double.parseDouble(tv_receive_jing.getText().toString()));

                //高德地图计算距离
                routeSearch = new RouteSearch(this);
                routeSearch.setRouteSearchListener(this);

                RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
                // 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
                RouteSearch.DriveRouteQuery query= new RouteSearch.DriveRouteQuery(fromAndTo, 1, null, null, "");
                // The query runs asynchronously and reports to onDriveRouteSearched, which writes
                // the distance and may request a price. Choosing either end again starts a fresh
                // search.
                routeSearch.calculateDriveRouteAsyn(query);
            }
        }else if(requestCode==300&&resultCode==200){//收货人
            // Same checks as the sender branch, writing into the receiver views. The route search
            // is then tried again, so whichever end is chosen second is the one that triggers it.
            if(data.getDoubleExtra("latitude",0d)>0d
                    &&data.getDoubleExtra("longitude",0d)>0d
                    &&StringUtil.isNotEmpty(data.getStringExtra("address"))
                    &&StringUtil.isNotEmpty(data.getStringExtra("menpaihao"))
                    &&StringUtil.isNotEmpty(data.getStringExtra("name"))
                    &&StringUtil.isNotEmpty(data.getStringExtra("phone"))
            )
            {
                tv_receive_menpaihao.setText(data.getStringExtra("menpaihao"));
                tv_receive_address.setText(data.getStringExtra("address"));
                tv_receive_jing.setText(String.valueOf(data.getDoubleExtra("longitude",0d)));
                tv_receive_wei.setText(String.valueOf(data.getDoubleExtra("latitude",0d)));
                tv_receive_name.setText(data.getStringExtra("name"));
                tv_receive_phone.setText(data.getStringExtra("phone"));
                Log.i("FabuxuqiuActivity","tv_send_jing:"+String.valueOf(data.getDoubleExtra("longitude",0d)));
                Log.i("FabuxuqiuActivity","tv_send_wei:"+String.valueOf(data.getDoubleExtra("latitude",0d)));

                Log.i("FabuxuqiuActivity","tv_receive_jing:"+String.valueOf(data.getDoubleExtra("longitude",0d)));
                Log.i("FabuxuqiuActivity","tv_receive_wei:"+String.valueOf(data.getDoubleExtra("latitude",0d)));
            }


            //起点和终点都有经纬度时计算驾车距离
            if(StringUtil.isNotEmpty(tv_send_jing.getText().toString())
                    &&StringUtil.isNotEmpty(tv_send_wei.getText().toString())
                    &&StringUtil.isNotEmpty(tv_receive_jing.getText().toString())
                    &&StringUtil.isNotEmpty(tv_receive_wei.getText().toString())
            )
            {
                LatLonPoint startPoint  = new LatLonPoint(Double.parseDouble(tv_send_wei.getText().toString()),Double.parseDouble(tv_send_jing.getText().toString()));
                LatLonPoint endPoint = new LatLonPoint(Double.parseDouble(tv_receive_wei.getText().toString()),Double.parseDouble(tv_receive_jing.getText().toString()));

                //高德地图计算距离
                routeSearch = new RouteSearch(this);
                routeSearch.setRouteSearchListener(this);

                RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
                // 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
                RouteSearch.DriveRouteQuery query= new RouteSearch.DriveRouteQuery(fromAndTo, 1, null, null, "");
                routeSearch.calculateDriveRouteAsyn(query);
            }
        }else if(requestCode==400&&resultCode==200)
        {
            // No route is computed here; the single-address layouts are priced by category or by
            // weight.
            if(data.getDoubleExtra("latitude",0d)>0d
                    &&data.getDoubleExtra("longitude",0d)>0d
                    &&StringUtil.isNotEmpty(data.getStringExtra("address"))
                    &&StringUtil.isNotEmpty(data.getStringExtra("menpaihao"))
                    &&StringUtil.isNotEmpty(data.getStringExtra("name"))
                    &&StringUtil.isNotEmpty(data.getStringExtra("phone"))
            )
            {
                tv_one_menpaihao.setText(data.getStringExtra("menpaihao"));
                tv_one_address.setText(data.getStringExtra("address"));
                tv_one_jing.setText(String.valueOf(data.getDoubleExtra("longitude",0d)));
                tv_one_wei.setText(String.valueOf(data.getDoubleExtra("latitude",0d)));
                tv_one_name.setText(data.getStringExtra("name"));
                tv_one_phone.setText(data.getStringExtra("phone"));
            }
        }else if(requestCode == REQUESTCODE_PICK_zheng) {

            //从相册选择返回

            // 判断用户是否点击了取消按钮

            if(data!=null){
                // There is no resultCode check here. A cancelled picker returns null data and is
                // skipped, while any returned data starts a new upload.
                Uri uri=data.getData();

                fileUri = data.getData();
                // Clearing key first makes submit wait for this photo's upload instead of
                // accepting the previous one.
                key = null;
                /** 获取key  上传图片 **/
                HashMap<String, Object> signatureParams = new HashMap<>();
                signatureParams.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                signatureParams.put("userId",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                signatureParams.put("appType", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("apptypeid"));
                signatureParams.put("sjqx",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
                // The upload token is requested before the image is decoded. Upload and preview
                // therefore run independently, and the submit check waits for both.
                getBasePresenter().oss(this,signatureParams);
                // Below API 29 the URI is resolved to a file path through the provider's _data
                // column. From API 29 the bitmap is read through MediaStore instead, so no path is
                // needed.
                String filePath = isAndroidQ ? null : getRealPathFromUriAboveApiAndroidK(this, uri);
                /** 压缩前的bitmap **/
                if (isAndroidQ) {
                    try {
                        // The full image is decoded, written as big3.jpg at JPEG quality 100 by
                        // saveBitmapFile, and that fixed file is what Luban compresses. Each pick
                        // therefore overwrites the previous copy.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                        saveBitmapFile(bitmap);
                        String filepath = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/big3.jpg";
                        Log.i("123456", filepath);
                        //Luban压缩
                        Luban.with(this)
                                .load(filepath)
                                .ignoreBy(100)
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {
                                        // 压缩开始前调用，可以在方法内启动 loading UI
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        // 压缩成功后调用，返回压缩后的图片文件
                                        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                                        //缩略图
                                        Bitmap tbi = ThumbnailUtils.extractThumbnail(bitmap, 150, 150);
                                        // Both views are set in Luban's success callback. The
                                        // thumbnail is cropped to 150 by 150 from the centre, and
                                        // the full compressed bitmap backs the preview that submit
                                        // checks.
                                        iv_add_photo.setImageBitmap(tbi);
                                        iv_upload_picture.setImageBitmap(bitmap);
                                    }

                                    // A compression error is only printed, and the image views
                                    // keep whatever they showed before.
                                    @Override
                                    public void onError(Throwable e) {
                                        // 当压缩过程出现问题时调用
                                        System.out.println("错误信息： " + e.getMessage());
                                    }
                                }).launch();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else {
                    // getImage falls back to a smaller decode on memory errors. A null bitmap ends
                    // the handling here after the token request has already gone out, so the
                    // upload can still finish while submit refuses for lack of a preview.
                    Bitmap bitmap = getImage(filePath);
                    if (bitmap == null) {
                        return;
                    }
                    File des = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES)  , "/big4.jpg");

                    BufferedOutputStream bos = null;
                    try {
                        bos = new BufferedOutputStream(new FileOutputStream(des));
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        //Luban压缩
                        Luban.with(this)
                                .load(filePath)
                                .ignoreBy(100)
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {
                                        // 压缩开始前调用，可以在方法内启动 loading UI
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        // 压缩成功后调用，返回压缩后的图片文件
                                        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                                        //缩略图
                                        Bitmap tbi = ThumbnailUtils.extractThumbnail(bitmap, 150, 150);
                                        iv_add_photo.setImageBitmap(tbi);
                                        iv_upload_picture.setImageBitmap(bitmap);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // 当压缩过程出现问题时调用
                                        System.out.println("错误信息： " + e.getMessage());
                                    }
                                }).launch();
                        bos.flush();
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                }

            }
        }else if(requestCode==REQUEST_IMAGE_CAPTURE){
            Bitmap bitmap;
            // A cancelled capture only shows a toast; fileUri and key keep the values from the
            // previous photo.
            if (resultCode != Activity.RESULT_OK){
                Toast.makeText(FabuXuqiuActivity.this, "取消", Toast.LENGTH_LONG).show();
            } else {
                // The capture target URI chosen in openCamera becomes the upload source.
                fileUri = mCameraUri;
                key = null;
                /** 获取key  上传图片 **/
                HashMap<String, Object> signatureParams = new HashMap<>();
                signatureParams.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                signatureParams.put("userId",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                signatureParams.put("appType", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("apptypeid"));
                signatureParams.put("sjqx",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
                getBasePresenter().oss(this,signatureParams);

                // From API 29 the photo is read back through its MediaStore URI; below that it is
                // read from the file path that openCamera recorded.
                if (isAndroidQ) {
                    // Android 10 使用图片uri加载
                    bitmap = getBitmapFromUri(mCameraUri);
                } else {
                    // 使用图片路径加载
                    String filepath = getExternalFilesDir(Environment.DIRECTORY_PICTURES)+"/small.jpg";
                    bitmap = BitmapFactory.decodeFile(mCameraImagePath);

                }
                if (bitmap == null) {
                    return;
                }
                // The captured bitmap is written as big5.jpg at full JPEG quality, and that file,
                // not the camera original, is what Luban compresses for the preview.
                File des = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES)  , "/big5.jpg");
                final String filepath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) +"/small";
                BufferedOutputStream bos = null;
                try {
                    bos = new BufferedOutputStream(new FileOutputStream(des));
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    //Luban压缩
                    Luban.with(this)
                            .load(des)
                            .ignoreBy(100)
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                    // 压缩开始前调用，可以在方法内启动 loading UI
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // 压缩成功后调用，返回压缩后的图片文件
                                    Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                                    //缩略图
                                    Bitmap tbi = ThumbnailUtils.extractThumbnail(bitmap, 150, 150);
                                    iv_add_photo.setImageBitmap(tbi);
                                    iv_upload_picture.setImageBitmap(bitmap);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // 当压缩过程出现问题时调用
                                    System.out.println("错误信息： " + e.getMessage());
                                }
                            }).launch();
                    bos.flush();
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Handles the drive route answer for either address layout. Any other error code, a null
     * result or an empty path list leaves the old distance and estimate untouched.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // 1000 为高德接口的成功码
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    // Only the first returned path is used.
                    final DrivePath drivePath = result.getPaths().get(0);
                    // The distance is divided by 100, rounded, then divided by 10, which keeps one
                    // decimal of the value in thousands: 12345 becomes 123.45, then 123, then
                    // 12.3.
                    double dIstance = (double)Math.round(drivePath.getDistance()/100.0)/10.0;
                    Log.i("FabuxuqiuActivity",String.valueOf(drivePath.getDistance()));
                    Log.i("FabuxuqiuActivity",String.valueOf(dIstance));
                    tv_distance.setText(String.valueOf(dIstance));
                    // The 10001 layout prices from distance alone. The other route-based layouts
                    // also need a weight range when they have a list of them, so no price is
                    // requested until one is picked. The same request is sent from the weight
                    // list click once a distance exists, so either order of choice ends in one
                    // query.
                    if(strcode.equals("10001")) {
                        if (StringUtil.isNotEmpty(String.valueOf(dIstance))
                        ) {
                            HashMap<String, Object> newParams = new HashMap<>();
                            newParams.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                            newParams.put("code", strcode);
                            newParams.put("lc",String.valueOf(dIstance));
                            getBasePresenter().getYgjgByCode(FabuXuqiuActivity.this, newParams);
                        }
                    }else {
                        if ((StringUtil.isNotEmpty(strWeightkey) || isNotTypeAndWeight)
                                && StringUtil.isNotEmpty(String.valueOf(dIstance))
                        ) {
                            HashMap<String, Object> newParams = new HashMap<>();
                            newParams.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                            newParams.put("code", strcode);
                            newParams.put("zlfw", strWeightkey);
                            newParams.put("lc",String.valueOf(dIstance));
                            getBasePresenter().getYgjgByCode(FabuXuqiuActivity.this, newParams);
                        }
                    }

                }

            }
        }
    }

    /**
     * Only drive routes are requested, so the bus, ride and walk callbacks stay empty.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    protected void afterRequestPermission(int i, boolean b) {

    }

    /**
     * 调用系统相机
     */
    private void openCamera() {


        // 判断是否有相机权限
        if (!isCamera()) {
            // When isCamera() is false, the method returns without opening anything.
            return;
        }
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no app handles image capture, and then nothing
        // happens.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // 判断是否是AndroidQ版本
            Uri photoURI = null;
            if (isAndroidQ) {
                // 适配android 10
                photoURI = createImageUri();
            } else {
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                if (photoFile != null) {
                    mCameraImagePath = photoFile.getAbsolutePath();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // From API 24 a file URI cannot be shared with another app, so the file is
                        // exposed through the FileProvider registered under the package name plus
                        // .fileprovider.
                        photoURI = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
                    } else {
                        photoURI = Uri.fromFile(photoFile);
                    }
                }
            }
            // mCameraUri is overwritten even when no URI could be made, but the camera starts only
            // with a URI, so a null here never reaches the capture result.
            mCameraUri = photoURI;
            if (photoURI != null) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // The write grant lets the camera app save into the URI that this app owns.
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            }
        }


    }

    /**
     * 创建图片地址uri,用于保存拍照后的照片 Android 10以后使用这种方法
     */
    private Uri createImageUri() {
        // From API 29 an empty MediaStore row is inserted and its URI is handed to the camera.
        // External storage is used when it is mounted, internal storage otherwise.
        String status = Environment.getExternalStorageState();
        // 判断是否有SD卡,优先使用SD卡存储,当没有SD卡时使用手机存储
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } else {
            return getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
        }
    }

    /**
     * 创建保存图片的文件
     */
    private File createImageFile() throws IOException {
        // Names the file after the current second in the default locale, so two captures within
        // the same second map to the same file.
        String imageName = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists()) {
            storageDir.mkdir();
        }
        File tempFile = new File(storageDir, imageName + ".jpg");
        // Returns null when the storage holding the file is not mounted, and openCamera then sends
        // no capture intent.
        if (!Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(tempFile))) {
            return null;
        }
        return tempFile;
    }



    /**
     * uri转Bitmap
     */
    private Bitmap getBitmapFromUri(Uri uri) {
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            return bitmap;
        } catch (Exception e) {
            // Any failure to load gives null instead of an exception, and the caller then
            // skips the preview.
            Log.e(TAG, e.getMessage());
            Log.e(TAG, "目录为：" + uri);
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Turns a picked URI into a file path for the decode used below API 29. A media document id
     * such as image:42 has its part after the colon looked up as _id in the external images table.
     * A downloads document id is appended as a number to the public downloads URI. Plain content
     * URIs are queried directly, file URIs give their own path, and anything else returns null.
     */
    public static String getRealPathFromUriAboveApiAndroidK(final Context context, final Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            final String docId = DocumentsContract.getDocumentId(uri);
            if (isMediaDocument(uri)) {
                final String[] split = docId.split(":");
                String selection = "_id=?";
                String[] selectionArgs = {split[1]};
                return getDataColumn(
                        context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, selectionArgs);
            } else if (isDownloadsDocument(uri)) {
                final Uri docUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                return getDataColumn(context, docUri, null, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        } else if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /**
     * Reads the _data column of the first matching row. The try-with-resources closes the cursor,
     * and a null cursor or an empty result returns null.
     */
    private static String getDataColumn(Context context, Uri uri,
                                        String selection, String[] selectionArgs) {
        final String column = "_data";
        final String[] projection = {column};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection,
                selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                final int columnIndex = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(columnIndex);
            }
        }
        return null;
    }

    /**
     * 读取图片，内存不足时降低采样率，防止oom
     */
    public Bitmap getImage(String url) {
        Bitmap bitmap = null;
        try {
            // decodeFile returns null instead of throwing for a file it cannot decode; that case
            // is logged and the null is returned.
            bitmap = BitmapFactory.decodeFile(url);
            if (bitmap == null) {
                Log.e(TAG, "bitmap转换失败");
            }
        } catch (OutOfMemoryError e) {
            // Retrying with sample size 4 decodes a 4000 by 3000 picture as 1000 by 750, one
            // sixteenth of the pixels.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;// 宽高缩小为四分之一
            bitmap = BitmapFactory.decodeFile(url, options);
            if (bitmap == null) {
                Log.e(TAG, "bitmap转换失败");
            }
        }


        return bitmap;
    }

    /**
     * Writes the bitmap as big3.jpg in the app's external pictures directory at JPEG quality 100,
     * replacing any earlier file, and the gallery path from API 29 then loads that fixed name. An
     * IOException is printed, and the earlier file may remain.
     */
    public void saveBitmapFile(Bitmap bitmap) {
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),"/big3.jpg");// 将要保存图片的路径
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Lets the user fill in and place an order for one service, chosen by the "code" extra of the
 * launching intent; that code decides which form rows show, which fields are checked on submit and
 * which keys go to the server. initData shapes the form and asks the presenter for the service
 * content. getXqnrByCode then fills the option grids, stores unit figures or shows a fixed price,
 * and may ask for a server estimate, which getYgjgByCode writes into tv_yugu_money; the steppers
 * in onClick and, for area or count codes, the text watcher also refresh the estimate. A photo
 * from the gallery or camera goes through onActivityResult, which compresses a preview with Luban
 * and at the same time requests an upload token; the oss callback uploads the picture with Qiniu
 * and records the storage key that photo orders require. Submitting greys the button until
 * submitOrder reports a failure or onError runs, and a successful order opens PayOrderActivity
 * with the new order id.
 */
package com.ixroto.jiazhengclient.activity;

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
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.os.EnvironmentCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.adapter.FuwuyuanCategoryAdapter;
import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.bean.FuwuyuanBean;
import com.ixroto.jiazhengclient.bean.PriceBean;
import com.ixroto.jiazhengclient.bean.SubmitOrderBean;
import com.ixroto.jiazhengclient.bean.valueBean;
import com.ixroto.jiazhengclient.contract.FuwuyuanContract;
import com.ixroto.jiazhengclient.present.FuwuyuanPresenter;
import com.ixroto.jiazhengclient.utils.FileUtils;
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
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Serves both as the MVP view handed to FuwuyuanPresenter and as the click listener for its own
 * buttons. Nearly every branch keys off strcode, and the same groups of codes are repeated in
 * initData, the text watcher, onClick, getXqnrByCode and submitOrder. Adding or moving a code
 * therefore means editing each of those lists, so that layout, validation, request keys and
 * payment type stay in step for that code.
 */
public class FuwuyuanActivity extends BaseActivity<FuwuyuanContract.View, FuwuyuanPresenter> implements FuwuyuanContract.View,View.OnClickListener {
    private ImageView back_image,iv_people_jian,iv_people_jia,iv_service_during_jian,iv_service_during_jia,iv_add_photo,iv_upload_picture;
    private TextView title_name,tv_receive_name,tv_receive_phone,tv_receive_address,tv_people_num,tv_service_during,label_xieyi,
            tv_yugu_money,label_mianji,label_mianji_danwei,tv_submit_order,label_photo,label_jixing,tv_yugu_times;
    /**
     * Original background of the submit button, read in initView before any submit can grey it, so
     * that restoreSubmit can return the button to its first look after a failed order or an error
     * callback.
     */
    private Drawable submitBackground;
    private RelativeLayout rl_sex,rl_age,rl_height,rl_weight,rl_congye,rl_zhaopin_people,rl_service_during,rl_yugu_times,rl_jixing,rl_mianji;
    private View line;
    /**
     * Start-time text, public so code outside this class can write it. Every submit path splits it
     * on "~" and parses the part before it with the pattern yyyy年MM月dd日 HH:mm, so whatever fills
     * it has to keep that shape, or the order stops at the ParseException catch without being
     * sent.
     */
    public TextView tv_time;
    private RelativeLayout rl_service_address,rl_service_time,rl_guzhang;
    private RecyclerView rv_age,rv_height,rv_weight,rv_congye,rv_jixing;
    private EditText et_mianji_name;
    private CheckBox cb_xieyi;
    /**
     * Scratch values for the two steppers. Each tap re-reads them from tv_people_num and
     * tv_service_during, so the displayed text is the real state and these fields only hold the
     * value between reading and writing it back.
     */
    private int num1=0,num2=0;
    /**
     * strAgeKey, strHeightkey, strWeightkey, strCongyekey and strJixingkey hold the value of the
     * last item tapped in the matching grid and stay null until a tap. address_id comes back from
     * the address picker. strid, strname, strcode and dbth are copied from intent extras in
     * initData and stay null when the matching extra fails the StringUtil.isNotEmpty check.
     */
    private String strAgeKey,strHeightkey,strWeightkey,strCongyekey,address_id,strname,dbth,strcode,strJixingkey,strid;
    public valueBean mvalueBean;
    /**
     * Price text taken from the "jg" intent extra; initData shows it as the estimate for code
     * 99999, the one code for which no content request is made, and submit then sends that shown
     * text back as jg.
     */
    private String jg;
    /**
     * True on API 29 and above; it selects the MediaStore-based photo paths in openCamera and
     * onActivityResult instead of plain file paths, which those versions no longer hand out for
     * shared images.
     */
    private boolean isAndroidQ = Build.VERSION.SDK_INT >= 29;
    private RadioGroup rg_sex;
    /**
     * Holds the sex choice as "1", "2" or "3", written from the checked radio button just before
     * the worker-order checks and then sent as the "xb" value; if no button is checked it keeps
     * whatever text it already had.
     */
    private TextView radioButton_text;
    //申请相册的requestcode
    private static final int REQUESTCODE_PICK_zheng = 98;
    private static final int REQUEST_IMAGE_CAPTURE = 1;
    private static final String TAG = "FuwuyuanActivity";
    /**
     * Window decor view, used as the anchor when the photo popup is shown at the bottom of the
     * screen.
     */
    private View parentView;
    /**
     * Bottom popup with camera, gallery and cancel buttons; it is built once in initView and shown
     * again on each add-photo tap, so its listeners and content are reused across photos.
     */
    private PopupWindow pop = null;
    private LinearLayout ll_popup,ll_add_photo;
    /**
     * Absolute path of the camera output file on versions below API 29; the camera result decodes
     * this path when isAndroidQ is false.
     */
    private String mCameraImagePath;
    /**
     * URI handed to the camera as EXTRA_OUTPUT. The camera result copies it into fileUri, so the
     * upload in oss reads the same image the camera wrote.
     */
    private Uri mCameraUri;
    /**
     * Set to "zheng" by the add-photo tap. The camera and gallery buttons of the popup act only
     * when it equals that value, and it is null until the first tap, so the popup must be opened
     * through that tap.
     */
    private String imageType;
    /**
     * Points at whichever category adapter was built last. Each grid keeps its own adapter once
     * setAdapter has been called, so replacing this reference does not clear an earlier grid.
     */
    private FuwuyuanCategoryAdapter mFuwuyuanCategoryAdapter;
    /**
     * Unit price and area-per-time figures read from the service content for codes 01001 and
     * 01002. Both start at 0 and the text watcher skips the estimate while they are 0, so text
     * typed before the content arrives shows no estimate until the next change to the field.
     */
    private double perPrice=0,perTime=0;
    //七牛图片上传
    UploadManager uploadManager;
    /**
     * Storage key of the last uploaded image, set when the upload started in oss succeeds. The
     * photo-based orders send it as "wpzp". It is null while the current image has not finished
     * uploading.
     */
    String key;
    /**
     * Image chosen for upload. The gallery and camera results set it just before requesting a
     * token, and oss returns without uploading while it is null.
     */
    Uri fileUri;
    /**
     * Recomputes the estimate as the area or count field changes, branching on strcode. Codes
     * 01001 and 01002 compute locally from perPrice and perTime; codes 01012 and 06010 ask the
     * server instead. Empty or non-numeric text leaves the last estimate on screen.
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
            // strcode is filled from the intent in initData; with no code set the watcher does
            // nothing at all.
            if (StringUtil.isNotEmpty(strcode)){
                if (strcode.equals("01001")){
                    if(StringUtil.isNotEmpty(et_mianji_name.getText().toString())&&StringUtil.isNumber(et_mianji_name.getText().toString())&&perPrice>0){
                        // Local estimate is the entered area times the unit price; for example 25
                        // with perPrice 40.0 gives 1000.0, shown as "1000.0" because
                        // String.valueOf on a double keeps the decimal part.
                        double yugu_price=Double.parseDouble(et_mianji_name.getText().toString())*perPrice;
                        tv_yugu_money.setText(String.valueOf(yugu_price));
                    }
                }else if (strcode.equals("01002")){
                    // This code needs both figures from the content, so nothing is shown until
                    // perPrice and perTime are above 0.
                    if (StringUtil.isNotEmpty(et_mianji_name.getText().toString())&&StringUtil.isNumber(et_mianji_name.getText().toString())&&perPrice>0&&perTime>0){
                        double yugu_price=Double.parseDouble(et_mianji_name.getText().toString())*perPrice;
                        tv_yugu_money.setText(String.valueOf(yugu_price));
                        // Estimated time is the area divided by perTime, rounded up; for example
                        // 25 with perTime 10.0 gives 2.5, which becomes 3.
                        double yugu_times=Double.parseDouble(et_mianji_name.getText().toString())/perTime;
                        int yugu_times_int=new Double(Math.ceil(yugu_times)).intValue();
                        tv_yugu_times.setText(String.valueOf(yugu_times_int));
                    }
                }else if (strcode.equals("01012")||strcode.equals("06010")){
                    // Count codes have no local price; each qualifying change sends a request, and
                    // the reply is written by getYgjgByCode, so fast typing may send several
                    // requests in a row.
                    if (StringUtil.isNotEmpty(et_mianji_name.getText().toString())&&StringUtil.isNumber(et_mianji_name.getText().toString())){
                        double a1=Double.parseDouble(et_mianji_name.getText().toString());
                        // The count is rounded up before sending, so 2.3 goes out as "3"; the
                        // digits-only input type set in initData normally keeps the text whole
                        // already.
                        int yugu_times_int=new Double(Math.ceil(a1)).intValue();
                        HashMap<String,Object> map=new HashMap<>();
                        map.put("token",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                        map.put("code",strcode);
                        map.put("js",String.valueOf(yugu_times_int));
                        getBasePresenter().getYgjgByCode(FuwuyuanActivity.this,map);
                    }
                }
            }

        }
    };

    @Override
    protected FuwuyuanContract.View createView() {
        return this;
    }

    @Override
    protected FuwuyuanPresenter createPresenter() {
        return new FuwuyuanPresenter();
    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_fuwuyuan;
    }



    /**
     * Binds the views the other methods use and attaches click listeners, then builds the photo
     * popup. initData, the watcher and the presenter callbacks read these references, so they have
     * to be bound before any of those run.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        //设置透明状态栏
        StatusBarUtil.setTransparent(FuwuyuanActivity.this);
        //设置亮色的状态栏
        StatusBarUtil.setLightMode(FuwuyuanActivity.this);
        title_name=findViewById(R.id.title_name);
        back_image=findViewById(R.id.back_image);
        back_image.setOnClickListener(this);
        line=findViewById(R.id.line);
        line.setVisibility(View.VISIBLE);
        rl_service_address=findViewById(R.id.rl_service_address);
        rl_service_address.setOnClickListener(this);
        tv_receive_name=findViewById(R.id.tv_receive_name);
        tv_receive_phone=findViewById(R.id.tv_receive_phone);
        tv_receive_address=findViewById(R.id.tv_receive_address);
        rg_sex=findViewById(R.id.rg_sex);
        radioButton_text=findViewById(R.id.radioButton_text);
        rl_age=findViewById(R.id.rl_age);
        rv_age=findViewById(R.id.rv_age);
        rl_height=findViewById(R.id.rl_height);
        rv_height=findViewById(R.id.rv_height);
        rl_weight=findViewById(R.id.rl_weight);
        rv_weight=findViewById(R.id.rv_weight);
        rv_congye=findViewById(R.id.rv_congye);
        rv_jixing=findViewById(R.id.rv_jixing);
        label_xieyi=findViewById(R.id.label_xieyi);
        label_xieyi.setOnClickListener(this);
        iv_people_jian=findViewById(R.id.iv_people_jian);
        iv_people_jian.setOnClickListener(this);
        iv_people_jia=findViewById(R.id.iv_people_jia);
        iv_people_jia.setOnClickListener(this);
        tv_people_num=findViewById(R.id.tv_people_num);
        iv_service_during_jian=findViewById(R.id.iv_service_during_jian);
        iv_service_during_jian.setOnClickListener(this);
        iv_service_during_jia=findViewById(R.id.iv_service_during_jia);
        iv_service_during_jia.setOnClickListener(this);
        tv_service_during=findViewById(R.id.tv_service_during);
        // Age, height, weight and experience grids use three columns; the category grid below uses
        // two.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(mContext,3);
        rv_age.setLayoutManager(gridLayoutManager);
        GridLayoutManager gridLayoutManager2=new GridLayoutManager(mContext,3);
        rv_height.setLayoutManager(gridLayoutManager2);
        GridLayoutManager gridLayoutManager3=new GridLayoutManager(mContext,3);
        rv_weight.setLayoutManager(gridLayoutManager3);
        GridLayoutManager gridLayoutManager4=new GridLayoutManager(mContext,3);
        rv_congye.setLayoutManager(gridLayoutManager4);
        GridLayoutManager gridLayoutManager5=new GridLayoutManager(mContext,2);
        rv_jixing.setLayoutManager(gridLayoutManager5);
        rl_service_time=findViewById(R.id.rl_service_time);
        rl_service_time.setOnClickListener(this);
        tv_time=findViewById(R.id.tv_time);
        mvalueBean=new valueBean();
        tv_yugu_money=findViewById(R.id.tv_yugu_money);
        cb_xieyi=findViewById(R.id.cb_xieyi);
        // The agreement box starts checked, and every submit branch refuses to send while it is
        // unchecked.
        cb_xieyi.setChecked(true);
        rl_guzhang=findViewById(R.id.rl_guzhang);
        et_mianji_name=findViewById(R.id.et_mianji_name);
        // The watcher reads strcode at each change rather than when attached, so it follows
        // whatever code initData stores.
        et_mianji_name.addTextChangedListener(textWatcher);
        //获取上传图片
        iv_add_photo=findViewById(R.id.iv_add_photo);
        iv_add_photo.setOnClickListener(this);
        iv_upload_picture=findViewById(R.id.iv_upload_picture);
        rl_mianji=findViewById(R.id.rl_mianji);
        label_mianji=findViewById(R.id.label_mianji);
        label_mianji_danwei=findViewById(R.id.label_mianji_danwei);
        rl_sex=findViewById(R.id.rl_sex);
        rl_congye=findViewById(R.id.rl_congye);
        rl_zhaopin_people=findViewById(R.id.rl_zhaopin_people);
        rl_service_during=findViewById(R.id.rl_service_during);
        ll_add_photo=findViewById(R.id.ll_add_photo);
        label_photo=findViewById(R.id.label_photo);
        rl_yugu_times=findViewById(R.id.rl_yugu_times);
        tv_yugu_times=findViewById(R.id.tv_yugu_times);
        rl_jixing=findViewById(R.id.rl_jixing);
        label_jixing=findViewById(R.id.label_jixing);

        //提交订单
        tv_submit_order=findViewById(R.id.tv_submit_order);
        tv_submit_order.setOnClickListener(this);
        // Captured before the button can be greyed, so restoreSubmit has the original drawable to
        // put back.
        submitBackground = tv_submit_order.getBackground();
        //调用相机窗口
        parentView = getWindow().getDecorView();
        pop = new PopupWindow(FuwuyuanActivity.this);
        View view = getLayoutInflater().inflate(R.layout.item_photo_popupwindows, null);
        ll_popup =  view.findViewById(R.id.ll_popup);

        pop.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        pop.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // A background drawable together with focusable and outside-touchable lets a tap outside
        // the popup, or the back key, close it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);

        // The root of the popup layout also dismisses it, so tapping its empty area behaves like
        // cancel.
        RelativeLayout parent =  view.findViewById(R.id.parent);
        Button bt1 =  view.findViewById(R.id.item_popupwindows_camera);
        Button bt2 =  view.findViewById(R.id.item_popupwindows_Photo);
        Button bt3 =  view.findViewById(R.id.item_popupwindows_cancel);
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Camera choice calls openCamera, then closes the popup whether or not the camera
                // actually started.
                if (imageType.equals("zheng")){
                    openCamera();
                }
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imageType.equals("zheng")){
                    // Gallery choice uses ACTION_GET_CONTENT for any image type; the answer
                    // arrives in onActivityResult under REQUESTCODE_PICK_zheng.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(intent, REQUESTCODE_PICK_zheng);
                }
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
    }

    /**
     * Copies launch extras into fields, shapes the form for the service code and requests the
     * service content. Each extra is copied only when it passes StringUtil.isNotEmpty, so an
     * absent extra leaves its field null and later checks on strid or dbth block the order.
     */
    @Override
    public void initData() {
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("id"))){
            strid=getIntent().getStringExtra("id");
        }
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("name"))){
            strname=getIntent().getStringExtra("name");
        }
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("code"))){
            strcode=getIntent().getStringExtra("code");
        }
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("dbth"))){
            dbth=getIntent().getStringExtra("dbth");
        }
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("jg"))){
            jg=getIntent().getStringExtra("jg");
        }
        if (StringUtil.isNotEmpty(strname)){
            title_name.setText(strname);
        }
        // Each branch shows or hides rows for one group of codes. Rows a branch does not touch
        // keep their state from the layout, so codes matched by no branch, such as 03001 and
        // 03005, keep the layout as inflated with every worker row visible.
        if (StringUtil.isNotEmpty(strcode)){
            // Worker codes without body details: age, height and weight rows are hidden while sex,
            // experience, people count and duration remain.
            if (strcode.equals("03002")||strcode.equals("03003")||strcode.equals("03004")||strcode.equals("03006")||
                    strcode.equals("03007")||strcode.equals("03008")||strcode.equals("03009")||strcode.equals("03010")){
                rl_age.setVisibility(View.GONE);
                rl_height.setVisibility(View.GONE);
                rl_weight.setVisibility(View.GONE);
            } else if(strcode.equals("01001")){
                rl_mianji.setVisibility(View.VISIBLE);
                ll_add_photo.setVisibility(View.VISIBLE);
                rl_age.setVisibility(View.GONE);
                rl_sex.setVisibility(View.GONE);
                rl_height.setVisibility(View.GONE);
                rl_weight.setVisibility(View.GONE);
                rl_congye.setVisibility(View.GONE);
                rl_zhaopin_people.setVisibility(View.GONE);
                rl_service_during.setVisibility(View.GONE);
            }else if(strcode.equals("01012")||strcode.equals("06010")){
                rl_mianji.setVisibility(View.VISIBLE);
                // Count-priced codes reuse the area row as a count field with its own label, unit
                // and hint, and digits-only input.
                label_mianji.setText("计件数量");
                label_mianji_danwei.setText("件");
                et_mianji_name.setHint("请输入计件数量");
                et_mianji_name.setInputType(InputType.TYPE_CLASS_NUMBER);
                ll_add_photo.setVisibility(View.GONE);
                rl_age.setVisibility(View.GONE);
                rl_sex.setVisibility(View.GONE);
                rl_height.setVisibility(View.GONE);
                rl_weight.setVisibility(View.GONE);
                rl_congye.setVisibility(View.GONE);
                rl_zhaopin_people.setVisibility(View.GONE);
                rl_service_during.setVisibility(View.GONE);
            }else if(strcode.equals("01002")){
                // Area code with an estimated time: like 01001 plus the time row that the watcher
                // fills from perTime.
                rl_mianji.setVisibility(View.VISIBLE);
                ll_add_photo.setVisibility(View.VISIBLE);
                rl_yugu_times.setVisibility(View.VISIBLE);
                rl_age.setVisibility(View.GONE);
                rl_sex.setVisibility(View.GONE);
                rl_height.setVisibility(View.GONE);
                rl_weight.setVisibility(View.GONE);
                rl_congye.setVisibility(View.GONE);
                rl_zhaopin_people.setVisibility(View.GONE);
                rl_service_during.setVisibility(View.GONE);
            }else if(strcode.equals("01003")||strcode.equals("01010")||strcode.equals("01011")||strcode.equals("06003")){
                // Category codes: the category grid and photo row show; tapping a category
                // supplies strJixingkey and may set the price.
                rl_mianji.setVisibility(View.GONE);
                rl_jixing.setVisibility(View.VISIBLE);
                ll_add_photo.setVisibility(View.VISIBLE);
                rl_yugu_times.setVisibility(View.GONE);
                rl_age.setVisibility(View.GONE);
                rl_sex.setVisibility(View.GONE);
                rl_height.setVisibility(View.GONE);
                rl_weight.setVisibility(View.GONE);
                rl_congye.setVisibility(View.GONE);
                rl_zhaopin_people.setVisibility(View.GONE);
                rl_service_during.setVisibility(View.GONE);
            }else if (strcode.equals("02001")){
                // Duration-only code: the duration stepper is the one extra row, and its estimate
                // is requested without a people count.
                rl_mianji.setVisibility(View.GONE);
                rl_jixing.setVisibility(View.GONE);
                ll_add_photo.setVisibility(View.GONE);
                rl_yugu_times.setVisibility(View.GONE);
                rl_age.setVisibility(View.GONE);
                rl_sex.setVisibility(View.GONE);
                rl_height.setVisibility(View.GONE);
                rl_weight.setVisibility(View.GONE);
                rl_congye.setVisibility(View.GONE);
                rl_zhaopin_people.setVisibility(View.GONE);
                rl_service_during.setVisibility(View.VISIBLE);
            }else if (strcode.equals("02002")||strcode.equals("06004")||strcode.equals("06005")||strcode.equals("08002")||strcode.equals("09003")){
                // Fixed-price codes: every optional row is hidden and getXqnrByCode writes the
                // price straight from the content.
                rl_mianji.setVisibility(View.GONE);
                rl_jixing.setVisibility(View.GONE);
                ll_add_photo.setVisibility(View.GONE);
                rl_yugu_times.setVisibility(View.GONE);
                rl_age.setVisibility(View.GONE);
                rl_sex.setVisibility(View.GONE);
                rl_height.setVisibility(View.GONE);
                rl_weight.setVisibility(View.GONE);
                rl_congye.setVisibility(View.GONE);
                rl_zhaopin_people.setVisibility(View.GONE);
                rl_service_during.setVisibility(View.GONE);
            }else if(strcode.equals("06001")){
                // Like the category codes with photo, but the category row and photo label get
                // their own text.
                rl_mianji.setVisibility(View.GONE);
                rl_jixing.setVisibility(View.VISIBLE);
                label_jixing.setText("服务类别");
                ll_add_photo.setVisibility(View.VISIBLE);
                label_photo.setText("管道照片");
                rl_yugu_times.setVisibility(View.GONE);
                rl_age.setVisibility(View.GONE);
                rl_sex.setVisibility(View.GONE);
                rl_height.setVisibility(View.GONE);
                rl_weight.setVisibility(View.GONE);
                rl_congye.setVisibility(View.GONE);
                rl_zhaopin_people.setVisibility(View.GONE);
                rl_service_during.setVisibility(View.GONE);
            }else if(strcode.equals("06002")){
                // Same labels as 06001 but the photo row stays hidden, and the submit branch for
                // this code does not ask for a photo.
                rl_mianji.setVisibility(View.GONE);
                rl_jixing.setVisibility(View.VISIBLE);
                label_jixing.setText("服务类别");
                ll_add_photo.setVisibility(View.GONE);
                label_photo.setText("管道照片");
                rl_yugu_times.setVisibility(View.GONE);
                rl_age.setVisibility(View.GONE);
                rl_sex.setVisibility(View.GONE);
                rl_height.setVisibility(View.GONE);
                rl_weight.setVisibility(View.GONE);
                rl_congye.setVisibility(View.GONE);
                rl_zhaopin_people.setVisibility(View.GONE);
                rl_service_during.setVisibility(View.GONE);
            }else if(strcode.equals("08001")||strcode.equals("08003")||strcode.equals("04002")){
                // Package codes: the category grid is relabelled and no photo row shows.
                rl_mianji.setVisibility(View.GONE);
                rl_jixing.setVisibility(View.VISIBLE);
                label_jixing.setText("服务套餐");
                ll_add_photo.setVisibility(View.GONE);
                rl_yugu_times.setVisibility(View.GONE);
                rl_age.setVisibility(View.GONE);
                rl_sex.setVisibility(View.GONE);
                rl_height.setVisibility(View.GONE);
                rl_weight.setVisibility(View.GONE);
                rl_congye.setVisibility(View.GONE);
                rl_zhaopin_people.setVisibility(View.GONE);
                rl_service_during.setVisibility(View.GONE);
            }else if(strcode.equals("06006")||strcode.equals("06007")||strcode.equals("06008")){
                // Category codes without photo; the category grid keeps the same label as 06001.
                rl_mianji.setVisibility(View.GONE);
                rl_jixing.setVisibility(View.VISIBLE);
                label_jixing.setText("服务类别");
                ll_add_photo.setVisibility(View.GONE);
                rl_yugu_times.setVisibility(View.GONE);
                rl_age.setVisibility(View.GONE);
                rl_sex.setVisibility(View.GONE);
                rl_height.setVisibility(View.GONE);
                rl_weight.setVisibility(View.GONE);
                rl_congye.setVisibility(View.GONE);
                rl_zhaopin_people.setVisibility(View.GONE);
                rl_service_during.setVisibility(View.GONE);
            }else if(strcode.equals("01006")||strcode.equals("01007")||strcode.equals("01008")||strcode.equals("01009")){
                // Hourly worker codes: people count and duration remain, while sex, experience and
                // the body-detail rows are hidden.
                rl_sex.setVisibility(View.GONE);
                rl_congye.setVisibility(View.GONE);
                rl_age.setVisibility(View.GONE);
                rl_height.setVisibility(View.GONE);
                rl_weight.setVisibility(View.GONE);
            }else if (strcode.equals("99999")){
                // Code with a price fixed by the launcher: no optional row shows and the jg extra
                // becomes the estimate, since this code gets no content request below.
                rl_mianji.setVisibility(View.GONE);
                rl_jixing.setVisibility(View.GONE);
                ll_add_photo.setVisibility(View.GONE);
                rl_yugu_times.setVisibility(View.GONE);
                rl_age.setVisibility(View.GONE);
                rl_sex.setVisibility(View.GONE);
                rl_height.setVisibility(View.GONE);
                rl_weight.setVisibility(View.GONE);
                rl_congye.setVisibility(View.GONE);
                rl_zhaopin_people.setVisibility(View.GONE);
                rl_service_during.setVisibility(View.GONE);
                if (StringUtil.isNotEmpty(jg)){
                    tv_yugu_money.setText(jg);
                }
            }else if (strcode.equals("04001")){
                // Category code with photo, matching the 01003 group except for the relabelled
                // category row.
                rl_mianji.setVisibility(View.GONE);
                rl_jixing.setVisibility(View.VISIBLE);
                label_jixing.setText("服务类别");
                ll_add_photo.setVisibility(View.VISIBLE);
                rl_yugu_times.setVisibility(View.GONE);
                rl_age.setVisibility(View.GONE);
                rl_sex.setVisibility(View.GONE);
                rl_height.setVisibility(View.GONE);
                rl_weight.setVisibility(View.GONE);
                rl_congye.setVisibility(View.GONE);
                rl_zhaopin_people.setVisibility(View.GONE);
                rl_service_during.setVisibility(View.GONE);
            }
        }
        // Content is requested for every code except the two count codes and 99999, whose prices
        // come from the watcher and the jg extra instead; the stored city id goes along as sjqx.
        if (StringUtil.isNotEmpty(strcode)&&!strcode.equals("01012")&&!strcode.equals("06010")&&!strcode.equals("99999")){
            //请求服务内容
            HashMap<String,Object> map=new HashMap<>();
            map.put("token",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
            map.put("code",strcode);
            map.put("sjqx",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
            getBasePresenter().getXqnrByCode(this,map);
        }
    }

    /**
     * On click.
     *
     * @param v the v
     */
    @Override
    public void onClick(View v) {
        // Dispatches by view id. The steppers re-request the estimate after each change, the
        // pickers start other screens, and the submit branch runs the checks that strcode needs,
        // in order, stopping at the first failure.
        if (v.getId()==R.id.back_image){
            finish();
        } else if(v.getId()==R.id.iv_add_photo){
            // Marks the popup as acting for this photo row before showing it with its slide-in
            // animation.
            imageType="zheng";
            ll_popup.startAnimation(AnimationUtils.loadAnimation(this,R.anim.translate_dialog_in));
            pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        }else if(v.getId()==R.id.label_xieyi){
            Intent intent=new Intent();
            intent.putExtra("title","服务协议");
            intent.putExtra("type","server_xieyi");
            intent.setClass(this,XieyiActivity.class);
            startActivity(intent);
        }else if(v.getId()==R.id.iv_people_jian){
            // Reads the shown count and lowers it, but not below 1; a count of 1 stays 1 and is
            // written back unchanged.
            num1=Integer.parseInt(tv_people_num.getText().toString());
            if (num1>1){
                num1=num1-1;
            }
            tv_people_num.setText(String.valueOf(num1));
            // An estimate is requested only when the count is positive and the duration lies
            // between 3 and 8 inclusive; the reply is handled in getYgjgByCode.
            if (Integer.parseInt(tv_people_num.getText().toString())>0&&Integer.parseInt(tv_service_during.getText().toString())>2&&
                    Integer.parseInt(tv_service_during.getText().toString())<9){
                HashMap<String,Object> map=new HashMap<>();
                map.put("token",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                map.put("code",strcode);
                map.put("zprs",tv_people_num.getText().toString());
                map.put("fwsc",tv_service_during.getText().toString());
                getBasePresenter().getYgjgByCode(this,map);
            }
        }else if(v.getId()==R.id.iv_people_jia){
            num1=Integer.parseInt(tv_people_num.getText().toString());
            // The people count has no upper limit.
            num1=num1+1;
            tv_people_num.setText(String.valueOf(num1));
            if (Integer.parseInt(tv_people_num.getText().toString())>0&&Integer.parseInt(tv_service_during.getText().toString())>2&&
                    Integer.parseInt(tv_service_during.getText().toString())<9){
                HashMap<String,Object> map=new HashMap<>();
                map.put("token",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                map.put("code",strcode);
                map.put("zprs",tv_people_num.getText().toString());
                map.put("fwsc",tv_service_during.getText().toString());
                getBasePresenter().getYgjgByCode(FuwuyuanActivity.this,map);
            }
        }else if(v.getId()==R.id.iv_service_during_jian){
            // Lowers the shown duration with a floor of 3; 5 becomes 4 and 3 stays 3.
            num2=Integer.parseInt(tv_service_during.getText().toString());
            //服务时长最少为3小时
            if (num2>3){
                num2=num2-1;
            }
            tv_service_during.setText(String.valueOf(num2));
            // Code 02001 prices by duration alone, so its request omits zprs; other codes send
            // both the count and the duration.
            if (strcode.equals("02001")){
                if (Integer.parseInt(tv_service_during.getText().toString())>2&&
                        Integer.parseInt(tv_service_during.getText().toString())<9){
                    HashMap<String,Object> map=new HashMap<>();
                    map.put("token",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                    map.put("code",strcode);
                    map.put("fwsc",tv_service_during.getText().toString());
                    getBasePresenter().getYgjgByCode(FuwuyuanActivity.this,map);
                }
            }else {
                if (Integer.parseInt(tv_people_num.getText().toString())>0&&Integer.parseInt(tv_service_during.getText().toString())>2&&
                        Integer.parseInt(tv_service_during.getText().toString())<9){
                    HashMap<String,Object> map=new HashMap<>();
                    map.put("token",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                    map.put("code",strcode);
                    map.put("zprs",tv_people_num.getText().toString());
                    map.put("fwsc",tv_service_during.getText().toString());
                    getBasePresenter().getYgjgByCode(FuwuyuanActivity.this,map);
                }
            }
        }else if(v.getId()==R.id.iv_service_during_jia){
            num2=Integer.parseInt(tv_service_during.getText().toString());
            // Raises the duration up to a cap of 8; 7 becomes 8 and 8 stays 8.
            if (num2<8){
                num2=num2+1;
            }
            tv_service_during.setText(String.valueOf(num2));
            if (strcode.equals("02001")){
                if (Integer.parseInt(tv_service_during.getText().toString())>2&&
                        Integer.parseInt(tv_service_during.getText().toString())<9){
                    HashMap<String,Object> map=new HashMap<>();
                    map.put("token",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                    map.put("code",strcode);
                    map.put("fwsc",tv_service_during.getText().toString());
                    getBasePresenter().getYgjgByCode(FuwuyuanActivity.this,map);
                }
            }else {
                if (Integer.parseInt(tv_people_num.getText().toString())>0&&Integer.parseInt(tv_service_during.getText().toString())>2&&
                        Integer.parseInt(tv_service_during.getText().toString())<9){
                    HashMap<String,Object> map=new HashMap<>();
                    map.put("token",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                    map.put("code",strcode);
                    map.put("zprs",tv_people_num.getText().toString());
                    map.put("fwsc",tv_service_during.getText().toString());
                    getBasePresenter().getYgjgByCode(FuwuyuanActivity.this,map);
                }
            }
        }else if(v.getId()==R.id.rl_service_address){
            // Opens the address list in picking mode; onActivityResult accepts its answer only
            // under request code 100 with result code 200.
            Intent intent=new Intent();
            intent.putExtra("type","fuwuyuan");
            intent.setClass(this,MyAddressActivity.class);
            startActivityForResult(intent,100);
        }else if(v.getId()==R.id.rl_service_time){
            //显示dialog
            FragmentManager fm=getSupportFragmentManager();
            // The dialog is handed this activity; submit later reads the chosen start time from
            // tv_time.
            SelectTimeDialog dialog=new SelectTimeDialog(FuwuyuanActivity.this);
            dialog.showDialog(fm, FuwuyuanActivity.this);
        }else if(v.getId()==R.id.tv_submit_order){
            // Full worker form: age, height and weight picks are required on top of sex,
            // experience, people count and duration.
            if (strcode.equals("03001")||strcode.equals("03005")){
                //根据组件中的id找到RadioGroup
                RadioGroup radioGroup = rg_sex;
                //获得radioGroup里面的radioButton的个数
                int count = radioGroup.getChildCount();
                // Finds the first checked radio button and maps its label to "1", "2" or "3", then
                // stops looking.
                for(int i = 0; i < count; i++){
                    RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
                    //如果当前的RadioButton被选中了
                    if(radioButton.isChecked()){
                        if (radioButton.getText().equals("男")){
                            radioButton_text.setText("1");
                        }else if (radioButton.getText().equals("女")){
                            radioButton_text.setText("2");
                        }else if (radioButton.getText().equals("不限")){
                            radioButton_text.setText("3");
                        }
                        break;
                    }
                }
                // The checks run in order and only the first failure shows a toast, so the branch
                // order decides which message the user sees first.
                if (StringUtil.isEmpty(tv_receive_address.getText().toString())){
                    Toast.makeText(FuwuyuanActivity.this,"请填写服务地址",Toast.LENGTH_SHORT).show();
                }else if(StringUtil.isEmpty(address_id)){
                    Toast.makeText(FuwuyuanActivity.this,"请填写服务地址",Toast.LENGTH_SHORT).show();
                }else if (StringUtil.isEmpty(tv_receive_name.getText().toString())){
                    Toast.makeText(FuwuyuanActivity.this,"请填写收货人姓名",Toast.LENGTH_SHORT).show();
                }else if (StringUtil.isEmpty(tv_receive_phone.getText().toString())){
                    Toast.makeText(FuwuyuanActivity.this,"请填写收货人电话",Toast.LENGTH_SHORT).show();
                }else if (StringUtil.isEmpty(strAgeKey)){
                    Toast.makeText(FuwuyuanActivity.this,"请选择年龄",Toast.LENGTH_SHORT).show();
                }else if (StringUtil.isEmpty(radioButton_text.getText().toString())){
                    Toast.makeText(FuwuyuanActivity.this,"请选择性别",Toast.LENGTH_SHORT).show();
                }else if (StringUtil.isEmpty(strHeightkey)){
                    Toast.makeText(FuwuyuanActivity.this,"请选择身高",Toast.LENGTH_SHORT).show();
                }else if (StringUtil.isEmpty(strWeightkey)){
                    Toast.makeText(FuwuyuanActivity.this,"请选择体重",Toast.LENGTH_SHORT).show();
                }else if (StringUtil.isEmpty(strCongyekey)){
                    Toast.makeText(FuwuyuanActivity.this,"请选择从业经验",Toast.LENGTH_SHORT).show();
                }else if (StringUtil.isEmpty(tv_people_num.getText().toString())){
                    Toast.makeText(FuwuyuanActivity.this,"请选择招聘人数",Toast.LENGTH_SHORT).show();
                }else if(StringUtil.isNotEmpty(tv_people_num.getText().toString())&&Integer.parseInt(tv_people_num.getText().toString())<=0){
                    Toast.makeText(FuwuyuanActivity.this,"请选择招聘人数",Toast.LENGTH_SHORT).show();
                }else if (StringUtil.isEmpty(tv_service_during.getText().toString())){
                    Toast.makeText(FuwuyuanActivity.this,"请选择服务时长",Toast.LENGTH_SHORT).show();
                }else if(StringUtil.isNotEmpty(tv_service_during.getText().toString())&&Integer.parseInt(tv_service_during.getText().toString())<=2&&
                        Integer.parseInt(tv_service_during.getText().toString())>=9){
                    Toast.makeText(FuwuyuanActivity.this,"服务时长应在3~8小时",Toast.LENGTH_SHORT).show();
                }else if (StringUtil.isEmpty(tv_time.getText().toString())){
                    Toast.makeText(FuwuyuanActivity.this,"请选择开始时间",Toast.LENGTH_SHORT).show();
                }else if (StringUtil.isEmpty(tv_yugu_money.getText().toString())){
                    Toast.makeText(FuwuyuanActivity.this,"预估价格不能为0",Toast.LENGTH_SHORT).show();
                }else if (!cb_xieyi.isChecked()){
                    Toast.makeText(FuwuyuanActivity.this,"请勾选已阅读并同意服务协议",Toast.LENGTH_SHORT).show();
                }else if (Double.parseDouble(tv_yugu_money.getText().toString())<=0){
                    Toast.makeText(FuwuyuanActivity.this,"预估价格不能为0",Toast.LENGTH_SHORT).show();
                }else {
                    //yyyy年MM月dd日 HH:mm
                    String strtime=tv_time.getText().toString();
                    // Only the start before "~" is used; without a "~" the whole text is taken.
                    // ":00" is appended so it matches the seconds in the pattern, and a start
                    // ending in "09:30" goes out as yyyy-MM-dd 09:30:00.
                    String[] datetimes=strtime.split("~");
                    try {
                        String str=datetimes[0]+":00";
                        // Both formats use the default locale; the Chinese pattern must match the
                        // tv_time text literally, character for character, for parse to succeed.
                        DateFormat format1 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                        DateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String strtimes = format2.format(format1.parse(str));
                        // The order goes out only with a stored token, user id and city id plus
                        // the strid and dbth extras; if any is empty the tap does nothing, shows
                        // no toast and the button stays enabled.
                        if (StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"))
                                &&StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"))
                                &&StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"))
                                &&StringUtil.isNotEmpty(strid)&&StringUtil.isNotEmpty(dbth)){
                            // The button is greyed and its listener removed before sending, so one
                            // tap makes one order. A failed submit puts the listener back.
                            tv_submit_order.setBackground(getResources().getDrawable(R.drawable.tv_fabu_xuqiu_hui));
                            tv_submit_order.setOnClickListener(null);
                            // xb carries the radio code, nl, sg, tz and cyjy the tapped grid
                            // values, and zprs and fwsc the stepper text.
                            HashMap<String,Object> map=new HashMap<>();
                            map.put("token",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                            map.put("userId",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                            map.put("serverId",strid);
                            map.put("serverTime",strtimes);
                            map.put("serverAddress",address_id);
                            map.put("nl",strAgeKey);
                            map.put("xb",radioButton_text.getText().toString());
                            map.put("sg",strHeightkey);
                            map.put("tz",strWeightkey);
                            map.put("cyjy",strCongyekey);
                            map.put("zprs",tv_people_num.getText().toString());
                            map.put("fwsc",tv_service_during.getText().toString());
                            map.put("dbth",dbth);
                            map.put("sjqx",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
                            getBasePresenter().submitOrder(FuwuyuanActivity.this,map);
                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }else if(strcode.equals("03002")||strcode.equals("03003")||strcode.equals("03004")||strcode.equals("03006")||
                    strcode.equals("03007")||strcode.equals("03008")||strcode.equals("03009")||strcode.equals("03010")){
                //根据组件中的id找到RadioGroup
                RadioGroup radioGroup = rg_sex;
                //获得radioGroup里面的radioButton的个数
                int count = radioGroup.getChildCount();
                for(int i = 0; i < count; i++){
                    RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
                    //如果当前的RadioButton被选中了
                    if(radioButton.isChecked()){
                        if (radioButton.getText().equals("男")){
                            radioButton_text.setText("1");
                        }else if (radioButton.getText().equals("女")){
                            radioButton_text.setText("2");
                        }else if (radioButton.getText().equals("不限")){
                            radioButton_text.setText("3");
                        }
                        break;
                    }
                }
                if (StringUtil.isEmpty(tv_receive_address.getText().toString())){
                    Toast.makeText(FuwuyuanActivity.this,"请填写服务地址",Toast.LENGTH_SHORT).show();
                }else if(StringUtil.isEmpty(address_id)){
                    Toast.makeText(FuwuyuanActivity.this,"请填写服务地址",Toast.LENGTH_SHORT).show();
                }else if (StringUtil.isEmpty(tv_receive_name.getText().toString())){
                    Toast.makeText(FuwuyuanActivity.this,"请填写收货人姓名",Toast.LENGTH_SHORT).show();
                }else if (StringUtil.isEmpty(tv_receive_phone.getText().toString())){
                    Toast.makeText(FuwuyuanActivity.this,"请填写收货人电话",Toast.LENGTH_SHORT).show();
                }else if (StringUtil.isEmpty(radioButton_text.getText().toString())){
                    Toast.makeText(FuwuyuanActivity.this,"请选择性别",Toast.LENGTH_SHORT).show();
                }else if (StringUtil.isEmpty(strCongyekey)){
                    Toast.makeText(FuwuyuanActivity.this,"请选择从业经验",Toast.LENGTH_SHORT).show();
                }else if (StringUtil.isEmpty(tv_people_num.getText().toString())){
                    Toast.makeText(FuwuyuanActivity.this,"请选择招聘人数",Toast.LENGTH_SHORT).show();
                }else if(StringUtil.isNotEmpty(tv_people_num.getText().toString())&&Integer.parseInt(tv_people_num.getText().toString())<=0){
                    Toast.makeText(FuwuyuanActivity.this,"请选择招聘人数",Toast.LENGTH_SHORT).show();
                }else if (StringUtil.isEmpty(tv_service_during.getText().toString())){
                    Toast.makeText(FuwuyuanActivity.this,"请选择服务时长",Toast.LENGTH_SHORT).show();
                }else if(StringUtil.isNotEmpty(tv_service_during.getText().toString())&&Integer.parseInt(tv_service_during.getText().toString())<=2&&
                        Integer.parseInt(tv_service_during.getText().toString())>=9){
                    Toast.makeText(FuwuyuanActivity.this,"服务时长应在3~8小时",Toast.LENGTH_SHORT).show();
                }else if (StringUtil.isEmpty(tv_time.getText().toString())){
                    Toast.makeText(FuwuyuanActivity.this,"请选择开始时间",Toast.LENGTH_SHORT).show();
                }else if (StringUtil.isEmpty(tv_yugu_money.getText().toString())){
                    Toast.makeText(FuwuyuanActivity.this,"预估价格不能为0",Toast.LENGTH_SHORT).show();
                }else if (!cb_xieyi.isChecked()){
                    Toast.makeText(FuwuyuanActivity.this,"请勾选已阅读并同意服务协议",Toast.LENGTH_SHORT).show();
                }else if (Double.parseDouble(tv_yugu_money.getText().toString())<=0){
                    Toast.makeText(FuwuyuanActivity.this,"预估价格不能为0",Toast.LENGTH_SHORT).show();
                }else {
                    //yyyy年MM月dd日 HH:mm
                    String strtime=tv_time.getText().toString();
                    String[] datetimes=strtime.split("~");
                    try {
                        String str=datetimes[0]+":00";
                        DateFormat format1 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                        DateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String strtimes = format2.format(format1.parse(str));
                        if (StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"))
                                &&StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"))
                                &&StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"))
                                &&StringUtil.isNotEmpty(strid)&&StringUtil.isNotEmpty(dbth)){
                            tv_submit_order.setBackground(getResources().getDrawable(R.drawable.tv_fabu_xuqiu_hui));
                            tv_submit_order.setOnClickListener(null);
                            HashMap<String,Object> map=new HashMap<>();
                            map.put("token",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                            map.put("userId",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                            map.put("serverId",strid);
                            map.put("serverTime",strtimes);
                            map.put("serverAddress",address_id);
                            map.put("xb",radioButton_text.getText().toString());
                            map.put("cyjy",strCongyekey);
                            map.put("zprs",tv_people_num.getText().toString());
                            map.put("fwsc",tv_service_during.getText().toString());
                            map.put("dbth",dbth);
                            map.put("sjqx",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
                            getBasePresenter().submitOrder(FuwuyuanActivity.this,map);
                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }else {
                // The remaining codes each have their own checks and request keys; a code matched
                // by none of these branches makes the submit tap do nothing.
                if (strcode.equals("01001")){
                    if (StringUtil.isEmpty(tv_receive_address.getText().toString())){
                        Toast.makeText(FuwuyuanActivity.this,"请填写服务地址",Toast.LENGTH_SHORT).show();
                    }else if(StringUtil.isEmpty(address_id)){
                        Toast.makeText(FuwuyuanActivity.this,"请填写服务地址",Toast.LENGTH_SHORT).show();
                    }else if (StringUtil.isEmpty(tv_receive_name.getText().toString())){
                        Toast.makeText(FuwuyuanActivity.this,"请填写收货人姓名",Toast.LENGTH_SHORT).show();
                    }else if (StringUtil.isEmpty(tv_receive_phone.getText().toString())){
                        Toast.makeText(FuwuyuanActivity.this,"请填写收货人电话",Toast.LENGTH_SHORT).show();
                    }else if (StringUtil.isEmpty(et_mianji_name.getText().toString())){
                        Toast.makeText(FuwuyuanActivity.this,"请输入服务面积",Toast.LENGTH_LONG).show();
                    }else if(!StringUtil.isNumber(et_mianji_name.getText().toString())){
                        Toast.makeText(FuwuyuanActivity.this,"请输入数字",Toast.LENGTH_LONG).show();
                    }else if (iv_upload_picture.getDrawable()==null||StringUtil.isEmpty(key)){
                        Toast.makeText(FuwuyuanActivity.this,"请上传物品照片",Toast.LENGTH_LONG).show();
                    }else if (StringUtil.isEmpty(tv_time.getText().toString())){
                        Toast.makeText(FuwuyuanActivity.this,"请选择开始时间",Toast.LENGTH_SHORT).show();
                    }else if (StringUtil.isEmpty(tv_yugu_money.getText().toString())){
                        Toast.makeText(FuwuyuanActivity.this,"预估价格不能为0",Toast.LENGTH_SHORT).show();
                    }else if (!cb_xieyi.isChecked()){
                        Toast.makeText(FuwuyuanActivity.this,"请勾选已阅读并同意服务协议",Toast.LENGTH_SHORT).show();
                    }else if (Double.parseDouble(tv_yugu_money.getText().toString())<=0){
                        Toast.makeText(FuwuyuanActivity.this,"预估价格不能为0",Toast.LENGTH_SHORT).show();
                    }else {
                        //yyyy年MM月dd日 HH:mm
                        String strtime=tv_time.getText().toString();
                        String[] datetimes=strtime.split("~");
                        try {
                            String str=datetimes[0]+":00";
                            DateFormat format1 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                            DateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String strtimes = format2.format(format1.parse(str));
                            Log.i("Fabuxuqiu",strtimes);
                            Log.i("Fabuxuqiu","dbth"+dbth);
                            Bitmap bitmap = ((BitmapDrawable) iv_upload_picture.getDrawable()).getBitmap();
                            if (StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"))
                                    &&StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"))
                                    &&StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"))
                                    &&StringUtil.isNotEmpty(strid)&&StringUtil.isNotEmpty(dbth)){
                                tv_submit_order.setBackground(getResources().getDrawable(R.drawable.tv_fabu_xuqiu_hui));
                                tv_submit_order.setOnClickListener(null);

                                HashMap<String,Object> map=new HashMap<>();
                                map.put("token",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                                map.put("userId",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                                map.put("serverId",strid);
                                map.put("serverTime",strtimes);
                                map.put("serverAddress",address_id);
                                map.put("mj",et_mianji_name.getText().toString());
                                // wpzp carries the Qiniu storage key, not the image data itself.
                                map.put("wpzp",key);
                                map.put("dbth",dbth);
                                map.put("sjqx",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
                                getBasePresenter().submitOrder(FuwuyuanActivity.this,map);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                } else if(strcode.equals("01012")||strcode.equals("06010")){
                    //计件服务
                    if (StringUtil.isEmpty(tv_receive_address.getText().toString())){
                        Toast.makeText(FuwuyuanActivity.this,"请填写服务地址",Toast.LENGTH_SHORT).show();
                    }else if(StringUtil.isEmpty(address_id)){
                        Toast.makeText(FuwuyuanActivity.this,"请填写服务地址",Toast.LENGTH_SHORT).show();
                    }else if (StringUtil.isEmpty(tv_receive_name.getText().toString())){
                        Toast.makeText(FuwuyuanActivity.this,"请填写收货人姓名",Toast.LENGTH_SHORT).show();
                    }else if (StringUtil.isEmpty(tv_receive_phone.getText().toString())){
                        Toast.makeText(FuwuyuanActivity.this,"请填写收货人电话",Toast.LENGTH_SHORT).show();
                    }else if (StringUtil.isEmpty(et_mianji_name.getText().toString())){
                        // Count codes need no photo; the count is the only price input besides the
                        // common fields.
                        Toast.makeText(FuwuyuanActivity.this,"请输入计件数量",Toast.LENGTH_LONG).show();
                    }else if(!StringUtil.isNumber(et_mianji_name.getText().toString())){
                        Toast.makeText(FuwuyuanActivity.this,"请输入数字",Toast.LENGTH_LONG).show();
                    }else if (StringUtil.isEmpty(tv_time.getText().toString())){
                        Toast.makeText(FuwuyuanActivity.this,"请选择开始时间",Toast.LENGTH_SHORT).show();
                    }else if (StringUtil.isEmpty(tv_yugu_money.getText().toString())){
                        Toast.makeText(FuwuyuanActivity.this,"预估价格不能为0",Toast.LENGTH_SHORT).show();
                    }else if (!cb_xieyi.isChecked()){
                        Toast.makeText(FuwuyuanActivity.this,"请勾选已阅读并同意服务协议",Toast.LENGTH_SHORT).show();
                    }else if (Double.parseDouble(tv_yugu_money.getText().toString())<=0){
                        Toast.makeText(FuwuyuanActivity.this,"预估价格不能为0",Toast.LENGTH_SHORT).show();
                    }else {
                        //yyyy年MM月dd日 HH:mm
                        String strtime=tv_time.getText().toString();
                        String[] datetimes=strtime.split("~");
                        try {
                            String str=datetimes[0]+":00";
                            DateFormat format1 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                            DateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String strtimes = format2.format(format1.parse(str));
                            Log.i("Fabuxuqiu",strtimes);
                            Log.i("Fabuxuqiu","dbth"+dbth);
                            if (StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"))
                                    &&StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"))
                                    &&StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"))
                                    &&StringUtil.isNotEmpty(strid)&&StringUtil.isNotEmpty(dbth)){
                                tv_submit_order.setBackground(getResources().getDrawable(R.drawable.tv_fabu_xuqiu_hui));
                                tv_submit_order.setOnClickListener(null);
                                HashMap<String,Object> map=new HashMap<>();
                                map.put("token",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                                map.put("userId",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                                map.put("serverId",strid);
                                map.put("serverTime",strtimes);
                                map.put("serverAddress",address_id);
                                // js is sent as typed, while the estimate request in the watcher
                                // sent it rounded up.
                                map.put("js",et_mianji_name.getText().toString());
                                map.put("dbth",dbth);
                                map.put("sjqx",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
                                getBasePresenter().submitOrder(FuwuyuanActivity.this,map);
                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                } else if(strcode.equals("01002")){
                    if (StringUtil.isEmpty(tv_receive_address.getText().toString())){
                        // Same checks as 01001; the order additionally carries the estimated time.
                        Toast.makeText(FuwuyuanActivity.this,"请填写服务地址",Toast.LENGTH_SHORT).show();
                    }else if(StringUtil.isEmpty(address_id)){
                        Toast.makeText(FuwuyuanActivity.this,"请填写服务地址",Toast.LENGTH_SHORT).show();
                    }else if (StringUtil.isEmpty(tv_receive_name.getText().toString())){
                        Toast.makeText(FuwuyuanActivity.this,"请填写收货人姓名",Toast.LENGTH_SHORT).show();
                    }else if (StringUtil.isEmpty(tv_receive_phone.getText().toString())){
                        Toast.makeText(FuwuyuanActivity.this,"请填写收货人电话",Toast.LENGTH_SHORT).show();
                    }else if (StringUtil.isEmpty(et_mianji_name.getText().toString())){
                        Toast.makeText(FuwuyuanActivity.this,"请输入服务面积",Toast.LENGTH_LONG).show();
                    }else if(!StringUtil.isNumber(et_mianji_name.getText().toString())){
                        Toast.makeText(FuwuyuanActivity.this,"请输入数字",Toast.LENGTH_LONG).show();
                    }else if (iv_upload_picture.getDrawable()==null||StringUtil.isEmpty(key)){
                        Toast.makeText(FuwuyuanActivity.this,"请上传物品照片",Toast.LENGTH_LONG).show();
                    }else if (StringUtil.isEmpty(tv_time.getText().toString())){
                        Toast.makeText(FuwuyuanActivity.this,"请选择开始时间",Toast.LENGTH_SHORT).show();
                    }else if (StringUtil.isEmpty(tv_yugu_money.getText().toString())){
                        Toast.makeText(FuwuyuanActivity.this,"预估价格不能为0",Toast.LENGTH_SHORT).show();
                    }else if (!cb_xieyi.isChecked()){
                        Toast.makeText(FuwuyuanActivity.this,"请勾选已阅读并同意服务协议",Toast.LENGTH_SHORT).show();
                    }else if (Double.parseDouble(tv_yugu_money.getText().toString())<=0){
                        Toast.makeText(FuwuyuanActivity.this,"预估价格不能为0",Toast.LENGTH_SHORT).show();
                    }else {
                        //yyyy年MM月dd日 HH:mm
                        String strtime=tv_time.getText().toString();
                        String[] datetimes=strtime.split("~");
                        try {
                            String str=datetimes[0]+":00";
                            DateFormat format1 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                            DateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String strtimes = format2.format(format1.parse(str));
                            Log.i("Fabuxuqiu",strtimes);
                            Bitmap bitmap = ((BitmapDrawable) iv_upload_picture.getDrawable()).getBitmap();
                            if (StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"))
                                    &&StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"))
                                    &&StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"))
                                    &&StringUtil.isNotEmpty(strid)&&StringUtil.isNotEmpty(dbth)){
                                tv_submit_order.setBackground(getResources().getDrawable(R.drawable.tv_fabu_xuqiu_hui));
                                tv_submit_order.setOnClickListener(null);
                                HashMap<String,Object> map=new HashMap<>();
                                map.put("token",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                                map.put("userId",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                                map.put("serverId",strid);
                                map.put("serverTime",strtimes);
                                map.put("serverAddress",address_id);
                                map.put("mj",et_mianji_name.getText().toString());
                                map.put("wpzp",key);
                                // sc is the rounded-up time the watcher wrote into tv_yugu_times,
                                // or the layout's text if the watcher never produced one.
                                map.put("sc",tv_yugu_times.getText().toString());
                                map.put("dbth",dbth);
                                map.put("sjqx",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
                                getBasePresenter().submitOrder(FuwuyuanActivity.this,map);
                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }else if(strcode.equals("01003")||strcode.equals("01010")||strcode.equals("01011")||
                        strcode.equals("04001")||strcode.equals("06003")){
                    if (StringUtil.isEmpty(tv_receive_address.getText().toString())){
                        // Category-with-photo codes: both a category pick and an uploaded photo
                        // are required.
                        Toast.makeText(FuwuyuanActivity.this,"请填写服务地址",Toast.LENGTH_SHORT).show();
                    }else if(StringUtil.isEmpty(address_id)){
                        Toast.makeText(FuwuyuanActivity.this,"请填写服务地址",Toast.LENGTH_SHORT).show();
                    }else if (StringUtil.isEmpty(tv_receive_name.getText().toString())){
                        Toast.makeText(FuwuyuanActivity.this,"请填写收货人姓名",Toast.LENGTH_SHORT).show();
                    }else if (StringUtil.isEmpty(tv_receive_phone.getText().toString())){
                        Toast.makeText(FuwuyuanActivity.this,"请填写收货人电话",Toast.LENGTH_SHORT).show();
                    }else if (StringUtil.isEmpty(strJixingkey)){
                        Toast.makeText(FuwuyuanActivity.this,"请选择服务类别",Toast.LENGTH_SHORT).show();
                    }else if (iv_upload_picture.getDrawable()==null||StringUtil.isEmpty(key)){
                        Toast.makeText(FuwuyuanActivity.this,"请上传物品照片",Toast.LENGTH_LONG).show();
                    }else if (StringUtil.isEmpty(tv_time.getText().toString())){
                        Toast.makeText(FuwuyuanActivity.this,"请选择开始时间",Toast.LENGTH_SHORT).show();
                    }else if (StringUtil.isEmpty(tv_yugu_money.getText().toString())){
                        Toast.makeText(FuwuyuanActivity.this,"预估价格不能为0",Toast.LENGTH_SHORT).show();
                    }else if (!cb_xieyi.isChecked()){
                        Toast.makeText(FuwuyuanActivity.this,"请勾选已阅读并同意服务协议",Toast.LENGTH_SHORT).show();
                    }else if (Double.parseDouble(tv_yugu_money.getText().toString())<=0){
                        Toast.makeText(FuwuyuanActivity.this,"预估价格不能为0",Toast.LENGTH_SHORT).show();
                    }else {
                        //yyyy年MM月dd日 HH:mm
                        String strtime=tv_time.getText().toString();
                        String[] datetimes=strtime.split("~");
                        try {
                            String str=datetimes[0]+":00";
                            DateFormat format1 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                            DateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String strtimes = format2.format(format1.parse(str));
                            Log.i("Fabuxuqiu",strtimes);
                            Bitmap bitmap = ((BitmapDrawable) iv_upload_picture.getDrawable()).getBitmap();
                            if (StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"))
                                    &&StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"))
                                    &&StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"))
                                    &&StringUtil.isNotEmpty(strid)&&StringUtil.isNotEmpty(dbth)){
                                tv_submit_order.setBackground(getResources().getDrawable(R.drawable.tv_fabu_xuqiu_hui));
                                tv_submit_order.setOnClickListener(null);
                                HashMap<String,Object> map=new HashMap<>();
                                map.put("token",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                                map.put("userId",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                                map.put("serverId",strid);
                                map.put("serverTime",strtimes);
                                map.put("serverAddress",address_id);
                                // lb carries the value of the tapped category as given to the
                                // click listener, not its label text.
                                map.put("lb",strJixingkey);
                                map.put("wpzp",key);
                                map.put("dbth",dbth);
                                map.put("sjqx",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
                                getBasePresenter().submitOrder(FuwuyuanActivity.this,map);
                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }else if(strcode.equals("02001")){
                    if (StringUtil.isEmpty(tv_receive_address.getText().toString())){
                        // Duration-only order: the stepper value is the one extra field sent.
                        Toast.makeText(FuwuyuanActivity.this,"请填写服务地址",Toast.LENGTH_SHORT).show();
                    }else if(StringUtil.isEmpty(address_id)){
                        Toast.makeText(FuwuyuanActivity.this,"请填写服务地址",Toast.LENGTH_SHORT).show();
                    }else if (StringUtil.isEmpty(tv_receive_name.getText().toString())){
                        Toast.makeText(FuwuyuanActivity.this,"请填写收货人姓名",Toast.LENGTH_SHORT).show();
                    }else if (StringUtil.isEmpty(tv_receive_phone.getText().toString())){
                        Toast.makeText(FuwuyuanActivity.this,"请填写收货人电话",Toast.LENGTH_SHORT).show();
                    }else if (StringUtil.isEmpty(tv_service_during.getText().toString())){
                        Toast.makeText(FuwuyuanActivity.this,"请选择服务时长",Toast.LENGTH_SHORT).show();
                    }else if(StringUtil.isNotEmpty(tv_service_during.getText().toString())&&Integer.parseInt(tv_service_during.getText().toString())<=2&&
                            Integer.parseInt(tv_service_during.getText().toString())>=9){
                        Toast.makeText(FuwuyuanActivity.this,"服务时长应在3~8小时",Toast.LENGTH_SHORT).show();
                    }else if (StringUtil.isEmpty(tv_time.getText().toString())){
                        Toast.makeText(FuwuyuanActivity.this,"请选择开始时间",Toast.LENGTH_SHORT).show();
                    }else if (StringUtil.isEmpty(tv_yugu_money.getText().toString())){
                        Toast.makeText(FuwuyuanActivity.this,"预估价格不能为0",Toast.LENGTH_SHORT).show();
                    }else if (!cb_xieyi.isChecked()){
                        Toast.makeText(FuwuyuanActivity.this,"请勾选已阅读并同意服务协议",Toast.LENGTH_SHORT).show();
                    }else if (Double.parseDouble(tv_yugu_money.getText().toString())<=0){
                        Toast.makeText(FuwuyuanActivity.this,"预估价格不能为0",Toast.LENGTH_SHORT).show();
                    }else {
                        //yyyy年MM月dd日 HH:mm
                        String strtime=tv_time.getText().toString();
                        String[] datetimes=strtime.split("~");
                        try {
                            String str=datetimes[0]+":00";
                            DateFormat format1 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                            DateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String strtimes = format2.format(format1.parse(str));
                            Log.i("Fabuxuqiu",strtimes);
                            if (StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"))
                                    &&StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"))
                                    &&StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"))
                                    &&StringUtil.isNotEmpty(strid)&&StringUtil.isNotEmpty(dbth)){
                                tv_submit_order.setBackground(getResources().getDrawable(R.drawable.tv_fabu_xuqiu_hui));
                                tv_submit_order.setOnClickListener(null);
                                HashMap<String,Object> map=new HashMap<>();
                                map.put("token",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                                map.put("userId",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                                map.put("serverId",strid);
                                map.put("serverTime",strtimes);
                                map.put("serverAddress",address_id);
                                map.put("fwsc",tv_service_during.getText().toString());
                                map.put("dbth",dbth);
                                map.put("sjqx",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
                                getBasePresenter().submitOrder(FuwuyuanActivity.this,map);
                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }else if(strcode.equals("01006")||strcode.equals("01007")||strcode.equals("01008")||
                        strcode.equals("01009")){
                    if (StringUtil.isEmpty(tv_receive_address.getText().toString())){
                        // Hourly worker codes send the people count and duration, the same pair
                        // used for their estimate.
                        Toast.makeText(FuwuyuanActivity.this,"请填写服务地址",Toast.LENGTH_SHORT).show();
                    }else if(StringUtil.isEmpty(address_id)){
                        Toast.makeText(FuwuyuanActivity.this,"请填写服务地址",Toast.LENGTH_SHORT).show();
                    }else if (StringUtil.isEmpty(tv_receive_name.getText().toString())){
                        Toast.makeText(FuwuyuanActivity.this,"请填写收货人姓名",Toast.LENGTH_SHORT).show();
                    }else if (StringUtil.isEmpty(tv_receive_phone.getText().toString())){
                        Toast.makeText(FuwuyuanActivity.this,"请填写收货人电话",Toast.LENGTH_SHORT).show();
                    }else if (StringUtil.isEmpty(tv_people_num.getText().toString())){
                        Toast.makeText(FuwuyuanActivity.this,"请选择招聘人数",Toast.LENGTH_SHORT).show();
                    }else if(StringUtil.isNotEmpty(tv_people_num.getText().toString())&&Integer.parseInt(tv_people_num.getText().toString())<=0){
                        Toast.makeText(FuwuyuanActivity.this,"请选择招聘人数",Toast.LENGTH_SHORT).show();
                    }else if (StringUtil.isEmpty(tv_service_during.getText().toString())){
                        Toast.makeText(FuwuyuanActivity.this,"请选择服务时长",Toast.LENGTH_SHORT).show();
                    }else if(StringUtil.isNotEmpty(tv_service_during.getText().toString())&&Integer.parseInt(tv_service_during.getText().toString())<=2&&
                            Integer.parseInt(tv_service_during.getText().toString())>=9){
                        Toast.makeText(FuwuyuanActivity.this,"服务时长应在3~8小时",Toast.LENGTH_SHORT).show();
                    }else if (StringUtil.isEmpty(tv_time.getText().toString())){
                        Toast.makeText(FuwuyuanActivity.this,"请选择开始时间",Toast.LENGTH_SHORT).show();
                    }else if (StringUtil.isEmpty(tv_yugu_money.getText().toString())){
                        Toast.makeText(FuwuyuanActivity.this,"预估价格不能为0",Toast.LENGTH_SHORT).show();
                    }else if (!cb_xieyi.isChecked()){
                        Toast.makeText(FuwuyuanActivity.this,"请勾选已阅读并同意服务协议",Toast.LENGTH_SHORT).show();
                    }else if (Double.parseDouble(tv_yugu_money.getText().toString())<=0){
                        Toast.makeText(FuwuyuanActivity.this,"预估价格不能为0",Toast.LENGTH_SHORT).show();
                    }else {
                        //yyyy年MM月dd日 HH:mm
                        String strtime=tv_time.getText().toString();
                        String[] datetimes=strtime.split("~");
                        try {
                            String str=datetimes[0]+":00";
                            DateFormat format1 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                            DateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String strtimes = format2.format(format1.parse(str));
                            Log.i("Fabuxuqiu",strtimes);
                            if (StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"))
                                    &&StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"))
                                    &&StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"))
                                    &&StringUtil.isNotEmpty(strid)&&StringUtil.isNotEmpty(dbth)){
                                tv_submit_order.setBackground(getResources().getDrawable(R.drawable.tv_fabu_xuqiu_hui));
                                tv_submit_order.setOnClickListener(null);
                                HashMap<String,Object> map=new HashMap<>();
                                map.put("token",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                                map.put("userId",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                                map.put("serverId",strid);
                                map.put("serverTime",strtimes);
                                map.put("serverAddress",address_id);
                                map.put("zprs",tv_people_num.getText().toString());
                                map.put("fwsc",tv_service_during.getText().toString());
                                map.put("dbth",dbth);
                                map.put("sjqx",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
                                getBasePresenter().submitOrder(FuwuyuanActivity.this,map);
                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                } else if(strcode.equals("02002")||strcode.equals("06004")||strcode.equals("06005")||
                        strcode.equals("08002")||strcode.equals("09003")||strcode.equals("99999")){
                    if (StringUtil.isEmpty(tv_receive_address.getText().toString())){
                        // Fixed-price codes, including 99999, send the shown price as jg, because
                        // their price came from the content or the jg extra rather than from an
                        // estimate request.
                        Toast.makeText(FuwuyuanActivity.this,"请填写服务地址",Toast.LENGTH_SHORT).show();
                    }else if(StringUtil.isEmpty(address_id)){
                        Toast.makeText(FuwuyuanActivity.this,"请填写服务地址",Toast.LENGTH_SHORT).show();
                    }else if (StringUtil.isEmpty(tv_receive_name.getText().toString())){
                        Toast.makeText(FuwuyuanActivity.this,"请填写收货人姓名",Toast.LENGTH_SHORT).show();
                    }else if (StringUtil.isEmpty(tv_receive_phone.getText().toString())){
                        Toast.makeText(FuwuyuanActivity.this,"请填写收货人电话",Toast.LENGTH_SHORT).show();
                    }else if (StringUtil.isEmpty(tv_time.getText().toString())){
                        Toast.makeText(FuwuyuanActivity.this,"请选择开始时间",Toast.LENGTH_SHORT).show();
                    }else if (StringUtil.isEmpty(tv_yugu_money.getText().toString())){
                        Toast.makeText(FuwuyuanActivity.this,"预估价格不能为0",Toast.LENGTH_SHORT).show();
                    }else if (!cb_xieyi.isChecked()){
                        Toast.makeText(FuwuyuanActivity.this,"请勾选已阅读并同意服务协议",Toast.LENGTH_SHORT).show();
                    }else if (Double.parseDouble(tv_yugu_money.getText().toString())<=0){
                        Toast.makeText(FuwuyuanActivity.this,"预估价格不能为0",Toast.LENGTH_SHORT).show();
                    }else {
                        //yyyy年MM月dd日 HH:mm
                        String strtime=tv_time.getText().toString();
                        String[] datetimes=strtime.split("~");
                        try {
                            String str=datetimes[0]+":00";
                            DateFormat format1 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                            DateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String strtimes = format2.format(format1.parse(str));
                            Log.i("Fabuxuqiu",strtimes);
                            if (StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"))
                                    &&StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"))
                                    &&StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"))
                                    &&StringUtil.isNotEmpty(strid)&&StringUtil.isNotEmpty(dbth)){
                                tv_submit_order.setBackground(getResources().getDrawable(R.drawable.tv_fabu_xuqiu_hui));
                                tv_submit_order.setOnClickListener(null);
                                HashMap<String,Object> map=new HashMap<>();
                                map.put("token",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                                map.put("userId",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                                map.put("serverId",strid);
                                map.put("serverTime",strtimes);
                                map.put("serverAddress",address_id);
                                // The shown estimate text is sent as the price for these codes.
                                map.put("jg",tv_yugu_money.getText().toString());
                                map.put("dbth",dbth);
                                map.put("sjqx",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
                                getBasePresenter().submitOrder(FuwuyuanActivity.this,map);
                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(strcode.equals("06001")){
                    if (StringUtil.isEmpty(tv_receive_address.getText().toString())){
                        // Same checks as the category-with-photo group, with a photo message
                        // matching the relabelled photo row.
                        Toast.makeText(FuwuyuanActivity.this,"请填写服务地址",Toast.LENGTH_SHORT).show();
                    }else if(StringUtil.isEmpty(address_id)){
                        Toast.makeText(FuwuyuanActivity.this,"请填写服务地址",Toast.LENGTH_SHORT).show();
                    }else if (StringUtil.isEmpty(tv_receive_name.getText().toString())){
                        Toast.makeText(FuwuyuanActivity.this,"请填写收货人姓名",Toast.LENGTH_SHORT).show();
                    }else if (StringUtil.isEmpty(tv_receive_phone.getText().toString())){
                        Toast.makeText(FuwuyuanActivity.this,"请填写收货人电话",Toast.LENGTH_SHORT).show();
                    }else if (StringUtil.isEmpty(strJixingkey)){
                        Toast.makeText(FuwuyuanActivity.this,"请选择服务类别",Toast.LENGTH_SHORT).show();
                    }else if (iv_upload_picture.getDrawable()==null||StringUtil.isEmpty(key)){
                        Toast.makeText(FuwuyuanActivity.this,"请上传管道照片",Toast.LENGTH_LONG).show();
                    }else if (StringUtil.isEmpty(tv_time.getText().toString())){
                        Toast.makeText(FuwuyuanActivity.this,"请选择开始时间",Toast.LENGTH_SHORT).show();
                    }else if (StringUtil.isEmpty(tv_yugu_money.getText().toString())){
                        Toast.makeText(FuwuyuanActivity.this,"预估价格不能为0",Toast.LENGTH_SHORT).show();
                    }else if (!cb_xieyi.isChecked()){
                        Toast.makeText(FuwuyuanActivity.this,"请勾选已阅读并同意服务协议",Toast.LENGTH_SHORT).show();
                    }else if (Double.parseDouble(tv_yugu_money.getText().toString())<=0){
                        Toast.makeText(FuwuyuanActivity.this,"预估价格不能为0",Toast.LENGTH_SHORT).show();
                    }else {
                        //yyyy年MM月dd日 HH:mm
                        String strtime=tv_time.getText().toString();
                        String[] datetimes=strtime.split("~");
                        try {
                            String str=datetimes[0]+":00";
                            DateFormat format1 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                            DateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String strtimes = format2.format(format1.parse(str));
                            Log.i("Fabuxuqiu",strtimes);
                            Bitmap bitmap = ((BitmapDrawable) iv_upload_picture.getDrawable()).getBitmap();
                            if (StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"))
                                    &&StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"))
                                    &&StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"))
                                    &&StringUtil.isNotEmpty(strid)&&StringUtil.isNotEmpty(dbth)){
                                tv_submit_order.setBackground(getResources().getDrawable(R.drawable.tv_fabu_xuqiu_hui));
                                tv_submit_order.setOnClickListener(null);
                                HashMap<String,Object> map=new HashMap<>();
                                map.put("token",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                                map.put("userId",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                                map.put("serverId",strid);
                                map.put("serverTime",strtimes);
                                map.put("serverAddress",address_id);
                                map.put("lb",strJixingkey);
                                map.put("wpzp",key);
                                map.put("dbth",dbth);
                                map.put("sjqx",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
                                getBasePresenter().submitOrder(FuwuyuanActivity.this,map);
                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }else if(strcode.equals("06002")){
                    if (StringUtil.isEmpty(tv_receive_address.getText().toString())){
                        // 06002 needs a category but no photo, matching its hidden photo row.
                        Toast.makeText(FuwuyuanActivity.this,"请填写服务地址",Toast.LENGTH_SHORT).show();
                    }else if(StringUtil.isEmpty(address_id)){
                        Toast.makeText(FuwuyuanActivity.this,"请填写服务地址",Toast.LENGTH_SHORT).show();
                    }else if (StringUtil.isEmpty(tv_receive_name.getText().toString())){
                        Toast.makeText(FuwuyuanActivity.this,"请填写收货人姓名",Toast.LENGTH_SHORT).show();
                    }else if (StringUtil.isEmpty(tv_receive_phone.getText().toString())){
                        Toast.makeText(FuwuyuanActivity.this,"请填写收货人电话",Toast.LENGTH_SHORT).show();
                    }else if (StringUtil.isEmpty(strJixingkey)){
                        Toast.makeText(FuwuyuanActivity.this,"请选择服务类别",Toast.LENGTH_SHORT).show();
                    }else if (StringUtil.isEmpty(tv_time.getText().toString())){
                        Toast.makeText(FuwuyuanActivity.this,"请选择开始时间",Toast.LENGTH_SHORT).show();
                    }else if (StringUtil.isEmpty(tv_yugu_money.getText().toString())){
                        Toast.makeText(FuwuyuanActivity.this,"预估价格不能为0",Toast.LENGTH_SHORT).show();
                    }else if (!cb_xieyi.isChecked()){
                        Toast.makeText(FuwuyuanActivity.this,"请勾选已阅读并同意服务协议",Toast.LENGTH_SHORT).show();
                    }else if (Double.parseDouble(tv_yugu_money.getText().toString())<=0){
                        Toast.makeText(FuwuyuanActivity.this,"预估价格不能为0",Toast.LENGTH_SHORT).show();
                    }else {
                        //yyyy年MM月dd日 HH:mm
                        String strtime=tv_time.getText().toString();
                        String[] datetimes=strtime.split("~");
                        try {
                            String str=datetimes[0]+":00";
                            DateFormat format1 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                            DateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String strtimes = format2.format(format1.parse(str));
                            Log.i("Fabuxuqiu",strtimes);
                            if (StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"))
                                    &&StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"))
                                    &&StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"))
                                    &&StringUtil.isNotEmpty(strid)&&StringUtil.isNotEmpty(dbth)){
                                tv_submit_order.setBackground(getResources().getDrawable(R.drawable.tv_fabu_xuqiu_hui));
                                tv_submit_order.setOnClickListener(null);
                                HashMap<String,Object> map=new HashMap<>();
                                map.put("token",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                                map.put("userId",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                                map.put("serverId",strid);
                                map.put("serverTime",strtimes);
                                map.put("serverAddress",address_id);
                                map.put("lb",strJixingkey);
                                map.put("dbth",dbth);
                                map.put("sjqx",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
                                getBasePresenter().submitOrder(FuwuyuanActivity.this,map);
                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }else if(strcode.equals("08001")||strcode.equals("06006")||strcode.equals("06007")||
                        strcode.equals("06008")||strcode.equals("08003")||strcode.equals("04002")){
                    if (StringUtil.isEmpty(tv_receive_address.getText().toString())){
                        // Package and category codes without photo: a category pick is the only
                        // extra field.
                        Toast.makeText(FuwuyuanActivity.this,"请填写服务地址",Toast.LENGTH_SHORT).show();
                    }else if(StringUtil.isEmpty(address_id)){
                        Toast.makeText(FuwuyuanActivity.this,"请填写服务地址",Toast.LENGTH_SHORT).show();
                    }else if (StringUtil.isEmpty(tv_receive_name.getText().toString())){
                        Toast.makeText(FuwuyuanActivity.this,"请填写收货人姓名",Toast.LENGTH_SHORT).show();
                    }else if (StringUtil.isEmpty(tv_receive_phone.getText().toString())){
                        Toast.makeText(FuwuyuanActivity.this,"请填写收货人电话",Toast.LENGTH_SHORT).show();
                    }else if (StringUtil.isEmpty(strJixingkey)){
                        Toast.makeText(FuwuyuanActivity.this,"请选择服务类别",Toast.LENGTH_SHORT).show();
                    }else if (StringUtil.isEmpty(tv_time.getText().toString())){
                        Toast.makeText(FuwuyuanActivity.this,"请选择开始时间",Toast.LENGTH_SHORT).show();
                    }else if (StringUtil.isEmpty(tv_yugu_money.getText().toString())){
                        Toast.makeText(FuwuyuanActivity.this,"预估价格不能为0",Toast.LENGTH_SHORT).show();
                    }else if (!cb_xieyi.isChecked()){
                        Toast.makeText(FuwuyuanActivity.this,"请勾选已阅读并同意服务协议",Toast.LENGTH_SHORT).show();
                    }else if (Double.parseDouble(tv_yugu_money.getText().toString())<=0){
                        Toast.makeText(FuwuyuanActivity.this,"预估价格不能为0",Toast.LENGTH_SHORT).show();
                    }else {
                        //yyyy年MM月dd日 HH:mm
                        String strtime=tv_time.getText().toString();
                        String[] datetimes=strtime.split("~");
                        try {
                            String str=datetimes[0]+":00";
                            DateFormat format1 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                            DateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String strtimes = format2.format(format1.parse(str));
                            Log.i("Fabuxuqiu",strtimes);
                            if (StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"))
                                    &&StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"))
                                    &&StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"))
                                    &&StringUtil.isNotEmpty(strid)&&StringUtil.isNotEmpty(dbth)){
                                tv_submit_order.setBackground(getResources().getDrawable(R.drawable.tv_fabu_xuqiu_hui));
                                tv_submit_order.setOnClickListener(null);
                                HashMap<String,Object> map=new HashMap<>();
                                map.put("token",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                                map.put("userId",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                                map.put("serverId",strid);
                                map.put("serverTime",strtimes);
                                map.put("serverAddress",address_id);
                                map.put("lb",strJixingkey);
                                map.put("dbth",dbth);
                                map.put("sjqx",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
                                getBasePresenter().submitOrder(FuwuyuanActivity.this,map);
                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    //===========================================请求服务内容============================================
    @Override
    public void getXqnrByCode(BaseResponse<FuwuyuanBean> response) {
        // Handles the service content. Depending on strcode it fills option grids and records
        // tapped values, stores unit figures for the watcher, shows a fixed price, or asks for an
        // estimate using the stepper values already on screen. Nothing happens when the dictionary
        // map is null.
        if (response.getBody().getDictMap()!=null){
            if (strcode.equals("03002")||strcode.equals("03003")||strcode.equals("03004")||strcode.equals("03006")||
                    strcode.equals("03007")||strcode.equals("03008")||strcode.equals("03009")||strcode.equals("03010")){
                // A grid is built only when its list has entries; an empty list leaves the grid
                // blank and its key null, so submit then stops at that field's toast.
                if (response.getBody().getDictMap().getJyList().size()>0){
                    mFuwuyuanCategoryAdapter =new FuwuyuanCategoryAdapter(this,response.getBody().getDictMap(),"jy");
                    rv_congye.setAdapter(mFuwuyuanCategoryAdapter);
                    mFuwuyuanCategoryAdapter.setOnItemClickListener(new FuwuyuanCategoryAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position, TextView mtv_lable, String mvalue) {
                            // Keeps the last tapped value; tapping another item replaces it.
                            strCongyekey=mvalue;
                        }
                    });
                }
                // The first estimate uses the stepper text the layout starts with, so a price can
                // appear before the user touches a stepper.
                if (Integer.parseInt(tv_people_num.getText().toString())>0&&Integer.parseInt(tv_service_during.getText().toString())>2&&
                        Integer.parseInt(tv_service_during.getText().toString())<9){
                    HashMap<String,Object> maps=new HashMap<>();
                    maps.put("token",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                    maps.put("code",strcode);
                    maps.put("zprs",tv_people_num.getText().toString());
                    maps.put("fwsc",tv_service_during.getText().toString());
                    getBasePresenter().getYgjgByCode(FuwuyuanActivity.this,maps);
                }
            }else if (strcode.equals("03001")||strcode.equals("03005")){
                if (response.getBody().getDictMap().getNlList().size()>0){
                    // The same map is passed with the tag "nl", matching the list checked above;
                    // the height, weight and experience grids below follow the same pattern with
                    // their own tags.
                    mFuwuyuanCategoryAdapter =new FuwuyuanCategoryAdapter(this,response.getBody().getDictMap(),"nl");
                    rv_age.setAdapter(mFuwuyuanCategoryAdapter);
                    mFuwuyuanCategoryAdapter.setOnItemClickListener(new FuwuyuanCategoryAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position, TextView mtv_lable, String mvalue) {
                            strAgeKey=mvalue;
                        }
                    });
                }
                if (response.getBody().getDictMap().getSgList().size()>0){
                    mFuwuyuanCategoryAdapter =new FuwuyuanCategoryAdapter(this,response.getBody().getDictMap(),"sg");
                    rv_height.setAdapter(mFuwuyuanCategoryAdapter);
                    mFuwuyuanCategoryAdapter.setOnItemClickListener(new FuwuyuanCategoryAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position, TextView mtv_lable, String mvalue) {
                            strHeightkey=mvalue;
                        }
                    });
                }
                if (response.getBody().getDictMap().getTzList().size()>0){
                    mFuwuyuanCategoryAdapter =new FuwuyuanCategoryAdapter(this,response.getBody().getDictMap(),"tz");
                    rv_weight.setAdapter(mFuwuyuanCategoryAdapter);
                    mFuwuyuanCategoryAdapter.setOnItemClickListener(new FuwuyuanCategoryAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position, TextView mtv_lable, String mvalue) {
                            strWeightkey=mvalue;
                        }
                    });
                }

                if (response.getBody().getDictMap().getJyList().size()>0){
                    mFuwuyuanCategoryAdapter =new FuwuyuanCategoryAdapter(this,response.getBody().getDictMap(),"jy");
                    rv_congye.setAdapter(mFuwuyuanCategoryAdapter);
                    mFuwuyuanCategoryAdapter.setOnItemClickListener(new FuwuyuanCategoryAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position, TextView mtv_lable, String mvalue) {
                            strCongyekey=mvalue;
                        }
                    });
                }

                // Same estimate request as for the other worker codes, sent once the grids are
                // built.
                if (Integer.parseInt(tv_people_num.getText().toString())>0&&Integer.parseInt(tv_service_during.getText().toString())>2&&
                        Integer.parseInt(tv_service_during.getText().toString())<9){
                    HashMap<String,Object> maps=new HashMap<>();
                    maps.put("token",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                    maps.put("code",strcode);
                    maps.put("zprs",tv_people_num.getText().toString());
                    maps.put("fwsc",tv_service_during.getText().toString());
                    getBasePresenter().getYgjgByCode(FuwuyuanActivity.this,maps);
                }
            }else if (strcode.equals("01001")){
                //单价，按面积计算预估价格
                perPrice=Double.parseDouble(response.getBody().getDictMap().getJg());
            }else if (strcode.equals("01002")){
                //单价和每小时面积，用于计算预估价格和时长
                perPrice=Double.parseDouble(response.getBody().getDictMap().getJg());
                // sc is the area covered per unit of time; the watcher divides the entered area by
                // it and rounds up.
                perTime=Double.parseDouble(response.getBody().getDictMap().getSc());
            }else if (strcode.equals("01006")||strcode.equals("01007")||strcode.equals("01008")||
            strcode.equals("01009")){
                // Hourly worker codes get an immediate estimate from the default count and
                // duration.
                if (Integer.parseInt(tv_people_num.getText().toString())>0&&Integer.parseInt(tv_service_during.getText().toString())>2&&
                        Integer.parseInt(tv_service_during.getText().toString())<9){
                    HashMap<String,Object> maps=new HashMap<>();
                    maps.put("token",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                    maps.put("code",strcode);
                    maps.put("zprs",tv_people_num.getText().toString());
                    maps.put("fwsc",tv_service_during.getText().toString());
                    getBasePresenter().getYgjgByCode(FuwuyuanActivity.this,maps);
                }
            }else if (strcode.equals("02001")){
                // Duration-only code: the immediate estimate sends the duration without a people
                // count.
                if (Integer.parseInt(tv_service_during.getText().toString())>2&&
                        Integer.parseInt(tv_service_during.getText().toString())<9){
                    HashMap<String,Object> maps=new HashMap<>();
                    maps.put("token",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                    maps.put("code",strcode);
                    maps.put("fwsc",tv_service_during.getText().toString());
                    getBasePresenter().getYgjgByCode(FuwuyuanActivity.this,maps);
                }
            }else if ( strcode.equals("02002")||strcode.equals("06004")||strcode.equals("06005")||strcode.equals("08002")||
            strcode.equals("09003")){
                // Fixed price shown straight from the content; submit later sends this text back
                // as jg.
                tv_yugu_money.setText(response.getBody().getDictMap().getJg());
            }else if ( strcode.equals("01003")||strcode.equals("01010")||strcode.equals("01011")||strcode.equals("04001")||
                    strcode.equals("06001")||strcode.equals("06002")||strcode.equals("06003")||
                    strcode.equals("06006")||strcode.equals("06007")||strcode.equals("06008")||strcode.equals("08001")||
                    strcode.equals("08003")||strcode.equals("04002")){
                // Category grid with prices. Tapping an item sets strJixingkey and, when that item
                // carries a price, shows it as the estimate; an item without a price keeps the
                // previous estimate.
                if (response.getBody().getDictMap().getLbList().size()>0){
                    mFuwuyuanCategoryAdapter =new FuwuyuanCategoryAdapter(this,response.getBody().getDictMap(),"lb");
                    rv_jixing.setAdapter(mFuwuyuanCategoryAdapter);
                    mFuwuyuanCategoryAdapter.setLbOnItemClickListener(new FuwuyuanCategoryAdapter.OnLbItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position, TextView mtv_lable, String mvalue, String price) {
                            strJixingkey=mvalue;
                            if (StringUtil.isNotEmpty(price)){
                                tv_yugu_money.setText(price);
                            }
                        }
                    });
                }
            }
        }
    }
    //===========================================请求服务内容============================================


    //===========================================预估价格============================================
    @Override
    public void getYgjgByCode(BaseResponse<PriceBean> response) {
        // Success is the string "200" in the error code; then the server's ygjg text replaces the
        // estimate, otherwise its message is shown and the previous estimate stays.
        if (response.getErrorCode().equals("200")){
            tv_yugu_money.setText(response.getBody().getYgjg());
        }else {
            Toast.makeText(FuwuyuanActivity.this,response.getMsg(),Toast.LENGTH_SHORT).show();
        }
    }
    //===========================================预估价格============================================


    //===========================================提交订单============================================
    @Override
    public void submitOrder(BaseResponse<SubmitOrderBean> response) {
        // On success opens payment with the new order id; worker and hourly codes use type "mult",
        // all others "single". The button stays greyed after success, while a failure restores it
        // first so the user can retry.
        if (response.getErrorCode().equals("200")){
            if (strcode.equals("03001")||strcode.equals("03002")||strcode.equals("03003")||strcode.equals("03004")||strcode.equals("03005")
                    ||strcode.equals("03006")||strcode.equals("03007")||strcode.equals("03008")||strcode.equals("03009")||strcode.equals("03010")
                    ||strcode.equals("01006")||strcode.equals("01007")||strcode.equals("01008")||strcode.equals("01009")){
                Toast.makeText(FuwuyuanActivity.this,"提交成功",Toast.LENGTH_SHORT).show();
                Intent intent=new Intent();
                intent.putExtra("type","mult");
                // The new order id arrives as ddId and is passed on under the "strid" extra.
                intent.putExtra("strid",response.getBody().getDdId());
                intent.setClass(this,PayOrderActivity.class);
                startActivity(intent);
            }else {
                Toast.makeText(FuwuyuanActivity.this,"提交成功",Toast.LENGTH_SHORT).show();
                Intent intent=new Intent();
                intent.putExtra("type","single");
                intent.putExtra("strid",response.getBody().getDdId());
                intent.setClass(this,PayOrderActivity.class);
                startActivity(intent);
            }

        }else {
            restoreSubmit();
            Toast.makeText(FuwuyuanActivity.this,response.getMsg(),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Undoes the greying done before each submit by putting back the original background and this
     * activity as listener.
     */
    private void restoreSubmit() {
        tv_submit_order.setBackground(submitBackground);
        tv_submit_order.setOnClickListener(this);
    }
    //===========================================提交订单============================================

    /**
     * After request permission.
     *
     * @param requestCode  the request code 请求码
     * @param isPermission the is permission true请求权限成功，反之为拒绝 请求权限回调
     */
    @Override
    protected void afterRequestPermission(int requestCode, boolean isPermission) {}


    //===============================获取地址===============================
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles three results: the address picker, the gallery and the camera. For both photo
        // sources the token request and the preview compression start together, and the stored key
        // is cleared so an earlier photo's key cannot be sent with the new preview.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==100&&resultCode==200){
            // The address fields update only when name, phone, address and id all come back
            // non-empty; otherwise the previous address stays.
            if (StringUtil.isNotEmpty(data.getStringExtra("name"))&&StringUtil.isNotEmpty(data.getStringExtra("phone"))
                    &&StringUtil.isNotEmpty(data.getStringExtra("address"))&&StringUtil.isNotEmpty(data.getStringExtra("id"))){
                tv_receive_name.setText(data.getStringExtra("name"));
                tv_receive_phone.setText(data.getStringExtra("phone"));
                tv_receive_address.setText(data.getStringExtra("address"));
                address_id=data.getStringExtra("id");
            }
        }else if(requestCode==REQUESTCODE_PICK_zheng){
            // The gallery branch checks data rather than resultCode, so a cancelled pick that
            // returns no data is ignored.
            if (data != null) {
                fileUri = data.getData();
                // Cleared before the new upload so submit waits for this photo's key.
                key=null;
                //1.获取上传凭证
                HashMap<String, Object> maps = new HashMap<>();
                maps.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                maps.put("userId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                maps.put("appType", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("apptypeid"));
                maps.put("sjqx", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
                // The upload itself runs in oss once the token arrives, reading fileUri.
                getBasePresenter().oss(FuwuyuanActivity.this, maps);
                Uri uri = data.getData();
                //获取图片的绝对路径
                String uriImage = getRealPathFromUriAboveApiAndroidK(FuwuyuanActivity.this, uri);
                if (isAndroidQ) {
                    // 适配Android 10 不能用原来的读取bitmap方法
                    try {
                        // API 29 and above: decode through the content resolver, save as big3.jpg
                        // in app storage, then compress that saved copy.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
                        saveBitmapFile(bitmap);
                        String imgpath=getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + "big3.jpg";
                        Log.i("123456",imgpath);
                        // ignoreBy(100) sets Luban's size threshold for skipping compression; the
                        // listener runs when the compressed file is ready.
                        Luban.with(this)
                                .load(imgpath)
                                .ignoreBy(100)
                                //设置压缩监听
                                .setCompressListener(new OnCompressListener() {
                                    public void onStart() {
                                        // 压缩开始前调用，可以在方法内启动 loading UI

                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        //压缩成功后调用，返回压缩后的图片文件
                                        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                                        // The 150 by 150 thumbnail goes on the add-photo button
                                        // and the full bitmap into iv_upload_picture, whose
                                        // drawable the submit checks look at.
                                        Bitmap newBitMap=ThumbnailUtils.extractThumbnail(bitmap, 150, 150);
                                        iv_add_photo.setImageBitmap(newBitMap);
                                        iv_upload_picture.setImageBitmap(bitmap);

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // 当压缩过程出现问题时调用
                                        System.out.println("错误信息： " + e.getMessage());
                                    }
                                }).launch(); //启动压缩

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // 适配Android Q之前版本，返回的是绝对路径，可以通过File展示
                    Bitmap bitmap2 = getImage(uriImage);
                    // big4.jpg receives a full-quality copy, while Luban compresses from the
                    // original path.
                    File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "/" + "big4.jpg");
                    try {
                        BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(file));
                        if (null != bitmap2) {
                            bitmap2.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        }
                        Luban.with(this)
                                .load(uriImage)
                                .ignoreBy(100)
                                //设置压缩监听
                                .setCompressListener(new OnCompressListener() {
                                    public void onStart() {
                                        // 压缩开始前调用，可以在方法内启动 loading UI

                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        //压缩成功后调用，返回压缩后的图片文件
                                        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                                        Bitmap newBitMap=ThumbnailUtils.extractThumbnail(bitmap, 150, 150);
                                        iv_add_photo.setImageBitmap(newBitMap);
                                        iv_upload_picture.setImageBitmap(bitmap);

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // 当压缩过程出现问题时调用
                                        System.out.println("错误信息： " + e.getMessage());
                                    }
                                }).launch(); //启动压缩
                        stream.flush();
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }else if(requestCode == REQUEST_IMAGE_CAPTURE){
            if (resultCode == RESULT_OK) {
                // The camera wrote into mCameraUri, so that becomes the upload source.
                fileUri=mCameraUri;
                key=null;
                //1.获取上传凭证
                HashMap<String, Object> maps = new HashMap<>();
                maps.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                maps.put("userId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                maps.put("appType", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("apptypeid"));
                maps.put("sjqx", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
                getBasePresenter().oss(FuwuyuanActivity.this, maps);
                Bitmap photo;
                // API 29 and above reads the MediaStore URI; older versions decode the file path
                // chosen in openCamera.
                if (isAndroidQ) {
                    // 适配android 10
                    photo = getBitmapFromUri(mCameraUri);
                } else {
                    photo = BitmapFactory.decodeFile(mCameraImagePath);
                }
                // The photo is saved as big5.jpg and Luban compresses that file for the preview.
                File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "/" + "big5.jpg");
                try {
                    BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(file));
                    photo.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    Luban.with(this)
                            .load(file)
                            .ignoreBy(100)
                            .setCompressListener(new OnCompressListener() {
                                public void onStart() { }

                                @Override
                                public void onSuccess(File file) {
                                    //压缩成功后调用，返回压缩后的图片文件
                                    Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                                    Bitmap newBitMap=ThumbnailUtils.extractThumbnail(bitmap, 150, 150);
                                    iv_add_photo.setImageBitmap(newBitMap);
                                    iv_upload_picture.setImageBitmap(bitmap);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // 当压缩过程出现问题时调用
                                    System.out.println("错误信息： " + e.getMessage());
                                }
                            }).launch(); //启动压缩
                    stream.flush();
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                // Any camera result other than RESULT_OK only shows a cancel toast; fileUri and
                // key are left as they were.
                Toast.makeText(this,"取消",Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Token callback for the upload. The body is turned into JSON to read upToken, then the image
     * behind fileUri is shrunk and sent to Qiniu, and the completion handler stores the storage
     * key on success.
     */
    @Override
    public void oss(BaseResponse<Object> response) {
        if (response.getErrorCode().equals("200")){
            try {
                // The body arrives as a plain Object, so it goes through Gson to JSON text and
                // into a JSONObject to read the upToken field.
                JSONObject jsonObject = new JSONObject(new Gson().toJson(response.getBody()));
                if (fileUri==null){
                    return;
                }
                //2.调用七牛的工具类，将照片上传
                if (uploadManager==null){
                    //创建一个Configuration
                    Configuration build = new Configuration.Builder()
                            .connectTimeout(90)           // 链接超时
                            .useHttps(true)               // 是否使用https上传域名
                            .useConcurrentResumeUpload(true) // 使用并发上传
                            .concurrentTaskCount(3)       // 并发上传线程数量为3
                            .responseTimeout(90)          // 服务器响应超时
                            .build();

                    //实例化一个uploadManager对象
                    uploadManager=new UploadManager(build);
                }
                // The storage name is a fixed prefix, the stored user id, the current time in
                // milliseconds and ".png", so uploads by one user at different milliseconds get
                // different names.
                final String upKey="housekeeping/service/"+SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id")+System.currentTimeMillis()+".png";
                // The upload sends a bitmap re-encoded by FileUtils from fileUri with the argument
                // 500, not the Luban output used for the preview.
                File file2=FileUtils.compressBmpToFile(FileUtils.uriToBitmap(FuwuyuanActivity.this,
                        fileUri), 500);
                // The last argument is null, so default upload options apply.
                uploadManager.put(file2, upKey, jsonObject.getString("upToken"), new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if(info.isOK()) {
                            // The handler's key parameter hides the field, hence the qualified
                            // name; this is the value photo orders send as wpzp.
                            FuwuyuanActivity.this.key=key;
                            Log.i("qiniu", "Upload Success");
                        } else {
                            // On failure the key stays null from the result handler, so photo
                            // orders are refused until a new photo uploads.
                            Toast.makeText(FuwuyuanActivity.this,"图片上传失败",Toast.LENGTH_SHORT).show();
                            Log.i("qiniu", "Upload Fail");
                        }
                        Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);

                    }

                }, null);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }else {
            // A failed token request leaves key null, which blocks photo orders the same way.
            Toast.makeText(this,"服务器错误",Toast.LENGTH_SHORT).show();
        }
    }

    //=================================调用相机=================================
    private void openCamera() {
        // Returns at once when isCamera() is false; having no camera app or no output location
        // also means nothing starts.
        if (!isCamera()) {
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断是否有相机应用
        if (intent.resolveActivity(getPackageManager()) != null) {
            Uri uri = null;
            // API 29 and above gets a MediaStore URI; older versions create a file in app storage.
            if (isAndroidQ) {
                uri = createImageUri();
            } else {
                File file = null;
                try {
                    // 创建临时文件
                    file = createImageFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A null file, from an error or unmounted storage, leaves uri null and the camera
                // is not launched.
                if (file != null) {
                    mCameraImagePath = file.getAbsolutePath();
                    /**
                     *  7.0 调用系统相机拍照不再允许使用Uri方式，应该替换为FileProvider
                     */
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // From API 24 a file URI cannot be shared with the camera app, so
                        // FileProvider wraps it; the authority, package name plus ".fileprovider",
                        // must match the provider declared in the manifest.
                        uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
                    } else {
                        uri = Uri.fromFile(file);
                    }
                }
            }
            // Stored even when null; the camera result reads it only after a launch.
            mCameraUri = uri;
            if (uri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // Grants the camera app write access to the URI so it can store the photo there.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
            }
        }
    }

    /**
     * 创建图片地址uri,用于保存拍照后的照片 Android 10以后使用这种方法
     *
     * @return 图片的uri
     */
    private Uri createImageUri() {
        // Inserts an empty row into the external images table when external storage is mounted,
        // else the internal table; the returned URI may be null, which openCamera treats as no
        // output.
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
     *
     * @return 临时文件
     */
    private File createImageFile() throws IOException {
        // Named after the current time to the second, so two shots in the same second get the same
        // name.
        String imageName = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists()) {
            storageDir.mkdir();
        }
        File tempFile = new File(storageDir, imageName + ".jpg");
        // Returns null unless the storage holding the file is mounted, which openCamera treats as
        // nothing to launch.
        if (!Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(tempFile))) {
            return null;
        }
        return tempFile;
    }

    /**
     * 解析uri获取bitmap
     *
     * @param uri 图片地址uri
     * @return bitmap
     */
    private Bitmap getBitmapFromUri(Uri uri) {
        // Any failure is logged with the URI and turned into a null result.
        try {
            return MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            Log.e(TAG, "目录为：" + uri);
            e.printStackTrace();
            return null;
        }
    }

    //=================================调用相机=================================

    //=================================4.4以后获取图片地址=================================
    public static String getRealPathFromUriAboveApiAndroidK(Context context, Uri uri) {
        // Turns a picked image URI into a file path. Media document URIs are looked up by id,
        // download URIs give the raw path or a lookup by numeric id, other content URIs query
        // their own data column, and file URIs give their path; anything else yields null.
        String filePath = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            //如果是document类型的uri，则通过document id 处理
            String documentId = DocumentsContract.getDocumentId(uri);
            if (isMediaDocument(uri)) {
                //媒体格式
                String id = documentId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=?";
                String[] selectionArgs = {id};
                filePath = getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, selectionArgs);
            } else if (isDownloadsDocument(uri)) {
                // Raw ids carry the path directly. Numeric ids are looked up in the public
                // downloads table; other ids, or a rejected lookup, leave the path null.
                if (documentId.startsWith("raw:")) {
                    // substring(4) drops the four characters of "raw:", so "raw:/a/b.jpg" becomes
                    // "/a/b.jpg".
                    filePath = documentId.substring(4);
                } else {
                    try {
                        // Long.valueOf throws NumberFormatException for a non-numeric id, a
                        // subclass of IllegalArgumentException, so the catch covers that case too.
                        Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId));
                        filePath = getDataColumn(context, contentUri, null, null);
                    } catch (IllegalArgumentException | SecurityException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            //content类型的uri，则使用通用的方式处理
            filePath = getDataColumn(context, uri, null, null);
        } else if ("file".equals(uri.getScheme())) {
            //如果是file类型的uri直接获取图片对应的路径
            filePath = uri.getPath();
        }
        return filePath;
    }

    private static boolean isMediaDocument(Uri uri) {
        // Matches the authority of documents served by the media provider.
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    private static boolean isDownloadsDocument(Uri uri) {
        // Matches the authority of documents served by the downloads provider.
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /**
     * Reads the DATA column of the first row; returns null when the query gives no cursor or no
     * rows, and the finally block closes the cursor in every case.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String projection = MediaStore.Images.Media.DATA;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{projection}, selection, selectionArgs, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            int columnIndex = cursor.getColumnIndexOrThrow(projection);
            return cursor.getString(columnIndex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
    //=================================4.4以后获取图片地址=================================

    //============================显示图片===========================
    public Bitmap getImage(String srcPath) {
        // Decodes the file at full size; on OutOfMemoryError it tries again with inSampleSize 4,
        // so 4000 by 3000 becomes 1000 by 750, a sixteenth of the pixels. Returns null when the
        // decode yields no bitmap.
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
            if (null == bitmap) {
                Log.e(TAG, "bitmap转换失败");
                return null;
            } else {
                return bitmap;
            }
        } catch (OutOfMemoryError e) {
            BitmapFactory.Options newOpts = new BitmapFactory.Options();
            newOpts.inSampleSize = 4;// 宽高缩小为原来的四分之一
            Bitmap scalBitmap = BitmapFactory.decodeFile(srcPath, newOpts);
            if (null == scalBitmap) {
                Log.e(TAG, "bitmap转换失败");
                return null;
            } else {
                return scalBitmap;
            }
        }
    }
    //============================显示图片===========================

    /**
     * 保存图片到 big3.jpg
     */
    public void saveBitmapFile(Bitmap bitmap) {
        // Writes the bitmap as JPEG at quality 100 to big3.jpg in the app pictures folder,
        // replacing any earlier file; the API 29 gallery branch compresses that same path right
        // after, so the two names must stay in sync.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "/" + "big3.jpg");
        try {
            BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * hide loading 隐藏等待
     *
     * @param retry retry  是否需要重新请求
     */
    @Override
    public void hideLoading(boolean retry) {

    }

    /**
     * Show loading.显示等待框
     */
    @Override
    public void showLoading() {

    }

    /**
     * On error.
     *
     * @param o the o
     */
    @Override
    public void onError(Object o) {
        // Shows any presenter error as text and restores the submit button.
        restoreSubmit();
        // String.valueOf turns a null object into the text "null", so the toast always has
        // something to show.
        Toast.makeText(FuwuyuanActivity.this,String.valueOf(o),Toast.LENGTH_SHORT).show();
    }

}

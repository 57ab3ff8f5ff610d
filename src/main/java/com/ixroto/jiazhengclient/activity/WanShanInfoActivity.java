/*
 * Collects and submits a person's profile, including three photos that the toasts call ID card
 * front, ID card back and portrait, through WanshanInfoPresenter. initData loads the saved profile
 * with getMyInfo and has mHandler start a one-time parse of the bundled province.json, which feeds
 * the three-level city picker. Each picked or shot photo gets a compressed preview and a token
 * request through oss. The oss callback uploads the image and keeps its storage key in url1, url2
 * or url3, and a front-side upload triggers OCR to prefill the form. Submit validates the form,
 * detaches its own listener and sends updateMyInfo with those keys.
 */
package com.ixroto.jiazhengclient.activity;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.core.os.EnvironmentCompat;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.bean.MyInfoBean;
import com.ixroto.jiazhengclient.bean.regionBean;
import com.ixroto.jiazhengclient.contract.WanshanInfoContract;
import com.ixroto.jiazhengclient.present.WanshanInfoPresenter;
import com.ixroto.jiazhengclient.utils.FileUtils;
import com.ixroto.jiazhengclient.utils.SharedPreferenceUtil;
import com.ixroto.jiazhengclient.utils.StringUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * The activity is both the view handed to its presenter (createView returns this) and the click
 * listener for every clickable view. So all taps arrive in the single onClick below, and every
 * presenter result arrives in getMyInfo, updateMyInfo, oss or ocr.
 */
public class WanShanInfoActivity extends BaseActivity<WanshanInfoContract.View, WanshanInfoPresenter> implements WanshanInfoContract.View, View.OnClickListener {
    private TextView title_name;
    private ImageView back_image;
    private EditText tv_name, tv_idcard, tv_address;
    private TextView tv_city;
    private TextView btn_submit;
    private RelativeLayout rl_zheng, rl_fan, rl_mianguan;
    private RelativeLayout rl_city;
    private ImageView iv_fan, iv_mianguan;
    private TextView tv_beiyong_phone;
    private TextView tv_status;
    private TextView tv_reject_reason;
    private RadioButton rb_man, rb_women;
    private RadioGroup rg_sex;
    private TextView radioButton_text;
    /**
     * Static, so it belongs to the class rather than to one screen. Once any instance finishes
     * parsing the region data it stays true for the rest of the process, and from then on onClick
     * lets the city picker open.
     */
    private static boolean isLoaded = false;
    /**
     * Parallel lists for the picker, filled by initJsonData. options1Items holds the provinces,
     * options2Items.get(p) the city names of province p, and options3Items.get(p).get(c) the area
     * names of city c in that province. The three must keep the same indexing, or showPickerView
     * reads the wrong names.
     */
    private List<regionBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Message codes handled by mHandler: LOAD_DATA starts the parse thread, LOAD_SUCCESS marks the
     * data ready and LOAD_FAILED shows a toast.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    private static final String TAG = "WanShanInfoActivity";
    /**
     * Request codes passed to startActivityForResult. onActivityResult tells gallery picks (97 to
     * 99) from camera shots (1 to 3), and one photo slot from another, only by these values, so
     * each must stay distinct.
     */
    private static final int REQUESTCODE_PICK_mian = 97;// 相册
    private static final int REQUESTCODE_PICK_zheng = 98;// 相册
    private static final int REQUESTCODE_PICK_fan = 99;// 相册
    private static final int REQUEST_IMAGE_CAPTURE_zheng = 1;// 拍照
    private static final int REQUEST_IMAGE_CAPTURE_fan = 2;// 拍照
    private static final int REQUEST_IMAGE_CAPTURE_mian = 3;// 拍照
    /**
     * Fixed once per instance. From Android 10 on, the camera writes into a MediaStore URI and
     * gallery images are decoded through the content resolver instead of from a file path.
     */
    private boolean isAndroidQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    /**
     * Target URI handed to the camera in openCamera. The capture branches of onActivityResult read
     * it back and copy it into fileUri so that oss uploads the new photo.
     */
    private Uri mCameraUri;
    /**
     * Absolute path of the capture file. It is set only before Android 10 and is decoded after the
     * camera returns.
     */
    private String mCameraImagePath;
    private ImageView iv_zheng, iv_upload_zheng;
    private ImageView iv_upload_fan;
    private ImageView iv_upload_mianguan;
    /**
     * Decor view of the window, used as the anchor that showAtLocation needs to place the photo
     * popup along the bottom edge of the screen.
     */
    private View parentView;
    private PopupWindow pop = null;
    private LinearLayout ll_popup;
    /**
     * Names the photo slot the popup is serving: "zheng", "fan" or "mian". onClick sets it each
     * time before it shows the popup, and the popup's camera and gallery buttons read it to pick
     * the request code and uploadType.
     */
    private String imageType;
    /**
     * True only when the saved apply status is "1". getMyInfo uses it to lock the ID number, sex
     * and photo fields.
     */
    private boolean isShenhe = false;

    @Override
    protected WanshanInfoPresenter createPresenter() {
        return new WanshanInfoPresenter();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        title_name = findViewById(R.id.title_name);
        title_name.setText("完善信息");
        back_image = findViewById(R.id.back_image);
        back_image.setOnClickListener(this);
        tv_name = findViewById(R.id.tv_name);
        tv_idcard = findViewById(R.id.tv_idcard);
        tv_address = findViewById(R.id.tv_address);
        tv_city = findViewById(R.id.tv_city);
        rl_zheng = findViewById(R.id.rl_zheng);
        rl_zheng.setOnClickListener(this);
        iv_zheng = findViewById(R.id.iv_zheng);
        iv_zheng.setOnClickListener(this);
        iv_upload_zheng = findViewById(R.id.iv_upload_zheng);
        rl_fan = findViewById(R.id.rl_fan);
        rl_fan.setOnClickListener(this);
        iv_fan = findViewById(R.id.iv_fan);
        iv_fan.setOnClickListener(this);
        iv_upload_fan = findViewById(R.id.iv_upload_fan);
        iv_mianguan = findViewById(R.id.iv_mianguan);
        iv_mianguan.setOnClickListener(this);
        iv_upload_mianguan = findViewById(R.id.iv_upload_mianguan);
        rl_mianguan = findViewById(R.id.rl_mianguan);
        rl_mianguan.setOnClickListener(this);
        btn_submit = findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);
        rl_city = findViewById(R.id.rl_city);
        rl_city.setOnClickListener(this);
        tv_beiyong_phone = findViewById(R.id.tv_beiyong_phone);
        tv_status = findViewById(R.id.tv_status);
        tv_reject_reason = findViewById(R.id.tv_reject_reason);
        rg_sex = findViewById(R.id.rg_sex);
        rb_man = findViewById(R.id.rb_man);
        rb_women = findViewById(R.id.rb_women);
        radioButton_text = findViewById(R.id.radioButton_text);
        parentView = getWindow().getDecorView();

        // One popup is built here and reused for all three photo slots; only imageType changes
        // between uses.
        pop = new PopupWindow(WanShanInfoActivity.this);
        View view = getLayoutInflater().inflate(R.layout.item_photo_popupwindows, null);
        RelativeLayout parent = view
                .findViewById(R.id.parent);
        Button bt1 = view
                .findViewById(R.id.item_popupwindows_camera);
        Button bt2 = view
                .findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = view
                .findViewById(R.id.item_popupwindows_cancel);
        ll_popup = view.findViewById(R.id.ll_popup);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The window gets a background together with focusable and outside-touchable so that a tap
        // outside the popup dismisses it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);

        pop.setContentView(view);

        // The root of the popup layout fills the width, so a tap on it outside the button panel
        // closes the popup. clearAnimation stops the slide-in animation that onClick started on
        // the panel.
        parent.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        // Camera button. uploadType is set here, before the photo exists, because oss later reads
        // it to decide the storage key and which of url1, url2 or url3 receives the upload. If
        // imageType held any other value no camera would start, but the popup would still close.
        bt1.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (imageType.equals("zheng")) {
                    uploadType = 1;
                    openCamera("zheng");
                } else if (imageType.equals("fan")) {
                    uploadType = 2;
                    openCamera("fan");
                } else if (imageType.equals("mian")) {
                    uploadType = 3;
                    openCamera("mian");
                }

                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        // Gallery button. It asks any app that handles ACTION_GET_CONTENT for an image, using one
        // request code per slot so that onActivityResult knows which previews to fill.
        bt2.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (imageType.equals("zheng")) {
                    uploadType = 1;
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(intent, REQUESTCODE_PICK_zheng);
                } else if (imageType.equals("fan")) {
                    uploadType = 2;
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(intent, REQUESTCODE_PICK_fan);
                } else if (imageType.equals("mian")) {
                    uploadType = 3;
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(intent, REQUESTCODE_PICK_mian);
                }
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt3.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        // Each hint gets an AbsoluteSizeSpan of 14 with dip set to true, covering the whole
        // string. The placeholder therefore draws at 14dp whatever text size the field uses for
        // typed input.
        SpannableString name = new SpannableString("请输入");
        AbsoluteSizeSpan ass_name = new AbsoluteSizeSpan(14, true);
        name.setSpan(ass_name, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_name.setHint(name);

        SpannableString idcard = new SpannableString("请输入");
        AbsoluteSizeSpan ass_idcard = new AbsoluteSizeSpan(14, true);
        idcard.setSpan(ass_idcard, 0, idcard.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_idcard.setHint(idcard);

        SpannableString address = new SpannableString("如：**路**街道**小区*号楼");
        AbsoluteSizeSpan ass_address = new AbsoluteSizeSpan(14, true);
        address.setSpan(ass_address, 0, address.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_address.setHint(address);
    }

    @Override
    public void initData() {
        // The message is handled on the main thread through mHandler and starts the region parse
        // thread, so the city picker becomes usable only after MSG_LOAD_SUCCESS comes back.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        // The saved token and id from SharedPreferences identify the user; the answer arrives in
        // getMyInfo.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
        map.put("id", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
        getBasePresenter().getMyInfo(this, map);
    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_wan_shan_info;
    }

    @Override
    protected WanshanInfoContract.View createView() {
        return this;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading(boolean isSuccess) {

    }

    @Override
    protected void afterRequestPermission(int requestCode, boolean isGranted) {

    }

    @Override
    public void onError(Object msg) {
        // String.valueOf turns any error object into toast text, including null, which shows as
        // "null".
        Toast.makeText(this, String.valueOf(msg), Toast.LENGTH_SHORT).show();
        // Re-attaches the submit listener that the submit branch detaches, so a failed request
        // lets the user try again.
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_image) {
            finish();
        } else if (v.getId() == R.id.rl_zheng || v.getId() == R.id.iv_zheng) {
            imageType = "zheng";
            ll_popup.startAnimation(AnimationUtils.loadAnimation(WanShanInfoActivity.this,
                    R.anim.translate_dialog_in));
            pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        } else if (v.getId() == R.id.rl_fan || v.getId() == R.id.iv_fan) {
            imageType = "fan";
            ll_popup.startAnimation(AnimationUtils.loadAnimation(WanShanInfoActivity.this,
                    R.anim.translate_dialog_in));
            pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        } else if (v.getId() == R.id.rl_mianguan || v.getId() == R.id.iv_mianguan) {
            imageType = "mian";
            ll_popup.startAnimation(AnimationUtils.loadAnimation(WanShanInfoActivity.this,
                    R.anim.translate_dialog_in));
            pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        } else if (v.getId() == R.id.rl_city) {
            // The picker needs the parsed region lists. Before MSG_LOAD_SUCCESS has arrived the
            // user only gets a "load failed" toast.
            if (isLoaded) {
                showPickerView();
            } else {
                Toast.makeText(this, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.btn_submit) {
            // Copies the label of the checked radio button into radioButton_text, which the sex
            // check and the request read. Only the labels "男" and "女" are copied, and if no button
            // is checked the text keeps whatever it held before.
            int childCount = rg_sex.getChildCount();
            for (int i = 0; i < childCount; i++) {
                RadioButton radioButton = (RadioButton) rg_sex.getChildAt(i);
                if (radioButton.isChecked()) {
                    if (radioButton.getText().equals("男")) {
                        radioButton_text.setText("男");
                    } else if (radioButton.getText().equals("女")) {
                        radioButton_text.setText("女");
                    }
                    break;
                }
            }

            // Checks run in screen order and stop at the first failure with its own toast: name,
            // ID number (present and accepted by StringUtil.isIdNO), sex, city, address, then the
            // three photos.
            if (StringUtil.isEmpty(tv_name.getText().toString())) {
                Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
                return;
            }
            if (StringUtil.isEmpty(tv_idcard.getText().toString())) {
                Toast.makeText(this, "请输入身份证号", Toast.LENGTH_SHORT).show();
                return;
            }
            if (StringUtil.isNotEmpty(tv_idcard.getText().toString())) {
                if (StringUtil.isIdNO(tv_idcard.getText().toString())) {
                } else {
                    Toast.makeText(this, "请输入正确的身份证号", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            if (StringUtil.isEmpty(radioButton_text.getText().toString())) {
                Toast.makeText(this, "请选择性别", Toast.LENGTH_SHORT).show();
                return;
            }
            // The label "请选择" counts as no choice, the same as empty text. In this code tv_city
            // changes only through a picker selection or a city returned by the server.
            if (tv_city.getText().toString().equals("请选择") || StringUtil.isEmpty(tv_city.getText().toString())) {
                Toast.makeText(this, "请选择城市", Toast.LENGTH_SHORT).show();
                return;
            }
            if (StringUtil.isEmpty(tv_address.getText().toString())) {
                Toast.makeText(this, "请输入现居地址", Toast.LENGTH_SHORT).show();
                return;
            }
            // A photo counts as present only when the upload view has an image drawable. The Luban
            // onSuccess callbacks and the Glide loads in getMyInfo set one; a background alone
            // does not pass.
            if (iv_upload_zheng.getDrawable() == null) {
                Toast.makeText(this, "请上传身份证正面照片", Toast.LENGTH_LONG).show();
                return;
            }
            if (iv_upload_fan.getDrawable() == null) {
                Toast.makeText(this, "请上传身份证反面照片", Toast.LENGTH_LONG).show();
                return;
            }
            if (iv_upload_mianguan.getDrawable() == null) {
                Toast.makeText(this, "请上传免冠照片", Toast.LENGTH_LONG).show();
                return;
            }
            // Detaching the listener blocks repeated submits while the request is in flight.
            // updateMyInfo and onError put it back on failure.
            btn_submit.setOnClickListener(null);
            Bitmap bitmap_zhengmian = ((BitmapDrawable) iv_upload_zheng.getDrawable()).getBitmap();
            Bitmap bitmap_fanmian = ((BitmapDrawable) iv_upload_fan.getDrawable()).getBitmap();
            Bitmap bitmap_mianguan = ((BitmapDrawable) iv_upload_mianguan.getDrawable()).getBitmap();
            // The photo entries take the storage keys kept in url1, url2 and url3, which only the
            // upload completion handler inside oss sets. For a slot with no successful upload on
            // this screen, the map holds null for that key.
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
            map.put("id", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
            map.put("name", tv_name.getText().toString());
            map.put("idCard", tv_idcard.getText().toString());
            map.put("sex", radioButton_text.getText().toString());
            map.put("ssqx", tv_city.getText().toString());
            map.put("address", tv_address.getText().toString());
            map.put("sparePhone", tv_beiyong_phone.getText().toString());
            // The portrait key goes out as headImg, the front key as idNoZm and the back key as
            // idNoFm.
            map.put("headImg", url3);
            map.put("idNoZm", url1);
            map.put("idNoFm", url2);
            getBasePresenter().updateMyInfo(this, map);

        }
    }

    @Override
    public void getMyInfo(BaseResponse<MyInfoBean> bean) {
        // Every field below is overwritten only when the server value is non-empty, so blank
        // server values leave whatever the screen already shows. The code assumes getFuwurenyuan()
        // is present whenever the body is.
        if (bean.getBody() != null) {
            if (StringUtil.isNotEmpty(bean.getBody().getFuwurenyuan().getName())) {
                tv_name.setText(bean.getBody().getFuwurenyuan().getName());
            }
            if (StringUtil.isNotEmpty(bean.getBody().getFuwurenyuan().getIdCard())) {
                tv_idcard.setText(bean.getBody().getFuwurenyuan().getIdCard());
            }
            if (StringUtil.isNotEmpty(bean.getBody().getFuwurenyuan().getSsqx())) {
                tv_city.setText(bean.getBody().getFuwurenyuan().getSsqx());
            }
            if (StringUtil.isNotEmpty(bean.getBody().getFuwurenyuan().getAddress())) {
                tv_address.setText(bean.getBody().getFuwurenyuan().getAddress());
            }
            if (StringUtil.isNotEmpty(bean.getBody().getFuwurenyuan().getSparePhone())) {
                tv_beiyong_phone.setText(bean.getBody().getFuwurenyuan().getSparePhone());
            }
            // Apply status codes: "0" is pending, "1" approved, and "2" rejected, with the reason
            // shown in tv_reject_reason. Any other value changes neither the label nor isShenhe.
            if (StringUtil.isNotEmpty(bean.getBody().getFuwurenyuan().getApplyStatus())) {
                if (bean.getBody().getFuwurenyuan().getApplyStatus().equals("0")) {//待审批
                    tv_status.setText("待审批");
                    isShenhe = false;
                } else if (bean.getBody().getFuwurenyuan().getApplyStatus().equals("1")) {//审批通过
                    tv_status.setText("审批通过");
                    isShenhe = true;
                } else if (bean.getBody().getFuwurenyuan().getApplyStatus().equals("2")) {//驳回
                    tv_status.setText("驳回");
                    tv_reject_reason.setText("驳回原因：" + bean.getBody().getFuwurenyuan().getApplyReason());
                    isShenhe = false;
                }
            }
            if (StringUtil.isNotEmpty(bean.getBody().getFuwurenyuan().getSex())) {
                if (bean.getBody().getFuwurenyuan().getSex().equals("男")) {
                    rb_man.setChecked(true);
                } else if (bean.getBody().getFuwurenyuan().getSex().equals("女")) {
                    rb_women.setChecked(true);
                }
            }
            // For each photo the server already holds, the placeholder layout is hidden and the
            // thumbnail view shown. Glide fetches the image twice: once as the thumbnail's
            // background, and once as both the background and the image of the upload view,
            // because the submit check reads the upload view's drawable. A slot without a saved
            // path shows its placeholder instead.
            if (StringUtil.isNotEmpty(bean.getBody().getFuwurenyuan().getIdNoZm())) {
                rl_zheng.setVisibility(View.GONE);
                iv_zheng.setVisibility(View.VISIBLE);
                // The saved value is a storage key, the same form oss keeps in url1 to url3, and
                // it becomes a URL by prefixing the fixed file host.
                Glide.with(mContext).load("https://files.app.example/" + bean.getBody().getFuwurenyuan().getIdNoZm()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        iv_zheng.setBackground(resource);
                    }
                });
                Glide.with(mContext).load("https://files.app.example/" + bean.getBody().getFuwurenyuan().getIdNoZm()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        iv_upload_zheng.setBackground(resource);
                        iv_upload_zheng.setImageDrawable(resource);
                    }
                });
            }else {
                rl_zheng.setVisibility(View.VISIBLE);
                iv_zheng.setVisibility(View.GONE);
            }
            // The back-side photo uses the same two loads, filling iv_fan and iv_upload_fan.
            if (StringUtil.isNotEmpty(bean.getBody().getFuwurenyuan().getIdNoFm())) {
                rl_fan.setVisibility(View.GONE);
                iv_fan.setVisibility(View.VISIBLE);
                Glide.with(mContext).load("https://files.app.example/" + bean.getBody().getFuwurenyuan().getIdNoFm()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        iv_fan.setBackground(resource);
                    }
                });
                Glide.with(mContext).load("https://files.app.example/" + bean.getBody().getFuwurenyuan().getIdNoFm()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        iv_upload_fan.setBackground(resource);
                        iv_upload_fan.setImageDrawable(resource);
                    }
                });
            }else {
                rl_fan.setVisibility(View.VISIBLE);
                iv_fan.setVisibility(View.GONE);
            }
            // The portrait uses the same two loads, filling iv_mianguan and iv_upload_mianguan.
            if (StringUtil.isNotEmpty(bean.getBody().getFuwurenyuan().getHeadImg())) {
                rl_mianguan.setVisibility(View.GONE);
                iv_mianguan.setVisibility(View.VISIBLE);
                Glide.with(mContext).load("https://files.app.example/" + bean.getBody().getFuwurenyuan().getHeadImg()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        iv_mianguan.setBackground(resource);
                    }
                });
                Glide.with(mContext).load("https://files.app.example/" + bean.getBody().getFuwurenyuan().getHeadImg()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        iv_upload_mianguan.setBackground(resource);
                        iv_upload_mianguan.setImageDrawable(resource);
                    }
                });
            }else {
                rl_mianguan.setVisibility(View.VISIBLE);
                iv_mianguan.setVisibility(View.GONE);
            }

            // Approved profiles lock the ID number, the sex buttons and all six photo targets.
            // tv_name is left as it is here, while the editable branch enables it along with the
            // rest; neither branch touches address or city.
            if (isShenhe) {//审核通过
                int childCount = rg_sex.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    rg_sex.getChildAt(i).setEnabled(false);
                }
                tv_idcard.setEnabled(false);
                rl_zheng.setEnabled(false);
                iv_zheng.setEnabled(false);
                rl_fan.setEnabled(false);
                iv_fan.setEnabled(false);
                rl_mianguan.setEnabled(false);
                iv_mianguan.setEnabled(false);
            } else {
                //可编辑
                int childCount = rg_sex.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    rg_sex.getChildAt(i).setEnabled(true);
                }
                tv_name.setEnabled(true);
                tv_idcard.setEnabled(true);
                rl_zheng.setEnabled(true);
                iv_zheng.setEnabled(true);
                rl_fan.setEnabled(true);
                iv_fan.setEnabled(true);
                rl_mianguan.setEnabled(true);
                iv_mianguan.setEnabled(true);
            }
        }
    }

    @Override
    public void updateMyInfo(BaseResponse<Object> bean) {
        // Only errorCode "200" counts as success, and it closes the screen. Any other code shows a
        // server error toast and re-attaches the submit listener.
        if (bean.getErrorCode().equals("200")) {
            Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(this, "服务器错误", Toast.LENGTH_SHORT).show();
            btn_submit.setOnClickListener(this);
        }
    }

    /**
     * Builds a fresh three-level picker each time it opens, over the lists that initJsonData
     * filled.
     */
    private void showPickerView() {// 弹出选择器

        // The selection text is the province, city and area names joined with no separator, and a
        // level becomes an empty string when its list is empty. For example, indices 0, 1, 2 read
        // options1Items[0], options2Items[0][1] and options3Items[0][1][2], so names "A", "B", "C"
        // give "ABC". That string goes to tv_city and later into the ssqx field.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = (options1Items.size() > 0 ?
                        options1Items.get(options1).getPickerViewText() : "")
                        +
                        (options2Items.size() > 0
                                && options2Items.get(options1).size() > 0 ?
                                options2Items.get(options1).get(options2) : "")
                        +
                        (options2Items.size() > 0
                                && options3Items.get(options1).size() > 0
                                && options3Items.get(options1).get(options2).size() > 0 ?
                                options3Items.get(options1).get(options2).get(options3) : "");
                tv_city.setText(tx);
            }
        })

                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)

                .build();

        // setPicker has to receive the lists before show so that the wheels have data.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * The region parse thread. It is kept so that a repeated MSG_LOAD_DATA on this instance does
     * not start a second parse.
     */
    private Thread thread;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the messages still queued for mHandler so that none of them is handled after the
        // screen is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates it, here the main
     * thread during construction. handleMessage can therefore touch views and the static flag
     * while the parse runs on a worker thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了

                        // The thread runs initJsonData once and ends; it is not started again if
                        // the parse fails.
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作,解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;

                case MSG_LOAD_FAILED:
                    // Shown when parseData catches an exception during the parse.
                    Toast.makeText(WanShanInfoActivity.this, "Parse Failed", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Runs on the worker thread. It replaces options1Items with the parsed list, then appends one
     * city list and one list of area lists per province to options2Items and options3Items, so
     * index i in all three lists refers to the same province. Example: a province with cities X
     * (areas a, b) and Y (area c) adds [X, Y] to options2Items and [[a, b], [c]] to options3Items.
     */
    private void initJsonData() {//解析数据

        String JsonData = getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<regionBean> jsonBean = parseData(JsonData);//用Gson 转成实体

    /**
     * 添加省份数据
     */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCity().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCity().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                // The area names are copied into a new list, so the picker's lists are separate
                // objects from the bean's own list.
                City_AreaList.addAll(jsonBean.get(i).getCity().get(c).getArea());
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

      /*
       * 添加城市数据
       */
            options2Items.add(CityList);

      /*
       * 添加地区数据
       */
            options3Items.add(Province_AreaList);
        }

        // Posted even when parseData failed. The lists then hold only the provinces parsed before
        // the error, possibly none, and isLoaded still becomes true.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Reads an asset as text line by line and joins the lines without line breaks, which JSON
     * tolerates. On an IOException it logs the error and returns whatever was read before it.
     */
    public String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Parses the text as a JSON array and maps each element to a regionBean with Gson. On any
     * exception it posts MSG_LOAD_FAILED and returns the entries parsed so far, so the caller
     * always gets a list and never null.
     */
    public ArrayList<regionBean> parseData(String result) {//Gson 解析

        ArrayList<regionBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // optJSONObject returns null for an element that is not an object, and the
                // toString call then throws into the catch, so parsing stops at that element.
                regionBean entity = gson.fromJson(data.optJSONObject(i).toString(), regionBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * Starts the camera for one slot and has the photo written to a URI that this method creates,
     * rather than returned in the result. It returns early when isCamera() is false and does
     * nothing when no activity handles ACTION_IMAGE_CAPTURE.
     */
    private void openCamera(String type) {
        if (!isCamera()) {
            return;
        }
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            Uri uri = null;
            // On Android 10 and up the target is a new MediaStore row; earlier versions use a file
            // in the app's external pictures folder. From Android 7 that file is shared through
            // the FileProvider with authority packageName + ".fileprovider", because file URIs may
            // not be passed to other apps there; before Android 7 a plain file URI is used.
            if (isAndroidQ) {
                // 适配android 10
                uri = createImageUri();
            } else {
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (photoFile != null) {
                    mCameraImagePath = photoFile.getAbsolutePath();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(this,
                                getPackageName() + ".fileprovider",
                                photoFile);
                    } else {
                        uri = Uri.fromFile(photoFile);
                    }
                }
            }
            // Stored even when null. A failed URI setup therefore leaves mCameraUri null, and no
            // camera is started.
            mCameraUri = uri;
            if (uri != null) {
                // EXTRA_OUTPUT tells the camera app where to write the full-size image, and the
                // write-permission flag lets it write to a URI it does not own.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                if (type.equals("zheng")) {
                    startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE_zheng);
                } else if (type.equals("fan")) {
                    startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE_fan);
                } else if (type.equals("mian")) {
                    startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE_mian);
                }

            }
        }

    }

    /**
     * Inserts an empty image row and returns its content URI: on external storage when it is
     * mounted, otherwise on internal storage. insert can return null, and openCamera then starts
     * no camera.
     */
    private Uri createImageUri() {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } else {
            return getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
        }
    }

    /**
     * Names the capture file after the current time to the second, so two shots in the same second
     * share one name and the second overwrites the first. Returns null when the storage holding
     * the file is not mounted.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = timeStamp + ".jpg";
        File storageDir = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // mkdir creates only the last folder level of the path.
        if (!storageDir.exists()) {
            storageDir.mkdir();
        }
        File tempFile = new File(storageDir, imageFileName);
        if (!Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(tempFile))) {
            return null;
        }
        return tempFile;
    }

    /**
     * Ignores both arguments and returns the last camera URI.
     */
    public Uri getMediaUriFromPath(Context context, String path) {
        return mCameraUri;
    }

    // 把bytes转化成bitmap
    public Bitmap Bytes2Bimap(byte[] b) {
        if (b.length != 0) {
            return BitmapFactory.decodeByteArray(b, 0, b.length);
        } else {
            return null;
        }
    }

    /**
     * Starts at JPEG quality 80 and lowers it by 10 while the output is over 500 KB, counted in
     * whole kilobytes (size / 1024), so up to 500*1024+1023 bytes passes. Example: 900 KB at
     * quality 80, then 600 KB at 70, then 450 KB at 60 returns the quality-60 bytes. If the output
     * is still too big at quality 0, the next step reaches -10 and the loop stops, returning the
     * quality-0 output.
     */
    public static byte[] compressBmpToFile(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 80;
        bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
        while (baos.size() / 1024 > 500) {
            // 重置baos即清空baos
            options -= 10;
            if (options < 0) {
                break;
            }
            baos.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        return baos.toByteArray();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data!=null){
            // For gallery picks this is the chosen image, the source that oss later uploads.
            // Camera results replace it with mCameraUri below.
            fileUri = data.getData();
        }
        // The three gallery branches share one flow: resolve a file path, ask the presenter for an
        // upload token through oss, then build the previews. resultCode is not checked; the
        // branches act only when data is non-null.
        if (requestCode == REQUESTCODE_PICK_mian) {//相册
            if (data != null) {
                Uri originalUri = data.getData();    //获得图片的uri
                // The path is used only below Android 10. From Android 10 the image is decoded
                // straight from the content URI.
                String path = getRealPathFromUriAboveApiAndroidK(this, originalUri);
                // The token request carries the token, user id, app type and city id from
                // SharedPreferences. The reply goes to oss, which uploads fileUri on its own; the
                // preview work below does not wait for it.
                HashMap<String, Object> map = new HashMap<>();
                map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                map.put("userId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                map.put("appType", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("apptypeid"));
                map.put("sjqx", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
                getBasePresenter().oss(this, map);
                // From Android 10 the picked image is decoded, written to big2.jpg by
                // saveBitmapFile, and that file is compressed. With ignoreBy(100), Luban leaves
                // files under 100 KB uncompressed and passes them back as they are.
                if (isAndroidQ) {
                    try {
                        Bitmap bitmap_mian=uriToBitmap(data.getData());
                        saveBitmapFile(bitmap_mian);
                        String big3_dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/big2.jpg";
                        Log.i("123456", big3_dir);
                        Luban.with(this)
                                .load(big3_dir)//传入要压缩的图片路径
                                .ignoreBy(100)
                                .setCompressListener(new OnCompressListener() { //设置回调
                                    @Override
                                    public void onStart() {
                                        // 压缩开始前调用，可以在方法内启动 loading UI
                                    }

                                    // Shows a 128x94 centre-cropped thumbnail in the slot's small
                                    // view and the full decoded image in the upload view, which
                                    // the submit check needs. It then swaps the placeholder for
                                    // the thumbnail.
                                    @Override
                                    public void onSuccess(File file) {
                                        // 压缩成功后调用，返回压缩后的图片文件
                                        Bitmap bitmap_big2 = BitmapFactory.decodeFile(file.getPath());
                                        Bitmap small_bitmap2 = ThumbnailUtils.extractThumbnail(bitmap_big2, 128, 94);

                                        iv_mianguan.setImageBitmap(small_bitmap2);
                                        iv_upload_mianguan.setImageBitmap(bitmap_big2);
                                        iv_mianguan.setVisibility(View.VISIBLE);
                                        rl_mianguan.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // 当压缩过程出现问题时调用
                                        System.out.println("错误信息： " + e.getMessage());
                                    }
                                }).launch();//启动压缩
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Below Android 10 the real file path from getRealPathFromUriAboveApiAndroidK
                    // is decoded. It is null when the URI cannot be resolved, and then getImage
                    // returns null and the branch stops.
                    Bitmap bitmap_mian = getImage(path);
                    if (bitmap_mian == null) {
                        Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // big.jpg in the app's pictures folder receives a quality-100 copy, but Luban
                    // here reads the original picked path, not this copy.
                    File f3 = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "/big.jpg");

                    BufferedOutputStream bos3 = null;
                    try {
                        bos3 = new BufferedOutputStream(new FileOutputStream(f3));
                        bitmap_mian.compress(Bitmap.CompressFormat.JPEG, 100, bos3);
                        Luban.with(this)
                                .load(path)//传入要压缩的图片路径
                                .ignoreBy(100)
                                .setCompressListener(new OnCompressListener() { //设置回调
                                    @Override
                                    public void onStart() {
                                        // 压缩开始前调用，可以在方法内启动 loading UI
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        // 压缩成功后调用，返回压缩后的图片文件
                                        Bitmap bitmap_big2 = BitmapFactory.decodeFile(file.getPath());
                                        Bitmap small_bitmap2 = ThumbnailUtils.extractThumbnail(bitmap_big2, 128, 94);
                                        // This slot's thumbnail is encoded to JPEG bytes at
                                        // quality 100 and decoded again before it is shown; the
                                        // other two slots set the thumbnail bitmap directly.
                                        byte[] bitmap_small2 = bitmapToByte(small_bitmap2);
                                        // 将byte[]转化成Bitmap
                                        Bitmap bytes2Bimap_small2 = Bytes2Bimap(bitmap_small2);
                                        iv_mianguan.setImageBitmap(bytes2Bimap_small2);
                                        iv_upload_mianguan.setImageBitmap(bitmap_big2);
                                        iv_mianguan.setVisibility(View.VISIBLE);
                                        rl_mianguan.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // 当压缩过程出现问题时调用
                                        System.out.println("错误信息： " + e.getMessage());
                                    }
                                }).launch();//启动压缩
                        bos3.flush();
                        bos3.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }
        } else if (requestCode == REQUESTCODE_PICK_zheng) {
            if (data != null) {
                // Front-side pick: the same flow as the portrait pick, filling iv_zheng and
                // iv_upload_zheng.
                Uri originalUri = data.getData();    //获得图片的uri
                String path = getRealPathFromUriAboveApiAndroidK(this, originalUri);
                HashMap<String, Object> map = new HashMap<>();
                map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                map.put("userId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                map.put("appType", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("apptypeid"));
                map.put("sjqx", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
                getBasePresenter().oss(this, map);

                if (isAndroidQ) {
                    try {
                        // An IOException from getBitmap lands in the catch below and no preview is
                        // made, although the token request has already been sent.
                        Bitmap bitmap_zhengmian = MediaStore.Images.Media.getBitmap(this.getContentResolver(), data.getData());
                        saveBitmapFile(bitmap_zhengmian);
                        String big3_dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/big2.jpg";
                        Log.i("123456", big3_dir);
                        Luban.with(this)
                                .load(big3_dir)//传入要压缩的图片路径
                                .ignoreBy(100)
                                .setCompressListener(new OnCompressListener() { //设置回调
                                    @Override
                                    public void onStart() {
                                        // 压缩开始前调用，可以在方法内启动 loading UI
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        // 压缩成功后调用，返回压缩后的图片文件
                                        Bitmap bitmap_big2 = BitmapFactory.decodeFile(file.getPath());
                                        Bitmap small_bitmap2 = ThumbnailUtils.extractThumbnail(bitmap_big2, 128, 94);
                                        iv_zheng.setImageBitmap(small_bitmap2);
                                        iv_upload_zheng.setImageBitmap(bitmap_big2);
                                        iv_zheng.setVisibility(View.VISIBLE);
                                        rl_zheng.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // 当压缩过程出现问题时调用
                                        System.out.println("错误信息： " + e.getMessage());
                                    }
                                }).launch();//启动压缩
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Stops with a toast when the file cannot be decoded; the token request above
                    // has already gone out.
                    Bitmap bitmap_zhengmian = getImage(path);
                    if (bitmap_zhengmian == null) {
                        Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    File f3 = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "/big.jpg");
                    BufferedOutputStream bos3 = null;
                    try {
                        bos3 = new BufferedOutputStream(new FileOutputStream(f3));
                        bitmap_zhengmian.compress(Bitmap.CompressFormat.JPEG, 100, bos3);
                        Luban.with(this)
                                .load(path)//传入要压缩的图片路径
                                .ignoreBy(100)
                                .setCompressListener(new OnCompressListener() { //设置回调
                                    @Override
                                    public void onStart() {
                                        // 压缩开始前调用，可以在方法内启动 loading UI
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        // 压缩成功后调用，返回压缩后的图片文件
                                        Bitmap bitmap_big2 = BitmapFactory.decodeFile(file.getPath());
                                        Bitmap small_bitmap2 = ThumbnailUtils.extractThumbnail(bitmap_big2, 128, 94);
                                        iv_zheng.setImageBitmap(small_bitmap2);
                                        iv_upload_zheng.setImageBitmap(bitmap_big2);
                                        iv_zheng.setVisibility(View.VISIBLE);
                                        rl_zheng.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // 当压缩过程出现问题时调用
                                        System.out.println("错误信息： " + e.getMessage());
                                    }
                                }).launch();//启动压缩
                        bos3.flush();
                        bos3.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        } else if (requestCode == REQUESTCODE_PICK_fan) {
            if (data != null) {
                // Back-side pick: the same flow, filling iv_fan and iv_upload_fan.
                Uri originalUri = data.getData();    //获得图片的uri
                String path = getRealPathFromUriAboveApiAndroidK(this, originalUri);
                HashMap<String, Object> map = new HashMap<>();
                map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                map.put("userId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                map.put("appType", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("apptypeid"));
                map.put("sjqx", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
                getBasePresenter().oss(this, map);

                if (isAndroidQ) {
                    try {
                        Bitmap bitmap_fanmian = MediaStore.Images.Media.getBitmap(this.getContentResolver(), data.getData());
                        saveBitmapFile(bitmap_fanmian);
                        String big2_dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/big2.jpg";
                        Log.i("123456", big2_dir);
                        Luban.with(this)
                                .load(big2_dir)//传入要压缩的图片路径
                                .ignoreBy(100)
                                .setCompressListener(new OnCompressListener() { //设置回调
                                    @Override
                                    public void onStart() {
                                        // 压缩开始前调用，可以在方法内启动 loading UI
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        // 压缩成功后调用，返回压缩后的图片文件
                                        Bitmap bitmap_big2 = BitmapFactory.decodeFile(file.getPath());
                                        Bitmap small_bitmap2 = ThumbnailUtils.extractThumbnail(bitmap_big2, 128, 94);
                                        iv_fan.setImageBitmap(small_bitmap2);
                                        iv_upload_fan.setImageBitmap(bitmap_big2);
                                        iv_fan.setVisibility(View.VISIBLE);
                                        rl_fan.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // 当压缩过程出现问题时调用
                                        System.out.println("错误信息： " + e.getMessage());
                                    }
                                }).launch();//启动压缩
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    Bitmap bitmap_fanmian = getImage(path);
                    if (bitmap_fanmian == null) {
                        Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    File f3 = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "/big.jpg");
                    BufferedOutputStream bos3 = null;
                    try {
                        bos3 = new BufferedOutputStream(new FileOutputStream(f3));
                        bitmap_fanmian.compress(Bitmap.CompressFormat.JPEG, 100, bos3);
                        Luban.with(this)
                                .load(path)//传入要压缩的图片路径
                                .ignoreBy(100)
                                .setCompressListener(new OnCompressListener() { //设置回调
                                    @Override
                                    public void onStart() {
                                        // 压缩开始前调用，可以在方法内启动 loading UI
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        // 压缩成功后调用，返回压缩后的图片文件
                                        Bitmap bitmap_big2 = BitmapFactory.decodeFile(file.getPath());
                                        Bitmap small_bitmap2 = ThumbnailUtils.extractThumbnail(bitmap_big2, 128, 94);
                                        iv_fan.setImageBitmap(small_bitmap2);
                                        iv_upload_fan.setImageBitmap(bitmap_big2);
                                        iv_fan.setVisibility(View.VISIBLE);
                                        rl_fan.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // 当压缩过程出现问题时调用
                                        System.out.println("错误信息： " + e.getMessage());
                                    }
                                }).launch();//启动压缩
                        bos3.flush();
                        bos3.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        } else if (requestCode == REQUEST_IMAGE_CAPTURE_zheng) {
            // Only RESULT_OK is handled; any other result shows the 取消 (cancel) toast below.
            if (resultCode == RESULT_OK) {

                HashMap<String, Object> map = new HashMap<>();
                map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                map.put("userId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                map.put("appType", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("apptypeid"));
                map.put("sjqx", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
                // The upload source becomes the camera URI, replacing any value taken from data
                // above.
                fileUri = mCameraUri;
                Bitmap bitmap_zhengmian;
                // From Android 10 on, the photo is read back through the content URI made by
                // createImageUri. Earlier versions decode the file path saved in openCamera.
                // getBitmapFromUri returns null on failure, and then the branch stops here.
                if (isAndroidQ) {
                    // Android 10 特殊处理
                    bitmap_zhengmian = getBitmapFromUri(mCameraUri);
                } else {
                    bitmap_zhengmian = BitmapFactory.decodeFile(mCameraImagePath);
                }
                if (bitmap_zhengmian == null) {
                    Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Here the token is requested only after the photo decoded.
                getBasePresenter().oss(this, map);

                // The decoded capture is written at quality 100 to big.jpg, and Luban compresses
                // that file, not the camera URI, for the previews.
                File f3 = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "/big.jpg");

                BufferedOutputStream bos3 = null;

                try {

                    bos3 = new BufferedOutputStream(new FileOutputStream(f3));

                    bitmap_zhengmian.compress(Bitmap.CompressFormat.JPEG, 100, bos3);
                    Luban.with(this)
                            .load(f3)//传入要压缩的图片路径
                            .ignoreBy(100)
                            .setCompressListener(new OnCompressListener() { //设置回调
                                @Override
                                public void onStart() {
                                    // 压缩开始前调用，可以在方法内启动 loading UI
                                }

                                // Fills the front-side thumbnail and upload view and hides the
                                // placeholder, the same way as the gallery branch.
                                @Override
                                public void onSuccess(File file) {
                                    // 压缩成功后调用，返回压缩后的图片文件
                                    Bitmap bitmap_big2 = BitmapFactory.decodeFile(file.getPath());
                                    Bitmap small_bitmap2 = ThumbnailUtils.extractThumbnail(bitmap_big2, 128, 94);
                                    iv_zheng.setImageBitmap(small_bitmap2);
                                    iv_upload_zheng.setImageBitmap(bitmap_big2);
                                    iv_zheng.setVisibility(View.VISIBLE);
                                    rl_zheng.setVisibility(View.GONE);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // 当压缩过程出现问题时调用
                                    System.out.println("错误信息： " + e.getMessage());
                                }
                            }).launch();//启动压缩

                    bos3.flush();

                    bos3.close();

                } catch (IOException e) {

                    e.printStackTrace();

                }
            } else {
                Toast.makeText(this, "取消", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == REQUEST_IMAGE_CAPTURE_fan) {

            // Back-side capture. It decodes through the content URI from Android 10 and the saved
            // path before that, then requests the token directly after decoding.
            if (resultCode == RESULT_OK) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                map.put("userId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                map.put("appType", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("apptypeid"));
                map.put("sjqx", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
                fileUri = mCameraUri;
                Bitmap bitmap_fanmian;
                if (isAndroidQ) {
                    // Android 10 特殊处理
                    bitmap_fanmian = getBitmapFromUri(mCameraUri);
                } else {
                    bitmap_fanmian = BitmapFactory.decodeFile(mCameraImagePath);
                }

                getBasePresenter().oss(this, map);

                // As on the front side, big.jpg gets the quality-100 copy that Luban compresses
                // for the back-side previews.
                File f3 = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "/big.jpg");


                BufferedOutputStream bos3 = null;

                try {

                    bos3 = new BufferedOutputStream(new FileOutputStream(f3));

                    bitmap_fanmian.compress(Bitmap.CompressFormat.JPEG, 100, bos3);

                    Luban.with(this)
                            .load(f3)//传入要压缩的图片路径
                            .ignoreBy(100)
                            .setCompressListener(new OnCompressListener() { //设置回调
                                @Override
                                public void onStart() {
                                    // 压缩开始前调用，可以在方法内启动 loading UI
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // 压缩成功后调用，返回压缩后的图片文件
                                    Bitmap bitmap_big2 = BitmapFactory.decodeFile(file.getPath());
                                    Bitmap small_bitmap2 = ThumbnailUtils.extractThumbnail(bitmap_big2, 128, 94);
                                    iv_fan.setImageBitmap(small_bitmap2);
                                    iv_upload_fan.setImageBitmap(bitmap_big2);
                                    iv_fan.setVisibility(View.VISIBLE);
                                    rl_fan.setVisibility(View.GONE);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // 当压缩过程出现问题时调用
                                    System.out.println("错误信息： " + e.getMessage());
                                }
                            }).launch();//启动压缩

                    bos3.flush();

                    bos3.close();

                } catch (IOException e) {

                    e.printStackTrace();

                }
            } else {
                Toast.makeText(this, "取消", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == REQUEST_IMAGE_CAPTURE_mian) {

            // Portrait capture, decoded the same way as the back side. The previews go to
            // iv_mianguan and iv_upload_mianguan.
            if (resultCode == RESULT_OK) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                map.put("userId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                map.put("appType", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("apptypeid"));
                map.put("sjqx", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
                fileUri = mCameraUri;
                Bitmap bitmap_mianmian;
                if (isAndroidQ) {
                    // Android 10 特殊处理
                    bitmap_mianmian = getBitmapFromUri(mCameraUri);
                } else {
                    bitmap_mianmian = BitmapFactory.decodeFile(mCameraImagePath);
                }

                getBasePresenter().oss(this, map);

                File f3 = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "/big.jpg");


                BufferedOutputStream bos3 = null;

                try {

                    bos3 = new BufferedOutputStream(new FileOutputStream(f3));

                    bitmap_mianmian.compress(Bitmap.CompressFormat.JPEG, 100, bos3);

                    Luban.with(this)
                            .load(f3)//传入要压缩的图片路径
                            .ignoreBy(100)
                            .setCompressListener(new OnCompressListener() { //设置回调
                                @Override
                                public void onStart() {
                                    // 压缩开始前调用，可以在方法内启动 loading UI
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // 压缩成功后调用，返回压缩后的图片文件
                                    Bitmap bitmap_big2 = BitmapFactory.decodeFile(file.getPath());
                                    Bitmap small_bitmap2 = ThumbnailUtils.extractThumbnail(bitmap_big2, 128, 94);
                                    iv_mianguan.setImageBitmap(small_bitmap2);
                                    iv_upload_mianguan.setImageBitmap(bitmap_big2);
                                    iv_mianguan.setVisibility(View.VISIBLE);
                                    rl_mianguan.setVisibility(View.GONE);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // 当压缩过程出现问题时调用
                                    System.out.println("错误信息： " + e.getMessage());
                                }
                            }).launch();//启动压缩

                    bos3.flush();

                    bos3.close();

                } catch (IOException e) {

                    e.printStackTrace();

                }
            } else {
                Toast.makeText(this, "取消", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Source image for the next upload. It is set from gallery data in onActivityResult and
     * replaced by mCameraUri for camera shots; oss returns early while it is null.
     */
    Uri fileUri;

    /**
     * Throws IOException when the resolver cannot open the URI; the portrait gallery branch
     * catches it.
     */
    private Bitmap uriToBitmap(Uri uri) throws IOException {
        Bitmap bm = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
        return bm;
    }

    /**
     * Full-quality JPEG encoding, used only to round-trip the portrait thumbnail.
     */
    private byte[] bitmapToByte(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imagedata = baos.toByteArray();
        return imagedata;
    }

    /**
     * Any exception is logged with the URI and turned into null. The front-side capture branch
     * checks for null before it goes on.
     */
    private Bitmap getBitmapFromUri(Uri uri) {
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
            return bitmap;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            Log.e(TAG, "目录为：" + uri);
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Turns a picked image URI into a file-system path through the _data column. Media document
     * IDs look like "image:57", and the part after the colon is the row _ID in external images.
     * Download document IDs are parsed as a number and appended to the public downloads URI. Other
     * content URIs are queried directly, file URIs give their own path, and anything else gives
     * null, including documents from other providers.
     */
    public static String getRealPathFromUriAboveApiAndroidK(final Context context, final Uri uri) {

        String realPath = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if (isMediaDocument(uri)) {
                // Assumes the document ID contains a colon, with the row id after it.
                String id = docId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=?";
                String[] selectionArgs = {id};
                realPath = getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, selectionArgs);
            } else if (isDownloadsDocument(uri)) {
                // Download ids that are not plain numbers leave realPath null.
                try {
                    Uri downloads = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    realPath = getDataColumn(context, downloads, null, null);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            realPath = getDataColumn(context, uri, null, null);
        } else if ("file".equals(uri.getScheme())) {
            realPath = uri.getPath();
        }
        return realPath;
    }

    /**
     * Matches the authority of the system media documents provider.
     */
    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Matches the authority of the system downloads documents provider.
     */
    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }


    /**
     * Reads the _data column of the first matching row, or returns null when the query gives no
     * cursor or no rows. The finally block closes the cursor on every path, including the early
     * return.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String column = MediaStore.Images.Media.DATA;
        String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException when the provider has no
                // _data column.
                int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 获取本地图片
     *
     * @param srcPath
     * @return Bitmap 生成位图
     */
    public Bitmap getImage(String srcPath) {
        // Decodes at full size first. If memory runs out it retries with inSampleSize 4, which
        // keeps every fourth pixel in each direction, so 4000x3000 becomes 1000x750 with a
        // sixteenth of the memory. Either attempt logs and returns null when the decoder gives
        // nothing.
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
            if (bitmap == null) {
                Log.e(TAG, "bitmap转换失败");
                return null;
            }
            return bitmap;
        } catch (OutOfMemoryError e) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;
            Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
            if (bitmap == null) {
                Log.e(TAG, "bitmap转换失败");
                return null;
            }
            return bitmap;
        }
    }

    /**
     * Always writes big2.jpg in the app's external pictures folder at JPEG quality 100, replacing
     * the previous file. The Android 10 gallery branches then point Luban at this fixed path.
     * Write errors are only logged.
     */
    public void saveBitmapFile(Bitmap bitmap) {
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "/big2.jpg");
        try {
            if (file != null) {
                BufferedOutputStream bos3 = new BufferedOutputStream(new FileOutputStream(file));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos3);

                bos3.flush();

                bos3.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Full file URL of the latest front-side key, built in oss and sent as imgURL in the OCR
     * request. Only the uploadType 1 branch assigns it.
     */
    String url;

    @Override
    public void oss(BaseResponse<Object> bean) {
        // A non-200 reply goes to the else branch below and uploads nothing.
        if (bean.getErrorCode().equals("200")) {
            try {
                Gson gson = new Gson();
                // The body goes back to JSON text through Gson and is parsed as a JSONObject so
                // that the "upToken" value can be read inside the compression callback.
                String str_data = gson.toJson(bean.getBody());
                JSONObject response_object = new JSONObject(str_data);
                // With no source image there is nothing to upload, and the token is dropped.
                if (fileUri == null) {
                    return;
                }
                // The UploadManager is built once per screen and reused: 90-second connect and
                // response timeouts, HTTPS, and resumable uploads split into up to 3 concurrent
                // tasks.
                if (uploadManager == null) {
                    Configuration config = new Configuration.Builder()
                            .connectTimeout(90)
                            .useHttps(true)
                            .useConcurrentResumeUpload(true)
                            .concurrentTaskCount(3)
                            .responseTimeout(90)
                            .build();
                    uploadManager = new UploadManager(config);
                }
                // uploadType picks the storage key and, once the upload succeeds, the field that
                // records it. 1 fills url1 (front), 2 fills url2 (back) and 3 fills url3
                // (portrait). The key is the stored user id followed directly by the current
                // milliseconds, for example id "42" at 1700000000000 gives
                // ".../421700000000000.png". Any other uploadType leaves key at its previous value.
                if (uploadType == 1) {
                    key = "housekeeping/certificate/" + SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id") + System.currentTimeMillis() + ".png";
                    url = "https://files.app.example/" + key;
                } else if (uploadType == 2) {
                    key = "housekeeping/certificate/" + SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id") + System.currentTimeMillis() + ".png";
                } else if (uploadType == 3) {
                    key = "housekeeping/service/" + SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id") + System.currentTimeMillis() + ".png";
                }
                // Captured now because uploadType can change through another photo choice before
                // the upload finishes. The completion handler uses this copy to pick url1, url2 or
                // url3.
                final int uploadedType = uploadType;
                // The compressed file handed to onSuccess is not what gets uploaded. The bytes are
                // re-read from fileUri and shrunk with compressBmpToFile to its 500 KB
                // limit.
                Luban.with(this)
                        .load(fileUri)//传入要压缩的图片路径
                        .ignoreBy(500)
                        .setCompressListener(new OnCompressListener() { //设置回调
                            @Override
                            public void onStart() {
                                // 压缩开始前调用，可以在方法内启动 loading UI
                            }

                            @Override
                            public void onSuccess(final File file) {
                                // 压缩成功后调用，返回压缩后的图片文件
                                if (file.exists()) {
                                }
                                try {
                                    // A missing "upToken" throws JSONException, which the catch
                                    // below takes, and nothing is uploaded.
                                    String upToken = response_object.getString("upToken");
                                    Bitmap bitmap = FileUtils.uriToBitmap(WanShanInfoActivity.this, fileUri);
                                    byte[] bitmapByte = compressBmpToFile(bitmap);
                                    // Uploads the bytes under the key field as it stands when this
                                    // line runs. The final null means no extra upload options.
                                    uploadManager.put(bitmapByte, key, upToken,
                                            new UpCompletionHandler() {
                                                @Override
                                                public void complete(String key, ResponseInfo info, JSONObject res) {
                                                    // A successful upload stores the storage key, not
                                                    // the full URL, in the field chosen by uploadedType.
                                                    // A failed upload leaves the earlier value, so
                                                    // submit sends the last key that succeeded for that
                                                    // slot.
                                                    if (info.isOK()) {
                                                        Log.i("qiniu", "Upload Success");
                                                        if (uploadedType == 1) {
                                                            url1 = key;
                                                        } else if (uploadedType == 2) {
                                                            url2 = key;
                                                        } else if (uploadedType == 3) {
                                                            url3 = key;
                                                        }
                                                    } else {
                                                        Log.i("qiniu", "Upload Fail");
                                                        // 如果失败，这里可以把 info 信息上报自己的服务器，便于后面分析上传错误原因
                                                    }
                                                    Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                                                    // OCR runs after a successful upload when the
                                                    // current uploadType is 1. It sends url as the
                                                    // front-side image, and ocr fills the name, ID
                                                    // number and sex from the reply.
                                                    if (uploadType == 1 && info.isOK()) {
                                                        HashMap<String, Object> map = new HashMap<>();
                                                        map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                                                        map.put("userId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                                                        map.put("appType", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("apptypeid"));
                                                        map.put("sjqx", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
                                                        map.put("imgURL", url);
                                                        map.put("cardSide", "front");
                                                        getBasePresenter().ocr(WanShanInfoActivity.this, map);
                                                    }
                                                }
                                            }, null);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // 当压缩过程出现问题时调用
                                System.out.println("错误信息： " + e.getMessage());
                            }
                        }).launch();//启动压缩

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            // Shows a server error toast and re-attaches the submit listener.
            Toast.makeText(this, "服务器错误", Toast.LENGTH_SHORT).show();
            btn_submit.setOnClickListener(this);
        }
    }

    /**
     * Storage key of the current upload. oss sets it, and it is read when the upload starts in
     * Luban's onSuccess.
     */
    String key;
    /**
     * Created on the first successful token reply, then reused for later uploads.
     */
    UploadManager uploadManager;

    /**
     * Photo slot for the next upload (1 front, 2 back, 3 portrait), set by the popup buttons; it
     * stays 0 until the first choice.
     */
    int uploadType = 0;

    /**
     * Resolves a URI to a File. For file URIs the decoded path is looked up in external images by
     * _data, the last matching row supplies the path, and the content URI built from its id is
     * only printed. For content URIs the _data column of the first row is used. Other schemes
     * return null.
     */
    public static File uriToFile(Uri uri, Context context) {
        String path = null;
        if ("file".equals(uri.getScheme())) {
            path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = context.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=").append("?").append(")");
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA}, buff.toString(), new String[]{path}, null
                );
                int index = 0;
                int dataIdx = 0;
                // Walks every row, so the id and path of the last matching row are the ones kept.
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    dataIdx = cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    path = cur.getString(dataIdx);
                }
                cur.close();
                // An index of 0 means no row matched, and path stays the decoded file path.
                if (index == 0) {
                    //do nothing
                } else {
                    Uri u = Uri.parse("content://media/external/images/media/" + index);
                    System.out.println("temp uri is :" + u);
                }
            }
            if (path != null) {
                return new File(path);
            }
        } else if ("content".equals(uri.getScheme())) {
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
            int column_index = 0;
            if (cursor.moveToFirst()) {
                column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                path = cursor.getString(column_index);
            }
            cursor.close();
            return new File(path);
        }

        return null;
    }

    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ", new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }


    @Override
    public void ocr(BaseResponse<Object> bean) {
        // A non-200 reply shows a server error toast and re-attaches the submit listener.
        if (bean.getErrorCode().equals("200")) {
            try {
                Gson gson = new Gson();
                String str_data = gson.toJson(bean.getBody());
                JSONObject response_object = new JSONObject(str_data);
                // Fields are set in order, and a missing key makes getString throw, so the fields
                // after it keep their values. For example, a reply without "userName" updates only
                // the ID number.
                tv_idcard.setText(response_object.getString("userCard"));
                tv_name.setText(response_object.getString("userName"));
                // Any sex value other than "男" checks the female button.
                if (response_object.getString("userSex").equals("男")) {
                    rb_man.setChecked(true);
                } else {
                    rb_women.setChecked(true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "服务器错误", Toast.LENGTH_SHORT).show();
            btn_submit.setOnClickListener(this);
        }
    }

    /**
     * Storage keys of the successful uploads (1 front, 2 back, 3 portrait), written by the upload
     * completion handler. updateMyInfo sends them as idNoZm, idNoFm and headImg.
     */
    String url1, url2, url3;

}

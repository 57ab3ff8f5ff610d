/*
 * Presents an order form for a service named by the launching intent, fetches that service's
 * option lists and a price estimate from the presenter, and submits the completed order. initData
 * reads the intent extras and requests the option lists. getXqnrByCode fills the height and weight
 * grids and asks for a first estimate. Each stepper tap asks for a new estimate through
 * getYgjgByCode. The address picker fills the receiver fields through onActivityResult. On submit
 * the form is validated, the button is greyed and detached, and submitOrder either opens the
 * payment screen or restores the button through restoreSubmit.
 */
package com.ixroto.jiazhengclient.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.adapter.LincuCategoryAdapter;
import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.bean.LincuBean;
import com.ixroto.jiazhengclient.bean.PriceBean;
import com.ixroto.jiazhengclient.bean.SubmitOrderBean;
import com.ixroto.jiazhengclient.bean.valueBean;
import com.ixroto.jiazhengclient.contract.LincuContract;
import com.ixroto.jiazhengclient.present.LincuPresenter;
import com.ixroto.jiazhengclient.utils.SharedPreferenceUtil;
import com.ixroto.jiazhengclient.utils.StringUtil;
import com.ixroto.jiazhengclient.widget.SelectTimeDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * 临促
 */
public class LincuActivity extends BaseActivity<LincuContract.View, LincuPresenter> implements LincuContract.View, View.OnClickListener{

    private ImageView back_image,iv_people_jian,iv_people_jia,iv_service_during_jian,iv_service_during_jia;
    private TextView title_name,tv_people_num,tv_service_during,tv_receive_name,tv_receive_phone,tv_receive_address,label_xieyi,tv_submit_order,tv_yugu_money,radioButton_text;
    public TextView tv_time;
    private RelativeLayout rl_service_address,rl_height,rl_weight,rl_service_time;
    private RecyclerView rv_height,rv_weight;
    private View line;
    private LincuCategoryAdapter mLincuCategoryAdapter;
    /**
     * strid, strname, strcode and dbth come from the launching intent, address_id from the address
     * picker result, and the two key strings from taps in the height and weight grids. Each stays
     * null until one of those paths sets it.
     */
    private String strid,strname,strcode,dbth,address_id,strHeightkey,strWeightkey;
    private EditText et_pinpai_name;//品牌名称
    private RadioGroup rg_sex;//性别
    private CheckBox cb_xieyi;
    /**
     * num1 and num2 are scratch values only. The head count and duration live in the text of
     * tv_people_num and tv_service_during, and every tap parses that text back.
     */
    private int num1 = 0;
    private int num2 = 0;
    /**
     * tv_time and mvalueBean are public. This class never writes tv_time, yet submit parses its
     * text as the service start time.
     */
    public valueBean mvalueBean;
    /**
     * Holds the submit button's background as captured in initView, so restoreSubmit can undo the
     * grey drawable that submit applies.
     */
    private Drawable submitBackground;

    /**
     * Supplies the presenter that BaseActivity exposes through getBasePresenter for every request
     * made here.
     */
    @Override
    protected LincuPresenter createPresenter() {
        return new LincuPresenter();
    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_lincu;
    }

    /**
     * Binds every view and registers this activity as their click listener. submitBackground must
     * be read here, before any submit can grey the button, or restoreSubmit would have nothing
     * correct to put back.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        title_name = findViewById(R.id.title_name);
        back_image = findViewById(R.id.back_image);
        back_image.setOnClickListener(this);
        line = findViewById(R.id.line);
        line.setVisibility(View.VISIBLE);

        rl_height = findViewById(R.id.rl_height);
        rv_height = findViewById(R.id.rv_height);
        rl_weight = findViewById(R.id.rl_weight);
        rv_weight = findViewById(R.id.rv_weight);
        iv_people_jian = findViewById(R.id.iv_people_jian);
        iv_people_jian.setOnClickListener(this);
        iv_people_jia = findViewById(R.id.iv_people_jia);
        iv_people_jia.setOnClickListener(this);
        tv_people_num = findViewById(R.id.tv_people_num);
        iv_service_during_jian = findViewById(R.id.iv_service_during_jian);
        iv_service_during_jian.setOnClickListener(this);
        iv_service_during_jia = findViewById(R.id.iv_service_during_jia);
        iv_service_during_jia.setOnClickListener(this);
        tv_service_during = findViewById(R.id.tv_service_during);
        rl_service_address = findViewById(R.id.rl_service_address);
        rl_service_address.setOnClickListener(this);
        tv_receive_name = findViewById(R.id.tv_receive_name);
        tv_receive_phone = findViewById(R.id.tv_receive_phone);
        tv_receive_address = findViewById(R.id.tv_receive_address);
        label_xieyi = findViewById(R.id.label_xieyi);
        label_xieyi.setOnClickListener(this);
        tv_submit_order = findViewById(R.id.tv_submit_order);
        tv_submit_order.setOnClickListener(this);
        submitBackground = tv_submit_order.getBackground();
        tv_yugu_money = findViewById(R.id.tv_yugu_money);
        et_pinpai_name = findViewById(R.id.et_pinpai_name);
        // Both option grids show three items per row; their adapters are attached only later, in
        // getXqnrByCode.
        GridLayoutManager height = new GridLayoutManager(mContext, 3);
        rv_height.setLayoutManager(height);
        GridLayoutManager weight = new GridLayoutManager(mContext, 3);
        rv_weight.setLayoutManager(weight);
        rl_service_time = findViewById(R.id.rl_service_time);
        rl_service_time.setOnClickListener(this);
        tv_time = findViewById(R.id.tv_time);
        mvalueBean = new valueBean();
        rg_sex = findViewById(R.id.rg_sex);
        radioButton_text = findViewById(R.id.radioButton_text);
        cb_xieyi = findViewById(R.id.cb_xieyi);
        // The agreement box starts ticked, so submit passes that check unless the user unticks it.
        cb_xieyi.setChecked(true);
    }

    /**
     * Only non-empty extras are copied, so a missing or empty extra leaves its field null. The
     * option-list request goes out only when a code is present, and its answer arrives in
     * getXqnrByCode.
     */
    @Override
    public void initData() {
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("id"))){
            strid = getIntent().getStringExtra("id");
        }
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("name"))){
            strname = getIntent().getStringExtra("name");
        }
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("code"))){
            strcode = getIntent().getStringExtra("code");
        }
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("dbth"))){
            dbth = getIntent().getStringExtra("dbth");
        }
        //设置顶部标题
        if (StringUtil.isNotEmpty(strname)){
            title_name.setText(strname);
        }
        // For code 07005 the height and weight rows are hidden. The matching submit branch neither
        // requires nor sends height and weight keys.
        if (StringUtil.isNotEmpty(strcode) && strcode.equals("07005")){
            rl_height.setVisibility(View.GONE);
            rl_weight.setVisibility(View.GONE);
        }
        // Without a code nothing is fetched, so no grids are filled and no estimate appears until
        // a stepper is tapped.
        if (StringUtil.isNotEmpty(strcode)){
            HashMap<String, Object> mMap = new HashMap<>();
            // The token and cityid come from shared preferences and go out as token and sjqx.
            mMap.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
            mMap.put("code",strcode);
            mMap.put("sjqx",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
            getBasePresenter().getXqnrByCode(this,mMap);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_image){
            finish();
        }else if (v.getId() == R.id.label_xieyi){
            Intent intent = new Intent();
            intent.putExtra("title","服务协议");
            intent.putExtra("type","server_xieyi");
            intent.setClass(this,XieyiActivity.class);
            startActivity(intent);
        }else if (v.getId() == R.id.iv_people_jian){
            // The head-count minus step never goes below 1: 3 becomes 2, and 1 stays 1. The label
            // must hold an integer, since it is parsed directly.
            num1 = Integer.parseInt(tv_people_num.getText().toString());
            if (num1 > 1){
                num1 = num1 - 1;
            }
            tv_people_num.setText(String.valueOf(num1));
            // This gate repeats after every stepper and in getXqnrByCode. An estimate is requested
            // only when the head count is above 0 and the duration is 3 to 8 inclusive. With count
            // 2 and duration 2, nothing is sent and the previous estimate stays on screen.
            if (Integer.parseInt(tv_people_num.getText().toString())>0 && Integer.parseInt(tv_service_during.getText().toString())>2 && Integer.parseInt(tv_service_during.getText().toString()) < 9){
                HashMap<String, Object> mMap = new HashMap<>();
                mMap.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                mMap.put("code",strcode);
                mMap.put("zprs",tv_people_num.getText().toString());
                mMap.put("fwsc",tv_service_during.getText().toString());
                getBasePresenter().getYgjgByCode(this,mMap);
            }
        }else if (v.getId() == R.id.iv_people_jia){
            // The plus step has no upper bound on the head count.
            num1 = Integer.parseInt(tv_people_num.getText().toString());
            num1 = num1 + 1;
            tv_people_num.setText(String.valueOf(num1));
            if (Integer.parseInt(tv_people_num.getText().toString())>0 && Integer.parseInt(tv_service_during.getText().toString())>2 && Integer.parseInt(tv_service_during.getText().toString()) < 9){
                HashMap<String, Object> mMap = new HashMap<>();
                mMap.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                mMap.put("code",strcode);
                mMap.put("zprs",tv_people_num.getText().toString());
                mMap.put("fwsc",tv_service_during.getText().toString());
                getBasePresenter().getYgjgByCode(this,mMap);
            }
        }else if (v.getId() == R.id.iv_service_during_jian){
            // The duration minus step stops at 3: 5 becomes 4, and 3 stays 3. A label already
            // below 3 is left as it is, and the gate below then sends no request.
            num2 = Integer.parseInt(tv_service_during.getText().toString());
            if (num2 > 3){
                num2 = num2 - 1;
            }
            tv_service_during.setText(String.valueOf(num2));
            if (Integer.parseInt(tv_people_num.getText().toString())>0 && Integer.parseInt(tv_service_during.getText().toString())>2 && Integer.parseInt(tv_service_during.getText().toString()) < 9){
                HashMap<String, Object> mMap = new HashMap<>();
                mMap.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                mMap.put("code",strcode);
                mMap.put("zprs",tv_people_num.getText().toString());
                mMap.put("fwsc",tv_service_during.getText().toString());
                getBasePresenter().getYgjgByCode(this,mMap);
            }
        }else if (v.getId() == R.id.iv_service_during_jia){
            num2 = Integer.parseInt(tv_service_during.getText().toString());
            // The duration plus step stops at 8: 7 becomes 8, and 8 stays 8, which keeps the value
            // inside the 3 to 8 range that the estimate gate and submit require.
            if(num2 < 8){
                num2 = num2 + 1;
            }
            tv_service_during.setText(String.valueOf(num2));
            if (Integer.parseInt(tv_people_num.getText().toString())>0 && Integer.parseInt(tv_service_during.getText().toString())>2 && Integer.parseInt(tv_service_during.getText().toString()) < 9){
                HashMap<String, Object> mMap = new HashMap<>();
                mMap.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                mMap.put("code",strcode);
                mMap.put("zprs",tv_people_num.getText().toString());
                mMap.put("fwsc",tv_service_during.getText().toString());
                getBasePresenter().getYgjgByCode(this,mMap);
            }
        }else if (v.getId() == R.id.rl_service_time){
            // The time dialog receives this activity and the fragment manager. Submit later reads
            // tv_time, which this class does not fill itself.
            FragmentManager manager = getSupportFragmentManager();
            new SelectTimeDialog(this);
            SelectTimeDialog.showDialog(manager,this);
        }else if (v.getId() == R.id.rl_service_address){
            // Request code 100 is matched in onActivityResult, which accepts only result code 200.
            Intent intent = new Intent();
            intent.putExtra("type","shangchao");
            intent.setClass(this, MyAddressActivity.class);
            startActivityForResult(intent,100);
        }else if (v.getId() == R.id.tv_submit_order){
            //判断strcode
            if (strcode.equals("07005")){
                //获取单选按钮选中的值
                int index = rg_sex.getChildCount();
                // Turns the checked radio label into a code: 男 gives 1, 女 gives 2, 不限 gives 3,
                // written into radioButton_text and later sent as xb. With nothing checked, or an
                // unmatched label, radioButton_text keeps its earlier text. Every child of rg_sex
                // is cast to RadioButton.
                for (int i = 0;i<index;i++){
                    RadioButton radioButton = (RadioButton)rg_sex.getChildAt(i);
                    if (radioButton.isChecked()) {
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
                // Both the address text and address_id are required. onActivityResult sets them
                // together, so either check fails only when no address has been picked.
                if (StringUtil.isEmpty(tv_receive_address.getText().toString())){
                    Toast.makeText(this, "请填写服务地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(address_id)){
                    Toast.makeText(this, "请填写服务地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                //查看收货人的姓名和电话是否填写完整
                if (StringUtil.isEmpty(tv_receive_name.getText().toString())){
                    Toast.makeText(this, "请填写收货人姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(tv_receive_phone.getText().toString())){
                    Toast.makeText(this, "请填写收货人电话", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(et_pinpai_name.getText().toString())){
                    Toast.makeText(this, "请输入您的品牌名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                //性别必须选
                if (StringUtil.isEmpty(radioButton_text.getText().toString())){
                    Toast.makeText(this, "请选择性别", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The head count must be present and above 0. The else-if parses the text and
                // would reject a label of 0.
                if (StringUtil.isEmpty(tv_people_num.getText().toString())){
                    Toast.makeText(this, "请选择招聘人数", Toast.LENGTH_SHORT).show();
                    return;
                }else if (StringUtil.isNotEmpty(tv_people_num.getText().toString()) && Integer.parseInt(tv_people_num.getText().toString()) <= 0) {
                    Toast.makeText(this, "请选择招聘人数", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(tv_service_during.getText().toString())){
                    Toast.makeText(this, "请选择服务时长", Toast.LENGTH_SHORT).show();
                    return;
                }else if (StringUtil.isNotEmpty(tv_service_during.getText().toString()) && (Integer.parseInt(tv_service_during.getText().toString()) <=2 || Integer.parseInt(tv_service_during.getText().toString()) >=9)){
                    Toast.makeText(this, "服务时长应在3~8小时", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(tv_time.getText().toString())){
                    Toast.makeText(this, "请选择开始时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The estimate text must be non-empty here, and after the agreement check it must
                // also parse to a value above 0. For example, 0.00 is rejected at that later
                // check.
                if (StringUtil.isEmpty(tv_yugu_money.getText().toString())){
                    Toast.makeText(this, "预估价格不能为0", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!cb_xieyi.isChecked()){
                    Toast.makeText(this, "请勾选已阅读并同意服务协议", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Double.parseDouble(tv_yugu_money.getText().toString()) <= 0){
                    Toast.makeText(this, "预估价格不能为0", Toast.LENGTH_SHORT).show();
                    return;
                }
                Date date = null;
                try {
                    // Keeps the part of tv_time before the first '~' and appends ':00' seconds. It
                    // parses that as 年/月/日 hour:minute:second and reformats it as yyyy-MM-dd
                    // HH:mm:ss for serverTime. Text not in that shape throws ParseException.
                    String strTime = tv_time.getText().toString().split("~")[0] + ":00";
                    DateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                    date = format.parse(strTime);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String str = sdf.format(date);
                    // The request goes out only when token, id and cityid are stored and strid and
                    // dbth are non-empty. Otherwise the tap ends silently and the button stays
                    // active.
                    if (StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token")) && StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id")) && StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid")) && StringUtil.isNotEmpty(strid) && StringUtil.isNotEmpty(dbth)){
                        //提交按钮设置为灰色
                        tv_submit_order.setBackground(getResources().getDrawable(R.drawable.tv_fabu_xuqiu_hui));
                        // The submit button is greyed and its click listener removed before the
                        // request goes out, so repeated taps cannot send the same order twice.
                        // A failed submit puts the listener back.
                        tv_submit_order.setOnClickListener(null);
                        // The order map carries the form values plus the stored token, user id and
                        // cityid. The presenter's answer comes back in submitOrder, and a failure
                        // goes to onError.
                        HashMap<String, Object> mMap = new HashMap<>();
                        mMap.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                        mMap.put("userId",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                        mMap.put("serverId",strid);//服务ID
                        mMap.put("serverTime",str);//服务开始时间
                        mMap.put("serverAddress",address_id);//服务地址id
                        mMap.put("hdpp",et_pinpai_name.getText().toString());//品牌名称
                        mMap.put("xb",radioButton_text.getText().toString());//性别
                        mMap.put("zprs",tv_people_num.getText().toString());//招聘人数
                        mMap.put("fwsc",tv_service_during.getText().toString());//服务时长
                        mMap.put("dbth",dbth);
                        mMap.put("sjqx",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
                        getBasePresenter().submitOrder(this,mMap);
                    }
                } catch (ParseException e) {
                    // On a parse failure the trace is printed, no message is shown, nothing is
                    // sent and the button keeps its listener.
                    e.printStackTrace();
                }
            }else {
                //获取单选按钮选中的值
                int index = rg_sex.getChildCount();
                for (int i = 0;i<index;i++){
                    RadioButton radioButton = (RadioButton)rg_sex.getChildAt(i);
                    if (radioButton.isChecked()) {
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
                    Toast.makeText(this, "请填写服务地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(address_id)){
                    Toast.makeText(this, "请填写服务地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                //查看收货人的姓名和电话是否填写完整
                if (StringUtil.isEmpty(tv_receive_name.getText().toString())){
                    Toast.makeText(this, "请填写收货人姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(tv_receive_phone.getText().toString())){
                    Toast.makeText(this, "请填写收货人电话", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(et_pinpai_name.getText().toString())){
                    Toast.makeText(this, "请输入您的品牌名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                //性别必须选
                if (StringUtil.isEmpty(radioButton_text.getText().toString())){
                    Toast.makeText(this, "请选择性别", Toast.LENGTH_SHORT).show();
                    return;
                }
                // strHeightkey and strWeightkey are set only by tapping a grid item. There is no
                // default, so the user must tap one item in each grid.
                if (StringUtil.isEmpty(strHeightkey)){
                    Toast.makeText(this, "请选择身高", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(strWeightkey)){
                    Toast.makeText(this, "请选择体重", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(tv_people_num.getText().toString())){
                    Toast.makeText(this, "请选择招聘人数", Toast.LENGTH_SHORT).show();
                    return;
                }else if (StringUtil.isNotEmpty(tv_people_num.getText().toString()) && Integer.parseInt(tv_people_num.getText().toString()) <= 0) {
                    Toast.makeText(this, "请选择招聘人数", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(tv_service_during.getText().toString())){
                    Toast.makeText(this, "请选择服务时长", Toast.LENGTH_SHORT).show();
                    return;
                }else if (StringUtil.isNotEmpty(tv_service_during.getText().toString()) && (Integer.parseInt(tv_service_during.getText().toString()) <=2 || Integer.parseInt(tv_service_during.getText().toString()) >=9)){
                    Toast.makeText(this, "服务时长应在3~8小时", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(tv_time.getText().toString())){
                    Toast.makeText(this, "请选择开始时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(tv_yugu_money.getText().toString())){
                    Toast.makeText(this, "预估价格不能为0", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!cb_xieyi.isChecked()){
                    Toast.makeText(this, "请勾选已阅读并同意服务协议", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Double.parseDouble(tv_yugu_money.getText().toString()) <= 0){
                    Toast.makeText(this, "预估价格不能为0", Toast.LENGTH_SHORT).show();
                    return;
                }
                Date date = null;
                try {
                    String strTime = tv_time.getText().toString().split("~")[0] + ":00";
                    DateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                    date = format.parse(strTime);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String str = sdf.format(date);
                    if (StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token")) && StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id")) && StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid")) && StringUtil.isNotEmpty(strid) && StringUtil.isNotEmpty(dbth)){
                        //提交按钮设置为灰色
                        tv_submit_order.setBackground(getResources().getDrawable(R.drawable.tv_fabu_xuqiu_hui));
                        // The same greying and detaching as in the 07005 branch; restoreSubmit
                        // reverses it when the order fails.
                        tv_submit_order.setOnClickListener(null);
                        HashMap<String, Object> mMap = new HashMap<>();
                        mMap.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                        mMap.put("userId",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                        mMap.put("serverId",strid);//服务ID
                        mMap.put("serverTime",str);//服务开始时间
                        mMap.put("serverAddress",address_id);//服务地址id
                        mMap.put("hdpp",et_pinpai_name.getText().toString());//品牌名称
                        mMap.put("xb",radioButton_text.getText().toString());//性别
                        mMap.put("sg",strHeightkey);//身高
                        mMap.put("tz",strWeightkey);//体重
                        mMap.put("zprs",tv_people_num.getText().toString());//招聘人数
                        mMap.put("fwsc",tv_service_during.getText().toString());//服务时长
                        mMap.put("dbth",dbth);
                        mMap.put("sjqx",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
                        getBasePresenter().submitOrder(this,mMap);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Handles the option-list answer requested in initData, and does nothing when getDictMap() is
     * null. For 07005 it only requests an estimate. Otherwise it fills the grids whose lists are
     * non-empty and then requests an estimate, using whatever the stepper labels show at that
     * moment.
     */
    @Override
    public void getXqnrByCode(BaseResponse<LincuBean> beans) {
        if (beans.getBody().getDictMap() != null){
            if (strcode.equals("07005")){
                if (Integer.parseInt(tv_people_num.getText().toString())>0 && Integer.parseInt(tv_service_during.getText().toString())>2 && Integer.parseInt(tv_service_during.getText().toString()) < 9){
                    HashMap<String, Object> mMap = new HashMap<>();
                    mMap.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                    mMap.put("code",strcode);
                    mMap.put("zprs",tv_people_num.getText().toString());
                    mMap.put("fwsc",tv_service_during.getText().toString());
                    getBasePresenter().getYgjgByCode(this,mMap);
                }
            }else {
                // One adapter class serves both grids, given the whole dict map plus "sg" or "tz"
                // to pick its list. The field ends up holding the weight adapter when both lists
                // are filled, but each grid keeps its own adapter and listener.
                if (beans.getBody().getDictMap().getSgList().size() > 0){
                    //设置身高数据
                    mLincuCategoryAdapter = new LincuCategoryAdapter(this,beans.getBody().getDictMap(),"sg");
                    rv_height.setAdapter(mLincuCategoryAdapter);
                    mLincuCategoryAdapter.setOnItemClickListener(new LincuCategoryAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position, TextView imageView, String key) {
                            // Each tap overwrites the key, so the last item tapped is the one
                            // submitted.
                            strHeightkey = key;
                        }
                    });
                }
                if (beans.getBody().getDictMap().getTzList().size() > 0){
                    //设置体重数据
                    mLincuCategoryAdapter = new LincuCategoryAdapter(this,beans.getBody().getDictMap(),"tz");
                    rv_weight.setAdapter(mLincuCategoryAdapter);
                    mLincuCategoryAdapter.setOnItemClickListener(new LincuCategoryAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position, TextView imageView, String key) {
                            strWeightkey = key;
                        }
                    });
                }
                // The same range gate as the steppers, so the first estimate appears only if the
                // layout's starting count and duration already pass it.
                if (Integer.parseInt(tv_people_num.getText().toString())>0 && Integer.parseInt(tv_service_during.getText().toString())>2 && Integer.parseInt(tv_service_during.getText().toString()) < 9){
                    HashMap<String, Object> mMap = new HashMap<>();
                    mMap.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                    mMap.put("code",strcode);
                    mMap.put("zprs",tv_people_num.getText().toString());
                    mMap.put("fwsc",tv_service_during.getText().toString());
                    getBasePresenter().getYgjgByCode(this,mMap);
                }
            }
        }
    }

    @Override
    public void showLoading() {}

    @Override
    public void hideLoading(boolean isSuccess) {}

    /**
     * errorCode is compared as the string "200". Success writes ygjg into tv_yugu_money, which
     * submit later validates. Any other code shows the message and leaves the previous estimate
     * text unchanged.
     */
    @Override
    public void getYgjgByCode(BaseResponse<PriceBean> beans) {
        if (beans.getErrorCode().equals("200")){
            tv_yugu_money.setText(beans.getBody().getYgjg());
        }else {
            Toast.makeText(this, beans.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On success the payment screen opens with type "mult" and the new order id as strid. This
     * activity stays open, with its submit button still grey and detached. A non-200 code restores
     * the button so the user can retry.
     */
    @Override
    public void submitOrder(BaseResponse<SubmitOrderBean> beans) {
        if (beans.getErrorCode().equals("200")){
            Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.putExtra("type","mult");
            intent.putExtra("strid",beans.getBody().getDdId());
            intent.setClass(this, PayOrderActivity.class);
            startActivity(intent);
        }else {
            restoreSubmit();
            Toast.makeText(this, beans.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Puts back the background captured in initView and reattaches this activity as the click
     * listener, reversing what submit does before sending.
     */
    private void restoreSubmit() {
        tv_submit_order.setBackground(submitBackground);
        tv_submit_order.setOnClickListener(this);
    }

    @Override
    protected void afterRequestPermission(int requestCode, boolean isSuccess) {

    }

    @Override
    protected LincuContract.View createView() {
        return this;
    }

    /**
     * Only the address picker's request 100 with result 200 is handled. All four extras must be
     * non-empty, or the previously shown receiver and address_id stay as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==100 && resultCode==200){
            if (StringUtil.isNotEmpty(data.getStringExtra("name")) && StringUtil.isNotEmpty(data.getStringExtra("phone")) && StringUtil.isNotEmpty(data.getStringExtra("address")) && StringUtil.isNotEmpty(data.getStringExtra("id"))){
                tv_receive_name.setText(data.getStringExtra("name"));//收货人姓名
                tv_receive_phone.setText(data.getStringExtra("phone"));//收货人手机号
                tv_receive_address.setText(data.getStringExtra("address"));//收货人地址
                address_id = data.getStringExtra("id");//地址id
            }
        }
    }

    /**
     * Runs for errors from any presenter call, so it also calls restoreSubmit after a failed
     * option or estimate request. When nothing was greyed, that only re-sets the same background
     * and listener.
     */
    @Override
    public void onError(Object error) {
        restoreSubmit();
        Toast.makeText(this, error+"", Toast.LENGTH_SHORT).show();
    }
}

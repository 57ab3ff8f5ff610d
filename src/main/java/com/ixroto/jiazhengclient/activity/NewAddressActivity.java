/*
 * Lets the user create a new address or edit a saved one. The intent's "type" extra chooses add or
 * edit mode, and edit mode fills the form from intent extras. Saving or deleting sends the form as
 * a map to the presenter, and the reply comes back through the contract callbacks such as
 * saveAddress, updateMyAddress and deleteMyAddressById. The province/city/district picker reads
 * three parallel lists that a worker thread builds from the province.json asset. initData posts
 * MSG_LOAD_DATA to mHandler, which starts that thread, and the thread posts MSG_LOAD_SUCCESS to
 * set isLoaded. Tapping the address field opens the picker only once isLoaded is set.
 */
package com.ixroto.jiazhengclient.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.bean.regionBean;
import com.ixroto.jiazhengclient.contract.NewAddressContract;
import com.ixroto.jiazhengclient.present.NewAddressPresenter;
import com.ixroto.jiazhengclient.utils.SharedPreferenceUtil;
import com.ixroto.jiazhengclient.utils.StringUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * Serves both as the contract view returned by createView and as the click listener for every
 * tappable view wired in initView.
 */
public class NewAddressActivity extends BaseActivity<NewAddressContract.View, NewAddressPresenter> implements NewAddressContract.View, View.OnClickListener {

    private ImageView back_image;
    private TextView title_name;
    private View line;
    private ImageView iv_delete;
    private TextView tv_save;
    private View iv_yuanhuan;
    private View iv_duihao;
    private TextView et_address;
    private TextView et_name;
    private TextView et_phone;
    private TextView et_menpaihao;
    private CheckBox cb_moren;

    /**
     * Holds the mode from the intent, "edit" or "add". When it is anything else, the save branch
     * of onClick sends no request.
     */
    private String type;
    /**
     * Set only in edit mode, and only when every required extra is present. The update and the
     * delete both send nothing while it is empty.
     */
    private String addressid;
    /**
     * Hold the separate province, city and district parts that the save requests send. et_address
     * only shows their concatenation.
     */
    private TextView tv_sheng, tv_shi, tv_qu;
    private RelativeLayout rl_moren_address;
    private TextView tv_delete_address;

    /**
     * These are the message codes mHandler handles: start the parse thread, mark the picker data
     * ready, and report a parse failure.
     */
    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;

    /**
     * The three levels are parallel and indexed alike: options2Items.get(p) lists the city names
     * of province p, and options3Items.get(p).get(c) lists the districts of city c in that
     * province.
     */
    private List<regionBean> options1Items = new ArrayList<>();//省城市数据
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();//市数据
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Kept so that a repeated MSG_LOAD_DATA does not start a second parse thread.
     */
    private Thread thread;

    /**
     * Because it is static, one value is shared by every instance of this activity. Nothing here
     * resets it once it has been set.
     */
    private static boolean isLoaded = false;

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_new_address;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        title_name = findViewById(R.id.title_name);
        back_image = findViewById(R.id.back_image);
        back_image.setOnClickListener(this);
        line = findViewById(R.id.line);
        line.setVisibility(View.VISIBLE);
        iv_delete = findViewById(R.id.iv_delete);
        iv_delete.setOnClickListener(this);
        tv_save = findViewById(R.id.tv_save);
        tv_save.setOnClickListener(this);
        iv_yuanhuan = findViewById(R.id.iv_yuanhuan);
        iv_yuanhuan.setOnClickListener(this);
        iv_duihao = findViewById(R.id.iv_duihao);
        iv_duihao.setOnClickListener(this);
        et_address = findViewById(R.id.et_address);
        et_address.setOnClickListener(this);
        tv_sheng = findViewById(R.id.tv_sheng);
        tv_shi = findViewById(R.id.tv_shi);
        tv_qu = findViewById(R.id.tv_qu);
        et_name = findViewById(R.id.et_name);
        et_phone = findViewById(R.id.et_phone);
        et_menpaihao = findViewById(R.id.et_menpaihao);
        rl_moren_address = findViewById(R.id.rl_moren_address);
        cb_moren = findViewById(R.id.cb_moren);
        tv_delete_address = findViewById(R.id.tv_delete_address);
    }

    @Override
    public void initData() {
        // Posted before the mode checks, so the picker data loads in both add and edit mode.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("type"))) {
            type = getIntent().getStringExtra("type");
            // The form is filled only when all seven extras are non-empty. If any is missing, the
            // fields stay blank, but the title and the delete icon still switch to edit mode.
            if (type.equals("edit")) {
                //编辑地址
                if (StringUtil.isNotEmpty(getIntent().getStringExtra("name")) && StringUtil.isNotEmpty(getIntent().getStringExtra("phone")) && StringUtil.isNotEmpty(getIntent().getStringExtra("address")) && StringUtil.isNotEmpty(getIntent().getStringExtra("sheng"))
                        && StringUtil.isNotEmpty(getIntent().getStringExtra("shi")) && StringUtil.isNotEmpty(getIntent().getStringExtra("qu")) && StringUtil.isNotEmpty(getIntent().getStringExtra("id"))) {
                    addressid = getIntent().getStringExtra("id");
                    et_name.setText(getIntent().getStringExtra("name"));
                    et_phone.setText(getIntent().getStringExtra("phone"));
                    et_address.setText(getIntent().getStringExtra("sheng") + getIntent().getStringExtra("shi") + getIntent().getStringExtra("qu"));
                    tv_sheng.setText(getIntent().getStringExtra("sheng"));
                    tv_shi.setText(getIntent().getStringExtra("shi"));
                    tv_qu.setText(getIntent().getStringExtra("qu"));
                    et_menpaihao.setText(getIntent().getStringExtra("address"));
                    // An sfmr of "1" checks the box and "0" clears it. Any other value leaves the
                    // checkbox as the layout set it.
                    if (StringUtil.isNotEmpty(getIntent().getStringExtra("sfmr"))) {
                        if (getIntent().getStringExtra("sfmr").equals("1")) {
                            cb_moren.setChecked(true);
                        } else if (getIntent().getStringExtra("sfmr").equals("0")) {
                            cb_moren.setChecked(false);
                        }
                    }
                }
                title_name.setText("修改地址");
                iv_delete.setVisibility(View.VISIBLE);
            } else if (type.equals("add")) {
                title_name.setText("新增地址");
                // Add mode hides both delete controls, because no address id exists yet.
                tv_delete_address.setVisibility(View.GONE);
                iv_delete.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_image) {
            finish();
        } else if (v.getId() == R.id.iv_yuanhuan) {
            // These two views act as a two-way toggle. Tapping one gives it the red tick drawable
            // and resets the other to the ring drawable.
            iv_yuanhuan.setBackground(getDrawable(R.mipmap.duihao_red));
            iv_duihao.setBackground(getDrawable(R.drawable.yuanhuan));
        } else if (v.getId() == R.id.iv_duihao) {
            iv_yuanhuan.setBackground(getDrawable(R.drawable.yuanhuan));
            iv_duihao.setBackground(getDrawable(R.mipmap.duihao_red));
        } else if (v.getId() == R.id.et_address) {
            // The lists are filled on the worker thread, so the picker opens only after
            // MSG_LOAD_SUCCESS has set isLoaded. Until then a tap only shows a toast.
            if (isLoaded) {
                showPickerView();
            } else {
                Toast.makeText(this, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.iv_delete) {
            showNormalAlertDialog();
        } else if (v.getId() == R.id.tv_save) {
            // The checks run in form order and stop at the first empty field, so each tap shows at
            // most one toast. The address check also requires all three picker parts to be filled.
            if (StringUtil.isEmpty(et_name.getText().toString())) {
                Toast.makeText(this, "请输入联系人姓名", Toast.LENGTH_SHORT).show();
            } else if (StringUtil.isEmpty(et_phone.getText().toString())) {
                Toast.makeText(this, "请输入联系人电话", Toast.LENGTH_SHORT).show();
            } else if (StringUtil.isEmpty(et_address.getText().toString()) || StringUtil.isEmpty(tv_sheng.getText().toString())
                    || StringUtil.isEmpty(tv_shi.getText().toString()) || StringUtil.isEmpty(tv_qu.getText().toString())) {
                Toast.makeText(this, "请输入联系人地址", Toast.LENGTH_SHORT).show();
            } else if (StringUtil.isEmpty(et_menpaihao.getText().toString())) {
                Toast.makeText(this, "请输入门牌号", Toast.LENGTH_SHORT).show();
            } else if (type.equals("edit")) {
                // Needs a stored token and user id plus the address id; if any is empty, the tap
                // does nothing. The edit payload is the add payload plus "id", and the reply
                // arrives in updateMyAddress.
                if (StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token")) && StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"))
                    && StringUtil.isNotEmpty(addressid)) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                    params.put("userId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                    params.put("sheng", tv_sheng.getText().toString());
                    params.put("shi", tv_shi.getText().toString());
                    params.put("qu", tv_qu.getText().toString());
                    params.put("address", et_menpaihao.getText().toString());
                    params.put("name", et_name.getText().toString());
                    params.put("tel", et_phone.getText().toString());
                    params.put("id", addressid);
                    // The checkbox maps to sfmr "1" or "0", the same two values initData reads
                    // back from the intent.
                    if (cb_moren.isChecked()) {
                        params.put("sfmr", "1");
                    } else {
                        params.put("sfmr", "0");
                    }
                    getBasePresenter().updateMyAddress(this, params);
                }
            } else if (type.equals("add")) {
                // Uses the same login check as edit but needs no address id. The reply arrives in
                // saveAddress.
                if (StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token")) && StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"))) {
                    HashMap<String, Object> params2 = new HashMap<>();
                    params2.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                    params2.put("userId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                    params2.put("sheng", tv_sheng.getText().toString());
                    params2.put("shi", tv_shi.getText().toString());
                    params2.put("qu", tv_qu.getText().toString());
                    params2.put("address", et_menpaihao.getText().toString());
                    params2.put("name", et_name.getText().toString());
                    params2.put("tel", et_phone.getText().toString());
                    if (cb_moren.isChecked()) {
                        params2.put("sfmr", "1");
                    } else {
                        params2.put("sfmr", "0");
                    }
                    getBasePresenter().saveAddress(this, params2);
                }
            }
        }
    }

    @Override
    public void saveAddress(BaseResponse<Object> response) {
        // Success is the exact string "200" in the error code. Any other code shows the server
        // message and keeps the form open. Result code 102 tells the calling screen that an
        // address was added.
        if (response.getErrorCode().equals("200")) {
            Toast.makeText(this, "新增成功", Toast.LENGTH_SHORT).show();
            setResult(102);
            finish();
        } else {
            Toast.makeText(this, response.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void updateMyAddress(BaseResponse<Object> response) {
        if (response.getErrorCode().equals("200")) {
            Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
            // Update and delete both return result code 103, so the caller sees the same code for
            // either.
            setResult(103);
            finish();
        } else {
            Toast.makeText(this, response.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void updateMrdzById(BaseResponse<Object> response) {
        // Only shows a toast; it neither sets a result nor closes the screen.
        if (response.getErrorCode().equals("200")) {
            Toast.makeText(this, "设置成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, response.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void deleteMyAddressById(BaseResponse<Object> response) {
        if (response.getErrorCode().equals("200")) {
            // finish() only schedules the close, so the toast shown after it still appears.
            setResult(103);
            finish();
            Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, response.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(Object e) {
        Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Created with the no-argument Handler constructor, which binds it to the looper of the thread
     * creating the activity. Messages posted by the worker thread are therefore handled on that
     * thread, where toasts can be shown.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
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
                    // parseData sends this when the JSON cannot be parsed. initJsonData then still
                    // continues with whatever list it got back.
                    Toast.makeText(NewAddressActivity.this, "Parse Failed", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Runs on the worker thread. It reads the asset, turns it into regionBean objects, then builds
     * the city and district levels from each bean in order.
     */
    private void initJsonData() {//解析数据
        String JsonData = getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<regionBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        // For example, a province with two cities adds one list of two city names to
        // options2Items. It also adds one list holding two district lists to options3Items, which
        // keeps all three levels on the same index.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCity().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCity().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                // Puts the city's district names into a new list, so each city gets its own entry
                // in Province_AreaList.
                City_AreaList.addAll(jsonBean.get(i).getCity().get(c).getArea());

                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

        // Posted once the loops finish, including after a parse error. parseData handles its own
        // exceptions, so they do not stop this method.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);

    }

    /**
     * Parses the text as a JSON array and maps each element to a regionBean with Gson. On any
     * exception it posts MSG_LOAD_FAILED and returns the beans parsed so far. An empty string,
     * which getJson returns when the asset cannot be opened, throws here and yields an empty list.
     */
    public ArrayList<regionBean> parseData(String result) {//Gson 解析
        ArrayList<regionBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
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
     * 把json文件中的数据读取成String
     *
     * @param context
     * @param fileName
     * @return
     */
    public String getJson(Context context, String fileName) {
        // Appends lines without their line breaks, which does not change how the JSON parses. On
        // IOException it returns the text read so far, which is empty if the file never opened.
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
     * Builds a new picker on every call and gives it the three parallel lists.
     */
    private void showPickerView() {// 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = "";
                String province = "";
                String city = "";
                String county = "";
                // Each level checks its list size, so an empty level gives "" instead of an index
                // lookup. For example, choosing 0, 1, 2 sets tv_sheng from regionBean's
                // getPickerViewText, tv_shi to options2Items.get(0).get(1) and tv_qu to
                // options3Items.get(0).get(1).get(2). et_address gets all three joined with no
                // separator.
                if (options1Items.size() > 0) {
                    province = options1Items.get(options1).getPickerViewText();
                }

                if (options2Items.size() > 0
                        && options2Items.get(options1).size() > 0) {
                    city = options2Items.get(options1).get(option2);
                }

                if (options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(option2).size() > 0) {
                    county = options3Items.get(options1).get(option2).get(options3);
                }
                tx = province + city + county;
                tv_sheng.setText(province);
                tv_shi.setText(city);
                tv_qu.setText(county);
                et_address.setText(tx);
            }
        }).setTitleText("城市选择").setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        // Passes the lists in level order. The indexes chosen on one wheel select entries in the
        // next, and initJsonData keeps them aligned by adding exactly one city list and one
        // district list per province.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Removes any queued load messages, so none is handled after the activity is
            // destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected NewAddressPresenter createPresenter() {
        return new NewAddressPresenter();
    }

    @Override
    protected void afterRequestPermission(int requestCode, boolean isOk) {

    }

    /**
     * The activity itself is the contract view the presenter reports to.
     */
    @Override
    protected NewAddressContract.View createView() {
        return this;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading(boolean isDataEmpty) {

    }

    /**
     * Asks for confirmation before deleting. Only the confirm button sends the request, and only
     * when an address id was loaded, carrying just the token and that id; the reply arrives in
     * deleteMyAddressById. The cancel listener is empty, so tapping it just closes the dialog.
     */
    public void showNormalAlertDialog() {
        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(this);
        normalDialog.setTitle("删除地址");
        normalDialog.setMessage("确定要删除地址吗？");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (StringUtil.isNotEmpty(addressid)) {
                            HashMap<String, Object> params3 = new HashMap<>();
                            params3.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                            params3.put("id",addressid);
                            getBasePresenter().deleteMyAddressById(NewAddressActivity.this,params3);
                        }
                    }
                });
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        // 显示
        normalDialog.create().show();
    }
}

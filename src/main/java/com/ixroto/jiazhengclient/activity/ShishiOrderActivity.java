/*
 * Shows one order's details and lets the user answer it with one of two buttons. Summary text
 * comes from the launching Intent's extras, while the list of detail entries is fetched by order
 * id through RetrofitUtils and drawn by a BaseQuickAdapter over the shared list field. A
 * CountDownTimer built from the Intent's "time" deadline keeps the "have" button labelled and
 * clickable until that moment, and the button is greyed out once the deadline passes. Both buttons
 * send the same request through the presenter, differing only in yxType, and saveDingdanServer
 * closes the screen when the reply code is "200".
 */
package com.ixroto.jiazhengclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.base.MyObserver;
import com.ixroto.jiazhengclient.bean.NewOrderDetailBean;
import com.ixroto.jiazhengclient.contract.ShishiOrderContract;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.ixroto.jiazhengclient.http.RxHelper;
import com.ixroto.jiazhengclient.present.ShishiOrderPresenter;
import com.ixroto.jiazhengclient.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own MVP view: createView returns this, so presenter results arrive in
 * saveDingdanServer below.
 */
public class ShishiOrderActivity extends BaseActivity<ShishiOrderContract.View, ShishiOrderPresenter> implements ShishiOrderContract.View{

    private static final String TAG = "ShishiOrderActivity";

    TextView placeTime;

    TextView startTime;

    TextView serviceName;

    TextView address;

    TextView name;

    TextView noHave;

    TextView have;
    TextView title_name;
    ImageView back_image;
    private RecyclerView recyclerView;
    /**
     * Backing list handed to the adapter when it is built; http replaces its contents in place, so
     * the adapter keeps reading the same list object.
     */
    private ArrayList<NewOrderDetailBean.DdxqBean> list = new ArrayList<>();
    private BaseQuickAdapter<NewOrderDetailBean.DdxqBean, BaseViewHolder> adapter;
    /**
     * Stays null unless the Intent's deadline is still in the future, which is why onDestroy
     * checks it before cancelling.
     */
    private CountDownTimer countDownTimer;
    @Override
    protected ShishiOrderPresenter createPresenter() {
        return new ShishiOrderPresenter();
    }

    @Override
    protected ShishiOrderContract.View createView() {
        return this;
    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_shishiorder;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);

        title_name = findViewById(R.id.title_name);
        title_name.setText("详情");
        back_image = findViewById(R.id.back_image);
        recyclerView = findViewById(R.id.recyclerView);
        back_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        http();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows the item's title and content. Rows with an image load the picture from
        // the media host plus the item's img path and show the description. Rows without one pass
        // false to the photo view's setGone and clear the photo description, so their text appears
        // in content_tv.
        adapter = new BaseQuickAdapter<NewOrderDetailBean.DdxqBean, BaseViewHolder>(R.layout.item_order_detail1, list) {
            @Override
            protected void convert(BaseViewHolder holder, NewOrderDetailBean.DdxqBean item) {
                holder.setText(R.id.tv_photo_desc, item.getContent()).setText(R.id.label_photo, item.getTitle())
                        .setGone(R.id.iv_photo, !TextUtils.isEmpty(item.getImg()));
                if (TextUtils.isEmpty(item.getImg())){
                    holder.setGone(R.id.iv_photo, false).setText(R.id.content_tv,item.getContent()).setText(R.id.tv_photo_desc, "");
                }else {
                    Glide.with(ShishiOrderActivity.this).load("https://media.example/"+item.getImg()).into(((ImageView) holder.itemView.findViewById(R.id.iv_photo)));
                    holder.setGone(R.id.iv_photo, true).setText(R.id.tv_photo_desc, item.getContent()).setText(R.id.content_tv,item.getContent());
                }

                // Tapping the photo opens PhotoShowActivity with the full image path in the "path"
                // extra. The path is built with the same prefix used for loading, so the viewer
                // gets the same picture.
                holder.getView(R.id.iv_photo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("path","https://media.example/"+item.getImg());
                        intent.setClass(ShishiOrderActivity.this,PhotoShowActivity.class);
                        startActivity(intent);
                    }
                });

            }
        };
        recyclerView.setAdapter(adapter);
        placeTime = findViewById(R.id.placeTime);
        // Summary fields are filled straight from Intent extras; a missing extra yields null,
        // which TextView shows as empty text.
        placeTime.setText(getIntent().getStringExtra("placeTime"));

        startTime = findViewById(R.id.startTime);
        startTime.setText(getIntent().getStringExtra("startTime"));

        serviceName = findViewById(R.id.serviceName);
        serviceName.setText(getIntent().getStringExtra("serviceName"));

        address = findViewById(R.id.address);
        address.setText(getIntent().getStringExtra("address"));


        name = findViewById(R.id.name);
        name.setText(getIntent().getStringExtra("name"));

        noHave = findViewById(R.id.noHave);
        have = findViewById(R.id.have);


        // The "time" extra is read as an epoch-millisecond deadline. A missing extra defaults to 0
        // and lands in the outer else branch, the same as a deadline already passed: the button is
        // greyed and its listener removed.
        long currentTimeMillis = System.currentTimeMillis();
        if (getIntent().getLongExtra("time",0)>0) {
            if (currentTimeMillis >= getIntent().getLongExtra("time",0)) {
                have.setText("申请(0)");
                have.setBackground(mContext.getResources().getDrawable(R.drawable.tv_order_detail_hui));
                have.setOnClickListener(null);
            } else {
                // Remaining time until the deadline. For example, a deadline 90,000 ms ahead makes
                // a timer that ticks once per second and first shows 00:01:30.
                long l = getIntent().getLongExtra("time",0) - currentTimeMillis;
                countDownTimer = new CountDownTimer(l, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        have.setText("申请("+ getGapTime(millisUntilFinished) + ")");
                        // The click listener is set again on every tick rather than once, so the
                        // button only sends a request while ticks are arriving. onFinish removes
                        // it when the deadline is reached.
                        have.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HashMap<String, Object> map = new HashMap<String, Object>();
                                map.put("token",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                                map.put("userId",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                                map.put("ddId",getIntent().getStringExtra("id"));
                                // yxType "1" marks the answer from this button; the noHave button
                                // sends the same map with "0".
                                map.put("yxType","1");
                                getBasePresenter().saveDingdanServer(ShishiOrderActivity.this,map);
                            }
                        });
                    }
                    @Override
                    public void onFinish() {
                        have.setText("申请(0)");
                        have.setBackground(mContext.getResources().getDrawable(R.drawable.tv_order_detail_hui));
                        have.setOnClickListener(null);
                    }
                }.start();
            }
        } else {
            have.setText("申请(0)");
            have.setBackground(mContext.getResources().getDrawable(R.drawable.tv_order_detail_hui));
            have.setOnClickListener(null);
        }

        // A successOrder extra of exactly "1" hides the container holding both answer buttons;
        // null or any other value leaves it shown.
        String successOrder = getIntent().getStringExtra("successOrder");
        View bottomLayout = findViewById(R.id.bottomLinerLayout);
        if (successOrder!= null && successOrder.equals("1")) {
            bottomLayout.setVisibility(View.GONE);
        }


        noHave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("token",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                map.put("userId",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                map.put("ddId",getIntent().getStringExtra("id"));
                map.put("yxType","0");
                getBasePresenter().saveDingdanServer(ShishiOrderActivity.this,map);
            }
        });
    }

    /**
     * Requests the order's detail entries by the Intent's "id". It adds the stored token, user id,
     * app type and city id from SharedPreferenceUtil, and isPay is always sent as "0".
     */
    private void http() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("isPay","0");
        map.put("ddId",getIntent().getStringExtra("id"));

        map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
        map.put("userId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
        map.put("appType",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("apptypeid"));
        map.put("sjqx",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
        RetrofitUtils.getApiUrl().getDdxqById(map)
                .compose(RxHelper.<NewOrderDetailBean>observableIO2Main(this))
                .subscribe(new MyObserver<NewOrderDetailBean>(this) {
                    @Override
                    public void onSuccess(BaseResponse<NewOrderDetailBean> t) {
                        Gson gson = new Gson();

                        // Clearing before addAll makes a repeated response replace the rows
                        // instead of appending them; notifyDataSetChanged then redraws the whole
                        // list.
                        list.clear();
                        list.addAll(t.getBody().getDdxq());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        Toast.makeText(ShishiOrderActivity.this,errorMsg,Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void afterRequestPermission(int requestCode, boolean isSuccess) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading(boolean b) {

    }

    @Override
    public void saveDingdanServer(BaseResponse<Object> t) {
        // Only error code "200" counts as success and ends the activity. Any other code keeps the
        // screen open and toasts the server's message so the user can try again.
        if (t.getErrorCode().equals("200")) {
            finish();
        } else {
            Toast.makeText(this,t.getMsg(),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(Object error) {

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls from touching this activity's views
        // after it is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 得到格式化后的时间
     */
    public String getGapTime(long ms) {

        String strHour = "";
        String strMinute = "";
        String strSecond = "";
        // Splits milliseconds into whole hours, minutes and seconds, dropping any remainder below
        // one second, and pads each part below 10 with a leading zero. For example, 3,725,000 ms
        // gives hour 1, minute 2 and second 5, and returns "01:02:05". Hours are not capped, so
        // 360,000,000 ms prints as "100:00:00".
        long hour = ms / (1000 * 60 * 60);
        long minute = (ms-hour*(1000 * 60 * 60))/(1000* 60);
        long second = (ms-hour*(1000 * 60 * 60)-minute*(1000* 60))/1000;
        if(hour < 10){
            strHour = "0"+hour;
        }else{
            strHour = hour+"";
        }
        if(minute < 10){
            strMinute = strHour+":0"+minute;
        }else{
            strMinute = strHour+":"+minute;
        }
        if(second < 10){
            strSecond = strMinute+":0"+second;
        }else{
            strSecond = strMinute+":"+second;
        }
        return strSecond;
    }
}

/*
 * Shows one order's payment screen and sends its payment. initData fires the detail, price and
 * (for "mult") sign-up requests, and the presenter calls back getOrderDetail, getRealPrice and
 * getServicePeopleList to fill the views. orderMoney, jifenMoney and youhuiMoney are shared state:
 * getRealPrice and onActivityResult set them, and payMoney turns them into the amount that is
 * shown and sent. Points and a coupon exclude each other through the checkbox listener and
 * onActivityResult. Paying calls saveDdzf, whose reply starts the Alipay or WeChat flow; Alipay
 * success then marks the order paid before FinishOrderActivity opens.
 */
package com.ixroto.jiazhengclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.bean.NewOrderDetailBean;
import com.ixroto.jiazhengclient.bean.PayResult;
import com.ixroto.jiazhengclient.bean.RrderInfoBean;
import com.ixroto.jiazhengclient.bean.SelectPeopleBean;
import com.ixroto.jiazhengclient.bean.YouhuiquanListBean;
import com.ixroto.jiazhengclient.contract.PayDetailContract;
import com.ixroto.jiazhengclient.present.PayDetailPresenter;
import com.ixroto.jiazhengclient.utils.PayUtils;
import com.ixroto.jiazhengclient.utils.SharedPreferenceUtil;
import com.ixroto.jiazhengclient.utils.StringUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支付订单：订单信息、保险、积分或优惠券抵扣、付款方式。
 * Extras: strid (the order), type ("single": one worker; "mult": several, whose sign-ups are
 * shown), strcode (the service code). Paid through Alipay, the order is marked paid and
 * FinishOrderActivity opens. A route order (10001) is submitted unpaid here: it is paid on its
 * detail once served (OrderDetailChangtuDaijiaActivity).
 */
public class PayOrderActivity extends BaseActivity<PayDetailContract.View, PayDetailPresenter> implements PayDetailContract.View, View.OnClickListener {
    private TextView title_name, tv_order_name, tv_order_time, tv_order_address, tv_people;
    private TextView tv_baoxian, tv_jifen, tv_sxjf, tv_youhuiquan, tv_order_money, tv_pay_order, btn_order_cancel;
    private ImageView back_image, iv_order_image, iv_select_zhifubao, iv_select_weixin;
    private CheckBox cb_jifen;
    /**
     * Read once from the intent in initData; strid is the order id sent with every request on this
     * screen.
     */
    private String strid, type, strcode;
    //订单的服务id，优惠券按它筛选
    private String serviceId;
    //原价（含保险）、积分抵扣、优惠券抵扣
    private BigDecimal orderMoney = BigDecimal.ZERO;
    /**
     * Points deduction from getRealPrice's jfje; it counts toward payMoney only while cb_jifen is
     * checked.
     */
    private BigDecimal jifenMoney = BigDecimal.ZERO;
    /**
     * Coupon deduction picked on the coupon screen; it is reset to zero whenever points are
     * checked.
     */
    private BigDecimal youhuiMoney = BigDecimal.ZERO;
    /**
     * An empty id means no coupon, which makes yhlx "0" unless points are checked.
     */
    private String yhjId = "";
    //1 微信 2 支付宝
    private String payType = "2";
    /**
     * Starts empty and is replaced only when getRealPrice returns a non-null list, so opening the
     * coupon screen before that reply passes an empty list.
     */
    private List<YouhuiquanListBean.YhjListBean> yhjListBeans = new ArrayList<>();

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_pay_order;
    }

    @Override
    protected PayDetailPresenter createPresenter() {
        return new PayDetailPresenter();
    }

    @Override
    protected PayDetailContract.View createView() {
        return this;
    }

    @Override
    protected void afterRequestPermission(int requestCode, boolean isOk) {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        title_name = findViewById(R.id.title_name);
        title_name.setText("支付订单");
        back_image = findViewById(R.id.back_image);
        back_image.setOnClickListener(this);
        iv_order_image = findViewById(R.id.iv_order_image);
        tv_order_name = findViewById(R.id.tv_order_name);
        tv_order_time = findViewById(R.id.tv_order_time);
        tv_order_address = findViewById(R.id.tv_order_address);
        tv_people = findViewById(R.id.tv_people);
        tv_baoxian = findViewById(R.id.tv_baoxian);
        tv_jifen = findViewById(R.id.tv_jifen);
        tv_sxjf = findViewById(R.id.tv_sxjf);
        cb_jifen = findViewById(R.id.cb_jifen);
        tv_youhuiquan = findViewById(R.id.tv_youhuiquan);
        tv_youhuiquan.setOnClickListener(this);
        tv_order_money = findViewById(R.id.tv_order_money);
        findViewById(R.id.rl_zhifubao).setOnClickListener(this);
        findViewById(R.id.rl_weixin).setOnClickListener(this);
        iv_select_zhifubao = findViewById(R.id.iv_select_zhifubao);
        iv_select_weixin = findViewById(R.id.iv_select_weixin);
        tv_pay_order = findViewById(R.id.tv_pay_order);
        tv_pay_order.setOnClickListener(this);
        btn_order_cancel = findViewById(R.id.btn_order_cancel);
        btn_order_cancel.setOnClickListener(this);
        //积分与优惠券只能二选一
        cb_jifen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // When points are unchecked the coupon fields are left alone, because onActivityResult
            // is the only code that unchecks the box, and it has just set a coupon.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    youhuiMoney = BigDecimal.ZERO;
                    yhjId = "";
                    tv_youhuiquan.setText("选择优惠券");
                }
                showMoney();
            }
        });
    }

    @Override
    public void initData() {
        strid = getIntent().getStringExtra("strid");
        // A missing or empty type extra is treated as "single", so the sign-up count is never
        // requested.
        type = StringUtil.isNotEmpty(getIntent().getStringExtra("type")) ? getIntent().getStringExtra("type") : "single";
        strcode = getIntent().getStringExtra("strcode");
        // A route order is only submitted here, so the payment method rows are hidden and the
        // button reads as a submit.
        if ("10001".equals(strcode)) {
            tv_pay_order.setText("提交订单");
            findViewById(R.id.rl_zhifubao).setVisibility(View.GONE);
            findViewById(R.id.rl_weixin).setVisibility(View.GONE);
        }
        // The detail and price requests are sent together without waiting on each other; until
        // getRealPrice replies, all amounts stay zero.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
        map.put("ddId", strid);
        map.put("isPay", "0");
        getBasePresenter().getOrderDetail(this, map);
        HashMap<String, Object> price = new HashMap<>();
        price.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
        price.put("ddId", strid);
        price.put("userId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
        getBasePresenter().getRealPrice(this, price);
        // Only multi-worker orders show how many people signed up.
        if (type.equals("mult")) {
            HashMap<String, Object> people = new HashMap<>();
            people.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
            people.put("ddId", strid);
            getBasePresenter().getServicePeopleList(this, people);
        }
    }

    /** 实付 = 原价 - 所选抵扣 */
    private BigDecimal payMoney() {
        // With ygzj 100 and bxje 20, orderMoney is 120; if points worth 10 are checked the result
        // is 110, otherwise a coupon of 30 gives 90.
        BigDecimal money = orderMoney.subtract(cb_jifen.isChecked() ? jifenMoney : youhuiMoney);
        // A deduction larger than the price would go negative (120 minus a 150 coupon is -30), so
        // the amount is clamped to 0.
        return money.signum() < 0 ? BigDecimal.ZERO : money;
    }

    private void showMoney() {
        tv_order_money.setText(payMoney().toPlainString());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_image) {
            finish();
        } else if (v.getId() == R.id.tv_youhuiquan) {
            Intent intent = new Intent();
            // The cast relies on the list being serializable.
            intent.putExtra("list", (Serializable) yhjListBeans);
            // the order's service, whose own coupons are offered with the general ones
            intent.putExtra("id", serviceId);
            intent.setClass(this, YouhuiquanActivity.class);
            // Request code 500 is the one onActivityResult checks for.
            startActivityForResult(intent, 500);
        } else if (v.getId() == R.id.rl_zhifubao) {
            payType = "2";
            iv_select_zhifubao.setImageResource(R.mipmap.duihao_red);
            iv_select_weixin.setImageResource(R.mipmap.duihao_quan);
        } else if (v.getId() == R.id.rl_weixin) {
            payType = "1";
            iv_select_weixin.setImageResource(R.mipmap.duihao_red);
            iv_select_zhifubao.setImageResource(R.mipmap.duihao_quan);
        } else if (v.getId() == R.id.btn_order_cancel) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
            map.put("id", strid);
            // qxType "1" with this fixed reason cancels before payment; updaterQxType then closes
            // the screen.
            map.put("qxType", "1");
            map.put("qxContent", "支付前取消");
            getBasePresenter().updaterQxType(this, map);
        } else if (v.getId() == R.id.tv_pay_order) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
            map.put("id", strid);
            // A route order is moved to status "1" with no payment fields, and
            // updaterDingdanStatus opens the finish screen.
            if ("10001".equals(strcode)) {
                map.put("status", "1");
                getBasePresenter().updaterDingdanStatus(this, map);
                return;
            }
            // The user's stored city id, the deduction type, the coupon id, the pay method and the
            // final amount go to saveDdzf.
            map.put("sjqx", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
            //0 不抵扣 1 积分 2 优惠券
            map.put("yhlx", cb_jifen.isChecked() ? "1" : StringUtil.isNotEmpty(yhjId) ? "2" : "0");
            map.put("yhjId", yhjId);
            map.put("zfType", payType);
            // The same payMoney value that tv_order_money shows, so the sent and displayed amounts
            // match.
            map.put("zfje", payMoney().toPlainString());
            getBasePresenter().saveDdzf(this, map);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A coupon is taken only when the result carries a non-empty money extra; any other return
        // leaves the current choice unchanged.
        if (requestCode == 500 && resultCode == 200 && data != null && StringUtil.isNotEmpty(data.getStringExtra("money"))) {
            yhjId = data.getStringExtra("strid");
            youhuiMoney = new BigDecimal(data.getStringExtra("money"));
            tv_youhuiquan.setText("-" + data.getStringExtra("money"));
            // Unchecking points keeps only the coupon. The listener fires only if the box was
            // checked, so showMoney is called again below for the case where it was not.
            cb_jifen.setChecked(false);
            showMoney();
        }
    }

    @Override
    public void getOrderDetail(BaseResponse<NewOrderDetailBean> data) {
        if (data.getBody() != null) {
            // This is the only place serviceId is set, so it is null if the coupon screen is
            // opened before this reply.
            serviceId = data.getBody().getServerId();
            tv_order_name.setText(data.getBody().getFwName());
            tv_order_time.setText(data.getBody().getServerTime());
            tv_order_address.setText(data.getBody().getFwdz());
            if (StringUtil.isNotEmpty(data.getBody().getFilePath())) {
                Glide.with(this).load("https://images.example/" + data.getBody().getFilePath()).into(iv_order_image);
            }
        }
    }

    @Override
    public void getServicePeopleList(BaseResponse<SelectPeopleBean> data) {
        if (data.getBody() != null && data.getBody().getList() != null) {
            // Shows the number of sign-ups; an empty list shows 0.
            tv_people.setText("已报名" + data.getBody().getList().size() + "人");
        }
    }

    @Override
    public void getRealPrice(BaseResponse<YouhuiquanListBean> data) {
        if (data.getBody() == null) {
            return;
        }
        YouhuiquanListBean body = data.getBody();
        // Empty amounts count as zero; the strings are parsed as decimals, so no float rounding
        // enters the totals.
        BigDecimal baoxian = StringUtil.isNotEmpty(body.getBxje()) ? new BigDecimal(body.getBxje()) : BigDecimal.ZERO;
        tv_baoxian.setText(baoxian.toPlainString());
        // The base price includes the insurance, so payMoney subtracts deductions from the sum.
        orderMoney = (StringUtil.isNotEmpty(body.getYgzj()) ? new BigDecimal(body.getYgzj()) : BigDecimal.ZERO).add(baoxian);
        jifenMoney = StringUtil.isNotEmpty(body.getJfje()) ? new BigDecimal(body.getJfje()) : BigDecimal.ZERO;
        tv_jifen.setText(jifenMoney.toPlainString());
        //sfky 0 积分不足，不能抵扣
        if ("1".equals(body.getSfky())) {
            // sxjf is the number of points this deduction would spend.
            cb_jifen.setVisibility(View.VISIBLE);
            tv_sxjf.setText("-" + body.getSxjf() + "积分");
        } else {
            cb_jifen.setVisibility(View.GONE);
            tv_sxjf.setText("所剩积分不足");
        }
        if (body.getYhjList() != null) {
            // A null list keeps the previous coupon list rather than clearing it.
            yhjListBeans = body.getYhjList();
        }
        // Recomputes the total now that the real price has arrived.
        showMoney();
    }

    @Override
    public void saveDdzf(BaseResponse<RrderInfoBean> data) {
        // orderInfo is null when there is no body, and that case falls into the failure toast
        // below.
        final String orderInfo = data.getBody() == null ? null : data.getBody().getData();
        // "noPay" means the server needs no payment for this order, so the screen goes straight to
        // the finish screen.
        if (TextUtils.equals(orderInfo, "noPay")) {
            toFinish();
        } else if (StringUtil.isEmpty(orderInfo) || orderInfo.equals("error")) {
            Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
        } else if (payType.equals("1")) {
            PayUtils.getInstance().wxpay(this, "", "", "", "", "", "", "");
        } else {
            //支付宝须在子线程调用
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // payV2 blocks until the Alipay flow ends, which is why this runs on a new
                    // thread.
                    Map<String, String> result = new PayTask(PayOrderActivity.this).payV2(orderInfo, true);
                    final String resultStatus = new PayResult(result).getResultStatus();
                    // The result is handled on the UI thread because it touches the presenter and
                    // shows a Toast.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only status 9000 counts as success and marks the order paid; every
                            // other status, including a cancel, shows the failure toast.
                            if (TextUtils.equals(resultStatus, "9000")) {
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                                map.put("id", strid);
                                map.put("status", "1");
                                getBasePresenter().updaterDingdanStatus(PayOrderActivity.this, map);
                            } else {
                                Toast.makeText(PayOrderActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }).start();
        }
    }

    @Override
    public void updaterDingdanStatus(BaseResponse<Object> data) {
        // Called for both a route-order submit and a paid Alipay order; the response content is
        // not inspected.
        toFinish();
    }

    private void toFinish() {
        // This screen is not finished, so it stays on the back stack under FinishOrderActivity.
        Intent intent = new Intent();
        intent.setClass(this, FinishOrderActivity.class);
        startActivity(intent);
    }

    @Override
    public void updaterQxType(BaseResponse<Object> data) {
        Toast.makeText(this, "取消成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading(boolean flag) {
    }

    @Override
    public void onError(Object object) {
        // String.valueOf turns a null error into the text "null" rather than throwing.
        Toast.makeText(this, String.valueOf(object), Toast.LENGTH_SHORT).show();
    }
}

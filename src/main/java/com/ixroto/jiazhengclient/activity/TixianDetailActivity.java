/*
 * Read-only detail view of one withdrawal record. Every value comes from Intent extras and is
 * written into text views in initData. The status code is turned into a label and colour, and the
 * rejection reason is filled in only for the rejected status. No presenter or view contract is
 * used, so createPresenter and createView both return null. The only interaction is the back
 * button.
 */
package com.ixroto.jiazhengclient.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.base.BasePresenter;
import com.ixroto.jiazhengclient.utils.StringUtil;

public class TixianDetailActivity extends BaseActivity implements View.OnClickListener  {

    private ImageView back_image;
    private TextView title_name;

    private String txmoney;
    private String txname;
    private String txbank;
    private String txaccount;
    private String txdate;
    private String txcode;
    private String txstatus;

    private TextView tx_money;
    private TextView tx_name;
    private TextView tx_bank;
    private TextView tx_bank_num;
    private TextView tx_date;
    private TextView tx_code;
    private TextView tx_status;
    private RelativeLayout rl_bh_reason;
    private TextView bh_reason;

    /**
     * Rejection reason, shown only when the status is "2".
     */
    private String bhcontent;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is needed because nothing is fetched; all data comes from the Intent.
        return null;
    }

    @Override
    protected Object createView() {
        return null;
    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_tixian_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        title_name = findViewById(R.id.title_name);
        title_name.setText("记录详情");
        back_image = findViewById(R.id.back_image);
        back_image.setOnClickListener(this);
        tx_money = findViewById(R.id.tx_money);
        tx_name = findViewById(R.id.tx_name);
        tx_bank = findViewById(R.id.tx_bank);
        tx_bank_num = findViewById(R.id.tx_bank_num);
        tx_date = findViewById(R.id.tx_date);
        tx_code = findViewById(R.id.tx_code);
        tx_status = findViewById(R.id.tx_status);
        rl_bh_reason = findViewById(R.id.rl_bh_reason);
        bh_reason = findViewById(R.id.bh_reason);

    }

    @Override
    public void initData() {
        // Same pattern for every extra: copy only when non-empty, then set the view only when the
        // field is non-empty, so missing values keep the layout's default text.
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("txname"))){
            txname = getIntent().getStringExtra("txname");
        }
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("txmoney"))){
            txmoney = getIntent().getStringExtra("txmoney");
        }
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("txbank"))){
            txbank = getIntent().getStringExtra("txbank");
        }
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("txaccount"))){
            txaccount = getIntent().getStringExtra("txaccount");
        }
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("txdate"))){
            txdate = getIntent().getStringExtra("txdate");
        }
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("txcode"))){
            txcode = getIntent().getStringExtra("txcode");
        }
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("txstatus"))){
            txstatus = getIntent().getStringExtra("txstatus");
        }
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("bhcontent"))){
            bhcontent = getIntent().getStringExtra("bhcontent");
        }
        if (StringUtil.isNotEmpty(txmoney)){
            tx_money.setText(txmoney);
        }
        if (StringUtil.isNotEmpty(txname)){
            tx_name.setText(txname);
        }
        if (StringUtil.isNotEmpty(txbank)){
            tx_bank.setText(txbank);
        }
        if (StringUtil.isNotEmpty(txaccount)){
            tx_bank_num.setText(txaccount);
        }
        if (StringUtil.isNotEmpty(txdate)){
            tx_date.setText(txdate);
        }
        if (StringUtil.isNotEmpty(txcode)){
            tx_code.setText(txcode);
        }
        if (StringUtil.isNotEmpty(txstatus)){
            // Status "0" becomes in progress, "1" withdrawn and "2" rejected, each with its own
            // colour; any other value leaves the status view unchanged.
            if (txstatus.equals("0")){
                tx_status.setText("提现中");
                tx_status.setTextColor(getResources().getColor(R.color.color04A3));
            }else if(txstatus.equals("1")){
                tx_status.setText("已提现");
                tx_status.setTextColor(getResources().getColor(R.color.color6666));
            }else if(txstatus.equals("2")){
                tx_status.setText("已驳回");
                tx_status.setTextColor(getResources().getColor(R.color.colorFF00));
                // The reason text is written only in the rejected branch, so a reason sent with
                // another status is ignored.
                if (StringUtil.isNotEmpty(bhcontent)){
                    bh_reason.setText(bhcontent);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Back is the only clickable view registered here.
        if (v.getId() == R.id.back_image){
            finish();
        }
    }

    @Override
    protected void afterRequestPermission(int requestCode, boolean isSuccess) {

    }
}

/*
 * Closes the ordering flow once payment is done. The back arrow, the system back key and the
 * return-home button each finish this screen and then ask CacheActivity to finish six order-flow
 * screens by class. The view-orders button runs the same cleanup through back() and then opens
 * OrderListActivity. The screen makes no requests, so it has no presenter or view contract, and
 * initData is empty.
 */
package com.ixroto.jiazhengclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.base.BasePresenter;

/**
 * Screen shown after payment completes; every exit also closes the cached pages of the ordering
 * flow, so the user does not land back in it.
 */
public class FinishOrderActivity extends BaseActivity implements View.OnClickListener {

    private TextView title_name, btn_look_order, btn_return_home;
    private ImageView back_image;

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_finish_order;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, so the base class gets null here and in createView.
        return null;
    }

    @Override
    protected Object createView() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        title_name = findViewById(R.id.title_name);
        title_name.setText("支付完成");
        back_image = findViewById(R.id.back_image);
        back_image.setOnClickListener(this);

        btn_look_order = findViewById(R.id.btn_look_order);
        btn_look_order.setOnClickListener(this);
        btn_return_home = findViewById(R.id.btn_return_home);
        btn_return_home.setOnClickListener(this);

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        // The back arrow repeats the body of back() inline, and the return-home branch repeats it
        // again. If a screen is added to or removed from the flow, all three class lists must
        // change together.
        if (view.getId() == R.id.back_image) {
            finish();
            CacheActivity.finishSingleActivityByClass(PayOrderActivity.class);
            CacheActivity.finishSingleActivityByClass(FabuXuqiuActivity.class);
            CacheActivity.finishSingleActivityByClass(LincuActivity.class);
            CacheActivity.finishSingleActivityByClass(FuwuyuanActivity.class);
            CacheActivity.finishSingleActivityByClass(ServiceDetailActivity.class);
            CacheActivity.finishSingleActivityByClass(OrderDetailChangtuDaijiaActivity.class);
        } else if (view.getId() == R.id.btn_look_order) {
            // Closes this screen and the cached order-flow pages before opening the order list.
            back();
            // The new activity is started after back() has run. This still works because finish()
            // only marks this activity to close; it goes on running until this click handler
            // returns.
            Intent intent = new Intent();
            intent.setClass(this, OrderListActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.btn_return_home) {
            // Return home does the same cleanup as back() but starts no new screen, so whatever
            // sits below the closed pages on the back stack is shown.
            finish();
            CacheActivity.finishSingleActivityByClass(PayOrderActivity.class);
            CacheActivity.finishSingleActivityByClass(FabuXuqiuActivity.class);
            CacheActivity.finishSingleActivityByClass(LincuActivity.class);
            CacheActivity.finishSingleActivityByClass(FuwuyuanActivity.class);
            CacheActivity.finishSingleActivityByClass(ServiceDetailActivity.class);
            CacheActivity.finishSingleActivityByClass(OrderDetailChangtuDaijiaActivity.class);
        }
    }

    /**
     * Shared cleanup for the system back key and the view-orders button. It finishes this activity
     * first, then each cached flow screen, one class at a time.
     */
    private void back() {
        finish();
        CacheActivity.finishSingleActivityByClass(PayOrderActivity.class);
        CacheActivity.finishSingleActivityByClass(FabuXuqiuActivity.class);
        CacheActivity.finishSingleActivityByClass(LincuActivity.class);
        CacheActivity.finishSingleActivityByClass(FuwuyuanActivity.class);
        CacheActivity.finishSingleActivityByClass(ServiceDetailActivity.class);
        CacheActivity.finishSingleActivityByClass(OrderDetailChangtuDaijiaActivity.class);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back action, which would finish only this screen, with the full
        // flow cleanup.
        back();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to onBackPressed and is consumed by returning true, so the base class
        // does not handle it again. All other keys fall through unchanged.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void afterRequestPermission(int requestCode, boolean isAllGranted) {

    }

}

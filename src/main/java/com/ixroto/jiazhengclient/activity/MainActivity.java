/*
 * Picks the role from the launching intent, builds the four matching tabs and puts one fragment
 * per tab into the content area. Each fragment is created the first time its tab is selected, and
 * after that it is only hidden or shown. At start the screen asks the presenter for the contact
 * settings and the version info, and for a worker, whether an order is being served; the replies
 * come back through the view methods below. The version reply is rebroadcast locally to the update
 * receiver, which listens only between onResume and onPause. Other screens call onData to jump to
 * the orders tab at a given status.
 */
package com.ixroto.jiazhengclient.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.tabs.TabLayout;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.bean.SfscBean;
import com.ixroto.jiazhengclient.bean.configBean;
import com.ixroto.jiazhengclient.contract.DataListener;
import com.ixroto.jiazhengclient.contract.MainContract;
import com.ixroto.jiazhengclient.fragment.CourseFragment;
import com.ixroto.jiazhengclient.fragment.HomeFragment;
import com.ixroto.jiazhengclient.fragment.HomeServerFragment;
import com.ixroto.jiazhengclient.fragment.MyFragment;
import com.ixroto.jiazhengclient.fragment.MyServerFragment;
import com.ixroto.jiazhengclient.fragment.OrderFragment;
import com.ixroto.jiazhengclient.fragment.OrderServerFragment;
import com.ixroto.jiazhengclient.fragment.ServiceFragment;
import com.ixroto.jiazhengclient.present.MainPresenter;
import com.ixroto.jiazhengclient.utils.LocationService;
import com.ixroto.jiazhengclient.utils.ScreenUtils;
import com.ixroto.jiazhengclient.utils.SharedPreferenceUtil;
import com.ixroto.jiazhengclient.utils.update.UpdateReceiver;
import com.ixroto.jiazhengclient.utils.update.updateBean;

import java.util.HashMap;

/**
 * Host of the four tabs of a role (extra "apptype": "client" or "server"). Client: home, services,
 * orders, me. Server: home, training, orders, me.
 */
public class MainActivity extends BaseActivity<MainContract.View, MainPresenter> implements MainContract.View, DataListener {
    /**
     * Titles are in tab order; each title's position is the index that createFragment and the
     * fragments array use.
     */
    private static final String[] CLIENT_TABS = {"首页", "服务", "订单", "我的"};
    private static final String[] SERVER_TABS = {"首页", "培训", "订单", "我的"};
    public TabLayout mTabLayout;
    /**
     * One slot per tab position, filled lazily by showTab; a null slot means that tab's fragment
     * has not been added or found yet.
     */
    private final Fragment[] fragments = new Fragment[4];
    private String apptype;
    //订单页首次打开时的状态
    private String orderStatus = "all";
    /**
     * Registered in onResume and unregistered in onPause, so it gets the "jiazheng" broadcasts
     * only while this screen is in front.
     */
    private final UpdateReceiver mUpdateReceiver = new UpdateReceiver();

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_main;
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    protected MainContract.View createView() {
        return this;
    }

    @Override
    protected void afterRequestPermission(int requestCode, boolean isOk) {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Any extra other than "server", null included, gives the client role.
        apptype = "server".equals(getIntent().getStringExtra("apptype")) ? "server" : "client";
        mTabLayout = findViewById(R.id.main_tabs);
        for (String title : "server".equals(apptype) ? SERVER_TABS : CLIENT_TABS) {
            // Adding with false leaves every tab unselected, so the select() below is a real
            // change of selection and fires onTabSelected; had the first tab been selected on
            // adding, select() would only report a reselection and no fragment would be shown.
            mTabLayout.addTab(mTabLayout.newTab().setText(title), false);
        }
        // The listener must be in place before the select() below, since that call is what puts
        // the first fragment on screen.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Reaches showTab(0) through the listener; getTabAt(0) is non-null here because four tabs
        // were just added.
        mTabLayout.getTabAt(0).select();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the version check's broadcast reaches this receiver while the host is in front
        LocalBroadcastManager.getInstance(this).registerReceiver(mUpdateReceiver, new IntentFilter("jiazheng"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs the registration in onResume; without it the local broadcast manager would keep
        // this receiver after the screen leaves the front.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mUpdateReceiver);
    }

    @Override
    public void initData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
        // The three requests share the token; each later map is a copy, so the keys added for one
        // request never appear in the map handed to getAbout.
        getBasePresenter().getAbout(this, map);
        HashMap<String, Object> version = new HashMap<>(map);
        version.put("sjbb", ScreenUtils.getAppVersionName(this));
        // The false flag comes back in the reply as isToastTip and goes out in the broadcast as
        // "isshow".
        getBasePresenter().getVersionInfo(this, version, false);
        // Only a worker is asked whether he is serving an order; getSfscwz uses the reply to
        // decide whether the location service starts.
        if ("server".equals(apptype)) {
            HashMap<String, Object> sfsc = new HashMap<>(map);
            sfsc.put("userId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
            getBasePresenter().getSfscwz(this, sfsc);
        }
    }

    /** The fragment of a tab in this role. */
    private Fragment createFragment(int position) {
        if ("client".equals(apptype)) {
            // Positions outside 0 to 2 fall to the "me" tab in both roles.
            switch (position) {
                case 0:
                    return new HomeFragment();
                case 1:
                    return new ServiceFragment();
                case 2:
                    // Uses the status that onData held before the orders tab was ever opened, or
                    // "all" otherwise.
                    return OrderFragment.newInstance(orderStatus);
                default:
                    return new MyFragment();
            }
        } else if (position == 0) {
            return new HomeServerFragment();
        } else if (position == 1) {
            return new CourseFragment();
        } else if (position == 2) {
            return new OrderServerFragment();
        }
        return new MyServerFragment();
    }

    private void showTab(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] == null) {
                // A fragment the manager already holds under this tag, for example after the
                // activity was recreated, is reused instead of adding a second copy.
                fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
            }
            if (fragments[i] != null && i != position) {
                // Every other known tab is hidden, so only the chosen one shows. Example: going
                // from tab 0 to tab 2 for the first time hides tab 0 and adds a new orders
                // fragment tagged "tab2".
                transaction.hide(fragments[i]);
            }
        }
        if (fragments[position] == null) {
            fragments[position] = createFragment(position);
            transaction.add(R.id.main_content, fragments[position], "tab" + position);
        } else {
            transaction.show(fragments[position]);
        }
        // Runs the transaction at once, so fragments[position] is attached when this returns.
        transaction.commitNow();
    }

    /** Opens the orders tab at a status ("all", "daizhifu", ...). */
    @Override
    public void onData(String data) {
        // Before the orders fragment exists, the status is passed through newInstance; once it
        // exists, it is set on OrderFragment's static field instead.
        if (fragments[2] == null) {
            orderStatus = data;
        } else {
            OrderFragment.orderType = data;
        }
        // Reaches showTab(2) through the listener; if tab 2 is already selected, this counts only
        // as a reselection, which the listener ignores.
        mTabLayout.getTabAt(2).select();
    }

    @Override
    public void getVersionInfo(BaseResponse<updateBean> result, boolean isToastTip) {
        Intent intent = new Intent();
        // The action must match the IntentFilter registered in onResume, and the broadcast reaches
        // the receiver only while this screen is resumed.
        intent.setAction("jiazheng");
        intent.putExtra("result_json", result.getBody().getAppversion());
        intent.putExtra("isshow", isToastTip);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void getAbout(BaseResponse<configBean> result) {
        // Without a body or a config, the number stored earlier stays.
        if (result.getBody() != null && result.getBody().getConfig() != null) {
            SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("lianxikefu", result.getBody().getConfig().getTel());
        }
    }

    @Override
    public void getSfscwz(BaseResponse<SfscBean> result) {
        // a worker who is serving an order reports his position
        if (result.getBody() != null && "1".equals(result.getBody().getSfsc())
                && !ScreenUtils.isServiceExisted(BaseApplication.getInstance(), LocationService.class.getName())) {
            // Reached only when sfsc is "1" and the service is not already running, so one check
            // starts it at most once.
            startService(new Intent(this, LocationService.class));
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading(boolean flag) {
    }

    @Override
    public void onError(Object object) {
        // The object must be non-null, since its toString() is what the toast shows.
        Toast.makeText(this, object.toString(), Toast.LENGTH_SHORT).show();
    }
}

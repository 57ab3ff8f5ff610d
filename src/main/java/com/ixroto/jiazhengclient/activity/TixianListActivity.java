/*
 * Shows the withdrawal record screen: a ViewPager2 whose tabs take their labels from mTitle and
 * carry custom tab views, linked to the pager by a TabLayoutMediator, plus a header button that
 * opens a withdrawal-notice dialog. initView wires the pager, the tabs and the bold styling of the
 * selected tab. initData reads the optional balance extra, which the dialog's confirm button needs
 * before it moves on to BankManagerActivity. Page content comes from the adapter's fragments, and
 * the presenter callbacks on this activity are left empty.
 */
package com.ixroto.jiazhengclient.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.adapter.ViewPagerTixianAdapter;
import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.bean.MyTixianListBean;
import com.ixroto.jiazhengclient.contract.TixianListContract;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.ixroto.jiazhengclient.present.TixianListPresenter;
import com.ixroto.jiazhengclient.utils.ScreenUtils;
import com.ixroto.jiazhengclient.utils.StringUtil;

//提现列表
public class TixianListActivity extends BaseActivity<TixianListContract.View, TixianListPresenter> implements TixianListContract.View, View.OnClickListener {
    private TextView title_name, tv_tixian;
    private ImageView back_image;
    /**
     * Tab labels indexed by pager position, so getTabView only covers positions 0 to 3.
     */
    private static String[] mTitle = {"全部", "提现中", "已提现", "已驳回"};
    private ViewPager2 viewPager;
    private TabLayout tabLayout;
    /**
     * Stays null unless the launching intent carries a non-empty balance extra.
     */
    private String balance;

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_tixian_list;
    }

    @Override
    protected TixianListPresenter createPresenter() {
        return new TixianListPresenter();
    }

    @Override
    protected TixianListContract.View createView() {
        return this;
    }

    @Override
    protected void afterRequestPermission(int requestCode, boolean isAllGranted) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        title_name = findViewById(R.id.title_name);
        title_name.setText("提现记录");
        back_image = findViewById(R.id.back_image);
        back_image.setOnClickListener(this);
        tv_tixian = findViewById(R.id.tv_tixian);
        tv_tixian.setVisibility(View.VISIBLE);
        tv_tixian.setOnClickListener(this);

        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.news_tabs);
        viewPager.setAdapter(MainAdapter(TixianListActivity.this));
        // A limit of 4 keeps up to four pages on each side of the current one alive, so switching
        // tabs does not recreate them.
        viewPager.setOffscreenPageLimit(4);
        // The mediator calls onConfigureTab once per pager position and puts a custom view on each
        // tab, so the tab count follows the adapter's item count.
        final TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                tab.setCustomView(getTabView(TixianListActivity.this, tab, position));
            }
        });
        mediator.attach();
        // Boldness lives in the custom views, so on each selection every tab's label is reset:
        // bold for the chosen position and normal for the rest.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    View view = tabLayout.getTabAt(i).getCustomView();
                    TextView tv = view.findViewById(R.id.tv_tab_order);
                    if (i == tab.getPosition()) {
                        tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Tab 0 is already selected once the mediator attaches, so this select() counts as a
        // reselection and does not reach onTabSelected; getTabView bolds position 0 up front to
        // match.
        tabLayout.getTabAt(0).select();
    }

    @Override
    public void initData() {
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("balance"))) {
            balance = getIntent().getStringExtra("balance");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_image) {
            finish();
        } else if (v.getId() == R.id.tv_tixian) {
            showTixianDialog();
        }
    }

    public ViewPagerTixianAdapter MainAdapter(TixianListActivity fragment) {
        return new ViewPagerTixianAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return super.createFragment(position);
            }
        };
    }

    /**
     * Inflates one tab's custom view with its label from mTitle; only position 0 starts bold,
     * because that tab is selected when the screen opens.
     */
    public static View getTabView(Context ctx, TabLayout.Tab tab, int position) {
        View v = LayoutInflater.from(ctx).inflate(R.layout.custom_tab_order, null);
        TextView tv_tab_order = v.findViewById(R.id.tv_tab_order);
        if (position == 0) {
            tv_tab_order.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        tv_tab_order.setText(mTitle[position]);
        return v;
    }

    /**
     * Builds a non-cancelable notice dialog that shows the server's withdrawal-notice page. Only
     * btn_know closes it, and it then either continues to the bank screen with the balance or
     * shows a short insufficient-balance toast.
     */
    private void showTixianDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.tixian_tip_dialog_layout, null);
        WebView webView = view.findViewById(R.id.webview);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(RetrofitUtils.baseUrl() + "f/index/getTxxz");
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.tuanzhang_back);
        dialog.setCancelable(false);
        dialog.show();
        TextView btn_know = view.findViewById(R.id.btn_know);
        btn_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Only the presence of the balance string is checked, not its amount; for example,
                // "0" still leads to BankManagerActivity.
                if (StringUtil.isNotEmpty(balance)) {
                    Intent intent = new Intent();
                    intent.putExtra("type", "tixian");
                    intent.putExtra("balance", balance);
                    intent.setClass(TixianListActivity.this, BankManagerActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(TixianListActivity.this, "余额不足", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The width is set after show() so the dialog's own layout does not replace it. The
        // integer division runs first: a screen 1080 pixels wide gives 1080 / 4 * 3 = 810.
        window.setLayout(ScreenUtils.getScreenWidth(this) / 4 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading(boolean isRefresh) {

    }

    @Override
    public void findTxsqList(BaseResponse<MyTixianListBean> dateBaseResponse) {

    }

    @Override
    public void onError(Object msg) {

    }
}

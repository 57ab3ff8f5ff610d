/*
 * Lists the user's services fetched with status "2" and lets the user pause chosen sub-services.
 * initData sends the stored token and user id through the presenter, which calls back
 * getMyFuwuInfo. That callback builds one row per service into ll_content by hand. A row with
 * sub-services can switch from a read-only grid to a checkbox grid, and the ticks are tracked in
 * checkSelectBeanList. Confirmed ids go through a dialog to deleteFuwu, and a "200" reply clears
 * the screen and selections and runs initData again, rebuilding every row.
 */
package com.ixroto.jiazhengclient.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.adapter.ServiceYiRuZhuAdapter;
import com.ixroto.jiazhengclient.adapter.ServiceYiRuZhuDeleteAdapter;
import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.bean.SelectedListBean;
import com.ixroto.jiazhengclient.bean.checkSelectBean;
import com.ixroto.jiazhengclient.contract.ShenheContract;
import com.ixroto.jiazhengclient.present.ShenhePresenter;
import com.ixroto.jiazhengclient.utils.SharedPreferenceUtil;
import com.ixroto.jiazhengclient.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 *已入驻服务
 * */
public class YiRuZhuActivity extends BaseActivity<ShenheContract.View, ShenhePresenter> implements ShenheContract.View, View.OnClickListener {
    private TextView title_name;
    private ImageView back_image;
    /**
     * Reassigned for every row that has sub-services, so after a load these two fields refer only
     * to the last such row's adapters.
     */
    private ServiceYiRuZhuAdapter mServiceYiRuZhuAdapter;
    private ServiceYiRuZhuDeleteAdapter mServiceYiRuZhuDeleteAdapter;
    private LinearLayout ll_content;
    /**
     * Holds one entry per sub-service across every row, each starting unselected. It is shared by
     * all rows, so confirming in any row gathers ticks from every row. It must be cleared before
     * rows are rebuilt, or entries from the previous load stay in it.
     */
    private List<checkSelectBean> checkSelectBeanList = new ArrayList<>();

    @Override
    protected void afterRequestPermission(int requestCode, boolean isPermissionGranted) {

    }

    @Override
    protected ShenhePresenter createPresenter() {
        return new ShenhePresenter();
    }

    @Override
    protected ShenheContract.View createView() {
        return this;
    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_yi_ru_zhu;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        //透明状态栏
        StatusBarUtil.setTransparent(this);
        //更改状态栏字体颜色
        StatusBarUtil.setLightMode(this);
        title_name = findViewById(R.id.title_name);
        title_name.setText("已入驻服务");
        back_image = findViewById(R.id.back_image);
        back_image.setOnClickListener(this);

        ll_content = findViewById(R.id.ll_content);
    }

    @Override
    public void initData() {
        HashMap<String, Object> fuwuinfo = new HashMap<>();
        fuwuinfo.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
        fuwuinfo.put("userId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
        fuwuinfo.put("status", "2");
        // The reply arrives later in getMyFuwuInfo, which only appends rows and never clears
        // ll_content, so any reload must clear it first, as deleteFuwu does.
        getBasePresenter().getMyFuwuInfo(this, fuwuinfo);

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onError(Object err) {

    }

    @Override
    public void hideLoading(boolean isComplete) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Builds each service row from code rather than from a layout. Every listener is attached here
     * and captures its own row's views and index.
     */
    @Override
    public void getMyFuwuInfo(BaseResponse<SelectedListBean> data) {
        // A null body draws nothing, not even the empty-list placeholder below.
        if (data.getBody() != null) {
            if (data.getBody().getList().size() > 0) {
                for (int j = 0; j < data.getBody().getList().size(); j++) {
                    // Children are added in a fixed order that the pause listener reads back by
                    // index: 0 icon, 1 title, 2 pause control, 3 confirm text, then 4 read-only
                    // grid and 5 checkbox grid only when the service has sub-services. Reordering
                    // the addView calls breaks those casts.
                    RelativeLayout relativeLayout = new RelativeLayout(this);
                    LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    relativeLayout.setLayoutParams(params6);
                    ImageView icon = new ImageView(this);
                    Drawable drawable = getResources().getDrawable(R.mipmap.paotui);
                    icon.setBackground(drawable);
                    RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_22), getResources().getDimensionPixelOffset(R.dimen.dimen_dp_22));
                    params1.setMargins(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_15), getResources().getDimensionPixelOffset(R.dimen.dimen_dp_15), 0, 0);
                    icon.setLayoutParams(params1);
                    // The id is j+1 so the first row gets 1, because RelativeLayout reads an
                    // anchor id of 0 as no rule and would drop the END_OF and BELOW placements.
                    // Ids repeat across rows, but each rule resolves only inside its own row's
                    // RelativeLayout.
                    icon.setId(j + 1);
                    // With no file path the packaged placeholder icon stays.
                    if (StringUtil.isNotEmpty(data.getBody().getList().get(j).getFilePath())) {
                        // The loaded image replaces the placeholder as the view's background,
                        // matching how the placeholder was set. If the load fails, the placeholder
                        // remains.
                        Glide.with(mContext).load("https://files.example/" + data.getBody().getList().get(j).getFilePath()).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                icon.setBackground(resource);

                            }
                        });
                    }

                    relativeLayout.addView(icon);

                    // This is the icon just added at index 0, and the title is placed to its end.
                    View childAt = relativeLayout.getChildAt(0);
                    TextView titlename = new TextView(this);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_6_5), getResources().getDimensionPixelOffset(R.dimen.dimen_dp_15), 0, 0);
                    params.addRule(RelativeLayout.END_OF, childAt.getId());
                    titlename.setLayoutParams(params);
                    titlename.setText(data.getBody().getList().get(j).getName());
                    titlename.setTextSize(16);
                    titlename.setTextColor(getResources().getColor(R.color.black));
                    relativeLayout.addView(titlename);

                    // Copies the loop index into an effectively final local so the anonymous click
                    // listener can capture it.
                    int finalJ = j;
                    LinearLayout delete_linear = new LinearLayout(this);
                    RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params2.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.dimen_dp_20), getResources().getDimensionPixelOffset(R.dimen.dimen_dp_15), 0);
                    // -1 is RelativeLayout.TRUE. The pause control and the confirm text take the
                    // same right-aligned spot, and only one of them is visible at a time.
                    params2.addRule(RelativeLayout.ALIGN_PARENT_END, -1);
                    delete_linear.setLayoutParams(params2);
                    delete_linear.setOrientation(LinearLayout.HORIZONTAL);
                    delete_linear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Switches this row into select mode: the pause control hides, the
                            // confirm text (child 3) shows, and the grids swap. Nothing here
                            // switches back; only a reload restores view mode.
                            delete_linear.setVisibility(View.GONE);
                            TextView childAt = (TextView) relativeLayout.getChildAt(3);
                            childAt.setVisibility(View.VISIBLE);
                            // The grids exist only when the sub-list is non-empty, so this check
                            // keeps getChildAt(4) and getChildAt(5) from being read on a row that
                            // has only four children.
                            if (data.getBody().getList().get(finalJ).getListTwoFwgl().size() > 0) {
                                RecyclerView rv_fuwuin = (RecyclerView) relativeLayout.getChildAt(4);
                                RecyclerView rv_fuwudelete = (RecyclerView) relativeLayout.getChildAt(5);
                                rv_fuwuin.setVisibility(View.GONE);
                                rv_fuwudelete.setVisibility(View.VISIBLE);
                            }

                        }
                    });
                    ImageView icon_delete = new ImageView(this);
                    Drawable deleteicon = getResources().getDrawable(R.mipmap.delete);
                    icon_delete.setBackground(deleteicon);
                    LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params5.setMargins(0, 0, 0, 0);
                    icon_delete.setLayoutParams(params5);
                    delete_linear.addView(icon_delete);

                    TextView textdelete = new TextView(this);
                    LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params3.setMargins(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_4), 0, 0, 0);
                    textdelete.setLayoutParams(params3);
                    textdelete.setText("暂停接单");
                    textdelete.setTextSize(12);
                    delete_linear.addView(textdelete);
                    relativeLayout.addView(delete_linear);


                    TextView confirm_delete = new TextView(this);
                    RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params4.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.dimen_dp_20), getResources().getDimensionPixelOffset(R.dimen.dimen_dp_15), 0);
                    params4.addRule(RelativeLayout.ALIGN_PARENT_END, -1);
                    confirm_delete.setLayoutParams(params4);
                    confirm_delete.setText("确认暂停");
                    confirm_delete.setTextSize(12);
                    confirm_delete.setVisibility(View.GONE);
                    confirm_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Joins every selected id from the shared list with commas. For
                            // example, ticked ids 11 and 12 give "11,12,", and the trailing comma
                            // is cut to "11,12".
                            String strall = "";

                            for (int k = 0; k < checkSelectBeanList.size(); k++) {
                                if (checkSelectBeanList.get(k).getSelect()) {
                                    strall = strall + checkSelectBeanList.get(k).getId() + ",";
                                }

                            }
                            // With nothing ticked in any row, a toast is shown and no dialog
                            // opens.
                            if (strall.equals("")) {
                                Toast.makeText(YiRuZhuActivity.this, "请选择要暂停的服务", Toast.LENGTH_SHORT).show();
                            } else {
                                strall = strall.substring(0, strall.length() - 1);

                                showNormalDialog(strall);
                            }

                        }
                    });
                    relativeLayout.addView(confirm_delete);

                    // Without sub-services the row gets no grids and adds no entries to
                    // checkSelectBeanList.
                    if (data.getBody().getList().get(j).getListTwoFwgl().size() > 0) {
                        for (int k = 0; k < data.getBody().getList().get(j).getListTwoFwgl().size(); k++) {
                            checkSelectBean checkSelectBean = new checkSelectBean();
                            checkSelectBean.setId(data.getBody().getList().get(j).getListTwoFwgl().get(k).getId());
                            // Every entry starts unticked, and only the checkbox grid's item
                            // callback changes it.
                            checkSelectBean.setSelect(false);
                            checkSelectBeanList.add(checkSelectBean);
                        }

                        RecyclerView rv_fuwuin = new RecyclerView(this);
                        // Both grids anchor below the icon, using the id set earlier.
                        View childAt1 = relativeLayout.getChildAt(0);
                        RelativeLayout.LayoutParams params7 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        params7.setMargins(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_3), getResources().getDimensionPixelOffset(R.dimen.dimen_dp_3), getResources().getDimensionPixelOffset(R.dimen.dimen_dp_15), getResources().getDimensionPixelOffset(R.dimen.dimen_dp_10));
                        params7.addRule(RelativeLayout.BELOW, childAt1.getId());
                        rv_fuwuin.setLayoutParams(params7);

                        // Three columns. Vertical scrolling is turned off so the grid lays out all
                        // its items inside the row instead of scrolling on its own.
                        rv_fuwuin.setLayoutManager(new GridLayoutManager(this, 3) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        });
                        mServiceYiRuZhuAdapter = new ServiceYiRuZhuAdapter(this, data.getBody().getList().get(j).getListTwoFwgl());

                        rv_fuwuin.setAdapter(mServiceYiRuZhuAdapter);
                        relativeLayout.addView(rv_fuwuin);

                        RecyclerView rv_fuwudelete = new RecyclerView(this);

                        // Starts hidden and has the same anchor and margins as the read-only grid,
                        // so the two occupy the same place and the pause tap swaps them.
                        rv_fuwudelete.setVisibility(View.GONE);
                        RelativeLayout.LayoutParams params8 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        params8.setMargins(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_3), getResources().getDimensionPixelOffset(R.dimen.dimen_dp_3), getResources().getDimensionPixelOffset(R.dimen.dimen_dp_15), getResources().getDimensionPixelOffset(R.dimen.dimen_dp_10));
                        params8.addRule(RelativeLayout.BELOW, childAt1.getId());
                        rv_fuwudelete.setLayoutParams(params8);

                        rv_fuwudelete.setLayoutManager(new GridLayoutManager(this, 3) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        });
                        mServiceYiRuZhuDeleteAdapter = new ServiceYiRuZhuDeleteAdapter(this, data.getBody().getList().get(j).getListTwoFwgl());
                        mServiceYiRuZhuDeleteAdapter.setOnItemClickListener(new ServiceYiRuZhuDeleteAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position, String id, CheckBox nocheckbox) {
                                for (int k = 0; k < checkSelectBeanList.size(); k++) {
                                    if (id.equals(checkSelectBeanList.get(k).getId())) {
                                        if (nocheckbox.isChecked()) {
                                            checkSelectBeanList.get(k).setSelect(true);
                                        } else {
                                            checkSelectBeanList.get(k).setSelect(false);
                                        }
                                    }
                                }
                            }
                        });

                        rv_fuwudelete.setAdapter(mServiceYiRuZhuDeleteAdapter);
                        relativeLayout.addView(rv_fuwudelete);
                    }
                    // The finished row is appended below the previous one in ll_content.
                    ll_content.addView(relativeLayout);
                }
            } else {
                // An empty list shows a single centered placeholder of an image above the text
                // "暂无内容", filling ll_content.
                RelativeLayout relativeLayout = new RelativeLayout(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                relativeLayout.setLayoutParams(layoutParams);
                LinearLayout linearLayout = new LinearLayout(this);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                linearLayout.setLayoutParams(params);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);
                ImageView icon = new ImageView(this);
                Drawable drawable = getDrawable(R.mipmap.empty_view);
                icon.setBackground(drawable);
                linearLayout.addView(icon);
                TextView emptyMsg = new TextView(this);
                emptyMsg.setGravity(Gravity.CENTER);
                emptyMsg.setText("暂无内容");
                emptyMsg.setTextSize(12);
                emptyMsg.setTextColor(Color.BLACK);
                linearLayout.addView(emptyMsg);
                relativeLayout.addView(linearLayout);

                ll_content.addView(relativeLayout);

            }
        }

    }

    @Override
    public void deleteFuwu(BaseResponse<Object> data) {
        // The error code is compared as the string "200"; any other value shows the server's
        // message and leaves the rows and ticks as they are.
        if (data.getErrorCode().equals("200")) {
            Toast.makeText(this, "服务已暂停", Toast.LENGTH_SHORT).show();
            // The views and selections are cleared before initData because getMyFuwuInfo only
            // appends. Without this, rows and checkbox entries would appear twice.
            ll_content.removeAllViews();
            checkSelectBeanList.clear();
            initData();
        } else {
            Toast.makeText(this, data.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks for confirmation before pausing. Only the positive button sends the request, passing
     * the comma-joined ids as "id" with the stored token and user id; cancel just closes the
     * dialog.
     */
    private void showNormalDialog(String selectid) {
        final AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(this);
        normalDialog.setTitle("暂停服务");
        normalDialog.setMessage("确定暂停已选择服务？");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HashMap<String, Object> deletemap = new HashMap<>();
                        deletemap.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                        deletemap.put("userId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                        deletemap.put("id", selectid);
                        getBasePresenter().deleteFuwu(YiRuZhuActivity.this, deletemap);

                    }
                });
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        // 显示
        normalDialog.show();
    }


}

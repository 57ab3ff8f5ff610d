/*
 * Shows the service categories a user can pick from, as headed groups with a three-column grid of
 * sub-services under each, and passes the picks on to an upload screen. Each time the screen
 * resumes, onResume clears the list and asks the presenter for every category, using the token,
 * city id and user id saved in shared preferences. The presenter calls back into getAllList, which
 * builds a SelectServiceBean copy of the reply with every entry unselected and adds one header row
 * plus one grid per category. Grid taps flip the select flag in that copy, and the submit button
 * reads the flags back before opening ZizhiUploadActivity.
 */
package com.ixroto.jiazhengclient.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.adapter.ServiceRuzhuAdapter;
import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.bean.AllCategoryListBean;
import com.ixroto.jiazhengclient.bean.SelectServiceBean;
import com.ixroto.jiazhengclient.contract.ServiceManagerContract;
import com.ixroto.jiazhengclient.present.ServiceManagerPresenter;
import com.ixroto.jiazhengclient.utils.SharedPreferenceUtil;
import com.ixroto.jiazhengclient.utils.StringUtil;
import com.ixroto.jiazhengclient.widget.BottomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as both the contract's View and the click listener for the title bar's back and category
 * buttons and the submit button, so onClick tells them apart by view id.
 */
public class ServiceManagerActivity extends BaseActivity<ServiceManagerContract.View, ServiceManagerPresenter> implements ServiceManagerContract.View, View.OnClickListener {
    private TextView tv_submit;
    private RelativeLayout rl_title;
    private TextView title_name;
    private ImageView back_image;
    private ImageView iv_fenlei;
    private LinearLayout ll_content;
    private ServiceRuzhuAdapter mServiceRuzhuAdapter;
    /**
     * Holds the selection state for the current list: getAllList replaces its list on every load,
     * and both the item click handler and submit read it at the moment they run.
     */
    private SelectServiceBean selectBeanServiceList = new SelectServiceBean();
    private PopupWindow mCurPopupWindow;
    /**
     * Comma-joined ids of the chosen sub-services, such as "12,15,". It is rebuilt on each submit
     * and only checked for emptiness; the intent carries the whole bean instead.
     */
    private String strId = "";

    @Override
    protected ServiceManagerContract.View createView() {
        // The activity is its own view, so presenter callbacks such as getAllList land on this
        // instance.
        return this;
    }

    @Override
    protected ServiceManagerPresenter createPresenter() {
        return new ServiceManagerPresenter();
    }

    /**
     * Left empty, so no progress indicator is shown while the list loads; the groups appear once
     * getAllList runs.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading(boolean isSuccessful) {
    }

    @Override
    public void onError(Object error) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Makes the status bar transparent with dark icons, so the screen draws under it.
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        rl_title = findViewById(R.id.rl_title);
        title_name = findViewById(R.id.title_name);
        title_name.setText("选择服务类别");
        back_image = findViewById(R.id.back_image);
        back_image.setOnClickListener(this);
        iv_fenlei = findViewById(R.id.iv_fenlei);
        iv_fenlei.setVisibility(View.VISIBLE);
        iv_fenlei.setOnClickListener(this);
        ll_content = findViewById(R.id.ll_content);
        tv_submit = findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removes the groups added by the last load; without this, each return to the screen would
        // add a second copy of every category.
        ll_content.removeAllViews();
        HashMap<String, Object> params = new HashMap<>();
        // The server takes the saved city id under the key "sjqx"; a missing preference is sent as
        // whatever getString returns for it.
        params.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
        params.put("sjqx", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
        params.put("userId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
        getBasePresenter().getAllList(ServiceManagerActivity.this, params);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_image) {
            finish();
        } else if (v.getId() == R.id.iv_fenlei) {
            FragmentManager mFragmentManager = getSupportFragmentManager();
            // The dialog is opened through the static showDialog with the support fragment
            // manager; the instance built on the line before is not kept.
            new BottomDialog(this);
            BottomDialog.showDialog(mFragmentManager, ServiceManagerActivity.this);
        } else if (v.getId() == R.id.tv_submit) {
            // Walks every group and sub-service and adds the id of each selected one to strId.
            // Groups that had no sub-services never got a list set in getAllList, so the null
            // check skips them.
            if (selectBeanServiceList.getList().size() > 0) {
                for (int i = 0; i < selectBeanServiceList.getList().size(); i++) {
                    if (selectBeanServiceList.getList().get(i).getListTwoFwgl() != null && selectBeanServiceList.getList().get(i).getListTwoFwgl().size() > 0) {
                        for (int j = 0; j < selectBeanServiceList.getList().get(i).getListTwoFwgl().size(); j++) {
                            if (selectBeanServiceList.getList().get(i).getListTwoFwgl().get(j).getSelect()) {
                                strId = strId + selectBeanServiceList.getList().get(i).getListTwoFwgl().get(j).getId() + ",";
                            }
                        }
                    }
                }
            }
            // An empty strId means nothing is selected, so a toast asks the user to choose and the
            // screen stays put.
            if (StringUtil.isEmpty(strId)) {
                Toast.makeText(this, "请选择服务类别", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent();
                intent.putExtra("selectBeanServiceList", selectBeanServiceList);
                intent.setClass(this, ZizhiUploadActivity.class);
                startActivity(intent);
                // Cleared after navigating so the next submit starts empty. Selection flags stay
                // set until onResume reloads the list and replaces them.
                strId = "";
            }
        }
    }

    //自定义气泡
    public PopupWindow showTipPopupWindow(final View anchorView, View.OnClickListener onRuzhuClickListener, View.OnClickListener onSelectClickListener) {
        // Measuring with UNSPECIFIED gives the inflated layout its natural size, which then fixes
        // the popup's width and height.
        View contentView = LayoutInflater.from(anchorView.getContext()).inflate(R.layout.popupwindow, null);
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final TextView tv_yiruzhu = contentView.findViewById(R.id.tv_yiruzhu);
        final TextView tv_xuanze = contentView.findViewById(R.id.tv_xuanze);
        final PopupWindow popupWindow = new PopupWindow(contentView, contentView.getMeasuredWidth(), contentView.getMeasuredHeight(), false);
        // Each of the two popup buttons closes the popup first and then hands the click to the
        // listener the caller passed in.
        tv_yiruzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                onRuzhuClickListener.onClick(view);
            }
        });

        tv_xuanze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                onSelectClickListener.onClick(view);
            }
        });
        // The arrow can only be placed after the popup is laid out and on screen. This listener
        // runs once after the first layout pass and then removes itself so later layouts do not
        // move the arrow again.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //重新调整箭头位置，使其对准锚点中央
                autoAdjustArrowPos(popupWindow, contentView, anchorView);

                contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        // A background drawable is set so that, together with setOutsideTouchable, a touch outside
        // the popup closes it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(false);

        // Returning false lets every touch go on to normal handling; nothing is intercepted.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Shows the popup 20 pixels below the anchor. If it does not fit, the window may place it
        // above, which autoAdjustArrowPos checks through isAboveAnchor.
        popupWindow.showAsDropDown(anchorView, 0, 20);
        return popupWindow;
    }

    private void autoAdjustArrowPos(PopupWindow popupWindow, View contentView, View anchorView) {
        View upArrow = contentView.findViewById(R.id.up_arrow);
        View downArrow = contentView.findViewById(R.id.down_arrow);
        int pos[] = new int[2];
        contentView.getLocationOnScreen(pos);
        int tipviewleft = pos[0];
        anchorView.getLocationOnScreen(pos);
        // Finds the arrow's left margin, relative to the popup, that centres it under the anchor.
        // Example: popup at x=100, anchor at x=150 and 80 wide, arrow 20 wide gives 150 - 100 + 40
        // - 10 = 80.
        int arrowleft = pos[0] - tipviewleft + anchorView.getWidth() / 2 - upArrow.getWidth() / 2;

        // When the popup sits above the anchor, the down arrow is shown so it points at the
        // anchor; otherwise the up arrow is. The hidden arrow stays INVISIBLE so it still takes up
        // space.
        if (popupWindow.isAboveAnchor()) {
            upArrow.setVisibility(View.INVISIBLE);
            downArrow.setVisibility(View.VISIBLE);
        } else {
            upArrow.setVisibility(View.VISIBLE);
            downArrow.setVisibility(View.INVISIBLE);
        }

        // Both arrows get the same margin; upArrow's width is used for both, so the two arrows are
        // taken to be the same width.
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) upArrow.getLayoutParams();
        param.leftMargin = arrowleft;

        param = (RelativeLayout.LayoutParams) downArrow.getLayoutParams();
        param.leftMargin = arrowleft;
    }

    @Override
    public void onBackPressed() {
        // Back closes a showing popup first and only leaves the screen when no popup is up.
        if (mCurPopupWindow != null && mCurPopupWindow.isShowing()) {
            mCurPopupWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void getAllList(BaseResponse<AllCategoryListBean> response) {
        // A null body or an empty list leaves selectBeanServiceList as it was, and ll_content
        // stays empty after onResume cleared it.
        if (response.getBody() != null) {
            if (response.getBody().getList().size() > 0) {
                List<SelectServiceBean.ListBean> selectBeans = new ArrayList<>();
                for (int i = 0; i < response.getBody().getList().size(); i++) {
                    SelectServiceBean.ListBean selectBean = new SelectServiceBean.ListBean();
                    selectBean.setId(response.getBody().getList().get(i).getId());
                    selectBean.setCode(response.getBody().getList().get(i).getCode());
                    selectBean.setName(response.getBody().getList().get(i).getName());
                    selectBean.setFilePath(response.getBody().getList().get(i).getFilePath());
                    // Copies each sub-service into a new bean with select false. Because this runs
                    // on every load, any earlier selection is dropped when the screen resumes.
                    if (response.getBody().getList().get(i).getListTwoFwgl().size() > 0) {
                        List<SelectServiceBean.ListBean.ListTwoFwglBean> selectBeans1 = new ArrayList<>();
                        for (int j = 0; j < response.getBody().getList().get(i).getListTwoFwgl().size(); j++) {
                            SelectServiceBean.ListBean.ListTwoFwglBean strListTwo = new SelectServiceBean.ListBean.ListTwoFwglBean();
                            strListTwo.setId(response.getBody().getList().get(i).getListTwoFwgl().get(j).getId());
                            strListTwo.setCode(response.getBody().getList().get(i).getListTwoFwgl().get(j).getCode());
                            strListTwo.setName(response.getBody().getList().get(i).getListTwoFwgl().get(j).getName());
                            strListTwo.setStatus(response.getBody().getList().get(i).getListTwoFwgl().get(j).getStatus());
                            strListTwo.setFilePath(response.getBody().getList().get(i).getListTwoFwgl().get(j).getFilePath());
                            strListTwo.setZzList(response.getBody().getList().get(i).getListTwoFwgl().get(j).getZzList());
                            strListTwo.setSelect(false);
                            selectBeans1.add(strListTwo);
                            // Sets the same list object on each pass of the loop, so the group
                            // ends up holding all copied sub-services.
                            selectBean.setListTwoFwgl(selectBeans1);
                        }
                    }
                    selectBeans.add(selectBean);
                    //大的Title
                    LinearLayout ll_1 = new LinearLayout(this);
                    LinearLayout.LayoutParams ll_1_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    ll_1.setLayoutParams(ll_1_params);
                    ImageView img_1 = new ImageView(this);
                    // Starts with a default icon and swaps in the downloaded image when one
                    // arrives. A group with an empty filePath keeps the default.
                    img_1.setBackground(getResources().getDrawable(R.mipmap.paotui));
                    LinearLayout.LayoutParams img_1_params = new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_22), getResources().getDimensionPixelOffset(R.dimen.dimen_dp_22));
                    img_1_params.setMargins(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_15), getResources().getDimensionPixelOffset(R.dimen.dimen_dp_15), 0, 0);
                    img_1.setLayoutParams(img_1_params);
                    if (StringUtil.isNotEmpty(response.getBody().getList().get(i).getFilePath())) {
                        // The icon path is appended to a fixed base URL. Glide's callback sets the
                        // image as a background rather than as the image source, matching the
                        // default set above.
                        Glide.with(this).load("https://files.example/" + response.getBody().getList().get(i).getFilePath()).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                img_1.setBackground(resource);
                            }
                        });

                    }
                    TextView tv_1 = new TextView(this);
                    LinearLayout.LayoutParams title_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    title_params.setMargins(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_6_5), getResources().getDimensionPixelOffset(R.dimen.dimen_dp_15), 0, 0);
                    tv_1.setLayoutParams(title_params);
                    tv_1.setText(response.getBody().getList().get(i).getName());
                    tv_1.setTextSize(16f);
                    tv_1.setTextColor(getResources().getColor(R.color.black));
                    ll_1.addView(img_1);
                    ll_1.addView(tv_1);
                    ll_content.addView(ll_1);
                    if (response.getBody().getList().get(i).getListTwoFwgl().size() > 0) {
                        RecyclerView rv_content = new RecyclerView(this);
                        LinearLayout.LayoutParams rv_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        rv_params.setMargins(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_3), getResources().getDimensionPixelOffset(R.dimen.dimen_dp_3), getResources().getDimensionPixelOffset(R.dimen.dimen_dp_15), getResources().getDimensionPixelOffset(R.dimen.dimen_dp_10));
                        rv_content.setLayoutParams(rv_params);
                        // Three columns per row, with vertical scrolling turned off so the grid
                        // does not scroll on its own and is laid out in full inside ll_content.
                        rv_content.setLayoutManager(new GridLayoutManager(this, 3) {
                            @Override
                            public boolean canScrollVertically() {// 禁止上下滚动
                                return false;
                            }
                        });
                        // The adapter is given the reply's own sub-service list, not the
                        // SelectServiceBean copy, so selection is kept only in
                        // selectBeanServiceList and is matched by id. The field ends up holding
                        // the last group's adapter.
                        mServiceRuzhuAdapter = new ServiceRuzhuAdapter(this, response.getBody().getList().get(i).getListTwoFwgl());
                        rv_content.setAdapter(mServiceRuzhuAdapter);
                        mServiceRuzhuAdapter.setOnItemClickListener(new ServiceRuzhuAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View v, int position, String id, ImageView img_select) {
                                if (selectBeanServiceList.getList().size() > 0) {
                                    for (int i = 0; i < selectBeanServiceList.getList().size(); i++) {
                                        if (selectBeanServiceList.getList().get(i).getListTwoFwgl() != null && selectBeanServiceList.getList().get(i).getListTwoFwgl().size() > 0) {
                                            for (int j = 0; j < selectBeanServiceList.getList().get(i).getListTwoFwgl().size(); j++) {
                                                if (id.equals(selectBeanServiceList.getList().get(i).getListTwoFwgl().get(j).getId())) {
                                                    if (selectBeanServiceList.getList().get(i).getListTwoFwgl().get(j).getSelect()) {
                                                        selectBeanServiceList.getList().get(i).getListTwoFwgl().get(j).setSelect(false);
                                                        v.setBackground(getResources().getDrawable(R.drawable.service_ruzhu_biankuang));
                                                        img_select.setVisibility(View.GONE);
                                                    } else {
                                                        selectBeanServiceList.getList().get(i).getListTwoFwgl().get(j).setSelect(true);
                                                        img_select.setVisibility(View.VISIBLE);
                                                        img_select.setBackground(getResources().getDrawable(R.mipmap.service_selected));
                                                        v.setBackground(getResources().getDrawable(R.drawable.service_ruzhu_biankuang_select));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        });
                        ll_content.addView(rv_content);
                    }
                }
                // Stores the copy only after all groups are built. Before that, a tap would search
                // the previous load's list.
                selectBeanServiceList.setList(selectBeans);
            }
        }
    }

    @Override
    protected int initLayoutInflater() {
        // Gives the base class the layout to inflate; the ids looked up in initView come from this
        // layout.
        return R.layout.activity_service_manager;
    }

    @Override
    protected void afterRequestPermission(int requestCode, boolean isPermissionGranted) {
    }

}

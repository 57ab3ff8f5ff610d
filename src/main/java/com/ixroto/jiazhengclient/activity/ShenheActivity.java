/*
 * Shows the user's services that are under review. On start it sends the stored token, user id and
 * a fixed status to the presenter, and the result arrives in getMyFuwuInfo. For each top-level
 * entry it builds a row with an icon and a name in code. When the entry has sub-items, it adds a
 * three-column grid of them below the row. A list with no entries gets a centred placeholder
 * instead. Views are only ever appended to ll_content, never removed, so each delivery adds to
 * what is already shown.
 */
package com.ixroto.jiazhengclient.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.adapter.ServiceSelectedAdapter;
import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.bean.SelectedListBean;
import com.ixroto.jiazhengclient.contract.ShenheContract;
import com.ixroto.jiazhengclient.present.ShenhePresenter;
import com.ixroto.jiazhengclient.utils.SharedPreferenceUtil;
import com.ixroto.jiazhengclient.utils.StringUtil;

import java.util.HashMap;

public class ShenheActivity extends BaseActivity<ShenheContract.View, ShenhePresenter> implements View.OnClickListener,ShenheContract.View {
    private TextView title_name;
    /**
     * Each grid built gets a new adapter, so this field holds only the adapter of the last grid.
     */
    private ServiceSelectedAdapter mServiceSelectedAdapter;
    private ImageView back_image;
    /**
     * The container from the layout that holds all generated rows. The loop's local variable of
     * the same name shadows it, so the loop reaches it as this.ll_content.
     */
    private LinearLayout ll_content;

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_shenhe;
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
    protected void afterRequestPermission(int requestCode, boolean isGranted) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        title_name = findViewById(R.id.title_name);
        title_name.setText("审核中");
        back_image = findViewById(R.id.back_image);
        back_image.setOnClickListener(this);
        ll_content = findViewById(R.id.ll_content);
    }

    @Override
    public void initData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
        map.put("userId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
        // The request sends a fixed status value of "1" along with the stored session values.
        map.put("status", "1");
        getBasePresenter().getMyFuwuInfo(this,map);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_image){
            finish();
        }
    }


    @Override
    public void getMyFuwuInfo(BaseResponse<SelectedListBean> tBaseResponse) {
        // A response without a body adds nothing to the screen.
        if (tBaseResponse.getBody() != null){
            if (tBaseResponse.getBody().getList().size() > 0){
                for (int i = 0;i<tBaseResponse.getBody().getList().size();i++){
                    // Each entry gets a horizontal row holding its icon and name, and the row
                    // fills the width.
                    LinearLayout ll_content = new LinearLayout(this);
                    ll_content.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    ImageView imageView = new ImageView(this);
                    // A bundled icon is shown first and stays in place when the entry has no file
                    // path or the image load does not complete.
                    imageView.setBackground(getResources().getDrawable(R.mipmap.paotui));
                    // The icon is a 22dp square with 15dp left and top margins; the name beside it
                    // gets a 6.5dp left margin and the same top margin.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_22),getResources().getDimensionPixelOffset(R.dimen.dimen_dp_22));
                    layoutParams.setMargins(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_15),getResources().getDimensionPixelOffset(R.dimen.dimen_dp_15),0,0);
                    imageView.setLayoutParams(layoutParams);
                    if (StringUtil.isNotEmpty(tBaseResponse.getBody().getList().get(i).getFilePath())){
                        // The file path is appended to a fixed image base address. When the loaded
                        // drawable arrives, it replaces the placeholder as the icon's background.
                        Glide.with(mContext).load("https://images.example/" + tBaseResponse.getBody().getList().get(i).getFilePath()).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                imageView.setBackground(resource);
                            }
                        });
                    }
                    TextView textView = new TextView(this);
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams1.setMargins(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_6_5),getResources().getDimensionPixelOffset(R.dimen.dimen_dp_15),0,0);
                    textView.setLayoutParams(layoutParams1);
                    textView.setText(tBaseResponse.getBody().getList().get(i).getName());
                    textView.setTextSize(16);
                    textView.setTextColor(getResources().getColor(R.color.black));
                    ll_content.addView(imageView);
                    ll_content.addView(textView);
                    this.ll_content.addView(ll_content);
                    // The grid is added only when the entry has sub-items, and it goes directly
                    // under that entry's row.
                    if (tBaseResponse.getBody().getList().get(i).getListTwoFwgl().size() > 0){
                        RecyclerView mRecyclerView = new RecyclerView(this);
                        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                        mLayoutParams.setMargins(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_3),getResources().getDimensionPixelOffset(R.dimen.dimen_dp_3),getResources().getDimensionPixelOffset(R.dimen.dimen_dp_15),getResources().getDimensionPixelOffset(R.dimen.dimen_dp_10));
                        mRecyclerView.setLayoutParams(mLayoutParams);
                        // The grid does not scroll itself; the enclosing layout scrolls
                        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 3){
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        };
                        mRecyclerView.setLayoutManager(mGridLayoutManager);
                        // The adapter receives this entry's sub-item list and fills three cells
                        // per grid row.
                        mRecyclerView.setAdapter(mServiceSelectedAdapter = new ServiceSelectedAdapter(this,tBaseResponse.getBody().getList().get(i).getListTwoFwgl()));
                        this.ll_content.addView(mRecyclerView);
                    }
                }
            }else {
                // An empty list gets a full-size layout with an image and a text centred inside
                // it.
                RelativeLayout relativeLayout = new RelativeLayout(this);
                relativeLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                LinearLayout linearLayout = new LinearLayout(this);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
                linearLayout.setLayoutParams(layoutParams);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);
                ImageView imageView = new ImageView(this);
                imageView.setBackground(getDrawable(R.mipmap.empty_view));
                linearLayout.addView(imageView);
                TextView textView = new TextView(this);
                textView.setGravity(Gravity.CENTER);
                textView.setText("暂无内容");
                textView.setTextSize(12);
                textView.setTextColor(Color.BLACK);
                linearLayout.addView(textView);
                relativeLayout.addView(linearLayout);
                this.ll_content.addView(relativeLayout);
            }
        }
    }

    @Override
    public void deleteFuwu(BaseResponse<Object> tBaseResponse) {

    }

    /**
     * Errors from the presenter are not shown on this screen.
     */
    @Override
    public void onError(Object error) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading(boolean isReLogin) {

    }
}

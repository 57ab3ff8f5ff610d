/*
 * Lets the user review a finished service order by picking up to three tags. initData reads the
 * order id, provider name, avatar path and service time from the intent and shows them. It then
 * asks PingjiaPresenter for the tag dictionary, which comes back through getPjDictList and fills a
 * four-column, non-scrolling grid. Each item click rebuilds strpj from the adapter's selection.
 * The submit button checks that one to three tags are picked and sends them through saveDdpj. A
 * success response opens PingjiaFinishActivity and closes this screen.
 */
package com.ixroto.jiazhengclient.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.adapter.PingjiaAdapter;
import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.bean.PingjiaListBean;
import com.ixroto.jiazhengclient.bean.SelectBean;
import com.ixroto.jiazhengclient.contract.PingjiaContract;
import com.ixroto.jiazhengclient.present.PingjiaPresenter;
import com.ixroto.jiazhengclient.utils.SharedPreferenceUtil;
import com.ixroto.jiazhengclient.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PingjiaActivity extends BaseActivity<PingjiaContract.View, PingjiaPresenter> implements PingjiaContract.View,View.OnClickListener{
    private RecyclerView rv_pingjia;
    private PingjiaAdapter mPingjiaAdapter;
    private TextView tv_pingjia;
    private TextView title_name;
    private ImageView back_image;
    private ImageView iv_touxiang;
    private TextView tv_name;
    private TextView tv_time;
    /**
     * Ids of the selected tags, each followed by a comma (for example "3,7,"). It is null until
     * the first item click.
     */
    private String strpj;
    /**
     * Order id from the "strid" extra. While it is null, submitting sends nothing.
     */
    private String ddid;
    private String sname;
    private String filepath;
    private String servertime;


    @Override
    protected PingjiaPresenter createPresenter() {
        return new PingjiaPresenter();
    }

    @Override
    protected PingjiaContract.View createView() {
        return this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        title_name = findViewById(R.id.title_name);
        title_name.setText("服务评价");
        back_image = findViewById(R.id.back_image);
        back_image.setOnClickListener(this);
        rv_pingjia = findViewById(R.id.rv_pingjia);
        // Four items per row. Both scroll directions are turned off, so the grid never scrolls on
        // its own.
        GridLayoutManager staggeredGridLayoutManager=new GridLayoutManager(this,4){
            @Override
            public boolean canScrollHorizontally() {
                return false;// 禁止水平滑动
            }

            @Override
            public boolean canScrollVertically() {
                return false;// 禁止垂直滑动
            }
        };

        rv_pingjia.setLayoutManager(staggeredGridLayoutManager);
        tv_pingjia = findViewById(R.id.tv_pingjia);
        tv_pingjia.setOnClickListener(this);
        iv_touxiang = findViewById(R.id.iv_touxiang);
        tv_name = findViewById(R.id.tv_name);
        tv_time = findViewById(R.id.tv_time);
    }

    @Override
    public void initData() {
        // Each extra is copied only when non-empty. Otherwise the field stays null and its view
        // keeps the layout's text.
        if(StringUtil.isNotEmpty(getIntent().getStringExtra("strid"))){
            ddid=getIntent().getStringExtra("strid");
        }
        if(StringUtil.isNotEmpty(getIntent().getStringExtra("sname"))){
            sname=getIntent().getStringExtra("sname");
        }
        if(StringUtil.isNotEmpty(getIntent().getStringExtra("filepath"))){
            filepath=getIntent().getStringExtra("filepath");
        }
        if(StringUtil.isNotEmpty(getIntent().getStringExtra("servertime"))){
            servertime=getIntent().getStringExtra("servertime");
        }

        if(StringUtil.isNotEmpty(filepath)){
            // filepath is relative and is appended to the image host. The loaded drawable becomes
            // the avatar's background, not its image source.
            Glide.with(mContext)
                    .load("https://images.example/"+filepath)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            iv_touxiang.setBackground(resource);
                        }
                    });
        }
        if(StringUtil.isNotEmpty(sname)){
            tv_name.setText(sname);
        }
        if(StringUtil.isNotEmpty(servertime)){
            tv_time.setText(servertime);
        }

        // Loading the tag dictionary needs only the saved token.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
        getBasePresenter().getPjDictList(this,map);
    }

    @Override
    public void saveDdpj(BaseResponse<Object> response) {
        // Only errorCode "200" counts as success. Any other code leaves the screen open with no
        // message.
        if(response.getErrorCode().equals("200")){
            Toast.makeText(this,"评价成功",Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.setClass(this, PingjiaFinishActivity.class);
            startActivity(intent);
            finish();
        }

    }

    @Override
    public void getPjDictList(BaseResponse<PingjiaListBean> response) {
        // A null body leaves the grid without an adapter, so no tags can be picked and strpj stays
        // null.
        if(response.getBody()!=null){
            mPingjiaAdapter = new PingjiaAdapter(this, response.getBody().getPjDictList());
            rv_pingjia.setAdapter(mPingjiaAdapter);
            mPingjiaAdapter.setOnItemClickListener(new PingjiaAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, String idd, List<SelectBean> selectList) {
                    // Rebuilds the string from the full selection list on every click, so strpj
                    // always mirrors the current selection. With ids 3 and 7 selected it becomes
                    // "3,7,"; with none selected it becomes "".
                    StringBuilder builder= new StringBuilder();
                    for(int j=0;j<selectList.size();j++){
                        if(selectList.get(j).getSelect()){
                            builder.append(selectList.get(j).getId() +",");
                        }
                    }

                  strpj= builder.toString();

                }
            });
        }
    }

    @Override
    public void onError(Object error) {
        // Shows the error's string form as a short toast.
        Toast.makeText(this, String.valueOf(error), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void afterRequestPermission(int requestCode, boolean isPermissionRequest) {

    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_pingjia;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading(boolean isLoading) {

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.back_image){
            finish();
        }else  if(v.getId() == R.id.tv_pingjia){
            // Blocks submission until at least one tag is selected.
            if(StringUtil.isEmpty(strpj)){
                Toast.makeText(this,"请选择您的评价",Toast.LENGTH_SHORT).show();
            }else{
                // Drops the trailing comma, turning "3,7," into "3,7". Every non-empty value built
                // above ends with a comma, so this removes only that comma.
                String selected = strpj.substring(0, strpj.length() - 1);

                String[] split = selected.split(",");  //通过逗号切割成多个子串，放在split（）中
                // Counts the selected ids. For example, "3,7,9,12" splits into 4 parts and is
                // rejected, while "3,7" splits into 2 and is sent.
                if(split.length>3){
                    Toast.makeText(this,"至多能选择三条评价",Toast.LENGTH_SHORT).show();
                }else{
                    // Without an order id the request is not sent and no message is shown.
                    if(StringUtil.isNotEmpty(ddid)){
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("token",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                        map.put("ddId",ddid);
                        map.put("userId",SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                        // pjnr carries the comma-separated ids with no trailing comma. The user id
                        // comes from the saved "id" preference.
                        map.put("pjnr",selected);
                        getBasePresenter().saveDdpj(PingjiaActivity.this,map);
                    }
                }

            }
        }
    }


}

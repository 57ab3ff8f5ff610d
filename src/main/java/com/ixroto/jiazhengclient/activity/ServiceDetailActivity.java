/*
 * Shows one service item and routes the user to a follow-up screen for placing a request. initData
 * reads "id" and "dbth". A dbth of "0" requests an ordinary service detail and "1" requests the
 * other kind; each is answered by its own callback, getServiceDetail or getDbthDetail. Both
 * callbacks fill the same views and the fields topPath, code and name, and the second kind also
 * sets jg. onClick relies on those fields: tapping the top image opens a photo viewer on topPath,
 * the request button picks one of three activities by matching code against fixed lists, and until
 * a callback has filled the fields both taps do nothing.
 */
package com.ixroto.jiazhengclient.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.bean.ServiceDetailBean;
import com.ixroto.jiazhengclient.bean.dbthDetailBean;
import com.ixroto.jiazhengclient.contract.ServiceDetailContract;
import com.ixroto.jiazhengclient.present.ServiceDetailPresenter;
import com.ixroto.jiazhengclient.utils.SharedPreferenceUtil;
import com.ixroto.jiazhengclient.utils.StringUtil;

import java.util.HashMap;

public class ServiceDetailActivity extends BaseActivity<ServiceDetailContract.View, ServiceDetailPresenter> implements ServiceDetailContract.View, View.OnClickListener {
    private ImageView back_image;
    private TextView title_name;
    private ImageView iv_service_detail;
    private TextView tv_service_name;
    private TextView tv_ddnum;
    /**
     * Full image address built from the response's top path, kept so the photo viewer can open the
     * same image.
     */
    private String topPath;
    private String name;
    /**
     * Trimmed code from the response, compared exactly in onClick to choose the next screen.
     */
    private String code;
    private String id;
    /**
     * Either "0" or "1"; any other value means no detail request is sent.
     */
    private String dbth;
    /**
     * Set only by the dbth "1" response; after a "0" response it stays null and is forwarded as a
     * null extra.
     */
    private String jg;
    private TextView tv_service_desc;
    private ImageView picture_service_content;
    private ImageView picture_service_dgxz;
    private TextView tv_fabu_xuqiu;

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_service_detail;
    }

    @Override
    protected ServiceDetailPresenter createPresenter() {
        return new ServiceDetailPresenter();
    }

    @Override
    protected ServiceDetailContract.View createView() {
        return this;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        title_name = findViewById(R.id.title_name);
        title_name.setText("服务详情");
        back_image = findViewById(R.id.back_image);
        back_image.setOnClickListener(this);
        iv_service_detail = findViewById(R.id.iv_service_detail);
        iv_service_detail.setOnClickListener(this);
        tv_service_name = findViewById(R.id.tv_service_name);
        tv_ddnum = findViewById(R.id.tv_ddnum);
        tv_service_desc = findViewById(R.id.tv_service_desc);
        picture_service_content = findViewById(R.id.picture_service_content);
        picture_service_dgxz = findViewById(R.id.picture_service_dgxz);
        tv_fabu_xuqiu = findViewById(R.id.tv_fabu_xuqiu);
        tv_fabu_xuqiu.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Extras are copied only when non-empty, and both id and dbth must be present before
        // anything is fetched.
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("id"))) {
            id = getIntent().getStringExtra("id");
        }
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("dbth"))) {
            dbth = getIntent().getStringExtra("dbth");
        }
        if (StringUtil.isNotEmpty(id) && StringUtil.isNotEmpty(dbth)) {
            if (dbth.equals("0")) {
                HashMap<String, Object> parms = new HashMap<>();
                parms.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                parms.put("id", id);
                // Both kinds send the same token and id keys and differ only in which presenter
                // call is made.
                getBasePresenter().getServiceDetail(this, parms);
            } else if (dbth.equals("1")) {
                HashMap<String, Object> parms = new HashMap<>();
                parms.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                parms.put("id", id);
                getBasePresenter().getDbthDetail(this, parms);
            }
        }
    }

    @Override
    protected void afterRequestPermission(int requestCode, boolean isSuccess) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading(boolean isRefresh) {

    }

    @Override
    public void onError(Object o) {

    }

    @Override
    public void getServiceDetail(BaseResponse<ServiceDetailBean> serviceDetailBeanBaseResponse) {
        // When fwgl is null, nothing is shown and the fields stay unset, so the image and request
        // taps remain without effect.
        if (serviceDetailBeanBaseResponse.getBody().getFwgl() != null) {
            topPath = "https://cdn.media-host.example/" + serviceDetailBeanBaseResponse.getBody().getFwgl().getTopPath();
            // Loaded into a SimpleTarget so the drawable becomes the view's background rather than
            // its image source.
            Glide.with(mContext)
                    .load("https://cdn.media-host.example/" + serviceDetailBeanBaseResponse.getBody().getFwgl().getTopPath())
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            iv_service_detail.setBackground(resource);
                        }
                    });
            // Trimming matters because onClick compares code with equals against exact strings, so
            // surrounding spaces would match no route.
            code = serviceDetailBeanBaseResponse.getBody().getFwgl().getCode().trim();

            name = serviceDetailBeanBaseResponse.getBody().getFwgl().getName();
            tv_service_name.setText(serviceDetailBeanBaseResponse.getBody().getFwgl().getName());
            // The sold count is placed between two fixed texts; for example, a ddnum of 12 reads
            // "已售12单".
            tv_ddnum.setText("已售" + serviceDetailBeanBaseResponse.getBody().getFwgl().getDdnum() + "单");
            tv_service_desc.setText(serviceDetailBeanBaseResponse.getBody().getFwgl().getFwms());
            // Content images are shown only for lists of one or two entries. Two entries fill both
            // image views in order, and one entry fills only picture_service_content, leaving
            // picture_service_dgxz untouched. An empty list, or three or more entries, shows none.
            if (serviceDetailBeanBaseResponse.getBody().getFwgl().getContentList().size() > 0 && serviceDetailBeanBaseResponse.getBody().getFwgl().getContentList().size() <= 2) {
                if (serviceDetailBeanBaseResponse.getBody().getFwgl().getContentList().size() == 2) {
                    Glide.with(mContext).load("https://cdn.media-host.example/" + serviceDetailBeanBaseResponse.getBody().getFwgl().getContentList().get(0)).into(picture_service_content);
                    Glide.with(mContext).load("https://cdn.media-host.example/" + serviceDetailBeanBaseResponse.getBody().getFwgl().getContentList().get(1)).into(picture_service_dgxz);
                } else if (serviceDetailBeanBaseResponse.getBody().getFwgl().getContentList().size() == 1) {
                    Glide.with(mContext).load("https://cdn.media-host.example/" + serviceDetailBeanBaseResponse.getBody().getFwgl().getContentList().get(0)).into(picture_service_content);
                }

            }
        }
    }

    /**
     * Same flow as getServiceDetail for the other kind of item, reading the dbth part through its
     * own getters (getcode, getYsNum, getFwxm) and additionally storing jg.
     */
    @Override
    public void getDbthDetail(BaseResponse<dbthDetailBean> dbthDetailBeanBaseResponse) {
        if (dbthDetailBeanBaseResponse.getBody().getDbth() != null) {
            topPath = "https://cdn.media-host.example/" + dbthDetailBeanBaseResponse.getBody().getDbth().getTopPath();
            Glide.with(mContext)
                    .load("https://cdn.media-host.example/" + dbthDetailBeanBaseResponse.getBody().getDbth().getTopPath())
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            iv_service_detail.setBackground(resource);
                        }
                    });
            code = dbthDetailBeanBaseResponse.getBody().getDbth().getcode().trim();
            jg = dbthDetailBeanBaseResponse.getBody().getDbth().getJg().trim();
            name = dbthDetailBeanBaseResponse.getBody().getDbth().getName();

            tv_service_name.setText(dbthDetailBeanBaseResponse.getBody().getDbth().getName());
            tv_ddnum.setText("已售" + dbthDetailBeanBaseResponse.getBody().getDbth().getYsNum() + "单");
            tv_service_desc.setText(dbthDetailBeanBaseResponse.getBody().getDbth().getFwxm());
            // Applies the same one-or-two image rule as the other callback.
            if (dbthDetailBeanBaseResponse.getBody().getDbth().getContentList().size() > 0 && dbthDetailBeanBaseResponse.getBody().getDbth().getContentList().size() <= 2) {
                if (dbthDetailBeanBaseResponse.getBody().getDbth().getContentList().size() == 2) {
                    Glide.with(mContext).load("https://cdn.media-host.example/" + dbthDetailBeanBaseResponse.getBody().getDbth().getContentList().get(0)).into(picture_service_content);
                    Glide.with(mContext).load("https://cdn.media-host.example/" + dbthDetailBeanBaseResponse.getBody().getDbth().getContentList().get(1)).into(picture_service_dgxz);
                } else if (dbthDetailBeanBaseResponse.getBody().getDbth().getContentList().size() == 1) {
                    Glide.with(mContext).load("https://cdn.media-host.example/" + dbthDetailBeanBaseResponse.getBody().getDbth().getContentList().get(0)).into(picture_service_content);
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_image) {
            finish();
        } else if (v.getId() == R.id.iv_service_detail) {
            // Nothing opens before a detail has loaded, because topPath is set only in the two
            // callbacks.
            if (StringUtil.isNotEmpty(topPath)) {
                Intent intent = new Intent();
                intent.putExtra("path", topPath);
                intent.setClass(this, PhotoShowActivity.class);
                startActivity(intent);
            }
        } else if (v.getId() == R.id.tv_fabu_xuqiu) {
            // All four values must be non-empty; name and code come from a loaded detail, so
            // tapping before a response arrives does nothing.
            if (StringUtil.isNotEmpty(id) && StringUtil.isNotEmpty(name) && StringUtil.isNotEmpty(code) && StringUtil.isNotEmpty(dbth)) {
                // The code picks the target screen: this group goes to FabuXuqiuActivity, the next
                // to LincuActivity and the long list to FuwuyuanActivity. A code in none of the
                // lists leaves the tap without effect. Every route forwards id, name, code and
                // dbth.
                if (code.equals("09001") || code.equals("05001") || code.equals("05002") || code.equals("05003") || code.equals("10001")) {
                    Intent intent = new Intent();
                    intent.putExtra("id", id);
                    intent.putExtra("name", name);
                    intent.putExtra("code", code);
                    intent.putExtra("dbth", dbth);
                    intent.setClass(this, FabuXuqiuActivity.class);
                    startActivity(intent);
                } else if (code.equals("07001") || code.equals("07002")
                        || code.equals("07003") || code.equals("07004")
                        || code.equals("07006") || code.equals("07007")
                        || code.equals("07005")) {
                    Intent intent = new Intent();
                    intent.putExtra("id", id);
                    intent.putExtra("name", name);
                    intent.putExtra("code", code);
                    intent.putExtra("dbth", dbth);
                    intent.setClass(this, LincuActivity.class);
                    startActivity(intent);
                } else if (code.equals("03001") || code.equals("03005")
                        || code.equals("03002") || code.equals("03003")
                        || code.equals("03004") || code.equals("03006")
                        || code.equals("03007") || code.equals("03008")
                        || code.equals("03009") || code.equals("03010")
                        || code.equals("01001") || code.equals("01002")
                        || code.equals("01003") || code.equals("01010")
                        || code.equals("01011") || code.equals("02001")
                        || code.equals("02002") || code.equals("04001")
                        || code.equals("06001") || code.equals("06002")
                        || code.equals("06003") || code.equals("06006")
                        || code.equals("06007") || code.equals("06008")
                        || code.equals("06004") || code.equals("06005")
                        || code.equals("08001") || code.equals("08002")
                        || code.equals("01006") || code.equals("01007")
                        || code.equals("01008") || code.equals("01009")
                        || code.equals("09003") || code.equals("08003")
                        || code.equals("04002") || code.equals("01012")
                        || code.equals("06010") || code.equals("99999")) {
                    //找服务员
                    Intent intent = new Intent();
                    intent.putExtra("id", id);
                    intent.putExtra("name", name);
                    intent.putExtra("code", code);
                    intent.putExtra("dbth", dbth);
                    // Only this route also forwards jg, which is null unless the detail came from
                    // the dbth "1" request.
                    intent.putExtra("jg", jg);
                    intent.setClass(this, FuwuyuanActivity.class);
                    startActivity(intent);
                }
            }
        }

    }
}

/*
 * Builds a qualification-upload screen from the service selection passed in the launching Intent,
 * lets the user photograph each required qualification, uploads every photo to Qiniu storage and
 * submits the resulting storage keys to the server. initData copies the selected second-level
 * items, drops duplicate parents, seeds bitmapListBeans with one entry per qualification, and adds
 * a header row plus RecyclerViews in groups of four to ll_content. A camera tap goes to
 * openCamera, which uses the qualification id as the request code; onActivityResult then asks the
 * presenter for an upload token, and oss uploads the shot and stores a compressed bitmap,
 * thumbnail and storage key in the matching bitmapListBeans entry. Polling runnables on the
 * main-thread handler copy those thumbnails into the tapped row every two seconds. onClick builds
 * the submit list from the same bitmapListBeans, so that list is the shared state every stage
 * reads or writes.
 */
package com.ixroto.jiazhengclient.activity;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.core.os.EnvironmentCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.adapter.ZizhiUploadAdapter;
import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.bean.AllCategoryListBean;
import com.ixroto.jiazhengclient.bean.BitmapListBean;
import com.ixroto.jiazhengclient.bean.SelectServiceBean;
import com.ixroto.jiazhengclient.bean.UploadZizhiSubmitBean;
import com.ixroto.jiazhengclient.contract.ZizhiUploadContract;
import com.ixroto.jiazhengclient.present.ZizhiUploadPresenter;
import com.ixroto.jiazhengclient.utils.FileUtils;
import com.ixroto.jiazhengclient.utils.SharedPreferenceUtil;
import com.ixroto.jiazhengclient.utils.StringUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ZizhiUploadActivity extends BaseActivity<ZizhiUploadContract.View, ZizhiUploadPresenter>
                                 implements ZizhiUploadContract.View,View.OnClickListener{
    private static final String TAG = "ZizhiUploadActivity";
    private TextView title_name,tv_submit;
    private ImageView back_image;
    private String ids;
    private LinearLayout ll_content;

    /**
     * Parents copied from the Intent's selection that have at least one selected child, each
     * holding only its selected children; initData removes duplicates by id before drawing.
     */
    private List<SelectServiceBean.ListBean> selectAlreadyBean;
    /**
     * isUpload is a scratch flag recomputed for each group of children: true when any child in the
     * group has qualification entries, which picks the camera list layout over the read-only grid.
     * isAndroidQ (API 29+) picks MediaStore Uri capture over an app file path.
     */
    private boolean isUpload = false,isAndroidQ = Build.VERSION.SDK_INT >= 29;
    /**
     * Replaced for every RecyclerView initData builds; each adapter's listeners were attached when
     * it was created, so this field only refers to the last one.
     */
    private ZizhiUploadAdapter mZizhiUploadAdapter;
    /**
     * Qualification id parsed from the most recently tapped camera button; it is the request code
     * for the capture and, in oss, the key used to find the bitmapListBeans entry. Being static,
     * it is shared by every instance of this activity in the process.
     */
    private static int REQUEST_IMAGE_CAPTURE_id;
    /**
     * Temporary holders used only inside the compress callback in oss; they are cleared once the
     * bitmaps are stored on the matching entry.
     */
    private Bitmap bitmap_upload = null,bitmap_show = null;
    /**
     * One entry per qualification that needs a photo (id = qualification id, fwid = child id),
     * plus one entry with an empty id for each child without qualifications. Filled in initData,
     * completed by oss, read by the polling runnables and by submit.
     */
    private List<BitmapListBean> bitmapListBeans = new ArrayList<>();
    private SelectServiceBean selectServiceBean;
    /**
     * Each camera tap submits its polling runnable here once, in addition to posting it on the
     * handler.
     */
    private ExecutorService threadPoolExecutor = Executors.newSingleThreadExecutor(); // 只执行一个工作线程
    private static final int MSG_UPLOAD = 0x100;
    /**
     * One future per layout branch (full group of four, trailing group, four or fewer children),
     * so a new tap in the same branch cancels only that branch's previous submission.
     */
    private Future<?> longRunningTaskFuture1,longRunningTaskFuture2,longRunningTaskFuture3;
    /**
     * Default bean used when the Intent carries no selection; initData iterates its getList()
     * either way.
     */
    private SelectServiceBean selectBeanServiceList = new SelectServiceBean();
    /**
     * One polling runnable per layout branch, rebuilt on every camera tap in that branch after the
     * previous one is removed from the handler.
     */
    private Runnable runnable1, runnable2, runnable3;
    /**
     * Created with no Looper argument while the activity is constructed, so it binds to the main
     * thread's Looper and posted runnables run on the UI thread.
     */
    private Handler handler = new Handler();

    @Override
    protected ZizhiUploadPresenter createPresenter() {
        return new ZizhiUploadPresenter();
    }

    @Override
    protected ZizhiUploadContract.View createView() {
        return this;
    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_zizhi_upload;
    }

    @Override
    protected void afterRequestPermission(int requestCode, boolean isPermissionGranted) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //变亮模式
        StatusBarUtil.setTransparent(this);
        // Transparent status bar first, then light mode switches the status bar icons to dark for
        // the light title bar.
        StatusBarUtil.setLightMode(this);

        title_name = findViewById(R.id.title_name);
        title_name.setText("资质上传");
        back_image = findViewById(R.id.back_image);
        back_image.setOnClickListener(this);
        tv_submit = findViewById(R.id.tv_submit1);
        tv_submit.setOnClickListener(this);
        ll_content = findViewById(R.id.ll_content);
    }

    @Override
    public void initData() {
        // The extra is optional; without it the default bean from the field initializer is used.
        if (getIntent().getSerializableExtra("selectBeanServiceList") != null) {
            selectBeanServiceList = (SelectServiceBean) getIntent().getSerializableExtra("selectBeanServiceList");
        }

        if (StringUtil.isNotEmpty(ids)){
            Toast.makeText(this, ids, Toast.LENGTH_SHORT).show();
        }
        selectAlreadyBean = new ArrayList<>();

        // Each parent gets a fresh ListBean with id, code, name and filePath copied, so edits to
        // it do not reach the Intent's bean.
        for (int i = 0; i < selectBeanServiceList.getList().size(); i++) {
            SelectServiceBean.ListBean listBean = new SelectServiceBean.ListBean();
            listBean.setId(selectBeanServiceList.getList().get(i).getId());
            listBean.setCode(selectBeanServiceList.getList().get(i).getCode());
            listBean.setName(selectBeanServiceList.getList().get(i).getName());
            listBean.setFilePath(selectBeanServiceList.getList().get(i).getFilePath());

            // Collects only the selected children of this parent; it is set as the parent's child
            // list on every match.
            List<SelectServiceBean.ListBean.ListTwoFwglBean> bean = new ArrayList<>();
            if (selectBeanServiceList.getList().get(i).getListTwoFwgl() != null &&
                    selectBeanServiceList.getList().get(i).getListTwoFwgl().size() > 0) {

                for (int j = 0; j < selectBeanServiceList.getList().get(i).getListTwoFwgl().size(); j++) {

                    // Unselected children are skipped entirely, so they never get a row, a
                    // bitmapListBeans entry or a submit item.
                    if (selectBeanServiceList.getList().get(i).getListTwoFwgl().get(j).getSelect()) {
                        SelectServiceBean.ListBean.ListTwoFwglBean twoFwglBean = new SelectServiceBean.ListBean.ListTwoFwglBean();
                        twoFwglBean.setId(selectBeanServiceList.getList().get(i).getListTwoFwgl().get(j).getId());
                        twoFwglBean.setCode(selectBeanServiceList.getList().get(i).getListTwoFwgl().get(j).getCode());
                        twoFwglBean.setName(selectBeanServiceList.getList().get(i).getListTwoFwgl().get(j).getName());
                        twoFwglBean.setStatus(selectBeanServiceList.getList().get(i).getListTwoFwgl().get(j).getStatus());
                        twoFwglBean.setFilePath(selectBeanServiceList.getList().get(i).getListTwoFwgl().get(j).getFilePath());
                        twoFwglBean.setParentId(selectBeanServiceList.getList().get(i).getListTwoFwgl().get(j).getParentId());
                        twoFwglBean.setZzList(selectBeanServiceList.getList().get(i).getListTwoFwgl().get(j).getZzList());
                        twoFwglBean.setSelect(selectBeanServiceList.getList().get(i).getListTwoFwgl().get(j).getSelect());
                        bean.add(twoFwglBean);
                        // The same listBean object is appended once per selected child, so a
                        // parent with children 1 and 2 selected yields [A, A] here; the dedup pass
                        // below reduces that to [A], and since both references share one child
                        // list nothing is lost.
                        listBean.setListTwoFwgl(bean);
                        selectAlreadyBean.add(listBean);
                    }
                }
            }

        }

        // With no selected child nothing is drawn and bitmapListBeans stays empty, so the submit
        // button then does nothing.
        if (selectAlreadyBean.size() > 0) {

            // Removes later entries with the same id as entry k, walking m downward so a removal
            // never shifts an index still to be checked. Example [A, B, A, A]: k=0 removes index 3
            // then index 2, giving [A, B]; k=1 then has nothing to compare. getId() must not be
            // null here.
            for (int k = 0; k < selectAlreadyBean.size()-1; k++) {

                for (int m = selectAlreadyBean.size()-1; m > k; m--) {
                    if (selectAlreadyBean.get(m).getId().equals(selectAlreadyBean.get(k).getId())){
                        selectAlreadyBean.remove(m);
                    }
                }
            }

            // For each remaining parent, bitmapListBeans entries are seeded first, then the header
            // row is added, then the RecyclerViews, so each parent's views appear in this order.
            for (int i = 0; i < selectAlreadyBean.size(); i++) {

                if (selectAlreadyBean.get(i).getListTwoFwgl() != null && selectAlreadyBean.
                        get(i).getListTwoFwgl().size() > 0) {

                    for (int j = 0; j < selectAlreadyBean.get(i).getListTwoFwgl().size(); j++) {

                        // Each qualification of a selected child becomes one entry whose id is the
                        // qualification id and whose fwid is the child id; both bitmaps stay null
                        // until oss stores a processed photo.
                        if (selectAlreadyBean.get(i).getListTwoFwgl().get(j).getZzList() != null &&
                                selectAlreadyBean.get(i).getListTwoFwgl().get(j).getZzList().size() > 0) {

                            for (int k = 0; k < selectAlreadyBean.get(i).getListTwoFwgl().get(j).getZzList().size(); k++) {
                                BitmapListBean uploadZizhiSubmitBean = new BitmapListBean();
                                uploadZizhiSubmitBean.setId(selectAlreadyBean.get(i).getListTwoFwgl().get(j).getZzList().get(k).getId());
                                uploadZizhiSubmitBean.setBitmapShow(null);
                                uploadZizhiSubmitBean.setBitmapUpload(null);
                                uploadZizhiSubmitBean.setFwid(selectAlreadyBean.get(i).getListTwoFwgl().get(j).getId());
                                bitmapListBeans.add(uploadZizhiSubmitBean);
                            }
                        } else {
                            // A child with no qualifications still gets one entry, with an empty
                            // id; onClick sends it with an empty image and never asks for a photo
                            // for it.
                            BitmapListBean uploadZizhiSubmitBean = new BitmapListBean();
                            uploadZizhiSubmitBean.setId("");
                            uploadZizhiSubmitBean.setBitmapShow(null);
                            uploadZizhiSubmitBean.setBitmapUpload(null);
                            uploadZizhiSubmitBean.setFwid(selectAlreadyBean.get(i).getListTwoFwgl().get(j).getId());
                            bitmapListBeans.add(uploadZizhiSubmitBean);
                        }
                    }
                }

                // Header row for the parent: a 22dp icon and the parent name, side by side in a
                // horizontal LinearLayout.
                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));

                ImageView imageView = new ImageView(this);
                // Default icon, shown until and unless the remote image below loads.
                imageView.setBackground(getResources().getDrawable(R.mipmap.paotui));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        getResources().getDimensionPixelOffset(R.dimen.dimen_dp_22),
                        getResources().getDimensionPixelOffset(R.dimen.dimen_dp_22));
                layoutParams.setMargins(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_15),
                        getResources().getDimensionPixelOffset(R.dimen.dimen_dp_15), 0, 0);
                imageView.setLayoutParams(layoutParams);

                // Glide loads the image asynchronously; the SimpleTarget applies the drawable as
                // the background, replacing the default icon only when loading succeeds.
                if (StringUtil.isNotEmpty(selectAlreadyBean.get(i).getFilePath())) {
                    Glide.with(mContext)
                            .load("https://images.example/" + selectAlreadyBean.get(i).getFilePath())
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable drawable,
                                                            @Nullable Transition<? super Drawable> transition) {
                                    imageView.setBackground(drawable);
                                }
                            });
                }

                TextView textView = new TextView(this);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams2.setMargins(
                        getResources().getDimensionPixelOffset(R.dimen.dimen_dp_6_5),
                        getResources().getDimensionPixelOffset(R.dimen.dimen_dp_15), 0, 0);
                textView.setLayoutParams(layoutParams2);
                textView.setText(selectAlreadyBean.get(i).getName());
                // TextView.setTextSize(float) takes sp, so this is 16sp.
                textView.setTextSize(16);
                textView.setTextColor(getResources().getColor(R.color.black));
                linearLayout.addView(imageView);
                linearLayout.addView(textView);
                ll_content.addView(linearLayout);

                // Children are split into groups of four when there are more than four; otherwise
                // the whole list is drawn as one block.
                if (selectAlreadyBean.get(i).getListTwoFwgl().size() > 0) {
                    // Example with 10 children: j takes 0, 4 and 8; groups 0–3 and 4–7 take the
                    // full-group path because j+4 <= 10, and group 8–9 takes the trailing path
                    // below.
                    if (selectAlreadyBean.get(i).getListTwoFwgl().size() > 4) {

                        for (int j = 0; j < selectAlreadyBean.get(i).getListTwoFwgl().size(); j++) {

                            // Only indices that start a group do work; the other values of j fall
                            // through.
                            if (j % 4 == 0) {
                                // Reset per group so one group's result never decides the layout
                                // of the next.
                                isUpload = false;
                                if (j+4 <= selectAlreadyBean.get(i).getListTwoFwgl().size()) {
                                    // The group gets the camera list if any one of its four
                                    // children has qualification entries.
                                    for (int n = j; n < j+4; n++) {
                                        // A child with a null getZzList() counts as having no
                                        // qualifications, as in the earlier loop.
                                        if (selectAlreadyBean.get(i).getListTwoFwgl().get(n).getZzList() != null && selectAlreadyBean.get(i).getListTwoFwgl().get(n).getZzList().size() >0){
                                            isUpload = true;
                                        }
                                    }

                                    if (isUpload){
                                        // Vertical list for a group that needs photos; vertical
                                        // scrolling is turned off so the list does not scroll on
                                        // its own inside ll_content.
                                        RecyclerView recyclerView = new RecyclerView(this);
                                        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT,
                                                LinearLayout.LayoutParams.WRAP_CONTENT);
                                        layoutParams1.setMargins(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_3),
                                                0,
                                                getResources().getDimensionPixelOffset(R.dimen.dimen_dp_15),
                                                getResources().getDimensionPixelOffset(R.dimen.dimen_dp_10));
                                        recyclerView.setLayoutParams(layoutParams1);
                                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
                                            @Override
                                            public boolean canScrollVertically() {
                                                return false;
                                            }
                                        };
                                        recyclerView.setLayoutManager(linearLayoutManager);
                                        // new ArrayList copies the four children out of the
                                        // subList view, so the adapter works on its own list.
                                        List<SelectServiceBean.ListBean.ListTwoFwglBean> list = new ArrayList<>(
                                                selectAlreadyBean.get(i).getListTwoFwgl().subList(j, j + 4));
                                        mZizhiUploadAdapter = new ZizhiUploadAdapter(this, list, "liner");

                                        recyclerView.setAdapter(mZizhiUploadAdapter);
                                        // Tapping a sample opens showMyDialog with the url and
                                        // title the adapter passes.
                                        mZizhiUploadAdapter.setOnItemClickListener(new ZizhiUploadAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(View view, int postion, String strid, String fwid,
                                                                    int position, RelativeLayout rl_zizhi, String url, String title) {
                                                showMyDialog(url,title);
                                            }
                                        });
                                        // A camera tap opens the capture for that qualification id
                                        // and then restarts polling, so the row's thumbnail
                                        // appears once oss has stored the bitmaps.
                                        mZizhiUploadAdapter.setPaizhaoOnItemClickListener(new ZizhiUploadAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(View view, int postion, String strid, String fwid,
                                                                    int position, RelativeLayout rl_zizhi, String url, String title) {
                                                openCamera(strid, fwid);
                                                // Stops the previous poller of this branch, both the
                                                // executor run and any pending handler posts, so
                                                // only the newest tapped row is polled in this
                                                // branch.
                                                if (longRunningTaskFuture1 != null) {
                                                    longRunningTaskFuture1.cancel(true);
                                                }
                                                handler.removeCallbacks(runnable1);
                                                runnable1 = new Runnable() {
                                                    @SuppressLint("ResourceType")
                                                    @Override
                                                    public void run() {
                                                        Log.i(TAG, "runnable1");
                                                        // Finds the entry for the tapped qualification that
                                                        // has both bitmaps; then child 1 of the tapped item
                                                        // layout is hidden and child 2 shows the thumbnail.
                                                        // The adapter's item layout must have a
                                                        // RelativeLayout at index 1 and an ImageView at
                                                        // index 2 for these casts.
                                                        for (int i = 0; i < bitmapListBeans.size(); i++) {
                                                            if (bitmapListBeans.get(i).getId().equals(strid)
                                                                    && bitmapListBeans.get(i).getBitmapShow() != null
                                                                    && bitmapListBeans.get(i).getBitmapUpload() != null) {
                                                                RelativeLayout relativeLayout = (RelativeLayout) rl_zizhi.getChildAt(1);
                                                                ImageView imageView = (ImageView) rl_zizhi.getChildAt(2);
                                                                relativeLayout.setVisibility(View.INVISIBLE);
                                                                imageView.setImageBitmap(bitmapListBeans.get(i).getBitmapShow());
                                                                imageView.setVisibility(View.VISIBLE);
                                                            }
                                                        }
                                                        // 数据加载完毕在下次轮询前更新UI
                                                        handler.postDelayed(this, 2000);
                                                    }
                                                };
                                                // 开始轮询
                                                longRunningTaskFuture1 = threadPoolExecutor.submit(runnable1);
                                                // removeCallbacks above removes every pending post
                                                // of the old runnable, so the delayed post here is
                                                // the only one of the new runnable queued by this
                                                // tap.
                                                handler.postDelayed(runnable1, 2000);
                                            }
                                        });
                                        // Added after the header row, so the group appears under
                                        // its parent.
                                        ll_content.addView(recyclerView);

                                    }else {
                                        // Any group without qualifications replaces the title set
                                        // in initView, and nothing sets it back.
                                        title_name.setText("确认提交");
                                        RecyclerView recyclerView = new RecyclerView(this);
                                        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT,
                                                LinearLayout.LayoutParams.WRAP_CONTENT);
                                        layoutParams1.setMargins(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_3),
                                                getResources().getDimensionPixelOffset(R.dimen.dimen_dp_3),
                                                getResources().getDimensionPixelOffset(R.dimen.dimen_dp_15),
                                                getResources().getDimensionPixelOffset(R.dimen.dimen_dp_10));
                                        recyclerView.setLayoutParams(layoutParams1);
                                        // Four columns, so a full group of four fills exactly one
                                        // grid row.
                                        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4) {
                                            @Override
                                            public boolean canScrollVertically() {
                                                return false;
                                            }
                                        };
                                        recyclerView.setLayoutManager(gridLayoutManager);
                                        List<SelectServiceBean.ListBean.ListTwoFwglBean> list = new ArrayList<>(
                                                selectAlreadyBean.get(i).getListTwoFwgl().subList(j, j + 4));
                                        // Grid adapters get no listeners, so these items have
                                        // neither sample nor camera actions.
                                        mZizhiUploadAdapter = new ZizhiUploadAdapter(this, list, "grid");
                                        recyclerView.setAdapter(mZizhiUploadAdapter);
                                        ll_content.addView(recyclerView);
                                    }

                                }else {
                                    // Trailing group of fewer than four: isUpload was already
                                    // reset above, so only children j to the end decide the
                                    // layout.
                                    for (int n = j; n < selectAlreadyBean.get(i).getListTwoFwgl().size(); n++) {
                                        if (selectAlreadyBean.get(i).getListTwoFwgl().get(n).getZzList() != null && selectAlreadyBean.get(i).getListTwoFwgl().get(n).getZzList().size() >0){
                                            isUpload = true;
                                        }
                                    }

                                    if (isUpload){
                                        RecyclerView recyclerView = new RecyclerView(this);
                                        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT,
                                                LinearLayout.LayoutParams.WRAP_CONTENT);
                                        layoutParams1.setMargins(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_3), 0,
                                                getResources().getDimensionPixelOffset(R.dimen.dimen_dp_15),
                                                getResources().getDimensionPixelOffset(R.dimen.dimen_dp_10));
                                        recyclerView.setLayoutParams(layoutParams1);
                                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this){
                                            @Override
                                            public boolean canScrollVertically() {
                                                return false;
                                            }
                                        };
                                        recyclerView.setLayoutManager(linearLayoutManager);
                                        // subList(j, size) takes the remainder; with 10 children
                                        // and j = 8 that is children 8 and 9.
                                        List<SelectServiceBean.ListBean.ListTwoFwglBean> list = new ArrayList<>(
                                                selectAlreadyBean.get(i).getListTwoFwgl()
                                                        .subList(j, selectAlreadyBean.get(i).getListTwoFwgl().size()));

                                        mZizhiUploadAdapter = new ZizhiUploadAdapter(this, list,"liner");
                                        recyclerView.setAdapter(mZizhiUploadAdapter);
                                        mZizhiUploadAdapter.setOnItemClickListener(new ZizhiUploadAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(View view, int postion, String strid, String fwid,
                                                                    int position, RelativeLayout rl_zizhi, String url, String title) {
                                                showMyDialog(url,title);
                                            }
                                        });
                                        // Same camera flow as the full-group branch, but with
                                        // runnable2 and longRunningTaskFuture2, so taps here do
                                        // not cancel that branch's poller.
                                        mZizhiUploadAdapter.setPaizhaoOnItemClickListener(new ZizhiUploadAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(View view, int postion, String strid, String fwid,
                                                                    int position, RelativeLayout rl_zizhi, String url, String title) {
                                                openCamera(strid, fwid);
                                                if (longRunningTaskFuture2 != null) {
                                                    longRunningTaskFuture2.cancel(true);
                                                }
                                                handler.removeCallbacks(runnable2);
                                                runnable2 = new Runnable() {
                                                    @SuppressLint("ResourceType")
                                                    @Override
                                                    public void run() {

                                                        Log.i(TAG, "runnable2");
                                                        // Same search as runnable1: the entry for the tapped
                                                        // id whose bitmaps oss has already filled.
                                                        for (int i = 0; i < bitmapListBeans.size(); i++) {
                                                            if (bitmapListBeans.get(i).getId().equals(strid)
                                                                    && bitmapListBeans.get(i).getBitmapShow() != null
                                                                    && bitmapListBeans.get(i).getBitmapUpload() != null) {
                                                                RelativeLayout relativeLayout = (RelativeLayout) rl_zizhi.getChildAt(1);
                                                                ImageView imageView = (ImageView) rl_zizhi.getChildAt(2);
                                                                relativeLayout.setVisibility(View.INVISIBLE);
                                                                imageView.setImageBitmap(bitmapListBeans.get(i).getBitmapShow());
                                                                imageView.setVisibility(View.VISIBLE);
                                                            }
                                                        }
                                                        // 数据加载完毕在下次轮询前更新UI
                                                        handler.postDelayed(this, 2000);
                                                    }
                                                };
                                                // 开始轮询
                                                longRunningTaskFuture2 = threadPoolExecutor.submit(runnable2);
                                                // Starts the repeating main-thread passes two
                                                // seconds after this tap.
                                                handler.postDelayed(runnable2, 2000);
                                            }
                                        });
                                        ll_content.addView(recyclerView);
                                    }else {
                                        // Grid for a trailing group with no qualifications; like
                                        // the full-group grid, it also replaces the title.
                                        title_name.setText("确认提交");
                                        RecyclerView recyclerView = new RecyclerView(this);
                                        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT,
                                                LinearLayout.LayoutParams.WRAP_CONTENT);
                                        layoutParams1.setMargins(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_3),
                                                getResources().getDimensionPixelOffset(R.dimen.dimen_dp_3),
                                                getResources().getDimensionPixelOffset(R.dimen.dimen_dp_15),
                                                getResources().getDimensionPixelOffset(R.dimen.dimen_dp_10));
                                        recyclerView.setLayoutParams(layoutParams1);
                                        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4) {
                                            @Override
                                            public boolean canScrollVertically() {
                                                return false;
                                            }
                                        };
                                        recyclerView.setLayoutManager(gridLayoutManager);
                                        List<SelectServiceBean.ListBean.ListTwoFwglBean> list = new ArrayList<>(
                                                selectAlreadyBean.get(i).getListTwoFwgl()
                                                        .subList(j, selectAlreadyBean.get(i).getListTwoFwgl().size()));
                                        mZizhiUploadAdapter = new ZizhiUploadAdapter(this, list,"grid");
                                        recyclerView.setAdapter(mZizhiUploadAdapter);
                                        ll_content.addView(recyclerView);
                                    }

                                }
                            }
                        }
                    } else {
                        // Four or fewer children form one block, and the flag is reset so an
                        // earlier parent's value does not decide it.
                        isUpload = false;
                        for (int n = 0; n < selectAlreadyBean.get(i).getListTwoFwgl().size(); n++) {
                            if (selectAlreadyBean.get(i).getListTwoFwgl().get(n).getZzList() != null && selectAlreadyBean.get(i).getListTwoFwgl().get(n).getZzList().size() >0){
                                isUpload = true;
                            }
                        }

                        if (isUpload){
                            RecyclerView recyclerView = new RecyclerView(this);
                            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams1.setMargins(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_3),
                                    0,
                                    getResources().getDimensionPixelOffset(R.dimen.dimen_dp_15),
                                    getResources().getDimensionPixelOffset(R.dimen.dimen_dp_10));
                            recyclerView.setLayoutParams(layoutParams1);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this){
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            };
                            recyclerView.setLayoutManager(linearLayoutManager);

                            // This adapter gets the parent's child list itself rather than a copy,
                            // unlike the grouped cases.
                            mZizhiUploadAdapter = new ZizhiUploadAdapter(this, selectAlreadyBean.get(i).getListTwoFwgl(),"liner");
                            recyclerView.setAdapter(mZizhiUploadAdapter);
                            mZizhiUploadAdapter.setOnItemClickListener(new ZizhiUploadAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int postion, String strid, String fwid,
                                                        int position, RelativeLayout rl_zizhi, String url, String title) {
                                    showMyDialog(url,title);
                                }
                            });
                            // Third poller, independent of the two grouped branches so their taps
                            // do not stop it.
                            mZizhiUploadAdapter.setPaizhaoOnItemClickListener(new ZizhiUploadAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int postion, String strid, String fwid,
                                                        int position, RelativeLayout rl_zizhi, String url, String title) {
                                    openCamera(strid, fwid);
                                    if (longRunningTaskFuture3 != null) {
                                        longRunningTaskFuture3.cancel(true);
                                    }
                                    handler.removeCallbacks(runnable3);
                                    runnable3 = new Runnable() {
                                        @SuppressLint("ResourceType")
                                        @Override
                                        public void run() {
                                            Log.i(TAG, "runnable3");

                                            // Same search as the other pollers, keyed on the strid
                                            // captured when the button was tapped.
                                            for (int i = 0; i < bitmapListBeans.size(); i++) {

                                                if (bitmapListBeans.get(i).getId().equals(strid)
                                                        && bitmapListBeans.get(i).getBitmapShow() != null
                                                        && bitmapListBeans.get(i).getBitmapUpload() != null) {
                                                    RelativeLayout relativeLayout = (RelativeLayout) rl_zizhi.getChildAt(1);
                                                    ImageView imageView = (ImageView) rl_zizhi.getChildAt(2);
                                                    relativeLayout.setVisibility(View.INVISIBLE);
                                                    imageView.setImageBitmap(bitmapListBeans.get(i).getBitmapShow());
                                                    imageView.setVisibility(View.VISIBLE);
                                                }
                                            }
                                            // 数据加载完毕在下次轮询前更新UI
                                            handler.postDelayed(this,2000);
                                        }
                                    };
                                    // 开始轮询
                                    longRunningTaskFuture3 = threadPoolExecutor.submit(runnable3);
                                    handler.postDelayed(runnable3, 2000);
                                }
                            });
                            ll_content.addView(recyclerView);

                        }else {
                            // Single-block grid for a parent whose children have no
                            // qualifications; this also replaces the title.
                            title_name.setText("确认提交");
                            RecyclerView recyclerView = new RecyclerView(this);
                            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams1.setMargins(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_3),
                                    getResources().getDimensionPixelOffset(R.dimen.dimen_dp_3),
                                    getResources().getDimensionPixelOffset(R.dimen.dimen_dp_15),
                                    getResources().getDimensionPixelOffset(R.dimen.dimen_dp_10));
                            recyclerView.setLayoutParams(layoutParams1);
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            };
                            recyclerView.setLayoutManager(gridLayoutManager);
                            // The grid adapter again gets no listeners, so these items only
                            // display.
                            mZizhiUploadAdapter = new ZizhiUploadAdapter(this, selectAlreadyBean.get(i).getListTwoFwgl(),"grid");
                            recyclerView.setAdapter(mZizhiUploadAdapter);
                            ll_content.addView(recyclerView);
                        }

                    }
                }
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading(boolean isSuccessState) {

    }

    @Override
    public void onError(Object msg) {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_image){
            finish();
        }else if (view.getId() == R.id.tv_submit1){
            Log.i(TAG, "tv_submit");

            // With no entries nothing is sent and no message is shown.
            if (bitmapListBeans.size() > 0) {
                // Becomes true if any qualification entry has no processed photo; then no request
                // is sent at all.
                boolean isSubmit = false;
                List<UploadZizhiSubmitBean> uploadZizhiSubmitBeans = new ArrayList<>();
                for (int i = 0; i < bitmapListBeans.size(); i++) {
                    // Entries with an id need a photo: they are sent only when oss has stored the
                    // bitmap, with the storage key as workImg. Example: [q1 with photo, q2
                    // without] gives the toast; [q1 with photo, empty-id entry] sends two items.
                    if (StringUtil.isNotEmpty(bitmapListBeans.get(i).getId())) {
                        if (bitmapListBeans.get(i).getBitmapUpload() != null) {
                            UploadZizhiSubmitBean uploadZizhiSubmitBean = new UploadZizhiSubmitBean();
                            uploadZizhiSubmitBean.setFwZzId(bitmapListBeans.get(i).getId());
                            uploadZizhiSubmitBean.setFwId(bitmapListBeans.get(i).getFwid());
                            uploadZizhiSubmitBean.setWorkImg(bitmapListBeans.get(i).getUrl());
                            uploadZizhiSubmitBeans.add(uploadZizhiSubmitBean);
                        } else {
                            isSubmit = true;
                        }
                    } else {
                        // Entries with an empty id (children without qualifications) are always
                        // sent, with the empty id and an empty image, carrying only the child id.
                        UploadZizhiSubmitBean uploadZizhiSubmitBean = new UploadZizhiSubmitBean();
                        uploadZizhiSubmitBean.setFwZzId(bitmapListBeans.get(i).getId());
                        uploadZizhiSubmitBean.setFwId(bitmapListBeans.get(i).getFwid());
                        uploadZizhiSubmitBean.setWorkImg("");
                        uploadZizhiSubmitBeans.add(uploadZizhiSubmitBean);
                    }
                }

                if (isSubmit){
                    Toast.makeText(this, "请上传资质图片", Toast.LENGTH_SHORT).show();
                }else {
                    // The token and user id read from shared preferences are sent with the list.
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("token", SharedPreferenceUtil.getInstance
                            (BaseApplication.getInstance()).getString("token"));
                    hashMap.put("userId", SharedPreferenceUtil.getInstance
                            (BaseApplication.getInstance()).getString("id"));
                    hashMap.put("list", uploadZizhiSubmitBeans);

                    // The server's answer arrives in saveFwryzz.
                    getBasePresenter().saveFwryzz(this, hashMap);
                }
            }
        }
    }

    @Override
    public void getAllList(BaseResponse<AllCategoryListBean> res) {
        AllCategoryListBean allCategoryListBean1 = res.getBody();
    }

    @Override
    public void saveFwryzz(BaseResponse<Object> objectBaseResponse) {
        if (objectBaseResponse.getErrorCode().equals("200")) {

            showNormalAlertDialog();
        } else {
            Toast.makeText(this, "上传资质失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Set only on the pre-Android-10 path; oss decodes the original shot from it there.
     */
    private String mCameraImagePath;
    /**
     * Uri the camera writes to, on both paths; onActivityResult copies it to fileUri.
     */
    private Uri mCameraUri;
    /**
     * Returns without starting anything when isCamera() is false, no camera app resolves the
     * intent, or no target Uri could be made. strid must parse as an int, or Integer.parseInt
     * throws NumberFormatException before the camera starts.
     */
    private void openCamera(String strid, String fwid) {
        if (!isCamera()) {
            return;
        }
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (imageCaptureIntent.resolveActivity(getPackageManager()) != null) {
            Uri photoUri = null;
            // On Android 10 and later the shot goes to a new MediaStore row instead of a file the
            // app creates.
            if (isAndroidQ) {  // 适配android 10
                photoUri = createImageUri();
            } else {
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (photoFile != null) {
                    mCameraImagePath = photoFile.getAbsolutePath();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        photoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
                    } else {
                        photoUri = Uri.fromFile(photoFile);
                    }
                }
            }
            mCameraUri = photoUri;
            if (photoUri != null) {
                imageCaptureIntent.putExtra("fwid",fwid);
                imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                // Lets the camera app write to the content Uri.
                imageCaptureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // The qualification id doubles as the request code, which onActivityResult
                // compares and oss later uses to find the entry.
                REQUEST_IMAGE_CAPTURE_id = Integer.parseInt(strid);
                startActivityForResult(imageCaptureIntent, REQUEST_IMAGE_CAPTURE_id);
            }
        }
    }

    private Uri createImageUri() {
        // Inserts an empty image row in external storage when it is mounted, otherwise in internal
        // storage; insert returns null on failure, and then no capture starts.
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } else {
            return getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
        }
    }

    private File createImageFile() throws IOException {
        // The name has second resolution, so two shots in the same second map to the same file.
        String imageName = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());

        // App-specific pictures directory, so no storage permission is needed to write there.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists()) {
            storageDir.mkdir();
        }

        File tempFile = new File(storageDir, imageName + ".jpg");
        // Returns null when that storage is not mounted; openCamera then starts no capture.
        if (Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(tempFile))) {
            return tempFile;
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Clears the decoded bitmap from any earlier shot before this result is handled.
        bitmap = null;
        if (REQUEST_IMAGE_CAPTURE_id > 0 && requestCode == REQUEST_IMAGE_CAPTURE_id) {
            if (resultCode == RESULT_OK) {
                // oss reads fileUri when the token reply arrives, so it is set here before the
                // request goes out.
                fileUri = mCameraUri;
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("token", SharedPreferenceUtil.getInstance
                        (BaseApplication.getInstance()).getString("token"));
                hashMap.put("userId", SharedPreferenceUtil.getInstance
                        (BaseApplication.getInstance()).getString("id"));
                // Besides the token and user id, the token request carries the app type and city
                // id from shared preferences.
                hashMap.put("appType", SharedPreferenceUtil.getInstance
                        (BaseApplication.getInstance()).getString("apptypeid"));
                hashMap.put("sjqx", SharedPreferenceUtil.getInstance
                        (BaseApplication.getInstance()).getString("cityid"));

                getBasePresenter().oss(this, hashMap);

            } else {
                // Cancelled or failed capture: a toast is shown, no token is requested, and the
                // entry keeps no photo.
                Toast.makeText(this, "取消", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * This returns null on any failure. The caller then stops without compressing.
     */
    private Bitmap getBitmapFromUri(Uri uri) {
        try {
            // Decodes the full-size image behind the content Uri; used only on Android 10 and
            // later.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            return bitmap;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            Log.e(TAG, "目录为：" + uri);
            e.printStackTrace();
            return null;
        }
    }

    private void showMyDialog(String url, String title) {
        // Shows the sample image and title for one qualification. The image loads asynchronously
        // into the background of iv_shili, and the dialog is not cancelable, so only the confirm
        // button closes it.
        View inflate = LayoutInflater.from(this).inflate(R.layout.zizhi_shili_dialog_layout, null,
                false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setView(inflate);
        AlertDialog alertDialog = builder.create();
        ImageView iv_shili = inflate.findViewById(R.id.iv_shili);
        TextView tv_shili_title = inflate.findViewById(R.id.tv_shili_title);
        TextView tv_confirm = inflate.findViewById(R.id.tv_confirm);
        tv_shili_title.setText(title);
        Glide.with(mContext)
                .load("https://images.example/" + url)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable drawable,
                                                @Nullable Transition<? super Drawable> transition) {
                        iv_shili.setBackground(drawable);
                    }
                });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler is assigned in its field initializer, so this check always passes here.
        if (handler != null) {
            if (longRunningTaskFuture1 != null) {
                longRunningTaskFuture1.cancel(true);
            }
            if (longRunningTaskFuture2 != null) {
                longRunningTaskFuture2.cancel(true);
            }
            if (longRunningTaskFuture3 != null) {
                longRunningTaskFuture3.cancel(true);
            }
            handler.removeCallbacks(runnable1);
            handler.removeCallbacks(runnable2);
            handler.removeCallbacks(runnable3);
        }
    }

    public void showNormalAlertDialog() {
        // Uses the platform AlertDialog, unlike the androidx one in showMyDialog. Confirming
        // finishes this screen and ServiceManagerActivity through CacheActivity; the dialog keeps
        // the default cancelable setting, so Back closes it without finishing either one.
        android.app.AlertDialog.Builder normalDialog =
                new android.app.AlertDialog.Builder(this);
        normalDialog.setMessage("您的选择已提交。如有需要资质审核的项目，需等待审核通过后方可接单。");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        CacheActivity.finishSingleActivityByClass(ServiceManagerActivity.class);
                    }
                });
        // 显示
        normalDialog.create().show();
    }

    /**
     * Uri of the last successful capture, set in onActivityResult and read in oss; null means
     * nothing to upload.
     */
    Uri fileUri;
    /**
     * Storage key of the latest upload request, overwritten by each call to oss.
     */
    String key;
    /**
     * Full-size photo decoded after a successful upload and re-encoded to big.jpg before
     * compression.
     */
    Bitmap bitmap = null;
    /**
     * Created on the first oss call and reused for every later upload.
     */
    UploadManager uploadManager;

    @Override
    public void oss(BaseResponse<Object> objectBaseResponse) {
        if (objectBaseResponse.getErrorCode().equals("200")) {
            // The body arrives as an untyped object, so it is serialized back to JSON with Gson
            // and parsed with JSONObject to read upToken.
            String json = new Gson().toJson(objectBaseResponse.getBody());
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (fileUri == null) return;
                // Snapshots taken here stay fixed for this upload, even if another capture changes
                // the fields before the callbacks run.
                final String shotId = String.valueOf(REQUEST_IMAGE_CAPTURE_id);
                final Uri shotUri = fileUri;
                final String shotPath = mCameraImagePath;

                if (uploadManager == null) {
                    // 90-second connect and response timeouts, HTTPS upload host, and concurrent
                    // resumable upload with three tasks.
                    Configuration config = new Configuration.Builder()
                            .connectTimeout(90)           // 链接超时
                            .useHttps(true)               // 是否使用https上传域名
                            .useConcurrentResumeUpload(true) // 使用并发上传
                            .concurrentTaskCount(3)       // 并发上传线程数量为3
                            .responseTimeout(90)          // 服务器响应超时
                            .build();
                    // 重用uploadManager
                    uploadManager = new UploadManager(config);
                }
                // Key is a fixed prefix, the user id, the current millis and ".png" with no
                // separator; user id "7" at millis 1234 gives "housekeeping/service/71234.png".
                key = "housekeeping/service/" + SharedPreferenceUtil.getInstance(BaseApplication.
                        getInstance()).getString("id") + System.currentTimeMillis() + ".png";
                // Uploads the result of FileUtils.compressBmpToFile for the captured Uri with the
                // token; a missing upToken makes getString throw JSONException before any upload,
                // which is caught below.
                uploadManager.put(
                                FileUtils.compressBmpToFile(FileUtils.uriToBitmap(ZizhiUploadActivity.this,
                                fileUri),500),
                        key, jsonObject.getString("upToken"), new UpCompletionHandler() {
                            @SuppressLint("ResourceType")
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                // After a failed upload the callback stops here, so the bean
                                // stays without bitmaps and key, and submit still asks for it.
                                if (info.isOK()) {
                                    Log.i("qiniu", "Upload Success");
                                } else {
                                    Log.i("qiniu", "Upload Fail");
                                }
                                Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
                                if (!info.isOK()) return;

                                // Decodes the original shot again: from the MediaStore Uri on
                                // Android 10 and later, from the app file path before that.
                                if (isAndroidQ) {
                                    bitmap = getBitmapFromUri(shotUri); // bitmap是你需要的bitmap对象
                                } else {
                                    bitmap = BitmapFactory.decodeFile(shotPath);
                                }
                                if (bitmap == null) return;

                                // Fixed file name, so each processed shot overwrites the same
                                // big.jpg.
                                File saveFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "/big.jpg");
                                try {
                                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(saveFile));
                                    // Quality 100 keeps the full-quality image, which Luban then
                                    // shrinks.
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                                    // 写完文件后再压缩，避免读取不完整的文件
                                    bos.flush();
                                    bos.close();
                                    // Luban leaves files under 100 KB uncompressed and hands the
                                    // resulting file to onSuccess.
                                    Luban.with(ZizhiUploadActivity.this)
                                            .load(saveFile)
                                            .ignoreBy(100)
                                            .setCompressListener(new OnCompressListener() {
                                                @Override
                                                public void onStart() {
                                                }

                                                @Override
                                                public void onSuccess(File file) {

                                                    // Decodes the compressed file for upload and
                                                    // extracts a 150x100 thumbnail from it, scaled and
                                                    // center-cropped by ThumbnailUtils.
                                                    bitmap_upload = BitmapFactory.decodeFile(file.getPath());
                                                    bitmap_show = ThumbnailUtils.extractThumbnail(bitmap_upload, 150, 100);
                                                    for (int i = 0; i < bitmapListBeans.size(); i++) {
                                                        // Matching uses the id taken when the token
                                                        // response arrived, so a later shot does not
                                                        // change which item gets these bitmaps.
                                                        if (bitmapListBeans.get(i).getId().equals(shotId)) {
                                                            bitmapListBeans.get(i).setBitmapUpload(bitmap_upload);
                                                            bitmapListBeans.get(i).setBitmapShow(bitmap_show);
                                                            // This key is the parameter of complete, the key the
                                                            // upload reported, which hides the field of the same
                                                            // name; the pollers show the thumbnail once both
                                                            // bitmaps are set.
                                                            bitmapListBeans.get(i).setUrl(key);
                                                        }
                                                    }
                                                    bitmap_show = null;
                                                    bitmap_upload = null;
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    // Compression failures are only printed, so the
                                                    // entry keeps no bitmaps and submit keeps asking for
                                                    // a photo.
                                                    System.out.println("错误信息： " + e.getMessage());
                                                }
                                            }).launch();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, null);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            // Any token reply other than "200" shows a server-error toast, and nothing is
            // uploaded.
            Toast.makeText(this, "服务器错误", Toast.LENGTH_SHORT).show();
        }
    }


}

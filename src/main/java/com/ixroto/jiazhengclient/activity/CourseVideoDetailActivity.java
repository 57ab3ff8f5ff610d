/*
 * Shows one course's detail. initData reads the "type" and "strid" extras, sets the page title and
 * asks the presenter for the course. The getCourseDetail callback fills in the text, favourite
 * state and HTML body. It then uses the file extension to pick a path: mp4 plays in a video view
 * and starts a reward countdown, mp3 plays in an audio view, and anything else loads as a tappable
 * image. Toggling view_check calls saveKcsc or delKcscByKcId, and their replies, like lookTime's,
 * arrive as toasts. The lifecycle methods pause and destroy the WebView, stop all Jzvd players,
 * and release the duration player and countdown.
 */
package com.ixroto.jiazhengclient.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.bean.CourseDetailBean;
import com.ixroto.jiazhengclient.contract.CourseDetailContract;
import com.ixroto.jiazhengclient.present.CourseDetailPresenter;
import com.ixroto.jiazhengclient.utils.SharedPreferenceUtil;
import com.ixroto.jiazhengclient.utils.StringUtil;
import com.ixroto.jiazhengclient.widget.JzvdStdMp3;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseVideoDetailActivity extends BaseActivity<CourseDetailContract.View, CourseDetailPresenter> implements
        CourseDetailContract.View, View.OnClickListener {
    private TextView title_name;
    private ImageView back_image;
    private WebView webview;
    private TextView endTime;
    private TextView tv_title;
    private TextView tv_time;
    private TextView tv_biaoqian;
    private View view_check;
    private TextView tv_guanzhu;
    private CheckBox iv_guanzhu;
    private ImageView iv_course_img;
    /**
     * type is the course category code that picks the title and is sent as kcType; strid is the
     * course id sent with each request.
     */
    private String type,strid;
    private JzvdStd jzvdStd;
    private RelativeLayout rl_play;
    private RelativeLayout rl_mp3;
    /**
     * Set once in initView and sent as the watch start when the countdown finishes.
     */
    String startTime;
    SimpleDateFormat dateFormat;
    private JzvdStdMp3 jz_mp3;
    private String imagePath;
    /**
     * Used only to learn the video's length for the countdown.
     */
    private MediaPlayer mediaPlayer;
    private CountDownTimer timer;

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_course_video_detail;
    }

    @Override
    protected void afterRequestPermission(int requestCode, boolean isAllGranted) {

    }

    @Override
    protected CourseDetailPresenter createPresenter() {
        return new CourseDetailPresenter();
    }

    @Override
    protected CourseDetailContract.View createView() {
        return this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        title_name = findViewById(R.id.title_name);
        back_image = findViewById(R.id.back_image);
        back_image.setOnClickListener(this);
        webview = findViewById(R.id.webview);
        endTime = findViewById(R.id.endTime);
        tv_title = findViewById(R.id.tv_title);
        tv_time = findViewById(R.id.tv_time);
        tv_biaoqian = findViewById(R.id.tv_biaoqian);
        view_check = findViewById(R.id.view_check);
        view_check.setOnClickListener(this);
        tv_guanzhu = findViewById(R.id.tv_guanzhu);
        iv_guanzhu = findViewById(R.id.iv_guanzhu);
        iv_course_img = findViewById(R.id.iv_course_img);
        iv_course_img.setOnClickListener(this);
        jzvdStd = findViewById(R.id.jz_video);
        rl_play = findViewById(R.id.rl_play);
        rl_mp3 = findViewById(R.id.rl_mp3);
        jz_mp3 = findViewById(R.id.jz_mp3);
        // The same pattern formats both the start and end times sent to lookTime.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // 记录开始观看时间
        startTime = dateFormat.format(new Date());
    }

    @Override
    public void initData() {
        // Extras only overwrite the fields when non-empty; otherwise they stay null and the later
        // isNotEmpty checks skip the dependent work.
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("type")))
        type = getIntent().getStringExtra("type");
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("strid")))
        strid = getIntent().getStringExtra("strid");

        // An unknown code leaves the title as the layout set it.
        if (StringUtil.isNotEmpty(type)) {
            if (type.equals("twkc")) {
                title_name.setText("图文课程");
            } else if (type.equals("ypwk")) {
                title_name.setText("微课课程");
            } else if (type.equals("sppx")) {
                title_name.setText("视频课程");
            }
        }

        // The reply comes back through getCourseDetail.
        if (StringUtil.isNotEmpty(strid)) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
            hashMap.put("id", strid);
            getBasePresenter().getCourseDetail(this, hashMap);
        }
    }

    private void initCourse(String str) {
        // Wraps the body fragment in a full page whose CSS caps image width at the screen width
        // with proportional height.
        webview.loadDataWithBaseURL("", "<!DOCTYPE html>" +
                "<html>" +
                "<head>" +
                "<meta charset=\"utf-8\" />" +
                "<meta name=\"viewport\" content=\"width=device-width,intial-scale=0,maximum-scale=0,user-scalable=yes,shrink-to-fit=no\">" +
                "<title></title>" +
                "<style>" +
                "img{" +
                "max-width:100%;" +
                "height:auto" +
                "}" +
                "</style>" +
                "</head>" +
                "<body>"
                + translation(str) +
                "</body>" +
                "</html>", "text/html", "UTF-8", null);
    }

    /**
     * Order matters: "&amp;" is decoded after "&lt;" and "&gt;", so "&amp;lt;" becomes the text
     * "&lt;" rather than a tag.
     */
    private String translation(String str) {
        // Replacements run in sequence, so "&amp;quot;" first becomes "&quot;" and then a double
        // quote.
        return str.replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&amp;", "&")
                .replace("&quot;", "\"")  // 处理双引号
                .replace("&copy;", "©");
    }

    public void play(String path) {
        // The same full URL goes to the video view and to the MediaPlayer that measures it.
        jzvdStd.setUp("https://cdn.example/"+path, "");
        jzvdStd.startVideo();
        mediaPlayer = new MediaPlayer();
        Uri uri = Uri.parse("https://cdn.example/"+path);
        try {
            mediaPlayer.setDataSource(this,uri);
            // The media is read off the main thread; the duration is known, and the player is
            // released, once it is prepared, and the timer starts then.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer prepared) {
                    //此处可得到视频的播放时长
                    long duration = prepared.getDuration();
                    // Released right away, since only the duration is needed; playback itself is
                    // in jzvdStd.
                    prepared.release();
                    // Counts down the video's full length, ticking every second; for a 90000 ms
                    // video the text starts near 90 seconds and falls to 0.
                    timer = new CountDownTimer(duration, 1000) {

                        @Override

                        public void onTick(long millisUntilFinished) {

                            // Integer division drops the remainder, so 89990 ms shows as 89.
                            endTime.setText("您将在"+(millisUntilFinished/1000)+"秒后领取奖励");

                        }

                        @Override

                        public void onFinish() {

                            endTime.setText("您已领取视频奖励");

                            // Reports the viewing session with the start time from initView and
                            // the end time now; serverId and userId both read the stored "id".
                            HashMap<String, Object> hashMap = new HashMap<>();
                            hashMap.put("appType", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("apptypeid"));
                            hashMap.put("endTime",dateFormat.format(new Date()));
                            hashMap.put("serverId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                            hashMap.put("sjqx", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
                            hashMap.put("startTime",startTime);
                            hashMap.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                            hashMap.put("userId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                            hashMap.put("videoId", strid);
                            // The server's reply is shown by lookTime.
                            getBasePresenter().lookTime(CourseVideoDetailActivity.this, hashMap);

                        }

                    };

                    timer.start();
                }
            });
            // Prepares without blocking; only setDataSource can throw the caught IOException here.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void playMp3(String path) {
        // Audio files play in the separate jz_mp3 widget rather than the video view.
        jz_mp3.setUp("https://cdn.example/"+path, "");
        jz_mp3.startVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webview != null) {
            webview.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webview != null) {
            webview.onPause();
        }
        // Stops every Jzvd player when the page loses focus.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webview != null) {
            webview.destroy();
        }
        // leaving the page ends the duration read and the reward countdown
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        // Returns true when the player consumed the back press, for example by leaving full
        // screen, so the activity stays open.
        if (Jzvd.backPress()){
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_image) {
            finish();
        } else if (view.getId() == R.id.view_check) {
            // The checkbox and label change immediately, before the server answers.
            if (iv_guanzhu.isChecked()) {
                iv_guanzhu.setChecked(false);
                tv_guanzhu.setText("收藏");
                // Removing a favourite needs only the course id; adding one also needs the type.
                if (StringUtil.isNotEmpty(strid)) {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                    hashMap.put("userId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                    hashMap.put("kcId", strid);
                    getBasePresenter().delKcscByKcId(this, hashMap);
                }
            } else {
                iv_guanzhu.setChecked(true);
                tv_guanzhu.setText("已收藏");
                if (StringUtil.isNotEmpty(type) && StringUtil.isNotEmpty(strid)) {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                    hashMap.put("userId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
                    hashMap.put("kcId", strid);
                    hashMap.put("kcType", type);
                    getBasePresenter().saveKcsc(this, hashMap);
                }
            }
        } else if (view.getId() == R.id.iv_course_img) {
            // imagePath is set only on the image branch of getCourseDetail, so taps do nothing for
            // video or audio courses.
            if (StringUtil.isNotEmpty(imagePath)) {
                Intent intent = new Intent();
                intent.putExtra("path", imagePath);
                intent.setClass(this, PhotoShowActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    public void getCourseDetail(BaseResponse<CourseDetailBean> courseDetailBeanBaseResponse) {
        // With no course object in the body, the screen stays empty.
        if (courseDetailBeanBaseResponse.getBody().getKcsc() != null) {
            tv_title.setText(courseDetailBeanBaseResponse.getBody().getKcsc().getPxkcName());
            tv_time.setText(courseDetailBeanBaseResponse.getBody().getKcsc().getCreateDate());
            tv_biaoqian.setText("标签： " + courseDetailBeanBaseResponse.getBody().getKcsc().getPxkcbqName());
            // "1" means the user has already favourited this course.
            if (courseDetailBeanBaseResponse.getBody().getSfsc().equals("1")) {
                iv_guanzhu.setChecked(true);
                tv_guanzhu.setText("已收藏");
            } else {
                iv_guanzhu.setChecked(false);
                tv_guanzhu.setText("收藏");
            }

            if (StringUtil.isNotEmpty(courseDetailBeanBaseResponse.getBody().getKcsc().getPxkcText())) {
                initCourse(courseDetailBeanBaseResponse.getBody().getKcsc().getPxkcText());
            }

            if (StringUtil.isNotEmpty(courseDetailBeanBaseResponse.getBody().getKcsc().getPxkcFilepath())) {
                // A path with no dot is not shown at all.
                if (courseDetailBeanBaseResponse.getBody().getKcsc().getPxkcFilepath().contains(".")) {
                    // The last dot-separated segment is the extension: "mp4" for both "a/b.mp4"
                    // and "a.b/c.mp4".
                    String[] split = courseDetailBeanBaseResponse.getBody().getKcsc().getPxkcFilepath().split("\\.");
                    if (split[split.length - 1].equals("mp4")) {
                        iv_course_img.setVisibility(View.GONE);
                        rl_play.setVisibility(View.VISIBLE);
                        play(courseDetailBeanBaseResponse.getBody().getKcsc().getPxkcFilepath());
                    } else if (split[split.length - 1].equals("mp3")) {
                        iv_course_img.setVisibility(View.GONE);
                        rl_mp3.setVisibility(View.VISIBLE);
                        playMp3(courseDetailBeanBaseResponse.getBody().getKcsc().getPxkcFilepath());
                    } else {
                        rl_play.setVisibility(View.GONE);
                        rl_mp3.setVisibility(View.GONE);
                        iv_course_img.setVisibility(View.VISIBLE);
                        imagePath =  "https://cdn.example/"+courseDetailBeanBaseResponse.getBody().getKcsc().getPxkcFilepath();
                        Glide.with(mContext).load("https://cdn.example/" + courseDetailBeanBaseResponse.getBody().getKcsc().getPxkcFilepath()).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                // Drawn as the view's background rather than its image content.
                                iv_course_img.setBackground(resource);
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public void saveKcsc(BaseResponse<Object> objectBaseResponse) {
        // "200" is the success code; any other code shows a generic error.
        if (objectBaseResponse.getErrorCode().equals("200")) {
            Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "系统错误", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void delKcscByKcId(BaseResponse<Object> baseResponse) {
        if (baseResponse.getErrorCode().equals("200")) {
            Toast.makeText(this, "取消收藏", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "系统错误", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void lookTime(BaseResponse<Object> objectBaseResponse) {
        try {
            // Serialises the response with Gson and reads its "msg" field; if that field is
            // absent, getString throws JSONException and no toast appears.
            JSONObject jsonObject = new JSONObject(new Gson().toJson(objectBaseResponse));
            Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Object errorReason) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading(boolean needQuit) {

    }
}

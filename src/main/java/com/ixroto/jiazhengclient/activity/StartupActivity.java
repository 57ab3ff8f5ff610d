/*
 * Splash screen that waits out a short countdown and then routes the user from stored preferences.
 * The timer runs on an RxJava interval whose completion does all the work; onNext ignores the
 * countdown values. A completed guide ("guide" equals "1") with a saved token opens MainActivity
 * for the stored app type, no token opens LoginActivity, and otherwise the guide pages open after
 * "notify" is set to "true".
 */
package com.ixroto.jiazhengclient.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jaeger.library.StatusBarUtil;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.utils.SharedPreferenceUtil;
import com.ixroto.jiazhengclient.utils.StringUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class StartupActivity extends AppCompatActivity {
    /**
     * Seconds to wait: interval(0, 1s) with take(count + 1) emits 4 ticks at 0, 1, 2 and 3
     * seconds, so completion arrives about 3 seconds after start.
     */
    private int count = 3;// 倒计时间

    /**
     * Held so onDestroy can cancel the timer.
     */
    private Disposable mDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startup);
        StatusBarUtil.setTranslucentForImageView(StartupActivity.this, 0, null);
        StatusBarUtil.setLightMode(this);
        initTimer();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a pending onComplete from opening another screen after this one is gone.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    private void initTimer() {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(count + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        // Turns ticks 0..3 into the remaining count 3, 2, 1, 0.
                        return count - aLong;
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Captured from the subscriber because the chain's return value is not
                        // kept.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        //倒计时结束后按状态跳转页面

                        if (StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("guide"))) {
                            if (SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("guide").equals("1")) {
                                //引导已完成则进入首页
                                if (StringUtil.isNotEmpty(SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"))) {
                                    // With a token but an apptype that is neither "server" nor
                                    // "client", no branch runs and the splash stays open.
                                    if (SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("apptype").equals("server")) {
                                        Intent intent = new Intent();
                                        intent.putExtra("apptype", "server");
                                        intent.setClass(StartupActivity.this, MainActivity.class);
                                        startActivity(intent);
                                        finish();
                                    } else if (SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("apptype").equals("client")) {
                                        Intent intent = new Intent();
                                        intent.putExtra("apptype", "client");
                                        intent.setClass(StartupActivity.this, MainActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                } else {
                                    //没有token进入登录
                                    Intent intent = new Intent();
                                    intent.setClass(StartupActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            } else {
                                // "notify" is set to "true" on each path into the guide pages,
                                // that is, whenever the guide is not marked done.
                                SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("notify", "true");
                                //进入引导页
                                Intent intent = new Intent();
                                intent.setClass(StartupActivity.this, ViewPagerActivity.class);
                                startActivity(intent);
                                finish();
                            }

                        } else {
                            SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).putString("notify", "true");
                            //进入引导页
                            Intent intent = new Intent();
                            intent.setClass(StartupActivity.this, ViewPagerActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                });
    }
}

package com.ixroto.jiazhengclient.base;

import android.app.Application;

import com.ixroto.jiazhengclient.R;
import com.tencent.bugly.Bugly;

/**
 * The app's Application: a static handle for the code that needs a Context, and Bugly (crash
 * reports and upgrades), started when the setting bugly_app_id names the app's Bugly id.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance is non-null for anything started after this line, Bugly
        // included.
        instance = this;
        String buglyAppId = getString(R.string.bugly_app_id);
        // An empty bugly_app_id leaves Bugly off entirely.
        if (!buglyAppId.isEmpty()) {
            Bugly.init(this, buglyAppId, false);
        }
    }
}

package com.ixroto.jiazhengclient.utils.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.ixroto.jiazhengclient.privacy.AppUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hears the version check ("jiazheng": result_json, the newest version as JSON, and isshow): a
 * newer version is announced; with isshow, so is being up to date.
 */
public class UpdateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // A missing extra or malformed JSON ends in the catch, and then no toast shows.
            JSONObject version = new JSONObject(intent.getStringExtra("result_json"));
            // versionCode is required, since getLong throws without it. content is optional and
            // gives "" when absent.
            if (version.getLong("versionCode") > AppUtil.getAppVersionCode(context)) {
                Toast.makeText(context, "发现新版本" + version.getString("versionName") + "：" + version.optString("content"), Toast.LENGTH_LONG).show();
            } else if (intent.getBooleanExtra("isshow", false)) {
                Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
    }
}

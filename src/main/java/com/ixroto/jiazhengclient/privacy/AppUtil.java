package com.ixroto.jiazhengclient.privacy;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed version code, which privacy consent is stored against.
 */
public class AppUtil {

    public static long getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}

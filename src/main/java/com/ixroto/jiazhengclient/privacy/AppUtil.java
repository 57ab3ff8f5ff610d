/*
 * Reads this package's version code as a long from the package manager.
 */
package com.ixroto.jiazhengclient.privacy;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

/**
 * The installed version code, which privacy consent is stored against.
 */
public class AppUtil {

    public static long getAppVersionCode(Context context) {
        try {
            return PackageInfoCompat.getLongVersionCode(context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup yields 0, which a caller cannot tell apart from a real version code
            // of 0.
            return 0;
        }
    }
}

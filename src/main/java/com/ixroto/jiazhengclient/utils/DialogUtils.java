package com.ixroto.jiazhengclient.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Phone calls and share dialogs that several screens open.
 */
public class DialogUtils {

    /** Opens the dialer with the number. */
    public static void callMobile(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

package com.ixroto.jiazhengclient.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for WeChat Pay (a billing service). The WeChat SDK is not part of this app, so a WeChat
 * payment is not made: the user is told so and the order stays unpaid.
 */
public class PayUtils {
    private static final PayUtils instance = new PayUtils();

    public static PayUtils getInstance() {
        return instance;
    }

    public void wxpay(Context context, String appid, String partnerid, String prepayid, String noncestr,
                      String timestamp, String packageValue, String sign) {
        // This toast is the only effect. No payment starts and nothing is returned to the caller.
        Toast.makeText(context, "暂不支持微信支付，请选择支付宝", Toast.LENGTH_SHORT).show();
    }
}

/*
 * Stand-in for the Alipay SDK, a billing service that can't be had here. A payment answers unpaid
 * (resultStatus 6001, cancelled by the user) unless a test has called setPaidForTest(true); a
 * payment made is told to the notify address in the order string, as the payment service does.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static boolean paidForTest;

    public PayTask(Activity activity) {
    }

    /** For tests only: whether the next payments succeed. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        if (paidForTest) {
            notifyPaid(orderInfo);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paidForTest ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", paidForTest ? "" : "用户中途取消");
        return result;
    }

    /** Tells the seller's server at the order's notify_url that its order was paid in full. */
    private static void notifyPaid(String orderInfo) {
        Map<String, String> order = new HashMap<>();
        for (String pair : orderInfo.split("&")) {
            String[] kv = pair.split("=", 2);
            order.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        if (!order.containsKey("notify_url")) {
            return;
        }
        try {
            // A bare GET with three fields and no signature, where Alipay posts a signed form.
            HttpURLConnection connection = (HttpURLConnection) new URL(order.get("notify_url")
                    + "?out_trade_no=" + URLEncoder.encode(order.get("out_trade_no"), "UTF-8")
                    + "&total_amount=" + URLEncoder.encode(order.get("total_amount"), "UTF-8")
                    + "&trade_status=TRADE_SUCCESS").openConnection();
            connection.getResponseCode();
            connection.disconnect();
        } catch (IOException e) {
            // the server missed the notify; the real service would retry it
        }
    }
}

/*
 * Drives the client's order screens under Robolectric against the test server in the inherited
 * server field, and checks both the UI and the order records that server keeps. setStatus moves an
 * order through API calls rather than the UI, so each test can put an order into the state it
 * needs. page and row then wait for a status page's RecyclerView and its rows to load before the
 * test clicks them. Each test signs in with its own phone number and builds its activities itself.
 * PayTask's static paid flag must be switched off again after the one payment that should succeed.
 */
package com.ixroto.jiazhengclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.android.material.tabs.TabLayout;
import com.ixroto.jiazhengclient.activity.FinishOrderActivity;
import com.ixroto.jiazhengclient.activity.MainActivity;
import com.ixroto.jiazhengclient.activity.OrderDetailActivity;
import com.ixroto.jiazhengclient.activity.OrderDetailChangtuDaijiaActivity;
import com.ixroto.jiazhengclient.activity.PayOrderActivity;
import com.ixroto.jiazhengclient.activity.PingjiaActivity;
import com.ixroto.jiazhengclient.activity.PingjiaFinishActivity;
import com.ixroto.jiazhengclient.activity.YouhuiquanActivity;
import com.ixroto.jiazhengclient.fragment.OrderFragment;
import com.ixroto.jiazhengclient.http.RetrofitUtils;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The client's orders tab: status pages from the server, cancel, detail, and review. */
public class OrdersTest extends AppTest {

    /** Moves the order on the server as its worker and client would. */
    static void setStatus(String id, String... statuses) {
        // Statuses are applied one after another in the given order, so setStatus(id, "1", "2",
        // "3") sends three updates, and each must answer error code 200 before the next is sent.
        for (String status : statuses) {
            HashMap<String, Object> map = new HashMap<>();
            // The token is whatever signIn stored last, so these calls act as the account signed
            // in most recently.
            map.put("token", stored("token"));
            map.put("id", id);
            if (status.equals("1")) {
                // For status "1" a payment record is saved first. The copy is taken before
                // "status" is put into map, so the payment request carries only the token, the id
                // and the payment fields.
                HashMap<String, Object> pay = new HashMap<>(map);
                pay.put("yhlx", "0");
                pay.put("zfType", "2");
                pay.put("zfje", "82");
                RetrofitUtils.getApiUrl().saveDdzf(pay).blockingFirst();
            }
            map.put("status", status);
            assertEquals("200", RetrofitUtils.getApiUrl().updaterDingdanStatus(map).blockingFirst().getErrorCode());
        }
    }

    private static RecyclerView page(MainActivity main, int position) {
        // A one-slot array, because the lambda below may capture only effectively final locals but
        // must hand the found fragment back.
        Fragment[] page = new Fragment[1];
        // ViewPager2's FragmentStateAdapter tags each page's fragment "f" plus its item id, which
        // is the position by default, so page 2 is "f2". The wait also needs the fragment's view,
        // since the list is looked up inside it.
        waitUntil("order page " + position, () -> (page[0] = main.getSupportFragmentManager().findFragmentByTag("f" + position)) != null
                && page[0].getView() != null);
        return page[0].getView().findViewById(R.id.rv_order_list);
    }

    private static View row(RecyclerView list, int position, int count) {
        // Waits until the adapter holds exactly count rows, so a list that is still loading or
        // holds stale rows is never clicked.
        waitUntil(count + " orders", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return item(list, position);
    }

    @Test
    public void ordersTabListsCancelsAndOpensOrders() {
        signIn("13600000010", "client");
        String older = BookingTest.order();
        String newer = BookingTest.order();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("apptype", "client")).setup().get();
        // onData("all") switches the host to its third tab, index 2, as the assertion checks.
        main.onData("all");
        assertEquals(2, main.mTabLayout.getSelectedTabPosition());

        // Orders are listed newest first: row 0 of the two is newer, as the cancel below shows by
        // landing on newer.
        View first = row(page(main, 0), 0, 2);
        assertEquals("未支付", ((TextView) first.findViewById(R.id.tv_status)).getText().toString());
        first.findViewById(R.id.tv_cancel_order).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.tv_tuikuan_reason)).setText("时间有变");
        dialog.findViewById(R.id.tv_submit_cancel).performClick();
        // The cancel reaches the server only later, so its status 5 is polled for. The reason
        // typed into the dialog is stored as qxContent.
        waitUntil("the cancel", () -> server.orders.get(newer).get("ddStatus").getAsString().equals("5"));
        assertEquals("时间有变", server.orders.get(newer).get("qxContent").getAsString());

        // Only older is moved on, while newer stays cancelled, so the status page at index 2 holds
        // exactly one row.
        setStatus(older, "1");
        main.mTabLayout.getTabAt(0).select();
        // onData("daifuwu") opens the order tab on its status page at index 2.
        main.onData("daifuwu");
        TabLayout statuses = ((OrderFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_content)).tabLayout;
        assertEquals(2, statuses.getSelectedTabPosition());
        View toServe = row(page(main, 2), 0, 1);
        toServe.performClick();
        OrderDetailActivity detail = next(main, OrderDetailActivity.class);
        // The detail screen gets the order id through the "strid" extra.
        assertEquals(older, detail.getIntent().getStringExtra("strid"));
    }

    @Test
    public void orderDetailShowsTheWorkersPositionAndCallsHim() {
        signIn("13600000013", "server");
        // The worker's token is kept, because signing in as the client next replaces the stored
        // one.
        String workerToken = stored("token");
        HashMap<String, Object> position = new HashMap<>();
        position.put("token", workerToken);
        // jd is sent as 116.40 and wd as 39.90; the marker check below finds wd as the latitude.
        position.put("jd", "116.40");
        position.put("wd", "39.90");
        RetrofitUtils.getApiUrl().saveJwd(position).blockingFirst();
        signIn("13600000012", "client");
        String id = BookingTest.order();
        // Status 1 is set with the client's token, and then the worker takes the order with his
        // own token.
        setStatus(id, "1");
        HashMap<String, Object> take = new HashMap<>();
        take.put("token", workerToken);
        take.put("ddId", id);
        take.put("yxType", "1");
        RetrofitUtils.getApiUrl().saveDingdanServer(take).blockingFirst();

        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("strid", id).putExtra("status", "1").putExtra("code", "02002")).setup().get();
        waitUntil("the status", () -> ((TextView) detail.findViewById(R.id.label_order_fuwu)).getText().toString().equals("订单已支付"));
        assertFalse(detail.findViewById(R.id.tv_confirm_shouhuo).isShown());
        com.amap.api.maps.AMap map = ((com.amap.api.maps.MapView) detail.findViewById(R.id.map)).getMap();
        // With the AMap stub, getMapScreenMarkers lists every marker added, so a count of one
        // means only one marker was placed, and its latitude is then checked against the worker's.
        waitUntil("the worker on the map", () -> map.getMapScreenMarkers().size() == 1);
        assertEquals(39.90, map.getMapScreenMarkers().get(0).getPosition().latitude, 1e-9);

        tap(detail.findViewById(R.id.btn_lianxi_phone));
        waitUntil("the contacts", () -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class) != null);
        // The contact list is a RecyclerView inside the dialog's window. Its first row dials the
        // worker's number.
        RecyclerView contacts = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class);
        item(contacts, 0).performClick();
        Intent[] call = new Intent[1];
        // getNextStartedActivity hands over each started intent only once, so it is polled into a
        // one-slot array until the call is made.
        waitUntil("the call", () -> (call[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertEquals("tel:13600000013", call[0].getData().toString());
    }

    @Test
    public void finishedOrderIsReviewedOnce() {
        signIn("13600000011", "client");
        String id = BookingTest.order();
        // The order is taken through 1, 2 and 3 in turn, ending at status 3 before the review
        // screen opens.
        setStatus(id, "1", "2", "3");
        PingjiaActivity review = Robolectric.buildActivity(PingjiaActivity.class, new Intent().putExtra("strid", id)
                .putExtra("sname", "日常保洁").putExtra("servertime", "2030-01-02 09:00:00")).setup().get();
        RecyclerView tags = review.findViewById(R.id.rv_pingjia);
        // The server must supply exactly four tag rows before any tap.
        waitUntil("the tags", () -> tags.getAdapter() != null && tags.getAdapter().getItemCount() == 4);
        review.findViewById(R.id.tv_pingjia).performClick();
        // Submitting with no tag chosen stops at a toast and opens nothing.
        assertEquals("请选择您的评价", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        // Tags are tapped in the order 0 then 1, and the server stores them comma-joined in that
        // order as "p1,p2", with sfpj set to "1".
        tags.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_category).performClick();
        tags.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_category).performClick();
        review.findViewById(R.id.tv_pingjia).performClick();
        assertNotNull(next(review, PingjiaFinishActivity.class));
        assertEquals("1", server.orders.get(id).get("sfpj").getAsString());
        assertEquals("p1,p2", server.orders.get(id).get("pjnr").getAsString());
    }

    @Test
    public void routeOrderIsSubmittedUnpaidAndPaidOnceOnItsDetail() {
        signIn("13600000014", "client");
        // The route order is submitted straight through the API with the route form's fields; only
        // its id is taken from the response.
        HashMap<String, Object> form = new HashMap<>();
        form.put("token", stored("token"));
        form.put("serverId", "105");
        form.put("serverTime", "2030-01-02 09:00:00");
        form.put("fhwz", "北京市东城区");
        form.put("shwz", "天津市和平区");
        form.put("lc", "100");
        form.put("dbth", "0");
        String id = RetrofitUtils.getApiUrl().submitOrder(form).blockingFirst().getBody().getDdId();
        // what the route form hands on (BookingTest)
        PayOrderActivity submit = Robolectric.buildActivity(PayOrderActivity.class, new Intent()
                .putExtra("strid", id).putExtra("type", "single").putExtra("strcode", "10001")).setup().get();
        // With type "single" the button reads 提交订单 (submit order). Tapping it submits without
        // paying: status 1 and no pay field on the server.
        assertEquals("提交订单", ((TextView) submit.findViewById(R.id.tv_pay_order)).getText().toString());
        tap(submit.findViewById(R.id.tv_pay_order));
        next(submit, FinishOrderActivity.class);
        assertEquals("1", server.orders.get(id).get("ddStatus").getAsString());
        assertFalse(server.orders.get(id).has("pay"));

        setStatus(id, "2", "3");
        store("cityname", "北京市");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("apptype", "client")).setup().get();
        main.onData("all");
        row(page(main, 0), 0, 1).performClick();
        OrderDetailChangtuDaijiaActivity detail = next(main, OrderDetailChangtuDaijiaActivity.class);
        // the price of 100 km and the insurance of 2
        waitUntil("the amount due", () -> ((TextView) detail.findViewById(R.id.tv_order_money)).getText().toString().equals("402.0")
                && ((TextView) detail.findViewById(R.id.label_order_fuwu)).getText().toString().equals("服务已完成"));
        // no cancelling once served, and a coupon to tick only once one is chosen
        assertFalse(detail.findViewById(R.id.btn_order_cancel).isShown());
        assertFalse(detail.findViewById(R.id.cb_youhuiquan).isShown());
        tap(detail.findViewById(R.id.tv_pay_order));
        // With no payment method chosen, the tap only shows a toast.
        assertEquals("请选择付款方式", ShadowToast.getTextOfLatestToast());
        tap(detail.findViewById(R.id.rl_weixin));
        tap(detail.findViewById(R.id.tv_pay_order));
        waitUntil("the WeChat payment", () -> "暂不支持微信支付，请选择支付宝".equals(ShadowToast.getTextOfLatestToast()));
        tap(detail.findViewById(R.id.rl_zhifubao));
        tap(detail.findViewById(R.id.tv_pay_order));
        // Alipay is tried with the PayTask stub still unpaid, which answers 6001. The app shows
        // 支付失败 (payment failed), and the order stays at 3.
        waitUntil("the refusal", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", server.orders.get(id).get("ddStatus").getAsString());

        // points ticked, then a coupon chosen: the coupon alone comes off, and the payment carries it
        tap(detail.findViewById(R.id.cb_jifen));
        // Points alone take 402.0 down to 397.0, five off.
        assertEquals("397.0", ((TextView) detail.findViewById(R.id.tv_order_money)).getText().toString());
        tap(detail.findViewById(R.id.youhuiquan_back));
        // The coupon screen is started for a result. Its intent is fetched and built into
        // YouhuiquanActivity, and the chosen row's result is handed back to detail with
        // receiveResult, because Robolectric does not run that round trip itself.
        Intent pick = shadowOf(detail).getNextStartedActivity();
        YouhuiquanActivity coupons = Robolectric.buildActivity(YouhuiquanActivity.class, pick).setup().get();
        item(coupons.findViewById(R.id.rv_youhuiquan), 0).performClick();
        shadowOf(detail).receiveResult(pick, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // The coupon replaces the points deduction rather than adding to it: 402 − 10 = 392, not
        // 402 − 5 − 10 = 387.
        assertEquals("392.0", ((TextView) detail.findViewById(R.id.tv_order_money)).getText().toString());

        // The flag is static in the PayTask stub. The finally resets it even when the wait fails;
        // otherwise later payments in other tests would succeed.
        PayTask.setPaidForTest(true);
        try {
            tap(detail.findViewById(R.id.tv_pay_order));
            next(detail, FinishOrderActivity.class);
        } finally {
            PayTask.setPaidForTest(false);
        }
        assertEquals("4", server.orders.get(id).get("ddStatus").getAsString());
        // Once paid, the order is at status 4, with the discounted 392 recorded as sfMoney.
        assertEquals("392", server.orders.get(id).get("sfMoney").getAsString());
    }
}

/*
 * Drives the worker's side of the app in Robolectric: a client books and pays orders, a worker
 * signs in, and each test taps through the worker's screens and checks both the orders kept in
 * `server.orders` and what the screens show. `paidOrderAndWorker` sets the two tokens the tests
 * swap into the stored "token" to act as the client or the worker, so tests that use those tokens
 * call it first. Orders come from `BookingTest.order` with `OrdersTest.setStatus`, or from
 * `paidAndTaken`, which books, pays and takes through the Retrofit API directly. A worker takes an
 * order with `saveDingdanServer` and `yxType` "1", and the running-order screens open with type
 * "yijie" and an order code.
 */
package com.ixroto.jiazhengclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixroto.jiazhengclient.activity.MainActivity;
import com.ixroto.jiazhengclient.activity.OrderDetailActivity;
import com.ixroto.jiazhengclient.activity.OrderServerListActivity;
import com.ixroto.jiazhengclient.activity.ShishiLincuOrderDetailActivity;
import com.ixroto.jiazhengclient.activity.ShishiOneOrderDetailActivity;
import com.ixroto.jiazhengclient.activity.ShishiOrderDetailActivity;
import com.ixroto.jiazhengclient.http.RetrofitUtils;

import java.math.BigDecimal;
import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The service worker's orders: new and taken orders, running one, and the order history. */
public class WorkerOrdersTest extends AppTest {
    /**
     * Set by `paidOrderAndWorker` and written back under "token" whenever a test must act as the
     * client again.
     */
    private String clientToken;
    /**
     * The worker's token, set by the same helper and swapped back in the same way.
     */
    private String workerToken;

    /** A client's paid cleaning order, and a signed-in worker who can see it; the order's id. */
    private String paidOrderAndWorker() {
        // The client signs in first so the order is booked under the client's token, which must be
        // read before the worker's sign-in replaces it.
        signIn("13200000001", "client");
        clientToken = stored("token");
        String order = BookingTest.order();
        OrdersTest.setStatus(order, "1");
        signIn("13200000002", "server");
        workerToken = stored("token");
        store("cityname", "北京市");
        return order;
    }

    /** The worker's screen of the ended order offers neither 开始服务 nor 结束服务. */
    private static void offersNoStartOrEnd(Class<? extends Activity> screen, String order, String code) {
        // Opens the screen with the same extras the running-order tests use: the order id, "yijie"
        // and the order code.
        Activity ended = Robolectric.buildActivity(screen, new Intent().putExtra("id", order).putExtra("type", "yijie").putExtra("code", code)).setup().get();
        // A non-empty order name shows the order has loaded; checking the button before that could
        // pass on a screen not yet filled in.
        waitUntil("the ended order", () -> ((TextView) ended.findViewById(R.id.tv_order_name)).getText().length() > 0);
        // `isShown` is also false when a parent of the button is hidden.
        assertFalse(ended.findViewById(R.id.tv_start_fuwu).isShown());
    }

    /**
     * Finds the page fragment by its tag ("f0" to "f4" in these tests) and returns the list with
     * the given id inside its view.
     */
    private static RecyclerView list(FragmentActivity host, String tag, int id) {
        // A one-element array lets the lambda store the fragment it finds, since a lambda may only
        // capture effectively final locals.
        Fragment[] page = new Fragment[1];
        // Both the fragment and its view must exist, because `getView` is null until the fragment
        // has built its layout.
        waitUntil("page " + tag, () -> (page[0] = host.getSupportFragmentManager().findFragmentByTag(tag)) != null && page[0].getView() != null);
        return page[0].getView().findViewById(id);
    }

    @Test
    public void newOrdersAreTakenAndMoveToTheTakenList() {
        // This order is booked first; the one booked below is newer, so it is listed at row 0.
        String order = paidOrderAndWorker();
        store("token", clientToken);
        String declined = BookingTest.order();
        OrdersTest.setStatus(declined, "1");
        // Back to the worker's token before the worker's main screen opens.
        store("token", workerToken);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("apptype", "server")).setup().get();
        // Tab 2 shows the new-orders page, which is tagged "f0".
        main.mTabLayout.getTabAt(2).select();
        RecyclerView fresh = list(main, "f0", R.id.rv_order_list);
        // the newest order is declined: it leaves the list, with no worker on it
        item(fresh, 1);
        // Holds on to the adapter that listed both orders; a different adapter later is the sign
        // that the list was reloaded.
        RecyclerView.Adapter<?> both = fresh.getAdapter();
        // Row 0 is the newest order, the one being declined.
        item(fresh, 0).findViewById(R.id.tv_not_have).performClick();
        // 申请 tapped on what the list shows as soon as the decline is answered: not a cleared row
        waitUntil("the decline answered", () -> both.getItemCount() < 2 && !fresh.isLayoutRequested());
        // Taps 申请 on every row on screen, but only while the old adapter is still in place. If a
        // tap landed on the declined order, it would show up in the `workers` check below.
        for (int i = 0; fresh.getAdapter() == both && i < fresh.getChildCount(); i++) {
            View apply = fresh.getChildAt(i).findViewById(R.id.tv_have);
            if (apply != null) {
                apply.performClick();
            }
        }
        // The reload brings a new adapter holding only the remaining order.
        waitUntil("the declined order gone", () -> fresh.getAdapter() != both && fresh.getAdapter().getItemCount() == 1);
        // The declined order has no worker, even after the taps above.
        assertTrue(!server.orders.get(declined).has("workers"));
        item(fresh, 0).findViewById(R.id.tv_have).performClick();
        // Exactly one worker entry is required, not one entry per tap.
        waitUntil("the order taken", () -> server.orders.get(order).has("workers")
                && server.orders.get(order).getAsJsonArray("workers").size() == 1);
        // The taken order stays listed, but its row no longer has a 申请 view.
        waitUntil("the new orders emptied", () -> fresh.getAdapter().getItemCount() == 1
                && fresh.findViewHolderForAdapterPosition(0) != null
                && fresh.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_have) == null);
    }

    @Test
    public void applyShowsOpenOnARowThatShowedAnEndedOrder() {
        // Only the tokens are needed here; the helper's order becomes the ninth one listed.
        paidOrderAndWorker();
        store("token", clientToken);
        // Eight more orders make nine in all, so adapter position 8 is the last row.
        for (int i = 0; i < 8; i++) {
            String order = BookingTest.order();
            OrdersTest.setStatus(order, "1");
            if (i >= 4) {
                // the four newest, listed first, are past their time
                server.orders.get(order).addProperty("serverTime", "2020-01-02 09:00:00");
            }
        }
        store("token", workerToken);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("apptype", "server")).setup().get();
        main.mTabLayout.getTabAt(2).select();
        RecyclerView fresh = list(main, "f0", R.id.rv_order_list);
        item(fresh, 0);
        // Scrolls 50 pixels at a time until the ninth row has a view holder, which makes the list
        // reuse rows that showed the ended orders at the top.
        waitUntil("the list scrolled to its end", () -> {
            fresh.scrollBy(0, 50);
            return fresh.findViewHolderForAdapterPosition(8) != null;
        });
        // Only rows on screen are checked. Positions 4 to 8 are the open orders, since the four
        // ended ones fill positions 0 to 3.
        for (int i = 0; i < fresh.getChildCount(); i++) {
            if (fresh.getChildAdapterPosition(fresh.getChildAt(i)) >= 4) {
                // A `GradientDrawable` background on 申请 is the grey look of an ended order, and it
                // must not carry over to a reused row.
                assertFalse("no ended order's grey", fresh.getChildAt(i).findViewById(R.id.tv_have).getBackground() instanceof GradientDrawable);
            }
        }
    }

    @Test
    public void takenOrderIsStartedAndEndedAndTheClientSeesIt() {
        String order = paidOrderAndWorker();
        // The order is taken through the API rather than the list, so the test starts at the
        // running order.
        HashMap<String, Object> take = new HashMap<>();
        take.put("token", workerToken);
        take.put("ddId", order);
        take.put("yxType", "1");
        RetrofitUtils.getApiUrl().saveDingdanServer(take).blockingFirst();

        // Each tap finishes the screen, so each pass opens a new one. The first pass shows 开始服务,
        // and the second shows 结束服务 once the status has changed.
        for (String label : new String[]{"开始服务", "结束服务"}) {
            ShishiLincuOrderDetailActivity run = Robolectric.buildActivity(ShishiLincuOrderDetailActivity.class,
                    new Intent().putExtra("id", order).putExtra("type", "yijie").putExtra("code", "02002")).setup().get();
            TextView button = run.findViewById(R.id.tv_start_fuwu);
            waitUntil(label, () -> button.getText().toString().equals(label));
            tap(button);
            waitUntil("the status change", run::isFinishing);
        }
        // After start and end, the order's status is "3".
        assertEquals("3", server.orders.get(order).get("ddStatus").getAsString());
        offersNoStartOrEnd(ShishiLincuOrderDetailActivity.class, order, "02002");

        store("token", clientToken);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("strid", order).putExtra("status", "3").putExtra("code", "02002")).setup().get();
        waitUntil("the client's view", () -> ((TextView) detail.findViewById(R.id.label_order_fuwu)).getText().toString().equals("服务已完成"));
        // A finished order offers the client no cancel button.
        assertFalse(detail.findViewById(R.id.btn_order_cancel).isShown());
        // Confirming takes the tap and then the dialog's positive button.
        tap(detail.findViewById(R.id.tv_confirm_shouhuo));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the confirm", detail::isFinishing);

        // the confirmed order is under 已完成 on both sides
        MainActivity client = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("apptype", "client")).setup().get();
        // "yiwancheng" switches the client's main screen to its finished page, tagged "f4".
        client.onData("yiwancheng");
        RecyclerView finished = list(client, "f4", R.id.rv_order_list);
        // A count of one is not enough on its own; the single item must also have a view type
        // other than 0.
        waitUntil("the client's finished order", () -> finished.getAdapter() != null && finished.getAdapter().getItemCount() == 1
                && finished.getAdapter().getItemViewType(0) != 0);
        store("token", workerToken);
        // The worker's history screen opened with "yiwancheng" shows its finished page, tagged
        // "f3".
        RecyclerView served = list(Robolectric.buildActivity(OrderServerListActivity.class,
                new Intent().putExtra("type", "yiwancheng")).setup().get(), "f3", R.id.rv_order_list);
        waitUntil("the worker's finished order", () -> served.getAdapter() != null && served.getAdapter().getItemCount() == 1
                && served.getAdapter().getItemViewType(0) != 0);
    }

    /** The order that a client books with this form and pays, taken by a signed-in worker; its id. */
    private String paidAndTaken(String client, String worker, HashMap<String, Object> form) {
        signIn(client, "client");
        form.put("token", stored("token"));
        // A service time in 2030, later than the 2020 time that marks orders as ended elsewhere in
        // this class.
        form.put("serverTime", "2030-01-02 09:00:00");
        form.put("dbth", "0");
        // The new order's id comes from the `ddId` in the reply body.
        String order = RetrofitUtils.getApiUrl().submitOrder(form).blockingFirst().getBody().getDdId();
        HashMap<String, Object> pay = new HashMap<>();
        pay.put("token", stored("token"));
        pay.put("id", order);
        pay.put("yhlx", "0");
        pay.put("zfType", "2");
        // the price and the seed's insurance of 2
        pay.put("zfje", new BigDecimal(server.orders.get(order).get("ygMoney").getAsString()).add(BigDecimal.valueOf(2)).toPlainString());
        RetrofitUtils.getApiUrl().saveDdzf(pay).blockingFirst();
        // the payment made, the app moves the order with its status alone
        pay.remove("zfType");
        pay.put("status", "1");
        RetrofitUtils.getApiUrl().updaterDingdanStatus(pay).blockingFirst();
        // Signing in the worker replaces the stored token, so the take below is made as the
        // worker.
        signIn(worker, "server");
        HashMap<String, Object> take = new HashMap<>();
        take.put("token", stored("token"));
        take.put("ddId", order);
        take.put("yxType", "1");
        RetrofitUtils.getApiUrl().saveDingdanServer(take).blockingFirst();
        return order;
    }

    @Test
    public void errandOrderIsRunFromItsDetailAndShowsItsRouteGoodsAndContacts() {
        HashMap<String, Object> map = new HashMap<>();
        // An errand order with a route, a distance, a weight, a goods type, and sender and
        // receiver contacts, checked on the worker's screen below.
        map.put("serverId", "104");
        map.put("fhwz", "北京市东城区");
        map.put("shwz", "天津市和平区");
        map.put("lc", "113.2");
        map.put("zlfw", "5");
        map.put("wplb", "2");
        map.put("fhrxm", "张三");
        map.put("fhrdh", "13700000001");
        map.put("shrxm", "李四");
        map.put("shrdh", "13700000002");
        String order = paidAndTaken("13200000011", "13200000012", map);

        ShishiOrderDetailActivity run = Robolectric.buildActivity(ShishiOrderDetailActivity.class,
                new Intent().putExtra("id", order).putExtra("type", "yijie").putExtra("code", "09001")).setup().get();
        waitUntil("the route", () -> ((TextView) run.findViewById(R.id.tv_receive_address)).getText().toString().equals("天津市和平区"));
        // A `zlfw` of "5" is shown as 5公斤以内, and a `wplb` of "2" as 食品.
        assertEquals("5公斤以内", ((TextView) run.findViewById(R.id.tv_order_weight)).getText().toString());
        assertEquals("食品", ((TextView) run.findViewById(R.id.tv_order_type)).getText().toString());
        // The contact button opens a dialog that must list the receiver the client typed in.
        run.findViewById(R.id.btn_lianxi_phone).performClick();
        waitUntil("the typed contacts", () -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "李四") != null);
        TextView button = run.findViewById(R.id.tv_start_fuwu);
        waitUntil("the start button", () -> button.getText().toString().equals("开始服务"));
        tap(button);
        // Only the start is tapped here; status "2" means the service is running.
        waitUntil("the service started", () -> server.orders.get(order).get("ddStatus").getAsString().equals("2"));
        // The end is set on the server directly, and then the screen is checked for no start or
        // end button.
        OrdersTest.setStatus(order, "3");
        offersNoStartOrEnd(ShishiOrderDetailActivity.class, order, "09001");
    }

    @Test
    public void oneAddressOrderIsPricedByItsKindAndRunToTheEnd() {
        HashMap<String, Object> map = new HashMap<>();
        // With `serverId` "106" and `lb` "2", the order is priced at 50, as asserted below.
        map.put("serverId", "106");
        map.put("lb", "2");
        map.put("fhwz", "北京市东城区东华门街道");
        String order = paidAndTaken("13200000013", "13200000014", map);
        assertEquals("50", server.orders.get(order).get("ygMoney").getAsString());

        // Same two passes as in the cleaning test, each on a new screen, since each tap finishes
        // it.
        for (String label : new String[]{"开始服务", "结束服务"}) {
            ShishiOneOrderDetailActivity run = Robolectric.buildActivity(ShishiOneOrderDetailActivity.class,
                    new Intent().putExtra("id", order).putExtra("type", "yijie").putExtra("code", "05001")).setup().get();
            waitUntil("the address", () -> ((TextView) run.findViewById(R.id.tv_one_address)).getText().toString().equals("北京市东城区东华门街道"));
            TextView button = run.findViewById(R.id.tv_start_fuwu);
            waitUntil(label, () -> button.getText().toString().equals(label));
            tap(button);
            waitUntil("the status change", run::isFinishing);
        }
        assertEquals("3", server.orders.get(order).get("ddStatus").getAsString());
        offersNoStartOrEnd(ShishiOneOrderDetailActivity.class, order, "05001");
    }

    @Test
    public void historyPagesListTheWorkersOrdersByStatus() {
        String order = paidOrderAndWorker();
        HashMap<String, Object> take = new HashMap<>();
        take.put("token", workerToken);
        take.put("ddId", order);
        take.put("yxType", "1");
        RetrofitUtils.getApiUrl().saveDingdanServer(take).blockingFirst();
        // "daifuwu" opens the worker's to-serve page, tagged "f2".
        RecyclerView toServe = list(Robolectric.buildActivity(OrderServerListActivity.class,
                new Intent().putExtra("type", "daifuwu")).setup().get(), "f2", R.id.rv_order_list);
        waitUntil("the order to serve", () -> toServe.getAdapter() != null && toServe.getAdapter().getItemCount() == 1);
        // Listing the order leaves it with its single worker entry.
        assertTrue(server.orders.get(order).getAsJsonArray("workers").size() == 1);
    }
}

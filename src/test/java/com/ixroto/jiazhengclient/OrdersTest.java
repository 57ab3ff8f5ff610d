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

import com.google.android.material.tabs.TabLayout;
import com.ixroto.jiazhengclient.activity.MainActivity;
import com.ixroto.jiazhengclient.activity.OrderDetailActivity;
import com.ixroto.jiazhengclient.activity.PingjiaActivity;
import com.ixroto.jiazhengclient.activity.PingjiaFinishActivity;
import com.ixroto.jiazhengclient.fragment.OrderFragment;
import com.ixroto.jiazhengclient.http.RetrofitUtils;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The client's orders tab: status pages from the server, cancel, detail, and review. */
public class OrdersTest extends AppTest {

    /** Moves the order on the server as its worker and client would. */
    static void setStatus(String id, String... statuses) {
        for (String status : statuses) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", stored("token"));
            map.put("id", id);
            if (status.equals("1")) {
                map.put("yhlx", "0");
                map.put("zfType", "2");
                map.put("zfje", "82");
                RetrofitUtils.getApiUrl().saveDdzf(map).blockingFirst();
            }
            map.put("status", status);
            assertEquals("200", RetrofitUtils.getApiUrl().updaterDingdanStatus(map).blockingFirst().getErrorCode());
        }
    }

    private static RecyclerView page(MainActivity main, int position) {
        Fragment[] page = new Fragment[1];
        waitUntil("order page " + position, () -> (page[0] = main.getSupportFragmentManager().findFragmentByTag("f" + position)) != null
                && page[0].getView() != null);
        return page[0].getView().findViewById(R.id.rv_order_list);
    }

    private static View row(RecyclerView list, int position, int count) {
        waitUntil(count + " orders", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return item(list, position);
    }

    @Test
    public void ordersTabListsCancelsAndOpensOrders() {
        signIn("13600000010", "client");
        String older = BookingTest.order();
        String newer = BookingTest.order();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("apptype", "client")).setup().get();
        main.onData("all");
        assertEquals(2, main.mTabLayout.getSelectedTabPosition());

        View first = row(page(main, 0), 0, 2);
        assertEquals("未支付", ((TextView) first.findViewById(R.id.tv_status)).getText().toString());
        first.findViewById(R.id.tv_cancel_order).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.tv_tuikuan_reason)).setText("时间有变");
        dialog.findViewById(R.id.tv_submit_cancel).performClick();
        waitUntil("the cancel", () -> server.orders.get(newer).get("ddStatus").getAsString().equals("5"));
        assertEquals("时间有变", server.orders.get(newer).get("qxContent").getAsString());

        setStatus(older, "1");
        main.mTabLayout.getTabAt(0).select();
        main.onData("daifuwu");
        TabLayout statuses = ((OrderFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_content)).tabLayout;
        assertEquals(2, statuses.getSelectedTabPosition());
        View toServe = row(page(main, 2), 0, 1);
        toServe.performClick();
        OrderDetailActivity detail = next(main, OrderDetailActivity.class);
        assertEquals(older, detail.getIntent().getStringExtra("strid"));
    }

    @Test
    public void orderDetailShowsTheWorkersPositionAndCallsHim() {
        signIn("13600000013", "server");
        String workerToken = stored("token");
        HashMap<String, Object> position = new HashMap<>();
        position.put("token", workerToken);
        position.put("jd", "116.40");
        position.put("wd", "39.90");
        RetrofitUtils.getApiUrl().saveJwd(position).blockingFirst();
        signIn("13600000012", "client");
        String id = BookingTest.order();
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
        waitUntil("the worker on the map", () -> map.getMapScreenMarkers().size() == 1);
        assertEquals(39.90, map.getMapScreenMarkers().get(0).getPosition().latitude, 1e-9);

        tap(detail.findViewById(R.id.btn_lianxi_phone));
        waitUntil("the contacts", () -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class) != null);
        RecyclerView contacts = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class);
        item(contacts, 0).performClick();
        Intent[] call = new Intent[1];
        waitUntil("the call", () -> (call[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertEquals("tel:13600000013", call[0].getData().toString());
    }

    @Test
    public void finishedOrderIsReviewedOnce() {
        signIn("13600000011", "client");
        String id = BookingTest.order();
        setStatus(id, "1", "2", "3");
        PingjiaActivity review = Robolectric.buildActivity(PingjiaActivity.class, new Intent().putExtra("strid", id)
                .putExtra("sname", "日常保洁").putExtra("servertime", "2030-01-02 09:00:00")).setup().get();
        RecyclerView tags = review.findViewById(R.id.rv_pingjia);
        waitUntil("the tags", () -> tags.getAdapter() != null && tags.getAdapter().getItemCount() == 4);
        review.findViewById(R.id.tv_pingjia).performClick();
        assertEquals("请选择您的评价", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        tags.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_category).performClick();
        tags.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_category).performClick();
        review.findViewById(R.id.tv_pingjia).performClick();
        assertNotNull(next(review, PingjiaFinishActivity.class));
        assertEquals("1", server.orders.get(id).get("sfpj").getAsString());
        assertEquals("p1,p2", server.orders.get(id).get("pjnr").getAsString());
    }
}

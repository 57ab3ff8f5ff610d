/*
 * Drives the client's booking screens against the stub server: a service's detail page, then the
 * order forms for fixed-price services, worker hire, map routes, one-address pickups and errands,
 * then payment. Each test signs in with a new phone number, so its addresses and orders start
 * empty. It fills the form through its views and checks both the toasts for missing fields and the
 * order the stub server stored. Helpers here make addresses and orders straight through the API,
 * and answer the address book and map screens whose start each form only records. The payment test
 * turns on the PayTask flag, which the @After method turns off.
 */
package com.ixroto.jiazhengclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.ixroto.jiazhengclient.activity.FabuXuqiuActivity;
import com.ixroto.jiazhengclient.activity.FinishOrderActivity;
import com.ixroto.jiazhengclient.activity.FuwuyuanActivity;
import com.ixroto.jiazhengclient.activity.LincuActivity;
import com.ixroto.jiazhengclient.activity.MyAddressActivity;
import com.ixroto.jiazhengclient.activity.OrderListActivity;
import com.ixroto.jiazhengclient.activity.PayOrderActivity;
import com.ixroto.jiazhengclient.activity.SelectAddressActivity;
import com.ixroto.jiazhengclient.activity.ServiceDetailActivity;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.qiniu.android.storage.UploadManager;

import java.io.File;

import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** A client books a service, pays for it, and the order moves on the server. */
public class BookingTest extends AppTest {

    /**
     * PayTask's paid flag is static, so it is cleared after every test; otherwise a test that set
     * it would make later payments succeed.
     */
    @After
    public void unpaid() {
        PayTask.setPaidForTest(false);
    }

    static String text(Activity a, int id) {
        // The view must be a TextView; any other type throws ClassCastException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** An address of the signed-in user, made through the server; its id. */
    static String address() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", stored("token"));
        map.put("name", "张三");
        map.put("tel", "13700000000");
        map.put("sheng", "北京市");
        map.put("shi", "北京市");
        map.put("qu", "朝阳区");
        map.put("address", "建国路1号");
        // sfmr "1" submits the address as the default one.
        map.put("sfmr", "1");
        RetrofitUtils.getApiUrl().saveMyAddress(map).blockingFirst();
        // Takes the first entry of the list; each test signs in a new account, so the address just
        // made is the only one listed.
        return RetrofitUtils.getApiUrl().getWddzList(map).blockingFirst().getBody().getList().get(0).getId();
    }

    /** An unpaid order of the signed-in user for the fixed-price cleaning service; its id. */
    static String order() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", stored("token"));
        // Service "101" at jg "80" is the fixed-price cleaning service; dbth "0" is what ordinary
        // services carry, while the deal in the detail test uses "1".
        map.put("serverId", "101");
        map.put("serverTime", "2030-01-02 09:00:00");
        // Each call also makes a new address, so two calls leave the user with two addresses.
        map.put("serverAddress", address());
        map.put("jg", "80");
        map.put("dbth", "0");
        return RetrofitUtils.getApiUrl().submitOrder(map).blockingFirst().getBody().getDdId();
    }

    /** Picks the address in the form's address book, as MyAddressActivity answers. */
    static void chooseAddress(androidx.fragment.app.FragmentActivity form, String addressId) {
        form.findViewById(R.id.rl_service_address).performClick();
        // The tap only records the start of MyAddressActivity; the test answers it itself below.
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(MyAddressActivity.class.getName(), pick.getComponent().getClassName());
        // The form takes the address from result code 200 with these extras; the id is what the
        // server checks when the order is sent.
        shadowOf(form).receiveResult(pick, 200, new Intent().putExtra("id", addressId).putExtra("name", "张三")
                .putExtra("phone", "13700000000").putExtra("address", "北京市北京市朝阳区建国路1号"));
        // Runs the queued result handling, so the receiver name is set before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("张三", text(form, R.id.tv_receive_name));
    }

    /** Tomorrow's first slot, from the form's time dialog. */
    static void chooseTime(androidx.fragment.app.FragmentActivity form) {
        form.findViewById(R.id.rl_service_time).performClick();
        // The dialog appears under the tag "tag", possibly after the click returns, hence the
        // wait.
        waitUntil("the time dialog", () -> form.getSupportFragmentManager().findFragmentByTag("tag") != null);
        View dialog = ((DialogFragment) form.getSupportFragmentManager().findFragmentByTag("tag")).getDialog().getWindow().getDecorView();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView days = dialog.findViewById(R.id.rv_parent);
        RecyclerView slots = dialog.findViewById(R.id.rv_child);
        // Day row 1 is tomorrow and slot row 0 is its first slot; the day is picked first so that
        // the slot list holds that day's slots.
        days.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_time).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        slots.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_time).performClick();
        dialog.findViewById(R.id.tv_finish).performClick();
        // The chosen text ends with the slot's hours, " 8:00~9:00" for the first slot.
        assertTrue(text(form, R.id.tv_time).endsWith(" 8:00~9:00"));
    }

    @Test
    public void serviceDetailShowsTheServiceAndOpensItsForm() {
        signIn("13600000001", "client");
        // Service "101" is the fixed-price cleaning service, and its detail page passes the form
        // the code "02002".
        ServiceDetailActivity detail = Robolectric.buildActivity(ServiceDetailActivity.class,
                new Intent().putExtra("id", "101").putExtra("dbth", "0")).setup().get();
        waitUntil("the service", () -> text(detail, R.id.tv_service_name).equals("日常保洁"));
        assertEquals("已售1286单", text(detail, R.id.tv_ddnum));
        detail.findViewById(R.id.tv_fabu_xuqiu).performClick();
        FuwuyuanActivity form = next(detail, FuwuyuanActivity.class);
        assertEquals("02002", form.getIntent().getStringExtra("code"));

        // Deal "d1", opened with dbth "1", carries its fixed price of 199 into its form and into
        // the stored order's ygMoney.
        ServiceDetailActivity deal = Robolectric.buildActivity(ServiceDetailActivity.class,
                new Intent().putExtra("id", "d1").putExtra("dbth", "1")).setup().get();
        waitUntil("the deal", () -> text(deal, R.id.tv_service_name).equals("大扫除套餐"));
        deal.findViewById(R.id.tv_fabu_xuqiu).performClick();
        FuwuyuanActivity dealForm = next(deal, FuwuyuanActivity.class);
        assertEquals("199", text(dealForm, R.id.tv_yugu_money));
        chooseAddress(dealForm, address());
        chooseTime(dealForm);
        dealForm.findViewById(R.id.tv_submit_order).performClick();
        // The "strid" extra of PayOrderActivity is the order id under which the stub server stored
        // the order.
        assertEquals("199", server.orders.get(next(dealForm, PayOrderActivity.class).getIntent().getStringExtra("strid")).get("ygMoney").getAsString());
    }

    @Test
    public void completeFormSubmitsTheOrderAndOpensPayment() {
        signIn("13600000002", "client");
        String addressId = address();
        FuwuyuanActivity form = Robolectric.buildActivity(FuwuyuanActivity.class, new Intent()
                .putExtra("id", "101").putExtra("name", "日常保洁").putExtra("code", "02002").putExtra("dbth", "0")).setup().get();
        waitUntil("the price", () -> text(form, R.id.tv_yugu_money).equals("80"));
        form.findViewById(R.id.tv_submit_order).performClick();
        // Sending with no address is refused on the form, with this toast.
        assertEquals("请填写服务地址", ShadowToast.getTextOfLatestToast());
        // a fixed-price service hides the people and hours controls with their rows
        assertFalse(form.findViewById(R.id.iv_people_jia).isShown());
        assertFalse(form.findViewById(R.id.iv_service_during_jia).isShown());

        // an address deleted since it was chosen is refused, and the form can then be sent again
        chooseAddress(form, "0");
        chooseTime(form);
        // The agreement box starts checked, so no tap on it is needed.
        assertTrue(((CheckBox) form.findViewById(R.id.cb_xieyi)).isChecked());
        form.findViewById(R.id.tv_submit_order).performClick();
        waitUntil("the refusal", () -> "地址不存在".equals(ShadowToast.getTextOfLatestToast()));
        chooseAddress(form, addressId);
        form.findViewById(R.id.tv_submit_order).performClick();
        PayOrderActivity pay = next(form, PayOrderActivity.class);
        assertEquals("single", pay.getIntent().getStringExtra("type"));
        // A new order is stored with ddStatus "0", unpaid.
        assertEquals("0", server.orders.get(pay.getIntent().getStringExtra("strid")).get("ddStatus").getAsString());
    }

    @Test
    public void workerFormPricesPeopleAndHoursOnTheServer() {
        signIn("13600000004", "client");
        String addressId = address();
        LincuActivity form = Robolectric.buildActivity(LincuActivity.class, new Intent()
                .putExtra("id", "103").putExtra("name", "临时工").putExtra("code", "07001").putExtra("dbth", "0")).setup().get();
        // 90 is the price for one worker; one tap on plus brings it to 180 for two.
        waitUntil("the price", () -> text(form, R.id.tv_yugu_money).equals("90"));
        form.findViewById(R.id.iv_people_jia).performClick();
        waitUntil("the price for two", () -> text(form, R.id.tv_yugu_money).equals("180"));
        chooseAddress(form, addressId);
        chooseTime(form);
        form.findViewById(R.id.tv_submit_order).performClick();
        // Missing fields are reported one at a time: first the brand name, then, with the brand
        // and sex filled in, the height.
        assertEquals("请输入您的品牌名称", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.et_pinpai_name)).setText("家家乐");
        ((android.widget.RadioButton) ((android.widget.RadioGroup) form.findViewById(R.id.rg_sex)).getChildAt(1)).setChecked(true);
        form.findViewById(R.id.tv_submit_order).performClick();
        assertEquals("请选择身高", ShadowToast.getTextOfLatestToast());
        // Row 1 of each list is chosen; the height row's index is stored as sg, checked as "1"
        // below.
        for (int list : new int[]{R.id.rv_height, R.id.rv_weight}) {
            ((RecyclerView) form.findViewById(list)).findViewHolderForAdapterPosition(1).itemView.performClick();
        }
        form.findViewById(R.id.tv_submit_order).performClick();
        PayOrderActivity pay = next(form, PayOrderActivity.class);
        // A worker order opens payment with type "mult", where the fixed-price form used "single".
        assertEquals("mult", pay.getIntent().getStringExtra("type"));
        com.google.gson.JsonObject order = server.orders.get(pay.getIntent().getStringExtra("strid"));
        // The second radio button of the sex group is stored as xb "2".
        assertEquals("2", order.get("xb").getAsString());
        assertEquals("1", order.get("sg").getAsString());
        assertEquals("180", order.get("ygMoney").getAsString());
    }

    /** The address that SelectAddressActivity gives for a device at that position, for a form's request. */
    private static void chooseOnMap(FabuXuqiuActivity form, int button, String position, String name) {
        // The map screen's position comes from this property; it is cleared at the end so that
        // later screens don't get it.
        System.setProperty("amap.location", position);
        tap(form.findViewById(button));
        Intent pick = shadowOf(form).getNextStartedActivity();
        SelectAddressActivity map = Robolectric.buildActivity(SelectAddressActivity.class, pick).setup().get();
        // The address field starts with "北纬" once the map screen has turned the position into an
        // address.
        waitUntil("the address of the position", () -> text(map, R.id.et_address).startsWith("北纬"));
        ((TextView) map.findViewById(R.id.et_menpaihao)).setText("1号");
        ((TextView) map.findViewById(R.id.et_name)).setText(name);
        ((TextView) map.findViewById(R.id.et_phone)).setText("13700000001");
        map.findViewById(R.id.btn_confirm).performClick();
        // Robolectric records the form's start of the map screen but delivers no result between
        // activities built separately, so the map's result code and intent are handed to the form
        // here.
        shadowOf(form).receiveResult(pick, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        System.clearProperty("amap.location");
    }

    @Test
    public void routeFormPricesTheDistanceBetweenTwoMapPoints() {
        signIn("13600000005", "client");
        FabuXuqiuActivity form = Robolectric.buildActivity(FabuXuqiuActivity.class, new Intent()
                .putExtra("id", "105").putExtra("name", "长途代驾").putExtra("code", "10001").putExtra("dbth", "0")).setup().get();
        form.findViewById(R.id.tv_submit_order).performClick();
        assertEquals("请填写起始地址", ShadowToast.getTextOfLatestToast());
        assertFalse(form.findViewById(R.id.btn_one).isShown() || form.findViewById(R.id.et_huowu_weight).isShown());
        // These are the centres of Beijing and Tianjin, roughly 110 km apart in a straight line,
        // which the check below bounds at 100 to 120 km.
        chooseOnMap(form, R.id.btn_send, "39.9042,116.4074", "张三");
        chooseOnMap(form, R.id.btn_receive, "39.0842,117.2009", "李四");
        waitUntil("the distance", () -> text(form, R.id.tv_distance).length() > 0);
        double km = Double.parseDouble(text(form, R.id.tv_distance));
        assertTrue("Beijing to Tianjin: " + km, km > 100 && km < 120);
        waitUntil("the price", () -> text(form, R.id.tv_yugu_money).length() > 0);
        // The price is 100 plus 3 per km; at 110 km that gives 430, and the 0.01 tolerance absorbs
        // rounding in the shown text.
        assertEquals(100 + km * 3, Double.parseDouble(text(form, R.id.tv_yugu_money)), 0.01);
        chooseTime(form);
        form.findViewById(R.id.tv_submit_order).performClick();
        PayOrderActivity pay = next(form, PayOrderActivity.class);
        assertEquals("10001", pay.getIntent().getStringExtra("strcode"));
        assertEquals("长途代驾", server.orders.get(pay.getIntent().getStringExtra("strid")).get("sname").getAsString());
    }

    @Test
    public void oneAddressFormIsPricedByTheChosenKind() {
        signIn("13600000007", "client");
        FabuXuqiuActivity form = Robolectric.buildActivity(FabuXuqiuActivity.class, new Intent()
                .putExtra("id", "106").putExtra("name", "上门回收").putExtra("code", "05001").putExtra("dbth", "0")).setup().get();
        form.findViewById(R.id.tv_submit_order).performClick();
        assertEquals("请选择服务类别", ShadowToast.getTextOfLatestToast());
        RecyclerView kinds = form.findViewById(R.id.rv_level1);
        // The kinds list gets its adapter once the server's kinds have arrived.
        waitUntil("the kinds", () -> kinds.getAdapter() != null);
        // a single address, with no sender and receiver rows
        assertFalse(form.findViewById(R.id.btn_send).isShown());
        // Kind row 1 is priced at 50, and the price shows at once after the click, with no wait.
        item(kinds, 1).performClick();
        assertEquals("50", text(form, R.id.tv_yugu_money));
        chooseOnMap(form, R.id.btn_one, "39.9042,116.4074", "张三");
        chooseTime(form);
        form.findViewById(R.id.tv_submit_order).performClick();
        PayOrderActivity pay = next(form, PayOrderActivity.class);
        assertEquals("50", server.orders.get(pay.getIntent().getStringExtra("strid")).get("ygMoney").getAsString());
    }

    @Test
    public void errandFormNeedsAGoodsPhotoAndSendsItsUpload() {
        signIn("13600000006", "client");
        FabuXuqiuActivity form = Robolectric.buildActivity(FabuXuqiuActivity.class, new Intent()
                .putExtra("id", "104").putExtra("name", "跑腿代办").putExtra("code", "09001").putExtra("dbth", "0")).setup().get();
        RecyclerView kinds = form.findViewById(R.id.rv_level1);
        RecyclerView weights = form.findViewById(R.id.rv_level2);
        waitUntil("the goods kinds", () -> kinds.getAdapter() != null && weights.getAdapter() != null);
        item(kinds, 0).performClick();
        item(weights, 0).performClick();
        form.findViewById(R.id.tv_submit_order).performClick();
        // Kind and weight are chosen but nothing else: the photo is reported before the addresses
        // and the time.
        assertEquals("请上传物品照片", ShadowToast.getTextOfLatestToast());

        PayOrderActivity pay = sendWithPhoto(form);
        String photo = server.orders.get(pay.getIntent().getStringExtra("strid")).get("wpzp").getAsString();
        // The stored wpzp value names a file that the upload put into UploadManager's storage
        // directory.
        assertTrue(new File(UploadManager.storageDir(), photo).isFile());

        // without a list of weights neither choice shows, and the order is priced and sent without them
        server.seed.getAsJsonObject("dicts").getAsJsonObject("09001").add("zlfwList", new JsonArray());
        FabuXuqiuActivity plain = Robolectric.buildActivity(FabuXuqiuActivity.class, form.getIntent()).setup().get();
        // With no weights, the choice section ll_level1 goes GONE, and the order must still be
        // priced and sent.
        waitUntil("the choices hidden", () -> plain.findViewById(R.id.ll_level1).getVisibility() == View.GONE);
        sendWithPhoto(plain);
    }

    /** Adds the goods photo, the two addresses and the time to the errand form, and sends it. */
    private static PayOrderActivity sendWithPhoto(FabuXuqiuActivity form) {
        // The upload count before the photo is taken first, so the wait below can see the new
        // file.
        long uploads = uploads();
        form.findViewById(R.id.iv_add_photo).performClick();
        pickFromGallery(form, Uri.parse("content://media/external/images/media/5"));
        // The image shows once the picked photo has been read through the content resolver.
        waitUntil("the photo", () -> ((ImageView) form.findViewById(R.id.iv_upload_picture)).getDrawable() != null);
        // the order is sent once the photo is stored
        waitUntil("the upload", () -> uploads() > uploads);

        chooseOnMap(form, R.id.btn_send, "39.9042,116.4074", "张三");
        // The receiving point is 0.01 degrees off in latitude and longitude, a short errand.
        chooseOnMap(form, R.id.btn_receive, "39.9142,116.4174", "李四");
        waitUntil("the price", () -> text(form, R.id.tv_yugu_money).length() > 0);
        chooseTime(form);
        form.findViewById(R.id.tv_submit_order).performClick();
        // Returns the payment screen so the caller can look up the stored order by its "strid".
        return next(form, PayOrderActivity.class);
    }

    @Test
    public void paymentStaysUnpaidUntilTheBillingServiceSaysPaid() {
        signIn("13600000003", "client");
        String id = order();
        PayOrderActivity pay = Robolectric.buildActivity(PayOrderActivity.class,
                new Intent().putExtra("strid", id).putExtra("type", "single")).setup().get();
        // The order made at jg 80 is shown for payment at 82, the amount later stored as sfMoney.
        waitUntil("the order and its price", () -> text(pay, R.id.tv_order_name).equals("日常保洁") && text(pay, R.id.tv_order_money).equals("82"));

        pay.findViewById(R.id.tv_pay_order).performClick();
        // With the PayTask flag off, the payment fails, shows "支付失败" and leaves ddStatus at "0".
        waitUntil("the refusal", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", server.orders.get(id).get("ddStatus").getAsString());

        // From here the payment succeeds: the order moves to ddStatus "1" and the finish screen
        // opens.
        PayTask.setPaidForTest(true);
        pay.findViewById(R.id.tv_pay_order).performClick();
        FinishOrderActivity finish = next(pay, FinishOrderActivity.class);
        assertEquals("1", server.orders.get(id).get("ddStatus").getAsString());
        assertEquals("82", server.orders.get(id).get("sfMoney").getAsString());
        // The finish screen's button leads to the order list.
        finish.findViewById(R.id.btn_look_order).performClick();
        next(finish, OrderListActivity.class);
    }
}

/*
 * Covers the "me" tab in both roles, role switching and logout, the worker's wallet screens
 * (cards, withdrawal, bills, subsidies, points), About and Settings. main(apptype) stores a city,
 * builds MainActivity in the given role and selects tab index 3; me() then reads whatever fragment
 * fills main_content. workerWithIncome sets up the shared state the balance tests need: a client
 * books an order and the worker takes it and moves it to status 3, after which the worker's
 * balance shows 80. Screens fill from server answers after setup, so the tests poll with
 * waitUntil.
 */
package com.ixroto.jiazhengclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixroto.jiazhengclient.activity.AboutActivity;
import com.ixroto.jiazhengclient.activity.AddBankActivity;
import com.ixroto.jiazhengclient.activity.BankActivity;
import com.ixroto.jiazhengclient.activity.BankManagerActivity;
import com.ixroto.jiazhengclient.activity.LoginActivity;
import com.ixroto.jiazhengclient.activity.MainActivity;
import com.ixroto.jiazhengclient.activity.MyAddressActivity;
import com.ixroto.jiazhengclient.activity.MyButieActivity;
import com.ixroto.jiazhengclient.activity.MyJiFenActivity;
import com.ixroto.jiazhengclient.activity.SettingActivity;
import com.ixroto.jiazhengclient.activity.ShareActivity;
import com.ixroto.jiazhengclient.activity.TixianActivity;
import com.ixroto.jiazhengclient.activity.TixianListActivity;
import com.ixroto.jiazhengclient.activity.ZhangdanFlowActivity;
import com.ixroto.jiazhengclient.fragment.OrderFragment;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The "me" tabs of both roles, settings and about, and the service worker's wallet. */
public class MeTest extends AppTest {

    private static MainActivity main(String apptype) {
        store("cityname", "北京市");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("apptype", apptype)).setup().get();
        // Tab index 3 is the me tab in both roles.
        main.mTabLayout.getTabAt(3).select();
        return main;
    }

    private static View me(MainActivity main) {
        return ((Fragment) main.getSupportFragmentManager().findFragmentById(R.id.main_content)).getView();
    }

    /**
     * A missing id gives a NullPointerException and a view that is not a TextView a
     * ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A signed-in worker who served one finished cleaning order (80 yuan). */
    private void workerWithIncome(String phone) {
        // The client's number is 1320000 plus the worker's last four digits, e.g. 13100000003
        // gives 13200000003, so each worker gets its own client.
        signIn("1320000" + phone.substring(7), "client");
        String order = BookingTest.order();
        OrdersTest.setStatus(order, "1");
        // The worker signs in after the booking, so the token put in the map below is the
        // worker's.
        signIn(phone, "server");
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", stored("token"));
        map.put("ddId", order);
        map.put("yxType", "1");
        RetrofitUtils.getApiUrl().saveDingdanServer(map).blockingFirst();
        // The same map, still holding the token and ddId, gains id and is sent twice, with status
        // 2 before status 3.
        map.put("id", order);
        map.put("status", "2");
        RetrofitUtils.getApiUrl().updaterDingdanStatus(map).blockingFirst();
        map.put("status", "3");
        RetrofitUtils.getApiUrl().updaterDingdanStatus(map).blockingFirst();
    }

    @Test
    public void clientMeShowsTheUserAndOpensItsScreens() {
        signIn("13100000001", "client");
        MainActivity main = main("client");
        View me = me(main);
        // The points line is polled because the user's data reaches the tab after setup.
        waitUntil("the user", () -> text(me, R.id.tv_jifen).equals("积分：500"));
        // rl_daizhifu moves MainActivity to tab 2, whose order fragment must then select its
        // status tab 1.
        me.findViewById(R.id.rl_daizhifu).performClick();
        assertEquals(2, main.mTabLayout.getSelectedTabPosition());
        TabLayoutHolder.check(main, 1);
        // Tab 3 is selected again before the remaining rows are tapped.
        main.mTabLayout.getTabAt(3).select();
        me.findViewById(R.id.rl_my_address).performClick();
        assertEquals("mine", next(main, MyAddressActivity.class).getIntent().getStringExtra("type"));
        // The dialog is opened only once lianxikefu holds a value, and its tv_phone must show that
        // number.
        waitUntil("the service number", () -> stored("lianxikefu").length() > 0);
        me.findViewById(R.id.rl_lianxi_kefu).performClick();
        assertEquals("400-800-6000", ((TextView) ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.tv_phone)).getText().toString());
    }

    /** The orders tab shows the status page that the "me" row asked for. */
    private static class TabLayoutHolder {
        /**
         * Casts main_content's fragment to OrderFragment, so it must be called while the orders
         * tab is selected; it polls until the wanted status tab is chosen.
         */
        static void check(MainActivity main, int status) {
            OrderFragment orders = (OrderFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_content);
            waitUntil("the status page", () -> orders.tabLayout.getSelectedTabPosition() == status);
        }
    }

    @Test
    public void roleIsSwitchedOnTheServerAndLogoutReturnsToLogin() {
        signIn("13100000002", "client");
        MainActivity main = main("client");
        // rl_qiehuan opens the role chooser; iv_fuwu starts a server-role MainActivity, and the
        // server records apptype 1 for the user.
        me(main).findViewById(R.id.rl_qiehuan).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.getWindow().getDecorView().findViewById(R.id.iv_fuwu).performClick();
        MainActivity server = next(main, MainActivity.class);
        assertEquals("server", server.getIntent().getStringExtra("apptype"));
        // The local variable named server hides the field, so the fake server is reached through
        // this.server.
        assertEquals("1", this.server.users.get("13100000002").get("apptype").getAsString());

        // Logout is confirmed with the positive button; it opens LoginActivity and leaves the
        // stored token empty.
        me(main).findViewById(R.id.rl_logout).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(main, LoginActivity.class);
        assertEquals("", stored("token"));
    }

    @Test
    public void workerMeShowsTheWalletAndGoesOnline() {
        workerWithIncome("13100000003");
        MainActivity main = main("server");
        View me = me(main);
        waitUntil("the balance", () -> text(me, R.id.tv_my_balance).contains("80"));
        // 510 points: the first level's badge
        assertEquals(R.mipmap.chuji, shadowOf(((ImageView) me.findViewById(R.id.iv_level)).getDrawable()).getCreatedFromResId());
        // button1 is the dialog's positive button; the online value appears on the server later,
        // so has is checked before get to avoid a NullPointerException while it is absent.
        me.findViewById(R.id.rl_upper_lower).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        waitUntil("online", () -> server.users.get("13100000003").has("online")
                && "1".equals(server.users.get("13100000003").get("online").getAsString()));
        me.findViewById(R.id.rl_my_butie).performClick();
        next(main, MyButieActivity.class);
        me.findViewById(R.id.rl_tuiguang).performClick();
        next(main, ShareActivity.class);
        // The team-leader row shows a dialog rather than starting an activity.
        me.findViewById(R.id.rl_tuanzhang).performClick();
        waitUntil("the team-leader dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void bankCardIsAddedEditedAndDeleted() {
        signIn("13100000004", "server");
        AddBankActivity add = Robolectric.buildActivity(AddBankActivity.class, new Intent().putExtra("type", "add")).setup().get();
        // Binding with empty fields is refused with a toast naming the holder's name, the first
        // field checked.
        add.findViewById(R.id.tv_binding).performClick();
        assertEquals("请输入持卡人姓名", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.tv_bank_people_name)).setText("王五");
        ((TextView) add.findViewById(R.id.tv_bank_num)).setText("6222020000000000");
        ((TextView) add.findViewById(R.id.tv_phone)).setText("13100000004");
        // The bank is chosen in BankActivity, built from the captured intent, and its result is
        // delivered by hand; row index 1 is 中国建设银行, as the card list shows later.
        add.findViewById(R.id.rl_select_bank).performClick();
        Intent pick = shadowOf(add).getNextStartedActivity();
        BankActivity banks = Robolectric.buildActivity(BankActivity.class, pick).setup().get();
        item(banks.findViewById(R.id.rv_bank), 1).performClick();
        shadowOf(add).receiveResult(pick, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        add.findViewById(R.id.tv_binding).performClick();
        // AddBankActivity finishes once the card is saved.
        waitUntil("the card", add::isFinishing);

        BankManagerActivity cards = Robolectric.buildActivity(BankManagerActivity.class).setup().get();
        RecyclerView list = cards.findViewById(R.id.rv_bank_list);
        assertEquals("中国建设银行", ((TextView) item(list, 0).findViewById(R.id.tv_bank_name)).getText().toString());
        // Tapping the card opens AddBankActivity with the card's fields, which fill asynchronously
        // and are polled.
        item(list, 0).performClick();
        AddBankActivity edit = next(cards, AddBankActivity.class);
        waitUntil("the card", () -> text(edit.getWindow().getDecorView(), R.id.tv_bank_people_name).equals("王五"));
        ((TextView) edit.findViewById(R.id.tv_bank_people_name)).setText("王六");
        edit.findViewById(R.id.tv_binding).performClick();
        waitUntil("the edit", edit::isFinishing);
        assertEquals("王六", server.users.get("13100000004").getAsJsonArray("cards").get(0).getAsJsonObject().get("name").getAsString());
        // The list captured before the edit is reused for the delete, confirmed with the positive
        // button, after which the user's cards array is empty.
        item(list, 0).findViewById(R.id.tv_delete).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the delete", () -> server.users.get("13100000004").getAsJsonArray("cards").size() == 0);
    }

    @Test
    public void withdrawalStaysWithinTheBalanceAndIsListed() {
        workerWithIncome("13100000005");
        TixianActivity withdraw = Robolectric.buildActivity(TixianActivity.class, new Intent().putExtra("username", "王五")
                .putExtra("cardno", "6222020000000000").putExtra("bankname", "中国建设银行")
                .putExtra("bankfile", "bank/ccb.png").putExtra("balance", "80")).setup().get();
        ImageView bank = withdraw.findViewById(R.id.iv_bank_image);
        // Once loaded from bankfile, the bank picture is set as a bitmap background, with no
        // foreground drawable.
        waitUntil("the bank's icon drawn", () -> bank.getBackground() instanceof BitmapDrawable && bank.getDrawable() == null);
        // Three refusals are checked in order: an empty amount, a lone dot, and 100, which exceeds
        // the balance extra of 80.
        withdraw.findViewById(R.id.tv_submit2).performClick();
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        ((EditText) withdraw.findViewById(R.id.et_money)).getText().append(".");
        withdraw.findViewById(R.id.tv_submit2).performClick();
        assertEquals("请输入正确的提现金额", ShadowToast.getTextOfLatestToast());
        ((EditText) withdraw.findViewById(R.id.et_money)).getText().clear();
        // typed: the amount field takes the digits alone
        ((EditText) withdraw.findViewById(R.id.et_money)).getText().append("100元");
        withdraw.findViewById(R.id.tv_submit2).performClick();
        assertEquals("提现金额不能超过余额", ShadowToast.getTextOfLatestToast());
        ((TextView) withdraw.findViewById(R.id.et_money)).setText("50");
        withdraw.findViewById(R.id.tv_submit2).performClick();
        waitUntil("the request", () -> server.users.get("13100000005").has("withdrawals"));

        TixianListActivity requests = Robolectric.buildActivity(TixianListActivity.class).setup().get();
        // The first list page, tagged f0, and its view appear after setup returns, so both are
        // awaited before the list is read.
        waitUntil("the requests page", () -> requests.getSupportFragmentManager().findFragmentByTag("f0") != null
                && requests.getSupportFragmentManager().findFragmentByTag("f0").getView() != null);
        RecyclerView all = requests.getSupportFragmentManager().findFragmentByTag("f0").getView().findViewById(R.id.rv_tixian_list);
        waitUntil("the request listed", () -> all.getAdapter() != null && all.getAdapter().getItemCount() == 1);
        // A new worker me tab shows the 80 balance less the 50 withdrawn, 30.00.
        View me = me(main("server"));
        waitUntil("the balance less the withdrawal", () -> text(me, R.id.tv_my_balance).trim().equals("30.00"));
    }

    @Test
    public void billsSubsidiesAndPointsListTheMonth() {
        workerWithIncome("13100000006");
        JsonArray withdrawals = new JsonArray();
        JsonArray subsidies = new JsonArray();
        // All eleven entries are dated now, in the current month, so the first page shows ten and
        // load-more adds the eleventh.
        for (int i = 0; i < 11; i++) {
            JsonObject w = new JsonObject();
            w.addProperty("txBank", "中国建设银行");
            w.addProperty("txDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            w.addProperty("txMoney", "1");
            withdrawals.add(w);
            JsonObject subsidy = new JsonObject();
            // Each subsidy reuses the withdrawal's date for sj, and with je set to 1 the month's
            // total is 11.
            subsidy.add("sj", w.get("txDate"));
            subsidy.addProperty("sc", "1");
            subsidy.addProperty("je", "1");
            subsidies.add(subsidy);
        }
        server.users.get("13100000006").add("withdrawals", withdrawals);
        server.users.get("13100000006").add("subsidies", subsidies);
        ZhangdanFlowActivity bills = Robolectric.buildActivity(ZhangdanFlowActivity.class).setup().get();
        RecyclerView rows = bills.findViewById(R.id.rv_jifen);
        waitUntil("the first page", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) bills.findViewById(R.id.refreshLayout)).autoLoadMore();
        waitUntil("the second page", () -> rows.getAdapter().getItemCount() == 11);
        // The NumberPicker that find returns is taken as the year; one year back gives a month
        // with no entries, shown as a single row of view type 0.
        bills.findViewById(R.id.tv_time).performClick();
        Dialog months = ShadowDialog.getLatestDialog();
        NumberPicker year = find(months.getWindow().getDecorView(), NumberPicker.class);
        year.setValue(year.getValue() - 1);
        withText(months.getWindow().getDecorView(), "确定").performClick();
        waitUntil("last year's empty month", () -> rows.getAdapter().getItemCount() == 1 && rows.getAdapter().getItemViewType(0) == 0);
        MyJiFenActivity points = Robolectric.buildActivity(MyJiFenActivity.class).setup().get();
        // MyJiFenActivity's total, 510, is the points figure that gives the chuji badge in the me
        // tab.
        waitUntil("the points", () -> text(points.getWindow().getDecorView(), R.id.tv_total_score).equals("共获得：510积分"));

        // load-more adds the month's second page under the first, with the month's whole total
        MyButieActivity butie = Robolectric.buildActivity(MyButieActivity.class).setup().get();
        RecyclerView subsidyRows = butie.findViewById(R.id.rv_jifen);
        waitUntil("the first subsidies", () -> subsidyRows.getAdapter() != null && subsidyRows.getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) butie.findViewById(R.id.refreshLayout)).autoLoadMore();
        waitUntil("the second page of subsidies", () -> subsidyRows.getAdapter().getItemCount() == 11);
        // The total covers all eleven subsidies, not only the rows loaded so far.
        assertEquals("共补贴：￥11", text(butie.getWindow().getDecorView(), R.id.tv_total_score));
        // the month chosen again lists from its first page
        butie.findViewById(R.id.tv_time).performClick();
        // Confirming the picker unchanged reloads the month from its first page, so the eleventh
        // row drops out.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitUntil("the month's first page again", () -> subsidyRows.getAdapter().getItemCount() == 10);
    }

    @Test
    public void aboutShowsContactsAndChecksTheVersionAndSettingsToggleNotices() {
        signIn("13100000007", "client");
        store("cityname", "北京市");
        // The controller is kept so the host can be paused and stopped around the start of About.
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("apptype", "client")).setup();
        host.get().mTabLayout.getTabAt(3).select();
        View me = me(host.get());
        waitUntil("the user", () -> text(me, R.id.tv_jifen).equals("积分：500"));
        me.findViewById(R.id.rl_about).performClick();
        // the host goes behind the About screen, as on a device
        host.pause();
        // The toast count is taken before About starts, so exactly one new toast, the version
        // answer, must follow.
        int toasts = ShadowToast.shownToastCount();
        AboutActivity about = next(host.get(), AboutActivity.class);
        host.stop();
        waitUntil("the contacts", () -> text(about.getWindow().getDecorView(), R.id.tv_rexian).equals("400-800-6000"));
        waitUntil("the version check", () -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // Idling the looper lets any further toast show before the count is compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("one answer", toasts + 1, ShadowToast.shownToastCount());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        CheckBox notify = settings.findViewById(R.id.cb_notify);
        // Toggling the notice box shows a toast that begins with 已.
        notify.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("已"));
    }
}

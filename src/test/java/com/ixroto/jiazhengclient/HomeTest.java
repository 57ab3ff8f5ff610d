/*
 * Drives the client role's MainActivity and the screens it opens under Robolectric, against the
 * fake server held in the inherited server field, and checks what each screen loads and which
 * activity and extras a tap starts. Each test signs in with its own phone number and sets stored
 * values such as cityname before building an activity, then polls with waitUntil because screens
 * fill from server answers after setup returns. client() builds the main screen and tab() reads
 * whatever fragment fills main_content at that moment, so a tab must be selected before tab() is
 * called.
 */
package com.ixroto.jiazhengclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.ixroto.jiazhengclient.activity.MainActivity;
import com.ixroto.jiazhengclient.activity.SearchActivity;
import com.ixroto.jiazhengclient.activity.SelectAddressByLetterActivity;
import com.ixroto.jiazhengclient.activity.SelectPeopleActivity;
import com.ixroto.jiazhengclient.activity.ServiceDetailActivity;
import com.ixroto.jiazhengclient.activity.ServiceListActivity;
import com.ixroto.jiazhengclient.activity.ServicePeopleDetailActivity;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.youth.banner.Banner;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The client's home and service tabs, service lists, search, city choice and service staff. */
public class HomeTest extends AppTest {

    /**
     * Runs MainActivity through Robolectric's setup with the apptype extra set to client, the role
     * every test in this class uses.
     */
    private static MainActivity client() {
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("apptype", "client")).setup().get();
    }

    /**
     * Looks the fragment up afresh instead of keeping one, so after a tab change it returns the
     * newly shown tab's view; with no fragment in main_content the cast yields null and getView
     * throws a NullPointerException.
     */
    private static View tab(MainActivity main) {
        return ((Fragment) main.getSupportFragmentManager().findFragmentById(R.id.main_content)).getView();
    }

    @Test
    public void homeTabShowsTheCatalogueAndTheCouponPopUp() {
        signIn("13500000001", "client");
        store("cityname", "北京市");
        MainActivity main = client();
        View home = tab(main);
        // The tile text is polled because the catalogue reaches the home tab only after setup has
        // returned.
        waitUntil("the tiles", () -> ((TextView) home.findViewById(R.id.tv_fuwu1)).getText().toString().equals("保洁清洗"));
        waitUntil("the banner", () -> ((Banner<?, ?>) home.findViewById(R.id.banner)).getRealCount() == 2);
        // The coupon pop-up opens by itself once the home tab loads; its list is read from that
        // dialog, and tv_cancel closes it before the tiles are tapped.
        waitUntil("the coupon pop-up", () -> ShadowDialog.getLatestDialog() != null);
        RecyclerView coupons = ShadowDialog.getLatestDialog().findViewById(R.id.rv_youhuiquan);
        waitUntil("the coupons", () -> coupons.getAdapter().getItemCount() == 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();

        // The first tile opens ServiceListActivity for category id 1, the same id the service list
        // checks later build directly.
        home.findViewById(R.id.ll_fuwu1).performClick();
        ServiceListActivity list = next(main, ServiceListActivity.class);
        assertEquals("1", list.getIntent().getStringExtra("id"));
        // The fourth row (index 3) of rv_dabaotehui opens a service detail with id d4 and the dbth
        // extra set to 1.
        item(home.findViewById(R.id.rv_dabaotehui), 3).performClick();
        ServiceDetailActivity deal = next(main, ServiceDetailActivity.class);
        assertEquals("d4", deal.getIntent().getStringExtra("id"));
        assertEquals("1", deal.getIntent().getStringExtra("dbth"));
    }

    @Test
    public void chosenCityIsSavedOnTheServer() {
        signIn("13500000002", "client");
        MainActivity main = client();
        // With no cityname stored, MainActivity starts the city picker by itself; its intent is
        // captured so the picker can be built from it and its result handed back.
        Intent pick = shadowOf(main).getNextStartedActivity();
        SelectAddressByLetterActivity cities = Robolectric.buildActivity(SelectAddressByLetterActivity.class, pick).setup().get();
        ListView rows = find(cities.findViewById(R.id.city_view), ListView.class);
        waitUntil("the cities", () -> rows.getAdapter().getCount() > 4);
        // The row is found by its label because the list holds more than the city rows and
        // Shanghai's position depends on the server's data; the loop keeps the last match, and -1
        // stays if none matches.
        int shanghai = -1;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if ("上海市".equals(rows.getAdapter().getItem(i))) {
                shanghai = i;
            }
        }
        rows.performItemClick(null, shanghai, 0);
        // Waiting for the picker to finish comes before the check of the sjqx value that the
        // server now holds for this user.
        waitUntil("the saved city", cities::isFinishing);
        assertEquals("310100", server.users.get("13500000002").get("sjqx").getAsString());
        // Robolectric does not pass results between separately built activities, so the picker's
        // result code and intent are delivered to MainActivity by hand, and idling the main looper
        // runs the work that follows.
        shadowOf(main).receiveResult(pick, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("上海市", ((TextView) tab(main).findViewById(R.id.tv_address)).getText().toString());
        // The chosen city's id is also kept in local storage, equal to the value sent to the
        // server.
        assertEquals("310100", stored("cityid"));
    }

    @Test
    public void serviceTabAndListsOpenServices() {
        signIn("13500000003", "client");
        store("cityname", "北京市");
        MainActivity main = client();
        // Selecting tab index 1 replaces the fragment in main_content, so tab() is read only after
        // the selection.
        main.mTabLayout.getTabAt(1).select();
        View services = tab(main);
        RecyclerView parents = services.findViewById(R.id.rv_parent);
        RecyclerView children = services.findViewById(R.id.rv_child);
        // The adapter stays null until the categories arrive, hence the null check before counting
        // the ten rows.
        waitUntil("the categories", () -> parents.getAdapter() != null && parents.getAdapter().getItemCount() == 10);
        // Tapping the third category refills the child list: its first child is 跑腿代办 and its
        // second opens service 105.
        item(parents, 2).performClick();
        assertEquals("跑腿代办", ((TextView) item(children, 0).findViewById(R.id.tv_name)).getText().toString());
        item(children, 1).performClick();
        assertEquals("105", next(main, ServiceDetailActivity.class).getIntent().getStringExtra("id"));

        // four sub-categories stand in the fixed row, seven in the scrolling tab strip
        for (int i = 3; i <= 7; i++) {
            // Each pass clones the first seeded service under id 19i and name 保洁i; category 1 is
            // expected to list exactly i services at each check, e.g. four when i is 4 and seven
            // when i is 7.
            JsonObject copy = server.seed.getAsJsonArray("services").get(0).getAsJsonObject().deepCopy();
            copy.addProperty("id", "19" + i);
            copy.addProperty("name", "保洁" + i);
            server.seed.getAsJsonArray("services").add(copy);
            if (i == 4 || i == 7) {
                // A fresh ServiceListActivity is built at each check so it loads the catalogue as
                // it stands after the additions.
                ServiceListActivity list = Robolectric.buildActivity(ServiceListActivity.class,
                        new Intent().putExtra("id", "1").putExtra("name", "保洁清洗")).setup().get();
                RecyclerView rows = list.findViewById(R.id.rv_xiaoLeilist);
                int all = i;
                waitUntil("the services", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == all);
                if (i == 4) {
                    // With four sub-categories the fixed row is in use, and the tap goes to the
                    // parent of the text view that reads 保洁4.
                    tap((View) withText(list.findViewById(R.id.ll_fix_tab), "保洁4").getParent());
                } else {
                    // With seven the tab strip is in use; tab index 7 is the last, and after the
                    // tap both its text and its icon must show whole, as wholeShows checks.
                    TabLayout.Tab last = ((TabLayout) list.findViewById(R.id.tablayout)).getTabAt(7);
                    tap(last.view);
                    for (int part : new int[]{R.id.tv_content, R.id.iv_content}) {
                        assertTrue(wholeShows(last.getCustomView().findViewById(part)));
                    }
                }
                // Picking a sub-category narrows the list to the one service added under it, whose
                // id 19i must reach the detail screen.
                waitUntil("the chosen sub-category", () -> rows.getAdapter().getItemCount() == 1);
                tap(item(rows, 0));
                assertEquals("19" + i, next(list, ServiceDetailActivity.class).getIntent().getStringExtra("id"));
            }
        }
    }

    @Test
    public void searchFindsServicesByNameAndKeepsTheKeywords() {
        signIn("13500000004", "client");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView found = search.findViewById(R.id.rv_xiaoLeilist);
        // A search with an empty field must leave the result list without an adapter; the looper
        // is idled first so any posted work has already run.
        search.findViewById(R.id.tv_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, found.getAdapter());
        ((TextView) search.findViewById(R.id.tv_edit)).setText("保洁");
        search.findViewById(R.id.tv_search).performClick();
        // The keyword 保洁 matches exactly one service, id 101.
        waitUntil("the result", () -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1);
        item(found, 0).performClick();
        assertEquals("101", next(search, ServiceDetailActivity.class).getIntent().getStringExtra("id"));

        // Two searches were run, the empty one and 保洁, yet a new SearchActivity lists a single
        // saved keyword.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.rv_newsCateGory)).getAdapter().getItemCount());
    }

    @Test
    public void staffWhoTookAnOrderAreListedAndShown() {
        // The worker's token and id are read before the client signs in, since the client's
        // sign-in stores its own values.
        signIn("13500000006", "server");
        String workerToken = stored("token");
        String workerId = stored("id");
        signIn("13500000005", "client");
        // The client books an order and moves it to status 1; the worker then takes it by calling
        // saveDingdanServer with its own token.
        String order = BookingTest.order();
        OrdersTest.setStatus(order, "1");
        HashMap<String, Object> take = new HashMap<>();
        take.put("token", workerToken);
        take.put("ddId", order);
        take.put("yxType", "1");
        assertEquals("200", RetrofitUtils.getApiUrl().saveDingdanServer(take).blockingFirst().getErrorCode());
        // 1500 points: the worker's own level, 中级, is what clients see
        server.users.get("13500000006").addProperty("points", 1500);

        // For the order just taken the list holds one worker; tapping its tv_select returns result
        // code 200 with the worker id in serviceid, compared after commas are removed.
        SelectPeopleActivity people = Robolectric.buildActivity(SelectPeopleActivity.class,
                new Intent().putExtra("ddid", order).putExtra("type", "single")).setup().get();
        RecyclerView list = people.findViewById(R.id.rv_select_people);
        assertEquals(R.mipmap.zhongji, shadowOf(((ImageView) item(list, 0).findViewById(R.id.iv_level)).getDrawable()).getCreatedFromResId());
        item(list, 0).findViewById(R.id.tv_select).performClick();
        assertEquals(200, shadowOf(people).getResultCode());
        assertEquals(workerId, shadowOf(people).getResultIntent().getStringExtra("serviceid").replace(",", ""));

        // The detail screen loads by serviceid and is polled until the worker's phone shows; its
        // level badge must match the list's.
        ServicePeopleDetailActivity detail = Robolectric.buildActivity(ServicePeopleDetailActivity.class,
                new Intent().putExtra("serviceid", workerId)).setup().get();
        waitUntil("the worker", () -> ((TextView) detail.findViewById(R.id.tv_phone)).getText().toString().equals("13500000006"));
        assertTrue(((TextView) detail.findViewById(R.id.tv_name)).getText().length() > 0);
        assertEquals(R.mipmap.zhongji, shadowOf(((ImageView) detail.findViewById(R.id.iv_level)).getDrawable()).getCreatedFromResId());
    }
}

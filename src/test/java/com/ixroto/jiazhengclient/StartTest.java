/*
 * Checks where the app's first screens lead: the splash routing by stored state, the three guide
 * pages, and the tabs MainActivity builds for each role. A TestScheduler replaces RxJava's
 * computation scheduler for every test and is reset afterwards. A countdown on that scheduler
 * therefore moves only when startupRoutesTo advances the clock, one second per poll. reach prints
 * each screen change, so a failing run shows how far it got.
 */
package com.ixroto.jiazhengclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixroto.jiazhengclient.activity.LoginActivity;
import com.ixroto.jiazhengclient.activity.MainActivity;
import com.ixroto.jiazhengclient.activity.SelectAddressByLetterActivity;
import com.ixroto.jiazhengclient.activity.StartupActivity;
import com.ixroto.jiazhengclient.activity.ViewPagerActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The app's start: splash countdown, guide, and the main host of both roles. */
public class StartTest extends AppTest {
    /**
     * Virtual time: nothing scheduled on it runs until advanceTimeBy is called.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void fakeClock() {
        // Every computation scheduler RxJava hands out becomes this clock. It must be set before
        // the activity under test schedules its timers.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    }

    @After
    public void realClock() {
        // Clears every plugin hook, so later tests get real schedulers again.
        RxJavaPlugins.reset();
    }

    /** Waits for the screen that the activity opens, opens it and prints the step. */
    private static <T extends Activity> T reach(Activity from, Class<T> cls) {
        T reached = next(from, cls);
        System.out.println(from.getClass().getSimpleName() + " reached " + cls.getSimpleName());
        return reached;
    }

    /** Runs the splash countdown to its end and opens the screen it routes to. */
    private <T extends Activity> T startupRoutesTo(Class<T> cls) {
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        waitUntil("the countdown", () -> {
            // Each poll advances one virtual second, so a countdown of n seconds ends after about
            // n polls.
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            return startup.isFinishing();
        });
        return reach(startup, cls);
    }

    @Test
    public void startupRoutesByStoredState() {
        // a first run: the guide, whose last page leads to login
        ViewPagerActivity guide = startupRoutesTo(ViewPagerActivity.class);
        // A first run stores notify "true" and guide "1" on the way to the guide.
        assertEquals("true", stored("notify"));
        assertEquals("1", stored("guide"));
        ((ViewPager2) guide.findViewById(R.id.viewPager)).setCurrentItem(2, false);
        waitUntil("the last page", () -> guide.getSupportFragmentManager().findFragmentByTag("f2") != null);
        guide.getSupportFragmentManager().findFragmentByTag("f2").getView().findViewById(R.id.tv_tiyan).performClick();
        LoginActivity login = reach(guide, LoginActivity.class);

        // a registered account logs in through the login fields and takes the client role
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_enter).performClick();
        LoginTest.register("13900000001", "abc12345");
        LoginTest.logIn(login, "13900000001", "abc12345");
        waitUntil("the role chooser", () -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        // iv_client picks the client role, which the next start reads.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.iv_client).performClick();
        reach(login, MainActivity.class);
        // the main host works on the server's session: its settings come back
        waitUntil("the service number", () -> stored("lianxikefu").length() > 0);

        // the next start goes straight to the main host of the stored role
        MainActivity main = startupRoutesTo(MainActivity.class);
        assertEquals("client", main.getIntent().getStringExtra("apptype"));
    }

    /** The page shows its own image, with nothing drawn over it. */
    private static void assertPage(View page, int image) {
        ImageView background = page.findViewById(R.id.iv_background);
        // A null drawable means no src image is drawn over the page; the background must come from
        // the given resource.
        assertNull(background.getDrawable());
        assertEquals(image, shadowOf(background.getBackground()).getCreatedFromResId());
    }

    @Test
    public void guideShowsThreePagesAndTheLastGoesOn() {
        ViewPagerActivity guide = Robolectric.buildActivity(ViewPagerActivity.class).setup().get();
        ViewPager2 pager = guide.findViewById(R.id.viewPager);
        // Three pages; only f0 exists right after setup, and the others are created as the pager
        // moves.
        assertEquals(3, pager.getAdapter().getItemCount());
        View first = guide.getSupportFragmentManager().findFragmentByTag("f0").getView();
        assertEquals(View.GONE, first.findViewById(R.id.tv_tiyan).getVisibility());
        // The pages show guide2, guide1 and guide3, in that order.
        assertPage(first, R.mipmap.guide2);

        pager.setCurrentItem(1, false);
        waitUntil("the second page", () -> guide.getSupportFragmentManager().findFragmentByTag("f1") != null);
        assertPage(guide.getSupportFragmentManager().findFragmentByTag("f1").getView(), R.mipmap.guide1);
        pager.setCurrentItem(2, false);
        waitUntil("the last page", () -> guide.getSupportFragmentManager().findFragmentByTag("f2") != null);
        View last = guide.getSupportFragmentManager().findFragmentByTag("f2").getView();
        assertEquals(View.VISIBLE, last.findViewById(R.id.tv_tiyan).getVisibility());
        assertPage(last, R.mipmap.guide3);
        last.findViewById(R.id.tv_tiyan).performClick();
        // With no token stored, the last page's button leads to login.
        next(guide, LoginActivity.class);

        // With a token and a role stored, the same button leads to the main host of that role.
        store("token", "t");
        store("apptype", "client");
        last.findViewById(R.id.tv_tiyan).performClick();
        assertEquals("client", next(guide, MainActivity.class).getIntent().getStringExtra("apptype"));
    }

    @Test
    public void mainHostHasTheTabsOfItsRole() {
        MainActivity client = Robolectric.buildActivity(MainActivity.class,
                new android.content.Intent().putExtra("apptype", "client")).setup().get();
        TabLayout tabs = client.mTabLayout;
        // The client host has four tabs, with 服务 second and the first one selected.
        assertEquals(4, tabs.getTabCount());
        assertEquals("服务", tabs.getTabAt(1).getText().toString());
        assertEquals(0, tabs.getSelectedTabPosition());
        // a client with no city saved is asked for one first
        assertEquals(SelectAddressByLetterActivity.class.getName(), shadowOf(client).getNextStartedActivity().getComponent().getClassName());

        // cityid and cityname are stored before the server host is built, and that host starts no
        // other screen.
        store("cityid", "110100");
        store("cityname", "北京市");
        MainActivity server = Robolectric.buildActivity(MainActivity.class,
                new android.content.Intent().putExtra("apptype", "server")).setup().get();
        assertEquals("培训", server.mTabLayout.getTabAt(1).getText().toString());
        server.mTabLayout.getTabAt(1).select();
        assertEquals(1, server.mTabLayout.getSelectedTabPosition());
        assertNull(shadowOf(server).getNextStartedActivity());
    }
}

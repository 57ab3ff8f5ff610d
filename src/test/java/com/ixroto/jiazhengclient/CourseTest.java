/*
 * Robolectric tests drive the worker's training screens against the server object inherited from
 * AppTest, whose seed courses some tests edit before any screen is built. Each test signs in with
 * its own worker phone number, builds activities with Robolectric, and waits on lists and texts
 * until the server's answers are shown. It then checks which activity a click starts and with what
 * extras, or what the server has recorded. The media setup runs before every test, so the shadow
 * media player knows the lesson files a video screen may prepare.
 */
package com.ixroto.jiazhengclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixroto.jiazhengclient.activity.CourseDetailActivity;
import com.ixroto.jiazhengclient.activity.CourseListActivity;
import com.ixroto.jiazhengclient.activity.CourseSearchActivity;
import com.ixroto.jiazhengclient.activity.CourseVideoDetailActivity;
import com.ixroto.jiazhengclient.activity.MainActivity;
import com.ixroto.jiazhengclient.activity.MyCollectActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The service worker's training: the training tab, course lists, details, favourites, search. */
public class CourseTest extends AppTest {

    /** The lessons' media, three seconds long. */
    @org.junit.Before
    public void media() {
        // Each path is registered under the same host. A lesson whose file is one of these can
        // therefore be prepared by ShadowMediaPlayer. MediaInfo(3000, 0) gives a 3000 ms duration
        // and no preparation delay.
        for (String path : new String[]{"course/k3.mp4", "course/k5.mp4", "course/k2.mp3", "course.v2/k5.mp4"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(org.robolectric.RuntimeEnvironment.getApplication(),
                    Uri.parse("https://cdn.example/" + path)), new ShadowMediaPlayer.MediaInfo(3000, 0));
        }
    }

    /**
     * Returns -1 while the list has no adapter yet. A wait for a count such as 13 then keeps
     * failing instead of throwing on a null adapter.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Adds n copies of the seed's course at that index, under new ids. */
    private void copies(int index, int n) {
        // Each copy is a deep copy, so giving it a new id leaves the seed entry as it was. For
        // example, copies(0, 11) appends ids c0-0 through c0-10 after the existing courses. Tests
        // call it before building the screen, so the copies are already in the seed when the
        // screen loads.
        for (int i = 0; i < n; i++) {
            JsonObject course = server.seed.getAsJsonArray("courses").get(index).getAsJsonObject().deepCopy();
            course.addProperty("id", "c" + index + "-" + i);
            server.seed.getAsJsonArray("courses").add(course);
        }
    }

    /** A finger drawn up the screen from the middle of that view. */
    private static boolean swipeUp(View view) {
        // Coordinates are in window space: the view's window location plus half its width and
        // height. They are dispatched to the root view, so the window's normal touch routing
        // carries them down to the list.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        View screen = view.getRootView();
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // There are ten moves, 16 ms apart, each 60 px higher than the last. The tenth is at y -
        // 600 at 160 ms, and the release comes at 200 ms at that same height.
        for (int step = 1; step <= 10; step++) {
            screen.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 16, MotionEvent.ACTION_MOVE, x, y - step * 60, 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x, y - 600, 0));
        // Always true, so it can head an && inside a waitUntil condition. Every evaluation of that
        // condition then dispatches one swipe before the count is checked.
        return true;
    }

    @Test
    public void trainingTabShowsCategoriesAndTheirCourses() {
        signIn("13400000001", "server");
        // a category with 13 text courses: the page scrolls through all of them
        copies(0, 11);
        // With apptype server the main screen is the worker's. Selecting tab 1 shows the training
        // fragment, whose view is read from the main content container.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("apptype", "server")).setup().get();
        main.mTabLayout.getTabAt(1).select();
        View training = ((Fragment) main.getSupportFragmentManager().findFragmentById(R.id.main_content)).getView();
        RecyclerView categories = training.findViewById(R.id.rv_parent);
        RecyclerView texts = training.findViewById(R.id.rv_tuwen_course);
        // The first wait wants two categories and thirteen text courses from the adapter. The
        // second wants all thirteen rows laid out as children, so the page really holds every one.
        waitUntil("the categories", () -> count(categories) == 2 && count(texts) == 13);
        waitUntil("every text course laid out", () -> texts.getChildCount() == 13);
        // Choosing the second category swaps the text list to its single course. That course's id,
        // k4, then travels to the detail screen as strid.
        item(categories, 1).performClick();
        assertEquals(1, count(texts));
        assertEquals("新生儿护理", ((TextView) item(texts, 0).findViewById(R.id.tv_course_title)).getText().toString());
        item(texts, 0).performClick();
        CourseDetailActivity detail = next(main, CourseDetailActivity.class);
        assertEquals("k4", detail.getIntent().getStringExtra("strid"));
        // The more link opens the course list with the shown category's strid, 22, and the search
        // bar opens the search screen.
        training.findViewById(R.id.tv_tuwen_more).performClick();
        CourseListActivity list = next(main, CourseListActivity.class);
        assertEquals("22", list.getIntent().getStringExtra("strid"));
        training.findViewById(R.id.ll_search).performClick();
        next(main, CourseSearchActivity.class);
    }

    @Test
    public void courseListPagesTheCoursesOfAType() {
        signIn("13400000002", "server");
        // Adds eleven copies of the third seed course. The test expects the first load to hold ten
        // items and a scroll to the end to raise the total to twelve.
        copies(2, 11);
        CourseListActivity list = Robolectric.buildActivity(CourseListActivity.class,
                new Intent().putExtra("type", "sppx").putExtra("title", "保洁培训").putExtra("strid", "21")).setup().get();
        RecyclerView videos = list.findViewById(R.id.rv_videolist);
        // Waits for ten items and more than two laid-out rows before any swipe, so the drag starts
        // over real rows.
        waitUntil("a screen of videos", () -> count(videos) == 10 && videos.getChildCount() > 2);
        waitUntil("the next page, scrolled to", () -> swipeUp(videos) && count(videos) == 12);
        item(videos, 0).performClick();
        // The first video row opens the video detail with its id, k3.
        assertEquals("k3", next(list, CourseVideoDetailActivity.class).getIntent().getStringExtra("strid"));
    }

    @Test
    public void videoCourseReportsWatchTimeAndIsSavedAsFavourite() {
        signIn("13400000003", "server");
        // a lesson in a folder with a dot plays as a video; left before its count ends, it counts no more and earns nothing
        server.seed.getAsJsonArray("courses").get(4).getAsJsonObject().addProperty("pxkcFilepath", "course.v2/k5.mp4");
        ActivityController<CourseVideoDetailActivity> left = Robolectric.buildActivity(CourseVideoDetailActivity.class,
                new Intent().putExtra("strid", "k5").putExtra("type", "sppx")).setup();
        // The countdown text starts with 您将在 once the lesson's timing is running, and the play
        // overlay is shown by then.
        waitUntil("the lesson's count", () -> ((TextView) left.get().findViewById(R.id.endTime)).getText().toString().startsWith("您将在"));
        assertTrue(left.get().findViewById(R.id.rl_play).isShown());
        // Pause, stop and destroy end the first screen. Its countdown text must read the same
        // after four more seconds of main-looper time, so no timer kept counting after it was
        // left.
        left.pause().stop().destroy();
        String count = ((TextView) left.get().findViewById(R.id.endTime)).getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(count, ((TextView) left.get().findViewById(R.id.endTime)).getText().toString());

        CourseVideoDetailActivity video = Robolectric.buildActivity(CourseVideoDetailActivity.class,
                new Intent().putExtra("strid", "k3").putExtra("type", "sppx")).setup().get();
        waitUntil("the course", () -> ((TextView) video.findViewById(R.id.tv_title)).getText().toString().equals("玻璃清洁演示"));
        // Four seconds of looper time is longer than the 3000 ms media registered above. The
        // server must then hold exactly one watch record, with videoId k3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        waitUntil("the watch report", () -> server.users.get("13400000003").has("watched"));
        assertEquals(1, server.users.get("13400000003").getAsJsonArray("watched").size());
        assertEquals("k3", server.users.get("13400000003").getAsJsonArray("watched").get(0).getAsJsonObject().get("videoId").getAsString());

        // view_check saves the course as a favourite. MyCollectActivity is then turned to page 2
        // of its ViewPager2. f2 is the tag FragmentStateAdapter gives the page whose item id is 2,
        // and that page's view exists only once it is created.
        video.findViewById(R.id.view_check).performClick();
        waitUntil("the favourite", () -> server.users.get("13400000003").has("favourites")
                && server.users.get("13400000003").getAsJsonArray("favourites").size() == 1);
        MyCollectActivity mine = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        mine.<androidx.viewpager2.widget.ViewPager2>findViewById(R.id.view_pager).setCurrentItem(2, false);
        waitUntil("the video page", () -> mine.getSupportFragmentManager().findFragmentByTag("f2") != null
                && mine.getSupportFragmentManager().findFragmentByTag("f2").getView() != null);
        RecyclerView saved = mine.getSupportFragmentManager().findFragmentByTag("f2").getView().findViewById(R.id.rv_videolist);
        waitUntil("the favourites", () -> count(saved) == 1);
        // The card's bottom edge must lie within the list's height, so the whole saved card is on
        // screen.
        assertTrue("the whole card on screen", item(saved, 0).getBottom() <= saved.getHeight());

        // A text course opened with type twkc shows its tag line with the 标签： prefix, here 入门.
        CourseDetailActivity text = Robolectric.buildActivity(CourseDetailActivity.class,
                new Intent().putExtra("strid", "k1").putExtra("type", "twkc")).setup().get();
        waitUntil("the text course", () -> ((TextView) text.findViewById(R.id.tv_biaoqian)).getText().toString().equals("标签： 入门"));
    }

    @Test
    public void searchShowsResultsPerTypeAndKeepsTheKeyword() {
        signIn("13400000004", "server");
        CourseSearchActivity search = Robolectric.buildActivity(CourseSearchActivity.class).setup().get();
        ((TextView) search.findViewById(R.id.tv_edit)).setText("清洁");
        // The keyword is read from storage under course_search right after the click, with no
        // wait, so it is saved as search is pressed.
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("清洁", stored("course_search"));
        waitUntil("the text results", () -> search.getSupportFragmentManager().findFragmentByTag("f0") != null
                && search.getSupportFragmentManager().findFragmentByTag("f0").getView() != null);
        // f0 is the first results page, the text courses. Its single match for 清洁 is checked by
        // title.
        RecyclerView found = search.getSupportFragmentManager().findFragmentByTag("f0").getView().findViewById(R.id.rv_tuwenlist);
        waitUntil("the result", () -> count(found) == 1);
        assertEquals("厨房清洁要点", ((TextView) item(found, 0).findViewById(R.id.tv_course_title)).getText().toString());
    }
}

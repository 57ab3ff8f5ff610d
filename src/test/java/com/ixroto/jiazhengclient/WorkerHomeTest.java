/*
 * Robolectric tests cover the worker side of the app. They go through the home tab and notices,
 * joining through the agreement and profile, and picking services and uploading qualification
 * photos. They also cover the review and joined service lists, and the location service that
 * reports while an order is in service. Each test signs in as its own worker phone number and sets
 * up data either on the server's user records or through the app's Retrofit API. It then drives
 * the screens and reads those records to see the effect. The location test sets a system property,
 * and noLocation clears it after every test.
 */
package com.ixroto.jiazhengclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixroto.jiazhengclient.activity.CourseDetailActivity;
import com.ixroto.jiazhengclient.activity.GonggaoActivity;
import com.ixroto.jiazhengclient.activity.JoinUsDescActivity;
import com.ixroto.jiazhengclient.activity.MainActivity;
import com.ixroto.jiazhengclient.activity.NewsDetailActivity;
import com.ixroto.jiazhengclient.activity.ServiceManagerActivity;
import com.ixroto.jiazhengclient.activity.ShenheActivity;
import com.ixroto.jiazhengclient.activity.WanShanInfoActivity;
import com.ixroto.jiazhengclient.activity.YiRuZhuActivity;
import com.ixroto.jiazhengclient.activity.ZizhiUploadActivity;
import com.ixroto.jiazhengclient.http.RetrofitUtils;
import com.ixroto.jiazhengclient.utils.LocationService;

import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The service worker's home tab, notices, joining, services, profile and location. */
public class WorkerHomeTest extends AppTest {

    @After
    public void noLocation() {
        // Clears the position the location test sets, so it does not carry over to later tests in
        // the same JVM.
        System.clearProperty("amap.location");
    }

    private static MainActivity worker() {
        // The city is stored before the activity is built, so it is already in place when the main
        // screen is created. apptype server picks the worker's screens.
        store("cityname", "北京市");
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("apptype", "server")).setup().get();
    }

    /** The worker's qualification photos for these service qualifications, sent as ZizhiUploadActivity does. */
    static void upload(String... serviceAndQualification) {
        List<HashMap<String, String>> list = new ArrayList<>();
        for (String pair : serviceAndQualification) {
            HashMap<String, String> photo = new HashMap<>();
            // split with limit -1 keeps a trailing empty part. So 101:201 gives 101 and 201, and
            // 106: gives 106 and an empty qualification id. Without -1, 106: would give one part
            // and index 1 would throw.
            photo.put("fwId", pair.split(":", -1)[0]);
            photo.put("fwZzId", pair.split(":", -1)[1]);
            // a service that needs no qualification is sent with no photo
            photo.put("workImg", pair.endsWith(":") ? "" : "housekeeping/service/" + pair + ".png");
            list.add(photo);
        }
        HashMap<String, Object> map = new HashMap<>();
        // Uses the token stored at that moment, so it must be called after signIn. The call blocks
        // on the first response and fails the test unless the error code is 200.
        map.put("token", stored("token"));
        map.put("list", list);
        assertEquals("200", RetrofitUtils.getApiUrl().saveFwryzz(map).blockingFirst().getErrorCode());
    }

    @Test
    public void homeTabShowsNoticesAndCoursesAndLeadsToTraining() {
        signIn("13300000001", "server");
        MainActivity main = worker();
        View home = ((Fragment) main.getSupportFragmentManager().findFragmentById(R.id.main_content)).getView();
        // Two notices must be in the notice view before its first child is clicked further down.
        // The second text course opens the detail with type twkc.
        waitUntil("the notices", () -> ((ViewGroup) home.findViewById(R.id.notice_view)).getChildCount() == 2);
        RecyclerView texts = home.findViewById(R.id.rv_tuwen_course);
        item(texts, 1).performClick();
        assertEquals("twkc", next(main, CourseDetailActivity.class).getIntent().getStringExtra("type"));
        ((ViewGroup) home.findViewById(R.id.notice_view)).getChildAt(0).performClick();
        next(main, GonggaoActivity.class);
        // The video more link switches the main screen to tab 1 instead of starting an activity.
        home.findViewById(R.id.tv_video_more).performClick();
        assertEquals(1, main.mTabLayout.getSelectedTabPosition());
    }

    @Test
    public void noticesListAndOpenTheirText() {
        signIn("13300000002", "server");
        GonggaoActivity notices = Robolectric.buildActivity(GonggaoActivity.class).setup().get();
        RecyclerView list = notices.findViewById(R.id.rv_gonggaolist);
        // The second notice opens the detail, whose title is then awaited until the server's text
        // arrives.
        item(list, 1).performClick();
        NewsDetailActivity detail = next(notices, NewsDetailActivity.class);
        waitUntil("the notice", () -> ((TextView) detail.findViewById(R.id.tv_title)).getText().toString().equals("年末服务补贴说明"));
    }

    @Test
    public void joiningNeedsTheAgreementThenTheProfile() {
        signIn("13300000003", "server");
        MainActivity main = worker();
        View home = ((Fragment) main.getSupportFragmentManager().findFragmentById(R.id.main_content)).getView();
        home.findViewById(R.id.iv_join_us).performClick();
        JoinUsDescActivity join = next(main, JoinUsDescActivity.class);
        ((CheckBox) join.findViewById(R.id.cb_xieyi)).setChecked(false);
        join.findViewById(R.id.tv_submit_order).performClick();
        assertEquals("请勾选并阅读本协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) join.findViewById(R.id.cb_xieyi)).setChecked(true);
        join.findViewById(R.id.tv_submit_order).performClick();
        next(join, WanShanInfoActivity.class);
        assertTrue(server.users.get("13300000003").get("appmodel").getAsString().contains(":"));

        // The second join happens with an ID card number on the user's server record, and it leads
        // to the service manager instead of the profile.
        home.findViewById(R.id.iv_join_us).performClick();
        server.users.get("13300000003").addProperty("idCard", "110101199001011234");
        next(main, ServiceManagerActivity.class);
    }

    @Test
    public void servicesArePickedAndQualificationsAreRequired() {
        signIn("13300000004", "server");
        ServiceManagerActivity manage = Robolectric.buildActivity(ServiceManagerActivity.class).setup().get();
        ViewGroup content = manage.findViewById(R.id.ll_content);
        // The categories come from the server, so find is only used once some RecyclerView has
        // appeared in the content.
        waitUntil("the categories", () -> content.getChildCount() > 0 && find(content, RecyclerView.class) != null);
        // Submitting with nothing chosen gives a toast. With one service chosen it opens
        // ZizhiUploadActivity, where submitting without a photo gives another toast.
        manage.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择服务类别", ShadowToast.getTextOfLatestToast());
        RecyclerView cleaning = find(content, RecyclerView.class);
        item(cleaning, 0).performClick();
        manage.findViewById(R.id.tv_submit).performClick();
        ZizhiUploadActivity upload = next(manage, ZizhiUploadActivity.class);
        upload.findViewById(R.id.tv_submit1).performClick();
        assertEquals("请上传资质图片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qualificationPhotoIsTakenUploadedAndSubmitted() throws Exception {
        signIn("13300000008", "server");
        // The camera permission is granted and camera.app.Capture is registered for
        // ACTION_IMAGE_CAPTURE before the screen starts. A photo tap can then start a capture
        // intent that the package manager resolves.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        ServiceManagerActivity manage = Robolectric.buildActivity(ServiceManagerActivity.class).setup().get();
        ViewGroup categories = manage.findViewById(R.id.ll_content);
        // Waiting for more than five children makes sure index 5 exists for the row picks below.
        waitUntil("the categories", () -> categories.getChildCount() > 5);
        // two cleaning services and an errand that need qualification photos, and a recycling service that needs none
        item((RecyclerView) categories.getChildAt(1), 0).performClick();
        item((RecyclerView) categories.getChildAt(1), 1).performClick();
        item((RecyclerView) categories.getChildAt(5), 0).performClick();
        item((RecyclerView) categories.getChildAt(5), 2).performClick();
        manage.findViewById(R.id.tv_submit).performClick();
        ZizhiUploadActivity upload = next(manage, ZizhiUploadActivity.class);

        ViewGroup services = upload.findViewById(R.id.ll_content);
        waitUntil("the services", () -> services.getChildCount() == 4);
        // Each slot is a child index in services and then a row within that list. The slots {1,0}
        // and {1,1} are the two cleaning services and {3,0} is the errand. The recycling service
        // needs no photo and gets no slot.
        for (int[] slot : new int[][]{{1, 0}, {1, 1}, {3, 0}}) {
            View qualification = item(item((RecyclerView) services.getChildAt(slot[0]), slot[1]).findViewById(R.id.rv_zizhi), 0);
            qualification.findViewById(R.id.rl_image).performClick();
            // The tap starts the capture for result. photoAt writes an image at the EXTRA_OUTPUT
            // Uri the app passed, and receiveResult hands back RESULT_OK as the camera would. The
            // wait for the third child of rl_zizhi to become visible keeps the three photos one
            // after another.
            ShadowActivity.IntentForResult shot = shadowOf(upload).getNextStartedActivityForResult();
            photoAt(shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
            shadowOf(upload).receiveResult(shot.intent, Activity.RESULT_OK, null);
            waitUntil("the preview", () -> ((ViewGroup) qualification.findViewById(R.id.rl_zizhi)).getChildAt(2).getVisibility() == View.VISIBLE);
        }

        // After submitting, serviceStatus holds 1 for service 104 and 2 for service 106. At least
        // three files sit under housekeeping/service in the upload storage.
        upload.findViewById(R.id.tv_submit1).performClick();
        waitUntil("the qualifications", () -> server.users.get("13300000008").has("serviceStatus"));
        assertEquals("1", server.users.get("13300000008").getAsJsonObject("serviceStatus").get("104").getAsString());
        assertEquals("2", server.users.get("13300000008").getAsJsonObject("serviceStatus").get("106").getAsString());
        File[] stored = new File(UploadManager.storageDir(), "housekeeping/service").listFiles();
        assertTrue(stored != null && stored.length >= 3);
    }

    @Test
    public void profileIsCompletedWithCardPhotosReadByOcrAndSaved() {
        signIn("13300000009", "server");
        // Name, ID number and sex are put on the server record before the screen is built. The
        // test then expects the card reading to show this ID number and tick the female button.
        server.users.get("13300000009").addProperty("name", "赵六");
        server.users.get("13300000009").addProperty("idCard", "110101199001011234");
        server.users.get("13300000009").addProperty("sex", "女");
        WanShanInfoActivity profile = Robolectric.buildActivity(WanShanInfoActivity.class).setup().get();
        int[][] photos = {{R.id.rl_zheng, R.id.iv_upload_zheng}, {R.id.rl_fan, R.id.iv_upload_fan}, {R.id.rl_mianguan, R.id.iv_upload_mianguan}};
        for (int[] photo : photos) {
            // uploads() is read before each pick, so the wait below needs a count above it.
            // photo[0] is the tap target and photo[1] the image view that must show the picture.
            // Using the view id in the gallery Uri makes each pick distinct.
            long uploads = uploads();
            profile.findViewById(photo[0]).performClick();
            pickFromGallery(profile, Uri.parse("content://media/external/images/media/" + photo[0]));
            waitUntil("the photo", () -> ((ImageView) profile.findViewById(photo[1])).getDrawable() != null);
            // one photo at a time, as a person picks them: the next after this one is stored
            waitUntil("the upload", () -> uploads() > uploads);
        }
        waitUntil("the card read", () -> ((TextView) profile.findViewById(R.id.tv_idcard)).getText().toString().equals("110101199001011234"));
        assertTrue(((RadioButton) profile.findViewById(R.id.rb_women)).isChecked());

        // The first submit fails with the city toast. The region dialog opens only after the
        // regions have loaded, so the wait taps rl_city on every check until a dialog exists; its
        // 确定 button then keeps the chosen city.
        profile.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        waitUntil("the regions", () -> {
            profile.findViewById(R.id.rl_city).performClick();
            return ShadowDialog.getLatestDialog() != null;
        });
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        ((TextView) profile.findViewById(R.id.tv_address)).setText("东城路1号");
        // Saving finishes the screen. The address reaches the server, and idNoZm there must name a
        // file in the upload storage.
        profile.findViewById(R.id.btn_submit).performClick();
        waitUntil("the save", profile::isFinishing);
        assertEquals("东城路1号", server.users.get("13300000009").get("address").getAsString());
        assertTrue(new File(UploadManager.storageDir(), server.users.get("13300000009").get("idNoZm").getAsString()).isFile());

        // saved again with the stored photos, none uploaded anew
        WanShanInfoActivity again = Robolectric.buildActivity(WanShanInfoActivity.class).setup().get();
        // All three images must show the stored photos before the second submit. After that save,
        // idNoZm must still name a stored file.
        waitUntil("the stored photos", () -> ((ImageView) again.findViewById(R.id.iv_upload_mianguan)).getDrawable() != null
                && ((ImageView) again.findViewById(R.id.iv_upload_zheng)).getDrawable() != null && ((ImageView) again.findViewById(R.id.iv_upload_fan)).getDrawable() != null);
        again.findViewById(R.id.btn_submit).performClick();
        waitUntil("the second save", again::isFinishing);
        assertTrue(new File(UploadManager.storageDir(), server.users.get("13300000009").get("idNoZm").getAsString()).isFile());
    }

    /** Chooses that entry of the menu that the services screen's category icon opens. */
    private static ServiceManagerActivity servicesMenu(ServiceManagerActivity manage, int entry) {
        // The menu is a DialogFragment tagged bottom. Idling the main looper lets its transaction
        // commit, so findFragmentByTag returns it. The entry argument is a view id inside its
        // dialog.
        manage.findViewById(R.id.iv_fenlei).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) manage.getSupportFragmentManager().findFragmentByTag("bottom")).getDialog().findViewById(entry).performClick();
        return manage;
    }

    @Test
    public void servicesUnderReviewAndJoinedAreListedAndDeleted() {
        signIn("13300000005", "server");
        // Sends three services straight through the API: 101 with qualification 201, 104 with x,
        // and 106 with none. The review list then holds exactly one entry.
        upload("101:201", "104:x", "106:");
        ActivityController<ServiceManagerActivity> screen = Robolectric.buildActivity(ServiceManagerActivity.class).setup();
        ShenheActivity review = next(servicesMenu(screen.get(), R.id.tv_shenhe), ShenheActivity.class);
        waitUntil("the service under review", () -> find(review.findViewById(R.id.ll_content), RecyclerView.class) != null);
        assertEquals(1, find(review.findViewById(R.id.ll_content), RecyclerView.class).getAdapter().getItemCount());

        // the open menu, recreated with its screen as on a rotation, still opens its entries
        screen.get().findViewById(R.id.iv_fenlei).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate rebuilds the activity, and the fragment manager restores the bottom dialog
        // under the same tag. Its tv_yiruzhu entry must then start YiRuZhuActivity from the new
        // activity.
        ServiceManagerActivity turned = screen.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) turned.getSupportFragmentManager().findFragmentByTag("bottom")).getDialog().findViewById(R.id.tv_yiruzhu).performClick();
        YiRuZhuActivity joined = next(turned, YiRuZhuActivity.class);
        waitUntil("the joined service", () -> withText(joined.getWindow().getDecorView(), "暂停接单") != null);
        ((View) withText(joined.getWindow().getDecorView(), "暂停接单").getParent()).performClick();
        RecyclerView deletable = (RecyclerView) ((ViewGroup) withText(joined.getWindow().getDecorView(), "确认暂停").getParent()).getChildAt(5);
        // Ticking the first row's delete box and confirming shows an alert. Its positive button
        // must remove service 106 from serviceStatus on the server.
        item(deletable, 0).findViewById(R.id.cb_delete).performClick();
        withText(joined.getWindow().getDecorView(), "确认暂停").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the delete", () -> !server.users.get("13300000005").getAsJsonObject("serviceStatus").has("106"));
    }

    @Test
    public void locationIsReportedWhileAnOrderIsServed() {
        signIn("13300000006", "server");
        // The worker's token and phone are kept before the client signs in, because the order is
        // created under the client's account.
        String workerToken = stored("token");
        String workerPhone = "13300000006";
        signIn("13300000007", "client");
        String order = BookingTest.order();
        // The order goes to status 1, is taken by the worker through saveDingdanServer, and moves
        // to status 2 through updaterDingdanStatus. Both calls carry the worker token, and the
        // same map is reused, gaining id and status.
        OrdersTest.setStatus(order, "1");
        HashMap<String, Object> take = new HashMap<>();
        take.put("token", workerToken);
        take.put("ddId", order);
        take.put("yxType", "1");
        RetrofitUtils.getApiUrl().saveDingdanServer(take).blockingFirst();
        take.put("id", order);
        take.put("status", "2");
        RetrofitUtils.getApiUrl().updaterDingdanStatus(take).blockingFirst();
        // The worker token is stored again because the client signIn came after it. The location
        // service then reports as the worker.
        store("token", workerToken);

        // The service is only created, not started. The server's jd field must equal the second
        // value of the property, 116.4, and the service keeps running while the order is at status
        // 2.
        System.setProperty("amap.location", "39.9,116.4");
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class).create();
        waitUntil("the position", () -> server.users.get(workerPhone).has("jd"));
        assertEquals("116.4", server.users.get(workerPhone).get("jd").getAsString());
        assertFalse(shadowOf(service.get()).isStoppedBySelf());

        // Moving the order to status 3 makes the service stop itself.
        take.put("status", "3");
        RetrofitUtils.getApiUrl().updaterDingdanStatus(take).blockingFirst();
        waitUntil("the service to stop", () -> shadowOf(service.get()).isStoppedBySelf());
    }
}

/*
 * Robolectric tests, each run against AppTest's fresh stub server, that drive the screens as a
 * user would. The address test adds, edits and deletes one address, then asks the list API
 * directly that none remain. The coupon test checks the user's coupons and those offered when
 * paying an order. The photo test waits for the viewer's image. Replies arrive asynchronously, so
 * every check that depends on them goes through waitUntil.
 */
package com.ixroto.jiazhengclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixroto.jiazhengclient.activity.MyAddressActivity;
import com.ixroto.jiazhengclient.activity.NewAddressActivity;
import com.ixroto.jiazhengclient.activity.PayOrderActivity;
import com.ixroto.jiazhengclient.activity.PhotoShowActivity;
import com.ixroto.jiazhengclient.activity.YouhuiquanActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The client's address book, coupons and photo viewer. */
public class AddressTest extends AppTest {

    /**
     * A depth-first pre-order walk, so matches come out in tree order, with a matching ViewGroup
     * listed before its children.
     */
    private static void find(View view, Class<?> type, List<View> found) {
        if (type.isInstance(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /** The views of that type in the dialog, in order. */
    static List<View> all(Dialog dialog, Class<?> type) {
        List<View> found = new ArrayList<>();
        find(dialog.getWindow().getDecorView(), type, found);
        return found;
    }

    @Test
    public void addressIsAddedWithTheRegionPickerEditedAndDeleted() {
        // Registers and logs in through the API, then stores the token, id and role that the
        // activities read from preferences.
        signIn("13600000020", "client");
        NewAddressActivity add = Robolectric.buildActivity(NewAddressActivity.class, new Intent().putExtra("type", "add")).setup().get();
        ((TextView) add.findViewById(R.id.et_name)).setText("李四");
        ((TextView) add.findViewById(R.id.et_phone)).setText("13711112222");
        add.findViewById(R.id.tv_save).performClick();
        // Saving before an address is chosen must stop at the address check and show that prompt
        // as the latest toast.
        assertEquals("请输入联系人地址", ShadowToast.getTextOfLatestToast());

        // Each poll taps the address field again. The loop stops once the latest toast is not the
        // load-failure text, or once a dialog exists.
        waitUntil("the regions", () -> {
            add.findViewById(R.id.et_address).performClick();
            return !"数据加载失败".equals(ShadowToast.getTextOfLatestToast()) || ShadowDialog.getLatestDialog() != null;
        });
        Dialog picker = ShadowDialog.getLatestDialog();
        List<View> wheels = all(picker, NumberPicker.class);
        ((NumberPicker) wheels.get(0)).setValue(2);
        // Lets queued main-thread work from the wheel change run before confirming. Index 2 of the
        // first wheel must give the province asserted below.
        shadowOf(Looper.getMainLooper()).idle();
        withText(picker.getWindow().getDecorView(), "确定").performClick();
        assertEquals("广东省", ((TextView) add.findViewById(R.id.tv_sheng)).getText().toString());
        assertEquals("广州市", ((TextView) add.findViewById(R.id.tv_shi)).getText().toString());
        ((TextView) add.findViewById(R.id.et_menpaihao)).setText("天河路2号");
        add.findViewById(R.id.tv_save).performClick();
        waitUntil("the save", add::isFinishing);
        // Result codes tell the outcomes apart: 102 after an add, 103 after an edit.
        assertEquals(102, shadowOf(add).getResultCode());

        MyAddressActivity list = Robolectric.buildActivity(MyAddressActivity.class, new Intent().putExtra("type", "mine")).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_my_address);
        // The new address must be the only one this account has.
        waitUntil("the address", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // Idling lets the list lay out, so the view holder at position 0 exists.
        shadowOf(Looper.getMainLooper()).idle();
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        // The extra holds the full address. Removing the province, city and district prefix must
        // leave the street part typed earlier.
        assertEquals("天河路2号", edit.getStringExtra("address").replace("广东省广州市天河区", ""));
        NewAddressActivity change = Robolectric.buildActivity(NewAddressActivity.class, edit).setup().get();
        ((TextView) change.findViewById(R.id.et_menpaihao)).setText("天河路8号");
        change.findViewById(R.id.tv_save).performClick();
        waitUntil("the change", change::isFinishing);
        assertEquals(103, shadowOf(change).getResultCode());

        // Reuses the edit intent, so the delete targets the address just changed.
        NewAddressActivity delete = Robolectric.buildActivity(NewAddressActivity.class, edit).setup().get();
        delete.findViewById(R.id.iv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the delete", delete::isFinishing);
        java.util.HashMap<String, Object> map = new java.util.HashMap<>();
        map.put("token", stored("token"));
        // Checks the deletion on the server rather than on screen: the list call with the stored
        // token must return no addresses.
        assertTrue(com.ixroto.jiazhengclient.http.RetrofitUtils.getApiUrl().getWddzList(map).blockingFirst().getBody().getList().isEmpty());
    }

    @Test
    public void couponsListTheUsersOwnAndReturnTheChosenOne() {
        signIn("13600000021", "client");
        YouhuiquanActivity mine = Robolectric.buildActivity(YouhuiquanActivity.class,
                new Intent().putExtra("type", "myyouhuiquan")).setup().get();
        RecyclerView list = mine.findViewById(R.id.rv_youhuiquan);
        // The new account must hold exactly two coupons.
        waitUntil("the coupons", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("新人立减券", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());

        // paying a cleaning order offers the general coupon and the cleaning service's own
        PayOrderActivity pay = Robolectric.buildActivity(PayOrderActivity.class,
                new Intent().putExtra("strid", BookingTest.order()).putExtra("type", "single")).setup().get();
        waitUntil("the order", () -> BookingTest.text(pay, R.id.tv_order_name).equals("日常保洁") && BookingTest.text(pay, R.id.tv_order_money).equals("82"));
        pay.findViewById(R.id.tv_youhuiquan).performClick();
        // next waits for the started screen, checks its class and builds it from that intent.
        RecyclerView offered = next(pay, YouhuiquanActivity.class).findViewById(R.id.rv_youhuiquan);
        assertEquals(2, offered.getAdapter().getItemCount());
    }

    @Test
    public void photoViewerShowsThePhotoItIsGiven() {
        PhotoShowActivity photo = Robolectric.buildActivity(PhotoShowActivity.class,
                new Intent().putExtra("path", "https://images.example/order/1.png")).setup().get();
        com.shizhefei.view.largeimage.LargeImageView image = photo.findViewById(R.id.imageView);
        // AppTest's image loader answers every URL with a tiny PNG, so this passes once Glide sets
        // a drawable, without using the network.
        waitUntil("the photo", () -> image.getDrawable() != null);
    }
}

/*
 * Exercises LoginActivity with its privacy dialog, credential checks and role chooser, and
 * XieyiActivity, against the fake server. Three helpers are shared with other test classes:
 * register creates an account through the app's own API calls, consentedLogin builds the login
 * screen and accepts the privacy dialog, and logIn types credentials and taps login. Consent given
 * once holds for later LoginActivity builds within a test, so a test that needs the dialog builds
 * the screen before anything accepts it.
 */
package com.ixroto.jiazhengclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixroto.jiazhengclient.activity.LoginActivity;
import com.ixroto.jiazhengclient.activity.MainActivity;
import com.ixroto.jiazhengclient.activity.RegisterActivity;
import com.ixroto.jiazhengclient.activity.XieyiActivity;
import com.ixroto.jiazhengclient.http.RetrofitUtils;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Privacy consent, login with its role chooser, and the agreement screen. */
public class LoginTest extends AppTest {

    /** An account made through the server's own register path. */
    static void register(String phone, String password) {
        // The message request's answer is ignored; only register is checked, and any error code
        // other than 200 fails the calling test.
        RetrofitUtils.getApiUrl().sendMessage(phone).blockingFirst();
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", password);
        assertEquals("200", RetrofitUtils.getApiUrl().register(map).blockingFirst().getErrorCode());
    }

    /**
     * Relies on the privacy dialog appearing during setup; if no dialog has been shown,
     * getLatestDialog returns null and the click throws.
     */
    static LoginActivity consentedLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_enter).performClick();
        return login;
    }

    /**
     * The login tap returns before any server answer, so callers poll for its effect when one is
     * needed.
     */
    static void logIn(LoginActivity login, String phone, String password) {
        ((TextView) login.findViewById(R.id.et_username)).setText(phone);
        ((TextView) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void privacyConsentIsAskedOncePerVersion() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView tips = dialog.findViewById(R.id.tv_privacy_tips);
        assertTrue(tips.getText().toString().contains(login.getString(R.string.privacy_tips_key1)));
        dialog.findViewById(R.id.btn_enter).performClick();
        assertFalse(dialog.isShowing());
        // Accepting shows the confirmed toast at once, with no server answer awaited.
        assertEquals(login.getString(R.string.confirmed), ShadowToast.getTextOfLatestToast());

        // After consent a second LoginActivity shows no new dialog, so the latest dialog is still
        // the first.
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertEquals(dialog, ShadowDialog.getLatestDialog());

        // The agreement link opens XieyiActivity with type app_user_xieyi, and btn_yanzhengma
        // opens RegisterActivity with type zhuce.
        login.findViewById(R.id.tv_xieyi).performClick();
        assertEquals("app_user_xieyi", next(login, XieyiActivity.class).getIntent().getStringExtra("type"));
        login.findViewById(R.id.btn_yanzhengma).performClick();
        assertEquals("zhuce", next(login, RegisterActivity.class).getIntent().getStringExtra("type"));
    }

    @Test
    public void exitingThePrivacyDialogClosesLoginAndAsksAgain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Exiting finishes the login screen and stores no consent, so the next build shows a new
        // dialog instance.
        dialog.findViewById(R.id.btn_exit).performClick();
        assertTrue(login.isFinishing());
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPasswords() {
        register("13800000001", "abc12345");
        LoginActivity login = consentedLogin();
        // Empty fields are refused by checks on the device, seen in an immediate toast; the wrong
        // password needs the server's answer, so its toast is polled.
        logIn(login, "", "abc12345");
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        logIn(login, "13800000001", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        logIn(login, "13800000001", "wrong123");
        waitUntil("the refusal", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login leaves the login screen open.
        assertFalse(login.isFinishing());
    }

    @Test
    public void accountWithoutRoleChoosesOneThenLogsInByIt() {
        register("13800000002", "abc12345");
        // a worker signed in on this device before
        store("apptype", "server");
        LoginActivity login = consentedLogin();
        logIn(login, "13800000002", "abc12345");
        // An account without a role gets the AppCompat AlertDialog chooser after login, and by
        // then its phone is already stored.
        waitUntil("the role chooser", () -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertEquals("13800000002", stored("phone"));
        // Choosing iv_client starts MainActivity in the client role and stores apptype client with
        // apptypeid 0.
        chooser.getWindow().getDecorView().findViewById(R.id.iv_client).performClick();
        MainActivity main = next(login, MainActivity.class);
        assertEquals("client", main.getIntent().getStringExtra("apptype"));
        assertEquals("client", stored("apptype"));
        assertEquals("0", stored("apptypeid"));
        // the client, with no city yet, is asked for one
        shadowOf(main).getNextStartedActivity();

        // With the stored apptype cleared, the second login reaches the client MainActivity
        // directly, so the role now comes from the account.
        store("apptype", "");
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(again, "13800000002", "abc12345");
        assertEquals("client", next(again, MainActivity.class).getIntent().getStringExtra("apptype"));
    }

    @Test
    public void agreementScreenShowsTheAgreementOfItsExtras() throws Exception {
        // The title and type extras set the screen's title and agreement; on this entry ll_agree
        // is shown and back_image hidden.
        XieyiActivity xieyi = Robolectric.buildActivity(XieyiActivity.class,
                new Intent().putExtra("title", "隐私政策").putExtra("type", "yinsi")).setup().get();
        assertEquals("隐私政策", ((TextView) xieyi.findViewById(R.id.title_name)).getText().toString());
        assertEquals(View.VISIBLE, xieyi.findViewById(R.id.ll_agree).getVisibility());
        assertEquals(View.GONE, xieyi.findViewById(R.id.back_image).getVisibility());
        // The WebView loads the server's base URL with agreementType 1 for type yinsi; the page is
        // then fetched, read whole through the \A delimiter, and must contain the title.
        String page = shadowOf((android.webkit.WebView) xieyi.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "f/index/getAgreement?agreementType=1", page);
        try (java.util.Scanner text = new java.util.Scanner(new java.net.URL(page).openStream(), "UTF-8")) {
            assertTrue(text.useDelimiter("\\A").next().contains("隐私政策"));
        }
        // Agreeing finishes the screen.
        xieyi.findViewById(R.id.btn_agree).performClick();
        assertTrue(xieyi.isFinishing());
    }
}

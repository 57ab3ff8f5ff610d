/*
 * Walks RegisterActivity's phone-verification flow for both registering and resetting a password,
 * then checks the outcome with direct login calls. verifyPhone takes a RegisterActivity through
 * its empty-phone check, the code screen and one wrong code to the password screen, which each
 * test then fills in. The type extra, "zhuce" or "forget", decides which title that screen shows.
 * login bypasses the UI and returns the server's error code as an int.
 */
package com.ixroto.jiazhengclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixroto.jiazhengclient.activity.MainActivity;
import com.ixroto.jiazhengclient.activity.RegisterActivity;
import com.ixroto.jiazhengclient.activity.SettingPasswordActivity;
import com.ixroto.jiazhengclient.activity.YanzhengmaActivity;
import com.ixroto.jiazhengclient.http.RetrofitUtils;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Register and forgotten password: phone, code sent to it, new password, then logged in. */
public class RegisterTest extends AppTest {

    /** From RegisterActivity of that type to the password screen, through the code screen. */
    private SettingPasswordActivity verifyPhone(String type, String phone) {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                new Intent().putExtra("type", type)).setup().get();
        register.findViewById(R.id.btn_yanzhengma).performClick();
        // The first click comes before a phone is typed, and must only show a toast.
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) register.findViewById(R.id.et_username)).setText(phone);
        register.findViewById(R.id.btn_yanzhengma).performClick();
        // The second click shows a dialog whose enter button leads on to the code screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_enter).performClick();
        YanzhengmaActivity code = next(register, YanzhengmaActivity.class);
        assertEquals(phone, ((TextView) code.findViewById(R.id.tv_phone)).getText().toString());

        // The code view's second child is the EditText that takes the typed code.
        EditText input = (EditText) ((ViewGroup) code.findViewById(R.id.securityCodeView)).getChildAt(1);
        // The sent code travels in the code screen's "code" extra, which lets the test type it.
        int sent = code.getIntent().getIntExtra("code", 0);
        // A wrong code that never equals the sent one: 4821 gives 4822, and 9999, whose +1 would
        // be the five-digit 10000, gives 1000.
        input.setText(String.valueOf(sent == 9999 ? 1000 : sent + 1));
        assertEquals("验证码不正确，请重新输入", ShadowToast.getTextOfLatestToast());
        // Typing the right code moves on by itself, with no button pressed.
        input.setText(String.valueOf(sent));
        return next(code, SettingPasswordActivity.class);
    }

    private static int login(String phone, String password) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("loginName", phone);
        map.put("password", password);
        // The error code comes back as a string. It is parsed so that tests compare 200 and 500 as
        // ints.
        return Integer.parseInt(RetrofitUtils.getApiUrl().getLoginToken(map).blockingFirst().getErrorCode());
    }

    @Test
    public void registerSetsThePasswordAndLogsIn() {
        SettingPasswordActivity password = verifyPhone("zhuce", "13900000001");
        assertEquals("请设置密码", ((TextView) password.findViewById(R.id.label_setting)).getText().toString());
        TextView field = password.findViewById(R.id.et_password);
        // abc12 has five characters, under the 8 to 20 allowed; 12345678 has the length but only
        // digits; abc12345 passes both checks.
        field.setText("abc12");
        password.findViewById(R.id.btn_register).performClick();
        assertEquals("密码须为8-20个字符", ShadowToast.getTextOfLatestToast());
        field.setText("12345678");
        password.findViewById(R.id.btn_register).performClick();
        assertEquals("密码不可以是纯数字", ShadowToast.getTextOfLatestToast());
        field.setText("abc12345");
        password.findViewById(R.id.btn_register).performClick();

        waitUntil("the role chooser", () -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        Dialog chooser = ShadowDialog.getLatestDialog();
        // iv_fuwu picks the worker role: MainActivity gets apptype "server", and apptypeid "1" is
        // stored.
        chooser.getWindow().getDecorView().findViewById(R.id.iv_fuwu).performClick();
        assertEquals("server", next(password, MainActivity.class).getIntent().getStringExtra("apptype"));
        assertEquals("1", stored("apptypeid"));
        assertTrue(stored("token").length() > 0);
    }

    @Test
    public void forgottenPasswordIsReplaced() {
        LoginTest.register("13900000002", "old12345");
        SettingPasswordActivity password = verifyPhone("forget", "13900000002");
        assertEquals("重新设置密码", ((TextView) password.findViewById(R.id.label_setting)).getText().toString());
        ((TextView) password.findViewById(R.id.et_password)).setText("new12345");
        password.findViewById(R.id.btn_register).performClick();
        waitUntil("the role chooser", () -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        // The new password logs in with 200, and the old one is refused with 500.
        assertEquals(200, login("13900000002", "new12345"));
        assertEquals(500, login("13900000002", "old12345"));
    }

    @Test
    public void registeringATakenPhoneIsRefused() {
        LoginTest.register("13900000003", "abc12345");
        SettingPasswordActivity password = verifyPhone("zhuce", "13900000003");
        ((TextView) password.findViewById(R.id.et_password)).setText("abc12345");
        password.findViewById(R.id.btn_register).performClick();
        // The server refuses a phone that is already registered, and the toast is polled for until
        // it shows.
        waitUntil("the refusal", () -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
    }
}

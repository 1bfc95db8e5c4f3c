/*
 * Tests the screen that binds a phone number after a WeChat sign-in. open() taps the login
 * screen's WeChat button and builds the binding screen from the intent that tap started.
 * sendCode() then requests a code and reads it back through server.lastCode, and submit() fills
 * phone and code and taps the confirm button. The success test expects the screen to finish into
 * the main screen, with the saved account and token belonging to the bound phone. The failure test
 * expects the empty-field and wrong-code messages and no saved token.
 */
package com.next.mesh.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import com.next.mesh.AppTestBase;
import com.next.mesh.MainActivity;
import com.next.mesh.R;
import com.next.mesh.http.Http;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class BindPhoneNumberActivity2Test extends AppTestBase {

    /** Signs in with WeChat from the login screen; the binding screen opens with the openid. */
    private BindPhoneNumberActivity2 open() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.weixin).performClick();
        settle();
        // The intent from the WeChat tap is passed to the binding screen unchanged, so the openid
        // checked below reaches it just as it would in the app.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(BindPhoneNumberActivity2.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getStringExtra("openid").isEmpty());
        return Robolectric.buildActivity(BindPhoneNumberActivity2.class, next).setup().get();
    }

    private String submit(BindPhoneNumberActivity2 activity, String mobile, String code) throws Exception {
        // Clearing old toasts means a null result can only mean that this submit showed none.
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.phone)).setText(mobile);
        ((EditText) activity.findViewById(R.id.code)).setText(code);
        activity.findViewById(R.id.forgetpwd).performClick();
        settle();
        // A successful bind may finish the screen without showing a toast, so finishing also ends
        // the wait; the returned text can then be null.
        await(() -> ShadowToast.getTextOfLatestToast() != null || activity.isFinishing());
        return ShadowToast.getTextOfLatestToast();
    }

    private String sendCode(BindPhoneNumberActivity2 activity, String mobile) throws Exception {
        ((EditText) activity.findViewById(R.id.phone)).setText(mobile);
        activity.findViewById(R.id.send_code_tv).performClick();
        await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The lookup runs only after the success toast, so the code of this request is already
        // stored; "5" is the value this screen's lookup uses, and each other screen's test passes
        // its own.
        return server.lastCode(mobile, "5");
    }

    @Test
    public void bindsAPhoneAndKeepsTheSession() throws Exception {
        BindPhoneNumberActivity2 activity = open();
        assertEquals("绑定手机号", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        String code = sendCode(activity, "13900000401");
        // Its toast is ignored; success is judged by finishing, the next screen and the saved
        // preferences.
        submit(activity, "13900000401", code);
        assertEquals(true, activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        SharedPreferences prefs = app.getSharedPreferences("login", 0);
        assertEquals("13900000401", prefs.getString("account", ""));
        // the saved token is the new account's session
        assertEquals("13900000401", Http.getHttpService().user_index(prefs.getString("token", "")).execute().body().data.name);
    }

    @Test
    public void checksTheFieldsAndShowsAWrongCode() throws Exception {
        BindPhoneNumberActivity2 activity = open();
        assertEquals("请输入手机号", submit(activity, "", "123456"));
        assertEquals("请输入验证码", submit(activity, "13900000402", ""));
        String code = sendCode(activity, "13900000402");
        // This always picks a code that differs from the real one: a sent 482913 gets 000000, and
        // a sent 000000 gets 111111.
        assertEquals("验证码错误", submit(activity, "13900000402", code.equals("000000") ? "111111" : "000000"));
        assertFalse(activity.isFinishing());
        // With "" as the default, this passes whether the token key is absent or empty.
        assertEquals("", app.getSharedPreferences("login", 0).getString("token", ""));
    }
}

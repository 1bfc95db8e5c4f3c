/*
 * Tests the registration screen, opened from the login screen's register link. The main test
 * registers an inviter first, then uses that inviter's invite code. It requests a code, waits out
 * the 60-second countdown on the main looper, then registers and expects the main screen and a
 * working session. It also expects a balance entry for the inviter. The other tests check the
 * empty-field and wrong-code messages and the two pages that the agreement and privacy links
 * start.
 */
package com.next.mesh.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.next.mesh.AppTestBase;
import com.next.mesh.MainActivity;
import com.next.mesh.R;
import com.next.mesh.bean.RegisterBean;
import com.next.mesh.http.ApplicationValues;
import com.next.mesh.http.Http;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RegisterActivityTest extends AppTestBase {

    /** Opens the register screen from the login screen, as a user does. */
    private RegisterActivity open() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register).performClick();
        settle();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
    }

    private void type(RegisterActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void tap(RegisterActivity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        settle();
    }

    @Test
    public void registersWithCodeAndInviteCodeAndOpensMain() throws Exception {
        RegisterBean inviter = register("13900000201", "secret1", "");
        // The invite code is read from the inviter's own profile, so the test uses a real code the
        // server issued.
        String invite = Http.getHttpService().user_index(inviter.data.token).execute().body().data.invent_code;
        RegisterActivity activity = open();
        type(activity, R.id.phone, "13900000202");
        tap(activity, R.id.send_code_tv);
        await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        Button countdown = activity.findViewById(R.id.send_code_tv2);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        // The pattern accepts 60 or 59, because one tick may already have passed before the text
        // is read.
        assertTrue(countdown.getText().toString(), countdown.getText().toString().matches("还剩(60|59)秒"));
        // Idling 61 s on the main looper runs the whole 60-second countdown plus one, after which
        // the send button must be back and the countdown hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.send_code_tv).getVisibility());
        assertEquals(View.GONE, countdown.getVisibility());

        type(activity, R.id.pwd, "secret2");
        // "2" is the value the register screen's code lookup uses.
        type(activity, R.id.code, server.lastCode("13900000202", "2"));
        type(activity, R.id.yaoqingma, invite);
        tap(activity, R.id.register);
        await(() -> activity.isFinishing());

        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(ApplicationValues.token, app.getSharedPreferences("login", 0).getString("token", ""));
        assertFalse(ApplicationValues.token.isEmpty());
        assertFalse("no plain password is kept", app.getSharedPreferences("login", 0).contains("password"));
        assertFalse(ApplicationValues.rong_userid.isEmpty());
        // the session works and the invite code counted for the inviter
        assertEquals("13900000202", Http.getHttpService().user_index(ApplicationValues.token).execute().body().data.name);
        // One entry in the inviter's list is what shows the invite code was counted.
        assertEquals(1, Http.getHttpService().moneychange(inviter.data.token, "1").execute().body().data.list.size());
    }

    @Test
    public void checksTheFieldsAndShowsAWrongCode() throws Exception {
        RegisterActivity activity = open();
        tap(activity, R.id.send_code_tv);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.phone, "13900000203");
        type(activity, R.id.pwd, "secret1");
        tap(activity, R.id.register);
        // A phone and password with no code give the generic "incomplete" message.
        assertEquals("请补全信息", ShadowToast.getTextOfLatestToast());

        tap(activity, R.id.send_code_tv);
        await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // Picks a code guaranteed to differ from the one just sent.
        type(activity, R.id.code, "000000".equals(server.lastCode("13900000203", "2")) ? "111111" : "000000");
        tap(activity, R.id.register);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // No token may be saved after a refused code; the default "" also covers an absent key.
        assertEquals("", app.getSharedPreferences("login", 0).getString("token", ""));
    }

    @Test
    public void opensTheAgreementAndThePrivacyPolicy() throws Exception {
        RegisterActivity activity = open();
        tap(activity, R.id.linear2);
        // Only the type extra is checked for the agreement link; the privacy link below also has
        // its target class checked.
        assertEquals("5", shadowOf(activity).getNextStartedActivity().getStringExtra("type"));
        tap(activity, R.id.yinsi);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserAgreementActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("6", next.getStringExtra("type"));
    }
}

/*
 * Tests the phone-and-password login screen. logIn() types both fields, taps login and settles,
 * and each test then reads the resulting toast or the finishing state. The success test checks the
 * saved preferences and the in-memory session values. The long-password test sends a multi-byte
 * password past one encryption block. The field test checks the local messages and then a server
 * refusal.
 */
package com.next.mesh.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.AppCompatButton;
import android.widget.EditText;

import com.next.mesh.AppTestBase;
import com.next.mesh.MainActivity;
import com.next.mesh.R;
import com.next.mesh.http.ApplicationValues;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestBase {

    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void logIn(LoginActivity activity, String mobile, String password) throws Exception {
        ((EditText) activity.findViewById(R.id.phone)).setText(mobile);
        ((EditText) activity.findViewById(R.id.pwd)).setText(password);
        activity.findViewById(R.id.login).performClick();
        settle();
    }

    @Test
    public void logsInAndKeepsTheSession() throws Exception {
        register("13800000001", "secret1", "");
        LoginActivity activity = open();
        // the screen is inflated through AppCompat, whose delegate is set up before the content view
        assertEquals(true, activity.findViewById(R.id.login) instanceof AppCompatButton);
        logIn(activity, "13800000001", "secret1");
        // Login waits on a server reply, so the test waits for the screen to finish.
        await(() -> activity.isFinishing());

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The saved token must equal the one in ApplicationValues, so a later start can restore
        // the same session.
        assertEquals(ApplicationValues.token, app.getSharedPreferences("login", 0).getString("token", ""));
        assertEquals("no plain password is kept", false, app.getSharedPreferences("login", 0).contains("password"));
        assertEquals(false, ApplicationValues.token.isEmpty());
        assertEquals(false, ApplicationValues.rong_userid.isEmpty());
        // the next visit offers the account that logged in
        assertEquals("13800000001", ((EditText) open().findViewById(R.id.phone)).getText().toString());
    }

    @Test
    public void logsInWithALongChinesePassword() throws Exception {
        // more than one 117-byte RSA piece, a character straddling the cut
        String password = "mesh我的钢丝网密码我的钢丝网密码我的钢丝网密码我的钢丝网密码我的钢丝网密码我的钢丝网密码";
        // In UTF-8 this is 4 + 42 × 3 = 130 bytes. A cut after byte 117 falls inside the 38th
        // Chinese character, which spans bytes 116 to 118.
        register("13800000003", password, "");
        LoginActivity activity = open();
        logIn(activity, "13800000003", password);
        await(() -> activity.isFinishing());
        assertEquals(false, ApplicationValues.token.isEmpty());
    }

    @Test
    public void checksTheFieldsAndShowsTheServersMessage() throws Exception {
        register("13800000002", "secret1", "");
        LoginActivity activity = open();
        logIn(activity, "", "secret1");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // No toast reset happens between calls, so each assert reads the newest toast.
        logIn(activity, "13800000002", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        logIn(activity, "13800000002", "wrong");
        // The empty-password toast is still the latest, so the wait ends only when the server's
        // reply replaces it with another message.
        await(() -> !"请输入密码".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, activity.isFinishing());
        assertEquals(false, ShadowToast.getTextOfLatestToast().isEmpty());
    }
}

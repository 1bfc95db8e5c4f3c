/*
 * Tests the reset-password screen, opened from the login screen's link. sendCode() requests a code
 * and reads it back from server.lastCode. submit() fills phone, code, new password and repetition,
 * taps submit and returns the toast. The success test logs in with the new password through the
 * login screen it is sent to. The checks test pins which message each invalid field gives. The
 * wrong-code test confirms through a direct HTTP login that the old password still works.
 */
package com.next.mesh.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.next.mesh.AppTestBase;
import com.next.mesh.MainActivity;
import com.next.mesh.R;
import com.next.mesh.http.Http;
import com.next.mesh.utils.RSA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ForgetPwdActivityTest extends AppTestBase {

    /** Opens the screen from the login screen's link, as a user does. */
    private ForgetPwdActivity open() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forgetpwd).performClick();
        settle();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgetPwdActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ForgetPwdActivity.class, next).setup().get();
    }

    /** Fills phone, code, new password and its repetition, taps submit and returns the toast shown. */
    private String submit(ForgetPwdActivity activity, String mobile, String code, String pwd, String again)
            throws Exception {
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.phone)).setText(mobile);
        ((EditText) activity.findViewById(R.id.code)).setText(code);
        ((EditText) activity.findViewById(R.id.newpsd)).setText(pwd);
        ((EditText) activity.findViewById(R.id.again_pwd)).setText(again);
        activity.findViewById(R.id.forgetpwd).performClick();
        settle();
        // The toast was reset in this call, so any non-null text belongs to this submit.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private String sendCode(ForgetPwdActivity activity, String mobile) throws Exception {
        ((EditText) activity.findViewById(R.id.phone)).setText(mobile);
        activity.findViewById(R.id.send_code_tv).performClick();
        await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // "3" is the value this screen's code lookup uses.
        return server.lastCode(mobile, "3");
    }

    @Test
    public void resetsThePasswordAndTheNewOneLogsIn() throws Exception {
        register("13900000301", "secret1", "");
        ForgetPwdActivity activity = open();
        String code = sendCode(activity, "13900000301");
        assertEquals("修改成功", submit(activity, "13900000301", code, "newpass1", "newpass1"));
        assertEquals(true, activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // The login screen is built from the intent the reset screen started, then used with the
        // new password as a user would.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ((EditText) login.findViewById(R.id.phone)).setText("13900000301");
        ((EditText) login.findViewById(R.id.pwd)).setText("newpass1");
        login.findViewById(R.id.login).performClick();
        await(() -> login.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void checksEachFieldBeforeSending() throws Exception {
        ForgetPwdActivity activity = open();
        // With no phone typed, tapping send must give the phone message without any network wait,
        // so settle alone is enough here.
        activity.findViewById(R.id.send_code_tv).performClick();
        settle();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // An empty code with both passwords filled gives the generic "incomplete" message, not a
        // code message.
        assertEquals("请补全信息", submit(activity, "13900000302", "", "secret1", "secret1"));
        assertEquals("请输入密码", submit(activity, "13900000302", "123456", "", "secret1"));
        // "12345" has 5 characters, one below the 6-character minimum.
        assertEquals("注册密码不得少于6位", submit(activity, "13900000302", "123456", "12345", "12345"));
        // The new password has 19 characters, above the 18 maximum, and the repetition "1" also
        // differs. Getting the length message shows length is checked before the two passwords are
        // compared.
        assertEquals("注册密码不得大于18位", submit(activity, "13900000302", "123456", "1234567890123456789", "1"));
        assertEquals("密码不一致", submit(activity, "13900000302", "123456", "secret1", "secret2"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aWrongCodeKeepsTheOldPassword() throws Exception {
        register("13900000303", "secret1", "");
        ForgetPwdActivity activity = open();
        String code = sendCode(activity, "13900000303");
        // Picks a code that cannot match the sent one, so the server must refuse it.
        assertEquals("验证码错误", submit(activity, "13900000303", code.equals("000000") ? "111111" : "000000",
                "newpass1", "newpass1"));
        assertFalse(activity.isFinishing());
        // A "200" reply for the old password shows the refused reset left it in place.
        assertEquals("200", httpLogin("13900000303", "secret1"));
    }

    private String httpLogin(String mobile, String pwd) throws Exception {
        // Encrypts the password with RSA.rsa and the application context, calls the login service
        // directly and returns only the reply's code field, without any screen.
        return Http.getHttpService().login(mobile, RSA.rsa(app, pwd)).execute().body().code;
    }
}

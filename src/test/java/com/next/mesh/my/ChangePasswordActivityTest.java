/*
 * Robolectric tests of changing the password. open reaches the screen from the settings, and
 * submit types the old, new and confirmation fields, sends, and returns the toast shown. The tests
 * cover the success path, proven by logging in with the new password, and each validation message
 * in the order the form checks them. Both accounts start with the password secret1.
 */
package com.next.mesh.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.next.mesh.AppTestBase;
import com.next.mesh.MainActivity;
import com.next.mesh.R;
import com.next.mesh.http.Http;
import com.next.mesh.login.LoginActivity;
import com.next.mesh.utils.RSA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ChangePasswordActivityTest extends AppTestBase {

    /** Opens the screen from the settings, as a user does. */
    private ChangePasswordActivity open() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.changepswd).performClick();
        settle();
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(ChangePasswordActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ChangePasswordActivity.class, next).setup().get();
    }

    /** Types the old password, the new one and its confirmation, submits and returns the toast shown. */
    private String submit(ChangePasswordActivity activity, String old, String pwd, String again) throws Exception {
        // Reset so the wait below can only end on the toast from this submit, not on one left by
        // an earlier call.
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.phone)).setText(old);
        ((EditText) activity.findViewById(R.id.newpsd)).setText(pwd);
        ((EditText) activity.findViewById(R.id.again_pwd)).setText(again);
        activity.findViewById(R.id.forgetpwd).performClick();
        settle();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void changesThePasswordAndTheNewOneLogsIn() throws Exception {
        loggedIn("13900000601");
        ChangePasswordActivity activity = open();
        assertEquals("修改成功", submit(activity, "secret1", "newpass2", "newpass2"));
        // A successful change finishes the screen.
        assertEquals(true, activity.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone)).setText("13900000601");
        ((EditText) login.findViewById(R.id.pwd)).setText("newpass2");
        login.findViewById(R.id.login).performClick();
        // The login only counts as done once the login screen finishes, and it must then have
        // started MainActivity.
        await(() -> login.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void checksTheFieldsAndTheOldPassword() throws Exception {
        loggedIn("13900000602");
        ChangePasswordActivity activity = open();
        // Each call gets exactly one thing wrong, in the form's check order: empty old, empty new,
        // empty confirmation, a mismatch, and finally an old password the server rejects.
        assertEquals("请输入旧密码", submit(activity, "", "newpass2", "newpass2"));
        assertEquals("请设置新密码", submit(activity, "secret1", "", "newpass2"));
        assertEquals("再次确认新密码", submit(activity, "secret1", "newpass2", ""));
        assertEquals("新密码与再次确认新密码不同", submit(activity, "secret1", "newpass2", "newpass3"));
        assertEquals("原密码错误", submit(activity, "wrong1", "newpass2", "newpass2"));
        // No failure closes the screen, and the account still logs in with secret1, so a rejected
        // change leaves the password unchanged.
        assertFalse(activity.isFinishing());
        assertEquals("200", Http.getHttpService().login("13900000602", RSA.rsa(app, "secret1")).execute().body().code);
    }
}

/*
 * Tests the screen that changes a logged-in user's phone. The first test walks the real path to
 * it: the "我的" tab of the main screen, then settings, then the change-phone screen, then this
 * screen. It binds a new number there and expects the my page to show that number after the main
 * screen resumes. follow() taps a view, checks which activity the tap started and builds it from
 * that intent. tab() finds a bottom-bar item by its title text. The second test opens the screen
 * directly and checks the empty-field and wrong-code messages.
 */
package com.next.mesh.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.next.mesh.AppTestBase;
import com.next.mesh.MainActivity;
import com.next.mesh.R;
import com.next.mesh.fragment.MyFragment;
import com.next.mesh.my.ChangePhoneActivity;
import com.next.mesh.my.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class BindPhoneNumberActivityTest extends AppTestBase {

    private <T extends Activity> T follow(Activity from, int id, Class<T> to) throws Exception {
        from.findViewById(id).performClick();
        settle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), next.getComponent().getClassName());
        // Building from the started intent keeps any extras the previous screen put in it.
        return Robolectric.buildActivity(to, next).setup().get();
    }

    /** The tab of the bottom bar with this title (its item view). */
    private static View tab(View v, String title) {
        if (v instanceof TextView && title.equals(((TextView) v).getText().toString())) {
            // The matching TextView sits two levels below the clickable tab item, so its
            // grandparent is the view that takes the click.
            return (View) v.getParent().getParent();
        }
        // The search is depth-first in child order and returns the first match; for a view that is
        // not a ViewGroup, the loop ends at once and null comes back.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = tab(((ViewGroup) v).getChildAt(i), title);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private String submit(BindPhoneNumberActivity activity, String mobile, String code) throws Exception {
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.phone)).setText(mobile);
        ((EditText) activity.findViewById(R.id.code)).setText(code);
        activity.findViewById(R.id.forgetpwd).performClick();
        settle();
        // Unlike the WeChat binding test, this waits for a toast only, since success here also
        // shows one.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private String sendCode(BindPhoneNumberActivity activity, String mobile) throws Exception {
        ((EditText) activity.findViewById(R.id.phone)).setText(mobile);
        activity.findViewById(R.id.send_code_tv).performClick();
        await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // This screen's code lookup uses "4" as its second argument.
        return server.lastCode(mobile, "4");
    }

    @Test
    public void changesTheBoundPhoneShownOnTheMyPage() throws Exception {
        loggedIn("13900000501");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        tab(main.get().getWindow().getDecorView(), "我的").performClick();
        settle();
        TextView name = null;
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            // Keeps the title view of the last MyFragment found; every other fragment leaves name
            // unchanged.
            name = f instanceof MyFragment ? (TextView) f.getView().findViewById(R.id.title) : name;
        }
        // The lambdas need an effectively final variable, and name is reassigned in the loop, so
        // it is copied here.
        TextView shown = name;
        await(() -> "13900000501".equals(shown.getText().toString()));

        SettingActivity setting = follow(main.get(), R.id.seting, SettingActivity.class);
        ChangePhoneActivity change = follow(setting, R.id.phone, ChangePhoneActivity.class);
        // The change-phone screen first shows the current number, 13900000501.
        assertEquals("13900000501", ((TextView) change.findViewById(R.id.mobile)).getText().toString());
        BindPhoneNumberActivity bind = follow(change, R.id.phone, BindPhoneNumberActivity.class);
        String code = sendCode(bind, "13900000502");
        assertEquals("绑定成功", submit(bind, "13900000502", code));
        assertEquals(true, bind.isFinishing());

        // Pausing and resuming the main screen runs its resume path, which the test expects to
        // reload the my page with 13900000502.
        main.pause().resume();
        await(() -> "13900000502".equals(shown.getText().toString()));
    }

    @Test
    public void checksTheFieldsAndShowsAWrongCode() throws Exception {
        loggedIn("13900000503");
        BindPhoneNumberActivity activity = Robolectric.buildActivity(BindPhoneNumberActivity.class).setup().get();
        assertEquals("请输入手机号", submit(activity, "", "123456"));
        assertEquals("请输入验证码", submit(activity, "13900000504", ""));
        String code = sendCode(activity, "13900000504");
        // Gives a code that never equals the sent one: "111111" only when the real code is
        // "000000", otherwise "000000".
        assertEquals("验证码错误", submit(activity, "13900000504", code.equals("000000") ? "111111" : "000000"));
        assertFalse(activity.isFinishing());
    }
}

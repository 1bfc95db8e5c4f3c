/*
 * Drives the settings screen in Robolectric through its logout dialog, the customer-service
 * dialog, the about and features screens and the two agreement links. Each test builds the
 * activity itself and reads what it starts from the shadow's queue of started intents. The helpers
 * below pop one intent per tap, so the order of taps and reads matters. The two logout tests call
 * loggedIn first and then read the login preferences file directly.
 */
package com.next.mesh.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.TextView;

import com.next.mesh.AppTestBase;
import com.next.mesh.MainActivity;
import com.next.mesh.R;
import com.next.mesh.http.ApplicationValues;
import com.next.mesh.login.LoginActivity;
import com.next.mesh.login.UserAgreementActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingActivityTest extends AppTestBase {

    /**
     * Clicks the view, lets settle run, then pops the oldest started intent not yet read; it is
     * null if the click started nothing, and a second tap on the same activity reads the next one.
     */
    private Intent tap(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        settle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Checks that the tap started the wanted class, then builds that activity from the same intent
     * so its extras reach it.
     */
    private <T extends Activity> T follow(Activity from, int id, Class<T> to) throws Exception {
        Intent next = tap(from, id);
        assertEquals(to.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(to, next).setup().get();
    }

    /** The dialog shown that holds this view (a progress dialog may show before it). */
    private Dialog dialog(int id) throws Exception {
        // Waits until the latest dialog is showing and holds the view; the null check comes first
        // so the later calls never touch a missing dialog.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void logsOutClosingTheScreens() throws Exception {
        loggedIn("13900000701");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity is built first and left behind, so its finishing below shows that logout
        // closes more than the settings screen.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.out).performClick();
        Dialog dialog = dialog(R.id.sure);
        assertEquals("确定要退出登录吗？", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.sure).performClick();
        settle();

        SharedPreferences prefs = app.getSharedPreferences("login", 0);
        // The defaults make a removed key fail: a missing token would give x, so the empty string
        // proves it was written as empty, and a missing flag would give an empty string rather
        // than 0.
        assertEquals("", prefs.getString("token", "x"));
        assertEquals("0", prefs.getString("flag", ""));
        assertTrue(main.isFinishing());
        assertTrue(setting.isFinishing());
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The token check runs after the login screen is set up with the started intent, so it
        // reads the static value as that screen leaves it.
        Robolectric.buildActivity(LoginActivity.class, next).setup();
        assertEquals("", ApplicationValues.token);
    }

    @Test
    public void cancellingTheLogoutKeepsTheSession() throws Exception {
        loggedIn("13900000702");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.out).performClick();
        Dialog dialog = dialog(R.id.sure);
        dialog.findViewById(R.id.diss).performClick();
        settle();
        assertFalse(dialog.isShowing());
        assertFalse(setting.isFinishing());
        // With an empty default, a removed token fails this check as well as a cleared one.
        assertFalse(app.getSharedPreferences("login", 0).getString("token", "").isEmpty());
    }

    @Test
    public void customerServiceAndAboutUs() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.kefu).performClick();
        Dialog dialog = dialog(R.id.weixin);
        assertEquals("mesh_kefu", ((TextView) dialog.findViewById(R.id.weixin)).getText().toString());
        assertEquals("400-000-0000", ((TextView) dialog.findViewById(R.id.phone)).getText().toString());
        dialog.findViewById(R.id.fuzhi).performClick();
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("mesh_kefu", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        dialog.findViewById(R.id.call).performClick();
        assertEquals("tel:400-000-0000", shadowOf(setting).getNextStartedActivity().getData().toString());

        AboutOursActivity about = follow(setting, R.id.aboutours, AboutOursActivity.class);
        assertEquals("1.0", ((TextView) about.findViewById(R.id.edition)).getText().toString());
        FeaturesActivity features = follow(about, R.id.features, FeaturesActivity.class);
        assertEquals("功能介绍", ((TextView) features.findViewById(R.id.title)).getText().toString());
        WebView web = features.findViewById(R.id.webview);
        // The page text arrives through loadDataWithBaseURL, possibly after setup, so the test
        // waits for the shadow to record a load before checking it.
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("找供应商、发布询价"));
    }

    @Test
    public void opensTheAgreementAndThePrivacyPolicy() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Intent next = tap(setting, R.id.yonhu);
        assertEquals(UserAgreementActivity.class.getName(), next.getComponent().getClassName());
        // The same screen is opened with type 5 for the agreement and 6 for the privacy policy.
        assertEquals("5", next.getStringExtra("type"));
        assertEquals("6", tap(setting, R.id.yinsi).getStringExtra("type"));
    }
}

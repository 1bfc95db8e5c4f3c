/*
 * Tests that the first-launch dialog's two links open the agreement page and the privacy page.
 * openFromConsent() finds the dialog, taps a link, checks that the link started the agreement
 * activity and builds it from that intent. It then checks the page title and waits for the WebView
 * to receive its HTML through loadDataWithBaseURL. The test calls it twice on one main screen, so
 * the dialog must still be showing after the first link.
 */
package com.next.mesh.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.next.mesh.AppTestBase;
import com.next.mesh.MainActivity;
import com.next.mesh.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class UserAgreementActivityTest extends AppTestBase {

    /** Taps a link of the first-launch consent dialog and opens the page it starts; returns the page's text. */
    private String openFromConsent(MainActivity main, int link, String title) throws Exception {
        Dialog consent = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Keeps the last shown dialog that is still showing and has the decline button; if
            // none matches, consent stays null.
            consent = d.isShowing() && d.findViewById(R.id.quxiao) != null ? d : consent;
        }
        consent.findViewById(link).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UserAgreementActivity.class.getName(), next.getComponent().getClassName());
        UserAgreementActivity page = Robolectric.buildActivity(UserAgreementActivity.class, next).setup().get();
        assertEquals(title, ((TextView) page.findViewById(R.id.title)).getText().toString());
        WebView web = page.findViewById(R.id.webview);
        // The page loads its text asynchronously, so the wait ends once the WebView has been given
        // data.
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void showsTheAgreementAndThePrivacyPolicyFromTheConsentDialog() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertTrue(openFromConsent(main, R.id.yonhu, "用户协议").contains("使用本应用即表示您同意遵守平台规则"));
        assertTrue(openFromConsent(main, R.id.yinsi, "隐私协议").contains("不会向第三方出售您的个人信息"));
    }
}

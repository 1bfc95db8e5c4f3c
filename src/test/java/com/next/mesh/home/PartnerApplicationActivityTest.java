/*
 * Opens the partner application screen as a logged-in user and checks that the article HTML loaded
 * into its WebView contains the expected text. It then walks the customer-service dialog: the
 * WeChat id and phone shown, the copy button's toast and clipboard content, and the call button's
 * tel: intent.
 */
package com.next.mesh.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.WebView;
import android.widget.TextView;

import com.next.mesh.AppTestBase;
import com.next.mesh.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PartnerApplicationActivityTest extends AppTestBase {

    @Test
    public void showsTheArticleAndContactsCustomerService() throws Exception {
        loggedIn("13917000001");
        PartnerApplicationActivity activity = Robolectric.buildActivity(PartnerApplicationActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.webview);
        // The article arrives asynchronously through loadDataWithBaseURL, whose last call the
        // WebView shadow records.
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("欢迎各地合伙人加盟"));
        assertEquals("合伙人申请", ((TextView) activity.findViewById(R.id.title)).getText().toString());

        activity.findViewById(R.id.kefu).performClick();
        // Waits until the latest dialog contains the weixin view, not merely until some dialog
        // exists.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.weixin) != null);
        settle();
        Dialog kefu = ShadowDialog.getLatestDialog();
        assertEquals("mesh_kefu", ((TextView) kefu.findViewById(R.id.weixin)).getText().toString());
        assertEquals("400-000-0000", ((TextView) kefu.findViewById(R.id.phone)).getText().toString());
        kefu.findViewById(R.id.fuzhi).performClick();
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("mesh_kefu", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The number copied and the number dialled are the same ones the dialog shows.
        kefu.findViewById(R.id.call).performClick();
        assertEquals("tel:400-000-0000", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}

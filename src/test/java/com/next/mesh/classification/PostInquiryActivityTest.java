/*
 * Posts an inquiry through PostInquiryActivity and checks the gates in front of it, using
 * activities built by Robolectric against the test server. The first test certifies a buyer
 * through member_auth, opens the form from the centre tab of MainActivity, fills it, picks a
 * picture and sends it. A second logged-in user then finds the row in the message tab and opens
 * InquiryDetailsActivity. The other tests check the log-in and certification dialogs of the centre
 * tab, the order of the empty-field toasts, and that a refused token leads to LoginActivity with
 * the stored token cleared.
 */
package com.next.mesh.classification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.next.mesh.AppTestBase;
import com.next.mesh.MainActivity;
import com.next.mesh.R;
import com.next.mesh.http.ApplicationValues;
import com.next.mesh.http.Http;
import com.next.mesh.login.LoginActivity;
import com.next.mesh.message.InquiryDetailsActivity;
import com.next.mesh.my.BuyerCertificationActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PostInquiryActivityTest extends AppTestBase {

    @Before
    public void grant() {
        // Both permissions are granted before each test, so no activity run here sees them as
        // missing.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Test
    public void aCertifiedBuyerPostsFromTheCentreTabAndOthersSeeItInMessages() throws Exception {
        loggedIn("13920000201");
        Map<String, RequestBody> p = new HashMap<>();
        // Without this member_auth call the centre tab shows the not-certified dialog instead, as
        // the second test checks.
        p.put("token", Http.toRequestBodyOfText(ApplicationValues.token));
        p.put("type", Http.toRequestBodyOfText("1"));
        p.put("name", Http.toRequestBodyOfText("李采购"));
        Http.getHttpService().member_auth(p).execute();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 2 starts PostInquiryActivity from MainActivity. started(main) picks up that intent,
        // so the form is built with the extras the tab passes.
        tab(main, 2);
        PostInquiryActivity post = Robolectric.buildActivity(PostInquiryActivity.class, started(main)).setup().get();
        fill(post, false);
        // Chooses a manage type and the first row of the details list. The details screen at the
        // end is awaited until its manage_type text matches.
        post.findViewById(R.id.manage_type2).performClick();
        ((RecyclerView) post.findViewById(R.id.recycler_details)).getChildAt(0).performClick();
        // pick() waits for the picker intent the activity started and answers it with RESULT_OK
        // and a file Uri.
        pick(post);
        post.findViewById(R.id.send).performClick();
        await(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));

        // loggedIn() overwrites the stored session and ApplicationValues, so from here on the
        // server sees the second user.
        loggedIn("13920000202");
        MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(other, 3);
        other.findViewById(R.id.linear2).performClick();
        View list = other.getWindow().getDecorView();
        await(() -> find(list, "镀锌电焊网") != null);
        assertNotNull(find(list, "1.2米宽 丝径2mm"));
        View row = find(list, "镀锌电焊网");
        // Climbs from the matching TextView up to the direct child of the RecyclerView, because
        // tap() needs an adapter position.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        RecyclerView rows = (RecyclerView) row.getParent();
        tap(rows, rows.getChildAdapterPosition(row));
        InquiryDetailsActivity details = Robolectric.buildActivity(InquiryDetailsActivity.class, started(other)).setup().get();
        await(() -> "现货/订做".equals(text(details.getWindow().getDecorView(), R.id.manage_type)));
    }

    @Test
    public void theCentreTabAsksToLogInThenToCertify() throws Exception {
        // This test does not call loggedIn() before the first tap and expects the log-in dialog.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(main, 2);
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您尚未登录"));
        ShadowDialog.getLatestDialog().findViewById(R.id.go).performClick();
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());

        // The same MainActivity is tapped again after logging in. Because member_auth was not
        // called, the certification dialog is expected; it is awaited because the check waits on a
        // server reply.
        loggedIn("13920000203");
        tab(main, 2);
        await(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您还没有认证采购商 无法发布询价") != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.go).performClick();
        assertEquals(BuyerCertificationActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void checksEachFieldInOrderAndAnExpiredSessionGoesToLogin() throws Exception {
        loggedIn("13920000204");
        PostInquiryActivity post = Robolectric.buildActivity(PostInquiryActivity.class).setup().get();
        fill(post, true);
        // The server does not know this token. Sending then has to reach LoginActivity and leave
        // the stored token as an empty string.
        ApplicationValues.token = "expired";
        post.findViewById(R.id.send).performClick();
        assertEquals(LoginActivity.class.getName(), started(post).getComponent().getClassName());
        assertEquals("", app.getSharedPreferences("login", 0).getString("token", null));
    }

    /** fills the form in the order of its checks; with check, first expects each check's toast */
    private void fill(PostInquiryActivity a, boolean check) throws Exception {
        step(a, check, "请输入商品名称", R.id.name, "镀锌电焊网");
        // The category field takes a click, not text: step() clicks the field when text is null.
        // The dialog's item is awaited because it appears only once the categories arrive.
        step(a, check, "请选择分类", R.id.shopclass_linear, null);
        View[] item = new View[1];
        await(() -> (item[0] = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "电焊网")) != null);
        item[0].performClick();
        // Picking the leaf category fills class_name with its three levels joined by spaces.
        assertEquals("金属丝网 镀锌丝网 电焊网", ((TextView) a.findViewById(R.id.class_name)).getText().toString());
        step(a, check, "请输入数量", R.id.num, "200卷");
        step(a, check, "请输入产品详细规格、材质、表面处理等", R.id.intro, "1.2米宽 丝径2mm");
    }

    private void tab(MainActivity main, int position) throws Exception {
        ((ViewGroup) main.getNavigition_bar().getChildAt(2)).getChildAt(position).performClick();
        settle();
    }
}

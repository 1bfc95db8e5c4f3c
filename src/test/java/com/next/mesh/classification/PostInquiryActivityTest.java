package com.next.mesh.classification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.next.mesh.JobTestBase;
import com.next.mesh.MainActivity;
import com.next.mesh.R;
import com.next.mesh.fragment.MessageFragment;
import com.next.mesh.http.ApplicationValues;
import com.next.mesh.http.Http;
import com.next.mesh.login.LoginActivity;
import com.next.mesh.my.BuyerCertificationActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PostInquiryActivityTest extends JobTestBase {

    @Before
    public void grant() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Test
    public void aCertifiedBuyerPostsFromTheCentreTabAndOthersSeeItInMessages() throws Exception {
        loggedIn("13920000201");
        Map<String, RequestBody> p = new HashMap<>();
        p.put("token", Http.toRequestBodyOfText(ApplicationValues.token));
        p.put("type", Http.toRequestBodyOfText("1"));
        p.put("name", Http.toRequestBodyOfText("李采购"));
        Http.getHttpService().member_auth(p).execute();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(main, 2);
        PostInquiryActivity post = Robolectric.buildActivity(PostInquiryActivity.class, started(main)).setup().get();
        assertEquals("发布询价", ((TextView) post.findViewById(R.id.title)).getText().toString());
        fill(post, false);
        ((RecyclerView) post.findViewById(R.id.recycler_details)).getChildAt(0).performClick();
        pick(post);
        post.findViewById(R.id.send).performClick();
        await(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));

        loggedIn("13920000202");
        MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(other, 3);
        View messages = null;
        for (Fragment f : other.getSupportFragmentManager().getFragments()) {
            messages = f instanceof MessageFragment ? f.getView() : messages;
        }
        messages.findViewById(R.id.linear2).performClick();
        View list = messages;
        await(() -> find(list, "镀锌电焊网") != null);
        assertNotNull(find(list, "1.2米宽 丝径2mm"));
    }

    @Test
    public void theCentreTabAsksToLogInThenToCertify() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(main, 2);
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您尚未登录"));
        ShadowDialog.getLatestDialog().findViewById(R.id.go).performClick();
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());

        loggedIn("13920000203");
        tab(main, 2);
        await(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您还没有认证采购商 无法发布询价") != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(find(dialog.getWindow().getDecorView(), "免费认证"));
        dialog.findViewById(R.id.go).performClick();
        assertEquals(BuyerCertificationActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void checksEachFieldInOrderAndAnExpiredSessionGoesToLogin() throws Exception {
        loggedIn("13920000204");
        PostInquiryActivity post = Robolectric.buildActivity(PostInquiryActivity.class).setup().get();
        fill(post, true);
        ApplicationValues.token = "expired";
        post.findViewById(R.id.send).performClick();
        assertEquals(LoginActivity.class.getName(), started(post).getComponent().getClassName());
        assertEquals("", app.getSharedPreferences("login", 0).getString("token", null));
    }

    /** fills the form in the order of its checks; with check, first sends and expects the toast of each missing field */
    private void fill(PostInquiryActivity a, boolean check) throws Exception {
        step(a, check, "请输入商品名称");
        ((EditText) a.findViewById(R.id.name)).setText("镀锌电焊网");
        step(a, check, "请选择分类");
        a.findViewById(R.id.shopclass_linear).performClick();
        View[] item = new View[1];
        await(() -> ShadowDialog.getLatestDialog() != null
                && (item[0] = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "电焊网")) != null);
        item[0].performClick();
        assertEquals("金属丝网 镀锌丝网 电焊网", ((TextView) a.findViewById(R.id.class_name)).getText().toString());
        step(a, check, "请输入数量");
        ((EditText) a.findViewById(R.id.num)).setText("200卷");
        step(a, check, "请输入产品详细规格、材质、表面处理等");
        ((EditText) a.findViewById(R.id.intro)).setText("1.2米宽 丝径2mm");
    }

    private void step(Activity a, boolean check, String toast) throws Exception {
        if (check) {
            a.findViewById(R.id.send).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
        }
    }

    private void tab(MainActivity main, int position) throws Exception {
        ((ViewGroup) main.getNavigition_bar().getChildAt(2)).getChildAt(position).performClick();
        settle();
    }

    private Intent started(Activity a) throws Exception {
        Intent[] i = new Intent[1];
        await(() -> (i[0] = shadowOf(a).getNextStartedActivity()) != null);
        return i[0];
    }

    /** answers the picker the activity just opened with a small PNG file */
    private void pick(Activity a) throws Exception {
        File f = new File(app.getCacheDir(), "p" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(started(a), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    /** the view showing this text under v, or null */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        View found = null;
        for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            found = find(((ViewGroup) v).getChildAt(i), text);
        }
        return found;
    }
}

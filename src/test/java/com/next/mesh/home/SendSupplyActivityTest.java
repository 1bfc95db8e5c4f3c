package com.next.mesh.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.next.mesh.JobTestBase;
import com.next.mesh.MainActivity;
import com.next.mesh.R;
import com.next.mesh.classification.SupplierInformationActivity;
import com.next.mesh.classification.SupplierListActivity;
import com.next.mesh.fragment.MyFragment;
import com.next.mesh.http.ApplicationValues;
import com.next.mesh.login.LoginActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SendSupplyActivityTest extends JobTestBase {

    private static final String COMPANY = "安平恒通丝网有限公司";

    @Before
    public void grant() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Test
    public void aUserBecomesASupplierFromMyPageAndIsListed() throws Exception {
        loggedIn("13920000101");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View my = myPage(main.get());
        await(() -> "13920000101".equals(((TextView) my.findViewById(R.id.title)).getText().toString()));
        my.findViewById(R.id.upgradesupplier).performClick();
        SupplierSettledActivity settled = Robolectric.buildActivity(SupplierSettledActivity.class,
                started(main.get())).setup().get();
        assertEquals("供应商入驻", ((TextView) settled.findViewById(R.id.title)).getText().toString());
        settled.findViewById(R.id.send).performClick();
        SendSupplyActivity form = Robolectric.buildActivity(SendSupplyActivity.class, started(settled)).setup().get();
        fill(form, false);
        assertEquals("河北省 石家庄市 桥西区", ((TextView) form.findViewById(R.id.area_list)).getText().toString());
        form.findViewById(R.id.send).performClick();
        Intent back = started(form);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("入驻成功", ShadowToast.getTextOfLatestToast());

        // back on My page, which reloads on resume: the entry now shows the supplier as settled
        main.newIntent(back);
        main.pause().resume();
        myPage(main.get());
        await(() -> {
            my.findViewById(R.id.upgradesupplier).performClick();
            return "已入驻".equals(((TextView) my.findViewById(R.id.is_supply)).getText().toString());
        });
        // the supplier list (as a search opens it) and the profile show the company
        SupplierListActivity list = Robolectric.buildActivity(SupplierListActivity.class,
                new Intent().putExtra("str", COMPANY)).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        await(() -> find(rows, COMPANY) != null);
        tap(rows, 0);
        SupplierInformationActivity profile = Robolectric.buildActivity(SupplierInformationActivity.class,
                started(list)).setup().get();
        await(() -> find(profile.getWindow().getDecorView(), "主营产品：编织网 护栏网") != null);
        assertNotNull(find(profile.getWindow().getDecorView(), COMPANY));
    }

    @Test
    public void checksEachFieldInOrderAndAnExpiredSessionGoesToLogin() throws Exception {
        loggedIn("13920000102");
        SendSupplyActivity form = Robolectric.buildActivity(SendSupplyActivity.class).setup().get();
        fill(form, true);
        ApplicationValues.token = "expired";
        form.findViewById(R.id.send).performClick();
        assertEquals(LoginActivity.class.getName(), started(form).getComponent().getClassName());
        assertEquals("", app.getSharedPreferences("login", 0).getString("token", null));
    }

    /** fills the form in the order of its checks; with check, first sends and expects the toast of each missing field */
    private void fill(SendSupplyActivity s, boolean check) throws Exception {
        step(s, check, "请输入公司名称", R.id.company_name, COMPANY);
        step(s, check, "请输入经营模式", R.id.manage_type, "生产加工");
        step(s, check, "请选择地址", 0, null);
        s.findViewById(R.id.linear_area).performClick();
        for (int level = 0; level < 3; level++) {
            await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            shadowOf(dialog).clickOnItem(1);
        }
        step(s, check, "请输入主营产品", R.id.edittext, "编织网 护栏网");
        step(s, check, "请输入公司简介", R.id.edittext2, "二十年丝网生产经验");
        step(s, check, "请输入联系人", R.id.name, "王经理");
        step(s, check, "请至少输入一个电话号码", R.id.mobile1, "13920000109");
        step(s, check, "请输入详细地址", R.id.address, "丝网大道9号");
        step(s, check, "请至少上传一张详情图", 0, null);
        RecyclerView details = s.findViewById(R.id.recycler_details);
        details.getChildAt(0).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_album).performClick();
        pick(s);
        step(s, check, "请输入法人代表", R.id.legal, "王某");
        step(s, check, "请输入注册时间", R.id.time, "2005-06-01");
        step(s, check, "请输入注册资金", R.id.money, "500万");
        int[] slots = {R.id.logo_img, R.id.img1, R.id.img2, R.id.img3, R.id.img4};
        String[] toasts = {"请上传门供应商logo", "请上传厂房外景", "请上传办公场所", "请上传门生产车间", "请上传门厂家营业执照"};
        for (int i = 0; i < slots.length; i++) {
            step(s, check, toasts[i], 0, null);
            s.findViewById(slots[i]).performClick();
            pick(s);
        }
    }

    /** with check, sends and expects the toast; then types the text into the field (if any) */
    private void step(Activity a, boolean check, String toast, int field, String text) throws Exception {
        if (check) {
            a.findViewById(R.id.send).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
        }
        if (field != 0) {
            ((EditText) a.findViewById(field)).setText(text);
        }
    }

    private static View myPage(MainActivity main) {
        ((ViewGroup) main.getNavigition_bar().getChildAt(2)).getChildAt(4).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                return f.getView();
            }
        }
        return null;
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

    /** taps row i of a list that listens to touches */
    private static void tap(RecyclerView list, int i) {
        View row = list.getChildAt(i);
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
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

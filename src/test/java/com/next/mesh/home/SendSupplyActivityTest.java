/*
 * Covers the supplier entry form. In the first test a user goes from MainActivity's My page
 * through SupplierSettledActivity to SendSupplyActivity and fills every field. After sending, the
 * user is taken back to MainActivity, whose page then shows the entered state, and the company is
 * found in the supplier list and in its profile. The second test fills the form with each
 * validation toast checked in order, then sends with a rejected token and expects the login screen
 * and a cleared token. fill drives both tests from one table of toast, field id and value.
 */
package com.next.mesh.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.next.mesh.AppTestBase;
import com.next.mesh.MainActivity;
import com.next.mesh.R;
import com.next.mesh.classification.SupplierInformationActivity;
import com.next.mesh.classification.SupplierListActivity;
import com.next.mesh.http.ApplicationValues;
import com.next.mesh.login.LoginActivity;


import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SendSupplyActivityTest extends AppTestBase {

    /**
     * Both the entered company name and the search word for the supplier list, so the listing and
     * profile checks find what was entered.
     */
    private static final String COMPANY = "安平恒通丝网有限公司";

    @Before
    public void grant() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Test
    public void aUserBecomesASupplierFromMyPageAndIsListed() throws Exception {
        loggedIn("13920000101");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewGroup) main.get().getNavigition_bar().getChildAt(2)).getChildAt(4).performClick();
        await(() -> ((TextView) main.get().findViewById(R.id.yaoqingma)).length() > 0);
        main.get().findViewById(R.id.upgradesupplier).performClick();
        SupplierSettledActivity settled = Robolectric.buildActivity(SupplierSettledActivity.class,
                started(main.get())).setup().get();
        settled.findViewById(R.id.send).performClick();
        SendSupplyActivity form = Robolectric.buildActivity(SendSupplyActivity.class, started(settled)).setup().get();
        fill(form, false);
        // Three dialog picks joined by spaces; fill chose item 1 on each level.
        assertEquals("河北省 石家庄市 桥西区", ((TextView) form.findViewById(R.id.area_list)).getText().toString());
        form.findViewById(R.id.send).performClick();
        // After a successful send the form starts MainActivity and shows 入驻成功.
        Intent back = started(form);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("入驻成功", ShadowToast.getTextOfLatestToast());

        // back on My page, which reloads on resume
        main.newIntent(back);
        // The intent is delivered to the existing MainActivity, and pause/resume makes the page
        // reload.
        main.pause().resume();
        await(() -> {
            // Each poll taps upgradesupplier again and then reads is_supply, so the check is
            // retried until the reloaded page shows 已入驻.
            main.get().findViewById(R.id.upgradesupplier).performClick();
            return "已入驻".equals(((TextView) main.get().findViewById(R.id.is_supply)).getText().toString());
        });
        SupplierListActivity list = Robolectric.buildActivity(SupplierListActivity.class,
                new Intent().putExtra("str", COMPANY)).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        await(() -> find(rows, COMPANY) != null);
        // One pixel inside the first row; the raw down/up pair below acts as a tap on it.
        float y = rows.getChildAt(0).getY() + 1;
        rows.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, y, 0));
        View profile = Robolectric.buildActivity(SupplierInformationActivity.class, started(list)).setup().get()
                .getWindow().getDecorView();
        // The profile fills asynchronously, so the main-products line is awaited before the
        // company is checked.
        await(() -> find(profile, "主营产品：编织网 护栏网") != null);
        assertNotNull(find(profile, COMPANY));
    }

    @Test
    public void checksEachFieldInOrderAndAnExpiredSessionGoesToLogin() throws Exception {
        loggedIn("13920000102");
        SendSupplyActivity form = Robolectric.buildActivity(SendSupplyActivity.class).setup().get();
        fill(form, true);
        // The server rejects this token, so sending starts LoginActivity and the stored login
        // token becomes "".
        ApplicationValues.token = "expired";
        form.findViewById(R.id.send).performClick();
        assertEquals(LoginActivity.class.getName(), started(form).getComponent().getClassName());
        assertEquals("", app.getSharedPreferences("login", 0).getString("token", null));
    }

    /** fills the form in the order of its checks; with check, first expects each check's toast */
    private void fill(SendSupplyActivity s, boolean check) throws Exception {
        // Each row holds a toast, a field id and a value. A null value means the field is chosen
        // rather than typed: a RecyclerView through its first cell and the album entry,
        // linear_area through three dialog picks, and any other view by a click and then pick.
        Object[][] fields = {{"请输入公司名称", R.id.company_name, COMPANY}, {"请输入经营模式", R.id.manage_type, "生产加工"},
                {"请选择地址", R.id.linear_area, null}, {"请输入主营产品", R.id.edittext, "编织网 护栏网"},
                {"请输入公司简介", R.id.edittext2, "二十年丝网生产经验"}, {"请输入联系人", R.id.name, "王经理"},
                {"请至少输入一个电话号码", R.id.mobile1, "13920000109"}, {"请输入详细地址", R.id.address, "丝网大道9号"},
                {"请至少上传一张详情图", R.id.recycler_details, null}, {"请输入法人代表", R.id.legal, "王某"},
                {"请输入注册时间", R.id.time, "2005-06-01"}, {"请输入注册资金", R.id.money, "500万"},
                {"请上传门供应商logo", R.id.logo_img, null}, {"请上传厂房外景", R.id.img1, null},
                {"请上传办公场所", R.id.img2, null}, {"请上传门生产车间", R.id.img3, null}, {"请上传门厂家营业执照", R.id.img4, null}};
        for (Object[] f : fields) {
            if (check) {
                s.findViewById(R.id.send).performClick();
                // Idling the main looper runs the send's posted work, so the latest toast belongs
                // to the first field still missing.
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(f[0], ShadowToast.getTextOfLatestToast());
            }
            View field = s.findViewById((Integer) f[1]);
            if (f[2] != null) {
                ((EditText) field).setText((String) f[2]);
            } else if (field instanceof RecyclerView) {
                ((RecyclerView) field).getChildAt(0).performClick();
                shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_album).performClick();
                pick(s);
            } else if (field.getId() == R.id.linear_area) {
                field.performClick();
                // Province, city and district each open a new AlertDialog, which is awaited before
                // its item at index 1 is clicked.
                for (int level = 0; level < 3; level++) {
                    await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
                }
            } else {
                field.performClick();
                pick(s);
            }
        }
    }
}

/*
 * Robolectric tests of buyer certification: entering from the my page, filling the personal, store
 * and company forms, the state the my page then shows, logout on a rejected session, and EventBus
 * unregistering when a form closes. The three tables drive fill. Each row holds the toast the form
 * shows when that field is missing, the view for the field, and the text to type, with null
 * meaning the field is picked instead. Because fill walks rows in order and, with check on,
 * expects each row's toast before filling it, a table's order must match the order in which the
 * form checks its fields.
 */
package com.next.mesh.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.next.mesh.AppTestBase;
import com.next.mesh.MainActivity;
import com.next.mesh.R;
import com.next.mesh.http.ApplicationValues;
import com.next.mesh.login.LoginActivity;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class BuyerCertificationActivityTest extends AppTestBase {

    // per form: the toast of each check in order, the field it asks for and the text typed there (null: pick)
    private static final Object[][] PERSONAL = {{"请输入姓名", R.id.name, "张明"},
            {"请输入身份证号", R.id.idcard, "130102199001011234"}, {"请输入手机号", R.id.mobile, "13920000309"},
            {"请选择地址", R.id.linear_area, null}, {"请上传身份证正面照片", R.id.zheng, null}, {"请上传身份证背面照片", R.id.fan, null}};
    /**
     * Store and company forms show the same name, mobile and area toasts as the personal form, but
     * ask for a shop or company name and three images instead of ID card photos.
     */
    private static final Object[][] STORE = {{"请输入姓名", R.id.name, "赵店长"},
            {"请输入门店名称", R.id.shop_name, "石家庄五金门市"}, {"请输入手机号", R.id.mobile, "13920000308"},
            {"请选择地址", R.id.linear_area, null}, {"请上传门头照片", R.id.image1, null},
            {"请上传店内实景照片", R.id.image2, null}, {"请上传营业执照照片", R.id.image3, null}};
    private static final Object[][] COMPANY = {{"请输入姓名", R.id.name, "钱经理"},
            {"请输入企业名称", R.id.company_name, "桥西建材有限公司"}, {"请输入手机号", R.id.mobile, "13920000307"},
            {"请选择地址", R.id.linear_area, null}, {"请上传企业门头照片", R.id.image1, null},
            {"请上传企业实景照片", R.id.image2, null}, {"请上传营业执照照片", R.id.image3, null}};

    @Before
    public void grant() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Test
    public void aUserCertifiesAsAPersonFromMyPageWhichThenShowsIt() throws Exception {
        loggedIn("13920000301");
        MainActivity main = myPage();
        // Waits until yaoqingma has text, that is until the my page has its data, before tapping
        // the entry.
        await(() -> ((TextView) main.findViewById(R.id.yaoqingma)).length() > 0);
        main.findViewById(R.id.buyer_certification).performClick();
        BuyerCertificationActivity entry = Robolectric.buildActivity(BuyerCertificationActivity.class,
                started(main)).setup().get();
        entry.findViewById(R.id.person).performClick();
        PersonalCertificationActivity form = Robolectric.buildActivity(PersonalCertificationActivity.class,
                started(entry)).setup().get();
        // Filled without probing each check, so the toast count taken next counts only what the
        // submit shows.
        fill(form, PERSONAL, false);
        int toasts = ShadowToast.shownToastCount();
        form.findViewById(R.id.send).performClick();
        // A successful send starts a screen with stype "1", and that screen is checked before the
        // result toast.
        assertEquals("1", started(form).getStringExtra("stype"));
        settle();
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        // Exactly one new toast: the success message, with no check toast before it.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());

        MainActivity again = myPage();
        TextView state = again.findViewById(R.id.user_auth_tv);
        await(() -> "您已通过个人认证".equals(state.getText().toString()));
        again.findViewById(R.id.buyer_certification).performClick();
        // Once approved, tapping the entry again only shows a toast.
        assertEquals("审核通过", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachFormChecksItsFieldsStoreAndCompanyCertifyAndAnExpiredSessionLogsOut() throws Exception {
        loggedIn("13920000320");
        BuyerCertificationActivity entry = Robolectric.buildActivity(BuyerCertificationActivity.class).setup().get();
        int[] buttons = {R.id.Store, R.id.company};
        Object[][][] fields = {STORE, COMPANY};
        String[] shown = {"您已通过门店认证", "您已通过企业认证"};
        // The same account certifies first as a store, then as a company, and each round expects
        // its own state text on a fresh my page.
        for (int i = 0; i < 2; i++) {
            settle();
            entry.findViewById(buttons[i]).performClick();
            Intent intent = started(entry);
            // The form class is taken from the started intent, so each round builds whichever
            // screen its button started.
            Activity form = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            fill(form, fields[i], true);
            form.findViewById(R.id.send).performClick();
            assertEquals("1", started(form).getStringExtra("stype"));
            TextView state = myPage().findViewById(R.id.user_auth_tv);
            // Waits until the state shows either certification, then requires this round's one.
            await(() -> shown[0].equals(state.getText().toString()) || shown[1].equals(state.getText().toString()));
            assertEquals(shown[i], state.getText().toString());
        }
        // Built without an intent and filled with every check probed along the way.
        PersonalCertificationActivity form = Robolectric.buildActivity(PersonalCertificationActivity.class).setup().get();
        fill(form, PERSONAL, true);
        // The token is overridden; the assertions then expect the send to open LoginActivity,
        // blank the token in the "login" preferences, and show no toast.
        ApplicationValues.token = "expired";
        int toasts = ShadowToast.shownToastCount();
        form.findViewById(R.id.send).performClick();
        assertEquals(LoginActivity.class.getName(), started(form).getComponent().getClassName());
        assertEquals("", app.getSharedPreferences("login", 0).getString("token", null));
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void aClosedFormTakesNoMoreAreaEvents() throws Exception {
        // Each form is built, closed with back, then paused, stopped and destroyed; it must be
        // registered on the default EventBus while open and unregistered after destroy, and the
        // class name labels which form failed.
        for (Class<? extends Activity> c : Arrays.asList(PersonalCertificationActivity.class,
                StoreCertificationActivity.class, CompanyCertificationActivity.class)) {
            ActivityController<? extends Activity> form = Robolectric.buildActivity(c).setup();
            assertTrue(EventBus.getDefault().isRegistered(form.get()));
            form.get().onBackPressed();
            form.pause().stop().destroy();
            assertFalse(c.getSimpleName(), EventBus.getDefault().isRegistered(form.get()));
        }
    }

    /** fills the form in the order of its checks; with check, first expects each check's toast */
    private void fill(Activity a, Object[][] fields, boolean check) throws Exception {
        for (Object[] f : fields) {
            if (check) {
                // Sending while this row's field is still empty must show the row's toast; idling
                // the main looper first lets the posted toast appear.
                a.findViewById(R.id.send).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(f[0], ShadowToast.getTextOfLatestToast());
            }
            if (f[2] != null) {
                ((EditText) a.findViewById((Integer) f[1])).setText((String) f[2]);
            } else if ((Integer) f[1] == R.id.linear_area) {
                a.findViewById(R.id.linear_area).performClick();
                // The area is picked in three dialogs, one per level, each answered with item 1;
                // every level waits, since the next dialog only opens after the previous pick.
                for (int level = 0; level < 3; level++) {
                    await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                            && ShadowAlertDialog.getLatestAlertDialog().isShowing());
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
                }
                // After the three picks, area_list must show this exact area.
                assertEquals("河北省 石家庄市 桥西区", ((TextView) a.findViewById(R.id.area_list)).getText().toString());
            } else {
                // A null text on any other view marks a photo slot: the slot is tapped and pick
                // then acts on the activity.
                a.findViewById((Integer) f[1]).performClick();
                pick(a);
            }
        }
    }

    private static MainActivity myPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.getNavigition_bar().getChildAt(2)).getChildAt(4).performClick();
        return main;
    }
}

/*
 * Tests the form that publishes a special or a stock item. The first test makes the logged-in user
 * a supplier and follows the list's 发布 intent into the form. It fills and sends the form, then
 * finds the new goods in the resumed list and in MySendActivity under its second kind. The second
 * test fills the same form with check on, so each missing field's toast is asserted in turn. It
 * then sends with a token the server rejects. Both tests use fill, whose steps follow the form's
 * validation order.
 */
package com.next.mesh.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.next.mesh.AppTestBase;
import com.next.mesh.R;
import com.next.mesh.http.ApplicationValues;
import com.next.mesh.http.Http;
import com.next.mesh.login.LoginActivity;
import com.next.mesh.my.MySendActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DailySpecialsSendActivityTest extends AppTestBase {

    @Before
    public void grant() {
        // Runs before each test, so the picture steps in fill don't stop at a runtime permission
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Test
    public void aSupplierPublishesASpecialShownInItsListAndInMyPublications() throws Exception {
        loggedIn("13920000001");
        Map<String, RequestBody> p = new HashMap<>();
        p.put("token", Http.toRequestBodyOfText(ApplicationValues.token));
        p.put("companyname", Http.toRequestBodyOfText("安平丝网一厂"));
        Http.getHttpService().membersupply_auth(p).execute();
        ActivityController<DailySpecialsActivity> list = Robolectric.buildActivity(DailySpecialsActivity.class,
                new Intent().putExtra("flag", "天天特价")).setup();
        list.get().findViewById(R.id.fabu).performClick();
        // The list's intent carries the flag into the form; the list is only stopped, not
        // destroyed, so it can be restarted later to show the new goods.
        Intent next = started(list.get());
        list.pause().stop();

        DailySpecialsSendActivity send = Robolectric.buildActivity(DailySpecialsSendActivity.class, next).setup().get();
        assertEquals("发布特价", ((TextView) send.findViewById(R.id.title)).getText().toString());
        // check is false, so the fields are filled without pressing send between them.
        fill(send, false);
        // The category text is the three levels joined by spaces, after fill picked 编织网.
        assertEquals("金属丝网 不锈钢丝网 编织网", ((TextView) send.findViewById(R.id.marterial_tv)).getText().toString());
        send.findViewById(R.id.send).performClick();
        // Sending waits on the server; the form finishes only after the answer, which is also when
        // the success toast appears.
        await(() -> send.isFinishing());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // Restarting and resuming the list must reload it, since the new goods' name is then
        // awaited in it.
        list.restart().start().resume();
        await(() -> find(list.get().getWindow().getDecorView(), "304不锈钢编织网") != null);
        MySendActivity mine = Robolectric.buildActivity(MySendActivity.class).setup().get();
        settle();
        mine.findViewById(R.id.title).performClick();
        settle();
        RecyclerView kinds = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
        // One pixel inside the second row of the kinds popup; the raw down/up pair below acts as a
        // tap on it, and the title then reads 我发布的特价.
        float y = kinds.getChildAt(1).getY() + 1;
        kinds.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, y, 0));
        kinds.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, y, 0));
        await(() -> find(mine.getWindow().getDecorView(), "304不锈钢编织网") != null);
        assertEquals("我发布的特价", ((TextView) mine.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void checksEachFieldInOrderAndAnExpiredSessionGoesToLogin() throws Exception {
        loggedIn("13920000002");
        DailySpecialsSendActivity send = Robolectric.buildActivity(DailySpecialsSendActivity.class,
                new Intent().putExtra("flag", "库存丝网")).setup().get();
        assertEquals("发布库存", ((TextView) send.findViewById(R.id.title)).getText().toString());
        fill(send, true);
        // The server rejects this token, so the send starts LoginActivity and the stored login
        // token is reset to "".
        ApplicationValues.token = "expired";
        send.findViewById(R.id.send).performClick();
        assertEquals(LoginActivity.class.getName(), started(send).getComponent().getClassName());
        assertEquals("", app.getSharedPreferences("login", 0).getString("token", null));
    }

    /** fills the form in the order of its checks; with check, first expects each check's toast */
    private void fill(DailySpecialsSendActivity s, boolean check) throws Exception {
        // The steps keep the form's validation order: with check on, a step out of order would
        // meet a field that is already filled, and a later toast would show too early.
        step(s, check, "请输入商品名称", R.id.g_name, "304不锈钢编织网");
        step(s, check, "请选择分类", R.id.shopclass_linear, null);
        View[] item = new View[1];
        // The category dialog fills asynchronously; the one-slot array lets the lambda hand the
        // found view out for the click after await returns.
        await(() -> (item[0] = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "编织网")) != null);
        item[0].performClick();
        step(s, check, "请输入产品详细规格、材质、表面处理等", R.id.edittext, "20目 丝径0.5mm");
        step(s, check, "请输入数量", R.id.storage, "500");
        step(s, check, "请输入价格", R.id.price, "12.5");
        step(s, check, "请上传主图", R.id.main_img, null);
        pick(s);
        // Passes 0 as the id; the detail picture is added by the next lines, through the first
        // cell of recycler_details and the popup's album entry.
        step(s, check, "请至少上传一张详情图片", 0, null);
        ((RecyclerView) s.findViewById(R.id.recycler_details)).getChildAt(0).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_album).performClick();
        pick(s);
    }
}

/*
 * Tests the goods detail screen opened with a goods id. goods makes the seller a supplier,
 * publishes a special with three small pictures and reads its id back through goods_list; open
 * builds the screen and waits until the name shows. The first test checks the joined goods and
 * seller text, and that one touch on the pictures after a refresh adds exactly one dialog. It also
 * checks the call dialog's two numbers and the private chat intent. The second test checks the
 * toast when a seller tries to chat with itself.
 */
package com.next.mesh.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.TextView;

import com.next.mesh.AppTestBase;
import com.next.mesh.R;
import com.next.mesh.http.Http;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ShopDetailsActivityTest extends AppTestBase {

    /** The seller becomes a supplier (membersupply_auth) and publishes a special (publish_goods) with three pictures; returns its id. */
    private String goods(String token, String name) throws Exception {
        Map<String, RequestBody> p = new HashMap<>();
        // The supplier's fields; the area_id, city_id and district_id sent here must come back on
        // the detail as 河北省 衡水市 安平县.
        String[] f = {"token", token, "companyname", "安平鑫盛丝网厂", "manage_type", "生产厂家", "main", "编织网", "mobile1", "13916000101",
                "mobile2", "0318-7000201", "area_id", "13", "city_id", "1311", "district_id", "131126"};
        for (int i = 0; i < f.length; i += 2) {
            p.put(f[i], Http.toRequestBodyOfText(f[i + 1]));
        }
        Http.getHttpService().membersupply_auth(p).execute();
        p.clear();
        // Three levels of category ids, which the detail must show as 金属丝网 不锈钢丝网 编织网.
        String[] g = {"token", token, "type", "1", "g_name", name, "gc_id_1", "1", "gc_id_2", "11", "gc_id_3", "111",
                "price", "88.00", "storage", "50卷", "body", "304不锈钢 40目"};
        for (int i = 0; i < g.length; i += 2) {
            p.put(g[i], Http.toRequestBodyOfText(g[i + 1]));
        }
        for (int i = 1; i <= 3; i++) {
            // Retrofit puts a part-map key inside name="..." of the part header, so this key
            // closes the name and adds a filename, making image1 to image3 file parts; the two
            // bytes are only content.
            p.put("image" + i + "\"; filename=\"icon.png", RequestBody.create(MediaType.parse("multipart/form-data"), new byte[]{1, 2}));
        }
        Http.getHttpService().publish_goods(p).execute();
        // Reads the new goods back by name and takes the first row's id, so the name should match
        // no other goods.
        return Http.getHttpService().goods_list("1", token, name, "1").execute().body().data.list.get(0).id;
    }

    /** Opens the detail as a row of the specials list does. */
    private ShopDetailsActivity open(String id) throws Exception {
        ShopDetailsActivity activity = Robolectric.buildActivity(ShopDetailsActivity.class,
                new Intent(app, ShopDetailsActivity.class).putExtra("id", id)).setup().get();
        // goods_name stays empty until the detail response has been shown.
        await(() -> !text(activity, R.id.goods_name).isEmpty());
        settle();
        return activity;
    }

    /**
     * Joins the given TextViews' text with single spaces, in argument order, for one assertEquals
     * over several fields.
     */
    private static String text(ShopDetailsActivity activity, int... ids) {
        StringBuilder b = new StringBuilder();
        for (int id : ids) {
            b.append(b.length() > 0 ? " " : "").append(((TextView) activity.findViewById(id)).getText());
        }
        return b.toString();
    }

    @Test
    public void showsTheGoodsWithPicturesPhonesAndChat() throws Exception {
        String id = goods(register("13916000001", "secret1", "").data.token, "不锈钢编织网");
        loggedIn("13916000002");
        ShopDetailsActivity activity = open(id);
        assertEquals("商品详情 不锈钢编织网 88.00 商品分类：金属丝网 不锈钢丝网 编织网 数量：50卷 规格描述：304不锈钢 40目",
                text(activity, R.id.title, R.id.goods_name, R.id.goods_price, R.id.class_name, R.id.num, R.id.intro));
        assertEquals("安平鑫盛丝网厂 生产厂家 河北省 衡水市 安平县 编织网",
                text(activity, R.id.member_name, R.id.manage_type, R.id.area_name, R.id.main));

        RecyclerView pictures = activity.findViewById(R.id.recyclerView);
        assertEquals(3, pictures.getAdapter().getItemCount());
        // after another pull, one tap still opens one preview
        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoRefresh();
        settle();
        // Counted before the touch so the assertion below demands exactly one new dialog, not two.
        int shown = ShadowDialog.getShownDialogs().size();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down and up at (5, 5) land on the first picture cell.
            pictures.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, 5, 0));
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());

        activity.findViewById(R.id.call).performClick();
        settle();
        // Two numbers, matching the mobile1 and mobile2 the seller registered.
        assertEquals(2, ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        activity.findViewById(R.id.say).performClick();
        settle();
        // The chat intent is a URI with path /conversation/private and the seller's company as the
        // title parameter.
        Uri chat = shadowOf(activity).getNextStartedActivity().getData();
        assertEquals("/conversation/private", chat.getPath());
        assertEquals("安平鑫盛丝网厂", chat.getQueryParameter("title"));
    }

    @Test
    public void refusesAChatWithOneself() throws Exception {
        // The logged-in user is also the seller, so the chat attempt is refused with a toast.
        ShopDetailsActivity activity = open(goods(loggedIn("13916000003").data.token, "自家编织网"));
        activity.findViewById(R.id.say).performClick();
        settle();
        assertEquals("您自己不能与自己聊天", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Robolectric tests of the my-published screen, which lists one kind at a time: inquiries, or
 * goods of type "1" or "2", picked from a popup under the title. publish creates items through the
 * HTTP service. kind taps a popup row by touch and checks the new title. row and shows search the
 * laid-out rows for a TextView with exactly the given text. The tests open a goods detail, delete
 * a stock item, pull to refresh back to inquiries, and switch kind while scrolled past the first
 * page.
 */
package com.next.mesh.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.next.mesh.AppTestBase;
import com.next.mesh.R;
import com.next.mesh.home.ShopDetailsActivity;
import com.next.mesh.http.ApplicationValues;
import com.next.mesh.http.Http;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MySendActivityTest extends AppTestBase {

    @Before
    public void grant() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Test
    public void listsEachKindOpensOneDeletesOneAndRefreshesToInquiries() throws Exception {
        loggedIn("13920000601");
        publish("askprice", "不锈钢网片询价");
        publish("1", "特价电焊网");
        publish("2", "库存护栏网");
        MySendActivity mine = Robolectric.buildActivity(MySendActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        // The screen opens on inquiries.
        await(() -> row(list, "不锈钢网片询价") != null);
        assertEquals("我发布的询价", ((TextView) mine.findViewById(R.id.title)).getText().toString());

        kind(mine, 1, "我发布的特价");
        await(() -> row(list, "特价电焊网") != null);
        // Goods rows show the storage of 100 that publish sets.
        assertNotNull(row(list, "数量：100"));
        // A tap on the row's linear view starts the detail screen, which must then load the same
        // goods name.
        row(list, "特价电焊网").findViewById(R.id.linear).performClick();
        ShopDetailsActivity detail = Robolectric.buildActivity(ShopDetailsActivity.class, started(mine)).setup().get();
        await(() -> "特价电焊网".equals(((TextView) detail.findViewById(R.id.goods_name)).getText().toString()));

        kind(mine, 2, "我发布的库存");
        await(() -> row(list, "库存护栏网") != null);
        // diss deletes the row; it disappears from the list and a toast confirms.
        row(list, "库存护栏网").findViewById(R.id.diss).performClick();
        await(() -> row(list, "库存护栏网") == null);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Picking the same kind again reloads it, and with its only item deleted the empty view
        // shows.
        kind(mine, 2, "我发布的库存");
        await(() -> mine.findViewById(R.id.zanwushuju).getVisibility() == View.VISIBLE);
        // a pull to refresh always goes back to the inquiries
        ((SmartRefreshLayout) mine.findViewById(R.id.refreshLayout)).autoRefresh();
        await(() -> row(list, "不锈钢网片询价") != null);
        assertEquals("我发布的询价", ((TextView) mine.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void loadMoreKeepsTheScrolledPlaceAndAKindPickedWhileScrolledDoesNotCrash() throws Exception {
        loggedIn("13920000602");
        for (int i = 1; i <= 12; i++) {
            // Twelve inquiries do not all arrive at first: the count of 12 is only reached after
            // the scroll loads the next page.
            publish("askprice", "询价" + i);
        }
        MySendActivity mine = Robolectric.buildActivity(MySendActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        await(() -> row(list, "询价12") != null);
        list.scrollBy(0, 10000); // at the end of page 1 the next page loads
        await(() -> list.getAdapter().getItemCount() == 12 && !list.isLayoutRequested());
        int first = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        assertTrue("still scrolled down, at " + first, first > 0);
        // the rows go while the new kind loads; scrolling back up then must not bind rows that are gone
        kind(mine, 1, "我发布的特价");
        // Scrolling up right after the switch binds positions while the old rows are being
        // cleared; the test passes if nothing throws and the empty view appears for the kind with
        // no items.
        list.scrollBy(0, -300);
        await(() -> mine.findViewById(R.id.zanwushuju).getVisibility() == View.VISIBLE);
    }

    /** publishes through the app's calls: an inquiry ("askprice") or goods of type "1" or "2" */
    private void publish(String type, String name) throws Exception {
        Map<String, RequestBody> p = new HashMap<>();
        p.put("token", Http.toRequestBodyOfText(ApplicationValues.token));
        p.put("type", Http.toRequestBodyOfText(type));
        // Inquiries take the title as "name", goods as "g_name".
        p.put(type.equals("askprice") ? "name" : "g_name", Http.toRequestBodyOfText(name));
        p.put("storage", Http.toRequestBodyOfText("100"));
        if (type.equals("askprice")) {
            Http.getHttpService().askprice_add(p).execute();
        } else {
            Http.getHttpService().publish_goods(p).execute();
        }
    }

    /** picks a kind from the popup under the title, as a tap on its row */
    private void kind(MySendActivity mine, int position, String title) throws Exception {
        // Pending work is settled before and after the title tap, so the popup exists and is laid
        // out when it is read.
        settle();
        mine.findViewById(R.id.title).performClick();
        settle();
        RecyclerView rows = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
        // One pixel inside the row's top edge, in the list's coordinates, so the touch lands on
        // the chosen row.
        float y = rows.getChildAt(position).getY() + 1;
        // A DOWN at time 0 and an UP at 50 at the same point form a tap, delivered through the
        // list's touch handling rather than through a click call.
        rows.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, y, 0));
        assertEquals(title, ((TextView) mine.findViewById(R.id.title)).getText().toString());
    }

    private static View row(RecyclerView list, String text) {
        // Only children currently laid out are searched, so an item scrolled off screen counts as
        // absent.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean shows(View v, String text) {
        // Depth-first over the view tree, stopping at the first match.
        boolean found = v instanceof TextView && text.equals(((TextView) v).getText().toString());
        for (int i = 0; !found && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            found = shows(((ViewGroup) v).getChildAt(i), text);
        }
        return found;
    }
}

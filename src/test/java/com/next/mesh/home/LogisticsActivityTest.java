/*
 * Tests the logistics screens: a category list on the left with provinces or entries on the right,
 * and a details list opened from a province or from the search screen. They cover Enter-only
 * keyword search, paging, pull-to-refresh and the reload after a category with no entries.
 * recordCalls replaces Http's static httpService with a dynamic proxy. The proxy logs each
 * traffic_list call's page and left_id into calls and can rewrite the left_id that matches empty.
 * dropRecorder nulls the field after every test. entries reads the shown rows as one string, and
 * details waits for a set row count.
 */
package com.next.mesh.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.next.mesh.AppTestBase;
import com.next.mesh.R;
import com.next.mesh.http.Http;
import com.next.mesh.search.SearchActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

public class LogisticsActivityTest extends AppTestBase {

    /** "page/left_id" of each traffic_list call; a call for the left_id in empty is sent for one without entries. */
    private final List<String> calls = new ArrayList<>();
    /**
     * Set by a test just before the tap whose traffic_list calls should be rewritten.
     */
    private String empty = "";

    private void recordCalls() throws Exception {
        // httpService is a private static field, so reflection is used; the real service is
        // fetched first so the proxy can forward to it.
        Field f = Http.class.getDeclaredField("httpService");
        f.setAccessible(true);
        Object real = Http.getHttpService();
        f.set(null, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{Http.HttpService.class}, (p, m, a) -> {
            if (m.getName().equals("traffic_list")) {
                // a[0] is the page and a[3] the left_id, by traffic_list's parameter order; the
                // entry is logged before any rewrite, so calls shows the id the screen asked for.
                calls.add(a[0] + "/" + a[3]);
                // Replacing the array element changes what the real service receives on the next
                // line.
                a[3] = a[3].equals(empty) ? "9" : a[3];
            }
            // Every other method goes straight to the real service.
            return m.invoke(real, a);
        }));
    }

    @After
    public void dropRecorder() throws Exception {
        Field f = Http.class.getDeclaredField("httpService");
        f.setAccessible(true);
        // Clears the static field so a proxy installed by recordCalls is not left in place for
        // later tests.
        f.set(null, null);
    }

    /** A finger dragged up over the list, which asks for the next page at its end. */
    private static void pullUp(View v) throws Exception {
        // Down at y=400, a move to 100 and up at 100, all at x=20 and time 0: a 300-pixel upward
        // drag.
        float[] ys = {400, 100, 100};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], 20, ys[i], 0));
        }
        settle();
    }

    /** "name: label label" of each entry shown */
    private static String entries(RecyclerView rv) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = rv.getLayoutManager().findViewByPosition(i);
            // A row that isn't laid out yields "", so a caller's await keeps polling instead of
            // matching a partial list.
            if (row == null) {
                return "";
            }
            // One row reads, for example, "安平—石家庄专线: 安平 石家庄"; rows are joined with ", ".
            b.append(b.length() > 0 ? ", " : "").append(text(row, R.id.name)).append(":");
            ViewGroup labels = row.findViewById(R.id.labels);
            for (int k = 0; k < labels.getChildCount(); k++) {
                b.append(" ").append(((TextView) labels.getChildAt(k)).getText());
            }
        }
        return b.toString();
    }

    private LogisticsDetailsActivity details(Intent intent, int rows) throws Exception {
        LogisticsDetailsActivity activity = Robolectric.buildActivity(LogisticsDetailsActivity.class, intent).setup().get();
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        // Returns only once the adapter holds exactly rows items.
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows);
        settle();
        return activity;
    }

    @Test
    public void browsesCategoriesProvincesAndEntries() throws Exception {
        LogisticsActivity activity = Robolectric.buildActivity(LogisticsActivity.class).setup().get();
        RecyclerView left = activity.findViewById(R.id.lv_fenlei_left);
        RecyclerView right = activity.findViewById(R.id.lv_fenlei_right);
        // Before any tap the right list holds four items, the provinces of the first category.
        await(() -> right.getAdapter() != null && right.getAdapter().getItemCount() == 4);
        settle();
        assertEquals("配货站", text(left.getLayoutManager().findViewByPosition(1), R.id.name));

        // a province opens the lines of the first category there
        right.getLayoutManager().findViewByPosition(1).findViewById(R.id.name3).performClick();
        // The province click starts LogisticsDetailsActivity, built here from that intent with one
        // line expected.
        LogisticsDetailsActivity lines = details(shadowOf(activity).getNextStartedActivity(), 1);
        assertEquals("物流专线", text(lines.getWindow().getDecorView(), R.id.title));
        RecyclerView rows = lines.findViewById(R.id.recyclerView);
        assertEquals("安平—石家庄专线: 安平 石家庄", entries(rows));
        assertEquals("0318-7000102", text(rows.getChildAt(0), R.id.mobile2));
        // a key other than search or Enter searches nothing; Enter lists the word's entries in the same rows
        RecyclerView.Adapter shown = rows.getAdapter();
        EditText box = lines.findViewById(R.id.edit_search);
        box.setText("济南");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SPACE));
        settle();
        assertEquals("安平—石家庄专线: 安平 石家庄", entries(rows));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        await(() -> entries(rows).startsWith("安平—济南专线"));
        // The same adapter object shows that the search replaced the rows' data in place.
        assertSame(shown, rows.getAdapter());
        // The 济南 entry has no second number, so mobile2 is hidden per row rather than left visible
        // from the earlier 石家庄 row.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.mobile2).getVisibility());

        // another category lists its entries, each with its own area labels
        tap(left, 2);
        await(() -> right.getAdapter().getItemCount() == 2);
        settle();
        assertEquals("衡水顺达货运公司: 整车 冷链, 广州通达货运公司: 整车", entries(right));
        right.getLayoutManager().findViewByPosition(1).findViewById(R.id.call).performClick();
        // The call button of the second entry starts an intent whose data is a tel: URI of that
        // entry's number.
        assertEquals("tel:13800000302", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void findsEntriesByKeywordFromTheSearchScreen() throws Exception {
        LogisticsActivity activity = Robolectric.buildActivity(LogisticsActivity.class).setup().get();
        activity.findViewById(R.id.search).performClick();
        settle();
        // The search button starts SearchActivity, and its intent is used to build one here.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("广州");
        search.findViewById(R.id.tv_search).performClick();

        // 广州 matches two entries from different categories: a line and a company.
        LogisticsDetailsActivity found = details(shadowOf(search).getNextStartedActivity(), 2);
        assertEquals("物流详情", text(found.getWindow().getDecorView(), R.id.title));
        RecyclerView rows = found.findViewById(R.id.recyclerView);
        assertEquals("安平—广州专线: 安平 广州 深圳, 广州通达货运公司: 整车", entries(rows));
        // a new word in the box lists again, over all categories
        EditText box = found.findViewById(R.id.edit_search);
        box.setText("济南");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        await(() -> entries(rows).startsWith("安平—济南专线"));
        assertEquals("安平—济南专线: 安平 济南 青岛, 济南配货站: 零担", entries(rows));
    }

    @Test
    public void pagesRefreshesAndReloadsTheEntries() throws Exception {
        // Installed before the activity is built, so its first traffic_list call is already
        // recorded.
        recordCalls();
        LogisticsActivity activity = Robolectric.buildActivity(LogisticsActivity.class).setup().get();
        RecyclerView left = activity.findViewById(R.id.lv_fenlei_left);
        RecyclerView right = activity.findViewById(R.id.lv_fenlei_right);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        await(() -> right.getAdapter() != null && right.getAdapter().getItemCount() == 4);
        tap(left, 2);
        await(() -> right.getAdapter().getItemCount() == 2);
        settle();
        // the next page keeps the list as it is; a pull down asks for page 1 again
        RecyclerView.Adapter shown = right.getAdapter();
        pullUp(refresh);
        refresh.autoRefresh();
        settle();
        // Trace: the tap on row 2 asks page 1, the pull-up page 2 and the refresh page 1 again,
        // each with left_id 3.
        assertEquals("[1/3, 2/3, 1/3]", calls.toString());
        assertSame(shown, right.getAdapter());
        // another category in the same rows: no second number where its entry has none
        tap(left, 1);
        await(() -> entries(right).startsWith("安平丝网配货站"));
        // Position 0 now holds an entry without a second number, so mobile2 must be hidden in a
        // reused row.
        assertEquals(View.GONE, right.getLayoutManager().findViewByPosition(0).findViewById(R.id.mobile2).getVisibility());

        // a category without entries: the reload goes back to the first row and its provinces
        empty = "3";
        tap(left, 2);
        View none = activity.findViewById(R.id.zanwushuju);
        await(() -> none.getVisibility() == View.VISIBLE);
        // The loading view reloads the screen; the right list returns to the four provinces of the
        // first category.
        activity.findViewById(R.id.loading).performClick();
        await(() -> right.getAdapter().getItemCount() == 4);
        settle();
        // Only the selected left row shows its image: row 0 after the reload, no longer row 2.
        assertEquals(View.VISIBLE, left.getLayoutManager().findViewByPosition(0).findViewById(R.id.image).getVisibility());
        assertEquals(View.GONE, left.getLayoutManager().findViewByPosition(2).findViewById(R.id.image).getVisibility());
    }
}

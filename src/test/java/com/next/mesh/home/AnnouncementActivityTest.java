/*
 * Tests the announcement list opened from the home notice: it shows three announcements, a pull
 * reloads them without repeating any, a drag up finds nothing more and closes the footer, and a
 * failed refresh leaves no rows on screen. row joins the name, content and time of one laid-out
 * row with " / ", so one assertion checks all three.
 */
package com.next.mesh.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.next.mesh.AppTestBase;
import com.next.mesh.MainActivity;
import com.next.mesh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AnnouncementActivityTest extends AppTestBase {

    private static String row(RecyclerView rv, int position) {
        View v = rv.getLayoutManager().findViewByPosition(position);
        StringBuilder b = new StringBuilder();
        for (int id : new int[]{R.id.name, R.id.content, R.id.time}) {
            // Each field is preceded by " / ", so the first separator is cut off by the substring
            // below.
            b.append(" / ").append(((TextView) v.findViewById(id)).getText());
        }
        // Drops the leading " / ": " / a / b / c" becomes "a / b / c".
        return b.substring(3);
    }

    @Test
    public void listsTheAnnouncementsFromTheHomeNotice() throws Exception {
        app.getSharedPreferences("login", 0).edit().putString("flag", "0").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.notice).performClick();
        settle();
        // The intent started by the notice click is used to build the screen, so the test opens it
        // the way the home page does.
        AnnouncementActivity activity = Robolectric.buildActivity(AnnouncementActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3);
        settle();
        assertEquals("公告", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // Checks the second row, which has three fields.
        assertEquals("供应商入驻免费 / 即日起供应商入驻免收费用。 / 2024-03-05", row(rv, 1));

        // a pull loads the whole list again, without repeating it
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        settle();
        assertEquals(3, rv.getAdapter().getItemCount());

        // a drag up finds no more and the footer closes again
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // A press at y = 400 and a move and release at y = 100, all at x = 20, drag the
            // content up by 300 pixels to pull the footer.
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 20, action == MotionEvent.ACTION_DOWN ? 400 : 100, 0));
        }
        settle();
        // Reads the refresh layout's private loading field; false means the load-more ended and
        // the footer closed.
        Field loading = SmartRefreshLayout.class.getDeclaredField("loading");
        loading.setAccessible(true);
        assertFalse(loading.getBoolean(refresh));

        // a refresh that fails leaves no rows of the emptied list on screen
        stopServer();
        // With the server stopped the reload fails, and the list emptied for it must leave no rows
        // laid out.
        refresh.autoRefresh();
        settle();
        assertEquals(0, rv.getChildCount());
    }
}

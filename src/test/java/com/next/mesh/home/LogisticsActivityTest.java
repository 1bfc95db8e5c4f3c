package com.next.mesh.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.next.mesh.JobTestBase;
import com.next.mesh.R;
import com.next.mesh.search.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LogisticsActivityTest extends JobTestBase {

    /** "name: label label" of each entry shown */
    private static String entries(RecyclerView rv) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = rv.getLayoutManager().findViewByPosition(i);
            if (row == null) {
                return "";
            }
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
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows);
        settle();
        return activity;
    }

    @Test
    public void browsesCategoriesProvincesAndEntries() throws Exception {
        LogisticsActivity activity = Robolectric.buildActivity(LogisticsActivity.class).setup().get();
        RecyclerView left = activity.findViewById(R.id.lv_fenlei_left);
        RecyclerView right = activity.findViewById(R.id.lv_fenlei_right);
        await(() -> right.getAdapter() != null && right.getAdapter().getItemCount() == 4);
        settle();
        assertEquals("配货站", text(left.getLayoutManager().findViewByPosition(1), R.id.name));

        // a province opens the lines of the first category there
        right.getLayoutManager().findViewByPosition(1).findViewById(R.id.name3).performClick();
        LogisticsDetailsActivity lines = details(shadowOf(activity).getNextStartedActivity(), 1);
        assertEquals("物流专线", text(lines.getWindow().getDecorView(), R.id.title));
        RecyclerView rows = lines.findViewById(R.id.recyclerView);
        assertEquals("安平—石家庄专线: 安平 石家庄", entries(rows));
        assertEquals("0318-7000102", text(rows.getChildAt(0), R.id.mobile2));

        // another category lists its entries, each with its own area labels
        tap(left, 2);
        await(() -> right.getAdapter().getItemCount() == 2);
        settle();
        assertEquals("衡水顺达货运公司: 整车 冷链, 广州通达货运公司: 整车", entries(right));
        right.getLayoutManager().findViewByPosition(1).findViewById(R.id.call).performClick();
        assertEquals("tel:13800000302", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void findsEntriesByKeywordFromTheSearchScreen() throws Exception {
        LogisticsActivity activity = Robolectric.buildActivity(LogisticsActivity.class).setup().get();
        activity.findViewById(R.id.search).performClick();
        settle();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("广州");
        search.findViewById(R.id.tv_search).performClick();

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
}

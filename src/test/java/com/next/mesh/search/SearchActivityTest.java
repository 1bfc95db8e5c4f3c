/*
 * Drives the search screen: hot words come in as five labels, a search starts the supplier list
 * with the trimmed word and closes the screen, and kept words show as history labels. Tests reopen
 * the screen from home to read the history that earlier instances stored.
 */
package com.next.mesh.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.next.mesh.AppTestBase;
import com.next.mesh.MainActivity;
import com.next.mesh.R;
import com.next.mesh.classification.SupplierListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SearchActivityTest extends AppTestBase {

    /**
     * Waits for the five hot-word labels before returning, so callers can read and tap them.
     */
    private SearchActivity open(Intent intent) throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        await(() -> ((ViewGroup) activity.findViewById(R.id.labels)).getChildCount() == 5);
        return activity;
    }

    private SearchActivity openFromHome() throws Exception {
        return open(new Intent(app, SearchActivity.class).putExtra("flag", "home"));
    }

    /**
     * Joins the label texts with single spaces in child order, giving an empty string when the
     * group has none.
     */
    private static String labels(SearchActivity activity, int id) {
        ViewGroup labels = activity.findViewById(id);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < labels.getChildCount(); i++) {
            b.append(i > 0 ? " " : "").append(((TextView) labels.getChildAt(i)).getText());
        }
        return b.toString();
    }

    /**
     * Types the word, presses the search button and pops the intent it started, or null if none.
     */
    private static Intent search(SearchActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.et_search)).setText(text);
        activity.findViewById(R.id.tv_search).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void searchesFromHomeAndKeepsTheWordsOnce() throws Exception {
        app.getSharedPreferences("login", 0).edit().putString("flag", "0").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.search).performClick();
        settle();
        SearchActivity activity = open(shadowOf(main).getNextStartedActivity());
        assertEquals("不锈钢丝网 电焊网 护栏网 过滤网 冲孔网", labels(activity, R.id.labels));
        assertEquals("", labels(activity, R.id.labels2));

        // The spaces around the word are dropped before it is passed as the str extra.
        Intent next = search(activity, " 护栏网 ");
        assertEquals(SupplierListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("护栏网", next.getStringExtra("str"));
        assertTrue(activity.isFinishing());
        search(openFromHome(), "电焊网");
        // Searches 护栏网 again after 电焊网; the history below still shows 电焊网 first, so a repeated
        // word keeps the place it was first saved at.
        search(openFromHome(), "护栏网");

        // the history lists each word once, newest first; a hot word searches at once
        activity = openFromHome();
        assertEquals("电焊网 护栏网", labels(activity, R.id.labels2));
        ((ViewGroup) activity.findViewById(R.id.labels)).getChildAt(0).performClick();
        assertEquals("不锈钢丝网", shadowOf(activity).getNextStartedActivity().getStringExtra("str"));
    }

    @Test
    public void filtersTheHistoryAsYouTypeAndClearsIt() throws Exception {
        SearchActivity activity = openFromHome();
        EditText box = activity.findViewById(R.id.et_search);
        View history = activity.findViewById(R.id.search_content_show_ll);
        assertEquals(View.GONE, history.getVisibility());
        // the keyboard's search key keeps the word without leaving the screen
        for (String word : new String[]{"冲孔网", "护栏网"}) {
            box.setText(word);
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        assertFalse(activity.isFinishing());
        box.setText("钢");
        // 钢 is part of neither kept word, so the history stays hidden; 护栏 is part of 护栏网, so it
        // shows.
        assertEquals(View.GONE, history.getVisibility());
        box.setText("护栏");
        assertEquals(View.VISIBLE, history.getVisibility());
        // With 冲孔网 saved before 护栏网, newest first gives 护栏网 冲孔网.
        assertEquals("护栏网 冲孔网", labels(openFromHome(), R.id.labels2));

        activity.findViewById(R.id.clear_all_records_tv).performClick();
        assertEquals(View.GONE, history.getVisibility());
        box.setText("");
        assertEquals(View.GONE, history.getVisibility());
        // Clearing removes the stored words, not just the labels, since a newly opened screen
        // shows no history.
        assertEquals("", labels(openFromHome(), R.id.labels2));
    }
}

/*
 * Tests the 分类 tab of MainActivity under Robolectric: a left list of top-level categories, a right
 * pane of groups that each hold their own nested item list, and the supplier list an item opens.
 * Tests that change the server's categories go through categories(), which snapshots the original
 * array in saved before the first change, and putCategoriesBack restores it after each test.
 * classTab covers the shared path of building the activity, clicking the tab and waiting for the
 * first load. groups flattens the right pane into one string, so a single assertion checks group
 * names, item names and their order.
 */
package com.next.mesh.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.next.mesh.AppTestBase;
import com.next.mesh.MainActivity;
import com.next.mesh.R;
import com.next.mesh.classification.SupplierListActivity;
import com.next.mesh.http.Http;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

public class ClassFragmentTest extends AppTestBase {

    /** "group: item item" of each level-2 group shown on the right */
    private static String groups(RecyclerView right) {
        // Builds "group: item item, group: item item"; with the first category this gives "不锈钢丝网:
        // 编织网 焊接网 冲孔网, 镀锌丝网: 电焊网 勾花网". Every group and item must be laid out, since
        // findViewByPosition returns null for a position that is off screen.
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < right.getAdapter().getItemCount(); i++) {
            View group = right.getLayoutManager().findViewByPosition(i);
            RecyclerView items = group.findViewById(R.id.recyclerView);
            // The ", " goes before every group but the first, and each item then adds its own
            // leading space after the colon.
            b.append(i > 0 ? ", " : "").append(text(group, R.id.name)).append(":");
            for (int k = 0; k < items.getAdapter().getItemCount(); k++) {
                b.append(" ").append(text(items.getLayoutManager().findViewByPosition(k), R.id.name2));
            }
        }
        return b.toString();
    }

    /** The 分类 tab once its first load is shown. */
    private static View classTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ((ViewGroup) main.getNavigition_bar().getChildAt(2)).getChildAt(1).performClick();
        View view = null;
        // Keeps the view of the ClassFragment among all the fragments the manager holds; if none
        // is found, view stays null and the next lookup fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            view = f instanceof ClassFragment ? f.getView() : view;
        }
        RecyclerView right = view.findViewById(R.id.lv_fenlei_right);
        // The right pane gets its adapter only once the first load is shown, so waiting for it and
        // then settling leaves the rows laid out for the caller.
        await(() -> right.getAdapter() != null);
        settle();
        return view;
    }

    /** The server's categories, changed for one test; the stored ones are put back after it. */
    private JsonArray saved;

    /**
     * Reads the private data field of the test server by reflection and returns its live
     * categories array, so edits made by the caller change what the server sends.
     */
    private JsonArray categories() {
        JsonObject data = ReflectionHelpers.getField(server, "data");
        // Only the first call in a test copies; later calls keep that snapshot, so edits already
        // made in the same test are never taken for the originals.
        saved = saved == null ? data.getAsJsonArray("categories").deepCopy() : saved;
        return data.getAsJsonArray("categories");
    }

    @After
    public void putCategoriesBack() {
        // saved stays null when a test never called categories(), and then there is nothing to put
        // back.
        if (saved != null) {
            ((JsonObject) ReflectionHelpers.getField(server, "data")).add("categories", saved);
        }
    }

    @Test
    public void aFirstCategoryWithoutGroupsShowsAnEmptyRightPane() throws Exception {
        app.getSharedPreferences("login", 0).edit().putString("flag", "0").commit();
        // The first category loses its whole group list, but it is still listed on the left, so
        // the left pane keeps its 3 rows while the right pane shows none.
        categories().get(0).getAsJsonObject().remove("list2");
        View view = classTab();
        assertEquals(3, ((RecyclerView) view.findViewById(R.id.lv_fenlei_left)).getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) view.findViewById(R.id.lv_fenlei_right)).getAdapter().getItemCount());
    }

    @Test
    public void aGroupWithoutItemsShowsNoneOfAnotherGroup() throws Exception {
        app.getSharedPreferences("login", 0).edit().putString("flag", "0").commit();
        // The first category starts with two groups; six copies of the first one make 8, and the
        // added 其他 group becomes the ninth, at position 8.
        JsonArray groups = categories().get(0).getAsJsonObject().getAsJsonArray("list2");
        for (int i = 0; i < 6; i++) {
            groups.add(groups.get(0).deepCopy());
        }
        // The empty group is a copy of a real group with only its name changed and its list3
        // emptied, so it differs from the others only in having no items.
        JsonObject none = groups.get(1).deepCopy().getAsJsonObject();
        none.addProperty("name", "其他");
        none.add("list3", new JsonArray());
        groups.add(none);
        RecyclerView right = classTab().findViewById(R.id.lv_fenlei_right);
        // With nine groups the pane has to scroll, so the view that ends up showing the last group
        // may have held another group's items before; scrolling this far brings position 8 on
        // screen.
        right.scrollBy(0, 100000);
        settle();
        View last = right.getLayoutManager().findViewByPosition(8);
        assertEquals("其他", text(last, R.id.name));
        RecyclerView items = last.findViewById(R.id.recyclerView);
        // An inner list with no items may have no adapter at all, so a null adapter counts as zero
        // rows.
        assertEquals(0, items.getAdapter() == null ? 0 : items.getAdapter().getItemCount());
    }

    @Test
    public void browsesThreeLevelsAndOpensTheSuppliersOfOne() throws Exception {
        Map<String, RequestBody> supply = new HashMap<>();
        // Registers a new user and certifies it as a supplier with main product 双边丝护栏, the item
        // the test opens last, so that item's supplier list has exactly one row.
        supply.put("token", Http.toRequestBodyOfText(register("13912000001", "secret1", "").data.token));
        supply.put("companyname", Http.toRequestBodyOfText("安平路安护栏厂"));
        supply.put("main", Http.toRequestBodyOfText("双边丝护栏"));
        Http.getHttpService().membersupply_auth(supply).execute();
        app.getSharedPreferences("login", 0).edit().putString("flag", "0").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ((ViewGroup) ((ViewGroup) main.getNavigition_bar()).getChildAt(2)).getChildAt(1).performClick();
        View view = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            view = f instanceof ClassFragment ? f.getView() : view;
        }
        RecyclerView left = view.findViewById(R.id.lv_fenlei_left);
        RecyclerView right = view.findViewById(R.id.lv_fenlei_right);
        await(() -> right.getAdapter() != null);
        settle();
        assertEquals("分类", text(view, R.id.title));
        assertEquals(3, left.getAdapter().getItemCount());
        // The first category is selected on opening, so these are its two groups in server order.
        assertEquals("不锈钢丝网: 编织网 焊接网 冲孔网, 镀锌丝网: 电焊网 勾花网", groups(right));
        RecyclerView meshItems = right.getLayoutManager().findViewByPosition(0).findViewById(R.id.recyclerView);
        // Clicking the third item of the first group starts the supplier list; class_name joins
        // the category, group and item names with spaces.
        meshItems.getLayoutManager().findViewByPosition(2).findViewById(R.id.linear).performClick();
        assertEquals("金属丝网 不锈钢丝网 冲孔网", shadowOf(main).getNextStartedActivity().getStringExtra("class_name"));

        tap(left, 1);
        // The tapped category's image shows as the selection mark.
        assertEquals(View.VISIBLE, left.getLayoutManager().findViewByPosition(1).findViewById(R.id.image).getVisibility());
        assertEquals("公路护栏: 双边丝护栏 波形护栏, 围栏: 框架护栏网 刀片刺绳", groups(right));
        // After the tap the right pane is filled again, so the group view is looked up anew rather
        // than reusing meshItems.
        RecyclerView roadItems = right.getLayoutManager().findViewByPosition(0).findViewById(R.id.recyclerView);
        roadItems.getLayoutManager().findViewByPosition(0).findViewById(R.id.linear).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("211", next.getStringExtra("id"));
        assertEquals("护栏网 公路护栏 双边丝护栏", next.getStringExtra("class_name"));

        // Building SupplierListActivity from the intent the item click started checks that the id
        // and class_name it carries are enough to find the supplier registered at the start.
        SupplierListActivity list = Robolectric.buildActivity(SupplierListActivity.class, next).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Waits for exactly one row, the only supplier certified in this test.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        settle();
        assertEquals("安平路安护栏厂", text(rows.getLayoutManager().findViewByPosition(0), R.id.title));
    }
}

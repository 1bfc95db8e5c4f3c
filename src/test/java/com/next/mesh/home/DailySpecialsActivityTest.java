/*
 * Drives the list screen for specials and stock goods under Robolectric, against the app's HTTP
 * service. The helpers publish goods through publish_goods and open the screen with a flag and an
 * optional search word. They then wait for its RecyclerView to get an adapter and read row text
 * back. The tests check which goods are listed and in what order, and what a row tap and the 发布
 * button start for a logged-out user, an ordinary user and a supplier. They also check paging by
 * ten into the same adapter, search on Enter, and that the button's timer thread ends with the
 * screen.
 */
package com.next.mesh.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.next.mesh.AppTestBase;
import com.next.mesh.R;
import com.next.mesh.http.Http;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class DailySpecialsActivityTest extends AppTestBase {

    /** Publishes goods through publish_goods, as DailySpecialsSendActivity sends it (type 1 special, 2 stock). */
    private void goods(String token, String type, String name) throws Exception {
        Map<String, RequestBody> p = new HashMap<>();
        // Flat name/value pairs that the loop reads two at a time, so the array must keep an even
        // length; with these values a listed row reads "<name> 12.50 数量：300卷 规格：0.5mm 镀锌", as the
        // first test expects.
        String[] f = {"token", token, "type", type, "g_name", name, "price", "12.50", "storage", "300卷", "body", "0.5mm 镀锌"};
        for (int i = 0; i < f.length; i += 2) {
            p.put(f[i], Http.toRequestBodyOfText(f[i + 1]));
        }
        // The response is not inspected; the tests only judge the publish by what the list shows
        // afterwards.
        Http.getHttpService().publish_goods(p).execute();
    }

    /** Opens the list as the home tiles do (a search passes str) and waits for its first page. */
    private DailySpecialsActivity open(String flag, String str) throws Exception {
        // setup() runs create through resume, but the rows come from a network response, so the
        // caller gets the activity only after the adapter exists and pending work has settled.
        DailySpecialsActivity activity = Robolectric.buildActivity(DailySpecialsActivity.class,
                new Intent(app, DailySpecialsActivity.class).putExtra("flag", flag).putExtra("str", str)).setup().get();
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        await(() -> rv.getAdapter() != null);
        settle();
        return activity;
    }

    /**
     * Joins the text of each given TextView under root with single spaces, in argument order, so
     * one assertEquals covers several fields of a row; an id that is missing or not a TextView
     * fails here.
     */
    private static String text(View root, int... ids) {
        StringBuilder b = new StringBuilder();
        for (int id : ids) {
            b.append(b.length() > 0 ? " " : "").append(((TextView) root.findViewById(id)).getText());
        }
        return b.toString();
    }

    @Test
    public void listsTheSpecialsAndOpensOne() throws Exception {
        // The seller publishes a special (type 1) and then a stock item (type 2), and a second
        // number logs in to view the list.
        String seller = register("13913000001", "secret1", "").data.token;
        goods(seller, "1", "特价电焊网");
        goods(seller, "2", "库存刺绳");
        loggedIn("13913000002");
        DailySpecialsActivity activity = open("天天特价", null);
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        // Position 0 is the first row laid out after open() settled; it must be the special, not
        // the later stock item.
        View row = rv.getLayoutManager().findViewByPosition(0);
        assertEquals("天天特价", text(activity.getWindow().getDecorView(), R.id.title));
        // only specials are listed, newest first (the stock item came later)
        assertEquals("特价电焊网 12.50 数量：300卷 规格：0.5mm 镀锌", text(row, R.id.name, R.id.price, R.id.num, R.id.intro));
        // after another pull, one tap opens one detail screen
        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoRefresh();
        settle();
        tap(rv, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // Drains every remaining started intent; each must have no component, so a second launch
        // of ShopDetailsActivity from the one tap fails here.
        for (Intent more; (more = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertNull(more.getComponent()); // the screen's permission requests only
        }

        // not a supplier: 发布 offers the upgrade, whose button opens the supplier entry
        activity.findViewById(R.id.fabu).performClick();
        settle();
        // The dialog shown by the 发布 click; R.id.go is looked up inside that dialog, not in the
        // activity.
        Dialog upgrade = ShadowDialog.getLatestDialog();
        upgrade.findViewById(R.id.go).performClick();
        assertEquals(SupplierSettledActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void stockListAsksALoggedOutUserToLogInAndLetsASupplierPublish() throws Exception {
        // No loggedIn call comes before the first open, so the list runs without a session; this
        // token is used only to publish.
        String token = register("13913000004", "secret1", "").data.token;
        goods(token, "2", "库存冲孔网");
        DailySpecialsActivity activity = open("库存丝网", null);
        tap(activity.findViewById(R.id.recyclerView), 0);
        // The row tap with no session shows a dialog whose R.id.text carries 您尚未登录.
        assertEquals("您尚未登录", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.text));
        // logged out, 发布 finds no identity and stays put
        activity.findViewById(R.id.fabu).performClick();
        settle();
        // Whatever dialog is latest must not be showing after the click, and the next started
        // intent, if any, must have no component.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Covers both cases: no intent at all, and an intent without a component such as a
        // permission request.
        assertNull(next == null ? null : next.getComponent());

        token = loggedIn("13913000003").data.token;
        Map<String, RequestBody> supply = new HashMap<>();
        supply.put("token", Http.toRequestBodyOfText(token));
        // Makes the new user a supplier on the server before a fresh list is opened, so that
        // list's 发布 starts DailySpecialsSendActivity with the flag passed through.
        Http.getHttpService().membersupply_auth(supply).execute();
        activity = open("库存丝网", null);
        activity.findViewById(R.id.fabu).performClick();
        settle();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DailySpecialsSendActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("库存丝网", next.getStringExtra("flag"));
    }

    @Test
    public void loadsTenAPageAndFiltersAsYouType() throws Exception {
        String seller = register("13913000005", "secret1", "").data.token;
        // Twelve specials give a full first page of ten and a second page of two.
        for (int i = 1; i <= 12; i++) {
            goods(seller, "1", "分页特价" + i);
        }
        DailySpecialsActivity activity = open("天天特价", "分页特价");
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        assertEquals(10, rv.getAdapter().getItemCount());
        RecyclerView.Adapter shown = rv.getAdapter();
        // The large scroll reaches the end and loads page 2; the count reaching 12 while
        // assertSame holds shows the page was appended to the same adapter, not set as a new one.
        rv.scrollBy(0, 100000);
        await(() -> rv.getAdapter().getItemCount() == 12);
        assertSame(shown, rv.getAdapter());

        // a key other than search or Enter lists nothing new
        EditText box = activity.findViewById(R.id.edit_search);
        box.setText("分页特价12");
        // SPACE is neither search nor Enter, so the list keeps its 12 rows.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SPACE));
        settle();
        assertEquals(12, rv.getAdapter().getItemCount());
        // Enter searches the box text: among 分页特价1 to 分页特价12 only 分页特价12 contains "分页特价12", so one
        // row remains.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        await(() -> rv.getAdapter().getItemCount() == 1);
        settle();
        assertEquals("分页特价12", text(rv.getLayoutManager().findViewByPosition(0), R.id.name));
    }

    /** Live threads of java.util.Timer (the pulse of the 发布 button runs on one). */
    private static int timers() {
        // Counts live threads whose names start with "Timer-", the default name of a
        // java.util.Timer thread; any other Timer in the JVM counts too, so the test compares
        // against a baseline.
        int n = 0;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            n += t.isAlive() && t.getName().startsWith("Timer-") ? 1 : 0;
        }
        return n;
    }

    @Test
    public void thePulseStopsWhenTheScreenCloses() throws Exception {
        int before = timers();
        ActivityController<DailySpecialsActivity> screen = Robolectric.buildActivity(DailySpecialsActivity.class,
                new Intent(app, DailySpecialsActivity.class).putExtra("flag", "天天特价")).setup();
        // Exactly one new timer thread after setup, so the pulse was started once.
        assertEquals(before + 1, timers());
        settle();
        screen.pause().stop().destroy();
        // A cancelled Timer's thread ends on its own schedule, so the count is awaited rather than
        // asserted at once.
        await(() -> timers() == before);
    }
}

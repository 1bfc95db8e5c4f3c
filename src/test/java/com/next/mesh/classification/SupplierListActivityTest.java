/*
 * Checks SupplierListActivity, a searchable list of suppliers, against the test server. supplier()
 * registers a user and makes it a supplier with two detail pictures. open() starts the list with
 * the given extras and waits until the adapter holds the expected number of rows. The tests cover
 * a keyword search and opening a profile from a row or the banner, and a category list for a
 * logged-out user with its log-in dialog and inquiry link. They also cover a reload answered with
 * code 501 by a temporary server on the same port, and paging ten rows at a time plus filtering
 * from the search box.
 */
package com.next.mesh.classification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.next.mesh.AppTestBase;
import com.next.mesh.R;
import com.next.mesh.http.Http;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fi.iki.elonen.NanoHTTPD;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SupplierListActivityTest extends AppTestBase {

    /** A user made a supplier through membersupply_auth (as SendSupplyActivity sends it), with two detail pictures. */
    private void supplier(String mobile, String company, String main) throws Exception {
        Map<String, RequestBody> p = new HashMap<>();
        // Every supplier needs its own registered user, so each call passes a mobile not used
        // before.
        p.put("token", Http.toRequestBodyOfText(register(mobile, "secret1", "").data.token));
        p.put("companyname", Http.toRequestBodyOfText(company));
        p.put("main", Http.toRequestBodyOfText(main));
        p.put("manage_type", Http.toRequestBodyOfText("生产厂家"));
        // Only image6 and image7 are sent, and each row is later expected to show exactly two
        // pictures.
        for (int i = 6; i <= 7; i++) {
            p.put("image" + i + "\"; filename=\"icon.png", RequestBody.create(MediaType.parse("multipart/form-data"), new byte[]{1, 2}));
        }
        Http.getHttpService().membersupply_auth(p).execute();
    }

    private SupplierListActivity open(Intent intent, int rows) throws Exception {
        SupplierListActivity activity = Robolectric.buildActivity(SupplierListActivity.class, intent).setup().get();
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        // The adapter can be unset until the first reply is handled, hence the null check before
        // counting rows.
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows);
        settle();
        return activity;
    }

    @Test
    public void findsSuppliersByKeywordAndOpensTheirProfile() throws Exception {
        supplier("13914000001", "安平宏达丝网厂", "勾花网");
        loggedIn("13914000002");
        // The str extra fills the search box and filters the list. open() waits for exactly one
        // row, the supplier made above.
        SupplierListActivity activity = open(new Intent(app, SupplierListActivity.class).putExtra("str", "宏达"), 1);
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        View row = rv.getLayoutManager().findViewByPosition(0);
        assertEquals("供应商列表", text(activity.getWindow().getDecorView(), R.id.title));
        assertEquals("宏达", ((EditText) activity.findViewById(R.id.edit_search)).getText().toString());
        assertEquals("安平宏达丝网厂", text(row, R.id.title));
        assertEquals("经营模式：生产厂家", text(row, R.id.manage_type));
        assertEquals("主营产品：勾花网", text(row, R.id.main));
        // Two pictures, matching the image6 and image7 parts sent by supplier().
        assertEquals(2, ((RecyclerView) row.findViewById(R.id.recyclerView_img)).getAdapter().getItemCount());

        // The row is opened through tap(). The profile intent carries the supplier's id extra,
        // which is compared with the banner's intent below.
        tap(rv, 0);
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(SupplierInformationActivity.class.getName(), profile.getComponent().getClassName());
        // the banner links to a supplier too
        activity.findViewById(R.id.bannar).performClick();
        settle();
        // The banner's intent carries the same id as the only supplier listed.
        assertEquals(profile.getStringExtra("id"), shadowOf(activity).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void byCategoryAsksALoggedOutUserToLogInAndOffersAnInquiry() throws Exception {
        supplier("13914000003", "衡水电焊网厂", "电焊网");
        // The category id and its class_name select the list, while the keyword is left empty.
        SupplierListActivity activity = open(new Intent(app, SupplierListActivity.class).putExtra("id", "121")
                .putExtra("class_name", "金属丝网 镀锌丝网 电焊网").putExtra("str", ""), 1);
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        assertEquals("衡水电焊网厂", text(rv.getLayoutManager().findViewByPosition(0), R.id.title));
        // No user is logged in during this test, so the row tap shows the log-in dialog instead of
        // opening the profile.
        tap(rv, 0);
        assertEquals("您尚未登录", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.text));

        // title2 leads to PostInquiryActivity and passes the category's class_name on.
        activity.findViewById(R.id.title2).performClick();
        settle();
        Intent inquiry = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostInquiryActivity.class.getName(), inquiry.getComponent().getClassName());
        assertEquals("金属丝网 镀锌丝网 电焊网", inquiry.getStringExtra("class_name"));
    }

    @Test
    public void aReloadRefusedForAnEndedSessionLeavesNoStaleRows() throws Exception {
        supplier("13914000004", "枣强过滤网厂", "过滤网");
        SupplierListActivity activity = open(new Intent(app, SupplierListActivity.class).putExtra("str", "枣强"), 1);
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        int[] told = {0};
        rv.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told[0]++;
            }
        });
        // The port is kept so that the replacement server listens where the app's base url points.
        int port = server.getListeningPort();
        server.stop();
        // meanwhile the backend answers every call with 501 (login expired)
        NanoHTTPD expired = new NanoHTTPD("127.0.0.1", port) {
            @Override
            public Response serve(IHTTPSession session) {
                // Every path gets HTTP 200 with code "501" in the JSON body, so the refusal has to
                // be read from the body, not from the HTTP status.
                return newFixedLengthResponse(Response.Status.OK, "application/json", "{\"code\":\"501\",\"msg\":\"登录过期\",\"data\":{}}");
            }
        };
        expired.start();
        try {
            ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoRefresh();
            // Waiting for the empty-state view to show means the refused reload has been handled.
            await(() -> activity.findViewById(R.id.zanwushuju).getVisibility() == View.VISIBLE);
            // the list was emptied: the rows were told so, none stays bound to a gone supplier
            assertEquals(0, rv.getAdapter().getItemCount());
            // Exactly one onChanged call: the adapter was told once about the emptied list.
            assertEquals(1, told[0]);
        } finally {
            // The 501 server stops first so the port is free, then the class's server starts
            // again. Both run in finally so that the later tests get the server back.
            expired.stop();
            server.start();
        }
    }

    @Test
    public void loadsTenAPageAndFiltersAsYouType() throws Exception {
        for (int i = 1; i <= 12; i++) {
            // The mobiles run from 13914000111 for i = 1 to 13914000122 for i = 12, one per
            // company, from 分页厂1 to 分页厂12.
            supplier("139140001" + (10 + i), "分页厂" + i, "筛网");
        }
        // open() waits for 10 rows: the first page holds ten of the twelve suppliers.
        SupplierListActivity activity = open(new Intent(app, SupplierListActivity.class).putExtra("str", "分页厂"), 10);
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        RecyclerView.Adapter adapter = rv.getAdapter();
        // Scrolling far past the end makes the list load the next page, which adds the last two
        // rows.
        rv.scrollBy(0, 100000);
        await(() -> rv.getAdapter().getItemCount() == 12);
        // the second page is added below: the same rows, still scrolled down
        settle();
        // The same adapter and a first visible position above 0 show that the page was added
        // below, not the list rebuilt and scrolled back to the top.
        assertSame(adapter, rv.getAdapter());
        assertTrue(((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition() > 0);

        EditText box = activity.findViewById(R.id.edit_search);
        box.setText("分页厂12");
        // Enter starts the search with the box's text. "分页厂12" matches one company, where "分页厂1"
        // would also match 分页厂10 and 分页厂11.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        await(() -> rv.getAdapter().getItemCount() == 1);
        settle();
        assertEquals("分页厂12", text(rv.getLayoutManager().findViewByPosition(0), R.id.title));
    }
}

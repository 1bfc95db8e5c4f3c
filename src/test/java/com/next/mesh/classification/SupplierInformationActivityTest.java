/*
 * Checks SupplierInformationActivity, a supplier profile split into a basic tab and a
 * certification tab, each a fragment with its own refresh layout. supplier() makes a registered
 * user a supplier through membersupply_auth, then finds the supplier's id through supply_list by
 * company name. open() starts the activity with that id and waits until both fragments show loaded
 * data. The tests read the fields, the picture grids, the phone dialog and the chat intent. They
 * also check that a pull to refresh neither offers phones twice nor leaves pictures in the grids
 * when the server is down, and that a user cannot chat with their own company.
 */
package com.next.mesh.classification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.next.mesh.AppTestBase;
import com.next.mesh.R;
import com.next.mesh.http.ApplicationValues;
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

public class SupplierInformationActivityTest extends AppTestBase {

    /** Makes the user a supplier through membersupply_auth as SendSupplyActivity sends it; returns the supplier id. */
    private String supplier(String token, String company) throws Exception {
        Map<String, RequestBody> p = new HashMap<>();
        // A flat list of name and value pairs, read two at a time below. The area, city and
        // district ids come back as place names in the address line asserted in the first test.
        String[] f = {"token", token, "companyname", company, "main", "电焊网", "manage_type", "生产厂家", "intro", "专业生产二十年",
                "name", "王经理", "mobile1", "13915000101", "mobile2", "0318-7000101", "area_id", "13", "city_id", "1311",
                "district_id", "131126", "address", "丝网大道3号", "legal", "王五", "time", "2010-05-01", "money", "500万"};
        for (int i = 0; i < f.length; i += 2) {
            p.put(f[i], Http.toRequestBodyOfText(f[i + 1]));
        }
        // Each key closes the name quote and adds a filename, so each of image1 to image7 is sent
        // as a file part.
        for (int i = 1; i <= 7; i++) {
            p.put("image" + i + "\"; filename=\"icon.png", RequestBody.create(MediaType.parse("multipart/form-data"), new byte[]{1, 2}));
        }
        Http.getHttpService().membersupply_auth(p).execute();
        // Takes the id of the first row found by company name, so company names must differ across
        // this class: the server lives for the whole class.
        return Http.getHttpService().supply_list("1", "", company, "").execute().body().data.list.get(0).id;
    }

    /** Opens the profile as a supplier-list row does and waits for both tabs to load. */
    private SupplierInformationActivity open(String id) throws Exception {
        SupplierInformationActivity activity = Robolectric.buildActivity(SupplierInformationActivity.class,
                new Intent(app, SupplierInformationActivity.class).putExtra("id", id)).setup().get();
        // Waits on one field from each tab, because each fragment fills itself separately.
        await(() -> text(tab(activity, 1), R.id.legal).equals("王五") && !text(tab(activity, 0), R.id.title).isEmpty());
        settle();
        return activity;
    }

    private static View tab(SupplierInformationActivity activity, int position) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Position 0 picks the basic fragment and any other position picks the certification
            // fragment. The result is null if neither fragment is attached.
            if (position == 0 ? f instanceof SupplierInformationBasicFragment : f instanceof SupplierInformationCertificationFragment) {
                return f.getView();
            }
        }
        return null;
    }

    private static String text(View root, int... ids) {
        StringBuilder b = new StringBuilder();
        for (int id : ids) {
            // Joins the texts of the given ids with single spaces, so one assertion covers several
            // fields in order.
            b.append(b.length() > 0 ? " " : "").append(((TextView) root.findViewById(id)).getText());
        }
        return b.toString();
    }

    private static int phonesOffered(View tab) throws Exception {
        // Tapping call opens a dialog that lists the numbers. The item count of its list is taken
        // as the number of phones offered.
        tab.findViewById(R.id.call).performClick();
        settle();
        return ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    @Test
    public void showsTheProfileWithPicturesPhonesAndChat() throws Exception {
        // One user owns the supplier and a different user is logged in, so the chat below goes to
        // another id.
        String id = supplier(register("13915000001", "secret1", "").data.token, "安平宏达丝网厂");
        loggedIn("13915000002");
        SupplierInformationActivity activity = open(id);
        View basic = tab(activity, 0);
        View cert = tab(activity, 1);

        // The labels are added by the views, while the values are the ones supplier() sent; for
        // example manage_type "生产厂家" shows as "经营模式：生产厂家".
        assertEquals("安平宏达丝网厂 经营模式：生产厂家 主营产品：电焊网 专业生产二十年 联系人：王经理 地址：河北省 衡水市 安平县 丝网大道3号",
                text(basic, R.id.title, R.id.manage_type, R.id.main, R.id.intro, R.id.member_name, R.id.member_address));
        RecyclerView pictures = basic.findViewById(R.id.recyclerView_img);
        assertEquals(2, pictures.getAdapter().getItemCount());
        // Tapping the second picture opens a dialog, which is checked only for being shown.
        pictures.getLayoutManager().findViewByPosition(1).findViewById(R.id.image).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        assertEquals("2010-05-01 500万", text(cert, R.id.time, R.id.money));
        RecyclerView photos = cert.findViewById(R.id.recyclerView);
        assertEquals(4, photos.getAdapter().getItemCount());
        assertEquals("厂家营业执照", text(photos.getLayoutManager().findViewByPosition(3), R.id.text));

        // The two entries come from mobile1 and mobile2.
        assertEquals(2, phonesOffered(basic));
        // a pull loads the profile again: the numbers are not offered twice
        ((SmartRefreshLayout) basic.findViewById(R.id.refreshLayout)).autoRefresh();
        ((SmartRefreshLayout) cert.findViewById(R.id.refreshLayout)).autoRefresh();
        settle();
        // Both tabs still offer 2 after the reload, so the list of phones was replaced rather than
        // added to.
        assertEquals(2, phonesOffered(basic));
        assertEquals(2, phonesOffered(cert));

        basic.findViewById(R.id.say).performClick();
        settle();
        // The chat opens as a conversation Uri. Its title is the contact name, and its targetId
        // must not be the logged-in user's Rong id.
        Uri chat = shadowOf(activity).getNextStartedActivity().getData();
        assertEquals("/conversation/private", chat.getPath());
        assertEquals("王经理", chat.getQueryParameter("title"));
        assertNotEquals(ApplicationValues.rong_userid, chat.getQueryParameter("targetId"));
    }

    @Test
    public void aFailedReloadTellsThePictureGridsTheyAreEmptied() throws Exception {
        SupplierInformationActivity activity = open(supplier(register("13915000004", "secret1", "").data.token, "深州筛网厂"));
        // The basic tab's picture grid and the certification tab's photo grid.
        RecyclerView[] grids = {tab(activity, 0).findViewById(R.id.recyclerView_img), tab(activity, 1).findViewById(R.id.recyclerView)};
        // An array, so that the anonymous observers can count the onChanged calls.
        int[] told = {0};
        for (RecyclerView grid : grids) {
            grid.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    told[0]++;
                }
            });
        }
        // With the server stopped, both reloads fail. Each grid must end empty and tell its
        // observer once, which makes 2 calls in all.
        server.stop();
        try {
            for (int i = 0; i < 2; i++) {
                ((SmartRefreshLayout) tab(activity, i).findViewById(R.id.refreshLayout)).autoRefresh();
            }
            settle();
            assertEquals(0, grids[0].getAdapter().getItemCount() + grids[1].getAdapter().getItemCount());
            assertEquals(2, told[0]);
        } finally {
            // Restarted in finally, so the class's server still serves the later tests if an
            // assertion fails.
            server.start();
        }
    }

    @Test
    public void refusesAChatWithOneself() throws Exception {
        // The user logged in by loggedIn() also owns the supplier, so the profile opened is the
        // user's own company.
        SupplierInformationActivity activity = open(supplier(loggedIn("13915000003").data.token, "自家丝网厂"));
        for (int i = 0; i < 2; i++) {
            // Reset before each tap, so the toast read is the one this tap raised and not the
            // previous tab's.
            ShadowToast.reset();
            tab(activity, i).findViewById(R.id.say).performClick();
            settle();
            assertEquals("您自己不能与自己聊天", ShadowToast.getTextOfLatestToast());
        }
    }
}

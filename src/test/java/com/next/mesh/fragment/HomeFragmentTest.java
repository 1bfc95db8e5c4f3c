/*
 * Tests the home tab of MainActivity: the banner, the notice, the five category tiles and the ad
 * list, and which screen each tap opens when logged out and when logged in. supplier creates a
 * supplier the way the app's own form sends it, openHome builds the activity and waits until the
 * notice text has loaded, and opened reads the next started intent as "class flag id". Each call
 * to opened takes one intent from the activity's started queue, so a tap that started a second
 * screen would show up in the next check or in noMore.
 */
package com.next.mesh.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.next.mesh.AppTestBase;
import com.next.mesh.MainActivity;
import com.next.mesh.R;
import com.next.mesh.classification.SupplierInformationActivity;
import com.next.mesh.home.AnnouncementActivity;
import com.next.mesh.home.DailySpecialsActivity;
import com.next.mesh.home.LogisticsActivity;
import com.next.mesh.home.PartnerApplicationActivity;
import com.next.mesh.home.SupplierSettledActivity;
import com.next.mesh.http.ApplicationValues;
import com.next.mesh.http.Http;
import com.next.mesh.search.SearchActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class HomeFragmentTest extends AppTestBase {

    /** A supplier made through membersupply_auth, as SendSupplyActivity sends it (image1 is its picture). */
    private void supplier(String token, String company) throws Exception {
        Map<String, RequestBody> p = new HashMap<>();
        // The map key carries the part name together with a filename, so the multipart body gets a
        // file part named image1; the two bytes are its content.
        p.put("image1\"; filename=\"icon.png", RequestBody.create(MediaType.parse("multipart/form-data"), new byte[]{1, 2}));
        p.put("token", Http.toRequestBodyOfText(token));
        p.put("companyname", Http.toRequestBodyOfText(company));
        Http.getHttpService().membersupply_auth(p).execute();
    }

    private MainActivity openHome() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The notice text appears only once the home data has arrived, so it marks the page as
        // loaded.
        await(() -> "平台上线公告".equals(((TextView) activity.findViewById(R.id.notice)).getText().toString()));
        settle();
        return activity;
    }

    private static String opened(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Adds the flag and then the id only when the intent has them: a tile with flag 天天特价 gives
        // "…DailySpecialsActivity 天天特价", and an ad with only an id gives
        // "…SupplierInformationActivity <id>".
        return next.getComponent().getClassName() + (next.hasExtra("flag") ? " " + next.getStringExtra("flag") : "")
                + (next.hasExtra("id") ? " " + next.getStringExtra("id") : "");
    }

    /** No other screen was opened (permission requests aside). */
    private static void noMore(Activity activity) {
        // Drains the queue to its end; intents without a component, the permission requests, pass,
        // while any intent naming a screen fails.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertNull(next.getComponent());
        }
    }

    @Test
    public void showsTheHomePageAndOpensEachScreen() throws Exception {
        supplier(register("13911000001", "secret1", "").data.token, "安平丝网一厂");
        app.getSharedPreferences("login", 0).edit().putString("flag", "0").commit();
        MainActivity activity = openHome();
        // the private key is the server's: the app carries the public one only
        assertFalse(Arrays.asList(app.getAssets().list("")).contains("rsa_private_key.pem"));

        // The banner's first child is its ViewPager, whose adapter count is the number of banner
        // pages.
        ViewPager pager = (ViewPager) ((Banner) activity.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("推荐供应商", ((TextView) activity.findViewById(R.id.text)).getText().toString());
        RecyclerView tiles = activity.findViewById(R.id.recyclerView_class);
        assertEquals(5, tiles.getAdapter().getItemCount());
        assertEquals("货运加盟", ((TextView) tiles.getLayoutManager().findViewByPosition(3).findViewById(R.id.title)).getText().toString());
        RecyclerView ads = activity.findViewById(R.id.recyclerView_img);

        tap(tiles, 0);
        assertEquals(DailySpecialsActivity.class.getName() + " 天天特价", opened(activity));
        tap(tiles, 1);
        assertEquals(DailySpecialsActivity.class.getName() + " 库存丝网", opened(activity));
        tap(tiles, 2);
        assertEquals(LogisticsActivity.class.getName(), opened(activity));
        activity.findViewById(R.id.search).performClick();
        settle();
        assertEquals(SearchActivity.class.getName() + " home", opened(activity));
        activity.findViewById(R.id.notice).performClick();
        settle();
        assertEquals(AnnouncementActivity.class.getName(), opened(activity));
        // logged out: 货运加盟, 产品入驻 and the ads ask to log in first
        for (int i = 3; i <= 5; i++) {
            // i = 3 and 4 tap the 货运加盟 and 产品入驻 tiles; i = 5 taps the ads list at 5 % 5 = 0, its
            // first ad.
            tap(i < 5 ? tiles : ads, i % 5);
            assertEquals("您尚未登录", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText().toString());
            // Dismissing each dialog makes sure the next getLatestDialog call returns the dialog
            // of the next tap.
            ShadowDialog.getLatestDialog().dismiss();
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The queue may be empty or hold only a permission request, but it must not hold a screen
        // started by the logged-out taps.
        assertNull(next == null ? null : next.getComponent());
    }

    @Test
    public void loggedInTheTilesAndAdsOpenTheirScreens() throws Exception {
        // The user stays logged in, and its token is used both to certify its supplier and to
        // publish goods.
        String token = loggedIn("13911000002").data.token;
        supplier(token, "安平丝网二厂");
        Map<String, RequestBody> special = new HashMap<>();
        special.put("token", Http.toRequestBodyOfText(token));
        // The test then expects this goods item published with type 1 to put the red dot on the
        // first tile and not on the second.
        special.put("type", Http.toRequestBodyOfText("1"));
        Http.getHttpService().publish_goods(special).execute();
        // Asks the server for the supplier record of the logged-in user, whose supplyid the first
        // ad is expected to pass on.
        String supplyId = Http.getHttpService().find_auth(ApplicationValues.rong_userid).execute().body().data.supplyid;
        MainActivity activity = openHome();
        // pulled twice more: still one screen per tap
        for (int i = 0; i < 2; i++) {
            ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoRefresh();
            // Extra refreshes let a check of the later taps show whether reloading has added a
            // second click handler.
            settle();
        }

        RecyclerView tiles = activity.findViewById(R.id.recyclerView_class);
        // a special came in today: its tile has the red dot, the stock tile not
        assertEquals(View.VISIBLE, tiles.getLayoutManager().findViewByPosition(0).findViewById(R.id.redview).getVisibility());
        assertEquals(View.GONE, tiles.getLayoutManager().findViewByPosition(1).findViewById(R.id.redview).getVisibility());
        tap(tiles, 3);
        assertEquals(PartnerApplicationActivity.class.getName(), opened(activity));
        tap(tiles, 4);
        assertEquals(SupplierSettledActivity.class.getName(), opened(activity));
        // Both tile taps must each have started exactly one screen.
        noMore(activity);
        tap(activity.findViewById(R.id.recyclerView_img), 0);
        // The first ad opens the details of the supplier created above, passing its supplyid as
        // id.
        assertEquals(SupplierInformationActivity.class.getName() + " " + supplyId, opened(activity));
        noMore(activity);
    }
}

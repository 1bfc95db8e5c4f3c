/*
 * Tests the 消息 tab: its chat sub-tab holding the io.rong conversation list, and its inquiry
 * sub-tab listing other users' price inquiries with red dots while unread. buyer and inquiry
 * create server data with the same request fields the app's screens send, messageTab clicks the
 * bar and returns the visible MessageFragment, inquiries switches to the inquiry sub-tab and waits
 * for a first row, and started skips the permission requests in the app's started-activity queue.
 * Inquiries are posted first and a second user then logs in, because the logged-in user's own
 * inquiries are not listed.
 */
package com.next.mesh.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.next.mesh.AppTestBase;
import com.next.mesh.MainActivity;
import com.next.mesh.R;
import com.next.mesh.http.ApplicationValues;
import com.next.mesh.http.Http;
import com.next.mesh.message.InquiryDetailsActivity;
import com.next.mesh.message.MessageListActivity;

import io.rong.imkit.fragment.ConversationListFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

public class MessageFragmentTest extends AppTestBase {

    /** A buyer certified as a person (member_auth as PersonalCertificationActivity sends it); returns the token. */
    private String buyer(String mobile, String name) throws Exception {
        // Logs the buyer in first; the token is needed both for the certification here and for
        // posting inquiries afterwards.
        String token = loggedIn(mobile).data.token;
        Map<String, RequestBody> p = new HashMap<>();
        p.put("token", Http.toRequestBodyOfText(token));
        p.put("type", Http.toRequestBodyOfText("1"));
        p.put("name", Http.toRequestBodyOfText(name));
        p.put("area_id", Http.toRequestBodyOfText("11"));
        p.put("city_id", Http.toRequestBodyOfText("1101"));
        p.put("district_id", Http.toRequestBodyOfText("110105"));
        // The name and region certified here are what the inquiry rows and the details screen show
        // later for this buyer.
        Http.getHttpService().member_auth(p).execute();
        return token;
    }

    /** An inquiry with one picture through askprice_add, as PostInquiryActivity builds its map. */
    private void inquiry(String token, String name) throws Exception {
        // A real 4×4 PNG is written to the cache so the uploaded picture can be decoded; the
        // details screen later lists exactly this one image.
        File png = new File(app.getCacheDir(), "q.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Map<String, RequestBody> p = new HashMap<>();
        p.put("token", Http.toRequestBodyOfText(token));
        p.put("name", Http.toRequestBodyOfText(name));
        p.put("class_name", Http.toRequestBodyOfText("丝网 不锈钢网 席型网"));
        p.put("num", Http.toRequestBodyOfText("100平方"));
        p.put("intro", Http.toRequestBodyOfText("304材质"));
        // The key carries the filename after the part name, which turns the PNG into a file part
        // named image1.
        p.put("image1\"; filename=\"icon.png", RequestBody.create(MediaType.parse("multipart/form-data"), png));
        Http.getHttpService().askprice_add(p).execute();
    }

    /** MainActivity with the 消息 tab chosen on the bar (its fourth title). */
    private MessageFragment messageTab(MainActivity main) throws Exception {
        ((ViewGroup) main.getNavigition_bar().getChildAt(2)).getChildAt(3).performClick();
        settle();
        // Only a MessageFragment that is visible counts, so a hidden one kept by the manager is
        // never returned.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment && f.isVisible()) {
                return (MessageFragment) f;
            }
        }
        throw new AssertionError("消息 tab not shown");
    }

    /** The inquiry sub-tab's list once it holds rows, the newest first. */
    private RecyclerView inquiries(MessageFragment fragment) throws Exception {
        // linear2 switches to the inquiry sub-tab; the list is loaded after the click, so its
        // adapter and first row are waited for.
        fragment.getView().findViewById(R.id.linear2).performClick();
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null && list.getLayoutManager().findViewByPosition(0) != null);
        return list;
    }

    /** The next screen started, past the permission requests every screen makes. */
    private Intent started() {
        Intent next = shadowOf(app).getNextStartedActivity();
        // Skips intents with neither a component nor a data URI; the chat screen is started by a
        // URI only, so checking the component alone would skip it too. Returns null once the queue
        // is empty.
        while (next != null && next.getComponent() == null && next.getData() == null) {
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    private static int dot(RecyclerView rv, int position) {
        // The row must be laid out, or findViewByPosition returns null.
        return rv.getLayoutManager().findViewByPosition(position).findViewById(R.id.redview).getVisibility();
    }

    @Test
    public void readsAnInquiryAndChatsWithItsBuyer() throws Exception {
        inquiry(buyer("13930000101", "李四"), "不锈钢网");
        // Read before the second login, so it holds the buyer's id, which the chat intent must
        // target.
        String buyerId = ApplicationValues.rong_userid;
        loggedIn("13930000102");
        MessageFragment fragment = messageTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        RecyclerView list = inquiries(fragment);
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("不锈钢网", text(row, R.id.title));
        assertEquals("(北京市 北京市 朝阳区)", text(row, R.id.address));
        assertEquals("304材质", text(row, R.id.body));
        // A new inquiry is unread, so both its row dot and the sub-tab's red button show.
        assertEquals(View.VISIBLE, dot(list, 0));
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.red_button).getVisibility());

        tap(list, 0);
        Intent open = started();
        // The intent the row tap started is used to build the details screen, which loads the
        // inquiry by the id it carries.
        View details = Robolectric.buildActivity(InquiryDetailsActivity.class, open).setup().get().getWindow().getDecorView();
        // The name fills in only after the details have loaded.
        await(() -> !text(details, R.id.goods_name).isEmpty());
        assertEquals("不锈钢网", text(details, R.id.goods_name));
        assertEquals("商品分类：丝网 不锈钢网 席型网", text(details, R.id.class_name));
        assertEquals("数量：100平方", text(details, R.id.num));
        assertEquals("规格描述：304材质", text(details, R.id.intro));
        assertEquals("李四", text(details, R.id.member_name));
        assertEquals("个人", text(details, R.id.user_type));
        assertEquals("北京市 北京市 朝阳区", text(details, R.id.member_address));
        assertEquals(1, ((RecyclerView) details.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // The say button starts the chat by URI, so the screen is found by resolving the intent
        // through the package manager and not from a component.
        details.findViewById(R.id.say).performClick();
        settle();
        Intent chat = started();
        assertEquals(MessageListActivity.class.getName(),
                app.getPackageManager().resolveActivity(chat, 0).activityInfo.name);
        assertEquals(buyerId, chat.getData().getQueryParameter("targetId"));
        assertEquals("李四", chat.getData().getQueryParameter("title"));
        // the other tests count their own rows: take this one away again (as MySendActivity deletes)
        Http.getHttpService().askprice_del(open.getStringExtra("id")).execute();
    }

    @Test
    public void openingInquiriesMarksThemReadAndOwnOnesAreNotListed() throws Exception {
        // Three inquiries in all: two from 王五 and one by the user who then stays logged in, whose
        // own one must not be listed, leaving 2 rows.
        String token = buyer("13930000103", "王五");
        inquiry(token, "电焊网");
        inquiry(token, "钢板网");
        inquiry(loggedIn("13930000104").data.token, "自己的询价");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MessageFragment fragment = messageTab(controller.get());
        RecyclerView list = inquiries(fragment);
        assertEquals(2, list.getAdapter().getItemCount());
        View redButton = fragment.getView().findViewById(R.id.red_button);
        // 钢板网 was posted last, so it is the first row.
        assertEquals("钢板网", text(list.getLayoutManager().findViewByPosition(0), R.id.title));

        for (int i = 0; i < 2; i++) {
            // The wait lambda needs an effectively final copy of the loop index.
            final int row = i;
            tap(list, row);
            // Setting up the details screen from the started intent is what marks that inquiry as
            // read.
            Robolectric.buildActivity(InquiryDetailsActivity.class, started()).setup();
            // The tap must have started only the details screen.
            assertNull(started());
            settle();
            // Pausing and resuming MainActivity, as when the user comes back from the details
            // screen, shows the list again with the read state.
            controller.pause().resume();
            await(() -> list.getLayoutManager().findViewByPosition(row) != null && dot(list, row) == View.GONE);
            // After the first pass row 1 is still unread, so its dot and the red button stay;
            // after the second pass both rows are read and both go.
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, dot(list, 1));
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, redButton.getVisibility());
        }
    }

    @Test
    public void chatSubTabHoldsTheConversationList() throws Exception {
        // Any logged-in user is enough here, since only the layout of the tab is checked.
        loggedIn("13930000105");
        MessageFragment fragment = messageTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        View root = fragment.getView();
        assertEquals("消息", text(root, R.id.title));
        assertEquals(View.VISIBLE, root.findViewById(R.id.linear_talk).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.linear_xunjia).getVisibility());
        ConversationListFragment conversations = (ConversationListFragment) fragment.getChildFragmentManager()
                .findFragmentById(R.id.conversationlist);
        // Reads the conversation list's private uri by reflection; without its query it must name
        // the conversation list, and its parameters must hide private chats and show system ones.
        Uri uri = ReflectionHelpers.getField(conversations, "uri");
        assertEquals("rong://com.next.mesh/conversationlist", uri.buildUpon().clearQuery().build().toString());
        assertEquals("false", uri.getQueryParameter("private"));
        assertEquals("true", uri.getQueryParameter("system"));

        // Switching to inquiries and back again must restore the chat sub-tab with the inquiry
        // pane hidden.
        root.findViewById(R.id.linear2).performClick();
        settle();
        root.findViewById(R.id.linear1).performClick();
        settle();
        assertEquals(View.VISIBLE, root.findViewById(R.id.linear_talk).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.linear_xunjia).getVisibility());
    }
}

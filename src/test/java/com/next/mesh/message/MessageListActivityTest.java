/*
 * Robolectric tests of the conversation screen as the IM kit opens it: its title, the phone dialog
 * behind the call button, and which screen a portrait tap starts. Accounts are created on the test
 * server through the app's own HTTP service, so ApplicationValues always holds the user who logged
 * in last, and rong_userid is read right after the login that set it. Both chatWith and the
 * profile's say button produce an Intent that then builds MessageListActivity. portraitTap empties
 * the queue of started activities before firing the kit's click listener, so it returns only what
 * the tap starts.
 */
package com.next.mesh.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.next.mesh.AppTestBase;
import com.next.mesh.R;
import com.next.mesh.classification.SupplierInformationActivity;
import com.next.mesh.http.ApplicationValues;
import com.next.mesh.http.Http;
import com.next.mesh.my.PersonalInformationActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MessageListActivityTest extends AppTestBase {

    /** A supplier through the app's own call (as the supplier form sends it); returns its rong id. */
    private String supplier(String mobile) throws Exception {
        String token = loggedIn(mobile).data.token;
        Map<String, RequestBody> params = new HashMap<>();
        params.put("token", Http.toRequestBodyOfText(token));
        params.put("companyname", Http.toRequestBodyOfText("丝网制品厂"));
        params.put("name", Http.toRequestBodyOfText("张经理"));
        params.put("manage_type", Http.toRequestBodyOfText("1"));
        // The three extra mobiles come from the account number by swapping its 1393 prefix, so
        // 13930000001 gives 13940000001, 13950000001 and 13960000001; the dialog test expects the
        // first of these in row 0.
        params.put("mobile1", Http.toRequestBodyOfText(mobile.replace("1393", "1394")));
        params.put("mobile2", Http.toRequestBodyOfText(mobile.replace("1393", "1395")));
        params.put("mobile3", Http.toRequestBodyOfText(mobile.replace("1393", "1396")));
        Http.getHttpService().membersupply_auth(params).execute();
        // The response is ignored, and rong_userid still belongs to the account logged in at the
        // top of this method, so it is the supplier's id.
        return ApplicationValues.rong_userid;
    }

    /** Opens the conversation screen the way the IM kit does for RongIM.startConversation. */
    private MessageListActivity chatWith(String targetId, String title) {
        // A bare host activity gives startConversation a Context to start from; the resulting
        // Intent is read back from the host's shadow rather than launched.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RongIM.getInstance().startConversation(from, Conversation.ConversationType.PRIVATE, targetId, title);
        Intent chat = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(MessageListActivity.class, chat).setup().get();
    }

    private RecyclerView phoneDialog(MessageListActivity activity) throws Exception {
        // Remembered so the wait below can tell the call button's dialog apart from any dialog
        // shown earlier in the test.
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.call).performClick();
        await(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView) != null);
        // Settled after the list appears so its rows are bound and laid out before the caller
        // reads children.
        settle();
        return ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
    }

    /** The kit reports a portrait tap; returns the screen then started (past the permission requests). */
    private Intent portraitTap(MessageListActivity activity, String userId) throws Exception {
        // Empties the started-activity queue so the wait below sees only what the tap starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // earlier screens' starts
        }
        RongIM.getConversationClickListener().onUserPortraitClick(activity, Conversation.ConversationType.PRIVATE,
                new UserInfo(userId), userId);
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the Intent it polled; intents without a
        // component are consumed and skipped, which passes over the permission requests.
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null && next[0].getComponent() != null);
        return next[0];
    }

    @Test
    public void chatsWithASupplierFromItsProfile() throws Exception {
        String supplierId = supplier("13930000001");
        // The profile screen takes the supply id as its "id" extra, so it is looked up from the
        // supplier's rong id.
        String supplyId = Http.getHttpService().find_auth(supplierId).execute().body().data.supplyid;
        // A second account logs in, so the chat is between two different users.
        loggedIn("13930000002");
        SupplierInformationActivity profile = Robolectric.buildActivity(SupplierInformationActivity.class,
                new Intent().putExtra("id", supplyId)).setup().get();
        settle();
        // Drained so the next started activity is the one the say button starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the profile's permission requests
        }
        profile.findViewById(R.id.say).performClick();
        Intent chat = shadowOf(app).getNextStartedActivity();
        // the manifest routes the kit's conversation URI to the conversation screen
        assertEquals(MessageListActivity.class.getName(),
                app.getPackageManager().resolveActivity(chat, 0).activityInfo.name);

        MessageListActivity activity = Robolectric.buildActivity(MessageListActivity.class, chat).setup().get();
        assertEquals("张经理", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
        RecyclerView phones = phoneDialog(activity);
        // Four rows are expected for a supplier with three extra mobiles set, and row 0 is
        // mobile1.
        assertEquals(4, phones.getAdapter().getItemCount());
        assertEquals("13940000001", ((TextView) phones.getChildAt(0).findViewById(R.id.phone)).getText().toString());

        Intent next = portraitTap(activity, supplierId);
        // Tapping the supplier's portrait leads back to its supplier profile, carrying the same
        // supply id.
        assertEquals(SupplierInformationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(supplyId, next.getStringExtra("id"));
    }

    @Test
    public void aBuyersPortraitAndOnesOwnOpenThePersonalPage() throws Exception {
        loggedIn("13930000003");
        String buyerId = ApplicationValues.rong_userid;
        loggedIn("13930000004");
        // The title given is the buyer's mobile.
        MessageListActivity activity = chatWith(buyerId, "13930000003");

        // a plain user has only the account's mobile
        RecyclerView phones = phoneDialog(activity);
        assertEquals(1, phones.getAdapter().getItemCount());
        assertEquals("13930000003", ((TextView) phones.getChildAt(0).findViewById(R.id.phone)).getText().toString());

        Intent other = portraitTap(activity, buyerId);
        assertEquals(PersonalInformationActivity.class.getName(), other.getComponent().getClassName());
        assertEquals(buyerId, other.getStringExtra("id"));
        // Another user's page is opened with type "0"; the viewer's own portrait below gives type
        // "1".
        assertEquals("0", other.getStringExtra("type"));

        // rong_userid now belongs to 13930000004, the viewing account.
        Intent own = portraitTap(activity, ApplicationValues.rong_userid);
        assertEquals(PersonalInformationActivity.class.getName(), own.getComponent().getClassName());
        assertEquals(ApplicationValues.rong_userid, own.getStringExtra("id"));
        assertEquals("1", own.getStringExtra("type"));
    }
}

/*
 * Sends the push receiver its arrived and clicked broadcasts, and opens the push screen with a
 * conversation URI, checking that each click ends in an intent the manifest resolves to
 * MainActivity.
 */
package com.next.mesh.rongyunPush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.next.mesh.AppTestBase;
import com.next.mesh.MainActivity;

import io.rong.push.notification.PushMessageReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** The push receiver declared in the manifest, and the screen a push click starts. */
public class RongYunPushTest extends AppTestBase {

    /** The next screen started with a URI (past the permission requests screens make). */
    private Intent startedWithUri() {
        // Pops started intents from the application's queue until one carries data, discarding the
        // rest; it returns null if the queue runs out first.
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next != null && next.getData() == null) {
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    private void assertOpensMainActivity(Intent intent) {
        // Resolution goes through the manifest's intent filters, so the URI's scheme, host and
        // path must match a filter of MainActivity; building it then shows the activity starts
        // with that intent.
        assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    @Test
    public void theReceiverAnswersAPushAndItsClickOpensTheApp() throws Exception {
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_ARRIVED).setPackage(app.getPackageName())
                .putExtra("targetId", "7").putExtra("pushContent", "你好"));
        settle();
        // The arrived broadcast must have logged the push content under this tag.
        assertTrue(ShadowLog.getLogsForTag("466523").get(0).msg.contains("你好"));

        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_CLICKED).setPackage(app.getPackageName())
                .putExtra("targetId", "7").putExtra("pushData", "d").putExtra("pushId", "p1"));
        settle();
        // the receiver does not consume the click: the app opens at the push's URI
        Intent open = startedWithUri();
        assertEquals("7", open.getData().getQueryParameter("targetId"));
        assertOpensMainActivity(open);
    }

    @Test
    public void thePushScreenPassesTheConversationOn() throws Exception {
        Uri push = Uri.parse("rong://com.next.mesh/conversation/private?targetId=7&pushData=d&pushId=p1&extra=e");
        Robolectric.buildActivity(RongYunPushActivity.class, new Intent(Intent.ACTION_VIEW, push)).setup();
        Intent next = startedWithUri();
        // The conversation/private path becomes push_message while the query string passes through
        // unchanged.
        assertEquals("rong://com.next.mesh/push_message?targetId=7&pushData=d&pushId=p1&extra=e", next.getData().toString());
        assertOpensMainActivity(next);
    }
}

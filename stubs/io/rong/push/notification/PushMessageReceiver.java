// Stand-in for the RongCloud push library (io.rong.push): the app's push receiver. The push service (none here; a
// test stands in for it) delivers a push as a broadcast with ACTION_ARRIVED or ACTION_CLICKED and the extras
// targetId, pushContent, pushData, pushId, extra. A click the app does not consume opens the app at the push's URI
// rong://<package>/push_message?targetId=..&pushData=..&pushId=..&extra=..
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.rong.push.PushType;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";
    public static final String ACTION_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";

    @Override
    public void onReceive(Context context, Intent intent) {
        PushNotificationMessage message = new PushNotificationMessage(intent.getStringExtra("targetId"),
                intent.getStringExtra("pushContent"), intent.getStringExtra("pushData"));
        if (ACTION_ARRIVED.equals(intent.getAction())) {
            // not consumed: the service would show its notification; there is none to show here
            onNotificationMessageArrived(context, PushType.RONG, message);
        } else if (ACTION_CLICKED.equals(intent.getAction())
                && !onNotificationMessageClicked(context, PushType.RONG, message)) {
            Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                    .appendPath("push_message")
                    .appendQueryParameter("targetId", intent.getStringExtra("targetId"))
                    .appendQueryParameter("pushData", intent.getStringExtra("pushData"))
                    .appendQueryParameter("pushId", intent.getStringExtra("pushId"))
                    .appendQueryParameter("extra", intent.getStringExtra("extra"))
                    .build();
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message);
}

// Stand-in for JPush (cn.jpush.android): receives operation results. Every receiver created in this
// process is registered on construction, since no push service broadcasts to a manifest receiver.
package cn.jpush.android.service;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;

import java.util.ArrayList;
import java.util.List;

public abstract class JPushMessageReceiver {
    private static final List<JPushMessageReceiver> receivers = new ArrayList<>();

    public JPushMessageReceiver() {
        receivers.add(this);
    }

    /** Called by JPushInterface.setAlias. */
    public static void dispatchAliasResult(Context context, JPushMessage message) {
        for (JPushMessageReceiver receiver : new ArrayList<>(receivers)) {
            receiver.onAliasOperatorResult(context, message);
        }
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}

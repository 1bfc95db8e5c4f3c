// Stand-in for JPush (cn.jpush.android): there is no push service; an alias is accepted at once and
// the result goes to the JPushMessageReceivers created in this process.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushInterface {

    /** Reports success (error code 0) on the main thread, as the real service answers later. */
    public static void setAlias(final Context context, int sequence, String alias) {
        final JPushMessage message = new JPushMessage(sequence, alias, 0);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JPushMessageReceiver.dispatchAliasResult(context, message);
            }
        });
    }
}

/*
 * Receives push callbacks from the RongCloud SDK. Each arriving push is logged with its type and
 * then left to the SDK to display, and taps on the notification are also left to the SDK.
 */
package com.next.mesh.rongyunPush;

import android.content.Context;
import android.util.Log;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class DemoNotificationReceiver extends PushMessageReceiver {

    /**
     * push服务器推送来的消息
     *
     * @return true 表示应用层消费了此消息，sdk不在进行处理，false 会进行notification通知展示
     */
    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message) {
        Log.d("466523", "onNotificationMessageArrived: 收到服务器推送" + pushType +message);
        // Returning false is what makes the notification appear; the log line above consumes
        // nothing.
        return false;
    }

    /**
     * 通知点击事件
     *
     * @return true 表示应用层消费了此点击事件，sdk不在进行处理，false 会唤醒到app
     */
    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message) {
        return false;
    }
}

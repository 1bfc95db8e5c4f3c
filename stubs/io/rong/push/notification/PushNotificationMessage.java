// Stand-in for the RongCloud push library (io.rong.push): a pushed notification.
package io.rong.push.notification;

/**
 * Has no getters, unlike the library class; only toString exposes the three fields.
 */
public class PushNotificationMessage {
    private final String targetId;
    private final String pushContent;
    private final String pushData;

    public PushNotificationMessage(String targetId, String pushContent, String pushData) {
        this.targetId = targetId;
        this.pushContent = pushContent;
        this.pushData = pushData;
    }

    @Override
    public String toString() {
        return "{targetId=" + targetId + ", pushContent=" + pushContent + ", pushData=" + pushData + "}";
    }
}

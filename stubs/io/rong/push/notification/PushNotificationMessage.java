// Stand-in for the RongCloud push library (io.rong.push): a pushed notification (none arrive).
package io.rong.push.notification;

public class PushNotificationMessage {
}

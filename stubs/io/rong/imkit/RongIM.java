// Stand-in for the RongCloud IM kit (io.rong.imkit): connect goes through RongIMClient; a
// conversation opens the app's own screen through rong://<package>/conversation/<type>.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    private static final RongIM instance = new RongIM();
    private static RongIMClient.OnReceiveMessageListener onReceiveMessageListener;
    private static ConversationClickListener conversationClickListener;

    /** Once, from the Application. */
    public static void init(Context context) {
        RongIMClient.init(context);
    }

    public static RongIM getInstance() {
        return instance;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    /** Kept; no message ever arrives. */
    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        onReceiveMessageListener = listener;
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    /** For the conversation screen to report portrait and message taps. */
    public static ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    public void startConversation(Context context, Conversation.ConversationType conversationType, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation")
                .appendPath(conversationType.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title)
                .build();
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName()));
    }

    /** Nothing arrives, so the unread count is 0; it is reported once, now. */
    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer, Conversation.ConversationType... conversationTypes) {
        observer.onCountChanged(0);
    }

    /** Nothing to do: observers are not kept, the count never changes. */
    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
    }

    public interface ConversationClickListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link, Message message);

        boolean onMessageLongClick(Context context, View view, Message message);
    }
}

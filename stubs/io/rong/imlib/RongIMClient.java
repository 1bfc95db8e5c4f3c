// Stand-in for the RongCloud IM library (io.rong.imlib): connect logs in through the app's server
// (POST <base_url>api/rong_user, form field rong_token); no messages are sent or received.
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import io.rong.imlib.model.Message;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RongIMClient {
    private static final RongIMClient instance = new RongIMClient();
    private static final OkHttpClient client = new OkHttpClient();
    private static Context context;
    private static ConnectionStatusListener connectionStatusListener;
    private static ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;

    /** Called once from RongIM.init with the application. */
    public static void init(Context context) {
        RongIMClient.context = context.getApplicationContext();
    }

    public static RongIMClient getInstance() {
        return instance;
    }

    /**
     * The server answers {code, msg, data:{userid}}: "200" connects and calls onSuccess(userid),
     * any other code calls onTokenIncorrect, no answer calls onError. Callbacks run on the main thread.
     */
    public static void connect(String token, final ConnectCallback callback) {
        // The address is the app's string resource base_url with api/rong_user appended, so
        // base_url must end with a slash; without that resource, getString throws
        // Resources.NotFoundException.
        String baseUrl = context.getString(context.getResources()
                .getIdentifier("base_url", "string", context.getPackageName()));
        Request request = new Request.Builder()
                .url(baseUrl + "api/rong_user")
                .post(new FormBody.Builder().add("rong_token", token).build())
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                Reply reply;
                try {
                    // An unreadable or non-JSON body leaves reply null. So does an empty body, for
                    // which Gson returns null. Each of these ends in onError(UNKNOWN).
                    reply = new Gson().fromJson(response.body().string(), Reply.class);
                } catch (IOException | JsonParseException e) {
                    reply = null;
                }
                final Reply result = reply;
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            callback.onError(ErrorCode.UNKNOWN);
                        } else if ("200".equals(result.code)) {
                            setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                            callback.onSuccess(result.data.userid);
                        } else {
                            // The HTTP status is not checked: any parsed reply whose code is not
                            // "200", "501" for instance, goes to onTokenIncorrect.
                            callback.onTokenIncorrect();
                        }
                    }
                });
            }
        });
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    /** The listener the app set; the server cannot push status changes, so a test can call it. */
    public static ConnectionStatusListener getConnectionStatusListener() {
        return connectionStatusListener;
    }

    public void disconnect() {
        setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    public void logout() {
        setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    private static void setStatus(ConnectionStatusListener.ConnectionStatus newStatus) {
        if (status != newStatus) {
            status = newStatus;
            if (connectionStatusListener != null) {
                connectionStatusListener.onChanged(newStatus);
            }
        }
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static class Reply {
        String code;
        String msg;
        Data data;
    }

    private static class Data {
        String userid;
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public enum ErrorCode {
        RC_NET_UNAVAILABLE, UNKNOWN
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus connectionStatus);

        enum ConnectionStatus {
            CONNECTED, DISCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT
        }
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }
}

package wxlogin;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

/**
 * Stand-in for the WeChat sign-in service (the WeChat app and its OAuth server cannot be had here).
 * It hands back an openid for this device and a fresh access_token, as the sign-in would.
 */
public class WxLogin {

    public interface Callback {
        void onSignedIn(String openid, String access_token);
    }

    public static void signIn(Context context, Callback callback) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        callback.onSignedIn("wx_" + androidId, UUID.randomUUID().toString());
    }
}

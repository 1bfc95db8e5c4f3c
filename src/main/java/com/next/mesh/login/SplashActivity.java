/*
 * Launch screen. It copies the saved login from the "login" preferences into ApplicationValues,
 * waits two seconds, then opens MainActivity and finishes. When a token was saved, it first sets a
 * JPush alias with that token and starts a RongIMClient connection with the saved chat token.
 * Navigation does not wait for the connection, whose callbacks only record rong_userid or log.
 * mHandler can reissue the alias call when it receives message 100.
 */
package com.next.mesh.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.next.mesh.BaseActivity;
import com.next.mesh.MainActivity;
import com.next.mesh.R;
import com.next.mesh.http.ApplicationValues;

import io.rong.imlib.RongIMClient;

public class SplashActivity extends BaseActivity {
    String TAG = "jiguang";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initEventAndData() {
        // When this activity is not the first in its task, it finishes at once and skips loading
        // and the delayed navigation.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        // RegisterActivity writes this file and these keys after a successful registration.
        // Missing keys read as "".
        SharedPreferences settings = getSharedPreferences("login", MODE_PRIVATE);
        //使用getString方法获得value，注意第2个参数是value的默认值
        String token = settings.getString("token", "");
        ApplicationValues.rong_token = settings.getString("rong_token", "");
        ApplicationValues.token = token;
        Log.e("899999999999", TextUtils.isEmpty(token) ? "no token" : "token loaded");
        // The Handler belongs to the main thread's looper, so run executes on the UI thread 2000
        // ms later.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // A saved token decides the branch. Both branches end by opening MainActivity and
                // finishing.
                if (!TextUtils.isEmpty(ApplicationValues.token)) {
                    setAlias();
                    // connect returns immediately. rong_userid is filled in later by onSuccess,
                    // possibly after MainActivity has already started.
                    RongIMClient.connect(ApplicationValues.rong_token, new RongIMClient.ConnectCallback() {

                        @Override
                        public void onTokenIncorrect() {

                            Log.e("899999999999", "Token 错误，请参考 Token 错误");
                        }


                        @Override
                        public void onSuccess(String userid) {
                            Log.e("899999999999", "--onSuccess" + userid);
                            ApplicationValues.rong_userid = userid;
                        }


                        @Override
                        public void onError(final RongIMClient.ErrorCode errorCode) {


                            Log.e("899999999999", "--onSuccess" + errorCode);
                        }

                    });
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, 2000);
    }

    /**
     * Tapping linear opens MainActivity without waiting for the delay.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear:
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void onViewCreated() {
    }


    //极光推送
    private void setAlias() {
        if (!ApplicationValues.token.isEmpty()) {
            Log.e("onAliasOperatorResult: ", "666");
            // Registers the saved token as the JPush alias. JPush echoes the int argument back as
            // the sequence number in the alias result.
            JPushInterface.setAlias(getApplicationContext(), 2,
                    ApplicationValues.token);
        } else {
            jPushMessageReceiver = new JPushMessageReceiver() {
                @Override
                public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
                    super.onAliasOperatorResult(context, jPushMessage);
                    if (jPushMessage.getErrorCode() == 6002) {
                        Message message = Message.obtain();
                        message.what = 100;
                        mHandler.sendMessageDelayed(message, 1000 * 60);
                    } else {
                        Log.e("onAliasOperatorResult: ", jPushMessage.getErrorCode() + "");
                    }

                }
            };

        }
    }

    /**
     * On message 100 it repeats the alias call, reading ApplicationValues.token at handling time
     * rather than when the message was posted.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                JPushInterface.setAlias(getApplicationContext(), 2,
                        ApplicationValues.token);
            }
        }
    };
    private JPushMessageReceiver jPushMessageReceiver;
}

package com.next.mesh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;

import com.next.mesh.bean.RegisterBean;
import com.next.mesh.http.ApplicationValues;
import com.next.mesh.http.Http;
import com.next.mesh.utils.RSA;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Base of the jobs' tests: the stand-in server runs in-process at the port of the app's base_url setting, one
 * server per test class; helpers wait for replies and make users through the app's own calls.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {

    protected static StubServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        if (server == null) {
            server = StubServer.startServer(Uri.parse(app.getString(R.string.base_url)).getPort());
        }
    }

    /** Runs what the test left posted, e.g. ButterKnife re-enabling clicks, so that it does not carry over. */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads), at most 10 s. */
    protected static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            Thread.sleep(20);
        }
    }

    /** Lets pending replies arrive and be handled. */
    protected static void settle() throws Exception {
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Registers a user through the app's calls and returns the reply (token, rong_token). */
    protected RegisterBean register(String mobile, String password, String inviteCode) throws Exception {
        Http.getHttpService().getcode(mobile, "2").execute();
        return Http.getHttpService().register(mobile, RSA.rsa(app, password), server.lastCode(mobile, "2"),
                inviteCode).execute().body();
    }

    /** Registers a user and keeps the session as the app does after logging in. */
    protected RegisterBean loggedIn(String mobile) throws Exception {
        ApplicationValues.rong_userid = "";
        RegisterBean bean = register(mobile, "secret1", "");
        SharedPreferences.Editor editor = app.getSharedPreferences("login", 0).edit();
        editor.putString("token", bean.data.token);
        editor.putString("rong_token", bean.data.rong_token);
        editor.putString("flag", "0");
        editor.commit();
        ApplicationValues.token = bean.data.token;
        ApplicationValues.rong_token = bean.data.rong_token;
        ApplicationValues.aBoolean = "0";
        RongIM.connect(bean.data.rong_token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
            }

            @Override
            public void onSuccess(String userid) {
                ApplicationValues.rong_userid = userid;
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        await(() -> !ApplicationValues.rong_userid.isEmpty());
        return bean;
    }
}

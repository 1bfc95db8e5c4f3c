package com.next.mesh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.next.mesh.bean.RegisterBean;
import com.next.mesh.http.ApplicationValues;
import com.next.mesh.http.Http;
import com.next.mesh.utils.RSA;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Base of the app's tests: the stand-in server runs in-process at the port of the app's base_url setting, one
 * server per test class; helpers wait for replies and make users through the app's own calls.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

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

    /** The next screen the activity started, once it has. */
    protected static Intent started(Activity a) throws Exception {
        Intent[] i = new Intent[1];
        await(() -> (i[0] = shadowOf(a).getNextStartedActivity()) != null);
        return i[0];
    }

    /** Answers the picture picker the activity opened with a small picture file. */
    protected void pick(Activity a) throws Exception {
        File f = new File(app.getCacheDir(), "p" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(started(a), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    /** The view under v showing the text, or null. */
    protected static View find(View v, String text) {
        View found = v instanceof TextView && ((TextView) v).getText().toString().equals(text) ? v : null;
        for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            found = find(((ViewGroup) v).getChildAt(i), text);
        }
        return found;
    }

    /** Taps a row of the list as a finger would (the rows' listeners are touch listeners). */
    protected static void tap(RecyclerView rv, int position) throws Exception {
        View v = rv.getLayoutManager().findViewByPosition(position);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, v.getX() + 5, v.getY() + 5, 0));
        }
        settle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** One step of a form: with check, a tap on send first shows the toast of the field still empty; then fills it. */
    protected static void step(Activity a, boolean check, String toast, int field, String text) {
        if (check) {
            a.findViewById(R.id.send).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
        }
        if (text != null) {
            ((EditText) a.findViewById(field)).setText(text);
        } else if (field != 0) {
            a.findViewById(field).performClick();
        }
    }
}

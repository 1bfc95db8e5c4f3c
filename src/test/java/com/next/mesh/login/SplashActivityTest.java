/*
 * Tests start-up from the launcher screen. launch() builds the splash screen, advances the main
 * looper 2 s, checks it finished into the main screen and builds that screen from the intent.
 * consent() finds the first-launch dialog by its decline button. One test restores a saved session
 * and checks the token, push alias and IM id. The other two tests accept or decline the
 * first-launch dialog and check what each choice stores and where the app goes.
 */
package com.next.mesh.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.next.mesh.AppTestBase;
import com.next.mesh.MainActivity;
import com.next.mesh.R;
import com.next.mesh.bean.RegisterBean;
import com.next.mesh.http.ApplicationValues;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SplashActivityTest extends AppTestBase {

    /** Starts the app from its launcher screen as the README does and returns the screen it opens after 2 s. */
    private MainActivity launch() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two seconds of looper time is what the splash screen is given before it must have
        // started the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle();
        return main;
    }

    /** The first-launch consent dialog, or null when it is not shown. */
    private static Dialog consent() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only a dialog that is showing and has the decline button counts, so other dialogs
            // and dismissed ones are skipped.
            if (d.isShowing() && d.findViewById(R.id.quxiao) != null) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void startsWithTheSavedSession() throws Exception {
        RegisterBean user = register("13900000801", "secret1", "");
        SharedPreferences.Editor editor = app.getSharedPreferences("login", 0).edit();
        // Flag "0" is the value that accepting the dialog writes, as the next test shows, so this
        // saved session is treated as past the dialog.
        editor.putString("token", user.data.token).putString("rong_token", user.data.rong_token).putString("flag", "0");
        editor.commit();
        // Clearing the in-memory values means the asserts after launch can only pass if start-up
        // reads them back from the preferences.
        ApplicationValues.token = "";
        ApplicationValues.rong_userid = "";
        // A one-element array lets the anonymous receiver write the alias into a variable the test
        // can read.
        String[] alias = {null};
        new JPushMessageReceiver() {
            @Override
            public void onAliasOperatorResult(Context context, JPushMessage message) {
                alias[0] = message.getAlias();
            }
        };

        launch();
        assertEquals(user.data.token, ApplicationValues.token);
        assertEquals(user.data.token, alias[0]);
        // The IM id is filled asynchronously, so it is awaited instead of asserted at once.
        await(() -> !ApplicationValues.rong_userid.isEmpty());
        assertNull(consent());
    }

    @Test
    public void firstLaunchAcceptedIsNotAskedAgain() throws Exception {
        launch();
        Dialog dialog = consent();
        dialog.findViewById(R.id.call).performClick();
        settle();
        assertFalse(dialog.isShowing());
        assertEquals("0", app.getSharedPreferences("login", 0).getString("flag", ""));

        // Without the reset, consent() could still find the first launch's dialog.
        ShadowDialog.reset();
        MainActivity again = launch();
        assertNull(consent());
        assertFalse(again.isFinishing());
    }

    @Test
    public void firstLaunchDeclinedGoesToLogin() throws Exception {
        MainActivity main = launch();
        consent().findViewById(R.id.quxiao).performClick();
        settle();
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        SharedPreferences prefs = app.getSharedPreferences("login", 0);
        assertEquals("0", prefs.getString("flag", ""));
        // The default "x" makes this require a token stored as "" after declining.
        assertEquals("", prefs.getString("token", "x"));
    }
}

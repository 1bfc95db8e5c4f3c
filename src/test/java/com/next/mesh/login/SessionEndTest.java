/*
 * Tests the end of a session when the IM connection reports that another client logged in. With a
 * logged-in user and the main screen open, the test invokes the IM connection-status listener with
 * the kicked-offline status. It then expects the stored token to be emptied, the main screen
 * finished and the login screen started, and the flag preference to hold "0".
 */
package com.next.mesh.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.next.mesh.AppTestBase;
import com.next.mesh.MainActivity;

import io.rong.imlib.RongIMClient;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The session ended by the IM reporting a login elsewhere (a "501" reply is covered by each form's test, e.g.
 * DailySpecialsSendActivityTest).
 */
public class SessionEndTest extends AppTestBase {

    @Test
    public void aLoginElsewhereEndsTheSession() throws Exception {
        loggedIn("13900000902");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // The registered listener is invoked directly with the status the IM client would deliver.
        RongIMClient.getConnectionStatusListener()
                .onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        // The default "x" makes this require a token key stored as "", not a removed one.
        assertEquals("", app.getSharedPreferences("login", 0).getString("token", "x"));
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("0", app.getSharedPreferences("login", 0).getString("flag", ""));
    }
}

package com.next.mesh.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.next.mesh.JobTestBase;
import com.next.mesh.MainActivity;
import com.next.mesh.R;
import com.next.mesh.home.DailySpecialsSendActivity;

import io.rong.imlib.RongIMClient;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The session ended by the server: a "501" reply, or the IM reporting a login elsewhere. */
public class SessionEndTest extends JobTestBase {

    private void assertBackAtLogin(Activity activity) {
        SharedPreferences prefs = app.getSharedPreferences("login", 0);
        assertEquals("", prefs.getString("token", "x"));
        assertTrue(activity.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Answers the picture picker the screen just opened with a small picture. */
    private void pick(Activity activity) throws Exception {
        File file = new File(app.getCacheDir(), "p" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void aPublishWithAnEndedSessionGoesToLogin() throws Exception {
        loggedIn("13900000901");
        // the server no longer knows the saved token
        app.getSharedPreferences("login", 0).edit().putString("token", "ended0session").commit();
        DailySpecialsSendActivity send = Robolectric.buildActivity(DailySpecialsSendActivity.class,
                new Intent().putExtra("flag", "天天特价")).setup().get();
        ((EditText) send.findViewById(R.id.g_name)).setText("镀锌电焊网");
        send.findViewById(R.id.shopclass_linear).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.name3) != null);
        Dialog classes = ShadowDialog.getLatestDialog();
        classes.findViewById(R.id.name3).performClick();
        ((EditText) send.findViewById(R.id.edittext)).setText("1米宽 30米一卷");
        ((EditText) send.findViewById(R.id.storage)).setText("100");
        ((EditText) send.findViewById(R.id.price)).setText("80");
        send.findViewById(R.id.main_img).performClick();
        pick(send);
        ((RecyclerView) send.findViewById(R.id.recycler_details)).getChildAt(0).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_album).performClick();
        pick(send);
        settle();

        send.findViewById(R.id.send).performClick();
        await(() -> send.isFinishing());
        assertBackAtLogin(send);
    }

    @Test
    public void aLoginElsewhereEndsTheSession() throws Exception {
        loggedIn("13900000902");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        RongIMClient.getConnectionStatusListener()
                .onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        assertBackAtLogin(main);
        assertEquals("0", app.getSharedPreferences("login", 0).getString("flag", ""));
    }
}

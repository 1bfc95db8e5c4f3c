/*
 * Robolectric tests of the personal information screen: changing one's own avatar and seeing it on
 * the my page, viewing another user without edit controls, a send with no picture or with a
 * rejected session, and a user record with no type. Avatars are checked by pixel. redFile writes a
 * solid red PNG, pickRed returns it as the picker's result, and red draws a view and tests its
 * centre pixel. Native graphics mode makes that drawing produce real pixels. One test swaps the
 * base class's server for a fixed-answer server on the same port.
 */
package com.next.mesh.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.next.mesh.AppTestBase;
import com.next.mesh.MainActivity;
import com.next.mesh.R;
import com.next.mesh.http.ApplicationValues;
import com.next.mesh.http.Http;
import com.next.mesh.login.LoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalInformationActivityTest extends AppTestBase {

    @Before
    public void grant() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Test
    public void aUserChangesTheAvatarAndMyPageShowsIt() throws Exception {
        loggedIn("13920000501");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.getNavigition_bar().getChildAt(2)).getChildAt(4).performClick();
        await(() -> ((TextView) main.findViewById(R.id.yaoqingma)).length() > 0);
        main.findViewById(R.id.constraint).performClick();
        PersonalInformationActivity info = Robolectric.buildActivity(PersonalInformationActivity.class,
                started(main)).setup().get();
        await(() -> "13920000501".equals(((TextView) info.findViewById(R.id.name)).getText().toString()));
        // Viewing one's own information shows send, and the avatar is not red yet.
        assertEquals(View.VISIBLE, info.findViewById(R.id.send).getVisibility());
        assertFalse(red(info.findViewById(R.id.info_modify_head_iv)));

        info.findViewById(R.id.constraint).performClick();
        pickRed(info);
        await(() -> red(info.findViewById(R.id.info_modify_head_iv)));
        // Counted so exactly one toast, the success message, is allowed after sending.
        int toasts = ShadowToast.shownToastCount();
        info.findViewById(R.id.send).performClick();
        await(() -> info.isFinishing());
        settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // The my page built earlier must pick up the new avatar, shown by its head image turning
        // red.
        await(() -> red(main.findViewById(R.id.head_img)));
    }

    @Test
    public void anotherUsersInformationIsShownWithoutEditing() throws Exception {
        loggedIn("13920000502");
        // Makes this account a store through member_auth, giving a person's name and a shop name.
        Map<String, RequestBody> p = new HashMap<>();
        p.put("token", Http.toRequestBodyOfText(ApplicationValues.token));
        p.put("type", Http.toRequestBodyOfText("2"));
        p.put("name", Http.toRequestBodyOfText("赵店长"));
        p.put("shop_name", Http.toRequestBodyOfText("石家庄五金门市"));
        Http.getHttpService().member_auth(p).execute();
        p.clear();
        p.put("token", Http.toRequestBodyOfText(ApplicationValues.token));
        // Retrofit's part map puts the key inside name="…" of the part's Content-Disposition, so
        // the embedded quotes add filename a.png and the part is sent as a file upload.
        p.put("avatar\"; filename=\"a.png", RequestBody.create(MediaType.parse("image/png"), redFile()));
        Http.getHttpService().changeuserInfo(p).execute();
        // rong_userid here belongs to 13920000502, the store account.
        String id = ApplicationValues.rong_userid;

        loggedIn("13920000503");
        // With another user's id and type "0", the screen is read-only.
        PersonalInformationActivity info = Robolectric.buildActivity(PersonalInformationActivity.class,
                new Intent().putExtra("id", id).putExtra("type", "0")).setup().get();
        // For a store, name shows the shop name, nickname the person's name, and type the
        // buyer-store label.
        await(() -> "石家庄五金门市".equals(((TextView) info.findViewById(R.id.name)).getText().toString()));
        assertEquals("赵店长", ((TextView) info.findViewById(R.id.nickname)).getText().toString());
        assertEquals("采购商（门店）", ((TextView) info.findViewById(R.id.type)).getText().toString());
        assertEquals(View.GONE, info.findViewById(R.id.send).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.paizhao).getVisibility());
        await(() -> red(info.findViewById(R.id.info_modify_head_iv)));
    }

    @Test
    public void sendingNeedsAPictureAndAnExpiredSessionGoesToLogin() throws Exception {
        loggedIn("13920000504");
        PersonalInformationActivity info = Robolectric.buildActivity(PersonalInformationActivity.class,
                new Intent().putExtra("id", ApplicationValues.rong_userid).putExtra("type", "1")).setup().get();
        info.findViewById(R.id.send).performClick();
        // A send before any picture is chosen only shows this toast.
        assertEquals("请上传头像", ShadowToast.getTextOfLatestToast());
        settle();
        info.findViewById(R.id.constraint).performClick();
        pickRed(info);
        // The token is overridden; the assertions expect LoginActivity, a blank stored token in
        // the "login" preferences, and no toast.
        ApplicationValues.token = "expired";
        int toasts = ShadowToast.shownToastCount();
        info.findViewById(R.id.send).performClick();
        assertEquals(LoginActivity.class.getName(), started(info).getComponent().getClassName());
        assertEquals("", app.getSharedPreferences("login", 0).getString("token", null));
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void aUserWithoutATypeIsShown() throws Exception {
        // The base class's server is stopped so this one can bind the same port, the port of
        // base_url.
        server.stop();
        server = null; // the next test starts a new one
        NanoHTTPD plain = new NanoHTTPD(Uri.parse(app.getString(R.string.base_url)).getPort()) {
            @Override
            public Response serve(IHTTPSession session) {
                // Every request gets the same JSON: a name and is_shidi, with no type field.
                return newFixedLengthResponse(Response.Status.OK, "application/json",
                        "{\"code\":\"200\",\"msg\":\"\",\"data\":{\"name\":\"孙经理\",\"is_shidi\":1}}");
            }
        };
        plain.start();
        try {
            PersonalInformationActivity info = Robolectric.buildActivity(PersonalInformationActivity.class,
                    new Intent().putExtra("id", "1").putExtra("type", "0")).setup().get();
            await(() -> "孙经理".equals(((TextView) info.findViewById(R.id.name)).getText().toString()));
            settle();
            // With that record, the img view is shown.
            assertEquals(View.VISIBLE, info.findViewById(R.id.img).getVisibility());
        } finally {
            // Stopped in finally so the port is freed even when an assertion fails.
            plain.stop();
        }
    }

    private static boolean red(View v) {
        // createBitmap rejects a zero width or height, so the view must already be laid out.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        int c = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        // Only the centre pixel is sampled, and the loose thresholds accept near-pure red after
        // scaling or compression.
        return Color.red(c) > 230 && Color.green(c) < 30 && Color.blue(c) < 30;
    }

    private File redFile() throws Exception {
        // nanoTime in the name gives each call its own file in the cache directory.
        File f = new File(app.getCacheDir(), "p" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap b = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
            b.eraseColor(Color.RED);
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** answers the picker the activity just opened with a red picture */
    private void pickRed(Activity a) throws Exception {
        // started(a) is the picker intent the activity just sent, answered with RESULT_OK and a
        // file URI to the red PNG.
        shadowOf(a).receiveResult(started(a), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(redFile())));
    }
}

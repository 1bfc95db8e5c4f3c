/*
 * Tests the page behind the fifth title on MainActivity's bar: logged in, it shows the user's
 * mobile, a 6-character code and the uploaded avatar, and each button opens its own screen; logged
 * out, it opens LoginActivity. Native graphics mode lets red draw the avatar view into a bitmap
 * and read real pixels from it. grant runs before each test, so screens that ask for storage or
 * the camera find the permissions already held.
 */
package com.next.mesh.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.next.mesh.AppTestBase;
import com.next.mesh.MainActivity;
import com.next.mesh.R;
import com.next.mesh.home.PartnerApplicationActivity;
import com.next.mesh.home.SupplierSettledActivity;
import com.next.mesh.http.ApplicationValues;
import com.next.mesh.http.Http;
import com.next.mesh.login.LoginActivity;
import com.next.mesh.my.BuyerCertificationActivity;
import com.next.mesh.my.MyIncomeActivity;
import com.next.mesh.my.MySendActivity;
import com.next.mesh.my.PersonalInformationActivity;
import com.next.mesh.my.SettingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyFragmentTest extends AppTestBase {

    @Before
    public void grant() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Test
    public void showsTheUserAndOpensEachScreen() throws Exception {
        loggedIn("13920000401");
        File red = new File(app.getCacheDir(), "red.png");
        // A solid red 32×32 PNG is uploaded as the avatar, so the head image can later be checked
        // by colour alone.
        try (FileOutputStream out = new FileOutputStream(red)) {
            Bitmap b = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
            b.eraseColor(Color.RED);
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Map<String, RequestBody> p = new HashMap<>();
        p.put("token", Http.toRequestBodyOfText(ApplicationValues.token));
        // The key carries the filename after the part name, giving a file part named avatar of
        // type image/png.
        p.put("avatar\"; filename=\"red.png", RequestBody.create(MediaType.parse("image/png"), red));
        Http.getHttpService().changeuserInfo(p).execute();

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity my = myPage(controller.get());
        // A one-element array lets the wait lambda read a view that is found inside the loop.
        View[] page = new View[1];
        for (Fragment f : my.getSupportFragmentManager().getFragments()) {
            page[0] = f instanceof MyFragment ? f.getView() : page[0];
        }
        // The title shows the mobile once the user's data has loaded, and the other fields are
        // read only after that.
        await(() -> "13920000401".equals(((TextView) page[0].findViewById(R.id.title)).getText().toString()));
        String code = ((TextView) my.findViewById(R.id.yaoqingma)).getText().toString();
        assertEquals(6, code.length());
        // The certification label is empty for this user, who has made no certification.
        assertEquals("", ((TextView) my.findViewById(R.id.user_auth_tv)).getText().toString());
        // Copying shows a toast and puts the same code on the clipboard as its first item.
        my.findViewById(R.id.copy).performClick();
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The avatar arrives after the text fields, so the red centre is waited for rather than
        // asserted at once.
        await(() -> red(my.findViewById(R.id.head_img)));

        // buttons and screens are parallel arrays: index i pairs each button with the screen it
        // must open, and the first two buttons both open the personal information screen.
        int[] buttons = {R.id.person, R.id.constraint, R.id.buyer_certification, R.id.seting, R.id.myincome,
                R.id.mySend, R.id.partnerapplication, R.id.upgradesupplier};
        Class<?>[] screens = {PersonalInformationActivity.class, PersonalInformationActivity.class,
                BuyerCertificationActivity.class, SettingActivity.class, MyIncomeActivity.class, MySendActivity.class,
                PartnerApplicationActivity.class, SupplierSettledActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // Settling before each click keeps the started intent of one button from being read as
            // that of the next.
            settle();
            my.findViewById(buttons[i]).performClick();
            Intent next = started(my);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Only the first two buttons pass the user's id with type 1, and only the fourth,
            // settings, passes the mobile.
            if (i < 2) {
                assertEquals(ApplicationValues.rong_userid, next.getStringExtra("id"));
                assertEquals("1", next.getStringExtra("type"));
            }
            if (i == 3) {
                assertEquals("13920000401", next.getStringExtra("mobile"));
            }
        }
        // the page listens for a new avatar while it is there, and lets go when it goes
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent("info_modify_head_iv")));
        controller.pause().stop().destroy();
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent("info_modify_head_iv")));
    }

    @Test
    public void theMyTabOpensLoginWhenLoggedOut() throws Exception {
        MainActivity main = myPage(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
    }

    private static boolean red(View v) {
        // Draws the view at its laid-out size, so the view must be measured with a non-zero width
        // and height first.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        int c = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        // Tests the centre pixel, for example (16, 16) in a 32×32 view; nearly pure red counts,
        // which leaves room for colour changes from scaling and compression.
        return Color.red(c) > 230 && Color.green(c) < 30 && Color.blue(c) < 30;
    }

    private static MainActivity myPage(MainActivity main) {
        ((ViewGroup) main.getNavigition_bar().getChildAt(2)).getChildAt(4).performClick();
        return main;
    }
}

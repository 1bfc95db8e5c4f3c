/*
 * Drives MainActivity for a logged-in user against the test server. One test checks that a new
 * intent with stype "1" switches the visible fragment to MessageFragment, while a plain new intent
 * keeps HomeFragment. The other test feeds unread counts into MessageFragment and reads both the
 * bar's badge and the fragment's own counter. The visible fragment is read back through the
 * support fragment manager, and settle() after each step lets the main looper run the posted work
 * and replies.
 */
package com.next.mesh;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.next.mesh.fragment.HomeFragment;
import com.next.mesh.fragment.MessageFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends AppTestBase {

    /** The bar's item for a title (0 首页 .. 3 消息, 4 我的). */
    private static ViewGroup tab(MainActivity main, int position) {
        // The items are taken from child 2 of the navigation bar, so a change in the bar's layout
        // breaks every lookup here.
        return (ViewGroup) ((ViewGroup) main.getNavigition_bar().getChildAt(2)).getChildAt(position);
    }

    /**
     * Returns the first fragment in the manager's list that is visible. If none is, it returns
     * null, and the callers' getClass() then throws.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void comingBackFromAFormWithStypeOneShowsTheMessageTab() throws Exception {
        loggedIn("13930000301");
        // singleTask: a certification or supplier form that starts MainActivity reaches this instance again
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.getPackageManager()
                .getActivityInfo(new ComponentName(app, MainActivity.class), 0).launchMode);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        // A plain new intent without stype is expected to leave the home fragment shown, so the
        // later switch comes from the extra alone.
        controller.newIntent(new Intent(app, MainActivity.class));
        settle();
        assertEquals(HomeFragment.class, shown(controller.get()).getClass());

        controller.newIntent(new Intent(app, MainActivity.class).putExtra("stype", "1"));
        settle();
        assertEquals(MessageFragment.class, shown(controller.get()).getClass());
    }

    @Test
    public void theUnreadCountShowsOnTheMessageTab() throws Exception {
        loggedIn("13930000302");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        tab(main, 3).performClick();
        settle();
        MessageFragment fragment = (MessageFragment) shown(main);
        // Child 1 of the tab item is the badge that the unread count is written to.
        TextView point = (TextView) tab(main, 3).getChildAt(1);
        TextView count = fragment.getView().findViewById(R.id.message_button);
        // the IM reports no unread messages
        assertEquals(View.GONE, point.getVisibility());
        assertEquals(View.GONE, count.getVisibility());

        // as the kit reports new counts
        fragment.onCountChanged(5);
        assertEquals(View.VISIBLE, point.getVisibility());
        assertEquals("5", point.getText().toString());
        assertEquals("5", count.getText().toString());
        // 120 is above 99, so both views show "99+" instead of the number.
        fragment.onCountChanged(120);
        assertEquals("99+", point.getText().toString());
        assertEquals("99+", count.getText().toString());
        fragment.onCountChanged(0);
        assertEquals(View.GONE, point.getVisibility());
        assertEquals(View.GONE, count.getVisibility());
    }
}

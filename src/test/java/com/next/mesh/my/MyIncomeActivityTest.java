/*
 * Robolectric tests of the income list. Users registered with another user's invite code show up
 * as rows of that user's income, with a total. The list pages in tens and keeps its scroll
 * position when the next page arrives. A refresh whose answer is an error empties the list and
 * notifies it. Invitees are registered through register with the inviter's invent_code.
 */
package com.next.mesh.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.next.mesh.AppTestBase;
import com.next.mesh.R;
import com.next.mesh.http.ApplicationValues;
import com.next.mesh.http.Http;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyIncomeActivityTest extends AppTestBase {

    @Test
    public void showsTheIncomeFromInvitationsAndItsTotal() throws Exception {
        loggedIn("13920000701");
        MyIncomeActivity income = Robolectric.buildActivity(MyIncomeActivity.class).setup().get();
        // With no invitees yet, the empty view shows.
        await(() -> income.findViewById(R.id.zanwushuju).getVisibility() == View.VISIBLE);

        String code = Http.getHttpService().user_index(ApplicationValues.token).execute().body().data.invent_code;
        register("13920000702", "secret1", code);
        register("13920000703", "secret1", code);
        // Tapping loading reloads the list so the two new registrations appear.
        income.findViewById(R.id.loading).performClick();
        RecyclerView list = income.findViewById(R.id.recyclerView);
        await(() -> list.getChildCount() == 2);
        assertEquals(View.GONE, income.findViewById(R.id.zanwushuju).getVisibility());
        // Two invitations at 10.00 each give a total of 20.00.
        assertEquals("20.00", ((TextView) income.findViewById(R.id.allmoney)).getText().toString());
        for (int i = 0; i < 2; i++) {
            assertEquals("+10.00", ((TextView) list.getChildAt(i).findViewById(R.id.money)).getText().toString());
            assertEquals(false, ((TextView) list.getChildAt(i).findViewById(R.id.time)).getText().toString().isEmpty());
        }
    }

    @Test
    public void aSecondPageKeepsTheScrolledPlaceAndAFailedRefreshTellsTheList() throws Exception {
        loggedIn("13920000799");
        String code = Http.getHttpService().user_index(ApplicationValues.token).execute().body().data.invent_code;
        // Registers 11 invitees, 13920000710 through 13920000720.
        for (int i = 10; i <= 20; i++) {
            register("139200007" + i, "secret1", code);
        }
        MyIncomeActivity income = Robolectric.buildActivity(MyIncomeActivity.class).setup().get();
        RecyclerView list = income.findViewById(R.id.recyclerView);
        // The first page holds 10 of the 11 rows.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        list.scrollBy(0, 10000); // at the end of page 1 the next page loads
        // Waiting until no layout is pending makes the first visible position read below reflect
        // the list after the append.
        await(() -> list.getAdapter().getItemCount() == 11 && !list.isLayoutRequested());
        int first = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        // A first visible position above 0 shows the append did not jump the list back to the top.
        assertTrue("still scrolled down, at " + first, first > 0);
        // a refresh answered with an error code empties the list, and the list is told
        int[] changed = {0};
        // onChanged runs only on a whole-list notifyDataSetChanged, so the counter measures those
        // notifications and nothing else.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changed[0]++;
            }
        });
        ApplicationValues.token = "expired";
        income.findViewById(R.id.loading).performClick();
        await(() -> income.findViewById(R.id.zanwushuju).getVisibility() == View.VISIBLE);
        // Exactly one whole-list notification follows the emptied refresh.
        assertEquals(1, changed[0]);
    }
}

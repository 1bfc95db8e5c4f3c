/*
 * Tests the inquiry details screen for an inquiry the user published. The test posts an inquiry
 * with one picture through the HTTP service, finds its id in the user's publications and opens the
 * screen with that id. After a refresh, one tap on the single picture must open exactly one
 * preview dialog. The chat button must refuse with a toast and start nothing.
 */
package com.next.mesh.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.TextView;

import com.next.mesh.AppTestBase;
import com.next.mesh.R;
import com.next.mesh.http.ApplicationValues;
import com.next.mesh.http.Http;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class InquiryDetailsActivityTest extends AppTestBase {

    @Test
    public void showsItsPicturesAndRefusesAChatWithOneself() throws Exception {
        loggedIn("13930000201");
        Map<String, RequestBody> p = new HashMap<>();
        p.put("token", Http.toRequestBodyOfText(ApplicationValues.token));
        p.put("name", Http.toRequestBodyOfText("镀锌网"));
        p.put("class_name", Http.toRequestBodyOfText("丝网"));
        p.put("num", Http.toRequestBodyOfText("5卷"));
        p.put("intro", Http.toRequestBodyOfText("宽1米"));
        // The quotes in the key place a filename in the part's form-data header, so this part is
        // sent as an uploaded file named icon.png.
        p.put("image1\"; filename=\"icon.png", RequestBody.create(MediaType.parse("multipart/form-data"), new byte[]{1, 2}));
        Http.getHttpService().askprice_add(p).execute();
        // the user's own inquiry, as listed among its publications
        String id = Http.getHttpService().my_publish(ApplicationValues.token, "1", "1", "0").execute().body().data.list.get(0).id;

        InquiryDetailsActivity activity = Robolectric.buildActivity(InquiryDetailsActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        await(() -> "镀锌网".equals(((TextView) activity.findViewById(R.id.goods_name)).getText().toString()));
        // Emptying the queue of started activities here means the final assertNull sees only what
        // the chat tap starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screen's permission requests
        }
        // after another pull, one tap on the picture opens one preview
        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoRefresh();
        settle();
        RecyclerView pictures = activity.findViewById(R.id.recyclerView);
        assertEquals(1, pictures.getAdapter().getItemCount());
        // The count is taken first so the assert below can require exactly one new dialog, not
        // just any dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down and an up at (5, 5) make a single tap on the first picture.
            pictures.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, 5, 0));
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        ShadowDialog.getLatestDialog().dismiss();

        activity.findViewById(R.id.say).performClick();
        settle();
        assertEquals("您自己不能与自己聊天", ShadowToast.getTextOfLatestToast());
        // Besides the toast, refusing the chat must start no activity at all.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

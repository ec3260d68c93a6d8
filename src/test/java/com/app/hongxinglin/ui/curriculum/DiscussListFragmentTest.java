/*
 * Tests the discussion tab of CurriculumActivity against the ApiServer: the first page of
 * discussions appears under one rating header, scrolling loads the next page without a second
 * header, two named channels request no discussions, the like control sends like or unlike
 * depending on the current state and updates the count, and a posted message makes the list reload
 * with the new message at the top. loaded waits for both list requests before a test reads the
 * list.
 */
package com.app.hongxinglin.ui.curriculum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.app.hongxinglin.CoursePage;
import com.app.hongxinglin.R;
import com.app.hongxinglin.ui.curriculum.fragment.DiscussListFragment;
import com.app.hongxinglin.ui.model.entity.DiscussBean;
import com.app.hongxinglin.ui.model.entity.EvalAverageVoBean;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.base.core.util.ChannelUtils;

@RunWith(RobolectricTestRunner.class)
public class DiscussListFragmentTest {

    @Rule
    public final CoursePage page = new CoursePage();

    /** The tab once both its loads, before and after the course info, have been answered. */
    private DiscussListFragment loaded(String currCode) throws Exception {
        DiscussListFragment fragment = page.launch(currCode).discussFragment;
        // request() buffers out-of-order arrivals, so the two list requests can be claimed in
        // either order.
        page.request("/discuss/list");
        page.request("/discuss/list");
        CoursePage.settle();
        return fragment;
    }

    @Test
    public void listLoadsPagesUnderOneAverageHeader() throws Exception {
        DiscussListFragment fragment = loaded("C1001");
        // assertSame shows the header row is the very object carried by the course info, not a
        // copy.
        assertSame(fragment.curriculumInfo.getEvalAverageVo(), fragment.dataList.get(0));
        // Five rows: the header plus one full page of 4 discussions, the ApiServer's page size.
        assertEquals(5, fragment.dataList.size());
        assertEquals("内容 4.8  讲师 4.9  服务 4.7", CoursePage.texts(fragment.recyclerView).get(0));
        assertEquals(View.GONE, fragment.binding.loadingView.getVisibility());

        // At 200px high, a 5000px scroll reaches the end of the list and starts the next page,
        // which adds only m3, giving 6 rows.
        CoursePage.layOut(fragment.recyclerView, 480, 200);
        fragment.recyclerView.scrollBy(0, 5000);
        CoursePage.await(() -> fragment.dataList.size() == 6);
        assertEquals("m3", ((DiscussBean) fragment.dataList.get(5)).getId());
        assertEquals(1, fragment.dataList.stream().filter(row -> row instanceof EvalAverageVoBean).count());

        DiscussListFragment noAverage = loaded("C1002");
        // When the course info has no average, the fragment's defaultEvalAverage object heads the
        // list.
        assertSame(noAverage.defaultEvalAverage, noAverage.dataList.get(0));
    }

    @Test
    public void hardwareAndStoreChannelsRequestNoDiscussions() throws Exception {
        for (String channel : new String[] {ChannelUtils.huaweiChannel, ChannelUtils.storeChannel}) {
            ChannelUtils.channel = channel;
            DiscussListFragment fragment = page.launch("C1001").discussFragment;
            // The loading view is hidden and the list stays empty without any discussion request.
            assertEquals(View.GONE, fragment.binding.loadingView.getVisibility());
            assertTrue(fragment.dataList.isEmpty());
        }
        CoursePage.settle();
        // Two launches, each sending the course info and refund tip requests the other tests see,
        // make 4; a single /discuss/list request would raise the count.
        assertEquals(4, page.api.server.getRequestCount());
    }

    private JSONObject tapLike(DiscussListFragment fragment, int position, String path) throws Exception {
        CoursePage.layOut(fragment.recyclerView, 480, 200);
        // Laying out first binds the rows, since findViewHolderForAdapterPosition gives null for a
        // row that is not bound.
        fragment.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.like).performClick();
        return page.body(path);
    }

    @Test
    public void likeControlLikesAnEvaluationAndUnlikesAMessage() throws Exception {
        DiscussListFragment fragment = loaded("C1001");
        DiscussBean evaluation = (DiscussBean) fragment.dataList.get(1);
        JSONObject like = tapLike(fragment, 1, "/discuss/likeEvaluation");
        assertEquals("e1", like.getString("id"));
        // In the request body, status 0 asks to like and 1 to take a like back; the evaluation
        // starts unliked, so this tap sends 0.
        assertEquals(0, like.getInt("status"));
        CoursePage.await(() -> evaluation.isCurrentUserLikeStatus());
        assertEquals(4, evaluation.getLikeNum());
        // The toast must match the string with this resource id, given as a raw number.
        assertEquals(fragment.getString(2131951807), ShadowToast.getTextOfLatestToast());

        DiscussBean message = (DiscussBean) fragment.dataList.get(2);
        JSONObject unlike = tapLike(fragment, 2, "/discuss/likeMessage");
        assertEquals("m1", unlike.getString("id"));
        assertEquals(1, unlike.getInt("status"));
        CoursePage.await(() -> !message.isCurrentUserLikeStatus());
        assertEquals(4, message.getLikeNum());
        assertEquals(fragment.getString(2131951808), ShadowToast.getTextOfLatestToast());
        // The list is laid out again so the row rebinds and shows the new count text.
        CoursePage.layOut(fragment.recyclerView, 480, 200);
        assertTrue(CoursePage.texts(fragment.recyclerView).contains("赞 4"));
    }

    @Test
    public void messageIsSentAndTheListReloads() throws Exception {
        CurriculumActivity activity = page.launch("C1001");
        DiscussListFragment fragment = activity.discussFragment;
        activity.findViewById(R.id.message).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View dialogView = dialog.getWindow().getDecorView();
        // find takes the first EditText and the first Button shown in the dialog, in depth-first
        // order.
        CoursePage.find(dialogView, EditText.class).setText("请问有讲义吗");
        CoursePage.find(dialogView, Button.class).performClick();

        JSONObject body = page.body("/discuss/message");
        // An empty contentCode is sent for a message posted from the course page itself.
        assertEquals("", body.getString("contentCode"));
        assertEquals("C1001", body.getString("curriculumCode"));
        assertEquals("请问有讲义吗", body.getString("content"));
        CoursePage.await(() -> !dialog.isShowing());
        // The ApiServer puts a new message first in its discussions, so after the reload it sits
        // in row 1, just below the header.
        CoursePage.await(() -> fragment.dataList.size() > 1
                && "请问有讲义吗".equals(((DiscussBean) fragment.dataList.get(1)).getContent()));
    }
}

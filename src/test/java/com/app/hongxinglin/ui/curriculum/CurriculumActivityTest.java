/*
 * Launches CurriculumActivity against the ApiServer and checks the introduction tab. Both tabs
 * receive the course info fetched for the given code; for C1001 the introduction list holds a
 * goods row, a description shown in a WebView and an agreement row, while C1002 gives an empty
 * list. The notice bar opens a dialog showing the server's refund tip, or built-in text when the
 * server has none, and a fragment created by newInstance(code, true) has no notice bar at all.
 */
package com.app.hongxinglin.ui.curriculum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;

import com.app.hongxinglin.CoursePage;
import com.app.hongxinglin.R;
import com.app.hongxinglin.ui.curriculum.fragment.ColumnSuggestFragment;
import com.app.hongxinglin.ui.model.entity.ClassDescBean;
import com.app.hongxinglin.ui.model.entity.CurriculumAgreement;
import com.app.hongxinglin.ui.model.entity.CurriculumClassData;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CurriculumActivityTest {

    @Rule
    public final CoursePage page = new CoursePage();

    @Test
    public void startFetchesCourseInfoForBothTabs() throws Exception {
        CurriculumActivity activity = page.launch("C1001");
        // The request was already sent during launch; request() returns it from those recorded.
        assertEquals("C1001", page.request("/curriculum/info").getRequestUrl().queryParameter("currCode"));
        assertEquals("C1001", activity.introduceFragment.curriculumInfo.getCurriculumCode());
        assertEquals("C1001", activity.discussFragment.curriculumInfo.getCurriculumCode());
    }

    @Test
    public void introductionListsGoodsIntroductionAndAgreement() {
        ColumnSuggestFragment fragment = page.launch("C1001").introduceFragment;
        // Compares the row classes in order, so both the kinds of rows and their order are
        // checked.
        assertEquals(Arrays.asList(CurriculumClassData.class, ClassDescBean.class, CurriculumAgreement.class),
                fragment.dataList.stream().map(Object::getClass).collect(Collectors.toList()));
        View list = fragment.recyclerView;
        CoursePage.layOut(list, 480, 2000);
        // A WebView is not a TextView, so the description row adds no text between the two price
        // rows and the agreement line.
        assertEquals(Arrays.asList("基础班  ¥199.0", "进阶班  ¥399.0", "报名即表示同意《课程服务协议》"),
                CoursePage.texts(list));
        WebView webView = CoursePage.find(list, WebView.class);
        // Robolectric's shadow records the data passed to the last loadDataWithBaseURL call, here
        // the description HTML as stored.
        assertEquals("<p>本课程讲解中医基础理论。</p>", shadowOf(webView).getLastLoadDataWithBaseURL().data);

        assertTrue(page.launch("C1002").introduceFragment.dataList.isEmpty());
    }

    @Test
    public void noticeBarOpensTheServerTipOrTheBuiltInOne() throws Exception {
        ColumnSuggestFragment fragment = page.launch("C1001").introduceFragment;
        // Waiting for the tip request first ensures the reply awaited next has been sent for.
        page.request("/curriculum/refundTip");
        CoursePage.await(() -> fragment.refundTip.startsWith("1、报名成功后即可"));
        assertEquals(View.VISIBLE, fragment.binding.container.getVisibility());
        fragment.tipView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Title, tip text and button label, in depth-first order; the button counts because Button
        // extends TextView.
        assertEquals(Arrays.asList("报名须知", "1、报名成功后即可在三端学习；\n2、退款请联系课程老师。\n", "我知道了"),
                CoursePage.texts(dialog.getWindow().getDecorView()));

        // The seed object is changed in place, so only launches after this line see no refund tip.
        page.api.data.remove("refundTip");
        ColumnSuggestFragment noTip = page.launch("C1001").introduceFragment;
        // Read before the tip reply is handled, so it holds the text the fragment starts with.
        String builtIn = noTip.refundTip;
        page.request("/curriculum/refundTip");
        // settle rather than await: the reply changes nothing a test could wait for.
        CoursePage.settle();
        noTip.tipView.performClick();
        assertTrue(CoursePage.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(builtIn));

        CurriculumActivity activity = page.launch("C1001");
        ColumnSuggestFragment introduceOnly = ColumnSuggestFragment.newInstance("C1001", true);
        // commitNow attaches the fragment synchronously, so its views exist when the assertions
        // run.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.introduce, introduceOnly).commitNow();
        assertNull(introduceOnly.tipView);
        assertEquals(View.GONE, introduceOnly.binding.container.getVisibility());
    }
}

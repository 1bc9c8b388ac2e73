/*
 * Robolectric tests that drive the app's assessment screens end to end against the StubServer
 * started before each test and stopped after it. Each test logs in through AppHost, walks from the
 * home list to the assessment centre and an introduction screen, answers the question pager with
 * the private helpers, and then checks toasts, dialogs, the next started intent and the result
 * views. The helpers all follow one order: force a layout, move the ViewPager or RecyclerView to a
 * position, find the page or row, then click it. Paid tests submit once to reach the price dialog
 * and payment popup, mark that order paid on StubServer, and then take the test again from the
 * same introduction screen.
 */
package com.selvolio.yushi.view.activity;

import static com.selvolio.yushi.AppHost.field;
import static com.selvolio.yushi.AppHost.latestPopup;
import static com.selvolio.yushi.AppHost.nextScreen;
import static com.selvolio.yushi.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.selvolio.yushi.AppHost;
import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.enumtool.TypeEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AppraisalJobsTest {

    @Before
    public void setUp() {
        // Every test calls the server, so it is started before each one; tearDown stops it after
        // draining the main looper.
        AppHost.startServer();
    }

    @After
    public void tearDown() {
        // ButterKnife turns its clicks back on by a post to the main looper, and that switch outlives the test
        shadowOf(Looper.getMainLooper()).idle();
        AppHost.stopServer();
    }

    @Test
    public void centreListsTheAssessmentsAndOpensTheChosenOne() {
        // openCentre logs in with the given role and clicks the second home tile, which for a
        // student opens the assessment centre.
        AppraisalActivity centre = openCentre(TypeEnum.STUDENT);
        final RecyclerView list = (RecyclerView) centre.findViewById(R.id.activity_appraisal_recyclerview);
        // The list fills asynchronously from the server, so the test waits for all seven rows
        // before reading it.
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 7);
        // Lays the window out again after the adapter has filled, so the rows are bound and
        // visibleTexts can read their titles.
        layout(centre);
        assertTrue(AppHost.visibleTexts(centre).containsAll(Arrays.asList(
                "艾森克人格测验\n(15岁以上)", "霍兰德职业\n兴趣测验", "MBTI\n职业性格测验", "学生学习状况问卷", "家庭教育问卷")));

        // Row 2 opens the introduction screen, and its start button leads to
        // AppraisalProfessionActivity.
        click(list, 2);
        AppraisalIntroducerActivity intro = AppHost.next(centre);
        assertEquals("霍兰德职业兴趣测验", text(intro, R.id.activity_appraisal_introducer_title_textview));
        intro.findViewById(R.id.activity_appraisal_introducer_button).performClick();
        Intent test = nextScreen(intro);
        assertEquals(AppraisalProfessionActivity.class.getName(), test.getComponent().getClassName());
        // getIntExtra falls back to 0 when the extra is absent, so reading 3 proves the screen set
        // the type.
        assertEquals(3, test.getIntExtra("type", 0));

        // The last row, position 6, skips the introduction and opens NewsDetailActivity directly
        // with the row title and a https address carrying id=Q2 and a token.
        click(list, 6);
        Intent survey = nextScreen(centre);
        assertEquals(NewsDetailActivity.class.getName(), survey.getComponent().getClassName());
        assertEquals("家庭教育问卷", survey.getStringExtra("title"));
        assertTrue(survey.getStringExtra("newsUrl").startsWith("https://"));
        assertTrue(survey.getStringExtra("newsUrl").contains("id=Q2&token="));
    }

    @Test
    public void centreTurnsVolunteersAwayAndIntroductionAsksParentsForAChild() {
        // A teacher-volunteer account gets only a toast from the assessment tile, and no screen is
        // started.
        Activity main = AppHost.logIn(TypeEnum.TEACHER_VOLUNTEER);
        AppHost.settle();
        click((RecyclerView) main.findViewById(R.id.fragment_home_recyclerview), 1);
        assertEquals("该功能只针对与时老师和本校老师", ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen(main));

        // A father account from the seed has a child attached, so the introduction screen keeps
        // its hint hidden.
        AppraisalIntroducerActivity withChild = openIntroduction(AppHost.logIn(TypeEnum.FATHER), 0);
        AppHost.settle();
        assertEquals(View.GONE, withChild.findViewById(R.id.activity_appraisal_introducer_hint_textview).getVisibility());

        // Registers a fresh account through post, reading the verification code from
        // StubServer.captcha, so that the account exists but has no child attached.
        String phone = "13800000029";
        post("api/getCode", "phone", phone);
        post("api/register", "phone", phone, "code", StubServer.captcha(phone), "password", AppHost.PASSWORD, "type", "2", "repassword", AppHost.PASSWORD);
        AppraisalIntroducerActivity childless = openIntroduction(AppHost.logIn(phone), 0);
        // The hint only appears once the child lookup returns, so the test waits for it before
        // reading the texts.
        AppHost.waitUntil(() -> childless.findViewById(R.id.activity_appraisal_introducer_hint_textview).isShown());
        assertTrue(AppHost.visibleTexts(childless).contains("您还没有添加孩子，请先添加孩子"));
    }

    @Test
    public void personalityTestIsAnsweredSentAndScored() {
        AppraisalIntroducerActivity intro = openIntroduction(AppHost.logIn(TypeEnum.STUDENT), 0);
        intro.findViewById(R.id.activity_appraisal_introducer_button).performClick();
        AppraisalDetailActivity test = AppHost.next(intro);
        ViewPager pager = pager(test);
        assertEquals("1/6\t你喜欢热闹的聚会吗？", text(page(test, pager, 0), R.id.item_appraisal_detail_title_textview));
        // Answers the six questions three yes then three no; pages 0 to 4 move on with the down
        // text, and page 5 submits with the button.
        for (int i = 0; i < 6; i++) {
            View page = page(test, pager, i);
            page.findViewById(i < 3 ? R.id.item_appraisal_yes_radiobutton : R.id.item_appraisal_no_radiobutton).performClick();
            page.findViewById(i < 5 ? R.id.item_appraisal_detail_down_textview : R.id.item_appraisal_detail_button).performClick();
        }
        // With three yes and three no answers, the server scores the result whose title and
        // content are checked below.
        AppraisalResultActivity result = AppHost.next(test);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("中间型", text(result, R.id.activity_appraisal_result_title_textview));
        assertEquals("性格平衡，能适应不同环境。", text(result, R.id.activity_appraisal_result_content_textview));
    }

    @Test
    public void unansweredQuestionsAreRefused() {
        AppraisalIntroducerActivity intro = openIntroduction(AppHost.logIn(TypeEnum.STUDENT), 1);
        intro.findViewById(R.id.activity_appraisal_introducer_button).performClick();
        AppraisalDetailActivity test = AppHost.next(intro);
        ViewPager pager = pager(test);
        // Pressing down on an unanswered page is refused with a toast, and the pager stays on page
        // 0.
        page(test, pager, 0).findViewById(R.id.item_appraisal_detail_down_textview).performClick();
        assertEquals("请先做题", ShadowToast.getTextOfLatestToast());
        assertEquals(0, pager.getCurrentItem());

        View first = page(test, pager, 0);
        // Yes and no sit in one radio group, so clicking no after yes leaves yes unchecked.
        first.findViewById(R.id.item_appraisal_yes_radiobutton).performClick();
        first.findViewById(R.id.item_appraisal_no_radiobutton).performClick();
        assertFalse(((RadioButton) first.findViewById(R.id.item_appraisal_yes_radiobutton)).isChecked());
        // Jumps straight to the last page, index 4, leaving pages 1 to 3 unanswered. The toast is
        // reset first so the assertion sees only this click's toast.
        pager.setCurrentItem(4);
        ShadowToast.reset();
        page(test, pager, 4).findViewById(R.id.item_appraisal_detail_button).performClick();
        AppHost.settle();
        assertEquals("请先做题", ShadowToast.getTextOfLatestToast());
        // No intent is started because submitting was refused.
        assertNull(nextScreen(test));
    }

    @Test
    public void mbtiStaysLockedWhileAlipayAnswersUnpaidAndOpensOncePaid() throws Exception {
        AppraisalIntroducerActivity intro = openIntroduction(AppHost.logIn(TypeEnum.STUDENT), 4);
        intro.findViewById(R.id.activity_appraisal_introducer_button).performClick();
        AppraisalMBTIActivity test = AppHost.next(intro);
        ViewPager pager = pager(test);
        // MBTI pages label the two choices with the option texts rather than yes and no, but they
        // reuse the same radio button ids.
        assertEquals("a、感到充满活力", text(page(test, pager, 0), R.id.item_appraisal_yes_radiobutton));
        // First pass over all eight pages; submitting while unpaid opens the price dialog that
        // payUnpaid handles.
        answerTwoChoice(test, pager, 8);

        String order = payUnpaid(test);
        // The order created by payUnpaid was never paid, so submitting again brings back the same
        // price dialog.
        page(test, pager, 7).findViewById(R.id.item_appraisal_detail_button).performClick();
        assertEquals("本测评量表目前针对个人是收费项目一次性收费80元", dialogText(R.id.view_delete_dialog_content_textview));

        // Once StubServer marks the order paid, a new pass through the same introduction screen
        // ends on the result screen.
        assertTrue(StubServer.markPaid(order));
        intro.findViewById(R.id.activity_appraisal_introducer_button).performClick();
        AppraisalMBTIActivity paid = AppHost.next(intro);
        ViewPager paidPager = pager(paid);
        answerTwoChoice(paid, paidPager, 8);
        AppraisalResultActivity result = AppHost.next(paid);
        assertTrue(text(result, R.id.activity_appraisal_result_content_textview).startsWith("性格类型代码与简述：ESTJ"));
    }

    @Test
    public void professionTestScoresGroupsOfTwentyFive() throws Exception {
        AppraisalIntroducerActivity intro = openIntroduction(AppHost.logIn(TypeEnum.STUDENT), 2);
        intro.findViewById(R.id.activity_appraisal_introducer_button).performClick();
        AppraisalProfessionActivity locked = AppHost.next(intro);
        ViewPager lockedPager = pager(locked);
        View first = page(locked, lockedPager, 0);
        // Gives row 0 a score of 20, then tries to move on; the page total must be exactly 25, so
        // the pager stays on page 0.
        score(locked, first, 0, 20);
        first.findViewById(R.id.item_appraisal_pression_down_imageview).performClick();
        assertEquals("总和必须为25分", ShadowToast.getTextOfLatestToast());
        assertEquals(0, lockedPager.getCurrentItem());
        // Fills every page with valid scores so that submitting reaches the price dialog, and then
        // leaves the order unpaid until markPaid.
        scoreGroups(locked, lockedPager);
        assertTrue(StubServer.markPaid(payUnpaid(locked)));

        intro.findViewById(R.id.activity_appraisal_introducer_button).performClick();
        AppraisalProfessionActivity test = AppHost.next(intro);
        scoreGroups(test, pager(test));
        AppraisalResultActivity result = AppHost.next(test);
        // The paid result screen offers a right-hand title bar action whose text is checked, and
        // its content begins with the first group's label.
        assertEquals("职业索引", text(result, R.id.view_title_bar_right_textview));
        assertTrue(text(result, R.id.activity_appraisal_result_content_textview).startsWith("现实型："));
    }

    @Test
    public void intelligenceResultDrawsThePieChartAndHistoryReadsItBack() throws Exception {
        AppraisalIntroducerActivity intro = openIntroduction(AppHost.logIn(TypeEnum.STUDENT), 3);
        intro.findViewById(R.id.activity_appraisal_introducer_button).performClick();
        AppraisalIntActivity locked = AppHost.next(intro);
        // The first pass only creates an order; the paid pass below reaches the result.
        answerIntelligence(locked);
        assertTrue(StubServer.markPaid(payUnpaid(locked)));

        intro.findViewById(R.id.activity_appraisal_introducer_button).performClick();
        AppraisalIntActivity test = AppHost.next(intro);
        answerIntelligence(test);
        AppraisalResultActivity result = AppHost.next(test);
        assertPieChart(result);

        // The introduction's title bar right text opens the history, which reuses
        // AppraisalResultActivity.
        intro.findViewById(R.id.view_title_bar_right_textview).performClick();
        AppraisalResultActivity history = AppHost.next(intro);
        // History loads its data after the screen starts, so the chart is only checked once its
        // data is set.
        AppHost.waitUntil(() -> ((PieChart) history.findViewById(R.id.activity_appraisal_result_chart)).getData() != null);
        assertPieChart(history);
    }

    @Test
    public void historyWithoutAnswersShowsNoDataAndWithoutLogInTheServersMessage() {
        // Opening the history directly while signed out still sets the title, and the server's
        // message comes back as a toast.
        AppraisalHistoryActivity signedOut = AppHost.start(new Intent(AppHost.context(), AppraisalHistoryActivity.class).putExtra("type", 1));
        AppHost.waitUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("测评记录", text(signedOut, R.id.view_title_bar_title_textview));

        // A logged-in student who has no saved answers for this test gets the no-data text instead
        // of a chart.
        AppraisalIntroducerActivity intro = openIntroduction(AppHost.logIn(TypeEnum.STUDENT), 3);
        intro.findViewById(R.id.view_title_bar_right_textview).performClick();
        AppraisalResultActivity history = AppHost.next(intro);
        AppHost.waitUntil(() -> history.findViewById(R.id.activity_appraisal_result_no_data_textview).isShown());
        assertTrue(AppHost.visibleTexts(history).contains("暂无数据"));
    }

    @Test
    public void interestTestOpensFromTheInterestIslandAndShowsTheParse() {
        Activity main = AppHost.logIn("13800000012"); // a student who has passed no level yet
        AppHost.settle();
        // Home tile 4 opens the interest island screen.
        click((RecyclerView) main.findViewById(R.id.fragment_home_recyclerview), 4);
        InterestActivity island = AppHost.next(main);
        final RecyclerView levels = (RecyclerView) island.findViewById(R.id.activity_interest_pass_recyclerview);
        AppHost.waitUntil(() -> levels.getAdapter().getItemCount() == 4);
        // Level 1 is still locked for this student, so clicking it shows a toast and starts no
        // screen.
        click(levels, 1);
        assertEquals("该关卡尚未开启", ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen(island));
        // Level 0 is open, and clicking it starts StartTestActivity; nextScreen consumes that
        // intent before the test list is used.
        click(levels, 0);
        assertEquals(StartTestActivity.class.getName(), nextScreen(island).getComponent().getClassName());
        final RecyclerView tests = (RecyclerView) island.findViewById(R.id.activity_interest_test_recyclerview);
        AppHost.waitUntil(() -> tests.getAdapter().getItemCount() == 3);
        click(tests, 0);
        StartTestActivity start = AppHost.next(island);
        assertTrue(AppHost.visibleTexts(start).contains("本测试帮助你了解自己的兴趣所在。请根据自己的真实想法作答，答案没有对错之分。"));
        start.findViewById(R.id.activity_start_test_button).performClick();
        InterestTestDetailActivity detail = AppHost.next(start);
        View parse = detail.findViewById(R.id.activity_interest_test_detail_parse_layout);
        // The parse block stays hidden until an answer is chosen, and choosing answer b reveals it
        // together with its labels.
        assertFalse(parse.isShown());
        detail.findViewById(R.id.activity_interest_test_detail_answer_b_radiobutton).performClick();
        assertTrue(parse.isShown());
        assertTrue(AppHost.visibleTexts(detail).containsAll(Arrays.asList("你的选择", "解析")));
    }

    /**
     * Logs in, waits for the home list to load, and clicks tile 1, returning the assessment centre
     * it starts.
     */
    private static AppraisalActivity openCentre(TypeEnum role) {
        Activity main = AppHost.logIn(role);
        AppHost.settle();
        click((RecyclerView) main.findViewById(R.id.fragment_home_recyclerview), 1);
        return AppHost.next(main);
    }

    /**
     * Takes an activity that is already logged in, so callers choose the account; position is the
     * centre row to open.
     */
    private static AppraisalIntroducerActivity openIntroduction(Activity main, int position) {
        AppHost.settle();
        click((RecyclerView) main.findViewById(R.id.fragment_home_recyclerview), 1);
        AppraisalActivity centre = AppHost.next(main);
        click((RecyclerView) centre.findViewById(R.id.activity_appraisal_recyclerview), position);
        return AppHost.next(centre);
    }

    /**
     * Picks the first option on each of count pages; pages below count - 1 go forward with the
     * down text, and the last one submits. For example, with count 8, pages 0 to 6 press down and
     * page 7 presses the button.
     */
    private static void answerTwoChoice(Activity test, ViewPager pager, int count) {
        for (int i = 0; i < count; i++) {
            View page = page(test, pager, i);
            page.findViewById(R.id.item_appraisal_yes_radiobutton).performClick();
            page.findViewById(i < count - 1 ? R.id.item_appraisal_detail_down_textview : R.id.item_appraisal_detail_button).performClick();
        }
    }

    /**
     * The intelligence test must have exactly 40 pages. Pages 24 to 31 are choice pages with their
     * own radio and down ids, and on the others yes is chosen when i % 8 < 3. For example, i = 10
     * gives 2, so yes; i = 13 gives 5, so no.
     */
    private static void answerIntelligence(Activity test) {
        ViewPager pager = pager(test);
        int count = pager.getAdapter().getCount();
        assertEquals(40, count);
        for (int i = 0; i < count; i++) {
            View page = page(test, pager, i);
            boolean choice = i >= 24 && i <= 31;
            page.findViewById(choice ? R.id.item_appraisal_int_a_radiobutton : i % 8 < 3
                    ? R.id.item_appraisal_yes_radiobutton : R.id.item_appraisal_no_radiobutton).performClick();
            // Page 39 falls outside the choice range, so the last page always submits through the
            // detail button.
            if (i < count - 1) {
                page.findViewById(choice ? R.id.item_appraisal_int_down_textview : R.id.item_appraisal_detail_down_textview).performClick();
            } else {
                page.findViewById(R.id.item_appraisal_detail_button).performClick();
            }
        }
    }

    /**
     * Gives one row on each page the full 25 points, cycling the row by i % 6. For example, page 7
     * scores row 1, and the last page submits with the button instead of the down image.
     */
    private static void scoreGroups(Activity test, ViewPager pager) {
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            View page = page(test, pager, i);
            score(test, page, i % 6, 25);
            page.findViewById(i < count - 1 ? R.id.item_appraisal_pression_down_imageview : R.id.item_appraisal_pression_button).performClick();
        }
    }

    /**
     * Lays out first because findViewHolderForAdapterPosition returns null for rows that have not
     * been laid out.
     */
    private static void score(Activity test, View page, int row, int score) {
        RecyclerView items = page.findViewById(R.id.item_appraisal_pression_pression_recyclerview);
        layout(test);
        items.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.item_appraisal_pression_small_down_textview).performClick();
        // Opening a row's small down text shows an alert list, and clickOnItem picks the entry at
        // index score.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(score);
    }

    /** From the price dialog that submitting opened: confirms, pays by Alipay's stand-in (unpaid); returns the order number. */
    private static String payUnpaid(final Activity test) throws Exception {
        // Each flow shown here reaches the price dialog with the same 80 price text; the test
        // confirms the dialog to open the payment popup.
        assertEquals("本测评量表目前针对个人是收费项目一次性收费80元", dialogText(R.id.view_delete_dialog_content_textview));
        ShadowDialog.getLatestDialog().findViewById(R.id.view_delete_dialog_delete_textview).performClick();
        PopupWindow popup = latestPopup();
        assertEquals("合计 ¥80.0", text(popup.getContentView(), R.id.view_payment_total_textview));
        popup.getContentView().findViewById(R.id.view_payment_next_textview).performClick();
        // orderStr is read by reflection and stays null until the screen has received an order, so
        // the test waits for it.
        AppHost.waitUntil(() -> field(test, "orderStr") != null);
        AppHost.settle();
        // The popup staying open and no screen starting show that payment did not complete.
        assertTrue(popup.isShowing());
        assertNull(nextScreen(test));
        String info = (String) field(test, "orderStr");
        // Cuts the order number from the string, which must begin with out_trade_no= and contain
        // '&'. For example, "out_trade_no=A1&x=y" gives "A1".
        return info.substring("out_trade_no=".length(), info.indexOf('&'));
    }

    private static void assertPieChart(AppraisalResultActivity result) {
        // Layout is needed so the legend and label rows are bound before their texts and counts
        // are read.
        layout(result);
        PieDataSet slices = ((PieChart) result.findViewById(R.id.activity_appraisal_result_chart)).getData().getDataSet();
        // Eight chart slices and eight legend rows match each other, while the text list holds
        // only the top three.
        assertEquals(8, slices.getValues().size());
        List<String> texts = AppHost.visibleTexts(result);
        assertTrue(texts.containsAll(Arrays.asList("语言智能", "逻辑数学智能")));
        RecyclerView legend = (RecyclerView) result.findViewById(R.id.activity_appraisal_result_recyclerview);
        assertEquals(8, legend.getAdapter().getItemCount());
        RecyclerView top = (RecyclerView) result.findViewById(R.id.activity_appraisal_result_text_recyclerview);
        assertEquals(3, top.getAdapter().getItemCount());
    }

    private static ViewPager pager(final Activity test) {
        final ViewPager pager = test.findViewById(R.id.activity_appraisal_detail_viewpager);
        // Questions arrive asynchronously, and the adapter is only set once they have loaded.
        AppHost.waitUntil(() -> pager.getAdapter() != null);
        return pager;
    }

    /** The pager's page whose title counts position+1, after moving the pager there. */
    private static View page(Activity test, ViewPager pager, int position) {
        // Moves without smooth scrolling so the target page is current immediately rather than
        // after an animation.
        if (pager.getCurrentItem() != position) {
            pager.setCurrentItem(position, false);
        }
        layout(test);
        String prefix = (position + 1) + "/";
        // The pager also keeps neighbouring pages as children, in no fixed order, so pages are
        // found by the title prefix rather than by child index. For example, position 2 looks for
        // "3/"; startsWith keeps "3/" from matching "13/40".
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // Each of the three page layouts has its own title id, so each child is tried against
            // all three.
            for (int id : new int[]{R.id.item_appraisal_detail_title_textview, R.id.item_appraisal_int_title_textview,
                    R.id.item_appraisal_pression_pression_titile_textview}) {
                TextView title = child.findViewById(id);
                if (title != null && title.getText().toString().startsWith(prefix)) {
                    return child;
                }
            }
        }
        // Fails the test if no laid-out child carries that number.
        throw new AssertionError("no page " + position);
    }

    private static void click(RecyclerView list, int position) {
        // The list's context must be an Activity, because layout works on its window.
        Activity activity = (Activity) list.getContext();
        layout(activity);
        // scrollToPosition only takes effect on the next layout, so a second layout is needed
        // before the row's holder exists.
        list.scrollToPosition(position);
        layout(activity);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Measures and lays out the whole window at a fixed 1080×1920, so lists and pagers get a
        // real size and create their child views.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    private static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails at once if the latest dialog has already closed, instead of reading stale text.
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** A form post straight to the stub server, for setting up an account that the seed lacks. */
    private static void post(String path, String... fields) {
        try {
            StringBuilder body = new StringBuilder();
            // fields holds name and value pairs in turn, so its length must be even. For example,
            // ("phone", "138…") builds "phone=138…", and '&' is placed only before later pairs.
            for (int i = 0; i < fields.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            // The address is the base URL system property that the app reads, with path appended
            // directly.
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty(YuShiApplication.BASE_URL_PROPERTY) + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
                // Reads the whole body through the \A delimiter and requires a success code of 0
                // in it.
                assertTrue(s.useDelimiter("\\A").next().contains("\"code\":0"));
            }
        } catch (java.io.IOException e) {
            // Wraps the failure so the test fails with its cause, and callers need no throws
            // clause.
            throw new AssertionError(e);
        }
    }
}

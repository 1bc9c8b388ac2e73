/*
 * Robolectric tests for the course and live screens against StubServer, covering detail tabs,
 * collecting, buying, comments, search and the history, bought and collected lists under the My
 * tab. Tests reach screens through AppHost helpers or searchAndOpen, and then wait on adapter
 * counts, texts or toasts, because data arrives asynchronously. The payment tests press the
 * default payment route, read the screen's orderStr by reflection, and check that the course stays
 * unbought until StubServer.markPaid marks that order. The WeChat route is only followed as far as
 * the toast it shows. Collect, comment and history actions are each checked again through the
 * lists that reflect them.
 */
package com.selvolio.yushi.view.activity;

import static com.selvolio.yushi.AppHost.coursePage;
import static com.selvolio.yushi.AppHost.field;
import static com.selvolio.yushi.AppHost.latestPopup;
import static com.selvolio.yushi.AppHost.openClassroom;
import static com.selvolio.yushi.AppHost.openFromMyTab;
import static com.selvolio.yushi.AppHost.page;
import static com.selvolio.yushi.AppHost.pull;
import static com.selvolio.yushi.AppHost.rows;
import static com.selvolio.yushi.AppHost.text;
import static com.selvolio.yushi.AppHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.test.platform.app.InstrumentationRegistry;

import com.selvolio.yushi.AppHost;
import com.selvolio.yushi.R;
import com.selvolio.yushi.enumtool.TypeEnum;
import com.selvolio.yushi.view.fragment.ClassroomFragment;
import com.selvolio.yushi.view.fragment.CourseCatalogFragment1;
import com.selvolio.yushi.view.fragment.CourseCommentFragment1;
import com.selvolio.yushi.view.fragment.CourseDetailFragment1;
import com.selvolio.yushi.view.fragment.CourseJobFragment1;
import com.selvolio.yushi.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CourseJobsTest {

    @Before
    public void start() {
        // Each test needs the server running; stop shuts it down afterwards.
        AppHost.startServer();
    }

    @After
    public void stop() {
        AppHost.stopServer();
    }

    @Test
    public void courseDetailShowsItsTabsAndCollectsAndCancels() {
        MainActivity main = AppHost.logIn(TypeEnum.STUDENT);
        ClassroomFragment classroom = openClassroom(main);
        ((ViewPager) classroom.getView().findViewById(R.id.fragment_classroom_viewpager)).setCurrentItem(1);
        RecyclerView courses = coursePage(classroom, 1).findViewById(R.id.fragment_course_recyclerview);
        // Ten courses from the server must be bound before the first row is clicked.
        AppHost.waitUntil(() -> courses.getAdapter().getItemCount() == 10);
        rows(courses, R.id.item_career_title_textview);
        courses.getChildAt(0).performClick();
        // The detail screen is started from the main activity, since the course list lives in its
        // fragment.
        CareerDetailActivity detail = AppHost.next(main);
        AppHost.waitUntil(() -> "高效记忆法".equals(text(detail, R.id.view_title_bar_title_textview)));
        assertEquals("免费", text(detail, R.id.activity_career_detail_price_textview));
        // A free course shows its free price text and hides the buy button.
        assertEquals(View.GONE, detail.findViewById(R.id.activity_career_detail_buy_textview).getVisibility());

        // page finds the fragment of the given class at the given tab index, so each tab can be
        // checked in turn.
        RecyclerView experts = page(detail, CourseDetailFragment1.class, 0).findViewById(R.id.fragment_course_detail_recyclerview);
        AppHost.waitUntil(() -> experts.getAdapter() != null && experts.getAdapter().getItemCount() == 1);
        RecyclerView catalog = page(detail, CourseCatalogFragment1.class, 1).findViewById(R.id.fragment_course_catalog_recyclerview);
        AppHost.waitUntil(() -> catalog.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("第1课: 第1节", "第2课: 第2节"), rows(catalog, R.id.tv_course_catalog));
        // Clicking the second catalog row switches the lesson, and the title bar changes to that
        // lesson's name.
        catalog.getChildAt(1).performClick();
        AppHost.settle();
        assertEquals("第2节", text(detail, R.id.view_title_bar_title_textview));
        ViewPager tabs = (ViewPager) detail.findViewById(R.id.activity_career_detail_viewpager);
        tabs.setCurrentItem(2);
        RecyclerView comments = page(detail, CourseCommentFragment1.class, 2).findViewById(R.id.fragment_course_comment_recyclerview);
        AppHost.waitUntil(() -> comments.getAdapter().getItemCount() == 5);
        tabs.setCurrentItem(3);
        View job = page(detail, CourseJobFragment1.class, 3);
        AppHost.waitUntil(() -> "用今天的方法背一首古诗并录下过程".equals(text(job, R.id.fragment_course_job_title_textview)));
        // The job tab shows its task and keeps its button visible for this student.
        assertEquals(View.VISIBLE, job.findViewById(R.id.fragment_course_job_button).getVisibility());

        // The right title bar icon toggles collection: this click collects the course, and the one
        // below cancels it. The My tab list is reopened after each click to see the change.
        detail.findViewById(R.id.view_title_bar_right_imageview).performClick();
        AppHost.waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        Activity collected = openFromMyTab(main, R.id.fragment_my_colletc_course_layout);
        RecyclerView list = collected.findViewById(R.id.activity_history_course_recyclerview);
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("高效记忆法"), rows(list, R.id.item_career_title_textview));

        detail.findViewById(R.id.view_title_bar_right_imageview).performClick();
        AppHost.waitUntil(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        Activity again = openFromMyTab(main, R.id.fragment_my_colletc_course_layout);
        AppHost.waitUntil(() -> "暂无收藏的课程".equals(text(again, R.id.activity_history_no_data_textview)));
    }

    @Test
    public void buyingByAlipayLeavesTheCourseLockedUntilTheOrderIsPaid() {
        MainActivity main = AppHost.logIn(TypeEnum.STUDENT);
        CareerDetailActivity detail = (CareerDetailActivity) searchAndOpen(main, "和情绪做朋友");
        // This paid course shows a price, and the buy button stays available.
        AppHost.waitUntil(() -> "¥19.9".equals(text(detail, R.id.activity_career_detail_price_textview)));
        detail.findViewById(R.id.activity_career_detail_buy_textview).performClick();
        PopupWindow pay = shownPopup();
        assertEquals("合计 ¥19.9", text(pay.getContentView(), R.id.view_payment_total_textview));
        // Confirms with the method selected by default. The order is created, but the popup stays
        // open, and the course still refuses to start.
        pay.getContentView().findViewById(R.id.view_payment_next_textview).performClick();
        AppHost.waitUntil(() -> orderOf(detail) != null);
        AppHost.settle();
        assertTrue(pay.isShowing());
        detail.findViewById(R.id.activity_career_detail_start_imageview).performClick();
        assertEquals("您还没有购买", ShadowToast.getTextOfLatestToast());

        // Ticking the WeChat box switches the method, and pressing next only yields a toast here.
        pay.getContentView().findViewById(R.id.view_payment_wechat_checkbox).performClick();
        pay.getContentView().findViewById(R.id.view_payment_next_textview).performClick();
        AppHost.waitUntil(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));

        // Reopening with the same intent fetches the course again; it is still unbought, and the
        // bought list is empty.
        CareerDetailActivity reopened = AppHost.start(detail.getIntent());
        AppHost.waitUntil(() -> "¥19.9".equals(text(reopened, R.id.activity_career_detail_price_textview)));
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.activity_career_detail_buy_textview).getVisibility());
        Activity bought = openFromMyTab(main, R.id.fragment_my_buy_course_layout);
        AppHost.waitUntil(() -> bought.findViewById(R.id.activity_buy_no_data_textview).getVisibility() == View.VISIBLE);

        String order = orderOf(detail);
        // The order number sits between out_trade_no= and the first '&'. After markPaid, a fresh
        // screen shows the bought state and the bought list has the course.
        assertTrue(StubServer.markPaid(order.substring("out_trade_no=".length(), order.indexOf('&'))));
        CareerDetailActivity paid = AppHost.start(detail.getIntent());
        AppHost.waitUntil(() -> "已购买".equals(text(paid, R.id.activity_career_detail_price_textview)));
        assertEquals(View.GONE, paid.findViewById(R.id.activity_career_detail_buy_textview).getVisibility());
        Activity boughtNow = openFromMyTab(main, R.id.fragment_my_buy_course_layout);
        RecyclerView list = boughtNow.findViewById(R.id.activity_buy_course_recyclerview);
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("和情绪做朋友"), rows(list, R.id.item_career_title_textview));
        assertEquals("已购买", rows(list, R.id.item_career_price_textview).get(0));
    }

    @Test
    public void aWeChatPayResultFetchesTheCourseAgainAndItStaysUnbought() {
        AppHost.logIn(TypeEnum.STUDENT);
        // Opens course 103 directly by id, without going through search.
        CareerDetailActivity detail = AppHost.start(new Intent(AppHost.context(), CareerDetailActivity.class).putExtra("id", "103"));
        AppHost.waitUntil(() -> "¥19.9".equals(text(detail, R.id.activity_career_detail_price_textview)));
        // Keeps the first fetched object so the test can tell when a second fetch replaces it.
        Object fetched = field(detail, "courseDetail");

        WXPayEntryActivity entry = AppHost.start(WXPayEntryActivity.class);
        // An empty PayResp finishes the entry screen and makes the open detail screen fetch again.
        entry.onResp(new PayResp());
        assertTrue(entry.isFinishing());
        // Compares by reference, so any new fetch counts even when its content is unchanged.
        AppHost.waitUntil(() -> field(detail, "courseDetail") != fetched);
        // The refetch leaves the course unbought, because no order was marked paid.
        assertEquals("¥19.9", text(detail, R.id.activity_career_detail_price_textview));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.activity_career_detail_buy_textview).getVisibility());
    }

    @Test
    public void courseDetailPagesComeBackAfterRecreation() {
        AppHost.logIn(TypeEnum.STUDENT);
        ActivityController<CareerDetailActivity> controller = Robolectric.buildActivity(CareerDetailActivity.class,
                new Intent(AppHost.context(), CareerDetailActivity.class).putExtra("id", "103")).setup();
        AppHost.waitUntil(() -> "¥19.9".equals(text(controller.get(), R.id.activity_career_detail_price_textview)));
        ((ViewPager) controller.get().findViewById(R.id.activity_career_detail_viewpager)).setCurrentItem(3);
        AppHost.settle();
        // After recreation, the catalog fragment at index 1 must load its rows again on the new
        // activity.
        controller.recreate();
        AppHost.waitUntil(() -> "¥19.9".equals(text(controller.get(), R.id.activity_career_detail_price_textview)));
        RecyclerView catalog = page(controller.get(), CourseCatalogFragment1.class, 1).findViewById(R.id.fragment_course_catalog_recyclerview);
        AppHost.waitUntil(() -> catalog.getAdapter().getItemCount() > 0);
    }

    @Test
    public void anUnknownCourseShowsTheServersMessage() {
        AppHost.logIn(TypeEnum.STUDENT);
        Intent intent = new Intent(AppHost.context(), CareerDetailActivity.class);
        // Id 999 makes the server return an error, which is shown as a toast, and the buy button
        // stays visible.
        intent.putExtra("id", "999");
        CareerDetailActivity detail = AppHost.start(intent);
        AppHost.waitUntil(() -> "课程不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.activity_career_detail_buy_textview).getVisibility());
    }

    @Test
    public void liveDetailTakesMessagesAndStaysLockedAfterAlipay() {
        MainActivity main = AppHost.logIn(TypeEnum.STUDENT);
        LiveDetailActivity live = (LiveDetailActivity) searchAndOpen(main, "直播答疑第1期");
        // The live screen shows the price without a currency sign, and it warns with a toast on
        // opening that the course is not bought.
        AppHost.waitUntil(() -> "9.9".equals(text(live, R.id.activity_live_detail_price_textview)));
        assertEquals("2025-11-01 19:00:00  直播", text(live, R.id.activity_live_detail_time_textview));
        assertEquals("还没有购买课程", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, live.findViewById(R.id.activity_live_detail_message_layout).getVisibility());

        // Sending an empty message is refused with a toast.
        live.findViewById(R.id.activity_live_detail_send_textview).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        AppHost.settle();
        ((EditText) live.findViewById(R.id.activity_live_detail_edittext)).setText("请问有回放吗");
        // A message with text is added as the only row, and the input is cleared after sending.
        live.findViewById(R.id.activity_live_detail_send_textview).performClick();
        RecyclerView messages = (RecyclerView) live.findViewById(R.id.activity_live_detail_recyclerview);
        AppHost.waitUntil(() -> messages.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("请问有回放吗"), rows(messages, R.id.item_message_board_content_textview));
        assertEquals("", text(live, R.id.activity_live_detail_edittext));
        Instrumentation away = InstrumentationRegistry.getInstrumentation();
        // Runs a full pause, stop, restart, start and resume cycle, and the board must still hold
        // exactly one message afterwards.
        away.callActivityOnPause(live);
        away.callActivityOnStop(live);
        away.callActivityOnRestart(live);
        away.callActivityOnStart(live);
        away.callActivityOnResume(live);
        AppHost.settle();
        assertEquals(Arrays.asList("请问有回放吗"), rows(messages, R.id.item_message_board_content_textview));

        live.findViewById(R.id.view_title_bar_right_imageview).performClick();
        AppHost.waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        // The buy flow matches the course screen's: the default method leaves the popup open with
        // an order, and WeChat only toasts.
        live.findViewById(R.id.activity_live_detail_buy_textview).performClick();
        PopupWindow pay = shownPopup();
        assertEquals("合计 ¥9.9", text(pay.getContentView(), R.id.view_payment_total_textview));
        pay.getContentView().findViewById(R.id.view_payment_next_textview).performClick();
        AppHost.waitUntil(() -> orderOf(live) != null);
        AppHost.settle();
        assertTrue(pay.isShowing());
        pay.getContentView().findViewById(R.id.view_payment_wechat_checkbox).performClick();
        pay.getContentView().findViewById(R.id.view_payment_next_textview).performClick();
        AppHost.waitUntil(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));

        // Reopening shows the buy button again with the same unbought toast, since the order was
        // never marked paid.
        LiveDetailActivity reopened = AppHost.start(live.getIntent());
        AppHost.waitUntil(() -> "9.9".equals(text(reopened, R.id.activity_live_detail_price_textview)));
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.activity_live_detail_buy_textview).getVisibility());
        assertEquals("还没有购买课程", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void allCommentsPageAndShowANewCommentAndReply() {
        MainActivity main = AppHost.logIn(TypeEnum.STUDENT);
        CareerDetailActivity detail = (CareerDetailActivity) searchAndOpen(main, "高效记忆法");
        ViewPager tabs = (ViewPager) detail.findViewById(R.id.activity_career_detail_viewpager);
        AppHost.waitUntil(() -> tabs.getAdapter() != null);
        tabs.setCurrentItem(2);
        View preview = page(detail, CourseCommentFragment1.class, 2);
        RecyclerView previewList = preview.findViewById(R.id.fragment_course_comment_recyclerview);
        // The comment tab previews five comments before a new one is written.
        AppHost.waitUntil(() -> previewList.getAdapter().getItemCount() == 5);

        preview.findViewById(R.id.fragment_course_comment_textview).performClick();
        PopupWindow write = shownPopup();
        // Sending from the comment popup with empty text is refused with a toast.
        write.getContentView().findViewById(R.id.view_comment_dialog_send_textview).performClick();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) write.getContentView().findViewById(R.id.view_comment_dialog_edittext)).setText("讲得真好");
        write.getContentView().findViewById(R.id.view_comment_dialog_send_textview).performClick();
        AppHost.waitUntil(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new comment must become the first preview row once the list reloads.
        AppHost.waitUntil(() -> "讲得真好".equals(rows(previewList, R.id.item_campus_content_textview).get(0)));

        preview.findViewById(R.id.fragment_course_comment_more_textview).performClick();
        CourseCommentActivity all = AppHost.next(detail);
        assertEquals("全部评论", text(all, R.id.view_title_bar_title_textview));
        RecyclerView list = (RecyclerView) all.findViewById(R.id.activity_course_comment_recyclerview);
        // The full list loads ten comments per page, with the newest one on top.
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 10);
        List<String> names = rows(list, R.id.item_campus_name_textview);
        assertEquals(Arrays.asList("小明同学", "讲得真好"), Arrays.asList(names.get(0), rows(list, R.id.item_campus_content_textview).get(0)));
        // Pulling up by 300 pixels loads the next page, bringing the list to twelve rows.
        pull(all.findViewById(R.id.activity_course_comment_refreshlayout), -300);
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("老师讲得很清楚", rows(list, R.id.item_campus_content_textview).get(11));

        // Replies to the last row; the popup closes once the server accepts the reply.
        list.getChildAt(11).findViewById(R.id.item_campus_comment_textview).performClick();
        PopupWindow reply = shownPopup();
        ((EditText) reply.getContentView().findViewById(R.id.view_comment_dialog_edittext)).setText("我也这么觉得");
        reply.getContentView().findViewById(R.id.view_comment_dialog_send_textview).performClick();
        AppHost.waitUntil(() -> !reply.isShowing());
        // Lays out the rows again, so row 11's reply view shows the new reply below the existing
        // one.
        rows(list, R.id.item_campus_content_textview);
        assertEquals(Arrays.asList("周老师 回复 小明同学：谢谢，坚持练习哦", "小明同学：我也这么觉得"),
                texts(list.getChildAt(11).findViewById(R.id.item_campus_comments_view)));
    }

    @Test
    public void searchFindsCoursesByNameAndAsksForText() {
        MainActivity main = AppHost.logIn(TypeEnum.MOTHER);
        ClassroomFragment classroom = openClassroom(main);
        classroom.getView().findViewById(R.id.view_title_bar_back_imageview).performClick();
        SearchCourseActivity search = AppHost.next(main);
        ((EditText) search.findViewById(R.id.view_search_title_bar_edittext)).setText("  ");
        search.findViewById(R.id.view_title_bar_search_textview).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        AppHost.settle();

        ((EditText) search.findViewById(R.id.view_search_title_bar_edittext)).setText("沟通");
        // A keyword with one match fills the list with that single course.
        search.findViewById(R.id.view_title_bar_search_textview).performClick();
        RecyclerView list = (RecyclerView) search.findViewById(R.id.activity_search_course_recyclerview);
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("如何与父母沟通"), rows(list, R.id.item_career_title_textview));

        ((EditText) search.findViewById(R.id.view_search_title_bar_edittext)).setText("天文");
        // A keyword with no match hides the list and shows the no-data text.
        search.findViewById(R.id.view_title_bar_search_textview).performClick();
        AppHost.waitUntil(() -> list.getVisibility() == View.GONE);
        assertEquals("没有搜索的内容", text(search, R.id.activity_search_course_no_data_textview));
    }

    @Test
    public void historyAndCollectedListsShowVisitsAndClear() {
        MainActivity main = AppHost.logIn(TypeEnum.STUDENT);
        // Opens two courses in turn and collects only the second one.
        Activity first = searchAndOpen(main, "高效记忆法");
        AppHost.waitUntil(() -> "高效记忆法".equals(text(first, R.id.view_title_bar_title_textview)));
        Activity second = searchAndOpen(main, "和情绪做朋友");
        AppHost.waitUntil(() -> "和情绪做朋友".equals(text(second, R.id.view_title_bar_title_textview)));
        second.findViewById(R.id.view_title_bar_right_imageview).performClick();
        AppHost.waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        Activity history = openFromMyTab(main, R.id.fragment_my_history_course_layout);
        RecyclerView visited = history.findViewById(R.id.activity_history_course_recyclerview);
        AppHost.waitUntil(() -> visited.getAdapter().getItemCount() == 2);
        // History lists the courses visited, most recent first.
        assertEquals(Arrays.asList("和情绪做朋友", "高效记忆法"), rows(visited, R.id.item_career_title_textview));
        // The right title bar text clears the history; then the no-data text shows and the clear
        // text hides.
        history.findViewById(R.id.view_title_bar_right_textview).performClick();
        AppHost.waitUntil(() -> history.findViewById(R.id.activity_history_no_data_textview).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, history.findViewById(R.id.view_title_bar_right_textview).getVisibility());

        Activity collected = openFromMyTab(main, R.id.fragment_my_colletc_course_layout);
        RecyclerView list = collected.findViewById(R.id.activity_history_course_recyclerview);
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("和情绪做朋友"), rows(list, R.id.item_career_title_textview));
        // Clearing the collected list empties it, and its no-data text appears.
        collected.findViewById(R.id.view_title_bar_right_textview).performClick();
        AppHost.waitUntil(() -> "暂无收藏的课程".equals(text(collected, R.id.activity_history_no_data_textview)));
    }

    /** Searches from the classroom tab's search icon and opens the course of that name. */
    private static Activity searchAndOpen(MainActivity main, String name) {
        ClassroomFragment classroom = openClassroom(main);
        // On the classroom fragment, the view with id view_title_bar_back_imageview opens the
        // search screen.
        classroom.getView().findViewById(R.id.view_title_bar_back_imageview).performClick();
        SearchCourseActivity search = AppHost.next(main);
        ((EditText) search.findViewById(R.id.view_search_title_bar_edittext)).setText(name);
        search.findViewById(R.id.view_title_bar_search_textview).performClick();
        RecyclerView list = (RecyclerView) search.findViewById(R.id.activity_search_course_recyclerview);
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        // The row is found by its title among the laid-out children; if the name is missing,
        // indexOf gives -1 and the click fails.
        int row = rows(list, R.id.item_career_title_textview).indexOf(name);
        list.getChildAt(row).performClick();
        return AppHost.next(search);
    }

    /** The order string the screen handed to Alipay's PayTask. */
    private static String orderOf(Activity activity) {
        // Null until the screen has built an order after the next button is pressed.
        return (String) field(activity, "orderStr");
    }

    /** The popup shown last, which must be showing. */
    private static PopupWindow shownPopup() {
        PopupWindow popup = latestPopup();
        // Fails the test at once, rather than returning a popup that is null or closed.
        assertTrue(popup != null && popup.isShowing());
        return popup;
    }
}

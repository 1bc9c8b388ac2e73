/*
 * Robolectric tests for the mood log, the dream plan and the homework screens, all opened from the
 * My tab against a fresh test server. Each write goes through PublishActivity, started for result:
 * the test starts the recorded Intent itself, fills in the text, presses the title bar's right
 * text, then hands the result back with returnResult. The caller's list then reloads and shows the
 * new entry. write() checks the button label, drains earlier launches and returns the
 * IntentForResult of this click.
 */
package com.selvolio.yushi.view.activity;

import static com.selvolio.yushi.AppHost.drain;
import static com.selvolio.yushi.AppHost.nextForResult;
import static com.selvolio.yushi.AppHost.openFromMyTab;
import static com.selvolio.yushi.AppHost.page;
import static com.selvolio.yushi.AppHost.returnResult;
import static com.selvolio.yushi.AppHost.row;
import static com.selvolio.yushi.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selvolio.yushi.AppHost;
import com.selvolio.yushi.R;
import com.selvolio.yushi.enumtool.TypeEnum;
import com.selvolio.yushi.view.fragment.MyJobFragment;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class MoodLogJobsTest {

    @Before
    public void setUp() {
        // Each test runs against its own server start, stopped again in tearDown.
        AppHost.startServer();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    @Test
    public void moodLogListsAndWritesALog() {
        FragmentActivity main = AppHost.logIn(TypeEnum.STUDENT);
        // The mood log and the dream plan open the same activity class. The title and the right
        // button text tell them apart.
        MoodLogActivity log = openFromMyTab(main, R.id.view_my_top_mood_log_layout);
        assertEquals(log.getString(R.string.mood_log_text), text(log, R.id.view_title_bar_title_textview));
        RecyclerView list = (RecyclerView) log.findViewById(R.id.activity_mood_log_recyclerview);
        // The log starts with one entry from the server.
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("今天有点累，但很开心。", text(row(list, 0), R.id.item_mood_log_textview));

        ShadowActivity.IntentForResult toPublish = write(log, "写日志");
        // The launch was recorded for result rather than run, so the test starts the publish
        // screen from the recorded Intent.
        PublishActivity publish = AppHost.start(toPublish.intent);
        assertEquals(publish.getString(R.string.write_diary_text), text(publish, R.id.view_title_bar_title_textview));
        ((EditText) publish.findViewById(R.id.activity_publish_edittext)).setText("考完试去踢球了");
        publish.findViewById(R.id.view_title_bar_right_textview).performClick();
        // Passing the publish result back to the log screen is what leads to the reload the next
        // line waits for.
        returnResult(log, publish);
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // The new entry is at row 0, so the newest log comes first.
        assertEquals("考完试去踢球了", text(row(list, 0), R.id.item_mood_log_textview));
    }

    @Test
    public void dreamPlanWithRemindTime() {
        FragmentActivity main = AppHost.logIn(TypeEnum.STUDENT);
        MoodLogActivity plan = openFromMyTab(main, R.id.view_my_top_future_layout);
        // An empty plan shows the no-data text instead of rows.
        AppHost.waitUntil(() -> plan.findViewById(R.id.activity_mood_no_data_textview).isShown());
        assertEquals("空空如也，赶快去添加吧", text(plan, R.id.activity_mood_no_data_textview));

        ShadowActivity.IntentForResult toPublish = write(plan, "写畅想");
        PublishActivity publish = AppHost.start(toPublish.intent);
        // The visible layout opens the remind-time dialog, and its positive button confirms the
        // time shown.
        publish.findViewById(R.id.activity_publish_visible_layout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        String time = text(publish, R.id.activity_publish_visible_text);
        // The chosen time is written as digits in the form 2026-03-01 08:00:00. The actual text is
        // the assertion message, so a mismatch shows it.
        assertTrue(time, time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        ((EditText) publish.findViewById(R.id.activity_publish_edittext)).setText("明年考上重点高中");
        publish.findViewById(R.id.view_title_bar_right_textview).performClick();
        returnResult(plan, publish);
        RecyclerView list = (RecyclerView) plan.findViewById(R.id.activity_mood_log_recyclerview);
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("明年考上重点高中", text(row(list, 0), R.id.item_mood_log_textview));
    }

    @Test
    public void emptyLogAndPlanWithoutTimeGetTheirToasts() {
        FragmentActivity main = AppHost.logIn(TypeEnum.STUDENT);
        MoodLogActivity plan = openFromMyTab(main, R.id.view_my_top_future_layout);
        ShadowActivity.IntentForResult toPublish = write(plan, "写畅想");
        PublishActivity publish = AppHost.start(toPublish.intent);
        // With no text the first toast is input_full_info_text. Once text is given, a missing time
        // gives choose_date_text, so the content is checked before the date.
        publish.findViewById(R.id.view_title_bar_right_textview).performClick();
        assertEquals(publish.getString(R.string.input_full_info_text), ShadowToast.getTextOfLatestToast());
        AppHost.settle();

        ((EditText) publish.findViewById(R.id.activity_publish_edittext)).setText("当一名医生");
        publish.findViewById(R.id.view_title_bar_right_textview).performClick();
        assertEquals(publish.getString(R.string.choose_date_text), ShadowToast.getTextOfLatestToast());
        AppHost.settle();
        // Both refusals keep the publish screen open.
        assertFalse(publish.isFinishing());
    }

    @Test
    public void homeworkTabsSubmitAndLargerImage() {
        // This student account is chosen by phone number rather than by role, and it has homework.
        FragmentActivity main = AppHost.logIn("13800000012");
        MyJobActivity jobs = openFromMyTab(main, R.id.fragment_my_job_layout);
        ViewPager pager = (ViewPager) jobs.findViewById(R.id.activity_announcement_viewpager);
        // Two tabs: class work first, then the after-class page.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("课堂作业", pager.getAdapter().getPageTitle(0));

        View lesson = page(jobs, MyJobFragment.class, 0);
        RecyclerView lessonList = lesson.findViewById(R.id.fragment_my_job_recyclerview);
        AppHost.waitUntil(() -> lessonList.getAdapter().getItemCount() == 1);
        View homework = row(lessonList, 0);
        assertEquals("用今天的方法背一首古诗并录下过程", text(homework, R.id.item_my_job_title_textview));
        assertEquals("背会了《静夜思》", text(homework, R.id.item_my_job_content_textview));

        // Drains earlier launches so that AppHost.next returns the viewer opened by the image
        // click.
        drain(jobs);
        row((RecyclerView) homework.findViewById(R.id.item_my_job_content_recyclerview), 0)
                .findViewById(R.id.item_campus_image_imageview).performClick();
        LargerImageActivity larger = AppHost.next(jobs);
        ViewPager images = (ViewPager) larger.findViewById(R.id.activity_larger_image_viewpager);
        assertEquals(1, images.getAdapter().getCount());
        // A single image gives one pager page and hides the indicator dots.
        assertEquals(View.GONE, larger.findViewById(R.id.activity_larger_image_indicator_layout).getVisibility());

        pager.setCurrentItem(1);
        AppHost.settle();
        View after = page(jobs, MyJobFragment.class, 1);
        // The after-class page is empty at first, and its button opens the upload form for result.
        AppHost.waitUntil(() -> after.findViewById(R.id.fragment_my_job_no_data_textview).isShown());
        assertEquals("还没有作业，去提交作业吧", text(after, R.id.fragment_my_job_no_data_textview));
        drain(jobs);
        after.findViewById(R.id.fragment_my_job_button).performClick();
        ShadowActivity.IntentForResult toPublish = nextForResult(jobs);
        PublishActivity publish = AppHost.start(toPublish.intent);
        assertEquals(publish.getString(R.string.upload_job_text), text(publish, R.id.view_title_bar_title_textview));
        ((EditText) publish.findViewById(R.id.activity_publish_edittext)).setText("课后练习做完了");
        publish.findViewById(R.id.view_title_bar_right_textview).performClick();
        returnResult(jobs, publish);
        RecyclerView afterList = after.findViewById(R.id.fragment_my_job_recyclerview);
        // After the upload comes back, the after-class page lists the submitted text.
        AppHost.waitUntil(() -> afterList.getAdapter().getItemCount() == 1);
        assertEquals("课后练习做完了", text(row(afterList, 0), R.id.item_my_job_content_textview));
    }

    private static ShadowActivity.IntentForResult write(MoodLogActivity from, String button) {
        // Asserts the label first, so the helper fails on the wrong screen, since "写日志" and "写畅想"
        // share one activity.
        TextView right = (TextView) from.findViewById(R.id.view_title_bar_right_textview);
        assertEquals(button, right.getText().toString());
        // Drains older launches so that nextForResult returns the one this click made.
        drain(from);
        right.performClick();
        return nextForResult(from);
    }
}

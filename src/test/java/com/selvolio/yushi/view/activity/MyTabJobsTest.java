/*
 * Drives the "my" tab and the screens reached from it, along with the interaction, recruit and
 * pigeon screens, under Robolectric with a server that AppHost.startServer brings up before each
 * test. Each test logs in as a role through AppHost, clicks views by id and follows the started
 * activity with AppHost.next. It then asserts on view text, toasts, dialogs, popups and started
 * intents. Screens that load data are polled with AppHost.waitUntil, and child screens that save
 * are handed back to their parent with returnResult before the parent list is checked. The private
 * helpers at the end open screens, answer date pickers, reach nested month lists and tap rating
 * bars.
 */
package com.selvolio.yushi.view.activity;

import static com.selvolio.yushi.AppHost.click;
import static com.selvolio.yushi.AppHost.drain;
import static com.selvolio.yushi.AppHost.latestPopup;
import static com.selvolio.yushi.AppHost.nextScreen;
import static com.selvolio.yushi.AppHost.returnResult;
import static com.selvolio.yushi.AppHost.row;
import static com.selvolio.yushi.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.selvolio.yushi.AppHost;
import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.enumtool.TypeEnum;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.view.widget.UpdataDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Robolectric runs the activities on the JVM, which is what lets shadowOf, ShadowToast,
 * ShadowDialog and ShadowAlertDialog read toasts, dialogs, web views, download requests and
 * started intents without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTabJobsTest {

    /**
     * Paired with tearDown so every test runs with the server up, since most tests begin by
     * logging in or opening a screen that loads data.
     */
    @Before
    public void setUp() {
        AppHost.startServer();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    @Test
    public void profileVersionQuestionnaireAndLogOut() {
        MainActivity main = myTab(TypeEnum.STUDENT);
        AppHost.waitUntil(() -> text(main, R.id.fragment_my_name_textview).equals("小明同学"));
        assertEquals("积分：120", text(main, R.id.fragment_my_integral_textview));
        assertEquals("1.4.1", text(main, R.id.tv_versionName));

        click(main, R.id.view_setting_my_updata_layout);
        // The installed version is left as it is here, and the update row answers with the
        // latest-version toast instead of a dialog.
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

        QuestionnaireActivity questionnaire = open(main, R.id.fragment_my_questionnaire_layout);
        WebView web = (WebView) questionnaire.findViewById(R.id.activity_questionnaire_webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://"));
        // The token comes from PrefTool after login, so this ties the questionnaire address to the
        // session saved on the device.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("renderDati?token=" + PrefTool.getString("token")));

        click(main, R.id.fragment_my_exit_button);
        // The logout confirmation's delete_textview is the confirming button, which the
        // not-logged-in state checked afterwards bears out.
        ShadowDialog.getLatestDialog().findViewById(R.id.view_delete_dialog_delete_textview).performClick();
        // Logout leads to a new MainActivity, so the remaining checks use that instance and not
        // main.
        MainActivity after = AppHost.next(main);
        click(after, R.id.view_foot_tab_my_layout);
        AppHost.settle();
        // isShown requires the view and every ancestor to be visible, so this also proves the
        // no-login block is really on screen.
        assertTrue(after.findViewById(R.id.view_no_login_layout).isShown());
        assertEquals("您还没有登录", text(after, R.id.view_no_login_textview));
    }

    @Test
    public void newerServerVersionOffersTheDownload() {
        // With the installed versionCode forced to 0, the version the server reports counts as
        // newer, which makes entering the tab show the UpdataDialog and the reminder mark on the
        // update row.
        shadowOf(AppHost.context().getPackageManager())
                .getInternalMutablePackageInfo(AppHost.context().getPackageName()).versionCode = 0;
        MainActivity main = myTab(TypeEnum.STUDENT);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpdataDialog && dialog.isShowing());
        assertTrue(main.findViewById(R.id.view_setiing_my_updata_reminder).isShown());

        // On the UpdataDialog the delete_textview starts the download, so one click must queue
        // exactly one DownloadManager request and close the dialog.
        dialog.findViewById(R.id.view_updata_dialog_delete_textview).performClick();
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // The expected address is the base URL system property with files/yushi.apk appended, so
        // it holds for whatever base the test run sets.
        assertEquals(System.getProperty(YuShiApplication.BASE_URL_PROPERTY) + "files/yushi.apk",
                shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void menuEntriesFollowTheRole() {
        MainActivity student = myTab(TypeEnum.STUDENT);
        assertEquals("成长中心", text(student, R.id.view_foot_tab_my_textview));
        assertTrue(student.findViewById(R.id.view_my_top_layout).isShown());
        assertTrue(student.findViewById(R.id.view_student_my_layout).isShown());
        assertFalse(student.findViewById(R.id.view_parents_my_layout).isShown());
        assertFalse(student.findViewById(R.id.view_teacher_my_layout).isShown());
        assertOpens(student, R.id.view_my_top_sign_in_layout, SignInActivity.class);
        assertOpens(student, R.id.view_my_top_mood_log_layout, MoodLogActivity.class);
        // The future entry is expected to start MoodLogActivity, the same screen as the mood log
        // entry above it.
        assertOpens(student, R.id.view_my_top_future_layout, MoodLogActivity.class);
        assertOpens(student, R.id.view_my_top_semester_goals_layout, GoalsActivity.class);
        assertOpens(student, R.id.fragment_my_summarize_layout, SummarizeActivity.class);
        assertOpens(student, R.id.fragment_my_self_evaluation_layout, SelfAssessmentDateActivity.class);
        assertOpens(student, R.id.fragment_my_record_layout, GradeRecordActivity.class);
        assertOpens(student, R.id.fragment_my_job_layout, MyJobActivity.class);
        assertOpens(student, R.id.fragment_my_colletc_course_layout, CollectCourseActivity.class);
        assertOpens(student, R.id.fragment_my_buy_course_layout, BuyCourseActivity.class);
        assertOpens(student, R.id.fragment_my_history_course_layout, HistoryCourseActivity.class);
        // The private letter entry reuses MyChildActivity with page 1. The parent's child entry
        // below expects page 0, and since 0 is also the getIntExtra default, that check passes
        // whether the extra is 0 or absent.
        assertEquals(1, assertOpens(student, R.id.fragment_my_private_letter_layout, MyChildActivity.class)
                .getIntExtra("page", 0));
        assertOpens(student, R.id.view_setting_my_call_center_layout, CallCenterActivity.class);

        // Logging in again switches role within the same test; myTab returns the MainActivity that
        // AppHost.logIn gives for the new role.
        MainActivity parent = myTab(TypeEnum.MOTHER);
        assertEquals("我的", text(parent, R.id.view_foot_tab_my_textview));
        assertFalse(parent.findViewById(R.id.view_my_top_layout).isShown());
        assertTrue(parent.findViewById(R.id.view_parents_my_layout).isShown());
        assertFalse(parent.findViewById(R.id.view_student_my_layout).isShown());
        assertEquals(0, assertOpens(parent, R.id.view_parents_my_child_layout, MyChildActivity.class)
                .getIntExtra("page", 0));
        assertOpens(parent, R.id.view_parents_my_colletc_course_layout, CollectCourseActivity.class);
        assertOpens(parent, R.id.view_parents_my_questionnaire_layout, QuestionnaireActivity.class);

        MainActivity teacher = myTab(TypeEnum.TEACHER_SCHOOL);
        assertTrue(teacher.findViewById(R.id.view_teacher_my_layout).isShown());
        assertFalse(teacher.findViewById(R.id.view_parents_my_layout).isShown());
        assertOpens(teacher, R.id.view_teacher_my_memo_layout, MemoActivity.class);
        assertOpens(teacher, R.id.view_teacher_my_school_layout, MySchoolActivity.class);
        assertOpens(teacher, R.id.view_teacher_my_buy_course_layout, BuyCourseActivity.class);
        assertOpens(teacher, R.id.view_teacher_my_questionnaire_layout, QuestionnaireActivity.class);
    }

    @Test
    public void myChildAndTheChildsDetail() {
        MainActivity main = myTab(TypeEnum.FATHER);
        MyChildActivity children = open(main, R.id.view_parents_my_child_layout);
        assertEquals("我的孩子", text(children, R.id.view_title_bar_title_textview));
        RecyclerView list = (RecyclerView) children.findViewById(R.id.activity_my_child_recyclerview);
        // The count is polled because the list fills from the server after the screen opens;
        // asserting at once could see an empty adapter.
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        View row = row(list, 0);
        assertEquals("李明", text(row, R.id.item_my_child_name_textview));

        click(row);
        MyChildDetailActivity detail = AppHost.next(children);
        assertEquals("我的孩子", text(detail, R.id.view_title_bar_title_textview));
        assertEquals("李明", text(detail, R.id.activity_my_child_detail_name_textview));
        // School and class share one text view, joined by a tab character.
        assertEquals("育才实验中学\t初二(3)班", text(detail, R.id.activity_my_child_detail_class_textview));
        assertEquals("小明同学", text(detail, R.id.activity_my_child_detail_nickname_textview));
        assertEquals("2008-05-01", text(detail, R.id.activity_my_child_detail_birthday_textview));
        assertEquals("1001@example.com", text(detail, R.id.activity_my_child_detail_email_textview));
        assertFalse(detail.findViewById(R.id.view_title_bar_right_textview).isShown());
    }

    @Test
    public void classmatesOfferAPrivateLetter() {
        MainActivity main = myTab(TypeEnum.STUDENT);
        MyChildActivity classmates = open(main, R.id.fragment_my_private_letter_layout);
        assertEquals("我的同学", text(classmates, R.id.view_title_bar_title_textview));
        assertFalse(classmates.findViewById(R.id.view_title_bar_right_textview).isShown());
        RecyclerView list = (RecyclerView) classmates.findViewById(R.id.activity_my_child_recyclerview);
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("张华", text(row(list, 0), R.id.item_my_child_name_textview));
        assertEquals("王小雨", text(row(list, 1), R.id.item_my_child_name_textview));

        click(row(list, 0));
        MyChildDetailActivity detail = AppHost.next(classmates);
        assertEquals("私信", text(detail, R.id.view_title_bar_title_textview));
        assertEquals("发私信", text(detail, R.id.view_title_bar_right_textview));
        click(detail, R.id.view_title_bar_right_textview);
        Intent letter = shadowOf(detail).getNextStartedActivity();
        assertEquals(DialogueActivity.class.getName(), letter.getComponent().getClassName());
        // The letter intent targets DialogueActivity with type 2 and id 1002, the id of the first
        // listed classmate.
        assertEquals(2, letter.getIntExtra("type", 0));
        assertEquals("1002", letter.getStringExtra("id"));
    }

    @Test
    public void termGoalChangedAndShownAgain() {
        MainActivity main = myTab(TypeEnum.STUDENT);
        GoalsActivity goals = open(main, R.id.view_my_top_semester_goals_layout);
        RecyclerView list = (RecyclerView) goals.findViewById(R.id.activity_goals_recyclerview);
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("期中目标", text(row(list, 0), R.id.item_goals_title_textview));
        assertEquals("数学进入班级前十", text(row(list, 0), R.id.item_goals_content_textview));

        click(row(list, 0));
        GoalsDetailActivity detail = AppHost.next(goals);
        assertEquals("期中目标", text(detail, R.id.view_title_bar_title_textview));
        EditText edit = (EditText) detail.findViewById(R.id.activity_goals_edittext);
        assertEquals("数学进入班级前十", edit.getText().toString());
        edit.setText("数学进入班级前五");
        click(detail, R.id.view_title_bar_right_textview);
        // The saved detail's result reaches GoalsActivity only through returnResult; the wait
        // after it is what proves the list reloaded.
        returnResult(goals, detail);
        AppHost.waitUntil(() -> "数学进入班级前五".equals(text(row(list, 0), R.id.item_goals_content_textview)));
    }

    @Test
    public void monthSummarySavedAndListed() {
        MainActivity main = myTab(TypeEnum.STUDENT);
        SummarizeActivity summaries = open(main, R.id.fragment_my_summarize_layout);
        RecyclerView years = (RecyclerView) summaries.findViewById(R.id.activity_summarize_recyclerview);
        AppHost.waitUntil(() -> years.getAdapter().getItemCount() == 1);
        assertEquals("2025年", text(row(years, 0), R.id.item_wishes_year_textview));
        View september = row(months(years, 0), 0);
        assertEquals("9", text(september, R.id.item_summarize_month_textview));
        assertEquals("每天背20个单词", text(september, R.id.item_summarize_content_textview));

        assertEquals("添加", text(summaries, R.id.view_title_bar_right_textview));
        click(summaries, R.id.view_title_bar_right_textview);
        // pick(2026, 3) answers the picker that the add action opened. The detail title then shows
        // the month zero-padded as 03, while the list row shows it as 3.
        pick(2026, 3);
        SummarizeDetailActivity detail = AppHost.next(summaries);
        assertEquals("03月目标", text(detail, R.id.activity_summarize_detail_target_textview));
        // A new month shows only the target section; the summary section stays hidden until there
        // is something to summarise.
        assertFalse(detail.findViewById(R.id.activity_summarize_detail_summarize_layout).isShown());
        ((EditText) detail.findViewById(R.id.activity_summarize_detail_target_edittext)).setText("每天跑步半小时");
        click(detail, R.id.activity_summarize_detail_button);
        returnResult(summaries, detail);
        AppHost.waitUntil(() -> years.getAdapter().getItemCount() == 2);
        assertEquals("2026年", text(row(years, 0), R.id.item_wishes_year_textview));
        View march = row(months(years, 0), 0);
        assertEquals("3", text(march, R.id.item_summarize_month_textview));
        assertEquals("每天跑步半小时", text(march, R.id.item_summarize_content_textview));
    }

    @Test
    public void savedMonthIsEditedInPlaceAndMarkedDone() {
        MainActivity main = myTab(TypeEnum.STUDENT);
        SummarizeActivity summaries = open(main, R.id.fragment_my_summarize_layout);
        RecyclerView years = (RecyclerView) summaries.findViewById(R.id.activity_summarize_recyclerview);
        AppHost.waitUntil(() -> years.getAdapter().getItemCount() == 1);
        click(row(months(years, 0), 0));
        SummarizeDetailActivity detail = AppHost.next(summaries);
        assertEquals("9月目标", text(detail, R.id.activity_summarize_detail_target_textview));
        EditText summary = (EditText) detail.findViewById(R.id.activity_summarize_detail_summarize_edittext);
        assertEquals("基本完成", summary.getText().toString());
        assertFalse(summary.isEnabled());

        click(detail, R.id.view_title_bar_right_textview);
        assertTrue(summary.isEnabled());
        ((EditText) detail.findViewById(R.id.activity_summarize_detail_target_edittext)).setText(" ");
        click(detail, R.id.activity_summarize_detail_button);
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());

        ((RadioButton) detail.findViewById(R.id.activity_summarize_detail_right_radiobutton)).setChecked(true);
        AppHost.waitUntil(() -> "目标已完成".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) detail.findViewById(R.id.activity_summarize_detail_target_edittext)).setText("每天背30个单词");
        summary.setText("全部完成");
        click(detail, R.id.activity_summarize_detail_button);
        returnResult(summaries, detail);
        AppHost.waitUntil(() -> "每天背30个单词".equals(text(row(months(years, 0), 0), R.id.item_summarize_content_textview)));
        // There is still one month row, so saving an existing month replaces it in place instead
        // of adding another.
        assertEquals(1, months(years, 0).getAdapter().getItemCount());

        click(row(months(years, 0), 0));
        SummarizeDetailActivity again = AppHost.next(summaries);
        assertEquals("全部完成", text(again, R.id.activity_summarize_detail_summarize_edittext));
        assertTrue(((RadioButton) again.findViewById(R.id.activity_summarize_detail_right_radiobutton)).isChecked());
        // After it has been marked done and saved, reopening shows the saved summary, the done
        // state and a hidden save button.
        assertFalse(again.findViewById(R.id.activity_summarize_detail_button).isShown());
    }

    @Test
    public void parentsWordAddedForTheChild() {
        InteractionActivity interaction = interaction(TypeEnum.FATHER);
        click(row((RecyclerView) interaction.findViewById(R.id.activity_interaction_recyclerview), 1));
        MegaphoneActivity children = AppHost.next(interaction);
        assertEquals("心愿", text(children, R.id.view_title_bar_title_textview));
        click(row((RecyclerView) children.findViewById(R.id.activity_megaphone_recyclerview), 0));
        WishesActivity wishes = AppHost.next(children);
        RecyclerView years = (RecyclerView) wishes.findViewById(R.id.activity_wishes_recyclerview);
        AppHost.waitUntil(() -> years.getAdapter() != null && years.getAdapter().getItemCount() == 1);
        View september = row(months(years, 0), 0);
        assertEquals("9月", text(september, R.id.item_wishes_month_textview));
        assertEquals("这个月你很努力，继续加油！", text(september, R.id.item_wishes_month_content_textview));

        // An existing word opens read-only, titled with the year and the unpadded month, and with
        // a rating list whose first row is 学习 at 4 points.
        click(september);
        WishesDetailActivity word = AppHost.next(wishes);
        assertEquals("2025年9月", text(word, R.id.view_title_bar_title_textview));
        assertEquals("这个月你很努力，继续加油！", text(word, R.id.activity_wishes_detail_edittext));
        assertFalse(word.findViewById(R.id.activity_wishes_detail_edittext).isEnabled());
        RecyclerView ratings = (RecyclerView) word.findViewById(R.id.activity_wishes_detail_recyclerview);
        assertEquals("学习", text(row(ratings, 0), R.id.activity_wishes_detail_level_textview));
        assertEquals("4分", text(row(ratings, 0), R.id.activity_wishes_detail_grade_textview));

        // Adding uses the same year and month picker as summaries. The write screen's title pads
        // the month as 03, and its title-bar action is clicked before the text is entered.
        click(wishes, R.id.view_title_bar_right_textview);
        pick(2026, 3);
        WishesDetailActivity write = AppHost.next(wishes);
        assertEquals("2026年03月", text(write, R.id.view_title_bar_title_textview));
        click(write, R.id.view_title_bar_right_textview);
        ((EditText) write.findViewById(R.id.activity_wishes_detail_edittext)).setText("三月要早睡早起");
        click(write, R.id.activity_wishes_detail_button);
        returnResult(wishes, write);
        // The new 2026 year row is expected first, with March as its shown month and the new text
        // as its content.
        AppHost.waitUntil(() -> years.getAdapter().getItemCount() == 2);
        assertEquals("2026年", text(row(years, 0), R.id.item_wishes_year_textview));
        assertEquals("3月", text(row(months(years, 0), 0), R.id.item_wishes_month_textview));
        assertEquals("三月要早睡早起", text(row(months(years, 0), 0), R.id.item_wishes_month_content_textview));
    }

    @Test
    public void memoAddedOpenedReadOnlyAndEdited() {
        MainActivity main = myTab(TypeEnum.TEACHER_SCHOOL);
        MemoActivity memos = open(main, R.id.view_teacher_my_memo_layout);
        RecyclerView list = (RecyclerView) memos.findViewById(R.id.activity_memo_recyclerview);
        // A count of zero cannot be waited for, because it may already hold before the load ends,
        // so the test settles first and then asserts.
        AppHost.settle();
        assertEquals(0, list.getAdapter().getItemCount());

        MemoDetailActivity add = open(memos, R.id.view_title_bar_right_textview);
        assertEquals("备忘录", text(add, R.id.view_title_bar_title_textview));
        EditText edit = (EditText) add.findViewById(R.id.activity_memo_detail_edittext);
        edit.setText("  ");
        click(add, R.id.activity_memo_detail_button);
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        edit.setText("周一开家长会");
        click(add, R.id.activity_memo_detail_button);
        returnResult(memos, add);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // The expected time label is the current year and two-digit month in the same pattern the
        // list uses.
        String month = new SimpleDateFormat("yyyy年MM月").format(new Date());
        assertEquals("周一开家长会", text(row(list, 0), R.id.item_memo_textview));
        assertEquals(month, text(row(list, 0), R.id.item_memo_time_textview));

        click(row(list, 0));
        MemoDetailActivity open = AppHost.next(memos);
        assertEquals(month, text(open, R.id.view_title_bar_title_textview));
        EditText saved = (EditText) open.findViewById(R.id.activity_memo_detail_edittext);
        assertEquals("周一开家长会", saved.getText().toString());
        assertFalse(saved.isEnabled());
        assertFalse(open.findViewById(R.id.activity_memo_detail_button).isEnabled());
        click(open, R.id.view_title_bar_right_textview);
        assertTrue(saved.isEnabled());
        saved.setText("周二开家长会");
        click(open, R.id.activity_memo_detail_button);
        returnResult(memos, open);
        AppHost.waitUntil(() -> "周二开家长会".equals(text(row(list, 0), R.id.item_memo_textview)));
        // Editing replaces the memo, so the list still holds one row.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void gradesByYearEnteredAndShown() {
        MainActivity main = myTab(TypeEnum.STUDENT);
        GradeRecordActivity record = open(main, R.id.fragment_my_record_layout);
        RecyclerView months = (RecyclerView) record.findViewById(R.id.activity_grade_record_recyclerview);
        AppHost.waitUntil(() -> months.getAdapter() != null && months.getAdapter().getItemCount() == 12);
        assertEquals("2018年", text(record, R.id.activity_grade_year_textview));
        assertEquals("0.0分", text(row(months, 8), R.id.item_grade_record_grade_textview));

        click(record, R.id.activity_grade_year_textview);
        pick(2025, 0);
        assertEquals("2025年", text(record, R.id.activity_grade_year_textview));
        AppHost.waitUntil(() -> "275.0分".equals(text(row(months, 8), R.id.item_grade_record_grade_textview)));
        assertEquals("九月", text(row(months, 8), R.id.item_grade_record_date_textview));

        click(record, R.id.view_title_bar_right_textview);
        pick(2026, 9);
        InputGradeActivity input = AppHost.next(record);
        RecyclerView subjects = (RecyclerView) input.findViewById(R.id.activity_input_grade_recyclerview);
        AppHost.waitUntil(() -> subjects.getAdapter() != null && subjects.getAdapter().getItemCount() == 3);
        assertEquals("数学", text(row(subjects, 1), R.id.item_input_grade_subject_textview));
        EditText maths = row(subjects, 1).findViewById(R.id.item_input_grade_subject_edittext);
        assertEquals("88.0", maths.getText().toString());
        assertFalse(maths.isEnabled());

        click(input, R.id.view_title_bar_right_textview);
        // The row's field is looked up again after the title-bar action, so the check reads the
        // view the row shows now and not the earlier reference.
        maths = (EditText) row(subjects, 1).findViewById(R.id.item_input_grade_subject_edittext);
        assertTrue(maths.isEnabled());
        maths.setText("90");
        click(input, R.id.activity_input_grade_button);
        returnResult(record, input);
        // Raising maths from 88 to 90 adds 2 to the total, 275.0 + 2 = 277.0, which the September
        // row must show once the result is handed back.
        AppHost.waitUntil(() -> "277.0分".equals(text(row(months, 8), R.id.item_grade_record_grade_textview)));
    }

    @Test
    public void monthPickedAfterAFailedLoadStillOpensTheInput() {
        MainActivity main = myTab(TypeEnum.STUDENT);
        GradeRecordActivity record = open(main, R.id.fragment_my_record_layout);
        RecyclerView months = (RecyclerView) record.findViewById(R.id.activity_grade_record_recyclerview);
        AppHost.waitUntil(() -> months.getAdapter() != null && months.getAdapter().getItemCount() == 12);
        AppHost.stopServer();
        click(record, R.id.activity_grade_year_textview);
        pick(2025, 0);
        AppHost.settle();
        click(record, R.id.view_title_bar_right_textview);
        pick(2026, 9);
        Intent input = nextScreen(record);
        assertEquals(InputGradeActivity.class.getName(), input.getComponent().getClassName());
        assertEquals(9, input.getIntExtra("month", 0));
    }

    @Test
    public void scoreOverThreeHundredIsRefused() {
        MainActivity main = myTab(TypeEnum.STUDENT);
        GradeRecordActivity record = open(main, R.id.fragment_my_record_layout);
        RecyclerView months = (RecyclerView) record.findViewById(R.id.activity_grade_record_recyclerview);
        AppHost.waitUntil(() -> months.getAdapter() != null && months.getAdapter().getItemCount() == 12);
        // Clicking a month row opens the input screen directly, with no picker; row 0 is January.
        click(row(months, 0));
        InputGradeActivity input = AppHost.next(record);
        RecyclerView subjects = (RecyclerView) input.findViewById(R.id.activity_input_grade_recyclerview);
        AppHost.waitUntil(() -> subjects.getAdapter() != null && subjects.getAdapter().getItemCount() == 3);
        click(input, R.id.view_title_bar_right_textview);
        EditText chinese = row(subjects, 0).findViewById(R.id.item_input_grade_subject_edittext);
        chinese.setText(".");
        assertEquals(".", chinese.getText().toString());
        chinese.setText("301");
        assertEquals("分数不能超过300分", ShadowToast.getTextOfLatestToast());
        assertEquals("", chinese.getText().toString());
        click(input, R.id.activity_input_grade_button);
        AppHost.settle();
        assertFalse(input.isFinishing());
    }

    @Test
    public void selfAssessmentSavedAndReadBack() {
        MainActivity main = myTab(TypeEnum.STUDENT);
        SelfAssessmentDateActivity dates = open(main, R.id.fragment_my_self_evaluation_layout);
        RecyclerView dateList = (RecyclerView) dates.findViewById(R.id.activity_self_assessment_date_recyclerview);
        AppHost.waitUntil(() -> dateList.getAdapter() != null);
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        assertEquals(month, text(row(dateList, 0), R.id.item_assessment_date_textview));

        click(row(dateList, 0));
        SelfAssessmentActivity assessment = AppHost.next(dates);
        assertEquals(month, text(assessment, R.id.view_title_bar_title_textview));
        RecyclerView items = (RecyclerView) assessment.findViewById(R.id.activity_self_assessment_recyclerview);
        AppHost.waitUntil(() -> items.getAdapter() != null && items.getAdapter().getItemCount() == 5);
        assertEquals("学习主动性", text(row(items, 0), R.id.activity_wishes_detail_level_textview));
        assertEquals("0分", text(row(items, 0), R.id.activity_wishes_detail_grade_textview));
        rate(row(items, 0), 4);
        rate(row(items, 2), 5);
        assertEquals("4.0分", text(row(items, 0), R.id.activity_wishes_detail_grade_textview));
        click(assessment, R.id.activity_self_assessment_button);
        // The submission counts as done once the screen is finishing, and the success toast is
        // asserted only after that.
        AppHost.waitUntil(assessment::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        click(row(dateList, 0));
        SelfAssessmentActivity again = AppHost.next(dates);
        RecyclerView saved = (RecyclerView) again.findViewById(R.id.activity_self_assessment_recyclerview);
        AppHost.waitUntil(() -> saved.getAdapter() != null && saved.getAdapter().getItemCount() == 5);
        assertEquals("4分", text(row(saved, 0), R.id.activity_wishes_detail_grade_textview));
        assertEquals("0分", text(row(saved, 1), R.id.activity_wishes_detail_grade_textview));
        assertEquals("5分", text(row(saved, 2), R.id.activity_wishes_detail_grade_textview));
        assertFalse(again.findViewById(R.id.activity_self_assessment_button).isShown());
    }

    @Test
    public void callCentreCopiesDialsAndMails() {
        MainActivity main = myTab(TypeEnum.FATHER);
        CallCenterActivity centre = open(main, R.id.view_setting_my_call_center_layout);
        AppHost.waitUntil(() -> "yushi_service".equals(text(centre, R.id.activity_call_center_service_wechat_textview)));
        assertEquals("400-000-0000", text(centre, R.id.activity_call_center_service_tel_textview));
        assertEquals("service@example.com", text(centre, R.id.activity_call_center_service_email_textview));

        click(centre, R.id.activity_call_center_service_wechat_layout);
        ClipboardManager clipboard = (ClipboardManager) centre.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("yushi_service", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        click(centre, R.id.activity_call_center_service_tel_layout);
        Intent dial = shadowOf(centre).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
        click(centre, R.id.activity_call_center_service_email_layout);
        Intent mail = shadowOf(centre).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:service@example.com", mail.getDataString());
    }

    @Test
    public void megaphoneLevelsOpenInTurnAndSendAllAnswers() {
        InteractionActivity interaction = interaction(TypeEnum.FATHER);
        click(row((RecyclerView) interaction.findViewById(R.id.activity_interaction_recyclerview), 0));
        MegaphoneActivity children = AppHost.next(interaction);
        assertEquals("大喇叭", text(children, R.id.view_title_bar_title_textview));
        assertEquals("开启和孩子的互动时间吧", text(children, R.id.activity_megaphone_textview));
        click(row((RecyclerView) children.findViewById(R.id.activity_megaphone_recyclerview), 0));
        MegaphonePassActivity levels = AppHost.next(children);
        RecyclerView grid = (RecyclerView) levels.findViewById(R.id.activity_megaphone_pass_recyclerview);
        AppHost.waitUntil(() -> grid.getAdapter().getItemCount() == 4);

        // Level 1 is tapped first to show it is locked: the toast appears and no activity is
        // started.
        click(row(grid, 1));
        assertEquals("上一题有一方还没有答完", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(levels).getNextStartedActivity());
        click(row(grid, 0));
        MegaphoneTopicActivity topic = AppHost.next(levels);
        RecyclerView questions = (RecyclerView) topic.findViewById(R.id.activity_megaphone_topic_recyclerview);
        AppHost.waitUntil(() -> questions.getAdapter() != null && questions.getAdapter().getItemCount() == 2);
        assertEquals("1、你长大想做什么？", text(row(questions, 0), R.id.item_megaphone_topic_question_textview));
        ((EditText) row(questions, 0).findViewById(R.id.item_megaphone_topic_answer_edittext)).setText("医生");
        click(topic, R.id.activity_megaphone_topic_get_out_button);
        assertEquals("您还有未完成的题目", ShadowToast.getTextOfLatestToast());
        ((EditText) row(questions, 1).findViewById(R.id.item_megaphone_topic_answer_edittext)).setText("可以帮助别人");
        click(topic, R.id.activity_megaphone_topic_get_out_button);
        returnResult(levels, topic);
        assertEquals("您已传送成功", ShadowToast.getTextOfLatestToast());
        // icon compares background resource ids, so these lines check which drawable each level
        // cell was given.
        assertEquals(R.drawable.icon_megaphone_parents, icon(grid, 0));
        assertEquals(R.drawable.icon_no_megaphone, icon(grid, 1));
        click(row(grid, 1));
        assertEquals("上一题有一方还没有答完", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(levels).getNextStartedActivity());
        click(row(grid, 0));
        MegaphoneTopicActivity answered = AppHost.next(levels);
        RecyclerView done = (RecyclerView) answered.findViewById(R.id.activity_megaphone_topic_recyclerview);
        AppHost.waitUntil(() -> done.getAdapter() != null);
        // The answered level reopens with the father's saved answers and no send button.
        assertEquals("可以帮助别人", text(row(done, 1), R.id.item_megaphone_topic_answer_edittext));
        assertFalse(answered.findViewById(R.id.activity_megaphone_topic_get_out_button).isShown());

        // the child answers the same level from his own 传声筒; then the next level opens
        InteractionActivity own = interaction(TypeEnum.STUDENT);
        click(row((RecyclerView) own.findViewById(R.id.activity_interaction_recyclerview), 0));
        MegaphoneActivity me = AppHost.next(own);
        assertEquals("开启和家长的互动时间吧", text(me, R.id.activity_megaphone_textview));
        RecyclerView himself = (RecyclerView) me.findViewById(R.id.activity_megaphone_recyclerview);
        // From the student's side the list holds only one child row, showing the child's own name.
        assertEquals(1, himself.getAdapter().getItemCount());
        assertEquals("李明", text(row(himself, 0), R.id.item_megaphone_child_name_textview));
        click(row(himself, 0));
        MegaphonePassActivity mine = AppHost.next(me);
        RecyclerView myGrid = (RecyclerView) mine.findViewById(R.id.activity_megaphone_pass_recyclerview);
        AppHost.waitUntil(() -> myGrid.getAdapter().getItemCount() == 4);
        click(row(myGrid, 0));
        MegaphoneTopicActivity mySide = AppHost.next(mine);
        RecyclerView blank = (RecyclerView) mySide.findViewById(R.id.activity_megaphone_topic_recyclerview);
        AppHost.waitUntil(() -> blank.getAdapter() != null && blank.getAdapter().getItemCount() == 2);
        assertEquals("", text(row(blank, 0), R.id.item_megaphone_topic_answer_edittext));
        ((EditText) row(blank, 0).findViewById(R.id.item_megaphone_topic_answer_edittext)).setText("老师");
        ((EditText) row(blank, 1).findViewById(R.id.item_megaphone_topic_answer_edittext)).setText("喜欢讲故事");
        click(mySide, R.id.activity_megaphone_topic_get_out_button);
        returnResult(mine, mySide);
        assertEquals(R.drawable.icon_parent_child, icon(myGrid, 0));
        click(row(myGrid, 1));
        // Opening the grid cell at position 1 starts a topic screen whose sound_id extra is 2.
        assertEquals(2, AppHost.next(mine).getIntent().getIntExtra("sound_id", 0));
    }

    /**
     * Returns the resource id the level cell's background drawable was created from, so tests can
     * compare it with R.drawable constants.
     */
    private static int icon(RecyclerView grid, int position) {
        return shadowOf(row(grid, position).findViewById(R.id.item_interest_house_textview).getBackground()).getCreatedFromResId();
    }

    @Test
    public void recruitsFilteredAndAFreeOneJoined() {
        AppHost.logIn(TypeEnum.STUDENT);
        RecruitActivity recruits = AppHost.start(RecruitActivity.class);
        RecyclerView list = (RecyclerView) recruits.findViewById(R.id.activity_recruit_recyclerview);
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("周末登山活动", text(row(list, 0), R.id.item_recruit_title_textview));
        assertEquals("已结束", text(row(list, 0), R.id.item_recruit_schedule_textview));
        assertEquals("120", text(row(list, 1), R.id.item_recruit_cost_textview));

        click(recruits, R.id.activity_recruit_outdoors_layout);
        assertEquals("室内", text(recruits, R.id.activity_recruit_outdoors_textview));
        AppHost.waitUntil(() -> "博物馆小小讲解员".equals(text(row(list, 0), R.id.item_recruit_title_textview)));
        click(recruits, R.id.activity_recruit_time_layout);
        AppHost.waitUntil(() -> "科技馆机器人体验".equals(text(row(list, 0), R.id.item_recruit_title_textview)));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("免费", text(row(list, 1), R.id.item_recruit_cost_textview));

        click(row(list, 1));
        RecruitDetailActivity detail = AppHost.next(recruits);
        AppHost.waitUntil(() -> "博物馆小小讲解员（室内）".equals(text(detail, R.id.activity_recruit_detail_content_textview)));
        assertEquals("地址：市博物馆", text(detail, R.id.activity_recruit_detail_address_textview));
        assertEquals("0人已报名", text(detail, R.id.activity_recruit_detail_num_textview));
        click(detail, R.id.activity_recruit_detail_button);
        View apply = latestPopup().getContentView();
        assertEquals("博物馆小小讲解员", text(apply, R.id.view_apply_popupwindow_name_textview));
        click(apply.findViewById(R.id.view_apply_popupwindow_next_textview));
        View info = latestPopup().getContentView();
        ((EditText) info.findViewById(R.id.view_info_popupwindow_name_edittext)).setText("李明");
        ((EditText) info.findViewById(R.id.view_info_popupwindow_phone_edittext)).setText("13912345678");
        click(info.findViewById(R.id.view_info_popupwindow_next_textview));
        AppHost.waitUntil(() -> "1人已报名".equals(text(detail, R.id.activity_recruit_detail_num_textview)));
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidRecruitStaysUnpaidAndEndedOneIsClosed() {
        AppHost.logIn(TypeEnum.STUDENT);
        RecruitDetailActivity ended = AppHost.start(new Intent(AppHost.context(), RecruitDetailActivity.class).putExtra("id", "R3"));
        AppHost.waitUntil(() -> "已结束".equals(text(ended, R.id.activity_recruit_detail_button)));
        assertFalse(ended.findViewById(R.id.activity_recruit_detail_button).isEnabled());
        AppHost.start(new Intent(AppHost.context(), RecruitDetailActivity.class).putExtra("id", "R9"));
        AppHost.waitUntil(() -> "活动不存在".equals(ShadowToast.getTextOfLatestToast()));

        RecruitDetailActivity detail = AppHost.start(new Intent(AppHost.context(), RecruitDetailActivity.class).putExtra("id", "R4"));
        AppHost.waitUntil(() -> "价格：¥60".equals(text(detail, R.id.activity_recruit_detail_price_textview)));
        click(detail, R.id.activity_recruit_detail_button);
        click(latestPopup().getContentView().findViewById(R.id.view_apply_popupwindow_next_textview));
        View info = latestPopup().getContentView();
        click(info.findViewById(R.id.view_info_popupwindow_next_textview));
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        ((EditText) info.findViewById(R.id.view_info_popupwindow_name_edittext)).setText("李明");
        ((EditText) info.findViewById(R.id.view_info_popupwindow_phone_edittext)).setText("12345");
        click(info.findViewById(R.id.view_info_popupwindow_next_textview));
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        ((EditText) info.findViewById(R.id.view_info_popupwindow_phone_edittext)).setText("13912345678");
        click(info.findViewById(R.id.view_info_popupwindow_next_textview));
        AppHost.waitUntil(() -> latestPopup().getContentView().findViewById(R.id.view_payment_next_textview) != null);
        PopupWindow payment = latestPopup();
        // The toast count is kept so the check proves the pay click showed no toast at all, not
        // merely the same text as before.
        int toasts = ShadowToast.shownToastCount();
        click(payment.getContentView().findViewById(R.id.view_payment_next_textview));
        // Settling twice gives the pay click's follow-up work two rounds to run before the popup
        // and the toast count are checked.
        AppHost.settle();
        AppHost.settle();
        assertTrue(payment.isShowing());
        assertEquals(toasts, ShadowToast.shownToastCount());

        RecruitDetailActivity again = AppHost.start(new Intent(AppHost.context(), RecruitDetailActivity.class).putExtra("id", "R4"));
        AppHost.waitUntil(() -> "价格：¥60".equals(text(again, R.id.activity_recruit_detail_price_textview)));
        assertEquals("0人已报名", text(again, R.id.activity_recruit_detail_num_textview));
    }

    @Test
    public void infoFormBackButtonClosesIt() {
        AppHost.logIn(TypeEnum.STUDENT);
        RecruitDetailActivity detail = AppHost.start(new Intent(AppHost.context(), RecruitDetailActivity.class).putExtra("id", "R4"));
        AppHost.waitUntil(() -> "价格：¥60".equals(text(detail, R.id.activity_recruit_detail_price_textview)));
        click(detail, R.id.activity_recruit_detail_button);
        click(latestPopup().getContentView().findViewById(R.id.view_apply_popupwindow_next_textview));
        PopupWindow info = latestPopup();
        click(info.getContentView().findViewById(R.id.view_info_popupwindow_back_imageview));
        assertFalse(info.isShowing());
    }

    @Test
    public void pigeonShowsItsPage() {
        PigeonActivity pigeon = AppHost.start(PigeonActivity.class);
        assertTrue(AppHost.visibleTexts(pigeon).contains("飞鸽传书"));
    }

    /**
     * Logs in as the role and settles the startup loads, then switches to the my tab and settles
     * again so the role's menu is in place before any assertion. Returns the same MainActivity
     * that AppHost.logIn gave.
     */
    private MainActivity myTab(TypeEnum role) {
        MainActivity main = AppHost.logIn(role);
        AppHost.settle();
        click(main, R.id.view_foot_tab_my_layout);
        AppHost.settle();
        return main;
    }

    /**
     * Clicks a view and returns the activity that click starts, typed by the caller's assignment;
     * drain runs before the click, the same order assertOpens uses before reading
     * getNextStartedActivity.
     */
    private static <T extends Activity> T open(Activity from, int id) {
        drain(from);
        click(from, id);
        return AppHost.next(from);
    }

    /**
     * Reaches the interaction screen as the given role by clicking the first cell of the home grid
     * after login.
     */
    private InteractionActivity interaction(TypeEnum role) {
        MainActivity main = AppHost.logIn(role);
        AppHost.settle();
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.fragment_home_recyclerview);
        drain(main);
        click(row(grid, 0));
        return AppHost.next(main);
    }

    /**
     * Checks only which activity class the click started and returns its intent for checks on
     * extras. The intent is read but never launched, so the calling screen stays in front for the
     * next entry.
     */
    private static Intent assertOpens(Activity from, int id, Class<? extends Activity> screen) {
        drain(from);
        click(from, id);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    /** Chooses year and month (0: no month column) in the date picker now showing and confirms. */
    private static void pick(int year, int month) {
        // The picker is found as the newest AlertDialog, so pick has to be called right after the
        // action that opened it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> pickers = new ArrayList<>();
        numberPickers(dialog.getWindow().getDecorView(), pickers);
        // Picker 0 is the year and picker 1 the month, following the order in which numberPickers
        // collects them.
        pickers.get(0).setValue(year);
        // A month of 0 leaves the second picker untouched, for dialogs that choose a year only,
        // such as the grade record year.
        if (month > 0) {
            pickers.get(1).setValue(month);
        }
        // Confirming with the positive button is what makes the calling screen act on the values
        // chosen.
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /**
     * Walks the views depth-first in child order, adding each NumberPicker it meets without
     * looking inside it, so the list follows the pickers' layout order.
     */
    private static void numberPickers(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                numberPickers(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /**
     * Returns the month list nested inside the year row at the given position of the outer list.
     */
    private static RecyclerView months(RecyclerView years, int position) {
        return (RecyclerView) row(years, position).findViewById(R.id.item_wishes_recyclerview);
    }

    /** Touches the star of a row's rating bar. */
    private static void rate(View row, int stars) {
        View bar = row.findViewById(R.id.activity_wishes_detail_ratingbar);
        // Aims at the middle of the chosen star on a five-star bar: for 4 stars, x = width × 3.5 /
        // 5 = 0.7 × width, the centre of the fourth of five equal slots, at half the bar's height.
        float x = bar.getWidth() * (stars - 0.5f) / 5;
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0);
        bar.dispatchTouchEvent(down);
        // Returns the obtained event to MotionEvent's pool once it has been dispatched.
        down.recycle();
    }
}

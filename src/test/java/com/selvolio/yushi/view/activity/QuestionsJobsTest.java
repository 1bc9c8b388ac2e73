/*
 * Robolectric tests that drive the question-and-answer screens and the student's reply to parents'
 * words against the server AppHost starts before each test and stops after it. Each test logs in
 * as one user type and opens the tab that holds QuestionsFragment. It moves from screen to screen
 * by clicking views, takes each started activity with AppHost.next, and polls with waitUntil until
 * a list's adapter count matches what the server should return. Assertions then read row texts and
 * the visibility of delete buttons. They rely on the server's starting data: two questions, and
 * one answer on the older question.
 */
package com.selvolio.yushi.view.activity;

import static com.selvolio.yushi.AppHost.drain;
import static com.selvolio.yushi.AppHost.layOut;
import static com.selvolio.yushi.AppHost.row;
import static com.selvolio.yushi.AppHost.rowText;
import static com.selvolio.yushi.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.selvolio.yushi.AppHost;
import com.selvolio.yushi.R;
import com.selvolio.yushi.enumtool.TypeEnum;
import com.selvolio.yushi.view.fragment.QuestionsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuestionsJobsTest {

    @Before
    public void setUp() {
        // Every step below talks to this server, so the counts the tests wait for are the
        // server's, not anything held in the app.
        AppHost.startServer();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    @Test
    public void teacherAsksAQuestionThatTheListShowsAndDeletesIt() {
        Activity main = AppHost.logIn(TypeEnum.TEACHER_YUSHI);
        View tab = openTab(main, R.id.view_foot_tab_question_layout);
        RecyclerView list = tab.findViewById(R.id.fragment_question_recyclerview);
        // The newest question sits at row 0; row 1 is the older one, and its number field reads 1,
        // the same answer count the answer screen shows for it in the answer tests.
        waitForRows(list, 2);
        assertEquals("怎样提高英语听力？", rowText(list, 0, R.id.item_question_content_textview));
        assertEquals("孩子写作业拖拉怎么办？", rowText(list, 1, R.id.item_question_content_textview));
        assertEquals("1", rowText(list, 1, R.id.item_question_number_textview));

        // ask waits only for the put-question screen to finish, so the list is then polled until
        // it grows to three, with the new question and the asker's display name on top.
        ask(main, tab, "怎样帮孩子缓解考试焦虑？");
        waitForRows(list, 3);
        assertEquals("怎样帮孩子缓解考试焦虑？", rowText(list, 0, R.id.item_question_content_textview));
        assertEquals("周老师", rowText(list, 0, R.id.item_question_name_textview));
        // The delete view is shown only on the logged-in user's own question: row 0 was just asked
        // by this teacher, and row 1 belongs to someone else.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.item_question_delete_textview).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.item_question_delete_textview).getVisibility());

        row(list, 0).findViewById(R.id.item_question_delete_textview).performClick();
        // Delete first opens a confirm dialog; the request is sent only from the dialog's own
        // delete view, after which the dialog closes and the list drops back to two.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.view_delete_dialog_delete_textview).performClick();
        waitForRows(list, 2);
        assertFalse(dialog.isShowing());
        assertEquals("怎样提高英语听力？", rowText(list, 0, R.id.item_question_content_textview));
    }

    @Test
    public void parentsAskTabMarksOnlyTheirOwnQuestionsAndRefusesAnEmptyQuestion() {
        Activity main = AppHost.logIn(TypeEnum.FATHER);
        // For a parent the campus tab is labelled with the ask text and hosts the same
        // QuestionsFragment, so openTab is given the campus layout id.
        assertEquals("提问", text(main, R.id.view_foot_tab_campus_textview));
        View tab = openTab(main, R.id.view_foot_tab_campus_layout);
        RecyclerView list = tab.findViewById(R.id.fragment_question_recyclerview);
        waitForRows(list, 2);
        // Here the parent's own question is row 1, so delete visibility follows the author, not
        // the position.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.item_question_delete_textview).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.item_question_delete_textview).getVisibility());

        tab.findViewById(R.id.view_title_bar_right_textview).performClick();
        PutQuestionActivity put = AppHost.next(main);
        // Submitting with the field untouched shows a toast and keeps the screen open.
        put.findViewById(R.id.bt_put_question).performClick();
        assertEquals("请输入您的问题", ShadowToast.getTextOfLatestToast());
        assertFalse(put.isFinishing());
        // settle runs pending work so that any request an empty submit might have sent would have
        // landed before the count is checked.
        AppHost.settle();
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aRepeatedDeleteConfirmGetsTheServersRefusal() {
        Activity main = AppHost.logIn(TypeEnum.TEACHER_YUSHI);
        View tab = openTab(main, R.id.view_foot_tab_question_layout);
        RecyclerView questions = tab.findViewById(R.id.fragment_question_recyclerview);
        waitForRows(questions, 2);
        ask(main, tab, "要删的问题");
        waitForRows(questions, 3);
        // Two confirms on one dialog send two deletes for the same question; the second is refused
        // with the server's "not found" message as a toast, and the list still ends at two rows.
        confirmTwice(row(questions, 0).findViewById(R.id.item_question_delete_textview));
        AppHost.waitUntil(() -> "问题不存在".equals(ShadowToast.getTextOfLatestToast()));
        waitForRows(questions, 2);

        // The same double confirm on the only answer of the older question leaves the answer list
        // empty and the count label at 0.
        AnswerQuestionActivity answer = openQuestion(main, questions, 1);
        RecyclerView answers = (RecyclerView) answer.findViewById(R.id.rc_answer_list);
        waitForRows(answers, 1);
        confirmTwice(row(answers, 0).findViewById(R.id.item_answer_delete_textview));
        AppHost.waitUntil(() -> "回答不存在".equals(ShadowToast.getTextOfLatestToast()));
        waitForRows(answers, 0);
        assertEquals("0", text(answer, R.id.item_number_textview));
    }

    @Test
    public void theListPagesOnAPullUpAndStartsOverOnAPullDown() {
        Activity main = AppHost.logIn(TypeEnum.TEACHER_SCHOOL);
        View tab = openTab(main, R.id.view_foot_tab_question_layout);
        RecyclerView list = tab.findViewById(R.id.fragment_question_recyclerview);
        waitForRows(list, 2);
        // Nine new questions plus the two already there make eleven on the server; each loop waits
        // for its question to reach row 0 before asking the next, so the order is fixed from 问题9
        // down to 问题1.
        for (int i = 1; i <= 9; i++) {
            String question = "问题" + i;
            ask(main, tab, question);
            AppHost.waitUntil(() -> {
                // layOut sits inside the poll because rowText reads a laid-out row view and the
                // adapter may change between polls.
                layOut(list);
                return question.equals(rowText(list, 0, R.id.item_question_content_textview));
            });
        }
        // Only ten of the eleven questions show, so one page holds ten rows.
        assertEquals(10, list.getAdapter().getItemCount());

        View refresh = tab.findViewById(R.id.fragment_question_refreshlayout);
        // A pull up at the end loads the next page: one more row, the oldest question, at index
        // 10.
        pull(list, refresh, -400);
        waitForRows(list, 11);
        assertEquals("孩子写作业拖拉怎么办？", rowText(list, 10, R.id.item_question_content_textview));
        // A second pull up finds no further page, so the count stays at 11.
        pull(list, refresh, -400);
        AppHost.settle();
        assertEquals(11, list.getAdapter().getItemCount());

        // A pull down reloads from the first page, back to ten rows with the newest on top.
        pull(list, refresh, 400);
        waitForRows(list, 10);
        assertEquals("问题9", rowText(list, 0, R.id.item_question_content_textview));
    }

    @Test
    public void teacherAnswersAQuestionAndDeletesHisAnswer() {
        Activity main = AppHost.logIn(TypeEnum.TEACHER_YUSHI);
        View tab = openTab(main, R.id.view_foot_tab_question_layout);
        RecyclerView questions = tab.findViewById(R.id.fragment_question_recyclerview);
        waitForRows(questions, 2);
        AnswerQuestionActivity answer = openQuestion(main, questions, 1);
        assertEquals("孩子写作业拖拉怎么办？", text(answer, R.id.item_question_content_textview));
        RecyclerView answers = (RecyclerView) answer.findViewById(R.id.rc_answer_list);
        waitForRows(answers, 1);
        assertEquals("1", text(answer, R.id.item_number_textview));
        assertEquals("可以试试番茄时间法，把作业分段完成。", rowText(answers, 0, R.id.item_answer_content_textview));

        ((EditText) answer.findViewById(R.id.et_input_answer)).setText("多鼓励，少批评。");
        // The input is cleared at once, before any wait. The new answer is appended at the end, so
        // answers run oldest first, unlike questions.
        answer.findViewById(R.id.bt_put_answer).performClick();
        assertEquals("", text(answer, R.id.et_input_answer));
        waitForRows(answers, 2);
        assertEquals("2", text(answer, R.id.item_number_textview));
        assertEquals("多鼓励，少批评。", rowText(answers, 1, R.id.item_answer_content_textview));
        assertEquals("周老师", rowText(answers, 1, R.id.item_answer_name_textview));

        // Row 0 is the answer already on the server; this teacher may delete it, while the school
        // teacher in the next test sees no delete view on it.
        row(answers, 0).findViewById(R.id.item_answer_delete_textview).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.view_delete_dialog_delete_textview).performClick();
        waitForRows(answers, 1);
        assertFalse(dialog.isShowing());
        assertEquals("多鼓励，少批评。", rowText(answers, 0, R.id.item_answer_content_textview));

        // Back finishes the screen. Reopening the question reads the answers again, which shows
        // the delete and the new answer were kept by the server.
        answer.findViewById(R.id.view_title_bar_back_imageview).performClick();
        assertTrue(answer.isFinishing());
        AnswerQuestionActivity again = openQuestion(main, questions, 1);
        RecyclerView reread = (RecyclerView) again.findViewById(R.id.rc_answer_list);
        waitForRows(reread, 1);
        assertEquals("多鼓励，少批评。", rowText(reread, 0, R.id.item_answer_content_textview));
    }

    @Test
    public void onlyTheAuthorMayDeleteAnAnswerAndAnEmptyAnswerIsNotSent() {
        Activity main = AppHost.logIn(TypeEnum.TEACHER_SCHOOL);
        View tab = openTab(main, R.id.view_foot_tab_question_layout);
        RecyclerView questions = tab.findViewById(R.id.fragment_question_recyclerview);
        waitForRows(questions, 2);
        AnswerQuestionActivity answer = openQuestion(main, questions, 1);
        RecyclerView answers = (RecyclerView) answer.findViewById(R.id.rc_answer_list);
        waitForRows(answers, 1);
        assertEquals(View.GONE, row(answers, 0).findViewById(R.id.item_answer_delete_textview).getVisibility());

        // An empty answer gets a toast and nothing is sent: after settle the count and label still
        // read 1.
        answer.findViewById(R.id.bt_put_answer).performClick();
        assertEquals("请输入您的问题", ShadowToast.getTextOfLatestToast());
        AppHost.settle();
        assertEquals(1, answers.getAdapter().getItemCount());
        assertEquals("1", text(answer, R.id.item_number_textview));
    }

    @Test
    public void studentRepliesToHisParentsWordsAndTheReplyIsKept() {
        Activity main = AppHost.logIn(TypeEnum.STUDENT);
        WishesDetailActivity detail = openWishes(main);
        PutAnswerParentsActivity reply = openReply(detail);
        assertEquals("回复家长寄语", text(reply, R.id.view_title_bar_title_textview));
        assertEquals("", text(reply, R.id.et_input_answer_parent));
        ((EditText) reply.findViewById(R.id.et_input_answer_parent)).setText("谢谢爸爸，我会继续努力！");
        // On send the reply screen finishes with result code 1 and an intent that carries the
        // reply.
        reply.findViewById(R.id.bt_put_answer_parent).performClick();
        AppHost.waitUntil(reply::isFinishing);
        assertEquals(1, shadowOf(reply).getResultCode());
        Intent result = shadowOf(reply).getResultIntent();
        // The result is handed back to detail by hand, paired with the intent detail started;
        // detail then shows the reply text.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), 1, result);
        assertEquals("谢谢爸爸，我会继续努力！", text(detail, R.id.activity_answer_detail_student_content_textview));

        // A fresh walk to the words reads the kept reply from the server, and the reply screen
        // opens pre-filled with it.
        WishesDetailActivity reread = openWishes(main);
        assertEquals("谢谢爸爸，我会继续努力！", text(reread, R.id.activity_answer_detail_student_content_textview));
        assertEquals("谢谢爸爸，我会继续努力！", text(openReply(reread), R.id.et_input_answer_parent));
    }

    @Test
    public void anEmptyReplyIsRefused() {
        PutAnswerParentsActivity reply = openReply(openWishes(AppHost.logIn(TypeEnum.STUDENT)));
        reply.findViewById(R.id.bt_put_answer_parent).performClick();
        assertEquals("请输入你的回复", ShadowToast.getTextOfLatestToast());
        AppHost.settle();
        assertFalse(reply.isFinishing());
    }

    /**
     * Clicks the tab, then polls until a QuestionsFragment is attached and has a view; the list
     * and title bar are looked up inside that view.
     */
    private static View openTab(Activity main, int tabId) {
        main.findViewById(tabId).performClick();
        AppHost.waitUntil(() -> questionsFragment(main) != null && questionsFragment(main).getView() != null);
        return questionsFragment(main).getView();
    }

    private static QuestionsFragment questionsFragment(Activity main) {
        // Returns the first QuestionsFragment in the support FragmentManager, or null while the
        // tab's fragment has not been added yet.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof QuestionsFragment) {
                return (QuestionsFragment) f;
            }
        }
        return null;
    }

    /**
     * The title bar's right text opens the put-question screen. Waiting until it finishes stops
     * the next ask from starting while this one is open; callers still wait on the list for the
     * new row.
     */
    private static void ask(Activity main, View tab, String question) {
        tab.findViewById(R.id.view_title_bar_right_textview).performClick();
        PutQuestionActivity put = AppHost.next(main);
        ((EditText) put.findViewById(R.id.et_input_question)).setText(question);
        put.findViewById(R.id.bt_put_question).performClick();
        AppHost.waitUntil(put::isFinishing);
    }

    private static AnswerQuestionActivity openQuestion(Activity main, RecyclerView questions, int position) {
        row(questions, position).findViewById(R.id.item_question_content_textview).performClick();
        return AppHost.next(main);
    }

    /** The parents' words of the student, from his home page: 心语互动, 家长寄语, himself, the month. */
    private static WishesDetailActivity openWishes(Activity main) {
        // settle and drain(main) run before the home list is read, since row 0 must exist to be
        // clicked.
        AppHost.settle();
        drain(main);
        row((RecyclerView) main.findViewById(R.id.fragment_home_recyclerview), 0).performClick();
        InteractionActivity interaction = AppHost.next(main);
        row((RecyclerView) interaction.findViewById(R.id.activity_interaction_recyclerview), 1).performClick();
        MegaphoneActivity himself = AppHost.next(interaction);
        assertEquals("开启和家长的互动时间吧", text(himself, R.id.activity_megaphone_textview));
        row((RecyclerView) himself.findViewById(R.id.activity_megaphone_recyclerview), 0).performClick();
        WishesActivity wishes = AppHost.next(himself);
        RecyclerView years = (RecyclerView) wishes.findViewById(R.id.activity_wishes_recyclerview);
        // The year list is polled for its single row and laid out. Each year row holds a nested
        // month list that needs its own layOut before row 0 can be clicked.
        AppHost.waitUntil(() -> years.getAdapter() != null && years.getAdapter().getItemCount() == 1);
        layOut(years);
        RecyclerView months = row(years, 0).findViewById(R.id.item_wishes_recyclerview);
        layOut(months);
        row(months, 0).performClick();
        return AppHost.next(wishes);
    }

    private static PutAnswerParentsActivity openReply(WishesDetailActivity detail) {
        detail.findViewById(R.id.activity_answer_detail_student_content_textview).performClick();
        // peek leaves the intent queued, so a caller can still take it from detail with
        // getNextStartedActivity when handing back the result.
        Intent started = shadowOf(detail).peekNextStartedActivity();
        return AppHost.start(started);
    }

    /** A drag on the refresh layout: up (dy < 0) at the end of the list, down (dy > 0) at its top. */
    private static void pull(RecyclerView list, View refresh, float dy) {
        // Scrolls to the edge the drag needs: with ten rows and dy -400 that is position 9, and
        // with dy 400 it is position 0. The list is then laid out before the drag.
        list.scrollToPosition(dy < 0 ? list.getAdapter().getItemCount() - 1 : 0);
        layOut(list);
        AppHost.pull(refresh, dy);
    }

    /**
     * Both clicks hit the same confirm view with no wait in between, so the second request goes
     * out before the first reply arrives.
     */
    private static void confirmTwice(View delete) {
        delete.performClick();
        View confirm = ShadowDialog.getLatestDialog().findViewById(R.id.view_delete_dialog_delete_textview);
        confirm.performClick();
        confirm.performClick();
    }

    private static void waitForRows(RecyclerView list, int count) {
        // The count must match exactly, so a list that overshoots keeps waitUntil polling. layOut
        // afterwards lets row() find views at the new positions.
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == count);
        layOut(list);
    }
}

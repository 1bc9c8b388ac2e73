/*
 * Robolectric tests that drive the classroom tab, the lesson page and their live-course screens
 * against a server started before each test and stopped after it. Each test logs in as one role,
 * or stays logged out, reaches a fragment, waits for its list to fill, then pulls, taps rows or
 * filter choices and asserts on the texts shown and the activity each tap opens. Two private
 * helpers poll for the log-in screen's MainActivity intent and for the filter popup, because both
 * appear only after asynchronous work.
 */
package com.selvolio.yushi.view.fragment;

import static com.selvolio.yushi.AppHost.coursePage;
import static com.selvolio.yushi.AppHost.latestPopup;
import static com.selvolio.yushi.AppHost.openClassroom;
import static com.selvolio.yushi.AppHost.pull;
import static com.selvolio.yushi.AppHost.rows;
import static com.selvolio.yushi.AppHost.text;
import static com.selvolio.yushi.AppHost.texts;
import static com.selvolio.yushi.AppHost.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.selvolio.yushi.AppHost;
import com.selvolio.yushi.R;
import com.selvolio.yushi.enumtool.TypeEnum;
import com.selvolio.yushi.view.activity.LiveActivity;
import com.selvolio.yushi.view.activity.LiveDetailActivity;
import com.selvolio.yushi.view.activity.LoginActivity;
import com.selvolio.yushi.view.activity.MainActivity;
import com.selvolio.yushi.view.activity.NewsDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClassroomJobsTest {

    @Before
    public void start() {
        AppHost.startServer();
    }

    @After
    public void stop() {
        AppHost.stopServer();
    }

    @Test
    public void coursesBySubjectPageAndFilterByCategory() {
        ClassroomFragment classroom = openClassroom(AppHost.logIn(TypeEnum.STUDENT));
        // The first indicator tab is the live tab, so the three course categories sit at pager
        // positions 1 to 3.
        assertEquals(Arrays.asList("直播", "学习方法", "心理成长", "生涯规划"), texts(classroom.getView().findViewById(R.id.fragment_classroom_indicator)));

        ((ViewPager) classroom.getView().findViewById(R.id.fragment_classroom_viewpager)).setCurrentItem(1);
        View page1 = coursePage(classroom, 1);
        RecyclerView list1 = page1.findViewById(R.id.fragment_course_recyclerview);
        AppHost.waitUntil(() -> list1.getAdapter().getItemCount() == 10);
        assertEquals("高效记忆法", rows(list1, R.id.item_career_title_textview).get(0));
        // The test expects a negative pull to append one row (10 to 11) and a positive pull to
        // reload the first page, bringing the count back to 10.
        pull(page1.findViewById(R.id.fragment_course_refreshlayout), -300);
        AppHost.waitUntil(() -> list1.getAdapter().getItemCount() == 11);
        pull(page1.findViewById(R.id.fragment_course_refreshlayout), 300);
        AppHost.waitUntil(() -> list1.getAdapter().getItemCount() == 10);

        // Tapping the category tab both switches the pager to position 2 and is expected to open
        // the category filter popup.
        withText(classroom.getView(), "心理成长").performClick();
        RecyclerView list2 = coursePage(classroom, 2).findViewById(R.id.fragment_course_recyclerview);
        AppHost.waitUntil(() -> list2.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("和情绪做朋友", "如何与父母沟通"), rows(list2, R.id.item_career_title_textview));
        PopupWindow filter = waitForPopup();
        // Only the first three popup texts are checked, the heading and two categories, so any
        // later entries do not affect this assertion.
        assertEquals(Arrays.asList("课程分类", "情绪管理", "亲子沟通"), texts(filter.getContentView()).subList(0, 3));
        withText(filter.getContentView(), "情绪管理").performClick();
        withText(filter.getContentView(), "确定").performClick();
        AppHost.waitUntil(() -> rows(list2, R.id.item_career_title_textview).equals(Arrays.asList("和情绪做朋友")));

        // Tapping the same tab again reopens the filter, and confirming with no category picked is
        // expected to restore both unfiltered rows.
        withText(classroom.getView(), "心理成长").performClick();
        filter = waitForPopup();
        withText(filter.getContentView(), "确定").performClick();
        AppHost.waitUntil(() -> rows(list2, R.id.item_career_title_textview).equals(Arrays.asList("和情绪做朋友", "如何与父母沟通")));
    }

    @Test
    public void classroomAsksToLogInAndTurnsAVolunteerAway() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.view_foot_tab_lesson_layout).performClick();
        AppHost.settle();
        // The classroom fragment is found by the tag "tab2" under which MainActivity adds it. Its
        // view is kept and checked again after the volunteer logs in.
        View classroom = main.getSupportFragmentManager().findFragmentByTag("tab2").getView();
        assertEquals("登录后可查看课程", text(classroom, R.id.view_no_login_textview));
        assertEquals(View.GONE, classroom.findViewById(R.id.fragment_classroom_layout).getVisibility());

        classroom.findViewById(R.id.view_no_login_button).performClick();
        LoginActivity login = AppHost.next(main);
        ((EditText) login.findViewById(R.id.activity_login_phone_edittext)).setText(AppHost.phoneOf(TypeEnum.TEACHER_VOLUNTEER));
        ((EditText) login.findViewById(R.id.activity_login_password_edittext)).setText(AppHost.PASSWORD);
        login.findViewById(R.id.activity_login_button).performClick();
        // newIntent hands the log-in result to the existing MainActivity rather than starting a
        // new one, so the classroom view captured above is the one whose texts change.
        controller.newIntent(nextMain(login));
        AppHost.settle();
        // A teacher volunteer is logged in yet still refused: the hint text changes, the log-in
        // button hides and the course layout stays gone.
        assertEquals("该功能只针对与时老师和本校老师", text(classroom, R.id.view_no_login_textview));
        assertEquals(View.GONE, classroom.findViewById(R.id.view_no_login_button).getVisibility());
        assertEquals(View.GONE, classroom.findViewById(R.id.fragment_classroom_layout).getVisibility());
    }

    @Test
    public void liveTabPagesLiveCoursesAndOpensTheirVideo() {
        ClassroomFragment classroom = openClassroom(AppHost.logIn(TypeEnum.FATHER));
        LiveFragment live = null;
        for (Fragment f : classroom.getChildFragmentManager().getFragments()) {
            // This keeps the last LiveFragment among the child fragments. If there is none, live
            // stays null and the next line throws.
            live = f instanceof LiveFragment ? (LiveFragment) f : live;
        }
        View page = live.getView();
        RecyclerView list = page.findViewById(R.id.fragment_live_recyclerview);
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 10);
        rows(list, R.id.item_live_title_textview);
        pull(page.findViewById(R.id.fragment_live_refreshlayout), -300);
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 11);
        rows(list, R.id.item_live_title_textview);
        // getChildAt indexes laid-out child views, so child 3 is the fourth visible row. Each row
        // yields title, subtitle, time plus the word for live, and price.
        assertEquals(Arrays.asList("新高考选科指南", "选科与专业的关系", "2025-10-01 19:30:00  直播", "免费"), texts(list.getChildAt(0)));
        assertEquals(Arrays.asList("直播答疑第2期", "升学问题在线答疑", "2025-11-02 19:00:00  直播", "免费"), texts(list.getChildAt(3)));

        list.getChildAt(0).performClick();
        NewsDetailActivity news = AppHost.next(classroom.getActivity());
        Intent video = news.getIntent();
        assertEquals("新高考选科指南", video.getStringExtra("title"));
        // The live row opens NewsDetailActivity with the course video's URL in the extra
        // "newsUrl", not a live detail screen.
        assertTrue(video.getStringExtra("newsUrl").endsWith("/files/course105.mp4"));
    }

    @Test
    public void lessonPageShowsLiveStripAndMoreListsLiveCourses() {
        MainActivity main = AppHost.logIn(TypeEnum.STUDENT);
        AppHost.settle();
        LessonFragment lesson = new LessonFragment();
        main.getSupportFragmentManager().beginTransaction().add(R.id.activity_main_framelayout, lesson).commitNow();
        RecyclerView strip = lesson.getView().findViewById(R.id.fragment_lesson_live_recyclerview);
        // The lesson page's live strip is expected to hold exactly one course, the same first
        // title that the live list shows.
        AppHost.waitUntil(() -> strip.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("新高考选科指南"), rows(strip, R.id.item_live_title_textview));
        strip.getChildAt(0).performClick();
        LiveDetailActivity first = AppHost.next(main);
        AppHost.waitUntil(() -> "新高考选科指南".equals(text(first.getWindow().getDecorView(), R.id.activity_live_detail_title_textview)));

        lesson.getView().findViewById(R.id.fragment_lesson_more_textview).performClick();
        LiveActivity liveActivity = AppHost.next(main);
        RecyclerView list = (RecyclerView) liveActivity.findViewById(R.id.activity_live_recyclerview);
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 10);
        rows(list, R.id.item_live_title_textview);
        pull(liveActivity.findViewById(R.id.activity_live_refreshlayout), -300);
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 11);
        List<String> titles = rows(list, R.id.item_live_title_textview);
        // Index 10 is the row appended by the upward pull, the eleventh item after the first page
        // of ten.
        assertEquals("直播答疑第9期", titles.get(10));

        list.getChildAt(1).performClick();
        LiveDetailActivity detail = AppHost.next(liveActivity);
        AppHost.waitUntil(() -> "考前减压直播".equals(text(detail.getWindow().getDecorView(), R.id.activity_live_detail_title_textview)));
        // The second live course is paid, unlike the free first one, so the detail screen shows
        // its price.
        assertEquals("29.9", text(detail.getWindow().getDecorView(), R.id.activity_live_detail_price_textview));
    }

    @Test
    public void lessonPageLeftBeforeItsRepliesArrive() {
        MainActivity main = AppHost.logIn(TypeEnum.STUDENT);
        AppHost.settle();
        LessonFragment lesson = new LessonFragment();
        main.getSupportFragmentManager().beginTransaction().add(R.id.activity_main_framelayout, lesson).commitNow();
        // The fragment is removed right after being added, before settle lets the server's replies
        // be handled. The test passes only if those late replies cause no exception and the
        // removed fragment has no view afterwards.
        main.getSupportFragmentManager().beginTransaction().remove(lesson).commitNow();
        AppHost.settle();
        assertNull(lesson.getView());
    }

    /** The MainActivity intent that the log-in screen sends after the server's answer. */
    private static Intent nextMain(LoginActivity login) {
        // A one-element array carries the result out of the lambda, since a lambda can only
        // capture effectively final locals.
        Intent[] main = new Intent[1];
        AppHost.waitUntil(() -> {
            // getNextStartedActivity removes each intent it returns, so intents for other
            // activities are dropped one per poll until the MainActivity one turns up.
            main[0] = shadowOf(login).getNextStartedActivity();
            return main[0] != null && main[0].getComponent() != null
                    && main[0].getComponent().getClassName().equals(MainActivity.class.getName());
        });
        return main[0];
    }

    private static PopupWindow waitForPopup() {
        // Requiring isShowing stops an earlier popup from being returned after it has been
        // dismissed, as when the filter is reopened for the second time.
        AppHost.waitUntil(() -> latestPopup() != null && latestPopup().isShowing());
        return latestPopup();
    }
}

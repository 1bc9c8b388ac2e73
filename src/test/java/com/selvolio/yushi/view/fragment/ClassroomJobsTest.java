package com.selvolio.yushi.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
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
        ClassroomFragment classroom = openClassroom(TypeEnum.STUDENT);
        assertEquals(Arrays.asList("直播", "学习方法", "心理成长", "生涯规划"), texts(classroom.getView().findViewById(R.id.fragment_classroom_indicator)));

        ((ViewPager) classroom.getView().findViewById(R.id.fragment_classroom_viewpager)).setCurrentItem(1);
        View page1 = coursePage(classroom, 1).getView();
        RecyclerView list1 = (RecyclerView) page1.findViewById(R.id.fragment_course_recyclerview);
        AppHost.waitUntil(() -> list1.getAdapter().getItemCount() == 10);
        assertEquals("高效记忆法", rows(list1, R.id.item_career_title_textview).get(0));
        pull(page1.findViewById(R.id.fragment_course_refreshlayout), -300);
        AppHost.waitUntil(() -> list1.getAdapter().getItemCount() == 11);
        pull(page1.findViewById(R.id.fragment_course_refreshlayout), 300);
        AppHost.waitUntil(() -> list1.getAdapter().getItemCount() == 10);

        click(classroom.getView(), "心理成长");
        RecyclerView list2 = (RecyclerView) coursePage(classroom, 2).getView().findViewById(R.id.fragment_course_recyclerview);
        AppHost.waitUntil(() -> list2.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("和情绪做朋友", "如何与父母沟通"), rows(list2, R.id.item_career_title_textview));
        PopupWindow filter = waitForPopup();
        assertEquals(Arrays.asList("课程分类", "情绪管理", "亲子沟通"), texts(filter.getContentView()).subList(0, 3));
        click(filter.getContentView(), "情绪管理");
        click(filter.getContentView(), "确定");
        AppHost.waitUntil(() -> rows(list2, R.id.item_career_title_textview).equals(Arrays.asList("和情绪做朋友", "考前减压直播")));

        click(classroom.getView(), "心理成长");
        filter = waitForPopup();
        click(filter.getContentView(), "确定");
        AppHost.waitUntil(() -> rows(list2, R.id.item_career_title_textview).equals(Arrays.asList("和情绪做朋友", "如何与父母沟通")));
    }

    @Test
    public void classroomAsksToLogInAndTurnsAVolunteerAway() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.view_foot_tab_lesson_layout).performClick();
        AppHost.settle();
        View classroom = main.getSupportFragmentManager().findFragmentByTag("tab2").getView();
        assertEquals("登录后可查看课程", text(classroom, R.id.view_no_login_textview));
        assertEquals(View.GONE, classroom.findViewById(R.id.fragment_classroom_layout).getVisibility());

        classroom.findViewById(R.id.view_no_login_button).performClick();
        LoginActivity login = AppHost.next(main);
        ((EditText) login.findViewById(R.id.activity_login_phone_edittext)).setText(AppHost.phoneOf(TypeEnum.TEACHER_VOLUNTEER));
        ((EditText) login.findViewById(R.id.activity_login_password_edittext)).setText(AppHost.PASSWORD);
        login.findViewById(R.id.activity_login_button).performClick();
        controller.newIntent(nextMain(login));
        AppHost.settle();
        assertEquals("该功能只针对与时老师和本校老师", text(classroom, R.id.view_no_login_textview));
        assertEquals(View.GONE, classroom.findViewById(R.id.view_no_login_button).getVisibility());
        assertEquals(View.GONE, classroom.findViewById(R.id.fragment_classroom_layout).getVisibility());
    }

    @Test
    public void liveTabPagesLiveCoursesAndOpensTheirVideo() {
        ClassroomFragment classroom = openClassroom(TypeEnum.FATHER);
        LiveFragment live = null;
        for (Fragment f : classroom.getChildFragmentManager().getFragments()) {
            live = f instanceof LiveFragment ? (LiveFragment) f : live;
        }
        View page = live.getView();
        RecyclerView list = (RecyclerView) page.findViewById(R.id.fragment_live_recyclerview);
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 10);
        rows(list, R.id.item_live_title_textview);
        pull(page.findViewById(R.id.fragment_live_refreshlayout), -300);
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 11);
        rows(list, R.id.item_live_title_textview);
        assertEquals(Arrays.asList("新高考选科指南", "选科与专业的关系", "2025-10-01 19:30:00  直播", "¥0"), texts(list.getChildAt(0)));
        assertEquals(Arrays.asList("直播答疑第2期", "升学问题在线答疑", "2025-11-02 19:00:00  直播", "免费"), texts(list.getChildAt(3)));

        list.getChildAt(0).performClick();
        NewsDetailActivity news = AppHost.next(classroom.getActivity());
        Intent video = news.getIntent();
        assertEquals("新高考选科指南", video.getStringExtra("title"));
        assertTrue(video.getStringExtra("newsUrl").endsWith("/files/course105.mp4"));
    }

    @Test
    public void lessonPageShowsLiveStripAndMoreListsLiveCourses() {
        MainActivity main = AppHost.logIn(TypeEnum.STUDENT);
        AppHost.settle();
        LessonFragment lesson = new LessonFragment();
        main.getSupportFragmentManager().beginTransaction().add(R.id.activity_main_framelayout, lesson).commitNow();
        RecyclerView strip = (RecyclerView) lesson.getView().findViewById(R.id.fragment_lesson_live_recyclerview);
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
        assertEquals("直播答疑第9期", titles.get(10));

        list.getChildAt(1).performClick();
        LiveDetailActivity detail = AppHost.next(liveActivity);
        AppHost.waitUntil(() -> "考前减压直播".equals(text(detail.getWindow().getDecorView(), R.id.activity_live_detail_title_textview)));
        assertEquals("29.9", text(detail.getWindow().getDecorView(), R.id.activity_live_detail_price_textview));
    }

    private static ClassroomFragment openClassroom(TypeEnum role) {
        MainActivity main = AppHost.logIn(role);
        AppHost.settle();
        main.findViewById(R.id.view_foot_tab_lesson_layout).performClick();
        AppHost.settle();
        ClassroomFragment classroom = (ClassroomFragment) main.getSupportFragmentManager().findFragmentByTag("tab2");
        ViewPager pager = (ViewPager) classroom.getView().findViewById(R.id.fragment_classroom_viewpager);
        AppHost.waitUntil(() -> pager.getAdapter() != null);
        return classroom;
    }

    /** The MainActivity intent that the log-in screen sends after the server's answer. */
    private static Intent nextMain(LoginActivity login) {
        Intent[] main = new Intent[1];
        AppHost.waitUntil(() -> {
            main[0] = shadowOf(login).getNextStartedActivity();
            return main[0] != null && main[0].getComponent() != null
                    && main[0].getComponent().getClassName().equals(MainActivity.class.getName());
        });
        return main[0];
    }

    private static CourseFragment coursePage(ClassroomFragment classroom, int subjectId) {
        for (Fragment f : classroom.getChildFragmentManager().getFragments()) {
            if (f instanceof CourseFragment && f.getArguments().getInt("id") == subjectId) {
                return (CourseFragment) f;
            }
        }
        throw new AssertionError("no page for subject " + subjectId);
    }

    private static PopupWindow waitForPopup() {
        AppHost.waitUntil(() -> latestPopup() != null && latestPopup().isShowing());
        return latestPopup();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Lays the list out tall enough for every row and reads each row's text of textId. */
    private static List<String> rows(RecyclerView list, int textId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 30000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(text(list.getChildAt(i), textId));
        }
        return texts;
    }

    /** A pull on a refresh layout whose list is laid out in full: up (dy < 0) loads more, down refreshes. */
    private static void pull(View layout, float dy) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 500, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 500 + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 500 + dy, 0));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text + " in " + texts(root));
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

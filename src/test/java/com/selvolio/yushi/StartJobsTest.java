/*
 * Drives the app's startup paths under Robolectric against a stub server that is started before
 * and stopped after each test. It covers the splash screen's routing on the first and later
 * launches, the guide pager filled from the server, the role-dependent bottom tabs of
 * MainActivity, the sign-in prompt, activity recreation, double back press, and how the push
 * receiver turns broadcasts into activity starts. Helpers read started intents from Robolectric
 * shadows and find the visible BaseFragment among the support fragment manager's fragments. Each
 * tab click is followed by AppHost.settle before the shown fragment is read.
 */
package com.selvolio.yushi;

import static com.selvolio.yushi.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.selvolio.yushi.base.BaseFragment;
import com.selvolio.yushi.enumtool.TypeEnum;
import com.selvolio.yushi.receiver.PushReceiver;
import com.selvolio.yushi.view.activity.GuideActivity;
import com.selvolio.yushi.view.activity.MainActivity;
import com.selvolio.yushi.view.activity.MessageActivity;
import com.selvolio.yushi.view.activity.SignInActivity;
import com.selvolio.yushi.view.fragment.CampusFragment;
import com.selvolio.yushi.view.fragment.HomePageFragment;
import com.selvolio.yushi.view.fragment.ClassroomFragment;
import com.selvolio.yushi.view.fragment.MyFragment;
import com.selvolio.yushi.view.fragment.QuestionsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The start jobs: splash, guide, main tabs by role, push intents.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @Before
    public void setUp() {
        // Paired with stopServer in tearDown, so every test runs against its own server.
        AppHost.startServer();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /**
     * Returns the intent the splash activity starts after its delay. The one-element array lets
     * the anonymous supplier hand its last result out, because a local captured by an inner class
     * must be effectively final.
     */
    private static Intent afterSplash(final Activity splash) {
        final Intent[] next = new Intent[1];
        AppHost.waitUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // Each check moves the clock on by 100 before looking, so a delayed start is
                // reached as the checks go on; a delay of 2000 would be crossed after twenty
                // checks.
                AppHost.advanceClock(100);
                // getNextStartedActivity removes the intent it returns, so the value is kept in
                // next[0] instead of being read again.
                next[0] = shadowOf(splash).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    @Test
    public void splashOpensTheGuideOnTheFirstRunAndMainAfterIt() {
        // The first launch must route to the guide and finish the splash. The second launch, in
        // the same test, must go to main, so whatever the first run records has to survive between
        // launches.
        Activity splash = AppHost.launchApp();
        assertEquals(GuideActivity.class.getName(), afterSplash(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Activity again = AppHost.launchApp();
        assertEquals(MainActivity.class.getName(), afterSplash(again).getComponent().getClassName());
    }

    @Test
    public void guidePagesComeFromTheServerAndLeadIntoTheApp() {
        GuideActivity guide = AppHost.start(GuideActivity.class);
        final ViewPager pager = (ViewPager) guide.findViewById(R.id.activity_guide_viewpager);
        // The test expects three pages from the stub server; until they arrive the adapter reports
        // fewer and the loop keeps waiting.
        AppHost.waitUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return pager.getAdapter().getCount() == 3;
            }
        });
        // Index 2 is the last of the three pages, where the enter view is expected to be visible.
        pager.setCurrentItem(2);
        AppHost.settle();
        // ViewPager keeps neighbouring pages attached as children, so several pages can hold an
        // enter view; the loop keeps the visible one. If none is visible, enter stays null and the
        // click throws.
        View enter = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View candidate = pager.getChildAt(i).findViewById(R.id.item_guide_enter_textview);
            if (candidate.getVisibility() == View.VISIBLE) {
                enter = candidate;
            }
        }
        enter.performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Returns the first BaseFragment that is not hidden, or null when there are none or all are
     * hidden; tabs are expected to switch by hiding and showing fragments.
     */
    private static Fragment shownFragment(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Settling after the click lets the fragment switch happen before shownFragment inspects the
     * manager.
     */
    private static void tab(FragmentActivity main, int id) {
        main.findViewById(id).performClick();
        AppHost.settle();
    }

    @Test
    public void tabsFollowTheRole() {
        // A student gets its own label on the my tab and no question tab; the lesson, campus and
        // my tabs each bring up their matching fragment.
        MainActivity student = AppHost.logIn(TypeEnum.STUDENT);
        assertEquals("成长中心", text(student, R.id.view_foot_tab_my_textview));
        assertEquals(View.GONE, student.findViewById(R.id.view_foot_tab_question_layout).getVisibility());
        tab(student, R.id.view_foot_tab_lesson_layout);
        assertTrue(shownFragment(student) instanceof ClassroomFragment);
        tab(student, R.id.view_foot_tab_campus_layout);
        assertTrue(shownFragment(student) instanceof CampusFragment);
        tab(student, R.id.view_foot_tab_my_layout);
        assertTrue(shownFragment(student) instanceof MyFragment);

        // For a father the campus tab carries a different label and opens QuestionsFragment
        // instead of CampusFragment.
        MainActivity father = AppHost.logIn(TypeEnum.FATHER);
        assertEquals("提问", text(father, R.id.view_foot_tab_campus_textview));
        tab(father, R.id.view_foot_tab_campus_layout);
        assertTrue(shownFragment(father) instanceof QuestionsFragment);

        // A school teacher has the question tab visible, and the my tab keeps its default label.
        MainActivity teacher = AppHost.logIn(TypeEnum.TEACHER_SCHOOL);
        assertEquals(View.VISIBLE, teacher.findViewById(R.id.view_foot_tab_question_layout).getVisibility());
        assertEquals("我的", text(teacher, R.id.view_foot_tab_my_textview));
        tab(teacher, R.id.view_foot_tab_question_layout);
        assertTrue(shownFragment(teacher) instanceof QuestionsFragment);

        // before is captured ahead of both clicks, so the final equality shows that neither the
        // refused lesson tab nor the campus tab changed the shown fragment for a volunteer.
        MainActivity volunteer = AppHost.logIn(TypeEnum.TEACHER_VOLUNTEER);
        Fragment before = shownFragment(volunteer);
        tab(volunteer, R.id.view_foot_tab_lesson_layout);
        assertEquals("该功能只针对与时老师和本校老师", ShadowToast.getTextOfLatestToast());
        tab(volunteer, R.id.view_foot_tab_campus_layout);
        assertEquals(before, shownFragment(volunteer));
    }

    @Test
    public void studentWithoutSignInTodayIsAskedToSignIn() {
        MainActivity main = AppHost.logIn(TypeEnum.STUDENT);
        // The prompt appears only some time after main loads, so the test waits for any dialog
        // before clicking its button.
        AppHost.waitUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_button).performClick();
        assertEquals(SignInActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signInDialogIsNotShownOnAMainThatWasLeft() {
        // The first main shows the dialog. A second main is then created and finished, and after
        // settling the latest dialog must still be the same instance, proving the finished
        // activity opened none of its own.
        AppHost.logIn(TypeEnum.STUDENT);
        AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog shown = ShadowDialog.getLatestDialog();
        MainActivity left = Robolectric.buildActivity(MainActivity.class).create().get();
        left.finish();
        AppHost.settle();
        assertSame(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void recreatedMainShowsOnlyTheHomeTab() {
        AppHost.logIn(TypeEnum.STUDENT);
        // setup runs the full lifecycle, so the tab views exist before they are clicked.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Going to campus and back first checks that the earlier tab's fragment does not come back
        // next to home after recreation.
        tab(controller.get(), R.id.view_foot_tab_campus_layout);
        tab(controller.get(), R.id.view_foot_tab_home_layout);
        controller.recreate();
        AppHost.settle();
        // The list must hold HomePageFragment alone; a fragment restored by the system next to a
        // newly added one would show up as a second entry.
        assertEquals(Arrays.asList(HomePageFragment.class), shownFragments(controller.get()));

        // Recreating while campus is selected still lands on home, with the home label marked
        // selected.
        tab(controller.get(), R.id.view_foot_tab_campus_layout);
        controller.recreate();
        AppHost.settle();
        assertEquals(Arrays.asList(HomePageFragment.class), shownFragments(controller.get()));
        assertTrue(controller.get().findViewById(R.id.view_foot_tab_home_textview).isSelected());
    }

    /**
     * Like shownFragment, but it collects every unhidden BaseFragment's class in manager order, so
     * duplicates appear as repeated entries.
     */
    private static List<Class<?>> shownFragments(FragmentActivity activity) {
        List<Class<?>> shown = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment && !fragment.isHidden()) {
                shown.add(fragment.getClass());
            }
        }
        return shown;
    }

    @Test
    public void twoBackPressesWithinTwoSecondsEndTheApp() {
        // The first press only warns with a toast. The second comes straight after it, well inside
        // the two-second window, and finishes main.
        MainActivity main = AppHost.logIn(TypeEnum.MOTHER);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void pushReceiverOpensMainAndMessagesForOpenedNotifications() {
        // The notification-received, registration and custom-message broadcasts must start nothing
        // at all.
        PushReceiver receiver = new PushReceiver();
        Intent received = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED");
        received.putExtra("cn.jpush.android.ALERT", "新消息");
        receiver.onReceive(AppHost.context(), received);
        receiver.onReceive(AppHost.context(), new Intent("cn.jpush.android.intent.REGISTRATION"));
        receiver.onReceive(AppHost.context(), new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The opened notification's extra is JSON. With myKey set to message, two starts are
        // recorded, and the two reads return MessageActivity and then MainActivity.
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        opened.putExtra("cn.jpush.android.EXTRA", "{\"myKey\":\"message\"}");
        receiver.onReceive(AppHost.context(), opened);
        assertEquals(MessageActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // Any other myKey value starts MainActivity only; the final null shows that no second
        // start was recorded.
        opened.putExtra("cn.jpush.android.EXTRA", "{\"myKey\":\"other\"}");
        receiver.onReceive(AppHost.context(), opened);
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}

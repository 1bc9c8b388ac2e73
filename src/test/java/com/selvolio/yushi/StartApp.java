/*
 * Walks the whole start-up path once and prints each screen instead of asserting: it starts the
 * server, launches the app, moves the clock until the splash goes on, jumps the guide to its last
 * page, taps the visible enter view, then prints main and the logged-in screen. Each screen is
 * taken from the one before it, so the steps must run in this order, and the server is stopped
 * after the test however it ends.
 */
package com.selvolio.yushi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.selvolio.yushi.enumtool.TypeEnum;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/**
 * The start: runs the app in Robolectric against the stub server, from the manifest's launcher
 * through the splash and the guide to the main tabs, then logs in as the user of the role that
 * the setting "role" names (a TypeEnum constant, STUDENT by default), printing each screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @After
    public void stop() {
        AppHost.stopServer();
    }

    @Test
    public void start() {
        AppHost.startServer();
        final Activity splash = AppHost.launchApp();
        print(splash);
        // The splash waits 3 s after the banner's reply: the clock runs on until it moves on.
        AppHost.waitUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                AppHost.advanceClock(100);
                // peek leaves the started intent queued, so the AppHost.next(splash) that follows
                // still finds it; each poll adds 100 ms.
                return shadowOf(splash).peekNextStartedActivity() != null;
            }
        });

        Activity guide = AppHost.next(splash);
        AppHost.settle();
        print(guide);
        ViewPager pager = guide.findViewById(R.id.activity_guide_viewpager);
        // With three guide pages this jumps straight to item 2 instead of swiping.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        enterButton(pager).performClick();

        Activity main = AppHost.next(guide);
        AppHost.settle();
        print(main);

        // valueOf needs the constant's exact name, so an unknown or lower-case value ends the run
        // with IllegalArgumentException.
        TypeEnum role = TypeEnum.valueOf(System.getProperty("role", TypeEnum.STUDENT.name()));
        Activity loggedIn = AppHost.logIn(role);
        AppHost.settle();
        print(loggedIn);
    }

    private static View enterButton(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View enter = pager.getChildAt(i).findViewById(R.id.item_guide_enter_textview);
            if (enter.getVisibility() == View.VISIBLE) {
                return enter;
            }
        }
        throw new AssertionError("the guide has no way into the app");
    }

    private static void print(Activity activity) {
        System.out.println(AppHost.screen(activity));
    }
}

package com.selvolio.yushi;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selvolio.yushi.enumtool.TypeEnum;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.view.activity.LoginActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * Does the host's part for the start run and the job tests: the stub server on a loopback port,
 * the base-URL setting pointing the app at it, launching activities as Android would, waiting for
 * the server's replies, and logging in through the app's own log-in screen.
 */
public final class AppHost {
    public static final String PASSWORD = "123456";
    private static StubServer server;

    private AppHost() {
    }

    /**
     * A fresh server with the seed data, the app pointed at it, and no state left from an earlier
     * test in this JVM: PrefTool keeps the first test's preferences, screens of earlier tests stay
     * registered on the default EventBus, and ButterKnife ignores clicks until a runnable posted to
     * a looper that an earlier test may have dropped turns them on.
     */
    public static void startServer() {
        PrefTool.clear();
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        stopServer();
        server = StubServer.start();
        System.setProperty(YuShiApplication.BASE_URL_PROPERTY, server.baseUrl());
    }

    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The seed user of a role: phone 138000000 + role code + 1 (see stubs/server/seed.json). */
    public static String phoneOf(TypeEnum role) {
        return "138000000" + role.getCode() + "1";
    }

    /** Idles the main looper, where Retrofit posts its replies, until done holds (10 s at most). */
    public static void waitUntil(BooleanSupplier done) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no answer in time");
    }

    /** Waits a little for calls in flight to be answered and handled. */
    public static void settle() {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void advanceClock(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Launches the manifest's LAUNCHER activity, as the home screen would. */
    public static Activity launchApp() {
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        assertNotNull("no launcher activity", intent);
        return start(intent);
    }

    /** Creates, starts and resumes the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(new Intent(context(), type));
    }

    /** Waits for the activity to start another one (an activity of the app), and starts it. */
    public static <T extends Activity> T next(final Activity from) {
        final Intent[] started = new Intent[1];
        waitUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                started[0] = shadowOf(from).getNextStartedActivity();
                while (started[0] != null && started[0].getComponent() == null) {
                    started[0] = shadowOf(from).getNextStartedActivity();
                }
                return started[0] != null;
            }
        });
        return start(started[0]);
    }

    /** Logs in through LoginActivity as the seed user of the role, and returns the MainActivity it opens. */
    public static <T extends Activity> T logIn(TypeEnum role) {
        LoginActivity login = start(LoginActivity.class);
        while (shadowOf(login).getNextStartedActivity() != null) {
            // what earlier screens started is not this log-in's answer
        }
        ((EditText) login.findViewById(R.id.activity_login_phone_edittext)).setText(phoneOf(role));
        ((EditText) login.findViewById(R.id.activity_login_password_edittext)).setText(PASSWORD);
        login.findViewById(R.id.activity_login_button).performClick();
        return next(login);
    }

    /** The texts that the activity's window shows now, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    public static String screen(Activity activity) {
        return activity.getClass().getSimpleName() + ": " + visibleTexts(activity);
    }
}

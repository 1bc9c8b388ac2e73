/*
 * Test helpers that share two pieces of static state: the running stub server and the gallery's
 * picture paths. A test calls startServer first. logIn then combines start, drain and next: it
 * starts LoginActivity, forgets earlier starts, clicks the button and waits on the looper for the
 * screen the reply opens. The view helpers only read or click views and idle the main looper so
 * posted work runs.
 */
package com.selvolio.yushi;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvolio.yushi.enumtool.TypeEnum;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.view.activity.LoginActivity;
import com.selvolio.yushi.view.fragment.ClassroomFragment;
import com.selvolio.yushi.view.fragment.CourseFragment;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * Does the host's part for the start run and the job tests: the stub server on a loopback port,
 * the base-URL setting pointing the app at it, launching activities as Android would, waiting for
 * the server's replies, and logging in through the app's own log-in screen; and the small view,
 * list, popup and gallery helpers that the job tests share.
 */
public final class AppHost {
    /**
     * logIn enters this for every phone, so each seed user must share it.
     */
    public static final String PASSWORD = "123456";
    /**
     * At most one server runs; startServer stops the previous one before starting another.
     */
    private static StubServer server;

    /**
     * Only static helpers; never instantiated.
     */
    private AppHost() {
    }

    /**
     * A fresh server with the seed data, the app pointed at it, and no state left from an earlier
     * test in this JVM: PrefTool keeps the first test's preferences, screens of earlier tests stay
     * registered on the default EventBus, and ButterKnife ignores clicks until a runnable posted to
     * a looper that an earlier test may have dropped turns them on.
     */
    public static void startServer() {
        // Clears the preferences kept from an earlier test before anything reads them.
        PrefTool.clear();
        try {
            // With the default instance set to null, the next EventBus.getDefault() builds a new
            // bus, so subscribers registered by earlier tests' screens stop receiving posts.
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // The flag is static; setting it true lets this test's first click through even if the
            // runnable that would reset it never ran.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            // Reflection failures fail the test instead of being ignored.
            throw new AssertionError(e);
        }
        // Stopping first keeps repeated calls from leaving an old server running.
        stopServer();
        server = StubServer.start();
        // Set only after start, since the URL carries the port the server got.
        System.setProperty(YuShiApplication.BASE_URL_PROPERTY, server.baseUrl());
    }

    /** Stops the server that startServer started, if any. */
    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** The application under test. */
    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The seed user of a role: phone 138000000 + role code + 1 (see stubs/server/seed.json). */
    public static String phoneOf(TypeEnum role) {
        // E.g. a role whose code is 2 gives 13800000021.
        return "138000000" + role.getCode() + "1";
    }

    /** Idles the main looper, where Retrofit posts its replies, until done holds (10 s at most). */
    public static void waitUntil(BooleanSupplier done) {
        // 500 rounds of idling and a 20 ms sleep give about 10 s. The check follows each idle, so
        // a condition already true returns without sleeping.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                // The sleep gives network threads time to answer and post to the looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no answer in time");
    }

    /** Waits a little for calls in flight to be answered and handled. */
    public static void settle() {
        // A fixed 25 rounds, about half a second, with no condition; the final idle runs whatever
        // was posted during the last sleep.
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

    /** Moves the main looper's clock on, running what falls due. */
    public static void advanceClock(long millis) {
        // Runs tasks delayed up to millis from now; e.g. a runnable posted with a 1000 ms delay
        // runs after advanceClock(1000).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Launches the manifest's LAUNCHER activity, as the home screen would. */
    public static Activity launchApp() {
        // Null when the manifest names no launcher activity; the assertion reports that case.
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        assertNotNull("no launcher activity", intent);
        return start(intent);
    }

    /** Creates, starts and resumes the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            // The class comes from the intent's component, so the intent must name one. T is
            // whatever the caller expects, so a wrong type shows up as a ClassCastException at the
            // call site.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent);
            // setup takes the activity through create, start and resume and makes it visible, as a
            // real launch would.
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Creates, starts and resumes an activity of the type. */
    public static <T extends Activity> T start(Class<T> type) {
        return start(new Intent(context(), type));
    }

    /** Waits for the activity to start another one (an activity of the app), and starts it. */
    public static <T extends Activity> T next(final Activity from) {
        // A one-element array lets the lambda hand the found intent out.
        final Intent[] started = new Intent[1];
        waitUntil(() -> {
            started[0] = nextScreen(from);
            return started[0] != null;
        });
        return start(started[0]);
    }

    /** The next screen of the app that was started, passing over system intents; null if none. */
    public static Intent nextScreen(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Intents without a component, such as system actions, are consumed and skipped.
        while (next != null && next.getComponent() == null) {
            next = shadowOf(from).getNextStartedActivity();
        }
        return next;
    }

    /** Forgets what was started so far, so that the next start is the next action's. */
    public static void drain(Activity from) {
        // Each call in the condition pops one start, so the empty body loops until both the
        // for-result queue and the plain queue are empty.
        while (shadowOf(from).getNextStartedActivityForResult() != null || shadowOf(from).getNextStartedActivity() != null) {
            // earlier starts are not what the next action opens
        }
    }

    /** Waits for the next activity started for a result. */
    public static ShadowActivity.IntentForResult nextForResult(Activity from) {
        final ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        waitUntil(() -> {
            next[0] = shadowOf(from).getNextStartedActivityForResult();
            return next[0] != null;
        });
        return next[0];
    }

    /** Waits for the started activity to finish and hands its result back to its caller, as Android would. */
    public static void returnResult(Activity caller, Activity started) {
        // isFinishing turns true once the started screen calls finish.
        waitUntil(started::isFinishing);
        // The started activity's own intent identifies the request; the result code and data are
        // the ones it set.
        shadowOf(caller).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        // Lets work started by the caller's result handling run and be answered.
        settle();
    }

    /** Logs in through LoginActivity as the seed user of the role, and returns the MainActivity it opens. */
    public static <T extends Activity> T logIn(TypeEnum role) {
        return logIn(phoneOf(role));
    }

    /** Logs in through LoginActivity with the phone and the common password, and returns the screen it opens. */
    public static <T extends Activity> T logIn(String phone) {
        // Starts LoginActivity directly rather than through the launcher.
        LoginActivity login = start(LoginActivity.class);
        // Drops anything the login screen started while being created, so next sees only what the
        // login click opens.
        drain(login);
        ((EditText) login.findViewById(R.id.activity_login_phone_edittext)).setText(phone);
        ((EditText) login.findViewById(R.id.activity_login_password_edittext)).setText(PASSWORD);
        // The button starts the login call; next then waits on the looper until the reply starts
        // another screen.
        login.findViewById(R.id.activity_login_button).performClick();
        return next(login);
    }

    /** Clicks the activity's view of that id, as click(View) does. */
    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** A click, then the main looper idles (ButterKnife takes clicks again only after that). */
    public static void click(View view) {
        // performClick returns false when the view has no click listener, so a view that ignores
        // clicks fails the test here.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the activity's TextView of that id. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the TextView of that id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts that the activity's window shows now, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // A window that is not shown reads as no text.
        return decor.isShown() ? texts(decor) : new ArrayList<String>();
    }

    /** The non-empty texts of the visible TextViews under view (itself included), in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or gone view hides its whole subtree, since its children are never visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped; buttons and edit texts count, as they are TextViews.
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

    /** The first TextView under root that shows exactly text. */
    public static View withText(View root, String text) {
        View found = find(root, text);
        if (found == null) {
            // The failure lists every text under root, to show what was there instead.
            throw new AssertionError("no view shows " + text + " in " + texts(root));
        }
        return found;
    }

    private static View find(View view, String text) {
        // Depth-first, parent before children; the match must be exact, and visibility is not
        // checked.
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

    /** Lays the view (a list) out 1080 wide and as tall as its content, so that every row has its view. */
    public static void layOut(View view) {
        // Exactly 1080 px wide and at most 20000 px tall, so a list wraps its content and binds
        // every row that fits; rows beyond that height get no view.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        // Layout after measure places the rows, which creates their holders.
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** The view of the list's row at position, after laying the list out. */
    public static View row(RecyclerView list, int position) {
        layOut(list);
        // A holder exists only for a row that was laid out.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the TextView of that id in the list's row at position. */
    public static String rowText(RecyclerView list, int position, int id) {
        return text(row(list, position), id);
    }

    /** Lays the list out and reads each row's text of textId. */
    public static List<String> rows(RecyclerView list, int textId) {
        layOut(list);
        List<String> texts = new ArrayList<>();
        // Reads every adapter position, so every row must fit within the 20000 px height.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(text(list.findViewHolderForAdapterPosition(i).itemView, textId));
        }
        return texts;
    }

    /** A finger pulling the (refresh layout) view down (dy > 0) or up (dy < 0) from its middle. */
    public static void pull(View view, float dy) {
        // All three events share one down time and are 10 ms apart, so the view sees a single
        // drag.
        long t = SystemClock.uptimeMillis();
        // Starts at the centre and ends dy below it; e.g. a 400 px tall view with dy 300 drags
        // from y 200 to 500.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** The popup window shown last (null if none). */
    public static PopupWindow latestPopup() {
        // Robolectric records the popups the app shows; this returns the last one.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The value of the target's own (private) field of that name. */
    public static Object field(Object target, String name) {
        try {
            // Looks only at the runtime class's own fields, so a field declared in a superclass
            // fails the test.
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The view of the activity's fragment of that type whose "position" argument is position. */
    public static View page(FragmentActivity activity, Class<? extends Fragment> type, int position) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The default of -1 keeps fragments without a position argument from matching;
            // fragments whose view is not yet created are skipped.
            if (type.isInstance(f) && f.getArguments() != null && f.getArguments().getInt("position", -1) == position
                    && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " at " + position);
    }

    /** Opens the my tab of the main screen and the screen of its entry entryId. */
    public static <T extends Activity> T openFromMyTab(FragmentActivity main, int entryId) {
        // Settles first, so calls the main screen made at start are answered before the tab is
        // switched.
        settle();
        main.findViewById(R.id.view_foot_tab_my_layout).performClick();
        settle();
        // Forgets earlier starts, so next returns the screen the entry opens.
        drain(main);
        // The my tab's fragment is found by the tag tab4 and must have its view by now.
        main.getSupportFragmentManager().findFragmentByTag("tab4").getView().findViewById(entryId).performClick();
        return next(main);
    }

    /** Opens the classroom tab of the main screen and waits for its subject pages. */
    public static ClassroomFragment openClassroom(FragmentActivity main) {
        settle();
        main.findViewById(R.id.view_foot_tab_lesson_layout).performClick();
        settle();
        // The classroom tab's fragment carries the tag tab2.
        ClassroomFragment classroom = (ClassroomFragment) main.getSupportFragmentManager().findFragmentByTag("tab2");
        ViewPager pager = classroom.getView().findViewById(R.id.fragment_classroom_viewpager);
        // The pager has no adapter until the tab sets one; waiting here keeps callers from reading
        // an empty pager.
        waitUntil(() -> pager.getAdapter() != null);
        return classroom;
    }

    /** The view of the classroom's course page of the subject. */
    public static View coursePage(ClassroomFragment classroom, int subjectId) {
        for (Fragment f : classroom.getChildFragmentManager().getFragments()) {
            // Matches the id argument of the course page fragments inside the classroom tab.
            if (f instanceof CourseFragment && f.getArguments().getInt("id") == subjectId) {
                return f.getView();
            }
        }
        throw new AssertionError("no page for subject " + subjectId);
    }

    /** Puts n pictures into the device's media store (the gallery) and returns their paths. */
    public static List<String> gallery(int n) {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Files go to the app's cache directory as gallery0.png, gallery1.png and so on.
            File file = new File(context().getCacheDir(), "gallery" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // A width of 100 + i makes each picture differ; e.g. n = 3 gives 100, 101 and 102
                // by 70 pixels.
                Bitmap.createBitmap(100 + i, 70, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            paths.add(file.getAbsolutePath());
        }
        // The static list is set before the provider is registered, so its first query sees these
        // paths.
        Gallery.paths = paths;
        // Registers Gallery under the media store's authority, so the app's queries to the media
        // store reach it.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        // Both read permissions are granted, since newer and older API levels check different
        // ones.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
        return paths;
    }

    /** The media store of gallery(n): any query answers the pictures' paths in the DATA column. */
    public static class Gallery extends ContentProvider {
        /**
         * Static so that gallery can fill it before Robolectric creates the provider; it keeps the
         * paths from the last gallery call.
         */
        private static List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The uri, projection, selection and sort order are ignored: every query returns the
            // same rows, with only the DATA column, in the order gallery wrote them.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : paths) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri reports PNG, matching the files gallery writes.
            return "image/png";
        }

        /**
         * Writes change nothing: insert returns null, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The activity's name and visible texts, for printing. */
    public static String screen(Activity activity) {
        return activity.getClass().getSimpleName() + ": " + visibleTexts(activity);
    }
}

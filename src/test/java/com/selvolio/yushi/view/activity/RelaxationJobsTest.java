/*
 * Drives the app end to end under Robolectric against the test server that AppHost starts before
 * each test and stops after it, covering the relaxation features reached from the home grid. Each
 * test logs in with a user type, clicks through screens, and takes the next screen from
 * AppHost.next or reads the next started intent. Asynchronous work is awaited with waitUntil,
 * settle or advanceClock before its results are asserted. The private helpers at the bottom chain
 * together, so the mandala tests reach the level list through relaxation, mandala and
 * mandalaTypes. Saved works persist on the server within one test, so later steps can read what
 * earlier steps saved.
 */
package com.selvolio.yushi.view.activity;

import static com.selvolio.yushi.AppHost.latestPopup;
import static com.selvolio.yushi.AppHost.layOut;
import static com.selvolio.yushi.AppHost.nextScreen;
import static com.selvolio.yushi.AppHost.row;
import static com.selvolio.yushi.AppHost.rows;
import static com.selvolio.yushi.AppHost.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.selvolio.yushi.AppHost;
import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.bean.MandalaBaseMap;
import com.selvolio.yushi.enumtool.TypeEnum;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.view.widget.TuyaView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RelaxationJobsTest {

    @Before
    public void setUp() {
        AppHost.startServer();
    }

    @After
    public void tearDown() {
        // ButterKnife re-enables clicks (a static flag) by a post: run it before the looper is reset
        AppHost.settle();
        AppHost.stopServer();
    }

    @Test
    public void petrolStationShowsSubjectTabsAndTheirLists() {
        // Home grid position 2 opens the petrol station screen for a student; its subject tab
        // titles load asynchronously, so the test waits for all three before reading any list.
        PetrolStationActivity station = AppHost.next(clickHomeGrid(AppHost.logIn(TypeEnum.STUDENT), 2));
        AppHost.waitUntil(() -> AppHost.visibleTexts(station).containsAll(Arrays.asList("数学", "英语", "语文")));
        // Page 0 is the first tab, and its list is expected to hold exactly one article from the
        // server.
        final RecyclerView maths = stationList(station, 0);
        AppHost.waitUntil(() -> maths.getAdapter().getItemCount() == 1);
        assertTrue(AppHost.visibleTexts(station).contains("数学错题整理方法"));

        // Clicking the English tab title inside the indicator switches the pager to page 1, whose
        // list is then awaited the same way.
        withText(station.findViewById(R.id.activity_petrol_station_indicator), "英语").performClick();
        final RecyclerView english = stationList(station, 1);
        AppHost.waitUntil(() -> english.getAdapter().getItemCount() == 1);
        assertTrue(AppHost.visibleTexts(station).contains("英语单词记忆卡片"));
        clickItem(english, 0);
        Intent detail = nextScreen(station);
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets an absolute https link that carries the file entry id of the
        // clicked English item.
        assertTrue(detail.getStringExtra("newsUrl").startsWith("https://"));
        assertTrue(detail.getStringExtra("newsUrl").contains("fileEntryId=G2"));
    }

    @Test
    public void homeGridTurnsAwayVolunteerTeacherAndStaleSession() {
        // Position 3 of the grid is guarded by user type: a volunteer teacher gets a toast and no
        // screen is started.
        Activity main = clickHomeGrid(AppHost.logIn(TypeEnum.TEACHER_VOLUNTEER), 3);
        assertEquals("该功能只针对与时老师和本校老师", ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen(main));

        // Replacing the saved token makes the next server call fail as an expired session, which
        // the station screen reports by toast once its request returns.
        PrefTool.putString("token", "stale");
        AppHost.start(PetrolStationActivity.class);
        AppHost.waitUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void meditationListPlaysTheChosenOneAndBottleOpens() {
        RelaxationActivity relax = relaxation();
        relax.findViewById(R.id.activity_reaxation_meditation_imageview).performClick();
        MeditationActivity meditation = AppHost.next(relax);
        final RecyclerView list = (RecyclerView) meditation.findViewById(R.id.activity_meditation_recyclerview);
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // The list is laid out by hand so that its rows are bound before their texts are read.
        layOut(list);
        assertTrue(AppHost.visibleTexts(meditation).contains("身体扫描"));
        String audio = baseUrl() + "files/think2.mp3";
        // Robolectric's media player needs each data source registered in advance; this one lasts
        // 60000 ms and prepares with no delay, so playback can start at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(60000, 0));
        clickItem(list, 1);
        MeditationDetailActivity player = AppHost.next(meditation);
        // The player receives the url of the second row, the one clicked.
        assertEquals(audio, player.getIntent().getStringExtra("url"));
        player.findViewById(R.id.activity_meditation_imageview).performClick();
        // Moving the clock 6000 ms into playback and then settling lets the screen's progress
        // updates run, so the seek bar must have moved past 0.
        AppHost.advanceClock(6000);
        AppHost.settle();
        assertTrue(((SeekBar) player.findViewById(R.id.activity_meditation_seekbar)).getProgress() > 0);

        relax.findViewById(R.id.activity_reaxation_bottle_imageview).performClick();
        DriftBottleActivity bottle = AppHost.next(relax);
        WebView web = (WebView) bottle.findViewById(R.id.activity_drift_bottle_webview);
        // The drift bottle page is loaded with the current login token appended as a query
        // parameter.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("renderBottle?token=" + PrefTool.getString("token")));
    }

    @Test
    public void mandalaShowsLevelsOpensAnOpenOneAndImaginesALockedOne() {
        MandalaTypeActivity types = mandalaTypes();
        final RecyclerView passes = (RecyclerView) types.findViewById(R.id.activity_mandala_type_recyclerview);
        // The level list shows the first level's label as "1" and a blank label for the second.
        assertEquals(Arrays.asList("1", ""), rows(passes, R.id.item_interest_house_textview));
        clickItem(passes, 0);
        Intent open = shadowOf(types).getNextStartedActivity();
        assertEquals(ScrawlActivity.class.getName(), open.getComponent().getClassName());
        // The first level opens the scrawl screen with id 1.
        assertEquals(1, open.getIntExtra("id", 0));

        // The switch button changes the list to another set of levels, where both labels are
        // blank.
        types.findViewById(R.id.activity_mandala_type_switchbutton).performClick();
        AppHost.waitUntil(() -> rows(passes, R.id.item_interest_house_textview).equals(Arrays.asList("", "")));
        clickItem(passes, 0);
        // A row in that set opens the imagination screen instead of the scrawl screen.
        ImaginationActivity imagine = AppHost.next(types);
        AppHost.waitUntil(() -> AppHost.visibleTexts(imagine).contains("想象中的花园"));
        imagine.findViewById(R.id.activity_imagination_button).performClick();
        Intent drawing = shadowOf(imagine).getNextStartedActivity();
        assertEquals(ScrawlingActivity.class.getName(), drawing.getComponent().getClassName());
        // The drawing intent carries the base map loaded by the imagination screen, here the one
        // with id "31".
        assertEquals("31", ((MandalaBaseMap) drawing.getSerializableExtra("mandalaBaseMap")).getId());
    }

    @Test
    public void lockedLevelStaysLockedWhenItsScreenReturns() {
        MandalaTypeActivity types = mandalaTypes();
        final RecyclerView passes = (RecyclerView) types.findViewById(R.id.activity_mandala_type_recyclerview);
        clickItem(passes, 1);
        ScrawlActivity scrawl = AppHost.next(types);
        // Leaving the scrawl screen without drawing, then handing an OK result back to the level
        // list, must not unlock the second level: its label stays blank.
        scrawl.onBackPressed();
        shadowOf(types).receiveResult(scrawl.getIntent(), Activity.RESULT_OK, null);
        AppHost.settle();
        assertEquals(Arrays.asList("1", ""), rows(passes, R.id.item_interest_house_textview));
    }

    @Test
    public void scrawlFromBaseMapThroughDrawingToSavedWork() {
        MandalaTypeActivity types = mandalaTypes();
        // Row 1 opens the scrawl screen even though its label is blank, and the base-map list
        // there holds one map.
        clickItem((RecyclerView) types.findViewById(R.id.activity_mandala_type_recyclerview), 1);
        ScrawlActivity scrawl = AppHost.next(types);
        final RecyclerView maps = (RecyclerView) scrawl.findViewById(R.id.activity_scrawl_recyclerview);
        AppHost.waitUntil(() -> maps.getAdapter().getItemCount() == 1);
        clickItem(maps, 0);
        ScrawlBeforeActivity before = AppHost.next(scrawl);
        before.findViewById(R.id.activity_scrawl_before_imageview).performClick();
        // The larger-image screen pages over exactly one image, the chosen map.
        LargerImageActivity larger = AppHost.next(before);
        assertEquals(1, ((ViewPager) larger.findViewById(R.id.activity_larger_image_viewpager)).getAdapter().getCount());
        ((EditText) before.findViewById(R.id.activity_scrawl_before_question1_edittext)).setText("紧张");
        ((EditText) before.findViewById(R.id.activity_scrawl_before_question2_edittext)).setText("第二象限");
        // Both before-questions are filled, so the button moves on to the drawing screen.
        before.findViewById(R.id.activity_scrawl_before_button).performClick();
        ScrawlingActivity drawing = AppHost.next(before);

        // The tool text opens the colour popup; picking colour 3 must close it.
        drawing.findViewById(R.id.activity_scrawling_tool_textview).performClick();
        PopupWindow colours = latestPopup();
        RecyclerView grid = colours.getContentView().findViewById(R.id.activity_scrawling_recyclerview);
        clickItem(grid, 3);
        assertFalse(colours.isShowing());
        // A stroke is drawn on the top drawing layer before the title-bar action moves on to the
        // after-questions.
        stroke(tuyaView(drawing));
        AppHost.settle();
        drawing.findViewById(R.id.view_title_bar_right_textview).performClick();
        ScrawlAfterActivity after = AppHost.next(drawing);
        ((EditText) after.findViewById(R.id.activity_scrawl_after_question1_edittext)).setText("星星");
        ((EditText) after.findViewById(R.id.activity_scrawl_after_question2_edittext)).setText("心情平静了");
        after.findViewById(R.id.activity_scrawl_after_button).performClick();
        AppHost.waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful save closes every screen of the chain, from the after-questions back to the
        // scrawl screen.
        assertTrue(after.isFinishing() && drawing.isFinishing() && before.isFinishing() && scrawl.isFinishing());

        // Reopening the level list through a fresh path shows the saved work: the second level now
        // reads "2".
        assertEquals(Arrays.asList("1", "2"), rows((RecyclerView) mandalaTypes().findViewById(R.id.activity_mandala_type_recyclerview), R.id.item_interest_house_textview));
    }

    @Test
    public void myProductionsListTheJustSavedWorkAndShowItsAnswers() {
        MandalaActivity mandala = mandala();
        // The drawing screen is started directly with a before-mood and impression, standing for
        // answers given on the earlier screen.
        ScrawlAfterActivity after = drawnAndNext(drawingOf(1, "12", "开心", "第一象限"));
        ((EditText) after.findViewById(R.id.activity_scrawl_after_question1_edittext)).setText("花朵");
        ((EditText) after.findViewById(R.id.activity_scrawl_after_question2_edittext)).setText("想送给妈妈");
        after.findViewById(R.id.activity_scrawl_after_button).performClick();
        AppHost.waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        mandala.findViewById(R.id.view_title_bar_right_textview).performClick();
        MyProductionActivity works = AppHost.next(mandala);
        final RecyclerView grid = (RecyclerView) works.findViewById(R.id.activity_my_production_recyclerview);
        // The works list then holds two entries; the test opens the second and expects both the
        // before and after answers on its detail.
        AppHost.waitUntil(() -> grid.getAdapter().getItemCount() == 2);
        clickItem(grid, 1);
        MyProductionDetailActivity detail = AppHost.next(works);
        assertTrue(AppHost.visibleTexts(detail).containsAll(Arrays.asList("开心", "第一象限", "花朵", "想送给妈妈")));
    }

    @Test
    public void scrawlFormsNeedBothAnswers() {
        AppHost.logIn(TypeEnum.STUDENT);
        // With null mood and impression the intent is retargeted at the before-questions screen
        // itself.
        Intent intent = drawingOf(1, "21", null, null);
        intent.setClass(AppHost.context(), ScrawlBeforeActivity.class);
        ScrawlBeforeActivity before = AppHost.start(intent);
        ((EditText) before.findViewById(R.id.activity_scrawl_before_question1_edittext)).setText("紧张");
        // Only the first question is filled, so the button shows the incomplete toast and starts
        // nothing.
        before.findViewById(R.id.activity_scrawl_before_button).performClick();
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen(before));

        ScrawlAfterActivity after = drawnAndNext(drawingOf(1, "21", "紧张", "第二象限"));
        // The toast record is cleared so the next assertion sees only a toast raised by this
        // click.
        ShadowToast.reset();
        ((EditText) after.findViewById(R.id.activity_scrawl_after_question2_edittext)).setText("  ");
        // Question one is left empty and question two holds only spaces; the form still counts as
        // incomplete and the screen stays open.
        after.findViewById(R.id.activity_scrawl_after_button).performClick();
        AppHost.settle();
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        assertFalse(after.isFinishing());
    }

    @Test
    public void imaginedWorkHasNoMoodRowsAndOtherMapsHaveNoWorks() {
        AppHost.logIn(TypeEnum.STUDENT);
        // Type 2 with no before-answers is the imagined drawing path, saved against map "31".
        ScrawlAfterActivity after = drawnAndNext(drawingOf(2, "31", null, null));
        ((EditText) after.findViewById(R.id.activity_scrawl_after_question1_edittext)).setText("花园");
        ((EditText) after.findViewById(R.id.activity_scrawl_after_question2_edittext)).setText("很安静");
        after.findViewById(R.id.activity_scrawl_after_button).performClick();
        AppHost.waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        // The imagination screen for id 3 is started directly, and its title-bar action lists that
        // map's works.
        Intent intent = new Intent(AppHost.context(), ImaginationActivity.class).putExtra("type", 2).putExtra("id", 3);
        ImaginationActivity imagine = AppHost.start(intent);
        AppHost.waitUntil(() -> AppHost.visibleTexts(imagine).contains("想象中的花园"));
        imagine.findViewById(R.id.view_title_bar_right_textview).performClick();
        MyProductionActivity works = AppHost.next(imagine);
        final RecyclerView grid = (RecyclerView) works.findViewById(R.id.activity_my_production_recyclerview);
        AppHost.waitUntil(() -> grid.getAdapter().getItemCount() == 1);
        clickItem(grid, 0);
        MyProductionDetailActivity detail = AppHost.next(works);
        // A work saved without before-answers hides both mood rows, while its after-answers are
        // still shown.
        assertEquals(View.GONE, detail.findViewById(R.id.activity_my_production_detail_question1_layout).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.activity_my_production_detail_question2_layout).getVisibility());
        assertTrue(AppHost.visibleTexts(detail).containsAll(Arrays.asList("花园", "很安静")));

        // Map "41" has no saved works, so its works screen shows the no-data text and hides the
        // list.
        intent = drawingOf(1, "41", null, null);
        intent.setClass(AppHost.context(), ScrawlBeforeActivity.class);
        ScrawlBeforeActivity before = AppHost.start(intent);
        before.findViewById(R.id.view_title_bar_right_textview).performClick();
        MyProductionActivity none = AppHost.next(before);
        AppHost.settle();
        assertEquals(View.VISIBLE, none.findViewById(R.id.activity_my_production_no_data_textview).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.activity_my_production_recyclerview).getVisibility());
    }

    @Test
    public void sharingAndWeChatPayTellWhatCannotBeDoneHere() {
        FragmentActivity main = AppHost.logIn(TypeEnum.STUDENT);
        AppHost.settle();
        // The "my" tab is opened first so that the share row in its settings view exists to click.
        main.findViewById(R.id.view_foot_tab_my_layout).performClick();
        AppHost.settle();
        main.findViewById(R.id.view_setting_my_share_layout).performClick();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

        // The course screen plays audio for course 102, so that source is registered for 60000 ms
        // before the screen starts.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(baseUrl() + "files/course102.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        CareerDetailActivity course = AppHost.start(new Intent(AppHost.context(), CareerDetailActivity.class).putExtra("id", "102"));
        AppHost.settle();
        course.findViewById(R.id.activity_career_detail_buy_textview).performClick();
        View pay = latestPopup().getContentView();
        pay.findViewById(R.id.view_payment_wechat_checkbox).performClick();
        pay.findViewById(R.id.view_payment_next_textview).performClick();
        // Choosing WeChat and going on ends in the install toast, which arrives asynchronously.
        AppHost.waitUntil(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Logs in as a student, goes through the relaxation screen to the mandala screen and settles
     * it before returning.
     */
    private static MandalaActivity mandala() {
        RelaxationActivity relax = relaxation();
        relax.findViewById(R.id.activity_reaxation_draw_imageview).performClick();
        MandalaActivity mandala = AppHost.next(relax);
        AppHost.settle();
        return mandala;
    }

    /** The intent that ScrawlBeforeActivity or ImaginationActivity starts ScrawlingActivity with. */
    private static Intent drawingOf(int type, String mapId, String mood, String impression) {
        // The base map is built from JSON text, so mapId must not hold quotes; for "12" the id is
        // "12" and the image is files/m.png under the base url.
        MandalaBaseMap map = new Gson().fromJson("{\"id\":\"" + mapId + "\",\"img\":\"" + baseUrl() + "files/m.png\"}", MandalaBaseMap.class);
        // Null mood and impression are still put as extras, with null values.
        return new Intent(AppHost.context(), ScrawlingActivity.class).putExtra("mandalaBaseMap", map)
                .putExtra("type", type).putExtra("beforeMood", mood).putExtra("beforeImpression", impression);
    }

    /**
     * Starts a drawing screen from the given intent, draws one stroke on its top layer and returns
     * the after-questions screen that the title-bar action opens.
     */
    private static ScrawlAfterActivity drawnAndNext(Intent drawingIntent) {
        ScrawlingActivity drawing = AppHost.start(drawingIntent);
        stroke(tuyaView(drawing));
        drawing.findViewById(R.id.view_title_bar_right_textview).performClick();
        return AppHost.next(drawing);
    }

    private static RelaxationActivity relaxation() {
        // Home grid position 3 leads to the relaxation screen for a student.
        return AppHost.next(clickHomeGrid(AppHost.logIn(TypeEnum.STUDENT), 3));
    }

    /**
     * Every call logs in again and opens a new chain of screens, then waits until the level list
     * holds its two levels.
     */
    private static MandalaTypeActivity mandalaTypes() {
        MandalaActivity mandala = mandala();
        mandala.findViewById(R.id.activity_mandala_button).performClick();
        MandalaTypeActivity types = AppHost.next(mandala);
        final RecyclerView passes = (RecyclerView) types.findViewById(R.id.activity_mandala_type_recyclerview);
        AppHost.waitUntil(() -> passes.getAdapter().getItemCount() == 2);
        return types;
    }

    /**
     * The drawing view is taken as the last child of the layout, the topmost layer; with two
     * children it is the one at index 1.
     */
    private static TuyaView tuyaView(ScrawlingActivity drawing) {
        ViewGroup layer = (ViewGroup) drawing.findViewById(R.id.activity_scrawling_layout);
        return (TuyaView) layer.getChildAt(layer.getChildCount() - 1);
    }

    /**
     * Sends one straight stroke as a down at (20,20), a move to (60,80) after 10 ms and an up at
     * (100,120) after 20 ms, all sharing the same down time t.
     */
    private static void stroke(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 80, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 120, 0));
    }

    /**
     * Reads the base url from a system property; if it is unset this returns null and the callers'
     * concatenation yields text starting with "null".
     */
    private static String baseUrl() {
        return System.getProperty(YuShiApplication.BASE_URL_PROPERTY);
    }

    /**
     * Settles first so the home list's rows are present before one is clicked; returns the same
     * activity so calls can chain.
     */
    private static Activity clickHomeGrid(Activity main, int position) {
        AppHost.settle();
        clickItem((RecyclerView) main.findViewById(R.id.fragment_home_recyclerview), position);
        return main;
    }

    private static RecyclerView stationList(FragmentActivity activity, int page) {
        // The adapter's instantiateItem for a page index returns that page's fragment; getView is
        // read without a null check, so the fragment's view must already exist after the settle
        // call.
        ViewPager pager = activity.findViewById(R.id.activity_petrol_station_viewpager);
        AppHost.settle();
        Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, page);
        return (RecyclerView) fragment.getView().findViewById(R.id.fragment_petrol_station_recyclerview);
    }

    /**
     * Clicks the row view that AppHost.row gives for the position.
     */
    private static void clickItem(RecyclerView list, int position) {
        row(list, position).performClick();
    }
}

/*
 * Robolectric tests that drive the home tab against a test server, which AppHost starts before
 * each test and stops after it. Most tests log in as a role through homeOf, which returns only
 * once the news list, the mentality list and the banner pager have adapters. A test then clicks
 * views and checks the Intent each click started, using started() or AppHost.next(). The helpers
 * hold the shared RecyclerView work: counting rows, clicking a row, finding a calendar day cell
 * and pulling a list up or down.
 */
package com.selvolio.yushi.view.activity;

import static com.selvolio.yushi.AppHost.click;
import static com.selvolio.yushi.AppHost.field;
import static com.selvolio.yushi.AppHost.latestPopup;
import static com.selvolio.yushi.AppHost.layOut;
import static com.selvolio.yushi.AppHost.page;
import static com.selvolio.yushi.AppHost.pull;
import static com.selvolio.yushi.AppHost.row;
import static com.selvolio.yushi.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvolio.yushi.AppHost;
import com.selvolio.yushi.R;
import com.selvolio.yushi.bean.Child;
import com.selvolio.yushi.view.fragment.AnnouncementFragment;
import com.selvolio.yushi.enumtool.TypeEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class HomeTabJobsTest {

    @Before
    public void setUp() {
        // Every test begins with its own server start, and the stop in tearDown pairs with it.
        AppHost.startServer();
    }

    @After
    public void tearDown() {
        // Runs the tasks still queued on the main looper while the server is up, so they do not
        // run after it has been stopped.
        shadowOf(Looper.getMainLooper()).idle();
        AppHost.stopServer();
    }

    @Test
    public void homePageShowsItsCallsAndReloadsOnPull() {
        // homeOf returns only after the three home adapters exist, so the texts below can be read
        // without waiting again.
        final Activity main = homeOf(TypeEnum.STUDENT);
        // Each check uses containsAll, so the order of the texts and any extra texts on screen do
        // not matter.
        List<String> texts = AppHost.visibleTexts(main);
        assertTrue(texts.containsAll(Arrays.asList("心语互动", "专业测评", "学业加油站", "放松区", "趣味岛", "与时名师")));
        assertTrue(texts.containsAll(Arrays.asList("如何培养孩子的阅读习惯", "12阅读数", "考试前一周怎么复习")));
        assertTrue(texts.containsAll(Arrays.asList("考前放松练习", "周文", "睡前冥想", "情绪调节")));
        assertEquals("小明同学", text(main, R.id.view_announcement_day_name_textview));
        // Five banner pages, which match the five indicator dots asserted further down.
        assertEquals(5, ((ViewPager) main.findViewById(R.id.fragment_home_viewpager)).getAdapter().getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_home_banner_imageview).getVisibility());

        // The message badge starts hidden and is expected to appear only after the clock moves on.
        final View mark = main.findViewById(R.id.view_search_title_bar_message_num_textview);
        assertEquals(View.GONE, mark.getVisibility());
        // Advancing the clock by 2000 ms lets the delayed badge update run, and the badge is then
        // polled until it is VISIBLE.
        AppHost.advanceClock(2000);
        AppHost.waitUntil(() -> mark.getVisibility() == View.VISIBLE);

        final LinearLayout dots = main.findViewById(R.id.fragment_home_indicator_layout);
        assertEquals(5, dots.getChildCount());
        // A pull of 300 on the refresh layout reloads the page. The dots fall to 0 at once and
        // return to 5 when the reload ends. This shows that they are rebuilt rather than kept from
        // before.
        pull(main.findViewById(R.id.fragment_home_refreshlayout), 300);
        assertEquals(0, dots.getChildCount());
        AppHost.waitUntil(() -> dots.getChildCount() == 5);
        // After the reload the news list holds 11 rows.
        assertEquals(11, items(main, R.id.fragment_home_news_recyclerview));
    }

    @Test
    public void homePageEntriesOpenTheirScreens() {
        Activity main = homeOf(TypeEnum.STUDENT);
        // Drops the launches made while the home page loaded, so each started() below sees only
        // the Intent from the click just before it.
        shadowOf(main).clearNextStartedActivities();
        Class<?>[] screens = {InteractionActivity.class, AppraisalActivity.class, PetrolStationActivity.class,
                RelaxationActivity.class, InterestActivity.class, YushiTeacherActivity.class};
        // Grid positions 0 to 5 map in order to the six screens in the array. Each click must be
        // matched by exactly one started(), because started() consumes the next Intent.
        for (int i = 0; i < screens.length; i++) {
            clickItem(main, R.id.fragment_home_recyclerview, i);
            started(main, screens[i]);
        }
        click(main, R.id.view_search_title_bar_edittext);
        started(main, SearchActivity.class);
        click(main, R.id.view_search_title_bar_message_imageview);
        started(main, MessageActivity.class);
        click(main, R.id.fragment_home_more_textview);
        started(main, NewsActivity.class);
        click(main, R.id.view_announcement_more_textview);
        started(main, AnnouncementActivity.class);
        click(main, R.id.view_announcement_week_imageview);
        // The week image and the private-letter entry open the same detail screen, and the page
        // extra 2 selects this mode.
        assertEquals(2, started(main, MyChildDetailActivity.class).getIntExtra("page", 0));
        click(main, R.id.view_mentality_more_textview);
        // The "more" link passes the whole mentality list as the serializable "data" extra, which
        // holds 3 courses.
        assertEquals(3, ((List<?>) started(main, MoreMentalityActivity.class).getSerializableExtra("data")).size());
        clickItem(main, R.id.mentality_recycleView, 1);
        // Row 1 of the home mentality list passes its own index as "position", which the player
        // starts from.
        assertEquals(1, started(main, MentalityPlayerActivity.class).getIntExtra("position", -1));

        clickItem(main, R.id.fragment_home_news_recyclerview, 1);
        Intent news = started(main, NewsDetailActivity.class);
        assertEquals("青春期孩子的情绪变化", news.getStringExtra("title"));
        // The news detail URL ends with the file entry id of the clicked row, N2 for row 1.
        assertTrue(news.getStringExtra("newsUrl").endsWith("fileEntryId=N2"));

        click(main, R.id.fragment_home_banner_imageview);
        Intent advice = started(main, NewsDetailActivity.class);
        assertEquals("升学攻略", advice.getStringExtra("title"));
        // The banner image opens a page on the server whose URL carries the login token as a query
        // parameter.
        assertTrue(advice.getStringExtra("newsUrl").contains("files/advice.html?token="));

        // The loop walks the pager's child views, not its adapter positions. The set holds each
        // title once, so the check shows that every child opens one of the two titles and that
        // both titles occur.
        ViewGroup pager = main.findViewById(R.id.fragment_home_viewpager);
        Set<String> banners = new HashSet<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            click(pager.getChildAt(i));
            banners.add(started(main, NewsDetailActivity.class).getStringExtra("title"));
        }
        assertEquals(new HashSet<>(Arrays.asList("新学期阅读推荐", "家庭教育网站")), banners);
    }

    @Test
    public void readingPagesAndOpensItsDetailAndSearchListsResults() {
        Activity main = homeOf(TypeEnum.STUDENT);
        shadowOf(main).clearNextStartedActivities();
        click(main, R.id.fragment_home_more_textview);
        final Activity news = AppHost.next(main);
        // The first page of the news screen holds 10 rows.
        AppHost.waitUntil(() -> items(news, R.id.acyivity_news_recyclerview) == 10);
        // A pull up at the end of the list loads more and gives 11 rows. The pull down that
        // follows refreshes and brings the list back to 10.
        pullList(news, R.id.activity_news_refreshlayout, R.id.acyivity_news_recyclerview, false);
        AppHost.waitUntil(() -> items(news, R.id.acyivity_news_recyclerview) == 11);
        pullList(news, R.id.activity_news_refreshlayout, R.id.acyivity_news_recyclerview, true);
        AppHost.waitUntil(() -> items(news, R.id.acyivity_news_recyclerview) == 10);

        // Row 2 is the article "考试前一周怎么复习", whose detail URL ends with N3.
        clickItem(news, R.id.acyivity_news_recyclerview, 2);
        Activity detail = AppHost.next(news);
        assertEquals("考试前一周怎么复习", text(detail, R.id.view_title_bar_title_textview));
        // The detail title bar shows its right image for news opened from the list.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.view_title_bar_right_imageview).getVisibility());
        WebView web = detail.findViewById(R.id.activity_news_detail_webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("fileEntryId=N3"));

        // The main activity is still usable after other screens were opened, so the search screen
        // is opened from it.
        click(main, R.id.view_search_title_bar_edittext);
        final Activity search = AppHost.next(main);
        ((EditText) search.findViewById(R.id.view_search_title_bar_edittext)).setText("考试");
        click(search, R.id.view_title_bar_search_textview);
        AppHost.waitUntil(() -> items(search, R.id.activity_search_recyclerview) == 2);
        // The test settles after the count is reached so that both rows are bound before their
        // texts are read.
        AppHost.settle();
        assertTrue(AppHost.visibleTexts(search).containsAll(Arrays.asList("考试前一周怎么复习", "帮助孩子应对考试压力")));
        clickItem(search, R.id.activity_search_recyclerview, 1);
        Intent found = started(search, NewsDetailActivity.class);
        // The title extra is a fixed heading for search results, not the heading of the clicked
        // article.
        assertEquals("推荐阅读", found.getStringExtra("title"));
    }

    @Test
    public void messagesListOneConversationAndASentMessage() {
        // The FATHER role is used here, so the messages screen lists one conversation with a
        // teacher.
        Activity main = homeOf(TypeEnum.FATHER);
        shadowOf(main).clearNextStartedActivities();
        click(main, R.id.view_search_title_bar_message_imageview);
        final Activity messages = AppHost.next(main);
        // The other-messages list holds one conversation. The system block shows the latest notice
        // and a count of 1, and the comment block is hidden.
        AppHost.waitUntil(() -> items(messages, R.id.activity_message_other_recyclerview) == 1);
        AppHost.settle();
        assertEquals("欢迎加入，完善资料可获得积分。", text(messages, R.id.activity_message_system_content_textview));
        assertEquals("1", text(messages, R.id.activity_message_system_num_textview));
        assertEquals(View.GONE, messages.findViewById(R.id.activity_message_comment_layout).getVisibility());
        assertTrue(AppHost.visibleTexts(messages).containsAll(Arrays.asList("赵老师", "谢谢赵老师！")));

        // The system block opens the notice list, which holds that single notice.
        click(messages, R.id.activity_message_system_layout);
        final Activity notice = AppHost.next(messages);
        AppHost.waitUntil(() -> items(notice, R.id.activity_message_detail_recyclerview) == 1);
        AppHost.settle();
        assertTrue(AppHost.visibleTexts(notice).contains("欢迎加入，完善资料可获得积分。"));

        // The click goes back to the messages screen, so AppHost.next(messages) picks up the
        // dialogue it starts.
        clickItem(messages, R.id.activity_message_other_recyclerview, 0);
        final Activity dialogue = AppHost.next(messages);
        AppHost.waitUntil(() -> items(dialogue, R.id.activity_dialogue_recyclerview) == 2);
        // Sending with an empty box gives the content_no_null_text toast and adds no row.
        click(dialogue, R.id.view_comment_send_textview);
        assertEquals(dialogue.getString(R.string.content_no_null_text), ShadowToast.getTextOfLatestToast());
        ((EditText) dialogue.findViewById(R.id.view_comment_edittext)).setText("周末带他去图书馆");
        click(dialogue, R.id.view_comment_send_textview);
        // A sent message raises the dialogue from 2 rows to 3 and clears the input box.
        AppHost.waitUntil(() -> items(dialogue, R.id.activity_dialogue_recyclerview) == 3);
        AppHost.settle();
        assertEquals("", text(dialogue, R.id.view_comment_edittext));
        assertTrue(AppHost.visibleTexts(dialogue).containsAll(Arrays.asList("李明最近进步很大。", "周末带他去图书馆")));
    }

    @Test
    public void rankingsShowOwnEntryAndListPerPeriodAndTheRules() {
        Activity main = homeOf(TypeEnum.STUDENT);
        shadowOf(main).clearNextStartedActivities();
        click(main, R.id.view_announcement_more_textview);
        AnnouncementActivity rankings = AppHost.next(main);
        ViewPager pager = (ViewPager) rankings.findViewById(R.id.activity_announcement_viewpager);
        // Three ranking periods, one AnnouncementFragment each.
        assertEquals(3, pager.getAdapter().getCount());
        // The pager switches to the last period and settles before the loop reads each period's
        // page through page().
        pager.setCurrentItem(2);
        AppHost.settle();
        for (int period = 0; period < 3; period++) {
            final View page = page(rankings, AnnouncementFragment.class, period);
            // Each period lists 2 entries. The own-entry header shows rank "1", the logged-in name
            // and a value of "0".
            AppHost.waitUntil(() -> ((RecyclerView) page.findViewById(R.id.fragment_announcement_recyclerview)).getAdapter().getItemCount() == 2);
            assertEquals("1", text(page, R.id.fragment_announcement_num_textview));
            assertEquals("小明同学", text(page, R.id.activity_announcement_name_textview));
            assertEquals("0", text(page, R.id.fragment_announcement_value_textview));
        }
        RecyclerView month = page(rankings, AnnouncementFragment.class, 2).findViewById(R.id.fragment_announcement_recyclerview);
        // Row 1 of the month list opens the detail of the second entry, 张华.
        click(row(month, 1));
        Activity second = AppHost.next(rankings);
        assertEquals("张华", text(second, R.id.activity_my_child_detail_name_textview));

        // The right text of the title bar opens the rule page.
        click(rankings, R.id.view_title_bar_right_textview);
        Activity rule = AppHost.next(rankings);
        AppHost.settle();
        assertEquals(rule.getString(R.string.rule_text), text(rule, R.id.view_title_bar_title_textview));
        // The image address is read from the model Glide was given, and it ends with the rule
        // picture's path on the server.
        assertTrue(String.valueOf(glideModel(rule.findViewById(R.id.activity_announcement_rule_imageview))).endsWith("/files/rule3.png"));
    }

    @Test
    public void mentalityCoursesListAndThePlayerStepsThroughThem() {
        // Every media source reports a duration of 185000 ms. This is set before the player opens:
        // 185000 ms is 185 s, or 3 min 5 s, which shows as "03:05".
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(185000, 0));
        Activity main = homeOf(TypeEnum.STUDENT);
        shadowOf(main).clearNextStartedActivities();
        click(main, R.id.view_mentality_more_textview);
        Activity more = AppHost.next(main);
        AppHost.settle();
        assertEquals(3, items(more, R.id.more_mentality_recycleview));
        assertTrue(AppHost.visibleTexts(more).containsAll(Arrays.asList("心理周播", "考前放松练习", "睡前冥想", "情绪调节")));

        // Row 2 is the last of the 3 courses, so the next button starts disabled.
        clickItem(more, R.id.more_mentality_recycleview, 2);
        Activity player = AppHost.next(more);
        AppHost.settle();
        assertEquals("情绪调节", text(player, R.id.mentality_title));
        assertEquals("郑洁", text(player, R.id.mentality_player));
        assertEquals("03:05", text(player, R.id.time_total));
        assertFalse(player.findViewById(R.id.next_play).isEnabled());
        // Two steps back go from index 2 to index 0. At the first course, previous is disabled and
        // next is enabled again.
        click(player, R.id.pre_play);
        click(player, R.id.pre_play);
        assertEquals("考前放松练习", text(player, R.id.mentality_title));
        assertEquals("周文", text(player, R.id.mentality_player));
        assertFalse(player.findViewById(R.id.pre_play).isEnabled());
        assertTrue(player.findViewById(R.id.next_play).isEnabled());
        // One step forward from index 0 reaches the middle course, "睡前冥想".
        click(player, R.id.next_play);
        assertEquals("睡前冥想", text(player, R.id.mentality_title));
    }

    @Test
    public void signInCalendarAndSigningInShowsOnTheNextRead() {
        Activity main = homeOf(TypeEnum.STUDENT);
        shadowOf(main).clearNextStartedActivities();
        // Logging in as a student shows a dialog on the home page, and its button opens the
        // sign-in calendar.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.dialog_button));
        final Activity sign = AppHost.next(main);
        AppHost.waitUntil(() -> ((RecyclerView) sign.findViewById(R.id.activity_sign_recyclerview)).getAdapter() != null);
        Calendar today = Calendar.getInstance();
        // The header shows the current month in the yyyy年MM月 form.
        assertEquals(new SimpleDateFormat("yyyy年MM月").format(today.getTime()), text(sign, R.id.activity_sign_date_textview));
        // The sign count before signing is kept, so the check after signing can expect exactly one
        // more.
        final int before = Integer.parseInt(text(sign, R.id.activity_sign_num_textview));
        View cell = dayCell(sign, today.get(Calendar.DAY_OF_MONTH));
        // Before signing, today's cell has the transparent background.
        assertEquals(R.drawable.shape_transparent, shadowOf(cell.getBackground()).getCreatedFromResId());
        assertTrue(sign.findViewById(R.id.activity_sign_in_imageview).isEnabled());

        // Signing in first asks for a mood in a popup. Choosing happy closes it, raises the count
        // by 1 and disables the sign-in button.
        click(sign, R.id.activity_sign_in_imageview);
        PopupWindow moods = latestPopup();
        assertTrue(moods.isShowing());
        click(moods.getContentView().findViewById(R.id.view_mood_popupwindow_happy_textview));
        AppHost.waitUntil(() -> !moods.isShowing());
        AppHost.waitUntil(() -> text(sign, R.id.activity_sign_num_textview).equals(String.valueOf(before + 1)));
        assertFalse(sign.findViewById(R.id.activity_sign_in_imageview).isEnabled());
        // The cell is looked up again because the grid rebinds after signing. Today's background
        // becomes the happy shape.
        cell = dayCell(sign, today.get(Calendar.DAY_OF_MONTH));
        assertEquals(R.drawable.shape_happy_bg, shadowOf(cell.getBackground()).getCreatedFromResId());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void teacherPageInterestAndInteractionOpenFromTheGrid() {
        Activity main = homeOf(TypeEnum.FATHER);
        shadowOf(main).clearNextStartedActivities();
        // Grid position 5 opens the teacher page, a web view loading a page from the server.
        clickItem(main, R.id.fragment_home_recyclerview, 5);
        Activity teacher = AppHost.next(main);
        AppHost.settle();
        assertEquals(teacher.getString(R.string.teacher_yushi_text), text(teacher, R.id.view_title_bar_title_textview));
        WebView web = teacher.findViewById(R.id.activity_yushi_teacher_webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/files/outlink1.html"));

        // The interest screen has two lists, levels and tests, filled with 4 and 3 rows. The
        // condition waits for both counts.
        clickItem(main, R.id.fragment_home_recyclerview, 4);
        final Activity interest = AppHost.next(main);
        AppHost.waitUntil(() -> items(interest, R.id.activity_interest_pass_recyclerview) == 4
                && items(interest, R.id.activity_interest_test_recyclerview) == 3);
        AppHost.settle();
        assertTrue(AppHost.visibleTexts(interest).containsAll(Arrays.asList("色彩性格测试", "动物性格测试", "记忆力小游戏")));
        // Level 1 is locked, so the click only shows a toast and starts nothing.
        clickItem(interest, R.id.activity_interest_pass_recyclerview, 1);
        assertEquals("该关卡尚未开启", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(interest).getNextStartedActivity());
        clickItem(interest, R.id.activity_interest_test_recyclerview, 0);
        started(interest, StartTestActivity.class);

        // Grid position 0 opens the interaction screen, which has 3 entries.
        clickItem(main, R.id.fragment_home_recyclerview, 0);
        final Activity interaction = AppHost.next(main);
        assertEquals(3, items(interaction, R.id.activity_interaction_recyclerview));
        clickItem(interaction, R.id.activity_interaction_recyclerview, 1);
        Activity megaphone = AppHost.next(interaction);
        // Entry 1 opens the megaphone screen with type 1 and the parent's children. The first
        // child has user id 1001.
        assertEquals(1, megaphone.getIntent().getIntExtra("type", -1));
        assertEquals("1001", ((List<Child>) megaphone.getIntent().getSerializableExtra("childList")).get(0).getUser_id());
        clickItem(interaction, R.id.activity_interaction_recyclerview, 2);
        started(interaction, TeacherActivity.class);
    }

    @Test
    public void loggedOutHomeSendsToLogInAndTheTeacherPageShowsTheServerMessage() {
        // The activity is started without logging in, so the parts that need a user behave as for
        // a guest.
        final Activity main = AppHost.start(MainActivity.class);
        AppHost.waitUntil(() -> items(main, R.id.fragment_home_news_recyclerview) > 0);
        AppHost.settle();
        shadowOf(main).clearNextStartedActivities();
        // The ranking block is hidden for a guest.
        assertEquals(View.GONE, main.findViewById(R.id.view_announcement_layout).getVisibility());
        // Grid positions 0 to 4, the message icon and the banner image each send a guest to the
        // log-in screen.
        for (int i = 0; i < 5; i++) {
            clickItem(main, R.id.fragment_home_recyclerview, i);
            started(main, LoginActivity.class);
        }
        click(main, R.id.view_search_title_bar_message_imageview);
        started(main, LoginActivity.class);
        click(main, R.id.fragment_home_banner_imageview);
        started(main, LoginActivity.class);

        // Position 5 still opens the teacher page. The "请先登录" toast comes back from the server and
        // shows only after the page has loaded.
        clickItem(main, R.id.fragment_home_recyclerview, 5);
        AppHost.next(main);
        AppHost.waitUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void volunteerTeacherIsTurnedAwayFromThreeEntriesAndSeesNoRanking() {
        Activity main = homeOf(TypeEnum.TEACHER_VOLUNTEER);
        shadowOf(main).clearNextStartedActivities();
        assertEquals(View.GONE, main.findViewById(R.id.view_announcement_layout).getVisibility());
        // A volunteer teacher is refused at grid positions 1, 3 and 4, with a toast and no launch.
        for (int i : new int[]{1, 3, 4}) {
            // Resetting before each click means that a toast left from the previous position
            // cannot pass the check.
            ShadowToast.reset();
            clickItem(main, R.id.fragment_home_recyclerview, i);
            assertEquals("该功能只针对与时老师和本校老师", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(main).getNextStartedActivity());
        }
        // Position 2 stays open to this role.
        clickItem(main, R.id.fragment_home_recyclerview, 2);
        started(main, PetrolStationActivity.class);
    }

    @Test
    public void searchWantsAKeywordAndSaysWhenNothingMatches() {
        Activity main = homeOf(TypeEnum.STUDENT);
        shadowOf(main).clearNextStartedActivities();
        click(main, R.id.view_search_title_bar_edittext);
        final Activity search = AppHost.next(main);
        EditText keyword = search.findViewById(R.id.view_search_title_bar_edittext);
        // A keyword of spaces is refused like an empty one, with the input_search_content_text
        // toast.
        keyword.setText("   ");
        click(search, R.id.view_title_bar_search_textview);
        assertEquals(search.getString(R.string.input_search_content_text), ShadowToast.getTextOfLatestToast());
        keyword.setText("不存在的文章");
        click(search, R.id.view_title_bar_search_textview);
        // When nothing matches, the no-data text is shown and the list is hidden.
        AppHost.waitUntil(() -> search.findViewById(R.id.activity_search_no_data_textview).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.activity_search_recyclerview).getVisibility());
    }

    @Test
    public void searchFromThePetrolStationListsStationEntries() {
        Activity main = homeOf(TypeEnum.STUDENT);
        shadowOf(main).clearNextStartedActivities();
        clickItem(main, R.id.fragment_home_recyclerview, 2);
        Activity station = AppHost.next(main);
        // The right image of the station's title bar opens a search limited to station entries.
        click(station, R.id.view_title_bar_right_imageview);
        final Activity search = AppHost.next(station);
        ((EditText) search.findViewById(R.id.view_search_title_bar_edittext)).setText("单词");
        click(search, R.id.view_title_bar_search_textview);
        AppHost.waitUntil(() -> items(search, R.id.activity_search_recyclerview) == 1);
        AppHost.settle();
        assertTrue(AppHost.visibleTexts(search).contains("英语单词记忆卡片"));
        clickItem(search, R.id.activity_search_recyclerview, 0);
        Intent found = started(search, NewsDetailActivity.class);
        // Station results open with the station's name as the title and a URL that ends with the
        // entry id G2.
        assertEquals("学业加油站", found.getStringExtra("title"));
        assertTrue(found.getStringExtra("newsUrl").endsWith("fileEntryId=G2"));
    }

    // ---- helpers ----

    private static Activity homeOf(TypeEnum role) {
        // Logs in, waits for the news rows and both home adapters, then settles so the rows are
        // laid out before callers click them.
        final Activity main = AppHost.logIn(role);
        AppHost.waitUntil(() -> items(main, R.id.fragment_home_news_recyclerview) > 0
                && ((RecyclerView) main.findViewById(R.id.mentality_recycleView)).getAdapter() != null
                && ((ViewPager) main.findViewById(R.id.fragment_home_viewpager)).getAdapter() != null);
        AppHost.settle();
        return main;
    }

    /**
     * Returns 0 while the adapter is still null, so a waitUntil condition can call it before the
     * list is bound.
     */
    private static int items(Activity a, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(id)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static void clickItem(Activity a, int id, int position) {
        // Clicks the row view at the adapter position through AppHost.row.
        click(row((RecyclerView) a.findViewById(id), position));
    }

    private static Intent started(Activity from, Class<?> type) {
        // Consumes the next Intent the activity started. If none is queued, the test fails with
        // the expected screen's simple name. The target is compared by its full class name.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started, expected " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The address that Glide was asked to load into the view. */
    private static Object glideModel(View view) {
        // Reads the "model" field of the view's tag. The result is typed Object, so callers turn
        // it into a string with String.valueOf, which also copes with null.
        return field(view.getTag(), "model");
    }

    /** The calendar cell that shows the day of the month. */
    private static View dayCell(Activity sign, int day) {
        RecyclerView grid = sign.findViewById(R.id.activity_sign_recyclerview);
        // Lays the grid out so that view holders exist for its positions. Without this,
        // findViewHolderForAdapterPosition can return null.
        layOut(grid);
        // The scan starts at position 7, so the first seven cells are never matched. Cells are
        // compared by their text: day 5 matches "5" but not "05".
        for (int i = 7; i < grid.getAdapter().getItemCount(); i++) {
            View cell = grid.findViewHolderForAdapterPosition(i).itemView;
            TextView number = cell instanceof TextView ? (TextView) cell : findText(cell);
            if (number.getText().toString().equals(String.valueOf(day))) {
                // Returns the TextView rather than the whole cell, so the background checked is
                // the one on the text.
                return number;
            }
        }
        // Reached when no cell from position 7 on shows the day.
        throw new AssertionError("no cell for day " + day);
    }

    private static TextView findText(View view) {
        // A depth-first search that returns the first TextView in child order, or null if the
        // branch holds none. Any view that is not a TextView must be a ViewGroup.
        if (view instanceof TextView) {
            return (TextView) view;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            TextView t = findText(group.getChildAt(i));
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** Scrolls the list to its start and pulls down there (refresh), or to its end and pulls up (load more). */
    private static void pullList(Activity a, int refreshId, int listId, boolean down) {
        RecyclerView list = a.findViewById(listId);
        // Scrolls to position 0 for a refresh or to the last row, at count minus 1, for load more.
        // The list must already have an adapter.
        list.scrollToPosition(down ? 0 : list.getAdapter().getItemCount() - 1);
        // Moves the clock 50 ms so the scroll takes effect before the pull starts.
        AppHost.advanceClock(50);
        // A positive distance pulls down and a negative one pulls up, each by 300.
        pull(a.findViewById(refreshId), down ? 300 : -300);
    }
}

/*
 * Drives the campus tab of the main screen end to end against the local server that AppHost runs
 * for each test. It covers reading the feed, praising, commenting and deleting, access by role and
 * log-in state, changing the cover, and publishing posts with pictures and a visibility choice.
 * Most steps click a view, wait for the server's answer to show, and then pull to refresh, so each
 * check is made against what the server stored and not just the local list. Private helpers open
 * the tab, find its fragment, refresh the feed and drive the comment, picker and confirm dialogs.
 */
package com.selvolio.yushi.view.fragment;

import static com.selvolio.yushi.AppHost.drain;
import static com.selvolio.yushi.AppHost.field;
import static com.selvolio.yushi.AppHost.gallery;
import static com.selvolio.yushi.AppHost.latestPopup;
import static com.selvolio.yushi.AppHost.nextForResult;
import static com.selvolio.yushi.AppHost.pull;
import static com.selvolio.yushi.AppHost.returnResult;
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
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.selvolio.yushi.AppHost;
import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.bean.CampusList;
import com.selvolio.yushi.enumtool.TypeEnum;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.view.activity.ChangeCoverActivity;
import com.selvolio.yushi.view.activity.ClipRectangleActivity;
import com.selvolio.yushi.view.activity.LargerImageActivity;
import com.selvolio.yushi.view.activity.MainActivity;
import com.selvolio.yushi.view.activity.PublishActivity;
import com.selvolio.yushi.view.activity.VisibleActivity;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CampusJobsTest {

    @Before
    public void setUp() {
        AppHost.startServer();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    @Test
    public void feedPraiseCommentAndDelete() {
        // openCampus returns only once the feed has at least one row, so the row lookups below
        // need no extra wait.
        FragmentActivity main = openCampus(TypeEnum.STUDENT);
        View root = campus(main).getView();
        assertEquals("小明同学", text(root, R.id.fragment_campus_name_textview));
        final RecyclerView feed = root.findViewById(R.id.fragment_campus_recyclerview);
        // The fixture feed has two posts: a meeting notice first, then a sports post that already
        // carries a praise and a reply.
        assertEquals(2, feed.getAdapter().getItemCount());
        View parents = row(feed, 0);
        View sports = row(feed, 1);
        assertEquals("本周五下午家长会，请准时参加。", text(parents, R.id.item_campus_content_textview));
        assertEquals("今天运动会我们班拿了第一！", text(sports, R.id.item_campus_content_textview));
        assertEquals("华华", text(sports, R.id.item_campus_praise_layout));
        assertTrue(AppHost.visibleTexts(main).contains("华华 回复 小明同学：太棒了！"));
        // Only the second post shows its delete control, and that is the post removed at the end
        // of this test.
        assertFalse(parents.findViewById(R.id.item_campus_delete_textview).isShown());
        assertTrue(sports.findViewById(R.id.item_campus_delete_textview).isShown());

        // Praise toggles. The first click adds the current user's name to the praise line. The
        // second click below takes it away again, which hides the whole praise line because no one
        // else had praised this post.
        row(feed, 0).findViewById(R.id.item_campus_praise_textview).performClick();
        AppHost.waitUntil(() -> text(row(feed, 0), R.id.item_campus_praise_layout).equals("小明同学"));
        // Refreshing after each change checks that the server kept it, not only that the row was
        // updated locally.
        pullToRefresh(main);
        assertEquals("小明同学", text(row(feed, 0), R.id.item_campus_praise_layout));
        row(feed, 0).findViewById(R.id.item_campus_praise_textview).performClick();
        AppHost.waitUntil(() -> !row(feed, 0).findViewById(R.id.item_campus_praise_line_layout).isShown());
        pullToRefresh(main);
        assertFalse(row(feed, 0).findViewById(R.id.item_campus_praise_line_layout).isShown());

        row(feed, 0).findViewById(R.id.item_campus_comment_textview).performClick();
        // The comment box is a PopupWindow, so it is taken from AppHost rather than from the
        // activity's views.
        PopupWindow popup = latestPopup();
        ((EditText) popup.getContentView().findViewById(R.id.view_comment_dialog_edittext)).setText("收到，准时到");
        popup.getContentView().findViewById(R.id.view_comment_dialog_send_textview).performClick();
        // The popup closes only after the send goes through, so waiting for it to close is the
        // signal that the comment was stored.
        AppHost.waitUntil(() -> !popup.isShowing());

        pullToRefresh(main);
        assertTrue(AppHost.visibleTexts(main).contains("小明同学：收到，准时到"));
        // Clicking one's own comment line asks whether to delete it; confirm presses the delete
        // button of the dialog that appears.
        commentLine(row(feed, 0), "小明同学：收到，准时到").performClick();
        confirm();
        AppHost.waitUntil(() -> !AppHost.visibleTexts(main).contains("小明同学：收到，准时到"));
        pullToRefresh(main);
        assertFalse(AppHost.visibleTexts(main).contains("小明同学：收到，准时到"));

        row(feed, 1).findViewById(R.id.item_campus_delete_textview).performClick();
        confirm();
        // Waiting for one row and then refreshing shows that the post is gone on the server too,
        // and that the meeting notice is what remains.
        AppHost.waitUntil(() -> feed.getAdapter().getItemCount() == 1);
        pullToRefresh(main);
        assertEquals(1, feed.getAdapter().getItemCount());
        assertEquals("本周五下午家长会，请准时参加。", text(row(feed, 0), R.id.item_campus_content_textview));
    }

    @Test
    public void emptyCommentIsRefusedAndAnotherOnesCommentGetsAReply() {
        FragmentActivity main = openCampus(TypeEnum.STUDENT);
        final RecyclerView feed = campus(main).getView().findViewById(R.id.fragment_campus_recyclerview);
        // Clicking another user's comment opens the same popup, but the text sent becomes a reply
        // to that user, as the refreshed feed shows at the end.
        commentLine(row(feed, 1), "华华 回复 小明同学：太棒了！").performClick();
        PopupWindow popup = latestPopup();
        assertTrue(popup.isShowing());
        ((EditText) popup.getContentView().findViewById(R.id.view_comment_dialog_edittext)).setText("  ");
        popup.getContentView().findViewById(R.id.view_comment_dialog_send_textview).performClick();
        AppHost.settle();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());

        ((EditText) popup.getContentView().findViewById(R.id.view_comment_dialog_edittext)).setText("谢谢华华");
        popup.getContentView().findViewById(R.id.view_comment_dialog_send_textview).performClick();
        AppHost.waitUntil(() -> !popup.isShowing());
        pullToRefresh(main);
        assertTrue(AppHost.visibleTexts(main).contains("小明同学 回复 华华：谢谢华华"));
    }

    @Test
    public void campusTabByLogInAndRole() {
        // A guest who never logged in gets a prompt in place of the feed, and the refresh layout
        // stays hidden.
        FragmentActivity guest = AppHost.start(MainActivity.class);
        guest.findViewById(R.id.view_foot_tab_campus_layout).performClick();
        AppHost.settle();
        assertEquals("登录后可查看校园圈或提问", text(campus(guest).getView(), R.id.view_no_login_textview));
        assertFalse(campus(guest).getView().findViewById(R.id.fragment_campus_refreshlayout).isShown());

        // A volunteer teacher is turned away with a toast, and the campus fragment is never added,
        // so campus returns null.
        FragmentActivity volunteer = AppHost.logIn(TypeEnum.TEACHER_VOLUNTEER);
        AppHost.settle();
        volunteer.findViewById(R.id.view_foot_tab_campus_layout).performClick();
        AppHost.settle();
        assertEquals("该功能只针对与时老师和本校老师", ShadowToast.getTextOfLatestToast());
        assertEquals(null, campus(volunteer));

        // A school teacher sees the two-post feed but no publish button in the title bar.
        FragmentActivity teacher = openCampus(TypeEnum.TEACHER_SCHOOL);
        assertFalse(campus(teacher).getView().findViewById(R.id.view_title_bar_right_imageview).isShown());
        assertEquals(2, ((RecyclerView) campus(teacher).getView().findViewById(R.id.fragment_campus_recyclerview)).getAdapter().getItemCount());

        // An expired token is stored after log-in, so the tab's request fails: a toast asks for a
        // new log-in and the list stays empty. The tab is opened by hand because openCampus waits
        // for at least one row.
        FragmentActivity expired = AppHost.logIn(TypeEnum.STUDENT);
        AppHost.settle();
        PrefTool.putString("token", "expired");
        expired.findViewById(R.id.view_foot_tab_campus_layout).performClick();
        AppHost.settle();
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) campus(expired).getView().findViewById(R.id.fragment_campus_recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void changeCoverFromGallery() throws Exception {
        FragmentActivity main = openCampus(TypeEnum.STUDENT);
        // gallery(1) seeds one picture and returns its path; the media-store URI ending in "1"
        // picked below must lead to this same path in the clip intent.
        String picture = gallery(1).get(0);
        drain(main);
        campus(main).getView().findViewById(R.id.fragment_campus_head_layout).performClick();
        // Item 0 of the head-layout dialog leads to the change-cover screen, which is started for
        // a result.
        clickListItem(ShadowDialog.getLatestDialog(), 0);
        ShadowActivity.IntentForResult toCover = nextForResult(main);
        ChangeCoverActivity cover = AppHost.start(toCover.intent);
        cover.findViewById(R.id.activity_change_cover_photo_textview).performClick();
        ShadowActivity.IntentForResult pick = nextForResult(cover);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The gallery pick is answered by hand with RESULT_OK and a media-store URI, and that
        // makes the cover screen start the clip screen next.
        shadowOf(cover).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));
        ShadowActivity.IntentForResult toClip = nextForResult(cover);
        assertEquals(picture, toClip.intent.getStringExtra("path"));
        ClipRectangleActivity clip = AppHost.start(toClip.intent);
        clip.findViewById(R.id.view_title_bar_right_textview).performClick();
        // The clip screen saves the cropped picture and finishes on its own, so the test waits for
        // isFinishing before reading its result.
        AppHost.waitUntil(clip::isFinishing);
        String clipped = shadowOf(clip).getResultIntent().getStringExtra("path");
        // The cropped picture must be a new file on disk and not the picked picture itself; the
        // path doubles as the failure message.
        assertTrue(clipped, !clipped.equals(picture) && new File(clipped).isFile());
        // Results are handed back from the innermost screen outward: clip to cover, then cover to
        // the main screen.
        returnResult(cover, clip);
        returnResult(main, cover);
        AppHost.settle();

        String token = PrefTool.getString("token");
        // The cover is read straight from the server's API with the stored token, so this check
        // does not depend on what the fragment shows.
        String img = YuShiApplication.getYuShiApplication().getApi().getFriendCover(token).execute().body().getData().getImg();
        // The stored cover URL must point at an uploaded file, and the fragment's private
        // coverImage field must hold the same URL.
        assertTrue(img, img.matches(".*/files/up\\d+\\.jpg"));
        assertEquals(img, field(campus(main), "coverImage"));
    }

    @Test
    public void publishPostWithImagesAndVisibility() throws Exception {
        FragmentActivity main = openCampus(TypeEnum.STUDENT);
        // Three pictures are seeded for the picker; their paths are not needed.
        gallery(3);
        drain(main);
        View publishButton = campus(main).getView().findViewById(R.id.view_title_bar_right_imageview);
        assertTrue(publishButton.isShown());
        publishButton.performClick();
        ShadowActivity.IntentForResult toPublish = nextForResult(main);
        PublishActivity publish = AppHost.start(toPublish.intent);
        assertEquals("公开", text(publish.getWindow().getDecorView(), R.id.activity_publish_visible_text));

        publish.findViewById(R.id.activity_publish_visible_layout).performClick();
        ShadowActivity.IntentForResult toVisible = nextForResult(publish);
        VisibleActivity visible = AppHost.start(toVisible.intent);
        ((RadioButton) visible.findViewById(R.id.activity_visible_part_radiobutton)).setChecked(true);
        ((CheckBox) visible.findViewById(R.id.activity_visible_class_checkbox)).setChecked(true);
        ((CheckBox) visible.findViewById(R.id.activity_visible_teacher_checkbox)).setChecked(true);
        ((CheckBox) visible.findViewById(R.id.activity_visible_parents_checkbox)).setChecked(true);
        ((CheckBox) visible.findViewById(R.id.activity_visible_parents_checkbox)).setChecked(false);
        // Before this confirm, the parents box was ticked and then cleared, so the assertion below
        // checks that only boxes still ticked count toward whoCan.
        visible.findViewById(R.id.view_title_bar_right_textview).performClick();
        // Handing the visibility result back switches the publish screen's label from public to
        // partly visible.
        returnResult(publish, visible);
        assertEquals("32", shadowOf(visible).getResultIntent().getStringExtra("whoCan"));
        assertEquals("部分可见", text(publish.getWindow().getDecorView(), R.id.activity_publish_visible_text));

        RecyclerView picked = (RecyclerView) publish.findViewById(R.id.activity_publish_recyclerview);
        // Picking two pictures adds two image cells ahead of the add cell, which gives three rows.
        pick(publish, 0, 2);
        assertEquals(3, picked.getAdapter().getItemCount());

        ((EditText) publish.findViewById(R.id.activity_publish_edittext)).setText("我们班的黑板报");
        // Sending finishes the publish screen, and handing its result to the main screen makes the
        // feed reload. The test waits for a third post, and the new post is the first row.
        publish.findViewById(R.id.view_title_bar_right_textview).performClick();
        returnResult(main, publish);
        final RecyclerView feed = campus(main).getView().findViewById(R.id.fragment_campus_recyclerview);
        AppHost.waitUntil(() -> feed.getAdapter().getItemCount() == 3);
        View post = row(feed, 0);
        assertEquals("我们班的黑板报", text(post, R.id.item_campus_content_textview));
        RecyclerView images = post.findViewById(R.id.item_campus_recyclerview);
        assertEquals(2, images.getAdapter().getItemCount());

        drain(main);
        // Clicking the second image opens the large-image viewer on page 1 of 2, with its page
        // indicator shown.
        row(images, 1).findViewById(R.id.item_campus_image_imageview).performClick();
        LargerImageActivity larger = AppHost.next(main);
        ViewPager pages = (ViewPager) larger.findViewById(R.id.activity_larger_image_viewpager);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        assertTrue(larger.findViewById(R.id.activity_larger_image_indicator_layout).isShown());

        // for students ("3") and teachers ("2"): a teacher and a classmate see it, a parent doesn't
        assertEquals("我们班的黑板报", firstPost(openCampus(AppHost.phoneOf(TypeEnum.TEACHER_SCHOOL))));
        assertEquals("我们班的黑板报", firstPost(openCampus("13800000012")));
        AppHost.logIn(TypeEnum.FATHER);
        // For the parent, the topic list is read from the API with the stored token, and no topic
        // in it may carry the post's text.
        List<CampusList> seen = YuShiApplication.getYuShiApplication().getApi().getFriendTopic(1, 10, PrefTool.getString("token"))
                .execute().body().getData().getList();
        assertFalse(seen.stream().anyMatch(t -> "我们班的黑板报".equals(t.getTopic_context())));
    }

    private static String firstPost(FragmentActivity main) {
        // Reads the content text of the first feed row and assumes that row exists.
        return rowText((RecyclerView) campus(main).getView().findViewById(R.id.fragment_campus_recyclerview), 0, R.id.item_campus_content_textview);
    }

    @Test
    public void nineImagesAtMost() {
        FragmentActivity main = openCampus(TypeEnum.STUDENT);
        // Ten pictures are seeded so that more can be picked than the limit allows.
        gallery(10);
        drain(main);
        campus(main).getView().findViewById(R.id.view_title_bar_right_imageview).performClick();
        ShadowActivity.IntentForResult toPublish = nextForResult(main);
        PublishActivity publish = AppHost.start(toPublish.intent);
        RecyclerView picked = (RecyclerView) publish.findViewById(R.id.activity_publish_recyclerview);
        // Seven pictures give seven image cells plus the add cell, so eight rows.
        pick(publish, 0, 1, 2, 3, 4, 5, 6);
        assertEquals(8, picked.getAdapter().getItemCount());
        // Only two of these three fit: the toast names the two still allowed, and the list holds
        // nine image cells with the add control hidden in the last one.
        pick(publish, 7, 8, 9);
        assertEquals("最多选择2张图片", ShadowToast.getTextOfLatestToast());
        assertEquals(9, picked.getAdapter().getItemCount());
        assertEquals(View.GONE, row(picked, 8).findViewById(R.id.item_image_picker_add_textview).getVisibility());

        // Clicking the ninth picture opens a preview. The second view in its top bar is pressed,
        // found by position. After the preview closes and its result returns, the last row is the
        // add cell again, after eight pictures.
        row(picked, 8).findViewById(R.id.item_image_picker_imageview).performClick();
        ShadowActivity.IntentForResult toPreview = nextForResult(publish);
        Activity preview = AppHost.start(toPreview.intent);
        ViewGroup bar = (ViewGroup) ((ViewGroup) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        bar.getChildAt(1).performClick();
        preview.finish();
        returnResult(publish, preview);
        assertEquals(9, picked.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(picked, 8).findViewById(R.id.item_image_picker_add_textview).getVisibility());

        publish.findViewById(R.id.view_title_bar_right_textview).performClick();
        returnResult(main, publish);
        final RecyclerView feed = campus(main).getView().findViewById(R.id.fragment_campus_recyclerview);
        AppHost.waitUntil(() -> feed.getAdapter().getItemCount() == 3);
        // The published post carries the eight remaining pictures.
        assertEquals(8, ((RecyclerView) row(feed, 0).findViewById(R.id.item_campus_recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void emptyPostGetsTheToast() {
        FragmentActivity main = openCampus(TypeEnum.STUDENT);
        drain(main);
        campus(main).getView().findViewById(R.id.view_title_bar_right_imageview).performClick();
        PublishActivity publish = AppHost.start(nextForResult(main).intent);
        ((EditText) publish.findViewById(R.id.activity_publish_edittext)).setText("   ");
        // Whitespace-only content is refused: the toast asks for full input, and the publish
        // screen stays open.
        publish.findViewById(R.id.view_title_bar_right_textview).performClick();
        assertEquals(publish.getString(R.string.input_full_info_text), ShadowToast.getTextOfLatestToast());
        assertFalse(publish.isFinishing());
    }

    /** A click that a test ends on leaves ButterKnife's static debounce off: let clicks through again. */
    private static FragmentActivity openCampus(TypeEnum role) {
        return openCampus(AppHost.phoneOf(role));
    }

    private static FragmentActivity openCampus(String phone) {
        // Log-in and settling come before the tab click so that the tab sees the new session.
        FragmentActivity main = AppHost.logIn(phone);
        AppHost.settle();
        main.findViewById(R.id.view_foot_tab_campus_layout).performClick();
        // Waits for the fragment, its view, the feed adapter and at least one row, so this helper
        // never returns on an empty feed; callers that expect an empty or refused feed open the
        // tab by hand.
        AppHost.waitUntil(() -> campus(main) != null && campus(main).getView() != null
                && ((RecyclerView) campus(main).getView().findViewById(R.id.fragment_campus_recyclerview)).getAdapter() != null
                && ((RecyclerView) campus(main).getView().findViewById(R.id.fragment_campus_recyclerview)).getAdapter().getItemCount() > 0);
        return main;
    }

    private static CampusFragment campus(FragmentActivity main) {
        // The campus tab's fragment is found by its tag, and it is null when the tab was never
        // added for this user.
        return (CampusFragment) main.getSupportFragmentManager().findFragmentByTag("tab3");
    }

    /** Pulls the feed down to read it again, and waits for the list to take the server's answer. */
    private static void pullToRefresh(FragmentActivity main) {
        View root = campus(main).getView();
        RecyclerView feed = root.findViewById(R.id.fragment_campus_recyclerview);
        // A one-element array lets the anonymous observer set a flag that the waiting lambda can
        // read.
        final boolean[] changed = {false};
        // onChanged fires for a whole-data-set change and not for item-range notifications, so the
        // wait is for a full reload of the list.
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changed[0] = true;
            }
        };
        // The observer is registered before the pull so that a reload during the pull is not
        // missed, and it is removed afterwards so observers do not pile up across calls.
        feed.getAdapter().registerAdapterDataObserver(observer);
        pull(root.findViewById(R.id.fragment_campus_refreshlayout), 390);
        AppHost.waitUntil(() -> changed[0]);
        feed.getAdapter().unregisterAdapterDataObserver(observer);
        row(feed, 0);
    }

    private static View commentLine(View row, String line) {
        // Every child of the comments view is cast to TextView and compared by its whole text, so
        // a reply line must be given with its full prefix.
        android.view.ViewGroup comments = (android.view.ViewGroup) row.findViewById(R.id.item_campus_comments_view);
        for (int i = 0; i < comments.getChildCount(); i++) {
            if (((TextView) comments.getChildAt(i)).getText().toString().equals(line)) {
                return comments.getChildAt(i);
            }
        }
        // A missing line fails the test at once and names the text that was sought.
        throw new AssertionError("no comment " + line);
    }

    /** Opens the picker from the add cell ("相册") and ticks the gallery pictures at the positions. */
    private static void pick(PublishActivity publish, int... positions) {
        RecyclerView picked = (RecyclerView) publish.findViewById(R.id.activity_publish_recyclerview);
        drain(publish);
        // The add cell is always the last row, so it is found from the adapter's item count.
        row(picked, picked.getAdapter().getItemCount() - 1).findViewById(R.id.item_image_picker_add_textview).performClick();
        // Item 1 of the dialog opened from the add cell leads to the picture picker.
        clickListItem(ShadowDialog.getLatestDialog(), 1);
        ShadowActivity.IntentForResult toPicker = nextForResult(publish);
        Activity picker = AppHost.start(toPicker.intent);
        // The grid and the confirm button are found by position, as the first and second children
        // of the picker's root view.
        ViewGroup pickerRoot = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        GridView grid = (GridView) pickerRoot.getChildAt(0);
        for (int position : positions) {
            // Positions index the seeded pictures; the item click passes a null view and uses the
            // position as the row id too.
            grid.performItemClick(null, position, position);
        }
        pickerRoot.getChildAt(1).performClick();
        // Handing the picker's result back is what adds the ticked pictures to the publish list.
        returnResult(publish, picker);
    }

    private static void clickListItem(Dialog dialog, int position) {
        ListView list = dialog.findViewById(R.id.view_select_dialog_listview);
        // Uses the same item-click form as the picker grid: no view, and the position doubles as
        // the row id.
        list.performItemClick(null, position, position);
    }

    private static void confirm() {
        // Confirm acts on whichever dialog was shown last, so it must follow the click that opened
        // the delete dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.view_delete_dialog_delete_textview).performClick();
    }
}

/*
 * Drives the app end to end through AppDriver against the stub server and checks what stubserver's
 * Store holds after each screen action. Most tests build state with the same chain: a sign-in,
 * then openCircle, which creates the shared circle only when no stored circle has its name, then
 * publish, whose returned JsonObject is the Store's newest post and is later checked by reference
 * (likeUsers, sort, removal). anothersPost changes the signed-in user after publishing and joins
 * the circle when needed, so later steps run as someone other than the author. Stored lists are
 * compared against a size read just before the action, not against absolute counts.
 */
package com.bb.bang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.app.bang.AppDriver;
import com.app.bang.BangApplication;
import com.app.bang.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.Store;
import stubserver.TestServer;

/** A post on a circle page, read, liked and commented on in InfoDetailActivity; who may manage it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp-xhdpi",
        shadows = {AppDriver.DeviceDecoder.class, AppDriver.DeviceGpu.class, AppDriver.DeviceGpuView.class})
public class InfoDetailActivityTest {

    // Name of the circle the tests share; openCircle compares stored circle names against it, so
    // the circle is created at most once while the Store holds it.
    private static final String CIRCLE = "南明河晨跑圈";

    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() throws Exception {
        // Starts the stub server before the app is launched and brought to its sign-in screen;
        // each test then signs in itself.
        TestServer.start();
        app.grantPermissions().launchToSignIn();
    }

    /** The circle's page from the tab 发现; the signed-in user makes the circle the first time. */
    private void openCircle() {
        boolean made = false;
        // made becomes true on any stored circle with this name; |= keeps it true after a match,
        // so the loop scans every circle without breaking.
        for (JsonObject circle : Store.circles) {
            made |= CIRCLE.equals(Store.text(circle, "name"));
        }
        if (!made) {
            app.click("发现").click("create_circle_btn").type("circle_name_edt", CIRCLE);
            app.click("circle_type_btn").click("运动");
            // The address is found by search text, picked by its shown name and confirmed with
            // title_right before the circle is submitted.
            app.click("circle_address").type("search_et", "甲秀").click("甲秀楼").click("title_right");
            app.click("submit");
            // After submitting, other screens may sit above home; backing out until HomeActivity
            // is on top makes the 发现 tab below reachable.
            while (!(app.activity() instanceof HomeActivity)) {
                app.back();
            }
        }
        // The pull refreshes the circle list, so a circle made just before is there to be clicked.
        app.click("发现").pull("swipe_refresh_Layout").click(CIRCLE);
        assertEquals(CircleDetailAndLiveReBuildQNYActivity.class, app.activity().getClass());
    }

    /** A voice post with this text from the circle page's publish button; the page shows it first. */
    private JsonObject publish(String text) {
        // Two swipes move the release pager to the capture page; holding capture_btn two seconds
        // records, and title_right moves on to the text step.
        app.click("publish_btn").swipe("release_pager").swipe("release_pager").hold("capture_btn", 2).click("title_right");
        app.type("recent_msg", text).click("title_right");
        assertEquals(CircleDetailAndLiveReBuildQNYActivity.class, app.activity().getClass());
        // The newest post is the last in Store.posts, so this assumes nothing else was stored
        // between the submit and this read.
        return Store.posts.get(Store.posts.size() - 1);
    }

    private static String string(int id, Object... args) {
        // Formats an app string resource with args, so assertions match text as the app renders
        // it, e.g. praise_num_text with 1.
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    @Test
    public void aPostLikedAndCommentedOnInItsDetailCountsBoth() {
        app.signIn("13800002201", "钱一");
        openCircle();
        JsonObject post = publish("晨跑路线改到河边了");
        // A fresh post has no comments yet, so the circle page shows the have_no_comment text.
        assertTrue(app.shows(string(R.string.have_no_comment)));

        app.click("all_comment_btn");
        assertEquals(InfoDetailActivity.class, app.activity().getClass());
        assertTrue(app.shows("晨跑路线改到河边了"));
        app.click("praise_btn");
        assertTrue(app.shows(string(R.string.praise_num_text, 1)));
        app.click("comment_edt").type("comment_edt", "明天一起").click("btn_send");
        // Comments render as the commenter's name, a full-width colon, then the text.
        assertTrue(app.shows("钱一：明天一起"));

        // The server kept both: the detail page reloaded, and the circle page, count them.
        app.pull("info_refresh");
        assertTrue(app.shows(string(R.string.praise_num_text, 1)));
        assertTrue(app.shows("钱一：明天一起"));
        app.back().pull("swipe_refresh_Layout");
        assertTrue(app.shows(string(R.string.praise_num_text, 1)));
        assertTrue(app.shows(string(R.string.comment_num_txt, 1)));
        // post is the Store's own object, so its likeUsers array reflects the server state: one
        // entry for the single like.
        assertEquals(1, post.getAsJsonArray("likeUsers").size());
    }

    @Test
    public void aReplyGoesToTheAuthorOfTheCommentTappedLast() {
        JsonObject post = anothersPost("河边的路灯修好了");
        // anothersPost left the second user signed in, so this uid is the commenter's own.
        String mine = BangApplication.getAppContext().getCurrentUser().getUid();
        // One comment from the post's author and one from the signed-in user, each as a pair of
        // fromId and text.
        String[][] comments = {{Store.text(post, "uid"), "路灯亮了"}, {mine, "终于修好了"}};
        for (String[] written : comments) {
            // Comments go straight into the Store rather than through the UI; mid ties each to the
            // post's id.
            JsonObject comment = new JsonObject();
            comment.addProperty("id", Store.newId());
            comment.add("mid", post.get("id"));
            comment.addProperty("type", 1);
            comment.addProperty("fromId", written[0]);
            comment.addProperty("text", written[1]);
            Store.postComments.add(comment);
        }
        // The author's comment is tapped first and the signed-in user's last, so the reply must
        // target the last tapped.
        app.click("all_comment_btn").click("钱一：路灯亮了").click("孙二：终于修好了");
        app.type("comment_edt", "是啊").click("btn_send");
        // The reply is the newest stored comment; a toId equal to mine shows the second tap
        // replaced the first target.
        assertEquals(mine, Store.text(Store.postComments.get(Store.postComments.size() - 1), "toId"));
    }

    /** A post of 钱一's on the circle (who makes the circle), then 孙二 signed in on its page. */
    private JsonObject anothersPost(String text) {
        app.signIn("13800002201", "钱一");
        openCircle();
        JsonObject post = publish(text);
        app.signOut();
        app.signIn("13800002202", "孙二");
        openCircle();
        // Without recent_news_list the user is not yet a member; applying to join, returning home
        // and reopening brings the member's page.
        if (app.activity().findViewById(R.id.recent_news_list) == null) {
            app.click("apply_join_btn");
            while (!(app.activity() instanceof HomeActivity)) {
                app.back();
            }
            openCircle();
        }
        return post;
    }

    @Test
    public void aReportFromAPostsOptionsIsStored() {
        JsonObject post = anothersPost("河边有人乱扔垃圾");
        app.click("option_btn");
        assertTrue(app.shows("举报"));
        app.click("report_btn");
        assertEquals(ReportActivity.class, app.activity().getClass());
        // The count before sending is both the check that nothing is stored on refusal and the
        // index of the complaint added later.
        int complaints = Store.complaints.size();
        // No reason: the screen's own answer, nothing sent.
        app.click("confirm_btn");
        assertEquals("请选择或填写举报原因！", app.toast());
        assertEquals(complaints, Store.complaints.size());

        // ad_container picks a listed reason and report_edt adds free text; both end up in one
        // complaint.
        app.click("ad_container").type("report_edt", "广告太多").click("confirm_btn");
        JsonObject complaint = Store.complaints.get(complaints);
        assertEquals(3, complaint.get("objType").getAsInt());
        assertEquals(Store.text(post, "id"), Store.text(complaint, "objId"));
        assertTrue(Store.text(complaint, "contents").contains("广告太多"));
    }

    @Test
    public void feedbackFromTheSettingsIsStored() {
        app.signIn("13800002203", "周三");
        app.click("我的").click("title_right").click("feed_back");
        assertEquals(FeedbackActivity.class, app.activity().getClass());
        // The new feedback is read at the old size, so this expects exactly one entry added.
        int feedbacks = Store.feedbacks.size();
        app.type("edt_advice", "希望能按距离排序").click("title_right");
        assertEquals(feedbacks + 1, Store.feedbacks.size());
        assertEquals("希望能按距离排序", Store.text(Store.feedbacks.get(feedbacks), "contents"));
    }

    @Test
    public void anotherMayDeleteOnlyOwnCommentsWhileTheOwnerTopsAndTheAuthorDeletesPosts() {
        JsonObject post = anothersPost("周末清理河道");
        // Another's post: report and forward, no top, recommend or delete.
        app.click("option_btn");
        // For a non-author, non-owner the options offer report and forward only.
        assertTrue(app.shows("举报") && app.shows("转发"));
        assertTrue(!app.shows(string(R.string.stick)) && !app.shows("推荐") && !app.shows("删除"));
        app.click("取消");

        // A comment of one's own is deleted with a long press.
        app.click("all_comment_btn").click("comment_edt").type("comment_edt", "算我一个").click("btn_send");
        // Counted after sending, so the long-press delete must bring the stored count down by
        // exactly one.
        int comments = Store.postComments.size();
        app.longClick("孙二：算我一个").click("delete_btn");
        assertEquals(comments - 1, Store.postComments.size());
        assertTrue(!app.shows("孙二：算我一个"));
        app.signOut();

        // The circle's owner tops the post, then deletes it.
        app.signIn("13800002201", "钱一");
        openCircle();
        app.click("option_btn");
        // Signed in as the circle's owner, the circle page options drop the report entry and offer
        // stick_btn.
        assertTrue(!app.shows("举报"));
        app.click("stick_btn");
        // Topping writes 0 into the stored post's sort.
        assertEquals(0, post.get("sort").getAsInt());
        // Its own post's options in the detail: delete, no report; the detail closes.
        app.click("all_comment_btn").click("option_btn");
        assertTrue(!app.shows("举报") && app.shows("删除"));
        app.click("delete_btn");
        // Deleting removes the very object publish returned from Store.posts, and the detail
        // closes back to the circle page.
        assertTrue(!Store.posts.contains(post));
        assertEquals(CircleDetailAndLiveReBuildQNYActivity.class, app.activity().getClass());
    }

    @Test
    public void goodsPublishedFromTheProfileListThere() throws Exception {
        // A 64 by 48 solid-colour PNG in the cache dir is handed to the camera step as the photo.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bike.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 120, 200));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        app.signIn("13800002204", "郑四");
        app.click("我的").click("个人主页").click("release_btn").click("take_photo_btn").photo(photo);
        app.click("title_right").waitSeconds(4).type("recent_msg", "转让一辆山地车").click("title_right");
        assertEquals(PersonalHomePageActivity.class, app.activity().getClass());
        // The profile list is refreshed by pull so the newly published item appears.
        app.pull("personal_refresh_Layout");
        assertTrue(app.shows("转让一辆山地车"));

        // Its detail's delete takes the item, which has no circle, off (goodsStatus).
        app.click("转让一辆山地车");
        assertEquals(InfoDetailActivity.class, app.activity().getClass());
        app.click("option_btn").click("delete_btn");
        assertEquals(PersonalHomePageActivity.class, app.activity().getClass());
        app.pull("personal_refresh_Layout");
        assertTrue(!app.shows("转让一辆山地车"));
    }

    @Test
    public void aPostIsCollectedAndListsInItsAuthorsMyDynamic() {
        JsonObject post = anothersPost("河边的樱花开了");
        app.click("collect_btn");
        // collectedPosts is keyed by the collector's uid and holds post ids as strings.
        assertTrue(Store.collectedPosts.get(Store.userByMobile("13800002202").uid).contains(Store.text(post, "id")));
        app.signOut();

        app.signIn("13800002201", "钱一");
        // The author, not the collector, then finds the post in their own dynamic list.
        app.click("我的").click("dynamic_tv");
        assertEquals(MyDynamicActivity.class, app.activity().getClass());
        assertTrue(app.shows("河边的樱花开了"));
    }
}

/*
 * Exercises a circle's live room end to end against the test server. A signed-in user creates a
 * circle through the app and, when needed, gets it passed by the area's agent circle. The user
 * then adds an RTMP channel and shows it in the circle. The tests then play the channel, post and
 * comment, like and follow, open the room from a notice, switch channels, and check password and
 * offline handling. circleWithChannel chains the helpers in that order and leaves the app in the
 * room; later steps back out by calling app.back() until an expected activity is on top. Rendering
 * uses native graphics on a fixed 360x640dp xhdpi screen with the driver's device shadows
 * installed.
 */
package com.bb.bang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.app.bang.R;
import com.pili.pldroid.player.widget.PLVideoView;

import com.app.bang.AppDriver;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import stubserver.NoticeHandlers;
import stubserver.Store;
import stubserver.TestServer;
import stubserver.User;

/** The live room of a circle, opened from the tab 发现. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi",
        shadows = {AppDriver.DeviceDecoder.class, AppDriver.DeviceGpu.class, AppDriver.DeviceGpuView.class})
public class CircleDetailAndLiveReBuildQNYActivityTest {

    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app.grantPermissions();
        app.launchToSignIn();
    }

    private void openCircle(String name) {
        // Pulls to refresh so a circle created since the tab last loaded is listed before its name
        // is tapped.
        app.click("发现").pull("swipe_refresh_Layout").click(name);
        assertEquals(CircleDetailAndLiveReBuildQNYActivity.class, app.activity().getClass());
    }

    private File cover() throws Exception {
        // A 160x90 PNG of one solid color in the cache dir, handed to the photo step when posting.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        Bitmap bitmap = Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (OutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    /** A circle of the signed-in user at the place, with an RTMP channel of its own shown in it (password: none when null). */
    private void circleWithChannel(String circle, String place, String title, String password) throws Exception {
        // Creates the circle by name, type and an address chosen by searching the place, then
        // submits and backs out twice.
        app.click("发现").click("create_circle_btn").type("circle_name_edt", circle);
        app.click("circle_type_btn").click("运动");
        app.click("circle_address").type("search_et", place).click(place).click("title_right");
        app.click("submit").back().back();
        // The circle is passed before its channel is added; the helper returns at once when the
        // circle's status is already 3.
        passedByTheAreasAgent(circle);
        app.addRtmpChannel(title, password);
        showChannel(circle, title);
    }

    /** Shows the user's latest channel in the circle; in its room after. */
    private void showChannel(String circle, String title) {
        openCircle(circle);
        app.click("option_ibtn").click("管理现场").click("select_live_btn");
        // If select_live_btn opened SelectLiveActivity, the channel is ticked and added directly;
        // otherwise it is picked in the container, its title is typed as the intro, and the choice
        // is confirmed.
        if (app.activity() instanceof SelectLiveActivity) {
            // The area's agent circle adds its owner's channels at once.
            app.click("check_box").click("add_live");
        } else {
            app.click("select_live_container").click("check_box");
            app.click("live_radio").type("intro_edt", title).click("option_btn");
        }
        // Backs out through however many screens the chosen flow opened, until the room is on top
        // again.
        while (!(app.activity() instanceof CircleDetailAndLiveReBuildQNYActivity)) {
            app.back();
        }
    }

    /**
     * A circle that is not its area's first waits for the area's agent: the agent circle's
     * owner signs in and passes it in AuditCircleActivity, then the circle's owner signs in again.
     */
    private void passedByTheAreasAgent(String circle) {
        JsonObject created = null;
        // Keeps the last stored circle with that name, so a repeated name resolves to the newest
        // one.
        for (JsonObject made : Store.circles) {
            if (circle.equals(Store.text(made, "name"))) {
                created = made;
            }
        }
        // 3 is the status that the confirm step below is asserted to set, so a circle already at 3
        // needs no audit.
        if (Store.number(created, "auditStatus", 0) == 3) {
            return;
        }
        JsonObject agent = null;
        // The agent is the last circle tagged 1 whose areaId equals the created circle's areaId.
        for (JsonObject made : Store.circles) {
            if (Store.number(made, "tag", 0) == 1 && Store.text(created, "areaId").equals(Store.text(made, "areaId"))) {
                agent = made;
            }
        }
        // The owner's mobile is read before signing out, so the same user can sign back in at the
        // end.
        String owner = Store.users.get(Store.text(created, "chiefId")).mobile;
        app.signOut();
        app.signIn(Store.users.get(Store.text(agent, "chiefId")).mobile, null);
        app.click("发现").pull("swipe_refresh_Layout").click(Store.text(agent, "name"));
        app.click("option_ibtn").click("设置").click("audit_circle_container").click(circle).click("confirm_btn");
        assertEquals(3, (int) Store.number(created, "auditStatus", 0));
        // Returns to HomeActivity before signing out, the same screen each sign-out in these tests
        // starts from.
        while (!(app.activity() instanceof HomeActivity)) {
            app.back();
        }
        app.signOut();
        app.signIn(owner, null);
    }

    /** The room's count of likes. */
    private String praises() {
        // Reads the like count as the text of praise_btn, so it is compared as a string.
        return ((TextView) app.activity().findViewById(R.id.praise_btn)).getText().toString();
    }

    @Test
    public void aChannelOfTheCirclePlaysACommentSentShowsAndTheViewerFollowsAndLikesIt() throws Exception {
        app.signIn("13800002101", "郑一");
        circleWithChannel("花溪看台", "花溪公园", "桥上", null);
        app.click("iv_live_play");
        PLVideoView player = app.activity().findViewById(R.id.live_video);
        assertTrue(player.isPlaying());

        app.click("publish_btn").click("take_photo_btn").photo(cover());
        // Waits 4 s after the photo step before typing the post's text and sending it.
        app.click("title_right").waitSeconds(4).type("recent_msg", "桥上看日落").click("title_right");
        // The feed's first item is the circle's channels; the post comes below them.
        RecyclerView feed = app.activity().findViewById(R.id.recent_news_list);
        // Scrolls the feed by 1100 px so the post, which sits below the channels item, is on
        // screen before its comment box is tapped.
        feed.scrollBy(0, 1100);
        app.settle();
        app.click("comment_edt").type("comment_content_edt", "好看").click("btn_send");
        assertTrue(app.shows("郑一：好看"));

        // Follow and like: the count reads "1" and one followed channel is stored for this user; a
        // second like tap brings the count back to "0".
        app.click("live_atten_btn").click("praise_container");
        assertEquals("1", praises());
        assertEquals(1, Store.followedLives.get(Store.userByMobile("13800002101").uid).size());
        app.click("praise_container");
        assertEquals("0", praises());
    }

    @Test
    public void aRoomOpenedFromANoticeRecommendingItsChannelSharesIt() throws Exception {
        String me = app.signIn("13800002131", "卫四");
        circleWithChannel("南明看台", "花溪公园", "河边", null);
        // The newest circleLives entry is the binding the helper just made; its circleId and id go
        // into the notice as extras.
        JsonObject binding = Store.circleLives.get(Store.circleLives.size() - 1);
        User friend = new User();
        // A sender for the notice, with a fresh id.
        friend.uid = Store.newId();
        friend.name = "卫五";
        // Sends a notice to the signed-in uid, with the title the message list shows and the
        // circle and live ids that the room opens with.
        NoticeHandlers.notify(me, 2, 2, 1, friend, "卫五向您推荐了现场：河边",
                "circleId", Store.text(binding, "circleId"), "liveId", Store.text(binding, "id"));
        while (!(app.activity() instanceof HomeActivity)) {
            app.back();
        }
        app.click("消息").click("系统消息").click("卫五向您推荐了现场：河边");
        assertEquals(CircleDetailAndLiveReBuildQNYActivity.class, app.activity().getClass());
        // Tapping the logo in the room must bring up the share option.
        app.click("iv_app_logo");
        assertTrue(app.shows("分享微信"));
    }

    @Test
    public void aChannelPickedInMoreLivesPlaysInTheRoom() throws Exception {
        app.signIn("13800002121", "褚三");
        circleWithChannel("城墙看台", "花溪公园", "西门", null);
        while (!(app.activity() instanceof HomeActivity)) {
            app.back();
        }
        // Adds a second channel and shows it, so the room opens on it and the first channel is
        // left to be picked from more lives.
        app.addRtmpChannel("东门", null);
        showChannel("城墙看台", "东门");
        // Picking the first channel reopens the room on it; the name view must show that channel.
        app.click("more_live_btn").click("西门");
        assertEquals(CircleDetailAndLiveReBuildQNYActivity.class, app.activity().getClass());
        assertEquals("西门", ((TextView) app.activity().findViewById(R.id.channel_name)).getText().toString());
        // the card names the picked channel, then its intro in the circle if it has one
        assertTrue(((TextView) app.activity().findViewById(R.id.live_info)).getText().toString().startsWith("西门"));
    }

    @Test
    public void aPasswordGuardsAChannelFromOthersOnlyAndOnlyItsManagersManageAndOffTheAirItShowsOffline() throws Exception {
        app.signIn("13800002111", "冯二");
        circleWithChannel("湖边看台", "观山湖公园", "湖面", "246810");
        // The player is looked up before play is tapped, then checked after.
        PLVideoView player = app.activity().findViewById(R.id.live_video);
        app.click("iv_live_play");
        assertTrue(player.isPlaying());
        while (!(app.activity() instanceof HomeActivity)) {
            app.back();
        }
        app.signOut();

        app.signIn("13800002112", "陈三");
        // A second user opens the circle without joining it.
        openCircle("湖边看台");
        // Not a member yet: the room shows no channel until the viewer joins.
        assertFalse(app.shows("湖面"));
        app.click("iv").click("apply_join_btn");
        player = app.activity().findViewById(R.id.live_video);
        // A wrong password must raise the error toast and leave the player stopped; the right one
        // must start it.
        app.click("iv_live_play").type("pay_password_edt", "135790");
        assertEquals("密码错误", app.toast());
        assertFalse(player.isPlaying());
        app.type("pay_password_edt", "246810");
        assertTrue(player.isPlaying());
        app.click("option_ibtn");
        // The options must not offer channel management to this non-manager.
        assertFalse(app.shows("管理现场"));
        app.back();

        // The channel goes off the air: the room says so and plays nothing. Nothing in the app or
        // the stand-ins ends an RTMP stream, so the server's record says it, as the backend would.
        app.back();
        // Sets liveStatus to 0 on every stored live titled 湖面.
        for (JsonObject live : Store.lives) {
            if ("湖面".equals(Store.text(live, "title"))) {
                live.addProperty("liveStatus", 0);
            }
        }
        // Reopening the room must toast that the channel is offline and play nothing.
        openCircle("湖边看台");
        assertEquals("直播已离线", app.toast());
        assertFalse(((PLVideoView) app.activity().findViewById(R.id.live_video)).isPlaying());
    }
}

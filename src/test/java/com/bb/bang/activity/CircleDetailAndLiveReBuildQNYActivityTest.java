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
import com.bb.bang.cache.HawkHelper;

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

import stubserver.Store;
import stubserver.TestServer;

/** J9: the live room of a circle, opened from the tab 发现. */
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
        HawkHelper.put("guide", true);
        Store.launchAd = null;
        Store.update = null;
        app.launch();
    }

    private void signIn(String phone, String name) {
        app.type("phone_number", phone).click("send_code");
        app.type("get_code", Store.smsCodes.get(phone)).click("next_step");
        if (app.activity() instanceof RegisterActivity) {
            app.type("input_name", name).click("select_sex_male").click("next_step").click("other_type");
        }
        assertEquals(HomeActivity.class, app.activity().getClass());
    }

    private void signOut() {
        app.click("我的").click("title_right").click("quit_app").click("ok_btn");
    }

    private void openCircle(String name) {
        app.click("发现").pull("swipe_refresh_Layout").click(name);
        assertEquals(CircleDetailAndLiveReBuildQNYActivity.class, app.activity().getClass());
    }

    private File cover() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        Bitmap bitmap = Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (OutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    /** A circle of the signed-in user at the place, with an RTMP channel of its own shown in it. */
    private void circleWithChannel(String circle, String place, String title) throws Exception {
        String onDevice = app.place(cover()).getPath();
        app.click("发现").click("create_circle_btn").type("circle_name_edt", circle);
        app.click("circle_type_btn").click("运动");
        app.click("circle_address").type("search_et", place).click(place).click("title_right");
        app.click("submit").back().back();
        app.click("我的").click("live_tv").click("add_channel_btn").click("type_rtmp_btn");
        app.type("channel_name_edt", title).type("channel_rtmp_link_edt", "rtmp://127.0.0.1/live/" + title.length());
        app.click("channel_img").click(onDevice).click("btn_done");
        app.click("channel_label_txt").click("街景").click("title_right");
        assertEquals("添加成功", app.toast());
        app.back();
        openCircle(circle);
        app.click("option_ibtn").click("管理现场").click("select_live_btn").click("check_box").click("add_live");
        app.back();
    }

    /** The room's count of likes. */
    private String praises() {
        return ((TextView) app.activity().findViewById(R.id.praise_btn)).getText().toString();
    }

    @Test
    public void aChannelOfTheCirclePlaysACommentSentShowsAndTheViewerFollowsAndLikesIt() throws Exception {
        signIn("13800002101", "郑一");
        circleWithChannel("花溪看台", "花溪公园", "桥上");
        app.click("iv_live_play");
        PLVideoView player = app.activity().findViewById(R.id.live_video);
        assertTrue(player.isPlaying());

        app.click("publish_btn").click("take_photo_btn").photo(cover());
        app.click("title_right").waitSeconds(4).type("recent_msg", "桥上看日落").click("title_right");
        // The feed's first item is the circle's channels; the post comes below them.
        RecyclerView feed = app.activity().findViewById(R.id.recent_news_list);
        feed.scrollBy(0, 1100);
        app.settle();
        app.click("comment_edt").type("comment_content_edt", "好看").click("btn_send");
        assertTrue(app.shows("郑一：好看"));

        app.click("live_atten_btn").click("praise_container");
        assertEquals("1", praises());
        assertEquals(1, Store.followedLives.get(Store.userByMobile("13800002101").uid).size());
        app.click("praise_container");
        assertEquals("0", praises());
    }
}

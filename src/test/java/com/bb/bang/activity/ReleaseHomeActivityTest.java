/*
 * Walks the post composer through each kind of post and checks what reaches the server's Store: a
 * filtered photo, an album video, a camera photo, a recorded video, a held capture, a forward and
 * a goods item. setUp signs in the same phone each time. circle() reuses the test circle when
 * Store already holds one by its name, and otherwise creates it through the 发现 screens. video()
 * and photo() write the media files the app is given, and fetch() downloads an uploaded file back
 * from the stub server for comparison. Most tests enter through openComposer, which starts
 * ReleaseHomeActivity with the circle id, server address and channelId 1.
 */
package com.bb.bang.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;

import com.app.bang.AppDriver;
import com.app.bang.R;
import com.bb.bang.adapter.RecentNewsAdapter;
import com.bb.bang.model.RecentInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.Store;
import stubserver.TestServer;

/** The post composer, from the circle page's publish button to the post the server keeps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi",
        shadows = {AppDriver.DeviceDecoder.class, AppDriver.DeviceGpu.class, AppDriver.DeviceGpuView.class})
public class ReleaseHomeActivityTest {

    private static final String PHONE = "13800002001";

    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app.grantPermissions().launchToSignIn().signIn(PHONE, "王五");
    }

    /** The circle the user made (FindFragment: 创建圈子); the app opens its page. */
    private String createCircle() {
        app.click("发现").click("create_circle_btn").type("circle_name_edt", "花溪湿地摄影圈");
        app.click("circle_type_btn").click("运动");
        app.click("circle_address").type("search_et", "甲秀").click("甲秀楼").click("title_right");
        app.click("submit");
        // The new circle is the last one in Store, and its id is returned.
        return Store.text(Store.circles.get(Store.circles.size() - 1), "id");
    }

    /** The circle of the tests that start at the composer: made once. */
    private String circle() {
        // Looks the circle up by name first, so a Store that already holds it gets no second one.
        for (JsonObject circle : Store.circles) {
            if ("花溪湿地摄影圈".equals(Store.text(circle, "name"))) {
                return Store.text(circle, "id");
            }
        }
        return createCircle();
    }

    /** The composer as the circle page's publish button opens it (toPublish). */
    private void openComposer(String circleId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReleaseHomeActivity.class);
        intent.putExtra("circle_id", circleId);
        // TestServer.start() returns the server's base address as a string; fetch prefixes the
        // same string to paths.
        intent.putExtra("urlPrefix", TestServer.start());
        intent.putExtra("channelId", 1);
        app.start(intent);
    }

    /** An MP4 of this length and size as a phone writes it: its header (moov: mvhd, trak: tkhd), then the data. */
    private static File video(String name, int seconds, int width, int height) throws Exception {
        // mvhd's payload is 100 bytes. Its timescale of 1000 units a second goes at byte 20 and
        // the duration at byte 24, so 5 seconds is written as 5000. Absolute putInt leaves the
        // position at 8, and array() returns the whole buffer either way.
        byte[] mvhd = box("mvhd", 100).putInt(20, 1000).putInt(24, seconds * 1000).array();
        // tkhd holds width and height as 16.16 fixed-point values at bytes 84 and 88, so 640 is
        // written as 640 << 16. The box is 92 bytes.
        byte[] tkhd = box("tkhd", 84).putInt(84, width << 16).putInt(88, height << 16).array();
        byte[] trak = box("trak", tkhd.length).put(tkhd).array();
        // trak is 8 + 92 = 100 bytes and moov is 8 + 108 + 100 = 216. A 72-byte mdat of zeros is
        // appended after it, making the file 288 bytes.
        byte[] moov = box("moov", mvhd.length + trak.length).put(mvhd).put(trak).array();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), moov);
        Files.write(file.toPath(), box("mdat", 64).array(), StandardOpenOption.APPEND);
        return file;
    }

    /** A box of this type and payload length, positioned at its payload. */
    private static ByteBuffer box(String type, int length) {
        // The size field counts the 8-byte header too. ISO-8859-1 gives one byte per character, so
        // a four-letter type fills the four type bytes.
        return ByteBuffer.allocate(8 + length).putInt(8 + length).put(type.getBytes(StandardCharsets.ISO_8859_1));
    }

    private static File photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A 64 by 48 bitmap of a single colour, written losslessly as PNG.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 40));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static JsonObject lastPost() {
        return Store.posts.get(Store.posts.size() - 1);
    }

    private static JsonObject content(JsonObject post) {
        return post.getAsJsonArray("content").get(0).getAsJsonObject();
    }

    private static byte[] fetch(String path) throws Exception {
        // Fetches over plain HTTP outside the app, so the bytes are what the server serves for
        // that path.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(TestServer.start() + path).build()).execute()) {
            return response.body().bytes();
        }
    }

    @Test
    public void aPickedPhotoWithATextIsPublishedToTheCircle() throws Exception {
        app.place(photo("street.png"));
        String circleId = circle();
        // circle() may have left the new circle's page open, so back out to the home screen before
        // starting from 发现.
        while (!(app.activity() instanceof HomeActivity)) {
            app.back();
        }
        app.click("发现").pull("swipe_refresh_Layout").click("花溪湿地摄影圈");
        assertEquals(CircleDetailAndLiveReBuildQNYActivity.class, app.activity().getClass());
        app.click("publish_btn").click("to_album_btn").click("title_right");
        assertEquals(PhotoFilterActivity.class, app.activity().getClass());
        // GPUImage waits for its surface before it shows the photo; the save waits behind it.
        app.click("暧昧").click("title_right").waitSeconds(4);
        assertEquals(ReleaseEditActivity.class, app.activity().getClass());
        // Counted before publishing, so the check below proves exactly one post was added.
        int posts = Store.posts.size();
        app.type("recent_msg", "街口的新路灯亮了").click("title_right");

        assertEquals(posts + 1, Store.posts.size());
        JsonObject post = lastPost();
        assertEquals(circleId, Store.text(post, "circleId"));
        assertEquals("街口的新路灯亮了", Store.text(post, "text"));
        assertEquals(1, post.get("type").getAsInt());
        assertEquals(1, content(post).get("type").getAsInt());
        assertEquals(2, content(post).getAsJsonArray("extend").size());
        assertTrue(fetch(Store.text(content(post), "url")).length > 0);
        assertEquals(CircleDetailAndLiveReBuildQNYActivity.class, app.activity().getClass());
        // The circle page reloads its feed (AddRecentEvent): the post is its first item.
        RecyclerView feed = app.activity().findViewById(R.id.recent_news_list);
        RecentInfo shown = ((RecentNewsAdapter) feed.getAdapter()).getData(0);
        assertEquals("街口的新路灯亮了", shown.getText());
        assertEquals(Store.text(content(post), "url"), shown.getContent().get(0).getUrl());
    }

    @Test
    public void aTakenPhotoAVideoFromTheAlbumAndRecordingsReachPublishWithTheirFiles() throws Exception {
        File clip = app.place(video("clip.mp4", 5, 640, 480));
        openComposer(circle());
        app.click("to_album_btn").click("title_right");
        assertEquals(VideoPreviewActivity.class, app.activity().getClass());
        app.click("title_right").click("title_right");
        JsonObject video = lastPost();
        assertEquals(1, video.get("type").getAsInt());
        assertEquals(2, content(video).get("type").getAsInt());
        // The extend is the width and height that video() wrote into tkhd, and the uploaded file
        // must match the placed one byte for byte.
        assertEquals("[640,480]", content(video).get("extend").toString());
        assertArrayEquals(Files.readAllBytes(clip.toPath()), fetch(Store.text(content(video), "url")));
        assertTrue(fetch(Store.text(content(video), "cover")).length > 0);

        openComposer(circle());
        app.click("take_photo_btn").photo(photo("taken.png"));
        assertEquals(PhotoFilterActivity.class, app.activity().getClass());
        // The first title_right leaves the filter screen and needs the wait; the second publishes.
        app.click("title_right").waitSeconds(4).click("title_right");
        assertEquals(1, content(lastPost()).get("type").getAsInt());

        openComposer(circle());
        // One swipe of release_pager reaches the record button. The 4-second hold records a clip
        // that the preview publishes as type 2 content sized 480 by 480.
        app.swipe("release_pager").waitSeconds(1).hold("record_btn", 4).click("title_right");
        assertEquals(VideoPreviewActivity.class, app.activity().getClass());
        app.click("title_right").click("title_right");
        JsonObject recorded = lastPost();
        assertEquals(2, content(recorded).get("type").getAsInt());
        assertEquals("[480,480]", content(recorded).get("extend").toString());
        assertTrue(fetch(Store.text(content(recorded), "cover")).length > 0);

        openComposer(circle());
        // Two swipes reach the capture button. A 2-second hold gives type 3 content whose extend
        // is at least 2, published from the editor with no preview.
        app.swipe("release_pager").swipe("release_pager").hold("capture_btn", 2).click("title_right");
        assertEquals(ReleaseEditActivity.class, app.activity().getClass());
        app.click("title_right");
        JsonObject audio = lastPost();
        assertEquals(2, audio.get("type").getAsInt());
        assertEquals(3, content(audio).get("type").getAsInt());
        assertTrue(content(audio).get("extend").getAsInt() >= 2);
        assertTrue(fetch(Store.text(content(audio), "url")).length > 0);
    }

    @Test
    public void aForwardAndGoodsReachTheirCalls() throws Exception {
        openComposer(circle());
        // The post made here is the one forwarded below.
        app.swipe("release_pager").swipe("release_pager").hold("capture_btn", 2).click("title_right").click("title_right");
        JsonObject original = lastPost();

        // A post's forward option (SelectCircleDialog) opens the editor on the circle picked.
        Intent forward = new Intent(RuntimeEnvironment.getApplication(), ReleaseEditActivity.class);
        forward.putExtra("channelId", 2);
        forward.putExtra("circle_id", circle());
        // The forward carries a RecentInfo parsed from Store's JSON, and its content must reach
        // the server unchanged.
        forward.putExtra("recent", new Gson().fromJson(original, RecentInfo.class));
        forward.putExtra("urlPrefix", TestServer.start());
        app.start(forward).type("recent_msg", "转给大家听听").click("title_right");
        JsonObject forwarded = lastPost();
        assertEquals("转给大家听听", Store.text(forwarded, "text"));
        assertEquals(original.get("content"), forwarded.get("content"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.forward_success), app.toast());

        // The profile's 发布 (channelId 3) publishes goods.
        while (!(app.activity() instanceof HomeActivity)) {
            app.back();
        }
        // Goods go to Store.goods rather than to posts, so the new item sits at the old size.
        int goods = Store.goods.size();
        app.click("我的").click("个人主页").click("release_btn").click("take_photo_btn").photo(photo("camera.png"));
        app.click("title_right").waitSeconds(4).type("recent_msg", "闲置一台相机").click("title_right");
        assertEquals(goods + 1, Store.goods.size());
        JsonObject item = Store.goods.get(goods);
        assertEquals("闲置一台相机", Store.text(item, "text"));
        assertEquals(1, content(item).get("type").getAsInt());
    }

    @Test
    public void aTooShortRecordingIsNotPosted() {
        openComposer(circle());
        int posts = Store.posts.size();
        // A hold of 0 seconds shows the too-short toast, stays on the composer and adds no post.
        app.swipe("release_pager").swipe("release_pager").hold("capture_btn", 0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.audio_too_short), app.toast());
        assertEquals(ReleaseHomeActivity.class, app.activity().getClass());
        assertEquals(posts, Store.posts.size());
    }
}

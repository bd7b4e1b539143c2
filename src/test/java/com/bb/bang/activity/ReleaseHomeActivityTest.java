package com.bb.bang.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.app.bang.AppDriver;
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
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.Store;
import stubserver.TestServer;

/** J8: the post composer, from the circle page's publish button to the post the server keeps. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppDriver.DeviceDecoder.class, AppDriver.DeviceGpu.class, AppDriver.DeviceGpuView.class})
public class ReleaseHomeActivityTest {

    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app.grantPermissions().start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        String phone = "1380000" + (2000 + Store.users.size());
        app.type("phone_number", phone).click("send_code");
        app.type("get_code", Store.smsCodes.get(phone)).click("next_step");
        app.type("input_name", "王五").click("select_sex_male").click("next_step").click("company_manager");
    }

    /** The composer as the circle page's publish button opens it (toPublish). */
    private void openComposer(String circleId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReleaseHomeActivity.class);
        intent.putExtra("circle_id", circleId);
        intent.putExtra("channelId", 1);
        app.start(intent);
    }

    /** An MP4 of this length and size as a phone writes it: its header (moov: mvhd, trak: tkhd), then the data. */
    private static File video(String name, int seconds, int width, int height) throws Exception {
        byte[] mvhd = box("mvhd", 100).putInt(20, 1000).putInt(24, seconds * 1000).array();
        byte[] tkhd = box("tkhd", 84).putInt(84, width << 16).putInt(88, height << 16).array();
        byte[] trak = box("trak", tkhd.length).put(tkhd).array();
        byte[] moov = box("moov", mvhd.length + trak.length).put(mvhd).put(trak).array();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), moov);
        Files.write(file.toPath(), box("mdat", 64).array(), StandardOpenOption.APPEND);
        return file;
    }

    /** A box of this type and payload length, positioned at its payload. */
    private static ByteBuffer box(String type, int length) {
        return ByteBuffer.allocate(8 + length).putInt(8 + length).put(type.getBytes(StandardCharsets.ISO_8859_1));
    }

    private static File photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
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
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(TestServer.start() + path).build()).execute()) {
            return response.body().bytes();
        }
    }

    @Test
    public void aPickedPhotoWithATextIsPublishedToTheCircle() throws Exception {
        app.place(photo("street.png"));
        openComposer("7");
        app.click("to_album_btn").click("title_right");
        assertEquals(PhotoFilterActivity.class, app.activity().getClass());
        // GPUImage waits for its surface before it shows the photo; the save waits behind it.
        app.click("暧昧").click("title_right").waitSeconds(4);
        assertEquals(ReleaseEditActivity.class, app.activity().getClass());
        int posts = Store.posts.size();
        app.type("recent_msg", "街口的新路灯亮了").click("title_right");

        assertEquals(posts + 1, Store.posts.size());
        JsonObject post = lastPost();
        assertEquals("7", Store.text(post, "circleId"));
        assertEquals("街口的新路灯亮了", Store.text(post, "text"));
        assertEquals(1, post.get("type").getAsInt());
        assertEquals(1, content(post).get("type").getAsInt());
        assertEquals("[64,48]", content(post).get("extend").toString());
        byte[] picture = fetch(Store.text(content(post), "url"));
        assertTrue(picture.length > 0);
        assertEquals("发布成功", app.toast());
        assertEquals(HomeActivity.class, app.activity().getClass());
    }

    @Test
    public void aTakenPhotoAVideoFromTheAlbumAndRecordingsReachPublishWithTheirFiles() throws Exception {
        File clip = app.place(video("clip.mp4", 5, 640, 480));
        openComposer("7");
        app.click("to_album_btn").click("title_right");
        assertEquals(VideoPreviewActivity.class, app.activity().getClass());
        app.click("title_right").click("title_right");
        JsonObject video = lastPost();
        assertEquals(1, video.get("type").getAsInt());
        assertEquals(2, content(video).get("type").getAsInt());
        assertEquals("[640,480]", content(video).get("extend").toString());
        assertArrayEquals(Files.readAllBytes(clip.toPath()), fetch(Store.text(content(video), "url")));
        assertTrue(fetch(Store.text(content(video), "cover")).length > 0);

        openComposer("7");
        app.click("take_photo_btn").photo(photo("taken.png"));
        assertEquals(PhotoFilterActivity.class, app.activity().getClass());
        app.click("title_right").waitSeconds(4).click("title_right");
        assertEquals(1, content(lastPost()).get("type").getAsInt());

        openComposer("7");
        app.swipe("release_pager").waitSeconds(1).hold("record_btn", 4).click("title_right");
        assertEquals(VideoPreviewActivity.class, app.activity().getClass());
        app.click("title_right").click("title_right");
        JsonObject recorded = lastPost();
        assertEquals(2, content(recorded).get("type").getAsInt());
        assertEquals("[480,480]", content(recorded).get("extend").toString());
        assertTrue(fetch(Store.text(content(recorded), "cover")).length > 0);

        openComposer("7");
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
    public void aTooShortRecordingIsNotPosted() {
        openComposer("7");
        int posts = Store.posts.size();
        app.swipe("release_pager").swipe("release_pager").hold("capture_btn", 0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.audio_too_short), app.toast());
        assertEquals(ReleaseHomeActivity.class, app.activity().getClass());
        assertEquals(posts, Store.posts.size());
    }
}

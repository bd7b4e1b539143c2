/*
 * Covers the user's own channels screen: an RTMP channel from add through edit to delete, and a
 * video channel uploaded from a file the device holds. Test media are made on the fly: a solid
 * JPEG in the public DCIM/Camera folder for the cover, and a minimal MP4 built box by box. The
 * last step marks an upload as still running by setting the application's pc field, then checks
 * the add flow is refused.
 */
package com.bb.bang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;

import com.app.bang.AppDriver;
import com.app.bang.BangApplication;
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
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import stubserver.Store;
import stubserver.TestServer;

/** The user's own live channels: an RTMP channel added, edited and deleted; a video uploaded. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppDriver.DeviceDecoder.class)
public class MyLiveActivityTest {

    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app.grantPermissions();
        // The location fix LaunchActivity starts.
        BangApplication.getAppContext().initLocation();
        // LoginActivity is started directly, so the launch screen and what it starts are skipped.
        app.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /** A photo taken with the device, in its camera folder. */
    private static File takePhoto() throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        // Creates DCIM/Camera if absent so the JPEG can be written there.
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        File photo = new File(dir, "shop.jpg");
        try (OutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return photo;
    }

    @Test
    public void anRtmpChannelAddedIsListedThenEditedAndDeleted() throws Exception {
        File photo = takePhoto();
        app.signIn("13800000301", "钱七");
        app.click("我的").click("live_tv").click("add_channel_btn").click("type_rtmp_btn");
        assertEquals(LiveRtmpEditActivity.class, app.activity().getClass());
        app.type("channel_name_edt", "我的店门口").type("channel_rtmp_link_edt", "rtmp://127.0.0.1/live/shop");
        app.click("title_right");
        // Saving before a cover is chosen is refused with a toast and nothing is added.
        assertEquals("请选择直播封面！", app.toast());
        // The cover: the photo picked, then cropped.
        app.click("channel_img").click(photo.getPath()).click("btn_done");
        app.click("channel_label_txt").click("美食").click("title_right");
        assertEquals("添加成功", app.toast());
        assertEquals(MyLiveActivity.class, app.activity().getClass());
        assertTrue(app.shows("我的店门口"));

        app.click("edit_btn");
        // The edit form comes back filled with the stored RTMP link.
        assertTrue(app.shows("rtmp://127.0.0.1/live/shop"));
        app.type("channel_name_edt", "店门口").click("title_right");
        assertEquals("修改成功", app.toast());
        assertTrue(app.shows("店门口"));

        // Deleting goes through the edit screen and a confirm dialog, then returns to the list.
        app.click("edit_btn").click("delete_btn").click("ok_btn");
        assertEquals("删除成功", app.toast());
        assertEquals(MyLiveActivity.class, app.activity().getClass());
        assertFalse(app.shows("店门口"));
    }

    /** A video taken with the device: an MP4 whose header gives its length and size. */
    private File takeVideo() throws Exception {
        // mvhd version 0: timescale sits at buffer offset 20 and duration at 24 (8-byte header
        // plus 12 body bytes), so 5000 units at 1000 per second give 5 seconds.
        byte[] mvhd = box("mvhd", 100).putInt(20, 1000).putInt(24, 5000).array();
        // tkhd version 0 stores width and height as 16.16 fixed point at buffer offsets 84 and 88,
        // so 640 << 16 reads as 640 by 480.
        byte[] tkhd = box("tkhd", 84).putInt(84, 640 << 16).putInt(88, 480 << 16).array();
        // Absolute putInt leaves the position just after the header, so each put writes the child
        // boxes starting at byte 8.
        byte[] trak = box("trak", tkhd.length).put(tkhd).array();
        byte[] moov = box("moov", mvhd.length + trak.length).put(mvhd).put(trak).array();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "river.mp4");
        Files.write(file.toPath(), moov);
        // An mdat of 64 zero bytes is appended after moov.
        Files.write(file.toPath(), box("mdat", 64).array(), StandardOpenOption.APPEND);
        return app.place(file);
    }

    private static ByteBuffer box(String type, int length) {
        // Box header: a big-endian 4-byte total size (8 + length) then the 4-character type,
        // position left at the body; box("mdat", 64) is 72 bytes.
        return ByteBuffer.allocate(8 + length).putInt(8 + length).put(type.getBytes(StandardCharsets.ISO_8859_1));
    }

    @Test
    public void aVideoUploadedIsListedAndAnotherIsRefusedWhileOneRuns() throws Exception {
        takeVideo();
        app.signIn("13800000302", "孙八");
        app.click("我的").click("live_tv").click("add_channel_btn").click("type_video_btn");
        app.click("channel_img_container").click("title_right").click("title_right");
        assertEquals(LiveVideoEditActivity.class, app.activity().getClass());
        app.type("channel_name_edt", "河边视频").click("channel_label_txt").click("风景").click("confirm");
        // Confirming without the agreement checkbox ticked is refused.
        assertEquals("需同意《用户协议》", app.toast());
        app.click("cb").click("confirm");
        assertEquals("上传成功", app.toast());
        assertEquals(MyLiveActivity.class, app.activity().getClass());
        assertTrue(app.shows("河边视频"));
        JsonObject live = Store.lives.get(Store.lives.size() - 1);
        // The stored channel's hls value is the uploaded .mp4.
        assertTrue(Store.text(live, "hls").endsWith(".mp4"));

        // An upload LiveVideoEditActivity started is still being sent.
        BangApplication.getAppContext().pc = new Object();
        // A non-null pc is enough here for the add flow to refuse and stay on MyLiveActivity.
        app.click("add_channel_btn").click("type_video_btn");
        assertEquals("还有未完成的任务，请稍后再试", app.toast());
        assertEquals(MyLiveActivity.class, app.activity().getClass());
    }
}

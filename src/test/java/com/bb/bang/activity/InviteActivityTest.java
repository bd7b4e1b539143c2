/*
 * Exercises InviteActivity's ways to invite to a circle: the QR code dialog, saving its image,
 * copying the link, and sharing to a platform. setUp signs in with the SMS code the stub Store
 * issued and finishes registration when the phone is new, so each test starts signed in. inviteTo
 * then opens the activity directly with the extras a circle page would pass.
 */
package com.bb.bang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.app.bang.AppDriver;
import com.bb.bang.config.ApiUrls;
import com.bb.bang.model.Circle;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import stubserver.Store;
import stubserver.TestServer;

/** Inviting to a circle by its link, QR code and the share platforms. */
@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {

    private final AppDriver app = new AppDriver();
    /**
     * The Robolectric application, used for intents, the clipboard service and the external files
     * dir.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app.grantPermissions().start(new Intent(context, LoginActivity.class));
        app.type("phone_number", "13800000191").click("send_code");
        app.type("get_code", Store.smsCodes.get("13800000191")).click("next_step");
        // A phone the server has not seen lands on RegisterActivity; a repeat sign-in goes past
        // it.
        if (app.activity() instanceof RegisterActivity) {
            app.type("input_name", "王五").click("select_sex_male").click("next_step").click("other_type");
        }
    }

    /** The Intent a circle page's toInvite builds. */
    private void inviteTo(String circleJson) {
        Bundle bundle = new Bundle();
        // The activity reads share_or_invite as 1 plus a Circle deserialized from the JSON under
        // key_share_data.
        bundle.putInt("share_or_invite", 1);
        bundle.putSerializable("key_share_data", new Gson().fromJson(circleJson, Circle.class));
        app.start(new Intent(context, InviteActivity.class).putExtras(bundle));
    }

    @Test
    public void theCirclesLinkIsItsQrCodeSavedToThePicturesAndCopied() throws Exception {
        inviteTo("{\"id\":\"12\",\"name\":\"花溪跑团\",\"cliveid\":\"5\"}");
        // Expected link: LIVE_INDEX_URL, the circle id, then cliveId; id 12 and cliveid 5 give
        // ...12&cliveId=5.
        String link = ApiUrls.LIVE_INDEX_URL + "12&cliveId=5";

        app.click("invite_dimen_code_container");
        assertTrue(app.shows("花溪跑团"));
        ImageView qr = (ImageView) ShadowDialog.getLatestDialog().findViewById(com.app.bang.R.id.qrcode_img);
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // The dialog's bitmap is copied into an ARGB array and decoded with ZXing, so the test
        // checks what the code scans to, not how it looks.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        assertEquals(link, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());

        app.click("save_code_txt");
        // The toast ends with the saved path after the 图片已保存到 prefix; cutting the prefix's length
        // off leaves the file to check.
        String saved = app.toast().substring("图片已保存到".length());
        assertTrue(new File(saved).length() > 0);
        assertTrue(saved.startsWith(context.getExternalFilesDir("Pictures").getPath()));

        // back closes the QR dialog so the link row underneath can be clicked.
        app.back().click("invite_link_container");
        assertEquals("复制成功", app.toast());
        assertEquals(link, ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }

    @Test
    public void sharingToAPlatformWhoseAppIsMissingFails() {
        inviteTo("{\"id\":\"12\",\"name\":\"花溪跑团\",\"cliveid\":\"5\"}");
        // The platform's client is not installed in the test environment, so sharing fails and the
        // activity stays open.
        app.click("invite_weixin_container");
        assertEquals("分享失败", app.toast());
        assertEquals(InviteActivity.class, app.activity().getClass());
    }
}

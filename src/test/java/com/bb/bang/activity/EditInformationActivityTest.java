/*
 * Signs a new user up, follows the new-user tips into the information editor, and changes the
 * name, company, industry and avatar. It then saves and checks that the Mine tab, the server's
 * user record and the app's cached current user agree. The avatar comes from a JPEG written into
 * the public DCIM folder first, which the picker lists by its path.
 */
package com.bb.bang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import com.app.bang.AppDriver;
import com.app.bang.BangApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import stubserver.Store;
import stubserver.TestServer;
import stubserver.User;

/** Editing one's information (opened from the tips a new user gets), shown on Mine. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditInformationActivityTest {

    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app.grantPermissions().start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    @Test
    public void anEditedNameAndIndustryShowOnMine() throws Exception {
        // A photo on the device, for the avatar.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "me.jpg");
        // Creates DCIM if absent, so writing the photo does not fail.
        photo.getParentFile().mkdirs();
        // A 300x300 solid blue bitmap saved as a JPEG at quality 90.
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        app.type("phone_number", "13800000196").click("send_code");
        app.type("get_code", Store.smsCodes.get("13800000196")).click("next_step");
        app.type("input_name", "周八").click("select_sex_male").click("next_step").click("other_type");
        // A new user lands on the tips asking to complete the profile; confirm opens the editor.
        assertTrue(app.shows("请完善您的个人资料"));

        app.click("confirm_btn");
        assertEquals(EditInformationActivity.class, app.activity().getClass());
        app.type("input_name", "周八一").type("input_company_name", "花溪茶社").click("jump_industry").click("公务员");
        // The photo is picked by its file path in the picker, then confirmed.
        app.click("change_user_head").click(photo.getPath()).click("btn_done");
        app.click("title_right");
        // showedToast checks whether any toast with this text was shown, and saving must return to
        // HomeActivity.
        assertTrue(ShadowToast.showedToast("保存成功"));
        assertEquals(HomeActivity.class, app.activity().getClass());

        app.click("我的");
        assertTrue(app.shows("周八一"));
        assertTrue(app.shows("花溪茶社"));
        User stored = Store.users.get(BangApplication.getAppContext().getCurrentUser().getUid());
        assertEquals("公务员", stored.industry);
        // The stored photo URL must answer 200, so the avatar was uploaded to where the record
        // points.
        HttpURLConnection avatar = (HttpURLConnection) new URL(stored.photo).openConnection();
        assertEquals(200, avatar.getResponseCode());
        // The cached current user must carry the same photo and industry as the server's record.
        assertEquals(stored.photo, BangApplication.getAppContext().getCurrentUser().getPhoto());
        assertEquals("公务员", BangApplication.getAppContext().getCurrentUser().getIndustry());
    }
}

/*
 * Tests address certification end to end against TestServer. setUp signs a user in by phone,
 * registering when the app asks, and saves a small PNG in the public DCIM folder for the picture
 * picker. Each test drives the screens through AppDriver by view id or shown text, then checks
 * both the screen and the certificate the server stored in Store.certs.
 */
package com.bb.bang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;

import com.app.bang.AppDriver;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.Store;
import stubserver.TestServer;

/** Address certification from Mine, with its picture; the staff's review is set on the server. */
@RunWith(RobolectricTestRunner.class)
public class AddressCertActivityTest {

    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app.grantPermissions().start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        String phone = "13800000301";
        app.type("phone_number", phone).click("send_code");
        // The SMS code is read from the server's Store, where send_code left it; a first sign-in
        // goes on to RegisterActivity, which the next lines complete.
        app.type("get_code", Store.smsCodes.get(phone)).click("next_step");
        if (app.activity() instanceof RegisterActivity) {
            app.type("input_name", "孙七").click("select_sex_female").click("next_step").click("other_type");
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        // A blank 8 by 8 bitmap is enough to pick and upload; the test later clicks it by its
        // absolute path.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "bill.png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void anAddressCertificationWithItsPictureListsAsPending() {
        app.click("我的").click("credit_tv").click("layout_address").click("add_cert_container");
        app.click("address_type").click("工作地址");
        app.type("address_edt", "贵阳市观山湖区金阳南路6号");
        app.click("select_img").click(new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM), "bill.png").getAbsolutePath());
        app.click("title_right");
        assertEquals(AddressCertActivity.class, app.activity().getClass());
        assertTrue(app.shows("贵阳市观山湖区金阳南路6号"));
        assertTrue(app.shows("审核中"));
        // The last stored certificate is the one just sent; addType 2 is what choosing the work
        // address is expected to store, and the uploaded picture is referenced by a /files/ path.
        JsonObject cert = Store.certs.get(Store.certs.size() - 1);
        assertEquals(2, cert.get("addType").getAsInt());
        assertTrue(cert.getAsJsonObject("newInfo").get("picture").getAsString().startsWith("/files/"));
    }

    @Test
    public void anEmptyFormIsRefusedFieldByField() {
        app.click("我的").click("user_cert_container").click("layout_address").click("add_cert_container");
        app.click("title_right");
        // The checks come in this order: type, then detailed address, then photo, each reported by
        // a toast while the form stays open.
        assertEquals("请选择地址类型", app.toast());
        app.click("address_type").click("常住地").click("title_right");
        assertEquals("请输入详细地址", app.toast());
        app.type("address_edt", "贵阳市南明区").click("title_right");
        assertEquals("请选择照片", app.toast());
        assertEquals(AddAddressCertActivity.class, app.activity().getClass());
    }

    @Test
    public void aRefusedCertificationIsEditedAndSentAgain() {
        anAddressCertificationWithItsPictureListsAsPending();
        JsonObject cert = Store.certs.get(Store.certs.size() - 1);
        // Changing status on the stored object sets the refusal directly on the server, as the
        // staff would.
        cert.addProperty("status", 2); // the staff refuse it
        app.back().click("layout_address");
        assertTrue(app.shows("已退回，请修改"));
        app.click("cert_edit_btn");
        app.type("address_edt", "贵阳市观山湖区金阳南路8号").click("title_right");
        assertEquals(AddressCertActivity.class, app.activity().getClass());
        assertTrue(app.shows("审核中"));
        // Asserting on the same object shows that the resubmission updated the stored certificate
        // in place and set it back to status 1, rather than storing a new one.
        assertEquals(1, cert.get("status").getAsInt());
        assertEquals("贵阳市观山湖区金阳南路8号", cert.get("specificAddress").getAsString());
    }
}

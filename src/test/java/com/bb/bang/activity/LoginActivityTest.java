/*
 * Drives sign-in by phone and SMS code against the stub server, taking each code from
 * Store.smsCodes as issued. A phone's first sign-in passes through RegisterActivity; after logout
 * the same phone goes straight home with the same uid. The relogin test signs the same phone in
 * again through raw OkHttp calls, with a form signed the way the app signs, so the token the app
 * holds is superseded before the next launch.
 */
package com.bb.bang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.app.bang.AppDriver;
import com.app.bang.BangApplication;
import com.bb.bang.cache.HawkHelper;
import com.bb.bang.model.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.Store;
import stubserver.TestServer;

/** Sign-in by phone and SMS code, registration of a new phone, logout and the relogin prompt. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app.grantPermissions().start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    private void signIn(String phone) {
        // send_code comes first so the Store holds a code for this phone when it is read.
        app.type("phone_number", phone).click("send_code");
        app.type("get_code", Store.smsCodes.get(phone)).click("next_step");
    }

    @Test
    public void aNewPhoneRegistersThenSignsInAgainAfterLogout() {
        signIn("13800000001");
        assertEquals(RegisterActivity.class, app.activity().getClass());
        app.type("input_name", "张三").click("select_sex_male").click("next_step");
        app.click("company_manager");
        assertEquals(HomeActivity.class, app.activity().getClass());
        User user = BangApplication.getAppContext().getCurrentUser();
        assertEquals("张三", user.getName());
        // The current user is also persisted under the user key with the same uid.
        assertEquals(user.getUid(), ((User) HawkHelper.get("user")).getUid());

        app.click("我的").click("title_right").click("quit_app").click("ok_btn");
        assertEquals(LoginActivity.class, app.activity().getClass());
        // Logout clears the application's current user.
        assertNull(BangApplication.getAppContext().getCurrentUser());

        signIn("13800000001");
        assertEquals(HomeActivity.class, app.activity().getClass());
        assertEquals(user.getUid(), BangApplication.getAppContext().getCurrentUser().getUid());
    }

    @Test
    public void aWrongCodeOrAnEmptyPhoneIsRefused() {
        app.click("send_code");
        assertEquals("请输入手机号码", app.toast());

        app.type("phone_number", "13800000002").click("send_code");
        // Picks a code that cannot be the issued one: 111111 when the issued code is 000000,
        // otherwise 000000.
        String wrong = "000000".equals(Store.smsCodes.get("13800000002")) ? "111111" : "000000";
        app.type("get_code", wrong).click("next_step");
        assertEquals(LoginActivity.class, app.activity().getClass());
        assertEquals("验证码错误", app.toast());
    }

    @Test
    public void aSignInElsewhereShowsTheReloginPrompt() throws Exception {
        signIn("13800000003");
        app.type("input_name", "李四").click("select_sex_female").click("next_step").click("other_type");
        assertEquals(HomeActivity.class, app.activity().getClass());

        // The same phone signs in on another device: the token this app holds is no longer the latest.
        String phone = "13800000003";
        OkHttpClient http = new OkHttpClient();
        String url = TestServer.start();
        // getCode runs first so a fresh code exists; the login then claims devNo other, unlike the
        // app's device.
        http.newCall(new Request.Builder().url(url + "/user/getCode").post(signed("{\"mobile\":\"" + phone + "\"}")).build()).execute().close();
        http.newCall(new Request.Builder().url(url + "/user/login").post(signed("{\"mobile\":\"" + phone + "\",\"code\":\""
                + Store.smsCodes.get(phone) + "\",\"devNo\":\"other\",\"devType\":2}")).build()).execute().close();

        // Setting the guide flag makes the launch skip the guide, so the relogin prompt can be
        // checked on launch.
        HawkHelper.put("guide", true);
        app.launch();
        assertTrue(app.shows(RuntimeEnvironment.getApplication().getString(com.app.bang.R.string.member_login_repeat)));
        app.click("ok_btn");
        assertEquals(LoginActivity.class, app.activity().getClass());
    }

    /** A form signed as MessageCallback signs a request from a device with no user. */
    private static FormBody signed(String body) {
        // The sign is computed from the token, the timestamp and the body, so the posted body and
        // timeStamp must be exactly the strings signed.
        String timeStamp = com.bb.bang.utils.Toolkit.getTimeStamp();
        return new FormBody.Builder().add("body", body).add("timeStamp", timeStamp)
                .add("sign", com.bb.bang.utils.Converter.convertSign("YOUR_DEFAULT_SIGN_TOKEN", timeStamp, body)).build();
    }
}

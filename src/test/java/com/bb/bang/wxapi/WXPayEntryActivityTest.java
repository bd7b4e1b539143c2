/*
 * weChatPayResult hands a payment result code to WXPayEntryActivity. For -2 and -1 the test
 * expects each code's toast, and expects the entry screen to close, leaving LoginActivity (started
 * beforehand) in front.
 */
package com.bb.bang.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.app.bang.AppDriver;
import com.bb.bang.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.TestServer;

/** The WeChat app calls back WXPayEntryActivity with the result of a payment. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    private final AppDriver app = new AppDriver();

    @Test
    public void aCancelledOrFailedPaymentShowsTheCodesMessageAndCloses() throws Exception {
        TestServer.start();
        app.grantPermissions().start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));

        app.weChatPayResult(-2);
        assertEquals("支付已取消", app.toast());
        // LoginActivity back in front shows that the entry screen finished itself after showing
        // the toast.
        assertEquals(LoginActivity.class, app.activity().getClass());

        // A second result goes through a new entry screen, and it has to close the same way.
        app.weChatPayResult(-1);
        assertEquals("支付失败", app.toast());
        assertEquals(LoginActivity.class, app.activity().getClass());
    }
}

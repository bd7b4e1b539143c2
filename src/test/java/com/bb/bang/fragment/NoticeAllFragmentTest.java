/*
 * Checks the 消息 tab against the notices the stub server keeps for each user in Store.notices. Each
 * test starts at LoginActivity. signIn registers a phone the first time it is used and only logs
 * in afterwards; unread() reads the badge over the tab. One test makes a friend request through
 * the app from a second account. The other injects requests with NoticeHandlers.notify and follows
 * the badge as notices are read, ignored and deleted.
 */
package com.bb.bang.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.bang.AppDriver;
import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.activity.AuditFriendRequestActivity;
import com.bb.bang.activity.LoginActivity;
import com.bb.bang.activity.MessageDetailActivity;
import com.bb.bang.activity.PersonalHomePageActivity;
import com.bb.bang.activity.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.NoticeHandlers;
import stubserver.Store;
import stubserver.TestServer;
import stubserver.User;

/** The message tab lists the notices the server keeps for the user; reading them moves the unread count. */
@RunWith(RobolectricTestRunner.class)
public class NoticeAllFragmentTest {

    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // grantPermissions returns the driver, so the start chains onto it.
        app.grantPermissions().start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /** Signs the phone in (registering it with the name when it is new), past the home guide; gives its uid. */
    private String signIn(String phone, String name) {
        app.type("phone_number", phone).click("send_code");
        app.type("get_code", Store.smsCodes.get(phone)).click("next_step");
        // RegisterActivity appears only for a phone the server doesn't know yet. Signing in again
        // with a known phone skips naming, so null is fine as the name there.
        if (app.activity() instanceof RegisterActivity) {
            app.type("input_name", name).click("select_sex_male").click("next_step").click("other_type");
            app.back(); // the home guide's first page
        }
        return BangApplication.getAppContext().getCurrentUser().getUid();
    }

    /** A friend request from a user who signed up on another phone. */
    private static void friendRequest(String uid, String from) {
        // The sender is built but never put in Store.users; it exists only as the notice's sender.
        User user = new User();
        user.uid = Store.newId();
        user.name = from;
        NoticeHandlers.notify(uid, 3, 4, 1, user, from + "请求添加您为好友");
    }

    private String unread() {
        TextView total = (TextView) app.activity().findViewById(R.id.tv_msg_total);
        // A hidden badge reads as "", so a count cleared to nothing compares with "" rather than
        // "0".
        return total.getVisibility() == View.VISIBLE ? total.getText().toString() : "";
    }

    @Test
    public void aFriendRequestFromAnotherUserListsInTheMessageTabAndOpensItsAudit() {
        String sun = signIn("13800000031", "孙七");
        // Logs out through 我的 settings, so the next sign-in starts from the login screen.
        app.click("我的").click("title_right").click("quit_app").click("ok_btn");
        signIn("13800000033", "赵六");
        // Opens 孙七's page directly by uid, without searching for the user.
        app.start(new Intent(app.activity(), PersonalHomePageActivity.class).putExtra("userId", sun));
        app.click("add_friend_btn").type("reason_edt", "我是赵六").click("apply_btn");
        app.back().click("我的").click("title_right").click("quit_app").click("ok_btn");

        signIn("13800000031", null);
        app.click("消息");
        assertTrue(app.shows("赵六请求添加您为好友"));
        // The request shows in the list and counts as the one unread notice.
        assertEquals("1", unread());
        app.click("系统消息");
        assertEquals(MessageDetailActivity.class, app.activity().getClass());
        app.click("赵六请求添加您为好友");
        // Tapping the request in the detail list opens the friend audit for 赵六.
        assertEquals(AuditFriendRequestActivity.class, app.activity().getClass());
        assertTrue(app.shows("赵六"));
    }

    @Test
    public void readingOneThenIgnoringTheRestClearsTheUnreadCountAndADeletedOneGoes() {
        String uid = signIn("13800000032", "周八");
        friendRequest(uid, "赵六");
        friendRequest(uid, "钱九");
        app.click("消息");
        // The two injected requests both count as unread.
        assertEquals("2", unread());

        // Opening one notice and backing out twice lowers the badge from 2 to 1.
        app.click("系统消息").click("钱九请求添加您为好友").back().back();
        assertEquals("1", unread());
        assertFalse(Store.notices.get(uid).get(1).get("read").getAsBoolean());

        // title_right in the detail screen ignores what is left, and the badge disappears.
        app.click("系统消息").click("title_right").back();
        assertEquals("", unread());

        app.click("系统消息").longClick("赵六请求添加您为好友").click("ok_btn");
        assertEquals("删除成功", app.toast());
        assertFalse(app.shows("赵六请求添加您为好友"));
        // Deleting by long click removes the notice from Store too, leaving one of the two.
        assertEquals(1, Store.notices.get(uid).size());
    }
}

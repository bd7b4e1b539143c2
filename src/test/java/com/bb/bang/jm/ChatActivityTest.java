/*
 * Two accounts share one device. One signs up and logs out; the other signs up, becomes its friend
 * through a record written straight into Store.friendRequests, and sends a text from the friend
 * list. The first account then signs back in and reaches the conversation by tapping the
 * notification for that text. signIn registers when given a name and only logs in when given null.
 */
package com.bb.bang.jm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.app.bang.AppConstants;
import com.app.bang.AppDriver;
import com.app.bang.BangApplication;
import com.bb.bang.activity.LoginActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;
import stubserver.TestServer;

/** Chat: a text one user sends a friend is in the friend's conversation, opened from its notification. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app.grantPermissions().start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    private String signIn(String phone, String name) {
        app.type("phone_number", phone).click("send_code");
        app.type("get_code", Store.smsCodes.get(phone)).click("next_step");
        // A null name means the phone is already registered, so the naming and type screens are
        // skipped.
        if (name != null) {
            app.type("input_name", name).click("select_sex_male").click("next_step").click("other_type");
        }
        return BangApplication.getAppContext().getCurrentUser().getUid();
    }

    private void logout() {
        app.click("我的").click("title_right").click("quit_app").click("ok_btn");
    }

    @Test
    public void aTextSentToAFriendIsInTheirConversationWhenTheySignIn() {
        String other = signIn("13800000042", "郑二");
        logout();
        String me = signIn("13800000041", "吴一");
        // Friends since a request approved on another phone.
        JsonObject friendship = new JsonObject();
        // Written after both accounts exist, and before the friend list is opened below, so the
        // list loads with 郑二 in it. uid is the requester and friendId the accepter.
        friendship.addProperty("id", Store.newId());
        friendship.addProperty("uid", other);
        friendship.addProperty("friendId", me);
        friendship.addProperty("status", 2);
        Store.friendRequests.add(friendship);

        app.click("我的").click("user_friend_container").click("郑二").click("chat_btn");
        assertEquals(ChatActivity.class, app.activity().getClass());
        app.type("chat_input_edt", "你好").click("chat_send_btn");
        assertTrue(app.shows("你好"));
        // The two backs close the chat and the friend list, so logout can find 我的.
        app.back().back();
        logout();

        signIn("13800000042", null);
        app.tapNotification("你好");
        assertEquals(ChatActivity.class, app.activity().getClass());
        // The conversation target is CHAT_USER_PREFIX followed by the sender's uid, so the chat
        // opened is with 吴一.
        assertEquals(AppConstants.CHAT_USER_PREFIX + me, app.activity().getIntent().getStringExtra("targetId"));
        assertTrue(app.shows("你好"));
    }
}

/*
 * Drives the app through its UI against a stub server to check a user's home page. It checks which
 * buttons the user's own page and another user's page show, how forbidding follows blocks
 * following, and a whole friend request between two accounts. Each test starts on the login screen
 * that setUp opens. Other users are either put straight into Store or registered by signing in
 * with another phone, and switching accounts goes through signOut before the next signIn. Views
 * are found by their resource names through text() and shown().
 */
package com.bb.bang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.app.bang.AppDriver;
import com.app.bang.BangApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;
import stubserver.TestServer;

/** Profiles, follows and fans, friend requests and friends, two phones signed in one after the other. */
@RunWith(RobolectricTestRunner.class)
public class PersonalHomePageActivityTest {

    /**
     * Drives the screens, clicks and sign-ins for every test; setUp leaves it on LoginActivity
     * before any test step runs.
     */
    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app.grantPermissions().start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    private void openProfile(String uid) {
        // Opens the profile of any uid, including one that exists only in Store, passing it as the
        // userId extra.
        app.start(new Intent(app.activity(), PersonalHomePageActivity.class).putExtra("userId", uid));
    }

    private String text(String id) {
        // Resolves the view by its resource name at run time, so a view that is not a TextView
        // fails the test with an exception rather than an assertion.
        return ((TextView) app.activity().findViewById(app.activity().getResources()
                .getIdentifier(id, "id", app.activity().getPackageName()))).getText().toString();
    }

    /** A user that signed up on another phone, made on the server. */
    private static String otherUser(String name, int followState) {
        // The user is only added to Store.users, so the app sees it through the server. The tests
        // below give followState 1 to a user who accepts fans and 0 to one who forbids them.
        stubserver.User user = new stubserver.User();
        user.uid = Store.newId();
        user.name = name;
        user.followState = followState;
        Store.users.put(user.uid, user);
        return user.uid;
    }

    private boolean shown(String id) {
        // isShown is false when the view or any of its ancestors is not visible, so a button
        // inside a hidden container counts as not shown.
        return app.activity().findViewById(app.activity().getResources()
                .getIdentifier(id, "id", app.activity().getPackageName())).isShown();
    }

    @Test
    public void theOwnPageOffersReleaseAndAnothersFollowAndFriendButtons() {
        // signIn registers this phone and name, so the page opened from 我的 is the user's own.
        app.signIn("13800000203", "钱八");
        app.click("我的").click("center_of_person");
        assertEquals(PersonalHomePageActivity.class, app.activity().getClass());
        assertTrue(app.shows("钱八"));
        assertTrue(shown("release_btn"));
        assertFalse(shown("atten_btn"));
        assertFalse(shown("add_friend_btn"));
        app.back();

        // With followState 1 the signed-in user may follow, so both buttons show their first
        // labels.
        openProfile(otherUser("周九", 1));
        assertTrue(app.shows("周九"));
        assertFalse(shown("release_btn"));
        assertEquals("关注", text("atten_btn"));
        assertEquals("加好友", text("add_friend_btn"));
    }

    @Test
    public void aUserWhoForbidsNewFansCantBeFollowed() {
        app.signIn("13800000204", "吴十");
        app.click("我的").click("fans_container");
        assertEquals("禁止关注", text("title_right"));
        app.click("title_right");
        assertEquals("取消禁止", text("title_right"));
        // The toggle has to reach the server, not just the label: after the click, Store holds
        // followState 0 for the signed-in user.
        assertEquals(0, Store.users.get(BangApplication.getAppContext().getCurrentUser().getUid()).followState);
        app.back();

        // A user made with followState 0 refuses the follow. The refusal shows as a toast, and the
        // button keeps its 关注 label.
        openProfile(otherUser("郑一", 0));
        app.click("atten_btn");
        assertEquals("对方已禁止关注", app.toast());
        assertEquals("关注", text("atten_btn"));
    }

    @Test
    public void aFriendRequestApprovedByTheOtherListsTheFriendOnBothSidesTillOneDeletesIt() {
        // signIn returns the new user's uid, which later opens this user's page while the other
        // account is signed in.
        String wang = app.signIn("13800000201", "王五");
        app.signOut();
        app.signIn("13800000202", "赵六");
        openProfile(wang);
        assertTrue(app.shows("王五"));
        app.click("atten_btn");
        assertEquals("关注成功", app.toast());
        assertEquals("取消关注", text("atten_btn"));
        app.click("add_friend_btn").type("reason_edt", "我是赵六").click("apply_btn");
        assertEquals("验证中", text("add_friend_btn"));
        app.back().back();
        app.signOut();

        app.signIn("13800000201", "王五");
        app.click("我的");
        // The follow from the other account is counted as the one fan.
        assertEquals("1", text("fans_num"));
        app.click("fans_container").click("赵六");
        assertTrue(app.shows("加入黑名单"));
        // The fan is blacklisted here, yet the friend request below is still approved.
        app.click("black_btn");
        assertEquals("已加入黑名单", app.toast());
        app.click("赵六");
        assertTrue(app.shows("移出黑名单"));
        app.click("cancel_btn").back();
        // title_right on the friend list opens the pending requests, where the reason the other
        // account typed is shown.
        app.click("user_friend_container").click("title_right").click("赵六");
        assertTrue(app.shows("申请理由：我是赵六"));
        app.click("confirm_btn").back().back();
        // After approval the friend is counted on this side; the other side checks its count after
        // deleting the friend.
        assertEquals("1", text("friends_num"));
        app.click("user_friend_container");
        assertTrue(app.shows("赵六"));
        app.back();
        app.signOut();

        app.signIn("13800000202", "赵六");
        app.click("我的").click("user_friend_container");
        assertTrue(app.shows("王五"));
        // Deleting from the other side removes the friend there, and the count back on 我的 drops to
        // 0.
        app.click("王五").click("delete_btn");
        assertEquals("已删除好友", app.toast());
        assertFalse(app.shows("王五"));
        app.back();
        assertEquals("0", text("friends_num"));
    }
}

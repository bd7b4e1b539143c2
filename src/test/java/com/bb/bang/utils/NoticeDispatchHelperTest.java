/*
 * Calls NoticeDispatchHelper.dispatchInHome with a NotifyCustomBean parsed from push-style JSON.
 * It then reads the intent that was started from the Robolectric shadow of a bare activity. Each
 * kind and set pair is checked for its target screen and one extra. Kind 1 instead posts a
 * SelectedIndexEvent, which onSelect catches while the test is registered on EventBus.
 */
package com.bb.bang.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.app.bang.BangApplication;
import com.bb.bang.activity.AddressCertActivity;
import com.bb.bang.activity.AuditCircleActivity;
import com.bb.bang.activity.AuditFriendRequestActivity;
import com.bb.bang.activity.AuditJoinCircleActivity;
import com.bb.bang.activity.AuditLiveListActivity;
import com.bb.bang.activity.CircleDetailActivity;
import com.bb.bang.activity.FenvavelLiveActivity;
import com.bb.bang.activity.InfoDetailActivity;
import com.bb.bang.activity.MessageDetailActivity;
import com.bb.bang.activity.PositionCertActivity;
import com.bb.bang.event.SelectedIndexEvent;
import com.bb.bang.json.JsonParser;
import com.bb.bang.model.NotifyCustomBean;
import com.bb.bang.model.User;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A tapped notice opens the screen its kind and set name, with the ids of its info. */
@RunWith(RobolectricTestRunner.class)
public class NoticeDispatchHelperTest {

    /** The home screen's place: dispatchInHome runs in an activity. */
    private final Activity home = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Starts at -1, so the 2 checked later can only come from the dispatch.
     */
    private int selected = -1;

    @Subscribe
    public void onSelect(SelectedIndexEvent event) {
        selected = event.index;
    }

    private Intent open(int kind, int set, String info) throws Exception {
        // info goes through JsonParser.toJson and so is embedded as an escaped JSON string, the
        // same shape receive builds in the service test. type is fixed at 2.
        NotifyCustomBean bean = JsonParser.fromJson("{\"type\":2,\"kind\":" + kind + ",\"set\":" + set
                + ",\"info\":" + JsonParser.toJson(info) + "}", NotifyCustomBean.class);
        new NoticeDispatchHelper(home).dispatchInHome(bean);
        // getNextStartedActivity gives null when nothing was started, and consumes the intent it
        // returns, so each call sees only its own dispatch.
        return shadowOf(home).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, String key, Object value, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // A null key skips the extra check, for screens opened without one.
        if (key != null) {
            assertEquals(value, intent.getExtras().get(key));
        }
    }

    @Test
    public void eachKindAndSetOpensItsScreen() throws Exception {
        User user = new User();
        user.setUid("7");
        // The certification screens read the current user, so their userId extra is this "7".
        BangApplication.getAppContext().setUser(user);

        assertOpens(CircleDetailActivity.class, "circle_id", "c1", open(2, 1, "{\"circleId\":\"c1\"}"));
        assertOpens(FenvavelLiveActivity.class, "channelId", "l1", open(2, 2, "{\"circleId\":\"c1\",\"liveId\":\"l1\"}"));
        // With an empty circleId, no screen is started.
        assertNull(open(2, 2, "{\"circleId\":\"\",\"liveId\":\"l1\"}"));
        assertOpens(InfoDetailActivity.class, "recent_id", "m1", open(2, 3, "{\"mid\":\"m1\"}"));
        assertOpens(InfoDetailActivity.class, "recent_id", "m2", open(2, 4, "{\"mid\":\"m2\"}"));
        // Set 9 opens the message list at position 3; the fenvavelId is not passed as an extra.
        assertOpens(MessageDetailActivity.class, "position", 3, open(2, 9, "{\"fenvavelId\":\"f1\"}"));
        assertOpens(AuditCircleActivity.class, "area_id", "a1", open(3, 1, "{\"areaId\":\"a1\"}"));
        // The tag from info arrives as the int 4, not as a string.
        assertOpens(AuditLiveListActivity.class, "circleTag", 4, open(3, 2, "{\"circleId\":\"c1\",\"tag\":4}"));
        assertOpens(AuditJoinCircleActivity.class, "circle_id", "c1", open(3, 3, "{\"circleId\":\"c1\"}"));
        assertOpens(AuditFriendRequestActivity.class, null, null, open(3, 4, "{}"));
        assertOpens(AddressCertActivity.class, "userId", "7", open(3, 5, "{}"));
        assertOpens(PositionCertActivity.class, "userId", "7", open(3, 6, "{}"));
    }

    @Test
    public void kindOneSelectsTheMessageTabInsteadOfAScreen() throws Exception {
        EventBus.getDefault().register(this);
        try {
            // Kind 1 starts no activity and asks home to select tab index 2.
            assertNull(open(1, 0, "{}"));
            assertEquals(2, selected);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}

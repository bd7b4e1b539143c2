/*
 * PushManager keeps saved pushes in static state. hasCompletePush turns true only after both type
 * 1 and type 2 are saved, type 3 doesn't count toward it, and clearPush makes it false again.
 */
package com.bb.bang.manager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PushManagerTest {

    @Test
    public void completeOnlyAfterBothSystemAndPersonalPushUntilCleared() {
        assertFalse(PushManager.hasCompletePush());
        PushManager.savePush(1, "系统消息");
        PushManager.savePush(3, "其他");
        assertFalse(PushManager.hasCompletePush());
        PushManager.savePush(2, "个人消息");
        assertTrue(PushManager.hasCompletePush());
        PushManager.clearPush();
        assertFalse(PushManager.hasCompletePush());
    }
}

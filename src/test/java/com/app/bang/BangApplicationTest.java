package com.app.bang;

import com.bb.bang.cache.HawkHelper;
import com.bb.bang.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BangApplicationTest {

    @Test
    public void startsAsTheManifestApplicationWithHawkBuiltAndKeepsTheUser() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BangApplication);
        BangApplication app = BangApplication.getAppContext();
        assertSame(RuntimeEnvironment.getApplication(), app);
        assertTrue(HawkHelper.isBuilt());

        User user = new User();
        user.setUid("u1");
        HawkHelper.put("user", user);
        assertEquals("u1", HawkHelper.<User>get("user").getUid());

        app.setUser(user);
        assertSame(user, app.getCurrentUser());
        assertSame(user, app.getUser_2());
        assertSame(user, app.getLoginUser());
        assertSame(user, app.getMemoryUser());
    }
}

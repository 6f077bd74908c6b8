package com.p.component_retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.p.component_base.utils.SPUserUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/**
 * Every call carries the session token stored at the time of the call (a login that stores a new token is
 * heard at once), and a client rebuilt without a token (after logout) carries none.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenHeaderTest {

    private final BackendStandIn backend = BackendStandIn.start();
    private final AppHost host = new AppHost(backend);

    @After
    public void stop() {
        backend.stop();
    }

    private int whoAmI() {
        return BanyouModule.getInstance().getUserInfo(new HashMap<>()).blockingFirst().getCode();
    }

    @Test
    public void theStoredTokenIsSentUntilTheClientDropsIt() {
        Store.User me = backend.store().userByMobile(Store.TEST_PHONE);
        SPUserUtils.putString("token", "tk-expired");
        BanyouModule.getInstance().initClientWithToken("tk-expired");
        assertEquals(401, whoAmI());

        SPUserUtils.putString("token", backend.store().login(me));   // a new login stores its token
        assertEquals(0, whoAmI());
        assertTrue(BanyouModule.getInstance().isLogin());

        BanyouModule.getInstance().initClientWithToken(null);         // logged out
        assertEquals("no token is sent any more", 401, whoAmI());
        assertFalse(SPUserUtils.isLogin);
    }
}

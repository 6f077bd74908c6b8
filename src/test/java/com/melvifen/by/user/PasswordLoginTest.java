/*
 * Signs in through AppHost with the test phone and password and checks that the saved token
 * belongs to user 100001.
 */
package com.melvifen.by.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.p.component_base.utils.SPUserUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Signing in with phone and password stores the session the server hands out. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {

    private final BackendStandIn backend = BackendStandIn.start();

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void rightPasswordSignsIn() {
        AppHost host = new AppHost(backend);
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        // The token is read back from SPUserUtils and resolved by the backend, which shows the app
        // stored what the server handed out.
        assertEquals(100001, backend.store().userByToken(SPUserUtils.getString("token")).id);
    }
}

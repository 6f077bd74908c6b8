/*
 * Logs in, clears every token the backend's store knows, then builds NewMainActivity. It polls
 * Robolectric's started-activity queue until LoginActivity is started. After that, the saved token
 * must be empty and SPUserUtils.isLogin false, so the app has dropped the session on its side too.
 */
package com.melvifen.by.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.TextUtils;

import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.activity.NewMainActivity;
import com.melvifen.by.mvp.view.fragment.user.LoginActivity;
import com.p.component_base.utils.SPUserUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A session the server no longer knows asks for login (the sign-in to IM on launch: ServicesTest). */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    private final BackendStandIn backend = BackendStandIn.start();
    private final AppHost host = new AppHost(backend);

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void aSessionTheServerForgotAsksForLogin() {
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        backend.store().tokens.clear();              // logged in elsewhere / expired
        SPUserUtils.putBooleanSystemInfo("isAgressAuth", true);
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // A one-slot array lets the polling lambda keep the login intent once found, since a
        // lambda cannot assign a local variable.
        final Intent[] login = new Intent[1];
        // Each poll consumes one started intent. Starts of other activities are discarded, and the
        // first LoginActivity start found is kept.
        assertTrue(host.runUntil(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
                login[0] = next;
            }
            return login[0] != null;
        }, 10000));
        assertTrue(TextUtils.isEmpty(SPUserUtils.getString("token")));
        assertEquals(false, SPUserUtils.isLogin);
    }
}

/*
 * Logs in, then taps logout in AppSettingActivity and checks both sides. The backend must no
 * longer map the old token to a user, and the saved token and SPUserUtils.isLogin must be cleared.
 * A LoginEvent of type out must also reach this test, which subscribes to EventBus itself.
 */
package com.melvifen.by.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.activity.AppSettingActivity;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_data.event.LoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Logging out in the settings ends the session on the server and in the app. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    private final BackendStandIn backend = BackendStandIn.start();
    private final AppHost host = new AppHost(backend);
    /**
     * Last login type seen by onLogin; stays null until an event arrives.
     */
    private LoginEvent.loginType told;

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        backend.stop();
    }

    @Subscribe
    public void onLogin(LoginEvent event) {
        told = event.mLoginType;
    }

    @Test
    public void logoutEndsTheSession() {
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        // Read before logout so the server can be asked about this exact token afterwards.
        String token = SPUserUtils.getString("token");
        // Registered only after host.login, so any LoginEvent that login posts is not recorded and
        // told reflects the logout alone.
        EventBus.getDefault().register(this);
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_login_out).performClick();

        assertTrue(host.runUntil(settings::isFinishing, 10000));
        assertNull("the server forgot the token", backend.store().userByToken(token));
        assertTrue(TextUtils.isEmpty(SPUserUtils.getString("token")));
        assertFalse(SPUserUtils.isLogin);
        assertEquals(LoginEvent.loginType.out, told);
    }
}

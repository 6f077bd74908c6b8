/*
 * Drives WeChat sign-in through NewMainActivity by posting a WxCodeEvent on the default EventBus.
 * It then follows the BindPhoneActivity the app opens, fills in the phone and SMS code, and checks
 * the backend store's user records and the token saved on the device. The helpers run in a fixed
 * order: weChatAnswers, bindScreen, askCode, then bind. bind only succeeds after askCode has made
 * the backend issue a code for that phone. Robolectric does not deliver BindPhoneActivity's result
 * to main by itself, so bind() hands it back explicitly.
 */
package com.melvifen.by.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.activity.NewMainActivity;
import com.melvifen.by.mvp.view.fragment.user.BindPhoneActivity;
import com.melvifen.by.mvp.view.fragment.user.IniviteCodeAndUserInfoActivity;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_data.event.WxCodeEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * WeChat login from the main screen (the WeChat SDK answers through WXEntryActivity, which posts
 * WxCodeEvent); a WeChat account bound to no phone binds one on BindPhoneActivity and is signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatBindPhoneTest {

    /**
     * Started in a field initializer, and JUnit 4 makes a new test instance for each test method,
     * so every test gets its own backend and store.
     */
    private final BackendStandIn backend = BackendStandIn.start();
    private final AppHost host = new AppHost(backend);
    private ActivityController<NewMainActivity> controller;
    private NewMainActivity main;

    @Before
    public void openMain() {
        // Stored before the activity is built so that NewMainActivity can read it during setup().
        SPUserUtils.putBooleanSystemInfo("isAgressAuth", true);
        // setup() runs main through create, start and resume, so its subscribers are registered
        // before any test posts the WeChat event.
        controller = Robolectric.buildActivity(NewMainActivity.class).setup();
        main = controller.get();
    }

    @After
    public void stop() {
        // Main is torn down through its lifecycle before the backend stops.
        controller.pause().stop().destroy();
        backend.stop();
    }

    /** WeChat answers the authorisation with this code, as WXEntryActivity hands it on. */
    private static void weChatAnswers(String code) {
        // This goes out on the default bus, so it reaches only subscribers already registered;
        // openMain has run by then.
        EventBus.getDefault().post(new WxCodeEvent(code));
    }

    private BindPhoneActivity bindScreen() {
        // host.follow waits up to 10 s for main to start the screen and returns null if it never
        // does, which the assertion turns into a clear failure.
        BindPhoneActivity bind = host.follow(main, BindPhoneActivity.class, 10000);
        assertNotNull("a WeChat account with no phone is asked to bind one", bind);
        return bind;
    }

    private void askCode(BindPhoneActivity bind, String phone) {
        ((EditText) bind.findViewById(R.id.bind_phone)).setText(phone);
        bind.findViewById(R.id.bind_get_code).performClick();
        // Waits until the backend store holds an SMS code keyed by this phone number, so the code
        // typed next exists.
        assertTrue(host.runUntil(() -> backend.store().smsCodes.containsKey(phone), 10000));
    }

    /** Types the code, taps bind and hands the screen's result back to the main screen. */
    private void bind(BindPhoneActivity bind, String code) {
        ((EditText) bind.findViewById(R.id.bind_code)).setText(code);
        bind.findViewById(R.id.start_bind).performClick();
        // The screen finishes only after a successful bind, and its result is read only after
        // that.
        assertTrue(host.runUntil(bind::isFinishing, 10000));
        // receiveResult matches this intent against main's pending request, so it must name
        // BindPhoneActivity.
        Intent asked = new Intent(main, BindPhoneActivity.class);
        shadowOf(main).receiveResult(asked, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
    }

    @Test
    public void unboundWeChatBindsThePhoneAndSignsIn() {
        weChatAnswers("wx-code-1");
        BindPhoneActivity bind = bindScreen();
        askCode(bind, Store.TEST_PHONE);
        bind(bind, Store.SMS_CODE);

        Store.User me = backend.store().userByMobile(Store.TEST_PHONE);
        // The stored WeChat id is "wx_" plus the code WeChat answered with, e.g. "wx-code-1"
        // becomes "wx_wx-code-1".
        assertEquals("the WeChat account is bound to the phone's account", "wx_wx-code-1", me.wechat);
        // The token saved on the device must resolve on the backend to the same user the phone
        // belongs to.
        assertEquals(me.id, backend.store().userByToken(SPUserUtils.getString("token")).id);
        assertTrue(SPUserUtils.isLogin);
        // A short 500 ms wait is enough here, since no profile screen is expected to start at all.
        assertNull("an old account skips the profile setup", host.follow(main, IniviteCodeAndUserInfoActivity.class, 500));
    }

    @Test
    public void boundWeChatSignsInWithoutBinding() {
        Store.User me = backend.store().userByMobile(Store.TEST_PHONE);
        // Pre-binds the account to exactly what code "wx-code-2" maps to, so login goes straight
        // through without the bind screen.
        me.wechat = "wx_wx-code-2";
        weChatAnswers("wx-code-2");
        // There is no screen to wait for in this case, so the test polls for the token to appear
        // instead.
        assertTrue(host.runUntil(() -> !TextUtils.isEmpty(SPUserUtils.getString("token")), 10000));
        assertEquals(me.id, backend.store().userByToken(SPUserUtils.getString("token")).id);
        assertNull(host.follow(main, BindPhoneActivity.class, 500));
    }

    @Test
    public void aNewPhoneGetsAnAccountAndThenTheProfileSetup() {
        weChatAnswers("wx-code-3");
        BindPhoneActivity bind = bindScreen();
        // This phone is not in the store, so binding it creates a new account.
        askCode(bind, "13900002222");
        bind(bind, Store.SMS_CODE);

        Store.User made = backend.store().userByMobile("13900002222");
        assertNotNull(made);
        assertEquals("wx_wx-code-3", made.wechat);
        assertEquals(made.id, backend.store().userByToken(SPUserUtils.getString("token")).id);
        assertNotNull("a new account fills in its profile", host.follow(main, IniviteCodeAndUserInfoActivity.class, 5000));
    }

    @Test
    public void cancelledWeChatBadPhoneOrWrongCodeSignNobodyIn() {
        // An empty code takes the cancel path: a toast is shown and no WeChat request reaches the
        // backend.
        weChatAnswers("");
        assertTrue(host.runUntil(() -> "微信登录取消".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue("no WeChat login is asked for", backend.store().wxTickets.isEmpty());

        weChatAnswers("wx-code-4");
        BindPhoneActivity bind = bindScreen();
        ((EditText) bind.findViewById(R.id.bind_phone)).setText("1380000");
        bind.findViewById(R.id.bind_get_code).performClick();
        assertTrue(host.runUntil(() -> "请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(backend.store().smsCodes.isEmpty());

        ((EditText) bind.findViewById(R.id.bind_phone)).setText(Store.TEST_PHONE);
        // The tap on the bad number may have started the two-second lockout, so one tap here could
        // be swallowed; tapping on every poll gets through once it ends.
        assertTrue(host.runUntil(() -> {   // the button takes one tap per two seconds
            bind.findViewById(R.id.bind_get_code).performClick();
            return backend.store().smsCodes.containsKey(Store.TEST_PHONE);
        }, 10000));
        ((EditText) bind.findViewById(R.id.bind_code)).setText("000000");
        bind.findViewById(R.id.start_bind).performClick();
        assertTrue(host.runUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse("the screen stays for another try", bind.isFinishing());
        assertNull(backend.store().userByMobile(Store.TEST_PHONE).wechat);
        assertTrue(TextUtils.isEmpty(SPUserUtils.getString("token")));
    }
}

/*
 * Exercises ForgetPwdActivity, opened from PassWordLoginActivity's forget link, against a backend
 * whose store holds the test user. An SMS code is requested for the test phone, then a code and a
 * new password are submitted. One test expects the store's password to be replaced and a login
 * with it to succeed. The other expects toasts for a five-character password and for a wrong code,
 * while the stored password stays as it was.
 */
package com.melvifen.by.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.fragment.user.ForgetPwdActivity;
import com.melvifen.by.mvp.view.fragment.user.PassWordLoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Resetting a forgotten password from the password login screen. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdTest {

    private final BackendStandIn backend = BackendStandIn.start();
    private final AppHost host = new AppHost(backend);

    @After
    public void stop() {
        backend.stop();
    }

    private ForgetPwdActivity open() {
        PassWordLoginActivity login = Robolectric.buildActivity(PassWordLoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forget_pwd_btn).performClick();
        // Follows the activity started from the login screen for up to five seconds; a null means
        // the forget page was never started.
        ForgetPwdActivity forget = host.follow(login, ForgetPwdActivity.class, 5000);
        assertNotNull(forget);
        return forget;
    }

    private static void fill(ForgetPwdActivity forget, String code, String password) {
        ((EditText) forget.findViewById(R.id.ed_verification)).setText(code);
        ((EditText) forget.findViewById(R.id.ed_password)).setText(password);
    }

    @Test
    public void newPasswordWithTheSmsCodeReplacesTheOld() {
        ForgetPwdActivity forget = open();
        ArrayList<View> title = new ArrayList<>();
        // Searches the whole window for views whose text is the page title; exactly one is
        // expected, and it must be visible.
        forget.getWindow().getDecorView().findViewsWithText(title, "忘记密码", View.FIND_VIEWS_WITH_TEXT);
        assertTrue("the page has its title", title.size() == 1 && title.get(0).isShown());
        ((EditText) forget.findViewById(R.id.ed_mobile)).setText(Store.TEST_PHONE);
        forget.findViewById(R.id.tv_get_verification).performClick();
        // The get-code button turning disabled is taken as the sign that the code request went
        // through and its countdown began.
        assertTrue(host.runUntil(() -> !forget.findViewById(R.id.tv_get_verification).isEnabled(), 10000));
        fill(forget, Store.SMS_CODE, "newpass88");
        forget.findViewById(R.id.tv_submit_btn).performClick();
        assertTrue(host.runUntil(forget::isFinishing, 10000));
        assertEquals("newpass88", backend.store().userByMobile(Store.TEST_PHONE).password);
        // Logging in again with the new password checks the change end to end, not just the stored
        // field.
        assertTrue("the new password signs in", host.login(Store.TEST_PHONE, "newpass88"));
    }

    @Test
    public void shortPasswordOrWrongCodeChangesNothing() {
        ForgetPwdActivity forget = open();
        ((EditText) forget.findViewById(R.id.ed_mobile)).setText(Store.TEST_PHONE);
        forget.findViewById(R.id.tv_get_verification).performClick();
        // Waits for the success toast so the code is known to be issued before anything is
        // submitted.
        assertTrue(host.runUntil(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()), 10000));

        // The right code with a five-character password, which must be refused on length.
        fill(forget, Store.SMS_CODE, "12345");
        forget.findViewById(R.id.tv_submit_btn).performClick();
        assertTrue(host.runUntil(() -> "新密码长度请设置为6至14位".equals(ShadowToast.getTextOfLatestToast()), 5000));

        // A valid password with a code that is not the store's SMS code.
        fill(forget, "000000", "newpass88");
        assertTrue(host.runUntil(() -> {   // the button takes one tap per two seconds
            forget.findViewById(R.id.tv_submit_btn).performClick();
            return "验证码错误".equals(ShadowToast.getTextOfLatestToast());
        }, 10000));
        // Neither failed submit closes the page, and the store still has the original password.
        assertFalse(forget.isFinishing());
        assertEquals(Store.TEST_PASSWORD, backend.store().userByMobile(Store.TEST_PHONE).password);
    }
}

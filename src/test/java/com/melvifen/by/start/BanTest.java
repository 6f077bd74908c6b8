/*
 * Checks that a banned account cannot sign in by either route. The store's user for
 * Store.TEST_PHONE is given ban fields. Code login is expected to end in a BaseNiceDialog whose
 * text carries the phone, the days, the end date and the reason, and password login in the 账号已被封禁
 * toast. After each route the token preference must be empty, and at the end the store must have
 * no tokens.
 */
package com.melvifen.by.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.fragment.user.LoginActivity;
import com.melvifen.by.mvp.view.fragment.user.PassWordLoginActivity;
import com.melvifen.by.mvp.view.fragment.user.VerifyLoginActivity;
import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.utils.SPUserUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The ban gate: a banned account is told so, and no session is opened. */
@RunWith(RobolectricTestRunner.class)
public class BanTest {

    private final BackendStandIn backend = BackendStandIn.start();
    /**
     * The host is built when the test instance is, with that instance's backend.
     */
    private final AppHost host = new AppHost(backend);

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void bannedAccountSeesTheBanAndStaysSignedOut() {
        Store.User me = backend.store().userByMobile(Store.TEST_PHONE);
        // The ban fields are strings. banDays 7 is expected as 封禁7天 in the dialog, and banEnd by
        // its date part.
        me.banDays = "7";
        me.banEnd = "2030-01-08 00:00:00";
        me.banReason = "发布违规内容";

        // code login: the ban dialog tells how long and why
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.ed_mobile)).setText(Store.TEST_PHONE);
        login.findViewById(R.id.get_verify_tv).performClick();
        // follow waits up to 10000 ms here, because the code request has to reach the backend
        // before the code screen opens.
        VerifyLoginActivity verify = host.follow(login, VerifyLoginActivity.class, 10000);
        ViewGroup input = verify.findViewById(R.id.codeInputView);
        for (int i = 0; i < input.getChildCount(); i++) {
            // Only EditText children get the code, and each gets the whole code rather than one
            // digit.
            if (input.getChildAt(i) instanceof EditText) {
                ((EditText) input.getChildAt(i)).setText(Store.SMS_CODE);
            }
        }
        // The lambda keeps the found view in this array, because captured locals must be
        // effectively final.
        final TextView[] info = new TextView[1];
        assertTrue("the ban dialog shows", host.runUntil(() -> {
            for (androidx.fragment.app.Fragment f : verify.getSupportFragmentManager().getFragments()) {
                // A dialog fragment has a view only once it is shown, so fragments without one are
                // skipped and the search repeats on each evaluation.
                if (f instanceof BaseNiceDialog && f.getView() != null) {
                    info[0] = f.getView().findViewById(R.id.tv_info);
                }
            }
            // Waiting for text, not only for the view, makes sure the check below reads the filled
            // message.
            return info[0] != null && info[0].getText().length() > 0;
        }, 10000));
        String text = info[0].getText().toString();
        assertTrue(text, text.contains(Store.TEST_PHONE) && text.contains("封禁7天") && text.contains("2030-01-08")
                && text.contains("发布违规内容"));
        // The dialog comes without a stored token, so the ban was shown instead of a sign-in.
        assertTrue(TextUtils.isEmpty(SPUserUtils.getString("token")));

        // password login: the server's message
        PassWordLoginActivity password = Robolectric.buildActivity(PassWordLoginActivity.class).setup().get();
        ((EditText) password.findViewById(R.id.ed_mobile)).setText(Store.TEST_PHONE);
        ((EditText) password.findViewById(R.id.login_password)).setText(Store.TEST_PASSWORD);
        password.findViewById(R.id.login_do_login).performClick();
        // This toast text is what the test expects the backend to send for a banned account.
        assertTrue(host.runUntil(() -> "账号已被封禁".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(TextUtils.isEmpty(SPUserUtils.getString("token")));
        // tokens is the store's record of sessions, so an empty record means neither route opened
        // one.
        assertTrue("no session was opened", backend.store().tokens.isEmpty());
    }
}

/*
 * Tests the code login screen against a backend whose store records SMS codes, users and tokens.
 * askCode types a phone and follows the code request to VerifyLoginActivity, and typeCode fills
 * that screen's inputs. Because the code screen is driven on its own, its result is passed back to
 * LoginActivity with receiveResult before the login screen's outcome is checked. Other tests check
 * the screens' buttons, their labels and contrast, the agreement links, the move to password
 * login, and the WeChat and QQ buttons, which must leave nobody signed in.
 */
package com.melvifen.by.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.activity.WebViewActivity;
import com.melvifen.by.mvp.view.fragment.user.IniviteCodeAndUserInfoActivity;
import com.melvifen.by.mvp.view.fragment.user.LoginActivity;
import com.melvifen.by.mvp.view.fragment.user.PassWordLoginActivity;
import com.melvifen.by.mvp.view.fragment.user.VerifyLoginActivity;
import com.p.component_base.utils.SPUserUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * LoginActivity: signing in with phone and SMS code (through VerifyLoginActivity), a new number opening the
 * profile setup, the agreement links, the WeChat and QQ buttons whose SDKs cancel, and
 * the way to the password screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CodeLoginTest {

    private final BackendStandIn backend = BackendStandIn.start();
    /**
     * The host is built with this instance's backend when the test instance is created.
     */
    private final AppHost host = new AppHost(backend);

    @After
    public void stop() {
        backend.stop();
    }

    /** Types the phone, asks for the code, types the code on VerifyLoginActivity and hands its result back. */
    private VerifyLoginActivity askCode(LoginActivity login, String phone) {
        ((EditText) login.findViewById(R.id.ed_mobile)).setText(phone);
        // follow returns null if no code screen opens within 10000 ms, which callers assert.
        login.findViewById(R.id.get_verify_tv).performClick();
        return host.follow(login, VerifyLoginActivity.class, 10000);
    }

    /**
     * Sets the whole code into each EditText child of the code input and skips any other children.
     */
    private static void typeCode(VerifyLoginActivity verify, String code) {
        ViewGroup input = verify.findViewById(R.id.codeInputView);
        for (int i = 0; i < input.getChildCount(); i++) {
            if (input.getChildAt(i) instanceof EditText) {
                ((EditText) input.getChildAt(i)).setText(code);
            }
        }
    }

    @Test
    public void smsCodeSignsInAndClosesTheLoginScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        VerifyLoginActivity verify = askCode(login, Store.TEST_PHONE);
        assertNotNull("a code was sent, the code screen opens", verify);
        // The store keeps the code it sent for each phone, here Store.SMS_CODE for TEST_PHONE.
        assertEquals(Store.SMS_CODE, backend.store().smsCodes.get(Store.TEST_PHONE));

        typeCode(verify, Store.SMS_CODE);
        assertTrue(host.runUntil(verify::isFinishing, 10000));
        // The code screen's result code and intent are given to the login screen through
        // receiveResult, as a return from that screen would deliver them.
        shadowOf(login).receiveResult(verify.getIntent(), shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        // This wait's result is not asserted; the next line checks it with a message.
        host.runUntil(login::isFinishing, 5000);

        assertTrue("the login screen closes", login.isFinishing());
        // The stored token must belong to user 100001, the account for TEST_PHONE.
        assertEquals(100001, backend.store().userByToken(SPUserUtils.getString("token")).id);
        assertTrue(SPUserUtils.isLogin);
    }

    @Test
    public void theCodePageHasOneBackAndItsTitle() {
        VerifyLoginActivity verify = askCode(Robolectric.buildActivity(LoginActivity.class).setup().get(), Store.TEST_PHONE);
        View bar = verify.findViewById(R.id.mCustomTitleBar);
        ArrayList<View> title = new ArrayList<>();
        // The title is looked up inside the bar, so exactly one shown view there must carry it.
        bar.findViewsWithText(title, "输入验证码", View.FIND_VIEWS_WITH_TEXT);
        assertTrue("the page has its title", title.size() == 1 && title.get(0).isShown());
        View back = verify.findViewById(R.id.toolbar_img_left);
        // The back found from the page must be the very view inside the bar, so no other back
        // comes first in the page.
        assertTrue("the one back is the bar's", back == bar.findViewById(R.id.toolbar_img_left) && back.isShown());
        back.performClick();
        assertTrue(verify.isFinishing());
    }

    /** The button shows its word, readable on it; returns the word's view. */
    private static View word(Activity page, int id, String word) {
        // The search runs over the button's parent, so the word may be a sibling label, and
        // exactly one shown match is required.
        View button = page.findViewById(id);
        ArrayList<View> found = new ArrayList<>();
        ((View) button.getParent()).findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        assertTrue(word + " shows on its button", found.size() == 1 && found.get(0).isShown());
        // The cast needs a ColorDrawable background. calculateContrast gives a ratio from 1 to 21,
        // and 4.5 is the least accepted here.
        int color = ((ColorDrawable) button.getBackground()).getColor();
        assertTrue(word + " reads", ColorUtils.calculateContrast(((TextView) found.get(0)).getCurrentTextColor(), color) >= 4.5);
        return found.get(0);
    }

    @Test
    public void clearWeChatAndQqButtonsCarryTheirWords() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        word(login, R.id.img_wechat_btn, "微信登录");
        word(login, R.id.img_qq_btn, "QQ登录");
        View clear = word(login, R.id.iv_close, "清除");
        EditText phone = login.findViewById(R.id.ed_mobile);
        phone.setText(Store.TEST_PHONE);
        int[] at = new int[2];
        clear.getLocationInWindow(at);
        // Aims at the centre of the word's view in window coordinates.
        float x = at[0] + clear.getWidth() / 2f, y = at[1] + clear.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View root = login.getWindow().getDecorView();
        // The down and up go through the decor view, so touch dispatch decides which view takes
        // the tap; a view drawn over the word would get it instead.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue("a tap on the word clears the number", host.runUntil(() -> phone.length() == 0, 5000));

        login.findViewById(R.id.password_login_tv).performClick();
        PassWordLoginActivity password = host.follow(login, PassWordLoginActivity.class, 5000);
        word(password, R.id.img_wechat_btn, "微信登录");
        word(password, R.id.img_qq_btn, "QQ登录");
        word(password, R.id.iv_close_phone, "清除");
    }

    @Test
    public void aNewNumberGetsAnAccountAndThenTheProfileSetup() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // 13900001111 has no account in the store until this login makes one.
        VerifyLoginActivity verify = askCode(login, "13900001111");
        typeCode(verify, Store.SMS_CODE);
        assertTrue(host.runUntil(verify::isFinishing, 10000));
        shadowOf(login).receiveResult(verify.getIntent(), shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());

        assertNotNull("a new account fills in its profile", host.follow(login, IniviteCodeAndUserInfoActivity.class, 5000));
        Store.User made = backend.store().userByMobile("13900001111");
        assertNotNull(made);
        // The token saved after login belongs to the account just made.
        assertEquals(made.id, backend.store().userByToken(SPUserUtils.getString("token")).id);
    }

    @Test
    public void wrongNumberOrCodeSignsNobodyIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.ed_mobile)).setText("1380000");
        login.findViewById(R.id.get_verify_tv).performClick();
        assertTrue(host.runUntil(() -> "请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue("no code is asked for", backend.store().smsCodes.isEmpty());
        assertNull(shadowOf(login).getNextStartedActivity());

        VerifyLoginActivity verify = askCode(Robolectric.buildActivity(LoginActivity.class).setup().get(), Store.TEST_PHONE);
        // 654321 differs from Store.SMS_CODE, so the backend refuses it.
        typeCode(verify, "654321");
        assertTrue(host.runUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse("the code screen stays for another try", verify.isFinishing());
        assertTrue(TextUtils.isEmpty(SPUserUtils.getString("token")));
    }

    @Test
    public void agreementsPasswordLoginAndThirdPartyButtons() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_agreement).performClick();
        WebViewActivity web = host.follow(login, WebViewActivity.class, 5000);
        assertNotNull(web);
        assertEquals("用户协议", web.getIntent().getStringExtra("title"));
        assertTrue(web.getIntent().getStringExtra("url").endsWith("TreatyUsers.html"));
        login.findViewById(R.id.privacy_clause_tv).performClick();
        web = host.follow(login, WebViewActivity.class, 5000);
        assertEquals("隐私条款", web.getIntent().getStringExtra("title"));

        ((EditText) login.findViewById(R.id.ed_mobile)).setText(Store.TEST_PHONE);
        login.findViewById(R.id.password_login_tv).performClick();
        PassWordLoginActivity password = host.follow(login, PassWordLoginActivity.class, 5000);
        assertNotNull(password);
        assertEquals("the phone goes along", Store.TEST_PHONE,
                ((EditText) password.findViewById(R.id.ed_mobile)).getText().toString());

        // WeChat and QQ are not there (their SDKs cancel): the screen stays and nobody is signed in
        login.findViewById(R.id.other_login_tv).performClick();
        // The third-party row is only shown after this tap.
        assertEquals(View.VISIBLE, login.findViewById(R.id.other_login_rl).getVisibility());
        login.findViewById(R.id.img_wechat_btn).performClick();
        login.findViewById(R.id.img_qq_btn).performClick();
        // Idling the main looper runs what the QQ button posted before the checks below.
        shadowOf(Looper.getMainLooper()).idle();          // QQ's answer (cancel) is posted
        assertFalse(login.isFinishing());
        assertTrue(TextUtils.isEmpty(SPUserUtils.getString("token")));
        // The backend's list of calls it did not know is used as the failure message, so a failure
        // shows which calls they were.
        assertTrue(backend.unknownCalls().toString(), backend.unknownCalls().isEmpty());
    }
}

/*
 * Drives the 账号与安全 screen (UserPrivacyActivity) under Robolectric against a backend whose store
 * the tests read and change directly. Each test starts from open(), which logs in, taps the
 * account and privacy row on the settings screen and keeps the privacy screen it leads to in a
 * field. The tests for password change, WeChat binding and update checks each tap that screen.
 * They then wait with host.runUntil for a toast, a dialog view or a store field to reach the
 * expected value. Store fields the app may read meanwhile are written inside synchronized blocks
 * on the store.
 */
package com.melvifen.by.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.activity.AppSettingActivity;
import com.melvifen.by.mvp.view.activity.NewMainActivity;
import com.melvifen.by.mvp.view.activity.UserPrivacyActivity;
import com.melvifen.by.mvp.view.fragment.user.ChangePwdActivity;
import com.melvifen.by.user.Dialogs;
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

/** Changing my password, binding WeChat, checking for an update, from 账号与安全. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets its own backend, and
     * stop() ends it.
     */
    private final BackendStandIn backend = BackendStandIn.start();
    private AppHost host;
    /**
     * The store's user 100001 is the account behind Store.TEST_PHONE. Its password starts equal to
     * Store.TEST_PASSWORD, as the password test asserts, and its wechat starts null.
     */
    private Store.User me;
    private UserPrivacyActivity privacy;

    @Before
    public void open() {
        host = new AppHost(backend);
        me = backend.store().user(100001);
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        // setup() takes the activity through create, start and resume, so its views exist and
        // respond to clicks.
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        settings.findViewById(R.id.app_setting_account_privacy).performClick();
        // follow is given the screen the tap came from, the activity class expected next and a
        // 5000 ms limit. A null result fails the assertion that follows.
        privacy = host.follow(settings, UserPrivacyActivity.class, 5000);
        assertNotNull(privacy);
    }

    @After
    public void stop() {
        // the screen ends with its test: an earlier test's 账号与安全 must not take the next one's WeChat code
        EventBus.getDefault().unregister(privacy);
        backend.stop();
    }

    /**
     * Sets the new password, its confirmation and the SMS code but does not tap submit, so each
     * caller decides when to submit.
     */
    private static void fill(ChangePwdActivity a, String pw, String again, String code) {
        ((EditText) a.findViewById(R.id.ed_password)).setText(pw);
        ((EditText) a.findViewById(R.id.ed_password_confirm)).setText(again);
        ((EditText) a.findViewById(R.id.ed_verification)).setText(code);
    }

    @Test
    public void changingThePasswordNeedsMatchingEntriesAndTheSmsCode() {
        privacy.findViewById(R.id.modify_password).performClick();
        ChangePwdActivity change = host.follow(privacy, ChangePwdActivity.class, 5000);
        assertNotNull(change);
        EditText mobile = change.findViewById(R.id.ed_mobile);
        assertEquals(Store.TEST_PHONE, mobile.getText().toString());
        assertFalse("my own number, not editable", mobile.isEnabled());

        change.findViewById(R.id.tv_get_verification).performClick();
        // the app's answer (its toast, which the next one replaces), not only the server's
        assertTrue(host.runUntil(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // abc12345 and abc12399 differ, so the mismatch toast is expected and the store must still
        // hold the old password.
        fill(change, "abc12345", "abc12399", Store.SMS_CODE);
        change.findViewById(R.id.tv_submit_btn).performClick();
        // showedToast looks at every toast shown so far, not only the latest, so a toast that
        // comes later cannot hide this one.
        assertTrue(host.runUntil(() -> ShadowToast.showedToast("两次输入的密码不一致"), 10000));
        assertEquals(Store.TEST_PASSWORD, me.password);

        fill(change, "abc12345", "abc12345", Store.SMS_CODE);
        // The lambda taps submit on each evaluation, so a tap the 2 s limit refuses is simply made
        // again until the screen finishes or 10000 ms pass.
        assertTrue(host.runUntil(() -> {                        // the submit button takes one tap per 2 s
            change.findViewById(R.id.tv_submit_btn).performClick();
            return change.isFinishing();
        }, 10000));
        // The store holding the new value shows that the change reached the backend, not only the
        // screen.
        assertEquals("abc12345", me.password);
    }

    @Test
    public void weChatBindsWithTheCodeItSendsBack() {
        privacy.findViewById(R.id.modify_wxpay).performClick();
        // The 未安装微信 toast is expected and no binding is stored, yet the screen stays registered
        // for the code events posted below.
        assertTrue(host.runUntil(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertNull(me.wechat);

        EventBus.getDefault().post(new WxCodeEvent(""));          // WXEntryActivity: the user cancelled
        assertTrue(host.runUntil(() -> "微信绑定取消".equals(ShadowToast.getTextOfLatestToast()), 3000));
        EventBus.getDefault().post(new WxCodeEvent("0a1b2c"));    // WXEntryActivity: authorised
        // The store keeps the binding as wx_ followed by the code, so 0a1b2c becomes wx_0a1b2c,
        // which ties the stored value to this event.
        assertTrue(host.runUntil(() -> "wx_0a1b2c".equals(me.wechat), 10000));
        // showedToast is used because another toast may already be the latest one by the time the
        // store has changed.
        assertTrue(host.runUntil(() -> ShadowToast.showedToast("微信绑定成功"), 10000));
    }

    @Test
    public void weChatBindsWithTheMainScreenBehindTheSettings() {
        // The main screen is paused and stopped, so it is alive but not in front, as it would be
        // with the settings screens opened over it.
        ActivityController<NewMainActivity> main = Robolectric.buildActivity(NewMainActivity.class).setup();
        main.pause().stop();                                      // signed in, under the settings screens
        EventBus.getDefault().post(new WxCodeEvent(""));          // the main screen's 微信登录 stays out of it
        // This wait's result is not asserted. The next line checks the text, so a wrong toast
        // fails with its own text in the message.
        host.runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 3000);
        assertEquals("微信绑定取消", ShadowToast.getTextOfLatestToast());

        EventBus.getDefault().post(new WxCodeEvent("3c4d5e"));
        assertTrue(host.runUntil(() -> ShadowToast.showedToast("微信绑定成功"), 10000));
        assertEquals("wx_3c4d5e", me.wechat);
        // Destroying the main screen ends it with this test, as stop() does for the privacy
        // screen.
        main.destroy();
    }

    @Test
    public void aNewerReleaseIsOfferedAndTheCurrentOneIsNot() {
        privacy.findViewById(R.id.ll_check_update).performClick();
        // The 1500 ms wait is expected to run out. The assertion after it is what checks that no
        // dialog came.
        host.runUntil(() -> Dialogs.find(privacy, R.id.update_content_info) != null, 1500);
        assertNull("44 is the version installed", Dialogs.find(privacy, R.id.update_content_info));

        synchronized (backend.store()) {
            backend.store().appVersionName = "2.6.3";
            // The notes separate items with &. The dialog is expected to show each item on its own
            // line ending in a newline, as the assertion below spells out.
            backend.store().appNotes = "修复语音房卡顿&新增青少年模式";
        }
        offerForcedUpdate();
        assertEquals("修复语音房卡顿\n新增青少年模式\n",
                ((TextView) Dialogs.find(privacy, R.id.update_content_info)).getText().toString());
        assertEquals(View.GONE, Dialogs.find(privacy, R.id.tv_dismiss).getVisibility());   // a forced update can't be put off

        // 立即更新: the release downloads and goes to the phone's installer
        ComponentName installer = new ComponentName("com.android.packageinstaller", "InstallStart");
        // Registers an activity that takes ACTION_VIEW for the APK MIME type, so the app's install
        // intent has something to resolve to.
        shadowOf(privacy.getPackageManager()).addActivityIfNotPresent(installer);
        shadowOf(privacy.getPackageManager()).addIntentFilterForActivity(installer,
                IntentFilter.create(Intent.ACTION_VIEW, "application/vnd.android.package-archive"));
        Dialogs.find(privacy, R.id.start_update).performClick();
        TextView status = (TextView) Dialogs.find(privacy, R.id.update_status);
        // The lambda stores the started intent in this one-element array, because a lambda can
        // only capture effectively final locals.
        Intent[] install = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the intent is kept in
        // install[0] for the type check.
        assertTrue(host.runUntil(() -> "下载完成".equals(status.getText().toString())
                && (install[0] = shadowOf(privacy).getNextStartedActivity()) != null, 10000));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
    }

    /** The server offers version 45 as a forced update; 检查更新 is tapped until its dialog shows. */
    private void offerForcedUpdate() {
        synchronized (backend.store()) {
            // 45 is one above the installed 44 named in the update test, so the check offers it.
            // appForcedUpdate set to 1 is what the test ties to the hidden dismiss button.
            backend.store().appVersionCode = 45;
            backend.store().appForcedUpdate = 1;
        }
        // Each evaluation taps again, so taps the 2 s limit refuses are repeated until the dialog
        // is found.
        assertTrue(host.runUntil(() -> {                        // one tap per 2 s
            privacy.findViewById(R.id.ll_check_update).performClick();
            return Dialogs.find(privacy, R.id.update_content_info) != null;
        }, 10000));
    }

    @Test
    public void aFailedUpdateDownloadCanBeTriedAgain() {
        synchronized (backend.store()) {
            // The URL is set before offerForcedUpdate, so the release it offers already carries
            // the address that fails.
            backend.store().appUrl = backend.baseUrl() + "files/app-45.apk";   // not on the server
        }
        offerForcedUpdate();
        Dialogs.find(privacy, R.id.start_update).performClick();
        TextView status = (TextView) Dialogs.find(privacy, R.id.update_status);
        assertTrue(host.runUntil(() -> "下载失败，点击重试".equals(status.getText().toString()), 10000));

        status.performClick();                                   // tried again: it fails again, and says so
        // This is read without waiting, so the 准备下载... text must be in place as soon as the tap
        // returns.
        assertEquals("准备下载...", status.getText().toString());
        assertTrue(host.runUntil(() -> "下载失败，点击重试".equals(status.getText().toString()), 10000));
    }
}

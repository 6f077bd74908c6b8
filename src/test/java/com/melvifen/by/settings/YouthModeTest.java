/*
 * Walks youth mode through its screens. The path goes from settings through step one, a first code
 * on step two and a matching code on step three, then to the locked YouthModeActivity and
 * CloseYouthModeActivity. Every state checked is local, in the SPUserUtils entries isOpenYouthMode
 * and youthPwd. The backend is used only to log in before each test.
 */
package com.melvifen.by.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.jyn.vcview.VerificationCodeView;
import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.activity.AppSettingActivity;
import com.melvifen.by.mvp.view.activity.CloseYouthModeActivity;
import com.melvifen.by.mvp.view.activity.NewMainActivity;
import com.melvifen.by.mvp.view.activity.YouthModeActivity;
import com.melvifen.by.mvp.view.activity.YouthModelOneActivity;
import com.melvifen.by.mvp.view.activity.YouthModelThreeActivity;
import com.melvifen.by.mvp.view.activity.YouthModelTwoActivity;
import com.p.component_base.utils.SPUserUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Turning youth mode on with a password, living under it and turning it off. Local only. */
@RunWith(RobolectricTestRunner.class)
public class YouthModeTest {

    /**
     * Each test instance starts its own backend, and stop() ends it.
     */
    private final BackendStandIn backend = BackendStandIn.start();
    private AppHost host;

    @Before
    public void login() {
        host = new AppHost(backend);
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** Types a 4-digit code into the screen's code boxes. */
    static void type(Activity a, String code) {
        // Child i gets character i, so the code must not be longer than the number of boxes.
        VerificationCodeView boxes = a.findViewById(R.id.et_input_code);
        for (int i = 0; i < code.length(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
        }
    }

    /**
     * No button is tapped after typing: filling step two's boxes is what moves the app on to step
     * three.
     */
    private YouthModelThreeActivity toConfirmStep(String first) {
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_youth_mode).performClick();
        YouthModelOneActivity one = host.follow(settings, YouthModelOneActivity.class, 5000);
        one.findViewById(R.id.tv_start_two).performClick();
        YouthModelTwoActivity two = host.follow(one, YouthModelTwoActivity.class, 5000);
        assertNotNull(two);
        type(two, first);
        YouthModelThreeActivity three = host.follow(two, YouthModelThreeActivity.class, 5000);
        assertNotNull(three);
        return three;
    }

    @Test
    public void settingAndConfirmingAPasswordTurnsYouthModeOn() {
        YouthModelThreeActivity three = toConfirmStep("2580");
        type(three, "2580");
        // Matching codes open the youth screen and finish step three.
        assertNotNull(host.follow(three, YouthModeActivity.class, 5000));
        assertTrue(three.isFinishing());
        assertTrue(SPUserUtils.getBooleanSystemInfo("isOpenYouthMode"));
        // The code is stored as typed, here the string 2580.
        assertEquals("2580", SPUserUtils.getStringSystemInfo("youthPwd"));
    }

    @Test
    public void aDifferentConfirmationLeavesYouthModeOff() {
        YouthModelThreeActivity three = toConfirmStep("2580");
        type(three, "1111");
        assertTrue(host.runUntil(() -> "密码和确认密码不一致".equals(ShadowToast.getTextOfLatestToast()), 3000));
        // On a mismatch step three stays open, so the user can type again, and the mode stays off.
        assertFalse(three.isFinishing());
        assertFalse(SPUserUtils.getBooleanSystemInfo("isOpenYouthMode"));
    }

    @Test
    public void underYouthModeTheAppOpensLockedUntilTheRightPasswordTurnsItOff() {
        // The preferences are written directly, so the main screen starts already in youth mode
        // without going through the setup.
        SPUserUtils.putStringSystemInfo("youthPwd", "2580");       // as YouthModelThreeActivity left it
        SPUserUtils.putBooleanSystemInfo("isOpenYouthMode", true);
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        YouthModeActivity locked = host.follow(main, YouthModeActivity.class, 5000);
        assertNotNull("a login under youth mode opens the youth screen", locked);
        // onBackPressed is called directly, and the locked screen must not finish on it.
        locked.onBackPressed();
        assertFalse("back does not leave it", locked.isFinishing());

        locked.findViewById(R.id.tv_close_youth).performClick();
        CloseYouthModeActivity close = host.follow(locked, CloseYouthModeActivity.class, 5000);
        // A wrong code shows 密码不正确, keeps the mode on and leaves the locked screen open.
        type(close, "1234");
        assertTrue(host.runUntil(() -> "密码不正确".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertTrue(SPUserUtils.getBooleanSystemInfo("isOpenYouthMode"));
        assertFalse(locked.isFinishing());

        type(close, "2580");
        // The right code finishes the close screen and the locked screen under it, and turns the
        // mode off.
        assertTrue(host.runUntil(close::isFinishing, 3000));
        assertTrue(locked.isFinishing());
        assertFalse(SPUserUtils.getBooleanSystemInfo("isOpenYouthMode"));
    }
}

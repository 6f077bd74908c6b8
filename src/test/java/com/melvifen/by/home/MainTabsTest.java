/*
 * Tests of NewMainActivity's shell: the agreement dialog on first run, the login gate on the
 * message and dynamics entries, the home page the user lands on, tab switching, and pressing back
 * twice to exit. main builds the shell and waits for NewHomeFragment. nextStarted polls the
 * started-activity queue. shown treats a tab as visible only when its fragment, tagged with its
 * class name, is added and not hidden. Tests past the agreement set the "isAgressAuth" flag
 * directly and sign in or not before building the shell.
 */
package com.melvifen.by.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.melvifen.by.R;
import com.melvifen.by.dynamic.Dialogs;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.dialog.ServiceProtocolDialog;
import com.melvifen.by.mvp.view.activity.NewMainActivity;
import com.melvifen.by.mvp.view.fragment.FriendFragment;
import com.melvifen.by.mvp.view.fragment.NewHomeFragment;
import com.melvifen.by.mvp.view.fragment.UserInfoNewFragment;
import com.melvifen.by.mvp.view.fragment.user.LoginActivity;
import com.melvifen.by.mvvm.view.activity.home.CircleGuideActivity;
import com.melvifen.by.mvvm.view.fragment.home.DynamicFragment;
import com.p.component_base.utils.SPUserUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The main shell and the gates it rests on: the agreement on first run, the login gate of the message and
 * dynamics tabs (one-tap login is not available here, so the app opens LoginActivity), the home page the
 * user lands on, double back to exit.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /**
     * A new backend for each test instance, stopped in stop.
     */
    private final BackendStandIn backend = BackendStandIn.start();
    private final AppHost host = new AppHost(backend);

    @After
    public void stop() {
        backend.stop();
    }

    private NewMainActivity main() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // The wait's result is not asserted, so main is returned even if the home fragment never
        // appears; callers that need it then fail when they look it up.
        host.runUntil(() -> AppHost.fragment(main, NewHomeFragment.class) != null, 5000);
        return main;
    }

    private Intent nextStarted(NewMainActivity main) {
        Intent[] next = new Intent[1];
        // Fails if no activity start is queued within 5 seconds; a successful call consumes the
        // start it returns.
        assertTrue(host.runUntil(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null, 5000));
        return next[0];
    }

    private static boolean shown(NewMainActivity main, Class<? extends androidx.fragment.app.Fragment> tab) {
        androidx.fragment.app.Fragment f = main.getSupportFragmentManager().findFragmentByTag(tab.getName());
        // A tab that was switched away from may still be added but hidden, so being added alone is
        // not enough.
        return f != null && f.isAdded() && !f.isHidden();
    }

    @Test
    public void firstRunAsksToAcceptTheAgreementOnce() {
        NewMainActivity first = main();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ServiceProtocolDialog && dialog.isShowing());
        // Dialogs.withText finds the button by its label within the dialog's view tree.
        Dialogs.withText(dialog.getWindow().getDecorView(), "同意").performClick();
        assertFalse(dialog.isShowing());
        // Accepting stores the flag that later builds read.
        assertTrue(SPUserUtils.getBooleanSystemInfo("isAgressAuth"));
        assertFalse(first.isFinishing());

        main();
        // The latest dialog is still the same object after a second build, so no new agreement
        // dialog was shown.
        assertTrue("not asked again", ShadowDialog.getLatestDialog() == dialog);
    }

    @Test
    public void refusingTheAgreementClosesTheApp() {
        NewMainActivity main = main();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof ServiceProtocolDialog);
        Dialogs.withText(dialog.getWindow().getDecorView(), "不同意").performClick();
        assertFalse(dialog.isShowing());
        // Refusing finishes the activity and leaves the flag unset.
        assertTrue(main.isFinishing());
        assertFalse(SPUserUtils.getBooleanSystemInfo("isAgressAuth"));
    }

    @Test
    public void signedOutTheMessageAndDynamicsTabsAskForLogin() {
        SPUserUtils.putBooleanSystemInfo("isAgressAuth", true);
        NewMainActivity main = main();
        // Clears starts queued while the shell was built, so nextStarted sees only those caused by
        // the taps below.
        shadowOf(main).clearNextStartedActivities();
        ViewPager pages = AppHost.fragment(main, NewHomeFragment.class).getView().findViewById(R.id.viewpager);
        // Signed out, the home page opens on index 0.
        assertEquals("signed out the home tab opens on 逛逛", 0, pages.getCurrentItem());

        main.findViewById(R.id.layout_msg).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // The gate opens LoginActivity and keeps the message tab from showing.
        assertFalse(shown(main, FriendFragment.class));

        main.findViewById(R.id.layout_dynamic).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertFalse(shown(main, DynamicFragment.class));

        main.findViewById(R.id.layout_person).performClick();
        // This wait's result is ignored; the assertion just after it reports a failure with its
        // own message.
        host.runUntil(() -> shown(main, UserInfoNewFragment.class), 3000);
        assertTrue("my page needs no login", shown(main, UserInfoNewFragment.class));
        // The personal tab starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void signedInTheTabsSwitchAndBackTwiceExits() {
        SPUserUtils.putBooleanSystemInfo("isAgressAuth", true);
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        NewMainActivity main = main();
        ViewPager pages = AppHost.fragment(main, NewHomeFragment.class).getView().findViewById(R.id.viewpager);
        // Signed in, with circles of the user's own, the home pager moves to index 1, so the test
        // waits for it.
        assertTrue("with circles of my own the home tab opens on 找找", host.runUntil(() -> pages.getCurrentItem() == 1, 10000));
        // Discards starts made during loading, so the guide check below reads the right intent.
        shadowOf(main).clearNextStartedActivities();

        main.findViewById(R.id.layout_msg).performClick();
        assertTrue(host.runUntil(() -> shown(main, FriendFragment.class), 3000));
        assertFalse(shown(main, NewHomeFragment.class));

        main.findViewById(R.id.layout_dynamic).performClick();
        assertTrue(host.runUntil(() -> shown(main, DynamicFragment.class), 3000));
        assertEquals("the first visit shows the circle guide", CircleGuideActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.layout_index).performClick();
        assertTrue(host.runUntil(() -> shown(main, NewHomeFragment.class), 3000));
        assertTrue(host.runUntil(() -> {              // a tab takes one tap per 2 s
            // Taps are repeated until the tab switches, since taps inside the window are ignored.
            main.findViewById(R.id.layout_dynamic).performClick();
            return shown(main, DynamicFragment.class);
        }, 5000));
        // The second visit to the dynamics tab must not start the circle guide again.
        assertNull("only once", shadowOf(main).getNextStartedActivity());

        assertTrue(host.runUntil(() -> {
            main.findViewById(R.id.layout_index).performClick();
            return shown(main, NewHomeFragment.class);
        }, 5000));

        main.onBackPressed();
        // The first back press only shows a toast and keeps the activity open.
        assertTrue(host.runUntil(() -> "再按一次退出~".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        // A second press soon after the first finishes the activity.
        assertTrue(main.isFinishing());
    }
}

/*
 * Checks the first-recharge offer on the Mine tab. Before the user's first recharge, its icon
 * shows and opens a dialog whose recharge button starts RechargeDiamondActivity. Once the
 * backend's record has firstCharged set, the icon must hide. Each test signs in first and builds a
 * new main screen.
 */
package com.melvifen.by.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.activity.NewMainActivity;
import com.melvifen.by.mvp.view.activity.RechargeDiamondActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Mine tab offers the first-recharge gift until the first recharge; taking it opens the recharge. */
@RunWith(RobolectricTestRunner.class)
public class FirstChargeTest {

    /**
     * The backend comes from a field initialiser, so each test has its own, stopped in stop().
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

    private View mineTabIcon(NewMainActivity main) {
        main.findViewById(R.id.layout_person).performClick();
        // The icon belongs to the Mine view, so findViewById returns null until the tab tap has
        // been processed. The wait ends once the icon exists.
        assertTrue("Mine opens", host.runUntil(() -> main.findViewById(R.id.first_charge_iv) != null, 5000));
        return main.findViewById(R.id.first_charge_iv);
    }

    @Test
    public void firstRechargeOfferOpensRecharge() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        View icon = mineTabIcon(main);
        assertEquals(View.VISIBLE, icon.getVisibility());
        icon.performClick();
        // The test waits until WalletTest.dialog returns a non-null dialog for the main screen.
        assertTrue("the offer shows", host.runUntil(() -> WalletTest.dialog(main) != null, 5000));
        WalletTest.dialog(main).findViewById(R.id.iv_recharge).performClick();
        assertNotNull(host.follow(main, RechargeDiamondActivity.class, 5000));
    }

    @Test
    public void noOfferAfterTheFirstRecharge() {
        // The flag is set before the main screen is built, so the Mine data the screen receives
        // already includes it.
        backend.store().users.get(100001).firstCharged = true;
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        View icon = mineTabIcon(main);
        // The check polls for up to 5 s, so the icon may start visible as long as it hides within
        // that time.
        assertTrue(host.runUntil(() -> icon.getVisibility() == View.GONE, 5000));
    }
}

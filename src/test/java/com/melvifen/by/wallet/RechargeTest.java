/*
 * Exercises the diamond-recharge screen against a backend started per test, with user 100001
 * logged in before each test. A test opens the screen and waits for the tier list to fill. It then
 * taps a tier or types an amount, picks a pay-method row and taps pay. Orders are read back from
 * the backend's store, and the diamond balance is read from the store's user object, so a credit
 * only appears once the notify URL is requested. Toasts, the finishing state and the activity
 * result are read through Robolectric shadows.
 */
package com.melvifen.by.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.activity.RechargeDiamondActivity;
import com.melvifen.by.mvvm.view.activity.user.UserAttestationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Recharging diamonds through Alipay; the diamonds come only with the pay platform's notify. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    private final BackendStandIn backend = BackendStandIn.start();
    private AppHost host;
    private Store.User me;

    @Before
    public void login() {
        host = new AppHost(backend);
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        // Tests change and read this store object's fields directly, so the screen and the
        // assertions see one shared user.
        me = backend.store().users.get(100001);
    }

    @After
    public void stop() {
        backend.stop();
    }

    private RechargeDiamondActivity open() {
        RechargeDiamondActivity recharge = Robolectric.buildActivity(RechargeDiamondActivity.class).setup().get();
        RecyclerView tiers = recharge.findViewById(R.id.rechar_rv);
        // Polls for up to five seconds until the adapter exists and has at least one row; pickTier
        // and the tests rely on the list being loaded.
        assertTrue("the tiers load", host.runUntil(() -> tiers.getAdapter() != null && tiers.getAdapter().getItemCount() > 0, 5000));
        return recharge;
    }

    private void pickTier(RechargeDiamondActivity recharge, int position) {
        RecyclerView tiers = recharge.findViewById(R.id.rechar_rv);
        // A view holder exists only once its row is laid out, so the test waits for it before
        // clicking; otherwise the click would hit a null holder.
        assertTrue(host.runUntil(() -> tiers.findViewHolderForAdapterPosition(position) != null, 5000));
        tiers.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private Store.Order onlyOrder() {
        // Waits up to ten seconds for exactly one order; if two appear the condition never holds,
        // and the assertion fails instead of the test picking one.
        assertTrue("an order is made", host.runUntil(() -> backend.store().orders.size() == 1, 10000));
        // With the size at one, the first value is the only order.
        return backend.store().orders.values().iterator().next();
    }

    /** What the pay platform does once the user has paid: it calls the server's notify. */
    private void payPlatformNotifies(long orderId) throws IOException {
        // Requests the notify path the way the pay platform would, passing the order id as
        // out_trade_no.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "zsc/order/payNotify?out_trade_no=" + orderId).openConnection();
        // getInputStream throws IOException on an error status, so a failed notify ends the test
        // before the 200 check; reading the body completes the exchange.
        try (InputStream in = c.getInputStream()) {
            in.readAllBytes();
        }
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void alipayLeftUnpaidCreditsNothingUntilThePlatformNotifies() throws IOException {
        // Snapshot of the balance; the test later expects exactly before + 600 after two notifies,
        // and before alone while the order is unpaid.
        long before = me.diamond;
        RechargeDiamondActivity recharge = open();
        // Tier 0 is expected to give an order of money 6 worth 600 diamonds.
        pickTier(recharge, 0);                                     // 6 yuan, 600 diamonds
        recharge.findViewById(R.id.pay_ll_ali).performClick();
        recharge.findViewById(R.id.recharge_tv_pay).performClick();

        // No PayTask result is queued in this test, so the order stays unpaid: money 6, platform 0
        // after the Alipay row was picked, the screen open and the balance unchanged.
        Store.Order order = onlyOrder();
        assertEquals(6, order.money);
        assertEquals(0, order.platform);
        assertFalse("the unpaid order leaves the screen open", recharge.isFinishing());
        assertNotEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before, me.diamond);

        payPlatformNotifies(order.id);
        payPlatformNotifies(order.id);                             // a repeated notify credits once
        assertEquals(before + 600, me.diamond);
    }

    @Test
    public void paidAlipayOrderClosesTheScreenWithTheAmount() throws IOException {
        RechargeDiamondActivity recharge = open();
        View box = recharge.findViewById(R.id.layout_input);
        EditText custom = box.findViewById(R.id.recharge_tv_limit);
        // Typing 12 shows 1200 in the price label, 100 diamonds per unit, which matches tier 0's 6
        // for 600.
        custom.setText("12");
        assertEquals("(1200星钻)", ((TextView) box.findViewById(R.id.recharge_tv_price)).getText().toString());
        recharge.findViewById(R.id.pay_ll_ali).performClick();
        // Queues the result the next Alipay pay call returns, before the tap that starts payment;
        // with it the screen takes the paid branch and finishes.
        PayTask.setNextResultForTest("9000", "");
        recharge.findViewById(R.id.recharge_tv_pay).performClick();

        assertEquals(12, onlyOrder().money);
        assertTrue("paying closes the screen", host.runUntil(recharge::isFinishing, 10000));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(recharge).getResultCode());
        // The result intent carries the typed amount, 12, under the key diamond, not the 1200
        // diamonds.
        assertEquals(12, shadowOf(recharge).getResultIntent().getIntExtra("diamond", 0));
    }

    @Test
    public void customAmountBoxReadsWithATierPickedAndWhileTyped() {
        RechargeDiamondActivity recharge = open();
        View box = recharge.findViewById(R.id.layout_input);
        EditText custom = box.findViewById(R.id.recharge_tv_limit);
        pickTier(recharge, 1);
        // The cast assumes the box background is a ColorDrawable; another drawable type would
        // throw here.
        int picked = ((ColorDrawable) box.getBackground()).getColor();
        // 4.5 is the WCAG AA minimum contrast ratio for normal text. The hint is checked against
        // the colour set when a tier is picked, and the typed text against the colour set after
        // typing.
        assertTrue("the hint reads on the box", ColorUtils.calculateContrast(custom.getCurrentHintTextColor(), picked) >= 4.5);
        custom.setText("12");
        int typed = ((ColorDrawable) box.getBackground()).getColor();
        assertNotEquals("typing marks the box", picked, typed);
        assertTrue("the amount reads on the box", ColorUtils.calculateContrast(custom.getCurrentTextColor(), typed) >= 4.5);
    }

    @Test
    public void payIsRefusedWithoutAmountWechatOrRealName() {
        // Set before the screen opens so its config request already sees the flag; the wait below
        // confirms the custom box is hidden.
        backend.store().topUpHidden = 1;
        RechargeDiamondActivity recharge = open();
        assertTrue("the server hides the custom amount",
                host.runUntil(() -> recharge.findViewById(R.id.layout_input).getVisibility() == View.GONE, 5000));

        recharge.findViewById(R.id.pay_ll_ali).performClick();
        recharge.findViewById(R.id.recharge_tv_pay).performClick();
        // With no tier picked and no custom box, the pay tap only toasts, and the order list stays
        // empty.
        assertTrue(host.runUntil(() -> "请选择充值额度".equals(ShadowToast.getTextOfLatestToast()), 5000));

        pickTier(recharge, 1);
        // Choosing WeChat and tapping pay is refused on the device, so no order reaches the store.
        recharge.findViewById(R.id.pay_ll_wx).performClick();      // WeChat is not installed here
        recharge.findViewById(R.id.recharge_tv_pay).performClick();
        assertTrue(host.runUntil(() -> "您未安装微信".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(backend.store().orders.isEmpty());

        // Uncertifying the user after a tier is picked makes the next Alipay tap open the
        // real-name screen instead of creating an order.
        me.isCert = 0;
        recharge.findViewById(R.id.pay_ll_ali).performClick();
        recharge.findViewById(R.id.recharge_tv_pay).performClick();
        // follow waits up to ten seconds for the recharge screen to start the given activity and
        // returns it, or null.
        assertNotNull("an uncertified user is sent to the real-name check",
                host.follow(recharge, UserAttestationActivity.class, 10000));
        assertTrue(backend.store().orders.isEmpty());
    }

    @Test
    public void anAmountTypedAndErasedAgainIsNotCharged() {
        RechargeDiamondActivity recharge = open();
        EditText custom = recharge.findViewById(R.id.layout_input).findViewById(R.id.recharge_tv_limit);
        custom.setText("12");
        // Clearing the text after 12 must drop the amount; otherwise the pay tap below would
        // create an order of 12.
        custom.setText("");                                         // erased: no amount is picked any more
        recharge.findViewById(R.id.pay_ll_ali).performClick();
        recharge.findViewById(R.id.recharge_tv_pay).performClick();
        assertTrue(host.runUntil(() -> "请选择充值额度".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(backend.store().orders.isEmpty());
    }
}

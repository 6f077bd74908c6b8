/*
 * Covers the wallet screen and the screens it leads to: Alipay binding, withdrawal with its
 * records, and converting income into diamonds. Each test runs against a backend started per test,
 * with user 100001 logged in. Tests write the user's balances and Alipay fields straight into the
 * store object and open the wallet, waiting until the diamond count shows. They then tap through,
 * catching each started screen with host.follow. Confirmation dialogs are found by scanning the
 * support fragment manager. tapUntil repeats taps because the app accepts one tap per two seconds.
 * Outcomes are checked on screen and on the same store user object.
 */
package com.melvifen.by.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.activity.ModifyAliPayActivity;
import com.melvifen.by.mvp.view.activity.MyWalletActivity;
import com.melvifen.by.mvp.view.activity.WithdraDetailsActivity;
import com.melvifen.by.mvp.view.activity.WithdrawActivity;
import com.melvifen.by.mvp.view.activity.WithdrawSuccessActivity;
import com.melvifen.by.mvvm.view.activity.user.UserAttestationActivity;
import com.melvifen.by.mvvm.view.activity.wallet.ExchangeStarDiamondActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The wallet screen, binding Alipay and withdrawing income. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private final BackendStandIn backend = BackendStandIn.start();
    private AppHost host;
    private Store.User me;

    @Before
    public void login() {
        host = new AppHost(backend);
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        // The store object for the logged-in account; tests set its fields before opening screens
        // and read them after.
        me = backend.store().users.get(100001);
    }

    @After
    public void stop() {
        backend.stop();
    }

    private MyWalletActivity openWallet() {
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        TextView diamonds = wallet.findViewById(R.id.wallet_diamond_count);
        // A non-empty diamond label means the wallet data has arrived, so later label reads see
        // server values.
        assertTrue("the wallet loads", host.runUntil(() -> diamonds.getText().length() > 0, 10000));
        return wallet;
    }

    /** The view of the dialog fragment the activity shows now, or null. */
    static View dialog(FragmentActivity activity) {
        // Returns the first DialogFragment whose view exists, so a dialog that has not yet created
        // its view counts as not shown.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    /** Taps the button until the app answers (a button takes one tap per two seconds). */
    private boolean tapUntil(View button, java.util.function.BooleanSupplier answered) {
        // Each poll taps only while no answer is seen, then checks again. A tap swallowed by the
        // two-second guard just leads to another tap on a later poll, for up to ten seconds.
        return host.runUntil(() -> {
            if (!answered.getAsBoolean()) {
                button.performClick();
            }
            return answered.getAsBoolean();
        }, 10000);
    }

    /**
     * Compares against the latest toast only; if no toast exists yet, equals gets null and returns
     * false.
     */
    private static boolean toast(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Waits up to five seconds for a dialog view, then taps its dialog_confirm control.
     */
    static void confirmDialog(AppHost host, FragmentActivity activity) {
        assertTrue("a confirmation is asked", host.runUntil(() -> dialog(activity) != null, 5000));
        dialog(activity).findViewById(R.id.dialog_confirm).performClick();
    }

    @Test
    public void walletShowsDiamondsAndIncome() {
        me.diamond = 1234;
        me.income = 8000;
        MyWalletActivity wallet = openWallet();
        // A balance of 1234 is shown as 1234.0 while income 8000 is shown without decimals, so the
        // two labels are formatted differently.
        assertEquals("1234.0", ((TextView) wallet.findViewById(R.id.wallet_diamond_count)).getText().toString());
        assertEquals("8000", ((TextView) wallet.findViewById(R.id.withdraw_income)).getText().toString());
    }

    @Test
    public void withdrawWithoutAlipayLeadsToBindingIt() {
        MyWalletActivity wallet = openWallet();
        wallet.findViewById(R.id.withdraw).performClick();
        // With no Alipay account bound, the withdraw tap first asks for confirmation, and
        // confirming opens the binding screen.
        confirmDialog(host, wallet);
        ModifyAliPayActivity bind = host.follow(wallet, ModifyAliPayActivity.class, 5000);
        assertNotNull("the binding screen opens", bind);

        bind.findViewById(R.id.modify_start_bind).performClick();
        // Tapping bind with empty fields only toasts; the store's account stays the empty string.
        assertTrue(host.runUntil(() -> toast("请完善绑定信息"), 5000));
        assertEquals("", me.alipayAccount);

        ((EditText) bind.findViewById(R.id.modify_alipay_name)).setText("张三");
        ((EditText) bind.findViewById(R.id.modify_alipay_account)).setText("zhangsan@example.com");
        // tapUntil is used because a second tap within two seconds is ignored; the screen
        // finishing marks the bind as done before name and account are read from the store.
        assertTrue("the screen closes once bound", tapUntil(bind.findViewById(R.id.modify_start_bind), bind::isFinishing));
        assertEquals("zhangsan@example.com", me.alipayAccount);
        assertEquals("张三", me.alipayName);
    }

    @Test
    public void withdrawTakesIncomeAfterTheChecks() {
        me.income = 8000;
        me.alipayName = "张三";
        me.alipayAccount = "zhangsan@example.com";
        // An earlier paid withdrawal of 5000, with its time moved back 86,400,000 ms (one day),
        // gives the records list one row before the new withdrawal.
        Store.Entry paid = new Store.Entry();              // an earlier withdrawal, paid out
        paid.amount = 5000;
        paid.description = "提现到支付宝zhangsan@example.com";
        paid.time -= 86_400_000L;
        me.cashOuts.add(paid);
        MyWalletActivity wallet = openWallet();
        wallet.findViewById(R.id.withdraw).performClick();
        WithdrawActivity withdraw = host.follow(wallet, WithdrawActivity.class, 10000);
        assertNotNull("the withdraw screen opens", withdraw);
        // The account label joins the Alipay prefix with the bound account from the store.
        assertEquals("支付宝zhangsan@example.com", ((TextView) withdraw.findViewById(R.id.account)).getText().toString());
        withdraw.findViewById(R.id.toolbar_tv_right).performClick();
        // Opening records before any submission checks that exactly the one earlier withdrawal is
        // listed and visible.
        WithdraDetailsActivity earlier = host.follow(withdraw, WithdraDetailsActivity.class, 5000);
        androidx.recyclerview.widget.RecyclerView one = earlier.findViewById(R.id.mRecyclerView);
        assertTrue("a list of one withdrawal shows", host.runUntil(() -> one.getAdapter() != null
                && one.getAdapter().getItemCount() == 1 && one.isShown(), 10000));

        EditText amount = withdraw.findViewById(R.id.withdraw_ed_input_count);
        View next = withdraw.findViewById(R.id.withdraw_tv_to_withdraw);
        // Each pair is an input and its expected toast: empty input, 9000 above the 8000 income,
        // and 4999 below the 5000 minimum.
        String[][] refused = {{"", "金额不能为空"}, {"9000", "提现金额超出最大限额"}, {"4999", "最小提现星尘为5000"}};
        for (String[] c : refused) {
            amount.setText(c[0]);
            assertTrue(c[1], tapUntil(next, () -> toast(c[1])));
        }
        // None of the refused amounts changed the stored income.
        assertEquals(8000, me.income);

        // 6000 passes both limits. After confirming, income drops from 8000 to 2000 and a 6000
        // cash-out is appended at index 1.
        amount.setText("6000");
        assertTrue(tapUntil(next, () -> dialog(withdraw) != null));
        confirmDialog(host, withdraw);
        assertNotNull("the success screen opens", host.follow(withdraw, WithdrawSuccessActivity.class, 10000));
        assertEquals(2000, me.income);
        assertEquals(2, me.cashOuts.size());
        assertEquals(6000, me.cashOuts.get(1).amount);

        withdraw.findViewById(R.id.toolbar_tv_right).performClick();
        WithdraDetailsActivity records = host.follow(withdraw, WithdraDetailsActivity.class, 5000);
        assertNotNull("the records open", records);
        androidx.recyclerview.widget.RecyclerView list = records.findViewById(R.id.mRecyclerView);
        assertTrue("the withdrawal is listed", host.runUntil(() -> list.getAdapter() != null
                && list.getAdapter().getItemCount() == 2, 10000));
        // Measuring at 480 wide and laying out to 800 makes rows 0 and 1 exist;
        // findViewHolderForAdapterPosition returns null for rows not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 800);
        // The new 6000 withdrawal comes first as pending, the older 5000 one second with a minus
        // sign, and both amounts carry one decimal.
        String[][] rows = {{"待处理", "6000.0"}, {"已提现", "-5000.0"}};   // newest first
        for (int i = 0; i < rows.length; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(rows[i][0], ((TextView) row.findViewById(R.id.item_content)).getText().toString());
            assertEquals(rows[i][1], ((TextView) row.findViewById(R.id.item_price)).getText().toString());
        }
    }

    @Test
    public void withdrawalThatCannotReachTheServerIsTold() {
        me.income = 8000;
        me.alipayName = "张三";
        me.alipayAccount = "zhangsan@example.com";
        MyWalletActivity wallet = openWallet();
        wallet.findViewById(R.id.withdraw).performClick();
        WithdrawActivity withdraw = host.follow(wallet, WithdrawActivity.class, 10000);
        assertNotNull("the withdraw screen opens", withdraw);
        ((EditText) withdraw.findViewById(R.id.withdraw_ed_input_count)).setText("6000");
        assertTrue(tapUntil(withdraw.findViewById(R.id.withdraw_tv_to_withdraw), () -> dialog(withdraw) != null));
        // Stopped after the dialog opened but before confirming, so only the submit request fails.
        backend.stop();                                    // the network is gone
        confirmDialog(host, withdraw);
        assertTrue("the failure is shown", host.runUntil(() -> toast("服务器异常，请稍后在尝试"), 10000));
        assertFalse("the screen stays for another try", withdraw.isFinishing());
    }

    @Test
    public void incomeTurnsIntoDiamonds() {
        me.diamond = 100;
        me.income = 5000;
        MyWalletActivity wallet = openWallet();
        wallet.findViewById(R.id.exchange).performClick();
        ExchangeStarDiamondActivity exchange = host.follow(wallet, ExchangeStarDiamondActivity.class, 5000);
        assertNotNull("the exchange screen opens", exchange);
        EditText amount = exchange.findViewById(R.id.withdraw_ed_input_count);
        // The hint quotes the current income of 5000 as the most that can be exchanged.
        assertEquals("最多可兑换5000星尘", amount.getHint().toString());
        View go = exchange.findViewById(R.id.withdraw_tv_to_withdraw);

        go.performClick();
        // An empty amount is refused before any confirmation dialog.
        assertTrue(host.runUntil(() -> toast("请输入要兑换的星尘"), 5000));
        // 6000 exceeds the 5000 income, yet the dialog still appears; the refusal comes after
        // confirming and leaves income at 5000.
        amount.setText("6000");
        assertTrue(tapUntil(go, () -> dialog(exchange) != null));
        confirmDialog(host, exchange);
        assertTrue(host.runUntil(() -> toast("可兑换的星尘不足"), 10000));
        assertEquals(5000, me.income);

        // 3000 income becomes 3000 diamonds, one to one: income goes from 5000 to 2000 and
        // diamonds from 100 to 3100.
        amount.setText("3000");
        assertTrue(tapUntil(go, () -> dialog(exchange) != null));
        confirmDialog(host, exchange);
        assertTrue("the screen closes", host.runUntil(exchange::isFinishing, 10000));
        assertEquals(2000, me.income);
        assertEquals(3100, me.diamond);
    }

    @Test
    public void uncertifiedUserIsSentToRealNameCheckBeforeWithdrawing() {
        // The user has an account bound and enough income, so the only reason to be turned away is
        // the certification flag of 0.
        me.isCert = 0;
        me.income = 8000;
        me.alipayAccount = "zhangsan@example.com";
        MyWalletActivity wallet = openWallet();
        wallet.findViewById(R.id.withdraw).performClick();
        Activity next = host.follow(wallet, UserAttestationActivity.class, 10000);
        assertNotNull("the real-name check opens", next);
        // After follow has found the real-name screen, any further started intent must not name
        // WithdrawActivity.
        Intent other = shadowOf(wallet).getNextStartedActivity();
        assertTrue("no withdraw screen", other == null || !WithdrawActivity.class.getName().equals(other.getComponent().getClassName()));
    }
}

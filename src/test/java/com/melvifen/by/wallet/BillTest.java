/*
 * Checks the bill screen: three entries are added straight to the backend for the signed-in user,
 * the screen is opened with type 0, and the test waits for all of them to be listed. Tapping the
 * 入账 and 出账 tabs must cut the list to the entries on each side.
 */
package com.melvifen.by.wallet;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melvifen.by.R;
import com.melvifen.by.dynamic.Dialogs;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.activity.MyBillActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bill lists what came in and went out; its tabs filter it. */
@RunWith(RobolectricTestRunner.class)
public class BillTest {

    /**
     * The backend comes from a field initialiser, so each test has its own, stopped in stop().
     */
    private final BackendStandIn backend = BackendStandIn.start();

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void billListsEntriesAndTabsFilterThem() {
        AppHost host = new AppHost(backend);
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        Store.User me = backend.store().users.get(100001);
        // The third argument splits the entries: one true entry (600) and two false ones (52 and
        // 10). The tab counts of 1 and 2 below follow from that split.
        backend.store().bill(me, "充值", true, 600, 1);
        backend.store().bill(me, "送礼物", false, 52, 1);
        backend.store().bill(me, "送礼物", false, 10, 1);

        // as RechargeDiamondActivity's 明细 opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyBillActivity.class).putExtra("type", 0);
        MyBillActivity bill = Robolectric.buildActivity(MyBillActivity.class, intent).setup().get();
        RecyclerView list = bill.findViewById(R.id.bill_rv);
        // The adapter is checked for null first because it may be set only after the screen
        // starts.
        assertTrue("all three entries", host.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3, 10000));

        // The tab is found by its text among the views under type_tab, not by an id.
        Dialogs.withText(bill.findViewById(R.id.type_tab), "入账").performClick();
        assertTrue("only what came in", host.runUntil(() -> list.getAdapter().getItemCount() == 1, 10000));
        Dialogs.withText(bill.findViewById(R.id.type_tab), "出账").performClick();
        assertTrue("only what went out", host.runUntil(() -> list.getAdapter().getItemCount() == 2, 10000));
    }
}

/*
 * Checks the privilege-card list for the signed-in user: both cards are listed, the first card's
 * name and remaining uses are shown, and tapping a card's switch changes its status field in the
 * backend's me.cards. The status values 1 and 0 are those the test asserts after each tap.
 */
package com.melvifen.by.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvvm.view.activity.user.MyVipCarListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My privilege cards are listed with what is left of them; the switch turns a card on and off. */
@RunWith(RobolectricTestRunner.class)
public class VipCardsTest {

    /**
     * The backend comes from a field initialiser, so each test instance has its own, stopped in
     * stop().
     */
    private final BackendStandIn backend = BackendStandIn.start();

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void cardsAreListedAndSwitched() {
        AppHost host = new AppHost(backend);
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        Store.User me = backend.store().users.get(100001);

        MyVipCarListActivity cards = Robolectric.buildActivity(MyVipCarListActivity.class).setup().get();
        RecyclerView list = cards.findViewById(R.id.mRecyclerView);
        // The count alone is not enough: the holder at position 1 must exist too, since it is
        // tapped below.
        assertTrue("both cards are listed", host.runUntil(() -> list.getAdapter().getItemCount() == 2
                && list.findViewHolderForAdapterPosition(1) != null, 10000));
        TextView name = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_name_tv);
        assertEquals("进场特效卡", name.getText().toString());
        TextView left = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.remain_Count_tv);
        // startsWith is used so that only the leading part of the label is checked.
        assertTrue(left.getText().toString().startsWith("剩余可用：10/10"));

        // Card 1 starts with status off, and the tap must set its status to 1.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.card_status_iv).performClick();   // 隐身卡, off
        assertTrue("the card is turned on", host.runUntil(() -> me.cards.get(1).status == 1, 10000));
        // The holder at 0 is polled for again because the list may be rebound after the change.
        // This wait's result is not asserted, so a null holder fails on the next line.
        host.runUntil(() -> list.findViewHolderForAdapterPosition(0) != null, 5000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_status_iv).performClick();
        assertTrue("the other is turned off", host.runUntil(() -> me.cards.get(0).status == 0, 10000));
    }
}

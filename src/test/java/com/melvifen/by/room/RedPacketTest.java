/*
 * Tests that a red packet sent into room 10025 by user 100002, through a RoomScreen.callAs
 * request, pops up DialogReceiveRedBag on the open screen for the logged-in user 100001. After the
 * grab the test checks the user's diamond balance in the store, which it treats as 1000 before the
 * grab. It also checks that the dialog shows the same share as its result.
 */
package com.melvifen.by.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogReceiveRedBag;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Red packets in a room — one sent by another user pops up and is grabbed. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {

    private final BackendStandIn backend = BackendStandIn.start();
    private AppHost host;
    private Store.User me;
    private RoomScreen screen;

    @Before
    public void enter() {
        RoomScreen.freshProcess();
        host = new AppHost(backend);
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        me = backend.store().user(100001);
        screen = RoomScreen.open(host, 10025);
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** Grabs the red packet that pops up; answers the dialog. */
    private DialogReceiveRedBag grab() {
        DialogReceiveRedBag bag = screen.dialog(DialogReceiveRedBag.class);
        // The wait's result is not asserted; if the view never appears, the next line fails with a
        // NullPointerException instead.
        host.runUntil(() -> bag.getView() != null, 5000);
        bag.getView().findViewById(R.id.get_red_bag_tv).performClick();
        return bag;
    }

    @Test
    public void grabARedPacketSentInTheRoom() {
        // A packet of totalMoney 2000 split into number=2 shares.
        RoomScreen.callAs(backend, 100002, "redEnvelope/sendRedEnvelope?roomId=10025&totalMoney=2000&number=2");
        DialogReceiveRedBag bag = grab();
        assertEquals("月半弯的红包", ((TextView) bag.getView().findViewById(R.id.sender_name_tv)).getText().toString());
        assertTrue("I get a share", host.runUntil(() -> me.diamond > 1000, 5000));
        // The share is read back from the store after it rises; a balance of 1800, for example,
        // gives 800, which the dialog must show as "800".
        long share = me.diamond - 1000;
        TextView money = bag.getView().findViewById(R.id.get_money_success_money_tv);
        // Both the amount text and the result layout must be visible in the same poll.
        assertTrue("the dialog shows my share", host.runUntil(() -> String.valueOf(share).equals(money.getText().toString())
                && bag.getView().findViewById(R.id.get_red_bag_result_ll).getVisibility() == View.VISIBLE, 5000));
    }
}

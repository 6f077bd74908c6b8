/*
 * Opens room 10025 as the signed-in user 100001 after making them one of its super admins, then
 * uses the in-room menu to show and hide the ranking board. Each step first waits for the server's
 * room.auction flag and then for the board icon and host seat to swap visibility. A second test
 * has user 100003 give a gift and checks that receiver and giver head the charm and wealth lists.
 */
package com.melvifen.by.room;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A super-admin opens the in-room ranking board from the menu and closes it again (after confirming); gifts fill it. */
@RunWith(RobolectricTestRunner.class)
public class AuctionBoardTest {

    /**
     * Each test instance starts its own backend, and stop shuts it down.
     */
    private final BackendStandIn backend = BackendStandIn.start();
    private AppHost host;

    @Before
    public void signIn() {
        RoomScreen.freshProcess();
        host = new AppHost(backend);
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void superAdminOpensAndClosesTheBoard() {
        Store.Room room = backend.store().room(10025);
        // The grant is made before the room opens, so the menu the screen builds already offers
        // the board entry.
        room.superAdmins.add(100001);
        RoomScreen screen = RoomScreen.open(host, 10025);
        View board = screen.view(R.id.on_glamour_rank_iv), hostSeat = screen.view(R.id.host_head_view_rl);

        screen.menu("房内排行榜");
        // The menu action has reached the server only once the store's room reports auction as
        // set.
        assertTrue("the server opens the board", host.runUntil(() -> room.auction, 10000));
        assertTrue("the board takes the host seat's place", host.runUntil(
                () -> board.getVisibility() == View.VISIBLE && hostSeat.getVisibility() == View.GONE, 5000));

        // The same menu item now closes the board, but only after the confirm dialog is accepted.
        screen.menu("房内排行榜");
        screen.shownInDialog(R.id.dialog_confirm).performClick();
        assertTrue("the server closes it", host.runUntil(() -> !room.auction, 10000));
        assertTrue(host.runUntil(() -> board.getVisibility() == View.GONE && hostSeat.getVisibility() == View.VISIBLE, 5000));
    }

    @Test
    public void aGiftPutsGiverAndReceiverOnTheBoard() {
        Store.Room room = backend.store().room(10025);
        room.superAdmins.add(100001);
        RoomScreen screen = RoomScreen.open(host, 10025);
        screen.menu("房内排行榜");
        assertTrue(host.runUntil(() -> room.auction, 10000));

        // The gift is sent as 100003, with 100002 as receiver, through the server call, not
        // through this screen. The board learns of it from the server.
        RoomScreen.callAs(backend, 100003, "chat/giveLiveGift?roomid=10025&giftId=3&giftCount=2&receiveIds=100002");
        screen.view(R.id.on_glamour_rank_iv).performClick();
        // Polls because the list fills in later, and firstRow gives null until row 0 is laid out.
        assertTrue("the receiver heads the charm rows", host.runUntil(() -> "月半弯".equals(firstRow(screen, R.id.glamour_rank_rv)), 10000));
        screen.view(R.id.on_wealth_rank_iv).performClick();
        assertTrue("the giver heads the wealth rows", host.runUntil(() -> "橘子汽水".equals(firstRow(screen, R.id.wealth_rank_rv)), 10000));
    }

    /** The name on the first row of a board's list, as it is laid out. */
    private static String firstRow(RoomScreen screen, int list) {
        // laidOut is used so that a view holder exists for adapter position 0. Without one,
        // firstRow returns null rather than throwing.
        RecyclerView.ViewHolder row = RoomScreen.laidOut((RecyclerView) screen.view(list)).findViewHolderForAdapterPosition(0);
        return row == null ? null : ((TextView) row.itemView.findViewById(R.id.nikeName_tv)).getText().toString();
    }
}

/*
 * Robolectric tests of the seat list on room 10025. In one test, requests run as another user
 * straight to the backend, and the test waits for the seat 3 label to follow. In the other, the
 * signed-in user is made an admin and uses the seat menu. The test then checks both the store's
 * room record and what the list shows. Each test has its own backend, logs in and caches room
 * 10025's record, which the tests both change and read.
 */
package com.melvifen.by.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.p.component_data.bean.MicroInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The seat list follows the server's seat changes; a room admin locks, mutes and clears seats. */
@RunWith(RobolectricTestRunner.class)
public class SeatListTest {

    private final BackendStandIn backend = BackendStandIn.start();
    private AppHost host;
    /**
     * Store record of room 10025; its seats array is indexed by seat number, so seats[3] is seat
     * 3.
     */
    private Store.Room room;

    @Before
    public void signIn() {
        RoomScreen.freshProcess();
        host = new AppHost(backend);
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        room = backend.store().room(10025);
    }

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Seat numbers start at 1 and adapter positions at 0, so seat(screen, 4) returns
     * getData().get(3). The cast assumes a BaseQuickAdapter holding MicroInfo.
     */
    private MicroInfo seat(RoomScreen screen, int n) {
        return (MicroInfo) ((BaseQuickAdapter<?, ?>) screen.seats().getAdapter()).getData().get(n - 1);
    }

    @Test
    public void seatListFollowsTheServer() {
        RoomScreen screen = RoomScreen.open(host, 10025);
        // List index 2 is seat 3, which shows its numbered label while free.
        assertEquals("3号麦位", screen.seatNames().get(2));

        // 橘子汽水 comes in on her own phone and takes seat 3
        RoomScreen.callAs(backend, 100003, "chat/intoChatRoom?roomid=10025");
        // These calls go to the backend as user 100003, not through the screen under test, so the
        // label changes in the next step come from the server's side.
        RoomScreen.callAs(backend, 100003, "chat/onMicrophone?roomid=10025&microphoneNum=3&type=0");
        assertTrue("her name shows on seat 3", host.runUntil(() -> "橘子汽水".equals(screen.seatNames().get(2)), 5000));

        // she leaves the room: the seat is free again
        RoomScreen.callAs(backend, 100003, "chat/exitLiveRoom?roomid=10025");
        assertTrue(host.runUntil(() -> "3号麦位".equals(screen.seatNames().get(2)), 5000));
        // Freeing seat 3 leaves the host's name unchanged.
        assertEquals("月半弯", screen.text(R.id.host_name));
    }

    /** Taps seat n (1-8) as an admin and picks an item of the seat menu. */
    private void operate(RoomScreen screen, int n, int item) {
        // Position n - 1 holds seat n. RecyclerView returns null when no holder is bound at that
        // position, and the test then fails with a NullPointerException.
        screen.seats().findViewHolderForAdapterPosition(n - 1).itemView.performClick();
        // Read right after the click; null means the tap opened no menu.
        View popup = RoomScreen.latestPopup();
        assertNotNull("an admin gets the seat menu", popup);
        popup.findViewById(item).performClick();
    }

    @Test
    public void adminLocksMutesAndClearsSeats() {
        // The user becomes an admin before the screen opens, so the seat menu is offered from the
        // first tap.
        room.admins.add(100001);
        Store.User juice = backend.store().user(100003);
        backend.store().enter(juice, room);
        // seats[2] is seat 2, at list index 1, which is why the next wait reads
        // seatNames().get(1).
        room.seats[2].uid = juice.id;
        RoomScreen screen = RoomScreen.open(host, 10025);
        assertTrue(host.runUntil(() -> "橘子汽水".equals(screen.seatNames().get(1)), 5000));

        operate(screen, 4, R.id.layout_close_mic);
        assertTrue("the server locks seat 4", host.runUntil(() -> room.seats[4].locked, 5000));
        // The list row shows the lock through MicroInfo, where a locked seat reads 1.
        assertTrue("seat 4 shows locked", host.runUntil(() -> seat(screen, 4).getLockMicrophone() == 1, 5000));

        operate(screen, 2, R.id.layout_mute_mic);
        assertTrue("the server mutes seat 2", host.runUntil(() -> room.seats[2].muted, 5000));
        // Position 1 is seat 2; its mute mark must become visible.
        assertTrue("seat 2 shows the mute mark", host.runUntil(() -> screen.seats().findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.mute_iv).getVisibility() == View.VISIBLE, 5000));

        operate(screen, 2, R.id.layout_up_or_down_mic);
        assertTrue("she is taken off seat 2", host.runUntil(() -> room.seats[2].uid == 0, 5000));
        assertTrue(host.runUntil(() -> "2号麦位".equals(screen.seatNames().get(1)), 5000));
        // Taking her off the seat must not take her out of the room.
        assertEquals("she stays in the room", 10025, juice.roomId);
    }
}

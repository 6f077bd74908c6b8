/*
 * Tests the room screen's two PK flows against the backend under Robolectric: the in-room PK
 * between two chosen members, and the room-vs-room challenge that is either refused or accepted.
 * Each test opens room 10025 through RoomScreen and clicks through its dialogs. It then checks two
 * things: the backend store's PK objects (room.pk, room.vsPk), and the panels, toasts and result
 * dialogs on screen. Other users act through RoomScreen.callAs requests made under their ids,
 * which the open screen must pick up by itself. Waits poll through host.runUntil, mostly with
 * 5-second limits.
 */
package com.melvifen.by.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogPKRoomAndRoom;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogPKRoomResult;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogPkRoom;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogRoomPKRoomResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The in-room PK and the room-vs-room PK, run by a super-admin of 小C官方接待厅. */
@RunWith(RobolectricTestRunner.class)
public class PkTest {

    /**
     * Built per test instance, and JUnit makes a new instance for each test method, so every test
     * starts with its own backend, which stop shuts down afterwards.
     */
    private final BackendStandIn backend = BackendStandIn.start();
    private AppHost host;
    private Store.Room room, radio;
    private RoomScreen screen;

    @Before
    public void enter() {
        RoomScreen.freshProcess();
        host = new AppHost(backend);
        // Setup fails here if login is refused, so no test runs against a signed-out host.
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        room = backend.store().room(10025);
        radio = backend.store().room(10026);
        // User 100001 is the logged-in user, as the other tests' use of user(100001) as "me"
        // shows; this makes them a super-admin of 10025 before the screen loads.
        room.superAdmins.add(100001);
        Store.User bai = backend.store().user(100004);
        // User 100004 is put in the room and on seats[2] directly in the store, before
        // RoomScreen.open, so the screen reads the seat as already taken when it loads.
        backend.store().enter(bai, room);
        room.seats[2].uid = bai.id;
        screen = RoomScreen.open(host, 10025);
    }

    @After
    public void stop() {
        backend.stop();
    }

    private void toast(String text) {
        // Polls the latest toast for up to 5 seconds; the expected text doubles as the failure
        // message, so a failed wait names the toast it was waiting for.
        assertTrue(text, host.runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    private boolean shown(int id) {
        // Only VISIBLE counts as shown; both INVISIBLE and GONE read as hidden.
        return screen.view(id).getVisibility() == View.VISIBLE;
    }

    /** 橘子汽水 gives the user a 棒棒糖 (10) in my room: the running PK's panel shows the new count. */
    private void giftTo(int uid, int panel, int countId, String count) {
        // Sends giftId 2 in room 10025 as user 100003 to the given uid, then polls the panel's
        // count view until its text equals count exactly, so the expected string must match the
        // panel's own formatting.
        RoomScreen.callAs(backend, 100003, "chat/giveLiveGift?roomid=10025&giftId=2&receiveIds=" + uid);
        TextView shown = screen.view(panel).findViewById(countId);
        assertTrue("the panel counts the gift", host.runUntil(() -> count.equals(shown.getText().toString()), 5000));
    }

    /** The result dialog shows side A's name and score, then side B's. */
    private void result(Dialog d, String... texts) {
        // The id order (A name, A count, B name, B count) fixes the order of the texts varargs;
        // fewer than four texts throws ArrayIndexOutOfBoundsException.
        int[] ids = {R.id.pk_result_a_user_name_tv, R.id.pk_result_a_user_gift_count_tv,
                R.id.pk_result_b_user_name_tv, R.id.pk_result_b_user_gift_count_tv};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(texts[i], ((TextView) d.findViewById(ids[i])).getText().toString());
        }
    }

    @Test
    public void inRoomPkBetweenTwoSeats() {
        screen.menu("房内PK");
        Dialog sheet = screen.dialog(DialogPkRoom.class).getDialog();
        RecyclerView seats = sheet.findViewById(R.id.rv_select_pk);
        // Position 1 is clicked below, so the seat list must hold at least two items before
        // scrolling.
        assertTrue(host.runUntil(() -> seats.getAdapter().getItemCount() > 1, 5000));
        seats.scrollToPosition(1);                       // one seat per screen width: scroll to seat 2
        // The scroll alone does not bind the row; forcing a layout makes
        // findViewHolderForAdapterPosition(1) return a holder instead of null.
        RoomScreen.laidOut(seats);
        seats.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.head_img_iv).performClick();   // 阿白, seat 2
        sheet.findViewById(R.id.start_room_pk_tv).performClick();
        // With only one member picked, start is refused with this toast and nothing reaches the
        // server, which the next line checks.
        toast("请选择两位成员进行pk");
        assertNull(room.pk);

        sheet.findViewById(R.id.hostMicLl).performClick();                                                  // 月半弯, the host
        sheet.findViewById(R.id.start_room_pk_tv).performClick();
        assertTrue("the server runs the PK", host.runUntil(() -> room.pk != null, 5000));
        // The server's list puts the host (100002) first and the seat user (100004) second, so the
        // gift to 100004 below shows on side B's count.
        assertEquals(Arrays.asList(100002, 100004), room.pk.ids);
        assertTrue("the PK panel shows in the room", host.runUntil(() -> shown(R.id.mFloatingMagnetView), 5000));
        giftTo(100004, R.id.mFloatingMagnetView, R.id.pk_b_gift_count_tv, "10");   // to 阿白

        // the owner ends it from her phone: the room sees the result, 阿白 the winner
        RoomScreen.callAs(backend, 100002, "chat/activity/endInternalPk?roomId=10025");
        // Side A is the host with no gifts and side B the seat user with the one gift of 10, so
        // the scores read 0 and 10.
        result(screen.dialog(DialogPKRoomResult.class).getDialog(), "月半弯", "0", "阿白", "10");
        // The panel hides once the result arrives.
        assertTrue(host.runUntil(() -> !shown(R.id.mFloatingMagnetView), 5000));
    }

    @Test
    public void challengeAnotherRoomThatRefuses() {
        screen.menu("跨厅PK");
        Dialog sheet = screen.dialog(DialogPKRoomAndRoom.class).getDialog();
        // Start with no target room set gives this toast.
        sheet.findViewById(R.id.start_room_pk_tv).performClick();
        toast("请设置本次PK对象");

        ((EditText) sheet.findViewById(R.id.et_pk_room_id)).setText("10026");
        // Searching by the id typed above fills room_theme_tv once the room is found.
        sheet.findViewById(R.id.search_roomId_tv).performClick();
        assertTrue("the room found", host.runUntil(() -> "深夜电台".equals(
                ((TextView) sheet.findViewById(R.id.room_theme_tv)).getText().toString()), 5000));
        sheet.findViewById(R.id.start_room_pk_tv).performClick();
        // The == check requires both rooms to hold the very same vsPk object, one challenge shared
        // by both sides.
        assertTrue("the server has the challenge", host.runUntil(() -> room.vsPk != null && radio.vsPk == room.vsPk, 5000));
        // While waiting, this room shows the apply panel naming the challenged room.
        assertTrue("my room waits for the answer", host.runUntil(() -> shown(R.id.room_vs_room_apply_rl)
                && "深夜电台".equals(screen.text(R.id.accept_pk_name_tv)), 5000));

        // 橘子汽水 owns 深夜电台 and refuses
        RoomScreen.callAs(backend, 100003, "chat/activity/rejectPk?roomId=10026");
        // After the rejection this room gets a toast, hides the waiting panel and has its vsPk
        // cleared.
        toast("对方已经拒绝跨房pk申请");
        assertTrue(host.runUntil(() -> !shown(R.id.room_vs_room_apply_rl), 5000));
        assertNull(room.vsPk);
    }

    @Test
    public void acceptAChallengeAndSeeTheResult() {
        // The challenge comes from room 10026, sent by its owner 100003, against this room with
        // duration=5; the screen must show it without any click.
        RoomScreen.callAs(backend, 100003, "chat/activity/applyForPk?roomId=10026&applyRoomId=10025&duration=5");
        assertTrue("the challenge shows", host.runUntil(() -> shown(R.id.room_vs_room_accept_rl)
                && "深夜电台".equals(screen.text(R.id.apply_pk_name_tv)), 5000));

        screen.view(R.id.accept_tv).performClick();
        // Accepting must leave the shared PK marked running, not just present.
        assertTrue("the server runs the PK", host.runUntil(() -> room.vsPk != null && room.vsPk.running, 5000));
        assertTrue("the PK bar shows", host.runUntil(() -> shown(R.id.mRoomVSRoomFloatingView)
                && !shown(R.id.room_vs_room_accept_rl), 5000));

        // A gift to 100002 inside room 10025 counts on side A, which the result dialog then
        // reports as this room's score.
        giftTo(100002, R.id.mRoomVSRoomFloatingView, R.id.pk_a_gift_count_tv, "10");   // to 月半弯, in my room

        RoomScreen.callAs(backend, 100003, "chat/activity/endPk?roomId=10026");
        // Side A is this room with the 10 from the gift above, side B the challenger with 0.
        result(screen.dialog(DialogRoomPKRoomResult.class).getDialog(), "小C官方接待厅", "10", "深夜电台", "0");
        assertTrue(host.runUntil(() -> !shown(R.id.mRoomVSRoomFloatingView), 5000));
    }

    @Test
    public void twoSeatsPickedLeaveTheHostOut() {
        // 橘子汽水 comes in and takes seat 3 from her phone
        backend.store().enter(backend.store().user(100003), room);
        // microphoneNum=3 shows up at index 2 of seatNames(), which the next line waits for.
        RoomScreen.callAs(backend, 100003, "chat/onMicrophone?roomid=10025&microphoneNum=3&type=0");
        assertTrue(host.runUntil(() -> "橘子汽水".equals(screen.seatNames().get(2)), 5000));

        screen.menu("房内PK");
        Dialog sheet = screen.dialog(DialogPkRoom.class).getDialog();
        RecyclerView seats = sheet.findViewById(R.id.rv_select_pk);
        // Positions 1 and 2 are both clicked below, so at least three items must be listed.
        assertTrue(host.runUntil(() -> seats.getAdapter().getItemCount() > 2, 5000));
        for (int seat = 1; seat <= 2; seat++) {                                      // 阿白 and 橘子汽水, seats 2 and 3
            seats.scrollToPosition(seat);                                             // one seat per screen width
            // Each seat needs its own scroll and layout, because only the scrolled-to row is
            // bound.
            RoomScreen.laidOut(seats);
            seats.findViewHolderForAdapterPosition(seat).itemView.findViewById(R.id.head_img_iv).performClick();
        }
        sheet.findViewById(R.id.hostMicLl).performClick();                           // 月半弯, the host, as a third pick
        sheet.findViewById(R.id.start_room_pk_tv).performClick();
        assertTrue("the server runs the PK", host.runUntil(() -> room.pk != null, 5000));
        // The host, clicked third, is not in the PK: the ids are the two seat users, in the order
        // they were clicked.
        assertEquals("the two seats picked", Arrays.asList(100004, 100003), room.pk.ids);
    }
}

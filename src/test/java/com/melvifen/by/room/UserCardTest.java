/*
 * Robolectric tests of user cards in room 10025 and the blind-date room 10028, with 100001 taken
 * as the signed-in user. To open a card, a test taps the host head, a seat row, or a line on the
 * public screen. It then acts on the card and polls the backend store for the result. The
 * groupMessage helper sends custom IM messages to the room's group as other users; this is how
 * invitations reach the screen. Seats are placed in the store, while holding its lock, before the
 * screen opens.
 */
package com.melvifen.by.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.dynamic.Dialogs;
import com.melvifen.by.mvp.view.activity.ChatActivity;
import com.melvifen.by.mvp.view.fragment.chatroom.Dia_DisposInvite;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogChatRoomUpChoiseMicApplyList;
import com.tencent.imsdk.IMCore;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.List;

/** A user's card in the room; inviting a listener onto a seat and answering an invitation. */
@RunWith(RobolectricTestRunner.class)
public class UserCardTest {

    private final BackendStandIn backend = BackendStandIn.start();
    private AppHost host;
    private Store.Room room;
    /**
     * Store record of user 100001; the tests treat it as the signed-in user and read its follows
     * after server calls.
     */
    private Store.User me;

    @Before
    public void signIn() {
        RoomScreen.freshProcess();
        host = new AppHost(backend);
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        room = backend.store().room(10025);
        me = backend.store().user(100001);
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** Another user's client sends a custom message to the room's group. */
    private static void groupMessage(String from, String json) throws Exception {
        // The sender first joins the room's IM group. Its id is parsed from the string, so from
        // must be numeric.
        RoomScreen.joinImGroupAs(Integer.parseInt(from), 10025);
        TIMMessage m = new TIMMessage();
        TIMCustomElem e = new TIMCustomElem();
        // The JSON is encoded as UTF-8, so Chinese nicknames and text arrive unchanged.
        e.setData(json.getBytes(StandardCharsets.UTF_8));
        m.addElement(e);
        // Sent as a group message to the group whose id is the room id as a string.
        IMCore.get().sendAs(from, TIMConversationType.Group, "10025", m);
    }

    @Test
    public void listenerFollowsTheHostAndOpensAChatWithHer() {
        // Removing 100002 first means the later contains check can only pass through the follow
        // tap.
        me.follows.remove(100002);
        RoomScreen screen = RoomScreen.open(host, 10025);
        screen.view(R.id.host_head).performClick();
        TextView name = (TextView) screen.shownInDialog(R.id.user_name);
        assertEquals("月半弯", name.getText().toString());

        screen.shownInDialog(R.id.add_attention).performClick();
        assertTrue("the server has me follow her", host.runUntil(() -> me.follows.contains(100002), 10000));
        screen.shownInDialog(R.id.layout_call).performClick();
        // follow waits up to 10 s for a ChatActivity started from the room activity.
        assertNotNull("a private chat with her opens", host.follow(screen.activity, ChatActivity.class, 10000));
    }

    @Test
    public void myOwnCardTakesMeOffMySeat() {
        // Both edits are made while holding the store's lock, so any code that also locks the
        // store sees either both or neither.
        synchronized (backend.store()) {
            backend.store().enter(me, room);
            room.seats[2].uid = me.id;
        }
        RoomScreen screen = RoomScreen.open(host, 10025);
        assertTrue(host.runUntil(() -> screen.seatNames().contains(me.nickname), 10000));
        // Position 1 is seat 2, the seat just given to the user.
        screen.seats().findViewHolderForAdapterPosition(1).itemView.performClick();
        TextView leave = (TextView) screen.shownInDialog(R.id.tv_opt_mic);
        assertEquals("我要下麦", leave.getText().toString());
        leave.performClick();
        assertTrue("the server takes me off seat 2", host.runUntil(() -> room.seats[2].uid == 0, 10000));
    }

    @Test
    public void myCardFromMyLineTakesMeOffTheVipSeat() {
        Store.Room date = backend.store().room(10028);
        synchronized (backend.store()) {
            backend.store().enter(me, date);
            date.seats[0].uid = 100002;                 // 月半弯 hosts
            date.seats[9].uid = me.id;                  // I sit on the VIP seat of the blind-date room
        }
        RoomScreen screen = RoomScreen.open(host, 10028);
        // The user speaks on the public screen so that a line exists whose tap opens the user's
        // own card.
        screen.say("我在贵宾位");
        assertTrue(host.runUntil(() -> screen.screenLines().contains("我在贵宾位"), 5000));
        // laidOut gives a laid-out list, so the holder at the line's index exists; the index comes
        // from the line's position in screenLines().
        RecyclerView lines = RoomScreen.laidOut(screen.publicScreen());
        lines.findViewHolderForAdapterPosition(screen.screenLines().indexOf("我在贵宾位")).itemView.performClick();
        TextView leave = (TextView) screen.shownInDialog(R.id.tv_opt_mic);
        assertEquals("我要下麦", leave.getText().toString());
        leave.performClick();
        assertTrue("the server takes me off the VIP seat", host.runUntil(() -> date.seats[9].uid == 0, 10000));
        // Only the VIP seat is cleared; the host on seat 0 stays.
        assertEquals(100002, date.seats[0].uid);
    }

    @Test
    public void adminInvitesAListenerOntoASeat() throws Exception {
        room.superAdmins.add(100001);
        synchronized (backend.store()) {
            backend.store().enter(backend.store().user(100005), room);
        }
        RoomScreen screen = RoomScreen.open(host, 10025);
        // Recording starts before anything is sent, so the invitation sent later is captured;
        // entries begin with the sender id and a colon.
        List<String> group = RoomScreen.recordGroupMessages(10025);
        // A Text message from 100005 puts a line on the public screen that opens that user's card.
        groupMessage("100005", "{\"mType\":\"Text\",\"nickname\":\"糖糖\",\"userId\":\"100005\",\"roomId\":10025,"
                + "\"receivedId\":\"10025\",\"text\":\"想上麦\"}");
        assertTrue(host.runUntil(() -> screen.screenLines().contains("想上麦"), 5000));
        RecyclerView lines = RoomScreen.laidOut(screen.publicScreen());
        lines.findViewHolderForAdapterPosition(screen.screenLines().indexOf("想上麦")).itemView.performClick();
        assertEquals("糖糖", ((TextView) screen.shownInDialog(R.id.user_name)).getText().toString());
        assertEquals("抱上麦", ((TextView) screen.shownInDialog(R.id.tv_inivite_mi)).getText().toString());
        // The invite item must be visible for a super-admin, not merely present in the layout.
        assertTrue("the super-admin sees 抱上麦", screen.shownInDialog(R.id.layout_inivite_mic).isShown());

        screen.shownInDialog(R.id.layout_inivite_mic).performClick();
        DialogChatRoomUpChoiseMicApplyList chooser = screen.dialog(DialogChatRoomUpChoiseMicApplyList.class);
        // The chooser is a dialog fragment; its Dialog exists only once it is shown, hence the
        // null check.
        assertTrue(host.runUntil(() -> chooser.getDialog() != null && chooser.getDialog().isShowing(), 5000));
        Dialogs.row(chooser.getDialog().findViewById(R.id.mRecyclerView), 2).performClick();   // seat 3
        chooser.getDialog().findViewById(R.id.commit_tv).performClick();
        // The message must come from 100001, be an invitation, target 100005 and name seat 3,
        // matching the row tapped above.
        assertTrue("the invitation goes to the room's group", host.runUntil(() -> group.stream().anyMatch(
                b -> b.startsWith("100001:") && b.contains("\"mType\":\"CtInviteMic\"")
                        && b.contains("\"processId\":\"100005\"") && b.contains("\"microphoneNum\":3")), 5000));
    }

    @Test
    public void listenerAcceptsTheHostsInvitation() throws Exception {
        RoomScreen screen = RoomScreen.open(host, 10025);
        // The invitation's processId is 100001 and microphoneNum is 3, so it targets the signed-in
        // user for seat 3.
        groupMessage("100002", "{\"mType\":\"CtInviteMic\",\"nickname\":\"月半弯\",\"userId\":\"100002\",\"roomId\":10025,"
                + "\"processId\":\"100001\",\"processName\":\"小C测试\",\"receivedId\":\"10025\",\"microphoneNum\":3}");
        Dia_DisposInvite invite = screen.dialog(Dia_DisposInvite.class);
        // The fragment's view exists only once it is shown, so the accept button is looked up
        // after this wait.
        assertTrue(host.runUntil(() -> invite.getView() != null, 5000));
        Dialogs.withText(invite.getView(), "接受").performClick();
        // Accepting must seat the user on seats[3], the seat the message named.
        assertTrue("the server seats me on seat 3", host.runUntil(() -> room.seats[3].uid == 100001, 10000));
    }
}

/*
 * Signs in as user 100001, follows the splash screen to NewMainActivity and waits for a
 * LookAroundFragment whose list has entries. Each test taps a room owner's card on that list and
 * follows the room activity that starts. The tests check what the room shows, the server's
 * membership and the IM group join, and that the entry notice and the sent line carry the user's
 * level. Other paths cover the password dialog of a locked room, with a blank, a wrong and a right
 * password, and a blacklisted user whose room activity closes again.
 */
package com.melvifen.by.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.activity.NewMainActivity;
import com.melvifen.by.mvvm.view.activity.chatroom.NewChatRoomGalleryActivity;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogSetLockRoom;
import com.melvifen.by.mvvm.view.fragment.home.LookAroundFragment;
import com.p.component_data.bean.LookRecommendRoomList;
import com.tencent.imsdk.IMCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Entering a voice room from the home list, and the room-lock gate. */
@RunWith(RobolectricTestRunner.class)
public class EnterRoomTest {

    private final BackendStandIn backend = BackendStandIn.start();
    private AppHost host;
    private NewMainActivity main;
    private LookAroundFragment home;

    @Before
    public void signIn() {
        RoomScreen.freshProcess();
        host = new AppHost(backend);
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        // follow waits up to its limit for the launch that starts at the splash screen to reach
        // NewMainActivity. The result is checked next, so a run that never arrives fails here.
        main = host.follow(host.launchSplash(), NewMainActivity.class, 30000);
        assertNotNull(main);
        // Pages sit one level down, in each tab fragment's child manager. The loop keeps the last
        // LookAroundFragment whose view exists and whose adapter already has items.
        assertTrue("the home list shows people in rooms", host.runUntil(() -> {
            for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    if (page instanceof LookAroundFragment && page.getView() != null
                            && list((LookAroundFragment) page).getAdapter().getItemCount() > 0) {
                        home = (LookAroundFragment) page;
                    }
                }
            }
            return home != null;
        }, 20000));
    }

    @After
    public void stop() {
        backend.stop();
    }

    private static RecyclerView list(LookAroundFragment page) {
        return page.getView().findViewById(R.id.mRecyclerView);
    }

    /** Taps the home list's card of the given user. */
    private void tapPerson(int uid) {
        // laidOut is used so that view holders exist for the positions the loop taps.
        RecyclerView list = RoomScreen.laidOut(list(home));
        java.util.List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            // Matches on the card's userId, so tapping a room owner's card enters the room that
            // owner is in.
            if (((LookRecommendRoomList.PageBean.ListBean) data.get(i)).getUserId() == uid) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                return;
            }
        }
        // Fails the test when no card on the list belongs to that user.
        throw new AssertionError("user " + uid + " is not on the home list");
    }

    private boolean roomStarted() {
        // Reads recorded intents in order and stops at the first room activity. Intents before it
        // are consumed, and false means none of those read was for the room.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (NewChatRoomGalleryActivity.class.getName().equals(next.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void tapOnSomeoneInARoomEntersThatRoom() {
        Store.Room official = backend.store().room(10025);
        tapPerson(official.ownerId);
        NewChatRoomGalleryActivity activity = host.follow(main, NewChatRoomGalleryActivity.class, 20000);
        assertNotNull("the room opens", activity);
        RoomScreen room = RoomScreen.shown(host, activity, 10025);

        // The expected text uses a full-width colon, so an ASCII colon would not match.
        assertEquals("ID：10025", room.text(R.id.tv_root_info));
        assertEquals("the host seat shows the owner", "月半弯", room.text(R.id.host_name));
        assertTrue("the greeting is on the public screen", host.runUntil(
                () -> room.screenLines().contains(official.greeting), 5000));
        // Membership is checked on the server's room and on the user's roomId, as well as on
        // screen.
        assertTrue("the server has me in the room", official.members.contains(100001));
        assertEquals(10025, backend.store().user(100001).roomId);
        assertTrue("I joined the room's IM group", host.runUntil(() -> {
            try {
                // Asks for only 100001 among the group's members. A size of 1 means the join went
                // through, and an IMException counts as not yet.
                return IMCore.get().groupMembers("10025", java.util.Collections.singletonList("100001")).size() == 1;
            } catch (IMCore.IMException e) {
                return false;
            }
        }, 5000));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void myEntryIsAnnouncedAndMyLinesCarryMyLevel() {
        Store.User me = backend.store().user(100001);
        // The level is set before entering, so both the entry notice and the outgoing line carry
        // 5.
        me.level = 5;
        tapPerson(backend.store().room(10025).ownerId);
        NewChatRoomGalleryActivity activity = host.follow(main, NewChatRoomGalleryActivity.class, 20000);
        RoomScreen room = RoomScreen.shown(host, activity, 10025);
        java.util.List<String> group = RoomScreen.recordGroupMessages(10025);

        // 进入了聊天室: the room's group tells of my entry, after the owner I tapped on the home list
        assertTrue("my entry shows", host.runUntil(() -> rowText(room, i -> true, R.id.content_tv)
                .contains(me.nickname + " 跟随 月半弯  进入房间"), 5000));
        room.say("大家好");
        assertTrue("my line goes out with my level", host.runUntil(() -> group.stream().anyMatch(
                b -> b.startsWith("100001:") && b.contains("大家好") && b.contains("\"level\":5")), 5000));
        // Reads the level badge only from the row whose line is the text just sent.
        assertTrue("and shows my level's badge", host.runUntil(() -> "5".equals(rowText(room,
                i -> "大家好".equals(room.screenLines().get(i)), R.id.tv_wealth_level)), 5000));
    }

    /** The texts that the public screen's chosen rows show in the view of that id, one after the other. */
    private static String rowText(RoomScreen room, java.util.function.IntPredicate rows, int id) {
        RecyclerView list = RoomScreen.laidOut(room.publicScreen());
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            // Rows that are not laid out, or that the predicate rejects, give null and are
            // skipped.
            android.view.View v = row == null || !rows.test(i) ? null : row.itemView.findViewById(id);
            if (v != null && v.isShown()) {
                out.append(((android.widget.TextView) v).getText()).append('\n');
            }
        }
        // trim drops the newline after the last row. With no matching rows the result is empty.
        return out.toString().trim();
    }

    @Test
    public void lockedRoomAsksForItsPassword() {
        Store.Room locked = backend.store().room(10027);
        tapPerson(locked.ownerId);
        DialogSetLockRoom dialog = lockDialog();
        assertNotNull("a locked room asks for the password", dialog);

        // an empty field is refused, a wrong password keeps me out
        dialog.getView().findViewById(R.id.dialog_confirm).performClick();
        assertTrue(host.runUntil(() -> "请输入4位数字密码".equals(ShadowToast.getTextOfLatestToast()), 5000));
        ((EditText) dialog.getView().findViewById(R.id.dialog_content_edt)).setText("1234");
        dialog.getView().findViewById(R.id.dialog_confirm).performClick();
        assertTrue(host.runUntil(() -> "密码错误，请重试".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The wrong password leaves no room intent recorded and no server membership.
        assertFalse("no room opens", roomStarted());
        assertFalse(locked.members.contains(100001));

        // The card is tapped again so a new lock dialog opens, and lockDialog finds that one.
        tapPerson(locked.ownerId);
        DialogSetLockRoom again = lockDialog();
        ((EditText) again.getView().findViewById(R.id.dialog_content_edt)).setText("8888");
        again.getView().findViewById(R.id.dialog_confirm).performClick();
        NewChatRoomGalleryActivity activity = host.follow(main, NewChatRoomGalleryActivity.class, 20000);
        assertNotNull("the right password opens the room", activity);
        RoomScreen.shown(host, activity, 10027);
        assertTrue(locked.members.contains(100001));
    }

    @Test
    public void kickedUserCannotEnter() {
        Store.Room radio = backend.store().room(10026);
        // Blacklisting on the server still lets the room activity start. The check is that it then
        // finishes and the user never joins the members.
        radio.blacklist.add(100001);
        tapPerson(radio.ownerId);
        NewChatRoomGalleryActivity activity = host.follow(main, NewChatRoomGalleryActivity.class, 20000);
        assertNotNull(activity);
        assertTrue("the room closes again", host.runUntil(activity::isFinishing, 10000));
        assertFalse(radio.members.contains(100001));
    }

    private DialogSetLockRoom lockDialog() {
        DialogSetLockRoom[] found = new DialogSetLockRoom[1];
        host.runUntil(() -> {
            // The lock dialog is a child fragment of the home page, so it is looked up there
            // rather than on the activity.
            found[0] = RoomScreen.firstOf(home.getChildFragmentManager().getFragments(), DialogSetLockRoom.class);
            return found[0] != null && found[0].getView() != null && found[0].isVisible();
        }, 10000);
        // Gives null when no shown dialog with a view appears within the limit, so the caller's
        // assertNotNull reports the failure.
        return found[0] != null && found[0].getView() != null ? found[0] : null;
    }
}

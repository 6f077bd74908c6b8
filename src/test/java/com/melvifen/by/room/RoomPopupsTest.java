/*
 * Exercises the room's popups and dialogs under Robolectric: the seat emoji popup, also after the
 * activity is rebuilt, the rank popup's three lists, an admin muting a seated user from his card,
 * and private messages opened from the room. Each test first seeds the backend's Store for room
 * 10025 and opens the room through RoomScreen. It then polls with host.runUntil until the UI or
 * the Store reaches the expected state. Popups are caught with RoomScreen.latestPopup right after
 * the tap that opens them, and fragments are searched at any depth with RoomScreen.allOf.
 */
package com.melvifen.by.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvifen.by.R;
import com.melvifen.by.dynamic.Dialogs;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.activity.ChatFriendActivity;
import com.melvifen.by.mvp.view.activity.live.ChatUserNewDialog;
import com.melvifen.by.mvp.view.fragment.friend.MessageFragment;
import com.melvifen.by.mvvm.bean.ContributionBean;
import com.melvifen.by.mvvm.view.activity.chatroom.NewChatRoomGalleryActivity;
import com.melvifen.by.mvvm.view.fragment.chatroom.CharmRankFragment;
import com.melvifen.by.mvvm.view.fragment.chatroom.ContributionRankFragment;
import com.melvifen.by.mvvm.view.fragment.chatroom.OnlineRankFragment;
import com.melvifen.by.mvvm.view.fragment.chatroom.SmallEmojiFragment;
import com.p.component_base.utils.SPUserUtils;
import com.tencent.imsdk.IMCore;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The emoji popup, muting a user, the rank popup, my private messages from the room. */
@RunWith(RobolectricTestRunner.class)
public class RoomPopupsTest {

    private final BackendStandIn backend = BackendStandIn.start();
    private AppHost host;
    private Store.Room room;

    @Before
    public void signIn() {
        // Destroys the voice-room and TRTC singletons left by a previous test, so each room starts
        // as if in a new process.
        RoomScreen.freshProcess();
        host = new AppHost(backend);
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        // The Store's own room object: tests seed seats, admins and gifts on it and later read
        // back what the server changed.
        room = backend.store().room(10025);
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** The rows of the first list of type under the room fragment that has rows. */
    private <T extends Fragment> List<?> rows(RoomScreen screen, Class<T> type) {
        // allOf yields only fragments that have a view, at any depth; the first one whose list has
        // rows wins, so empty copies of the same page are passed over.
        for (T f : RoomScreen.allOf(screen.fragment, type)) {
            RecyclerView rv = f.getView().findViewById(R.id.recyclerview);
            if (rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0) {
                // Reads the adapter's data beans rather than row views, so rows that are not laid
                // out yet still count.
                return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
            }
        }
        // Returns an empty list rather than null, so callers can keep comparing while the data is
        // still loading.
        return new ArrayList<>();
    }

    private static List<String> names(List<?> rows) {
        List<String> out = new ArrayList<>();
        for (Object o : rows) {
            // Each row is expected to be a ContributionBean.DataBean; the score is cast to long so
            // an entry reads as a whole number, e.g. nickname:52.
            ContributionBean.DataBean d = (ContributionBean.DataBean) o;
            out.add(d.getNickname() + ":" + (long) d.getScount());
        }
        return out;
    }

    @Test
    public void emojiFromThePopupPlaysOnMySeat() {
        // Puts user 100001 in the room and on seat 3 before the room opens, so the first load
        // already has that seat taken.
        backend.store().enter(backend.store().user(100001), room);
        room.seats[3].uid = 100001;
        RoomScreen screen = RoomScreen.open(host, 10025);
        // Recording starts before the tap, so the emoji message sent later is caught; each entry
        // is sender:body.
        List<String> sent = RoomScreen.recordGroupMessages(10025);
        assertTrue("the emoji button shows on a seat", host.runUntil(
                () -> screen.view(R.id.iv_small_emoji).getVisibility() == View.VISIBLE, 10000));
        screen.view(R.id.iv_small_emoji).performClick();
        View popup = RoomScreen.latestPopup();   // the popup the tap opened (the room guide may show over it later)
        // A one-element array lets the lambda hand the found list back to the test.
        RecyclerView[] emojis = new RecyclerView[1];
        assertTrue("the popup lists the emojis", host.runUntil(() -> {
            View page = popup.findViewById(R.id.recyclerview);
            emojis[0] = page instanceof RecyclerView ? (RecyclerView) page : null;
            // The count check also covers the moment when the page view is not a RecyclerView yet
            // or has no adapter.
            return emojis[0] != null && emojis[0].getAdapter() != null && emojis[0].getAdapter().getItemCount() == 6;
        }, 10000));
        // Exactly one emoji page is shown, so the click below goes to the popup's only list.
        assertEquals(1, RoomScreen.allOf(screen.fragment, SmallEmojiFragment.class).size());
        // laidOut gives the rows views; position 1 is tapped, and the check below looks for
        // emoji2.svga with serialNumber 3, which matches the seat set up above.
        RoomScreen.laidOut(emojis[0]).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue("it plays on seat 3", host.runUntil(() -> sent.stream().anyMatch(m ->
                m.contains("CtSendDynamicExpression") && m.contains("\"serialNumber\":3") && m.contains("emoji2.svga")), 10000));
        // The popup counts as closed once its list is no longer shown.
        assertTrue("the popup closes", host.runUntil(() -> !emojis[0].isShown(), 5000));
    }

    @Test
    public void theEmojiPopupBuiltAnewListsTheEmojisAgain() {
        backend.store().enter(backend.store().user(100001), room);
        room.seats[3].uid = 100001;
        RoomScreen screen = RoomScreen.open(host, 10025);
        // emojisShown itself taps the emoji button until the popup lists its emojis, so no
        // separate click is needed here.
        assertTrue("the popup lists the emojis", host.runUntil(() -> emojisShown(screen) == 6, 10000));
        // Waits until the tips flag is set in the system preferences, so the tips are done before
        // the activity is rebuilt.
        assertTrue("the room's tips have shown", host.runUntil(() -> SPUserUtils.getBooleanSystemInfo("isShowChatRoomTips"), 5000));
        // the phone turns while the popup shows: Android builds the room and the popup's pages anew
        ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(screen.activity), "controller");
        screen.activity.recreate();
        // recreate swaps in a new instance, and waiting until the controller's activity differs
        // makes sure shown is handed the rebuilt one.
        assertTrue(host.runUntil(() -> controller.get() != screen.activity, 5000));
        // shown is used rather than open, because the rebuilt activity is already running and only
        // its room fragment needs waiting for.
        RoomScreen again = RoomScreen.shown(host, (NewChatRoomGalleryActivity) controller.get(), 10025);
        assertTrue("the popup rebuilt lists the emojis", host.runUntil(() -> emojisShown(again) == 6, 10000));
    }

    /** The number of emojis that the room's popup lists once it shows; till then taps my seat's emoji button (-1). */
    private static int emojisShown(RoomScreen screen) {
        // Only a page whose list is shown counts, so pages left from a closed popup are skipped.
        for (SmallEmojiFragment page : RoomScreen.allOf(screen.fragment, SmallEmojiFragment.class)) {
            RecyclerView emojis = page.getView().findViewById(R.id.recyclerview);
            if (emojis.isShown()) {
                // Gives -1 while the adapter is unset, so the caller keeps polling.
                return emojis.getAdapter() == null ? -1 : emojis.getAdapter().getItemCount();
            }
        }
        // No popup shows yet, so the button is tapped and the caller's runUntil polls again.
        if (screen.view(R.id.iv_small_emoji).getVisibility() == View.VISIBLE) {
            screen.view(R.id.iv_small_emoji).performClick();    // one tap in 2 s is taken
        }
        return -1;
    }

    @Test
    public void rankPopupShowsTheRoomsFigures() {
        // Seeds one gift worth 52 in the room, so the contribution list and the charm list each
        // get one entry scored 52.
        backend.store().give(room, backend.store().user(100003), backend.store().user(100002), 52, "告白气球");
        RoomScreen screen = RoomScreen.open(host, 10025);
        screen.view(R.id.iv_pop_rank).performClick();
        View popup = RoomScreen.latestPopup();   // the popup the tap opened (the room guide may show over it later)
        // All three tab labels must be present, which shows the popup has built its tabs before
        // any list is read.
        assertTrue("the rank popup shows its tabs", host.runUntil(() -> Dialogs.withText(popup, "在线榜") != null
                && Dialogs.withText(popup, "贡献榜") != null && Dialogs.withText(popup, "魅力榜") != null, 10000));
        // containsAll, not equals: the list may hold other users too, and the two expected users
        // each show 0.
        assertTrue("online: who is in the room", host.runUntil(() ->
                names(rows(screen, OnlineRankFragment.class)).containsAll(List.of("月半弯:0", "小C测试:0")), 10000));
        // equals: the contribution list must hold only the one entry with the gift's 52.
        assertTrue("contribution: who gave", host.runUntil(() ->
                names(rows(screen, ContributionRankFragment.class)).equals(List.of("橘子汽水:52")), 10000));
        ((View) Dialogs.withText(popup, "魅力榜").getParent()).performClick();   // its tab
        assertTrue("charm: who received", host.runUntil(() ->
                names(rows(screen, CharmRankFragment.class)).equals(List.of("月半弯:52")), 10000));
    }

    @Test
    public void adminMutesAUserFromHisCard() {
        // Adds user 100001 to the room's admins before the room opens; the card's 禁言 label is
        // checked below.
        room.admins.add(100001);
        backend.store().enter(backend.store().user(100004), room);
        // Seat 1 is adapter position 0 in the seat list, hence seatNames().get(0) and position 0
        // below.
        room.seats[1].uid = 100004;
        RoomScreen screen = RoomScreen.open(host, 10025);
        RecyclerView seats = screen.seats();
        assertTrue(host.runUntil(() -> "阿白".equals(screen.seatNames().get(0)), 10000));
        seats.findViewHolderForAdapterPosition(0).itemView.performClick();
        View menu = RoomScreen.latestPopup();   // the admin's seat menu, which the tap opened
        assertTrue(host.runUntil(() -> menu.findViewById(R.id.layout_user_info).isShown(), 5000));
        menu.findViewById(R.id.layout_user_info).performClick();
        // dialog waits up to 10 s for the card fragment to be added anywhere under the room
        // fragment.
        ChatUserNewDialog card = screen.dialog(ChatUserNewDialog.class);
        // The card's view exists only once the dialog fragment is created, so the lookups below
        // wait for it.
        assertTrue(host.runUntil(() -> card.getView() != null, 5000));
        TextView silence = card.getView().findViewById(R.id.tv_set_silence);
        // The label is awaited rather than read once, since it may change after the card loads.
        assertTrue(host.runUntil(() -> "禁言".equals(silence.getText().toString()), 5000));
        assertTrue("the admin sees 禁言 in the card's row", silence.isShown());
        silence.performClick();
        com.melvifen.by.mvp.view.fragment.live.SilenceDialog ask =
                screen.dialog(com.melvifen.by.mvp.view.fragment.live.SilenceDialog.class);
        assertTrue(host.runUntil(() -> ask.getView() != null, 5000));
        assertEquals("确定要将阿白禁言吗？", ((TextView) ask.getView().findViewById(R.id.dialog_content)).getText().toString());
        ((EditText) ask.getView().findViewById(R.id.ed_time)).setText("10");
        ask.getView().findViewById(R.id.dialog_confirm).performClick();
        // The Store's banned set is what the server kept; the label check that follows has no
        // wait, so the label must already read 取消禁言 by then.
        assertTrue("the server mutes him", host.runUntil(() -> room.banned.contains(100004), 10000));
        assertEquals("取消禁言", silence.getText().toString());
    }

    @Test
    public void myPrivateMessagesOpenFromTheRoomWithTheSendersName() throws Exception {
        RoomScreen screen = RoomScreen.open(host, 10025);
        // Builds a plain text message and sends it as account 100002 to 100001 in a one-to-one
        // chat, before the chat list is opened.
        TIMMessage msg = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        text.setText("在房间吗");
        msg.addElement(text);
        IMCore.get().sendAs("100002", TIMConversationType.C2C, "100001", msg);
        screen.view(R.id.v_chat_msg).performClick();
        ChatFriendActivity chats = host.follow(screen.activity, ChatFriendActivity.class, 10000);
        assertNotNull("the chats open over the room", chats);
        View[] row = new View[1];
        assertTrue("the chat shows the sender's nickname", host.runUntil(() -> {
            // The message list sits two levels down, inside a tab fragment's child pages, and a
            // MessageFragment counts only once it has a view.
            for (Fragment tab : chats.getSupportFragmentManager().getFragments()) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    if (page instanceof MessageFragment && page.getView() != null) {
                        // laidOut makes the rows exist as views, so the first row can be read.
                        RecyclerView list = RoomScreen.laidOut(page.getView().findViewById(R.id.msg_rv));
                        row[0] = list.getChildCount() == 0 ? null : list.getChildAt(0);
                    }
                }
            }
            // The first row must show a nickname, not just the sender's account id.
            return row[0] != null && Dialogs.withText(row[0], "月半弯") != null;
        }, 10000));
        // The same row must also show the message's text.
        assertNotNull(Dialogs.withText(row[0], "在房间吗"));
    }
}

/*
 * Tests three links on the room screen's bar, each starting from a freshly opened room. The notice
 * dialog must show the room's greeting from the store. Sharing through the menu must send a custom
 * instant message to the user's only friend, read back from IMCore as JSON. For room 10026, which
 * the user has collected, the circle link must open CirlceThemeActivity for that room.
 */
package com.melvifen.by.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.dynamic.Dialogs;
import com.melvifen.by.mvvm.view.activity.dynamic.CirlceThemeActivity;
import com.tencent.imsdk.IMCore;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/** What the room's bar links to: its notice, sharing it with a friend, its circle. */
@RunWith(RobolectricTestRunner.class)
public class RoomLinksTest {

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
    public void noticeShowsTheRoomsGreeting() {
        RoomScreen screen = RoomScreen.open(host, 10025);
        screen.view(R.id.layout_notice_tv).performClick();
        // shownInDialog returns the view with this id from the dialog the click opened.
        TextView content = (TextView) screen.shownInDialog(R.id.tv_content);
        assertEquals(backend.store().room(10025).greeting, content.getText().toString());
    }

    @Test
    public void roomIsSharedWithAFriend() {
        RoomScreen screen = RoomScreen.open(host, 10025);
        screen.menu("分享");
        // This share target opens the friend list that the next lines read.
        screen.shownInDialog(R.id.layout_small_c).performClick();
        RecyclerView friends = (RecyclerView) screen.shownInDialog(R.id.friends_list_rv);
        assertTrue("my friends are listed", host.runUntil(
                () -> friends.getAdapter() != null && friends.getAdapter().getItemCount() == 1, 10000));
        Dialogs.row(friends, 0).performClick();                   // 月半弯, my only friend
        screen.shownInDialog(R.id.invite_tv).performClick();
        // Polls IMCore's last one-to-one message to user 100002 until one exists.
        assertTrue("the room card goes to her", host.runUntil(() -> card("100002") != null, 5000));
        JsonObject data = card("100002").getAsJsonObject("data");
        // The card's data must be typed "chatElem" and carry the room id as "10025".
        assertEquals("chatElem", data.get("type").getAsString());
        assertEquals("10025", data.get("roomid").getAsString());
    }

    /**
     * Returns null when no message exists yet; otherwise it reads element 0 as a TIMCustomElem and
     * parses its bytes, decoded as UTF-8, into a JSON object.
     */
    private static JsonObject card(String peer) {
        TIMMessage m = IMCore.get().lastMessage(TIMConversationType.C2C, peer);
        return m == null ? null : JsonParser.parseString(new String(((TIMCustomElem) m.getElement(0)).getData(),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Test
    public void collectedRoomLinksToItsCircle() {
        RoomScreen screen = RoomScreen.open(host, 10026);        // a room I collected: it is one of my circles
        View link = screen.view(R.id.to_circle_tv);
        // The link only becomes visible once the room's data has loaded.
        assertTrue(host.runUntil(() -> link.getVisibility() == View.VISIBLE, 5000));
        link.performClick();
        // Followed from the room's own activity, which starts the circle screen.
        CirlceThemeActivity circle = host.follow(screen.activity, CirlceThemeActivity.class, 5000);
        assertNotNull("the circle opens", circle);
        assertTrue("it is the room's circle", host.runUntil(() -> "深夜电台".equals(
                ((TextView) circle.findViewById(R.id.tv_name)).getText().toString()), 10000));
    }
}

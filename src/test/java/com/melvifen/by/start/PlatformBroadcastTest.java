/*
 * Checks the broadcast banners that float over NewMainActivity. Each test logs in as the test
 * user, opens the main screen and waits for IM sign-in. It then makes requests to the backend as
 * user 100002 through callAs, so the server emits the broadcast. Banners are found by walking the
 * whole window's view tree for an id. Taps on 去围观 are checked either by following the started room
 * activity through AppHost or, when several rooms are opened, by draining Robolectric's
 * started-activity queue into the opened list.
 */
package com.melvifen.by.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melvifen.by.BanyouApplication;
import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.activity.NewMainActivity;
import com.melvifen.by.mvvm.view.activity.chatroom.NewChatRoomGalleryActivity;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogSetLockRoom;
import com.p.component_base.utils.SPUserUtils;
import com.tencent.imsdk.TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Platform-wide broadcasts of a big gift and of a big blind-box prize, given by another user in a room,
 * float over the main screen (the server sends them to everyone as IM custom messages), and "去围观" opens
 * the room where it happened.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformBroadcastTest {

    private final BackendStandIn backend = BackendStandIn.start();
    private final AppHost host = new AppHost(backend);
    private NewMainActivity main;

    @Before
    public void openMain() {
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        BanyouApplication.isLogin = false;
        SPUserUtils.putBooleanSystemInfo("isAgressAuth", true);
        main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // Broadcasts arrive as IM custom messages, so each test starts only once the IM login
        // reports user 100001.
        assertTrue(host.runUntil(() -> "100001".equals(TIMManager.getInstance().getLoginUser()), 5000));
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** Another user's client calls the server (GET path?query with his session); answers the reply. */
    private String callAs(int uid, String pathAndQuery) throws Exception {
        // A fresh session is made for uid under the store's monitor, so it does not interleave
        // with other code synchronizing on the same store object.
        String token;
        synchronized (backend.store()) {
            token = backend.store().login(backend.store().user(uid));
        }
        // The request goes to the backend's base URL under zsc/, with the new token sent in the
        // token header.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "zsc/" + pathAndQuery).openConnection();
        c.setRequestProperty("token", token);
        // HttpURLConnection.getInputStream throws for an HTTP error status, so a failed call fails
        // the test instead of returning an error body.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The views with this id floating over the main screen. */
    private List<View> shown(int id) {
        List<View> out = new ArrayList<>();
        // Starts at the decor view so views added over the content, not only the activity's own
        // layout, are included.
        collect(main.getWindow().getDecorView(), id, out);
        return out;
    }

    private String text(int id) {
        // Reads the first match only; callers use it after waiting for at least one match to
        // appear.
        return ((TextView) shown(id).get(0)).getText().toString();
    }

    /**
     * Depth-first with the parent before its children, so matches come back in view-tree order; a
     * matching ViewGroup is still searched below itself.
     */
    private static void collect(View v, int id, List<View> out) {
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    @Test
    public void bigGiftIsBroadcastAndLeadsToItsRoom() throws Exception {
        // Sent before the big gift; the banner checks below expect the second gift's details.
        callAs(100002, "chat/giveLiveGift?roomid=10026&giftId=2&giftCount=1&receiveIds=100003");   // 10: not big
        callAs(100002, "chat/giveLiveGift?roomid=10026&giftId=5&giftCount=2&receiveIds=100003");   // 2 x 1314
        assertTrue("the banner floats over the main screen", host.runUntil(() -> !shown(R.id.sendName_tv).isEmpty(), 10000));
        assertEquals("the big gift's", "的城堡", text(R.id.gift_name_tv));
        assertEquals("月半弯", text(R.id.sendName_tv));
        assertEquals("橘子汽水", text(R.id.receiveName_tv));
        assertEquals("x2", text(R.id.gift_count_tv));
        // The total shown is 2 x 1314 = 2628 for the second call's gift 5 with count 2.
        assertEquals("2628 星钻", text(R.id.money_tv));
        // Room names also appear in the home list, so any matching view is accepted rather than
        // the first.
        assertTrue("its room (the home list holds room names too)", shown(R.id.room_name).stream()
                .anyMatch(v -> "10026:深夜电台".equals(((TextView) v).getText().toString())));

        shown(R.id.to_room_tv).get(0).performClick();
        NewChatRoomGalleryActivity room = host.follow(main, NewChatRoomGalleryActivity.class, 10000);
        assertNotNull("去围观 opens the room", room);
        assertEquals(10026, room.getIntent().getIntExtra("roomid", 0));
    }

    /** 去围观 on the floating banner that names this room ("id:name"); or null. */
    private View toRoom(String room) {
        for (View name : shown(R.id.room_name)) {
            if (room.equals(((TextView) name).getText().toString())) {
                View banner = name;
                // Climbs from the room name to its ancestor directly under the decor view, taken
                // as the banner, so the 去围观 returned belongs to that banner and not another.
                while (banner.getParent() != main.getWindow().getDecorView()) {
                    banner = (View) banner.getParent();
                }
                return banner.findViewById(R.id.to_room_tv);
            }
        }
        return null;
    }

    /**
     * Accumulates across calls because getNextStartedActivity consumes each intent; without this
     * list, earlier rooms would be lost on the next read.
     */
    private final List<Integer> opened = new ArrayList<>();

    /** The rooms that the main screen has opened so far, in order. */
    private List<Integer> opened() {
        for (Intent next = shadowOf(main).getNextStartedActivity(); next != null; next = shadowOf(main).getNextStartedActivity()) {
            // Only starts of the room activity are recorded; other started intents are drained and
            // dropped.
            if (next.getComponent() != null && NewChatRoomGalleryActivity.class.getName().equals(next.getComponent().getClassName())) {
                opened.add(next.getIntExtra("roomid", 0));
            }
        }
        return opened;
    }

    @Test
    public void aLockedRoomsBroadcastAsksForItsPasswordAfterAnOpenRoomsOneWasFollowed() throws Exception {
        callAs(100002, "chat/giveLiveGift?roomid=10026&giftId=4&giftCount=1&receiveIds=100003");
        // Polls until a banner for room 10026 exists, then looks it up again to tap it.
        assertTrue(host.runUntil(() -> toRoom("10026:深夜电台") != null, 10000));
        toRoom("10026:深夜电台").performClick();
        assertTrue("the open room opens", host.runUntil(() -> opened().contains(10026), 10000));

        callAs(100002, "chat/giveLiveGift?roomid=10027&giftId=4&giftCount=1&receiveIds=100004");
        assertTrue(host.runUntil(() -> toRoom("10027:王者开黑车队") != null, 20000));
        toRoom("10027:王者开黑车队").performClick();
        DialogSetLockRoom[] lock = new DialogSetLockRoom[1];
        assertTrue("the locked room asks for its password", host.runUntil(() -> {
            lock[0] = AppHost.fragment(main, DialogSetLockRoom.class);
            return lock[0] != null && lock[0].getView() != null;
        }, 10000));
        // While the password dialog is up, only the open room has been started.
        assertEquals("no room opens before its password", Arrays.asList(10026), opened());
        ((EditText) lock[0].getView().findViewById(R.id.dialog_content_edt)).setText(backend.store().rooms.get(10027).password);
        lock[0].getView().findViewById(R.id.dialog_confirm).performClick();
        // Checked right after the tap with no waiting: exactly one start of 10027 follows 10026,
        // with no duplicate.
        assertEquals("the password opens it once", Arrays.asList(10026, 10027), opened());
    }

    @Test
    public void bigBlindBoxPrizeIsBroadcast() throws Exception {
        // Gives user 100002 a luckyStar balance of 2000 before the boxes are opened.
        backend.store().user(100002).luckyStar = 2000;
        String answer;
        int opens = 0;
        do {                                              // 豪华盲盒 until it pays out a big gift
            answer = callAs(100002, "chat/useBlindBox?roomid=10025&blindBoxId=2&receiveIds=100003");
        } while (!answer.contains("跑车") && !answer.contains("城堡") && ++opens < 10);
        // The loop ends on the first reply naming either prize or after ten calls, when opens
        // reaches 10. The prize is read from the last reply and falls to 城堡 when that reply names
        // neither.
        String prize = answer.contains("跑车") ? "跑车" : "城堡";
        assertTrue(host.runUntil(() -> !shown(R.id.blind_box_type).isEmpty(), 10000));
        assertEquals("豪华盲盒 开出了", text(R.id.blind_box_type));
        assertEquals(prize, text(R.id.blind_box_name_tv));

        // Taps the first 去围观 found, which must open room 10025, where the boxes were opened.
        shown(R.id.to_room_tv).get(0).performClick();
        NewChatRoomGalleryActivity room = host.follow(main, NewChatRoomGalleryActivity.class, 10000);
        assertNotNull(room);
        assertEquals(10025, room.getIntent().getIntExtra("roomid", 0));
    }
}

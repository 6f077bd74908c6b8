/*
 * Taps the own-room button in the home header and checks what the backend and the app do for a
 * user with and without real-name certification. tapMyRoom() waits for the home fragment's view
 * before clicking. Each test reads the test user from the store to compare ownRoomId before and
 * after the tap.
 */
package com.melvifen.by.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.activity.NewMainActivity;
import com.melvifen.by.mvp.view.fragment.NewHomeFragment;
import com.melvifen.by.mvvm.view.activity.chatroom.NewChatRoomGalleryActivity;
import com.melvifen.by.mvvm.view.activity.user.UserAttestationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home header's button opens my own room, made on first use; its real-name gate. */
@RunWith(RobolectricTestRunner.class)
public class OwnRoomTest {

    private final BackendStandIn backend = BackendStandIn.start();
    private final AppHost host = new AppHost(backend);

    @After
    public void stop() {
        backend.stop();
    }

    private NewMainActivity tapMyRoom() {
        NewMainActivity main = Home.main(host, true);
        // The fragment is attached after the main screen's setup, so both it and its view are
        // waited for.
        assertTrue(host.runUntil(() -> AppHost.fragment(main, NewHomeFragment.class) != null
                && AppHost.fragment(main, NewHomeFragment.class).getView() != null, 5000));
        AppHost.fragment(main, NewHomeFragment.class).getView().findViewById(R.id.add_myself_room_iv).performClick();
        return main;
    }

    @Test
    public void certifiedUserGetsAndEntersHisOwnRoom() {
        Store.User me = backend.store().userByMobile(Store.TEST_PHONE);
        // Zero means no room yet, so the tap must create one.
        assertEquals("no room yet", 0, me.ownRoomId);
        NewMainActivity main = tapMyRoom();
        Intent room = Home.started(host, main, NewChatRoomGalleryActivity.class, 10000);
        assertNotNull(room);
        // The store's user object now holds the new room's id.
        assertTrue(me.ownRoomId != 0);
        assertEquals(me.ownRoomId, room.getIntExtra("roomid", 0));
        // The new room is registered in the store with this user as owner.
        assertEquals(me.id, backend.store().rooms.get(me.ownRoomId).ownerId);
    }

    @Test
    public void uncertifiedUserIsSentToRealNameCheck() {
        Store.User me = backend.store().userByMobile(Store.TEST_PHONE);
        // Set before the tap, so the app's check of the user sees an uncertified account.
        me.isCert = 0;
        NewMainActivity main = tapMyRoom();
        assertNotNull(Home.started(host, main, UserAttestationActivity.class, 10000));
        // Still zero: sending the user to the check made no room.
        assertEquals("no room is made", 0, me.ownRoomId);
    }
}

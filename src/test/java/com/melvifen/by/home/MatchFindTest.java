/*
 * Drives the home tab's match button end to end against the test backend. The main screen is
 * built, the find list is waited for, the match button is tapped, and the intent it starts is
 * turned into a real MatchFindActivity. That activity's own search must then start the chat room
 * screen, and the store is read afterwards to check the server side of the match. Each test gets a
 * fresh backend from the field initialisers and stops it in stop().
 */
package com.melvifen.by.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.activity.NewMainActivity;
import com.melvifen.by.mvvm.view.activity.chatroom.NewChatRoomGalleryActivity;
import com.melvifen.by.mvvm.view.activity.home.MatchFindActivity;
import com.melvifen.by.mvvm.view.fragment.home.FindAroundFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** "偶遇" matches the user into a lively open room and uses up one of the day's matches. */
@RunWith(RobolectricTestRunner.class)
public class MatchFindTest {

    private final BackendStandIn backend = BackendStandIn.start();
    private final AppHost host = new AppHost(backend);

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void matchingOpensARoom() {
        NewMainActivity main = Home.main(host, true);
        // Waits for the find list to fill, so the fragment and its header buttons exist before the
        // click.
        Home.list(host, main, FindAroundFragment.class, R.id.rv_find_friends);
        FindAroundFragment find = AppHost.fragment(main, FindAroundFragment.class);
        find.getView().findViewById(R.id.tv_match_find).performClick();
        Intent open = Home.started(host, main, MatchFindActivity.class, 5000);
        assertNotNull(open);
        // The started intent is only recorded, so the match screen is built from it by hand to run
        // its search.
        MatchFindActivity match = Robolectric.buildActivity(MatchFindActivity.class, open).setup().get();

        // The 20000 limit leaves room for the matching to take several rounds before a room is
        // chosen.
        Intent room = Home.started(host, match, NewChatRoomGalleryActivity.class, 20000);
        assertNotNull("a room is found within seconds", room);
        assertEquals("the liveliest open room", 10025, room.getIntExtra("roomid", 0));
        // Read from the store after the room opens, so it checks that the backend counted the
        // match and left 2.
        assertEquals(2, backend.store().userByMobile(Store.TEST_PHONE).matchesLeft);
    }
}

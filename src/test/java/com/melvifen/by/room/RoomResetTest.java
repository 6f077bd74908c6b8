/*
 * Checks that a super-admin can reset the seats' gift counters and clear the public screen from
 * the room's more menu. The test seeds room 10025 with a seated user whose score is 520. For each
 * action, menuConfirmed picks the menu item and confirms the NiceDialog it raises, and the test
 * then waits for both the Store and the room screen to show the result.
 */
package com.melvifen.by.room;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.p.component_base.nicedialog.NiceDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A super-admin sets the seats' gift counters back to 0 and clears the public screen. */
@RunWith(RobolectricTestRunner.class)
public class RoomResetTest {

    private final BackendStandIn backend = BackendStandIn.start();
    private AppHost host;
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

    /** Picks the menu item and confirms the question it asks. */
    private void menuConfirmed(RoomScreen screen, String item) {
        // screen.menu taps the more button until the menu shows, and fails if no item has this
        // name.
        screen.menu(item);
        NiceDialog[] confirm = new NiceDialog[1];
        assertTrue("it asks first", host.runUntil(() -> {
            // The confirm dialog is looked up as a NiceDialog fragment of the activity; its view
            // must exist before its button can be clicked.
            confirm[0] = AppHost.fragment(screen.activity, NiceDialog.class);
            return confirm[0] != null && confirm[0].getView() != null;
        }, 5000));
        confirm[0].getView().findViewById(R.id.dialog_confirm).performClick();
    }

    private String score(RoomScreen screen, int seat) {
        // Seats are numbered from 1 and the list from 0, so seat 2 is position 1.
        return ((TextView) screen.seats().findViewHolderForAdapterPosition(seat - 1).itemView
                .findViewById(R.id.giftScore_tv)).getText().toString();
    }

    @Test
    public void resetTheGiftCountersAndClearThePublicScreen() {
        // The super-admin role is set before the room opens, so the room's first load already
        // includes it.
        room.superAdmins.add(100001);
        Store.User bai = backend.store().user(100004);
        backend.store().enter(bai, room);
        room.seats[2].uid = bai.id;
        room.seats[2].giftScore = 520;
        RoomScreen screen = RoomScreen.open(host, 10025);
        // Waits for 520 first, so a later 0 shows the reset rather than a seat that has not
        // loaded.
        assertTrue(host.runUntil(() -> "520".equals(score(screen, 2)), 5000));

        menuConfirmed(screen, "计数器清零");
        assertTrue("the server resets the counters", host.runUntil(() -> room.seats[2].giftScore == 0, 5000));
        assertTrue("seat 2 shows 0", host.runUntil(() -> "0".equals(score(screen, 2)), 5000));

        // The greeting must reach the public screen first, or its absence after clearing would
        // prove nothing.
        assertTrue(host.runUntil(() -> screen.screenLines().contains(room.greeting), 5000));
        menuConfirmed(screen, "清理公屏");
        assertTrue("the greeting is cleared away", host.runUntil(() -> !screen.screenLines().contains(room.greeting), 5000));
    }
}

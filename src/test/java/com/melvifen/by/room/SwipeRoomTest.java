package com.melvifen.by.room;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Swiping the room away shows the neighbouring room of the server's list; a locked room is skipped. */
@RunWith(RobolectricTestRunner.class)
public class SwipeRoomTest {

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

    /** Drags the pager most of a page (negative: the page on the right comes in) and lets go. */
    private void swipe(RoomScreen screen, int direction) {
        ViewPager pager = screen.activity.findViewById(R.id.mViewPager);
        assertTrue(host.runUntil(() -> pager.getWidth() > 0, 5000));
        assertTrue(pager.beginFakeDrag());
        pager.fakeDragBy(direction * pager.getWidth() * 0.4f);
        pager.fakeDragBy(direction * pager.getWidth() * 0.4f);
        pager.endFakeDrag();
        // the pager settles on the page as it draws, then springs back to its middle page
        assertTrue(host.runUntil(() -> {
            pager.computeScroll();
            return pager.getCurrentItem() == 1;
        }, 5000));
    }

    private static boolean neighbourListLoaded(RoomScreen screen) {
        try {
            java.lang.reflect.Field f = screen.activity.getClass().getDeclaredField("chatRoomModelView");
            f.setAccessible(true);
            return ((com.melvifen.by.mvvm.modelview.ChatRoomModelView) f.get(screen.activity))
                    .getAvailableRoomListMutableLiveData().getValue() != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private boolean shows(RoomScreen screen, int roomId) {
        String name = backend.store().room(roomId).name;
        return name.equals(((TextView) screen.view(R.id.room_name)).getText().toString());
    }

    @Test
    public void swipingShowsTheNeighbourRoomsAndSkipsTheLockedOne() {
        // the list is 10025, 10026, 10028 (10027 is locked); 10028's neighbours are 10026 and 10025
        RoomScreen screen = RoomScreen.open(host, 10028);
        assertTrue("the server's room list is in", host.runUntil(() -> neighbourListLoaded(screen), 10000));
        swipe(screen, -1);
        assertTrue("the room before, past the locked 10027", host.runUntil(() -> shows(screen, 10026), 10000));
        swipe(screen, 1);
        assertTrue("back to the room after it", host.runUntil(() -> shows(screen, 10028), 10000));
    }
}

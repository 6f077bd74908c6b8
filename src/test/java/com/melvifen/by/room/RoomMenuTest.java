/*
 * Tests the room's "more" menu under two room roles. A plain listener must not see the manager
 * items and can collect the room. A super-admin can lock the room with a password and then unlock
 * it. The test helpers share one representation of the menu: openMenu opens the dialog and
 * collects each MoreFragment page's RecyclerView. names reads the item labels from those pages'
 * adapters. pick clicks an item by label, so tests select items by their visible names rather than
 * positions.
 */
package com.melvifen.by.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvvm.bean.MoreChatRoomTypeBean;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogChatRoomMore;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogSetLockRoom;
import com.melvifen.by.mvvm.view.fragment.chatroom.MoreFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The room's "more" menu (DialogChatRoomMore → NewChatRoomFragmentMenuObserver): collecting the room, locking it with a password, and the room-role gate. */
@RunWith(RobolectricTestRunner.class)
public class RoomMenuTest {

    private final BackendStandIn backend = BackendStandIn.start();
    private AppHost host;
    private Store.Room room;
    private Store.User me;

    @Before
    public void signIn() {
        RoomScreen.freshProcess();
        host = new AppHost(backend);
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        room = backend.store().room(10025);
        me = backend.store().user(100001);
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** Opens the menu and returns its items' lists (one per page). */
    private List<RecyclerView> openMenu(RoomScreen screen) {
        List<RecyclerView> pages = new ArrayList<>();
        // Each poll clicks the more button until the dialog appears, then rebuilds the page list;
        // the first polls return false and only trigger the click.
        assertTrue("the menu opens", host.runUntil(() -> {
            DialogChatRoomMore menu = RoomScreen.firstOf(RoomScreen.allOf(screen.fragment, DialogChatRoomMore.class),
                    DialogChatRoomMore.class);
            if (menu == null) {
                screen.view(R.id.iv_pop_more).performClick();
                return false;
            }
            // Cleared on each successful poll, so pages from an earlier pass are not counted
            // twice.
            pages.clear();
            for (MoreFragment page : RoomScreen.allOf(menu, MoreFragment.class)) {
                pages.add(RoomScreen.laidOut(page.getView().findViewById(R.id.recyclerview)));
            }
            return !pages.isEmpty();
        }, 10000));
        return pages;
    }

    private static List<String> names(List<RecyclerView> pages) {
        List<String> out = new ArrayList<>();
        for (RecyclerView rv : pages) {
            // Reads the adapter's data list rather than the bound rows, so off-screen items are
            // named too; each item is cast to MoreChatRoomTypeBean.
            for (Object item : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
                out.add(((MoreChatRoomTypeBean) item).getName());
            }
        }
        return out;
    }

    /**
     * Clicks the first item with that label on the first page that has it; the row must be bound,
     * which openMenu's laidOut call provides. An AssertionError is thrown if no page has the
     * label.
     */
    private static void pick(List<RecyclerView> pages, String name) {
        for (RecyclerView rv : pages) {
            List<?> data = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
            for (int i = 0; i < data.size(); i++) {
                if (name.equals(((MoreChatRoomTypeBean) data.get(i)).getName())) {
                    rv.findViewHolderForAdapterPosition(i).itemView.performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no menu item " + name);
    }

    @Test
    public void listenerHasNoManagerItemsAndCollectsTheRoom() {
        RoomScreen screen = RoomScreen.open(host, 10025);
        List<RecyclerView> menu = openMenu(screen);
        List<String> items = names(menu);
        // Without any role set in setup, user 100001 enters as a listener and gets none of the
        // three manager items.
        assertFalse("a listener cannot lock the room", items.contains("房间上锁"));
        assertFalse(items.contains("房间管理"));
        assertFalse(items.contains("清理公屏"));

        pick(menu, "收藏");
        // Collecting must add 10025 to the user's collected set in the store.
        assertTrue("the server keeps the room in my collection", host.runUntil(() -> me.collected.contains(10025), 10000));
        // Both views must change in the same poll: collect hidden as GONE, circle link shown.
        assertTrue("the collect button gives way to the circle link", host.runUntil(
                () -> screen.view(R.id.tv_collect).getVisibility() == View.GONE
                        && screen.view(R.id.to_circle_tv).getVisibility() == View.VISIBLE, 5000));
    }

    @Test
    public void superAdminLocksTheRoomWithAPassword() {
        // Granted before the screen opens, so the menu is built with the super-admin's items.
        room.superAdmins.add(100001);
        RoomScreen screen = RoomScreen.open(host, 10025);
        pick(openMenu(screen), "房间上锁");
        DialogSetLockRoom[] dialog = new DialogSetLockRoom[1];
        assertTrue("the password dialog opens", host.runUntil(() -> {
            // The password dialog is looked up among the room fragment's dialogs until one exists.
            dialog[0] = RoomScreen.firstOf(RoomScreen.allOf(screen.fragment, DialogSetLockRoom.class), DialogSetLockRoom.class);
            return dialog[0] != null;
        }, 5000));
        ((EditText) dialog[0].getView().findViewById(R.id.dialog_content_edt)).setText("4321");
        dialog[0].getView().findViewById(R.id.dialog_confirm).performClick();
        // The typed password must be stored as the room's password.
        assertTrue("the server locks the room", host.runUntil(() -> "4321".equals(room.password), 10000));

        // the menu now offers to unlock, which needs no password
        pick(openMenu(screen), "房间上锁");
        assertTrue(host.runUntil(() -> room.password == null, 10000));
    }
}

/*
 * Checks the full list of people to meet, opened from the find tab's more button, against the room
 * members held in the test store. open() and people() are the shared steps: the first builds the
 * list screen from the intent the main screen starts, and the second waits until its adapter has
 * rows. Tests then change the store, tap a row found by user id, and check which screen the tap
 * starts, the spinner on the way, or the status text a row shows.
 */
package com.melvifen.by.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.activity.NewMainActivity;
import com.melvifen.by.mvp.view.activity.UserDetailsActivity;
import com.melvifen.by.mvvm.view.activity.chatroom.NewChatRoomGalleryActivity;
import com.melvifen.by.mvvm.view.activity.home.MoreExtendedActivity;
import com.melvifen.by.mvvm.view.fragment.home.FindAroundFragment;
import com.melvifen.by.mvvm.bean.ChanceEncounterBean;
import com.melvifen.by.mvvm.widget.EnterChatRoomProgressDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The full list of people to meet; tapping one joins them in their room, or shows them if they left. */
@RunWith(RobolectricTestRunner.class)
public class MoreExtendedTest {

    /**
     * User id of the person the tests tap; the store has this user in room 10026, which the join
     * test expects.
     */
    private static final int WIND = 100006;      // in room 10026

    private final BackendStandIn backend = BackendStandIn.start();
    private final AppHost host = new AppHost(backend);

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Main screen first, then the find list so the fragment's more button exists, then the started
     * intent built into a real MoreExtendedActivity.
     */
    private MoreExtendedActivity open() {
        NewMainActivity main = Home.main(host, true);
        Home.list(host, main, FindAroundFragment.class, R.id.rv_find_friends);
        AppHost.fragment(main, FindAroundFragment.class).getView().findViewById(R.id.iv_more_extended).performClick();
        Intent open = Home.started(host, main, MoreExtendedActivity.class, 5000);
        assertNotNull(open);
        return Robolectric.buildActivity(MoreExtendedActivity.class, open).setup().get();
    }

    /**
     * Returns the list only once the backend's answer has filled its adapter, so row lookups never
     * run on an empty list.
     */
    private static RecyclerView people(AppHost host, MoreExtendedActivity more) {
        RecyclerView list = more.findViewById(R.id.recycler);
        host.runUntil(() -> list.getAdapter().getItemCount() > 0, 10000);
        return list;
    }

    @Test
    public void everyoneInARoomIsListedAndTappingJoinsThem() {
        MoreExtendedActivity more = open();
        RecyclerView list = people(host, more);
        // One row per member of every room: with two rooms of one member each, the list must hold
        // exactly 2 rows.
        int all = 0;
        for (Store.Room room : backend.store().rooms.values()) {
            all += room.members.size();
        }
        assertEquals(all, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        AppHost.clickRow(list, Home.<ChanceEncounterBean.DataBean.ListBean>row(list, p -> p.getUserId() == WIND));
        Intent room = Home.started(host, more, NewChatRoomGalleryActivity.class, 10000);
        assertNotNull(room);
        assertEquals(10026, room.getIntExtra("roomid", 0));
    }

    @Test
    public void theSpinnerOnTheWayIntoARoomGoesOnceTheRoomHasLoaded() {
        MoreExtendedActivity more = open();
        RecyclerView list = people(host, more);
        AppHost.clickRow(list, Home.<ChanceEncounterBean.DataBean.ListBean>row(list, p -> p.getUserId() == WIND));
        assertTrue("the way in shows a spinner", host.runUntil(() -> ShadowDialog.getLatestDialog() instanceof EnterChatRoomProgressDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10000));
        // Kept before the room opens, because the latest dialog can change once the chat room
        // screen starts.
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertNotNull(host.follow(more, NewChatRoomGalleryActivity.class, 10000));
        // Checked after the room screen has loaded, so the spinner must be dismissed by that load
        // and not by leaving the list.
        assertTrue("the room's load ends it", host.runUntil(() -> !spinner.isShowing(), 10000));
    }

    @Test
    public void someoneWhoLeftIsShownInstead() {
        MoreExtendedActivity more = open();
        RecyclerView list = people(host, more);
        // Store objects are shared with the backend's request handling, so changes are made while
        // holding the store's lock.
        Store.User wind = backend.store().users.get(WIND);
        synchronized (backend.store()) {
            backend.store().leave(wind);
        }
        // The list still shows the row from before the leave, so the tap reaches the backend only
        // after the user is gone.
        AppHost.clickRow(list, Home.<ChanceEncounterBean.DataBean.ListBean>row(list, p -> p.getUserId() == WIND));
        assertNotNull(Home.started(host, more, UserDetailsActivity.class, 10000));
        assertEquals(wind.nickname + "当前不在房间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theStatusTellsARoomOfManyFromOneAlone() {
        synchronized (backend.store()) {             // 糖糖 joins 风行者 and the host of 10026: three in the room
            // Done before open() so the list's first fetch already counts three people in room
            // 10026.
            backend.store().enter(backend.store().users.get(100005), backend.store().room(10026));
        }
        RecyclerView list = people(host, open());
        assertEquals("多人嗨聊", status(host, list, WIND));
        assertEquals("独自等待", status(host, list, 100002));      // 月半弯, alone in 10025
    }

    private static String status(AppHost host, RecyclerView list, int uid) {
        int i = Home.<ChanceEncounterBean.DataBean.ListBean>row(list, p -> p.getUserId() == uid);
        // The row may not be laid out yet, so this waits for its view holder before reading the
        // status text.
        host.runUntil(() -> list.findViewHolderForAdapterPosition(i) != null, 5000);
        return ((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_status)).getText().toString();
    }
}

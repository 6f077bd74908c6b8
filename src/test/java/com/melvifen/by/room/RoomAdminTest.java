/*
 * Tests RoomManageActivity and the screens it opens, each as the room menu would reach them,
 * mostly as a super-admin of room 10025. In manage(), a blank Activity launches the management
 * screen and host.follow picks it up; the test then waits until the name field matches room.name,
 * so the settings have loaded before anything is clicked. Each test seeds or changes the backend
 * store directly, follows one entry into its activity and acts there. It then polls the store for
 * the server-side change and checks the screen's view of it. Server waits allow 10 seconds;
 * opening a screen allows 5.
 */
package com.melvifen.by.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvifen.by.R;
import com.melvifen.by.dynamic.Dialogs;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import android.content.Intent;
import android.view.View;

import com.melvifen.by.mvvm.view.activity.chatroom.ActiveListActivity;
import com.melvifen.by.mvvm.view.activity.chatroom.AdminListManagerActivity;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogCreateChatOrder;
import com.p.component_base.nicedialog.NiceDialog;
import com.melvifen.by.mvvm.view.activity.chatroom.ChatHistoryMoneyDetailActivity;
import com.melvifen.by.mvvm.view.activity.chatroom.ChatRoomUpdateRoomNameActivity;
import com.melvifen.by.mvvm.view.activity.chatroom.ForbiddenWordActivity;
import com.melvifen.by.mvvm.view.activity.chatroom.RoomManageActivity;
import com.melvifen.by.mvvm.view.activity.chatroom.RoomManagerLogActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The room management screen (RoomManageActivity) and what it opens: the room's name, blacklist, operation log, income flow and admins, the poster list and a dispatch order, as a super-admin of 10025. */
@RunWith(RobolectricTestRunner.class)
public class RoomAdminTest {

    private final BackendStandIn backend = BackendStandIn.start();
    private AppHost host;
    private Store.Room room;

    @Before
    public void signIn() {
        RoomScreen.freshProcess();
        host = new AppHost(backend);
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        room = backend.store().room(10025);
        // Super-admin rights are granted in the store before any screen opens;
        // ownerTakesAnAdminsRoleAway takes them back out.
        room.superAdmins.add(100001);
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** The management screen as the room menu opens it, once it shows the room's name. */
    private RoomManageActivity manage() {
        // A plain set-up Activity gives startActivity a caller that host.follow can then watch for
        // the started screen.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RoomManageActivity.startActivity(caller, room.id, "stream" + room.id, null);
        // follow returns null if no RoomManageActivity starts within 5 seconds, which the next
        // line turns into a failure.
        RoomManageActivity screen = host.follow(caller, RoomManageActivity.class, 5000);
        assertNotNull(screen);
        // The room's name in the edit field is the sign that the settings loaded; the wait allows
        // 10 seconds.
        assertTrue("the room's settings load", host.runUntil(() -> room.name.equals(
                ((TextView) screen.findViewById(R.id.room_name_edt)).getText().toString()), 10000));
        return screen;
    }

    private static RecyclerView laidOut(Activity a, int id) {
        // Looks the view up by id and passes it to RoomScreen.laidOut, so its rows are bound
        // before they are read.
        return RoomScreen.laidOut(a.findViewById(id));
    }

    @Test
    public void renamesTheRoom() {
        RoomManageActivity screen = manage();
        screen.findViewById(R.id.room_name_ll).performClick();
        ChatRoomUpdateRoomNameActivity edit = host.follow(screen, ChatRoomUpdateRoomNameActivity.class, 5000);
        assertNotNull(edit);
        ((EditText) edit.findViewById(R.id.room_name_edt)).setText("新的房间名");
        // layout_right submits the new name.
        edit.findViewById(R.id.layout_right).performClick();
        assertTrue("the server renames the room", host.runUntil(() -> "新的房间名".equals(room.name), 10000));
        assertTrue(host.runUntil(edit::isFinishing, 5000));
        // The screen finishes with a result intent carrying the new name under INTENT_ROOM_NAME.
        assertEquals("新的房间名", shadowOf(edit).getResultIntent().getStringExtra(ChatRoomUpdateRoomNameActivity.INTENT_ROOM_NAME));
    }

    @Test
    public void takesAUserOffTheBlacklist() {
        // Seeded before manage(), so the blacklist screen loads with user 100003 already on it.
        room.blacklist.add(100003);
        RoomManageActivity screen = manage();
        screen.findViewById(R.id.layout_black_list).performClick();
        ForbiddenWordActivity list = host.follow(screen, ForbiddenWordActivity.class, 5000);
        assertNotNull(list);
        String name = backend.store().user(100003).nickname;
        // A one-slot array lets the lambda hand the RecyclerView out, since captured locals must
        // be effectively final.
        RecyclerView[] rv = new RecyclerView[1];
        assertTrue("the blacklisted user is listed", host.runUntil(() -> {
            // Re-laid on every poll, because rows only bind after the list has loaded.
            rv[0] = laidOut(list, R.id.recycler);
            RecyclerView.ViewHolder row = rv[0].findViewHolderForAdapterPosition(0);
            return row != null && name.equals(((TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString());
        }, 10000));
        rv[0].findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_cancel_ban).performClick();
        assertTrue("the server lets him in again", host.runUntil(() -> !room.blacklist.contains(100003), 10000));
        // Checked once, without polling, right after the store shows the user removed.
        assertEquals(0, rv[0].getAdapter().getItemCount());
    }

    @Test
    public void readsTheOperationLog() {
        // Holds the store's monitor while writing, so the write cannot interleave with other code
        // that synchronizes on the same store.
        synchronized (backend.store()) {
            backend.store().log(room, 1, backend.store().user(100001), backend.store().user(100003), "禁言");
        }
        RoomManageActivity screen = manage();
        screen.findViewById(R.id.layout_room_log).performClick();
        RoomManagerLogActivity log = host.follow(screen, RoomManagerLogActivity.class, 5000);
        assertNotNull(log);
        // Polled with logShows until an entry's content contains the seeded text.
        assertTrue("today's log shows the entry", host.runUntil(() -> logShows(log, "禁言"), 10000));

        // the "room info" tab keeps only room-info entries: the user-management line goes
        log.findViewById(R.id.tv_room_info).performClick();
        assertTrue(host.runUntil(() -> !logShows(log, "禁言"), 10000));
    }

    /**
     * Returns true as soon as any bound row's tv_content contains the text; rows with no holder,
     * or without that view, count as no match.
     */
    private static boolean logShows(RoomManagerLogActivity log, String what) {
        RecyclerView rv = laidOut(log, R.id.recycler);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(i);
            TextView content = row == null ? null : row.itemView.findViewById(R.id.tv_content);
            if (content != null && content.getText().toString().contains(what)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void showsTheIncomeFlow() {
        synchronized (backend.store()) {
            // A gift worth 520 from user 100003 to 100001 in this room, seeded before the income
            // screen opens.
            backend.store().give(room, backend.store().user(100003), backend.store().user(100001), 520, "玫瑰");
        }
        RoomManageActivity screen = manage();
        screen.findViewById(R.id.history_money_ll).performClick();
        ChatHistoryMoneyDetailActivity flow = host.follow(screen, ChatHistoryMoneyDetailActivity.class, 5000);
        assertNotNull(flow);
        // The regex accepts "合计：520" and "合计：520.0", so either an integer or a one-decimal total
        // passes.
        assertTrue("the total counts the gift", host.runUntil(() -> ((TextView) flow.findViewById(R.id.totle_tv))
                .getText().toString().matches("合计：520(\\.0)?"), 10000));
        // The gift must also show as at least one row.
        assertFalse(((RecyclerView) flow.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount() == 0);
    }

    @Test
    public void takesAPosterDown() {
        // Assumes the room already has at least one poster; get(0) throws otherwise.
        Store.Poster poster = room.posters.get(0);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // as the room menu's item 10 opens it
        caller.startActivity(new Intent(caller, ActiveListActivity.class).putExtra("roomId", room.id + ""));
        ActiveListActivity list = host.follow(caller, ActiveListActivity.class, 5000);
        assertNotNull(list);
        View[] status = new View[1];
        // Scans the laid-out children rather than the adapter, so only bound rows are searched;
        // the status view of the row whose tv_name matches is kept in the one-slot array.
        assertTrue("the poster is listed", host.runUntil(() -> {
            RecyclerView rv = laidOut(list, R.id.recyclerview);
            for (int i = 0; i < rv.getChildCount(); i++) {
                View row = rv.getChildAt(i);
                TextView name = row.findViewById(R.id.tv_name);
                if (name != null && poster.name.equals(name.getText().toString())) {
                    status[0] = row.findViewById(R.id.iv_status);
                }
            }
            return status[0] != null;
        }, 10000));
        status[0].performClick();
        // The click must set the poster's status to 2 in the store.
        assertTrue("the server hides it", host.runUntil(() -> poster.status == 2, 10000));
        assertNotNull("the back shows", ((ImageView) list.findViewById(R.id.toolbar_img_left)).getDrawable());
        list.findViewById(R.id.layout_back).performClick();
        // layout_back finishes the list at once, so isFinishing is checked without polling.
        assertTrue(list.isFinishing());
    }

    @Test
    public void ownerTakesAnAdminsRoleAway() {
        // Turns the logged-in user from super-admin into owner, and adds user 100003 as the only
        // admin to remove.
        room.superAdmins.remove(100001);
        room.ownerId = 100001;
        room.admins.add(100003);
        RoomManageActivity screen = manage();
        screen.findViewById(R.id.to_admin_list_ll).performClick();
        AdminListManagerActivity admins = host.follow(screen, AdminListManagerActivity.class, 5000);
        assertNotNull(admins);
        String name = backend.store().user(100003).nickname;
        View[] cancel = new View[1];
        assertTrue("the admin is listed", host.runUntil(() -> {
            RecyclerView rv = laidOut(admins, R.id.admin_recycler_view);
            // Only the first row is checked, which fits the single admin seeded above; its cancel
            // view is kept only once Dialogs.withText finds the name in that row.
            View row = rv.getChildCount() == 0 ? null : rv.getChildAt(0);
            cancel[0] = row != null && Dialogs.withText(row, name) != null ? row.findViewById(R.id.cancel_admin_tv) : null;
            return cancel[0] != null;
        }, 10000));
        cancel[0].performClick();
        NiceDialog[] confirm = new NiceDialog[1];
        assertTrue("the confirmation shows", host.runUntil(() -> {
            // The NiceDialog is looked up among the admin screen's fragments; its view must exist
            // before the confirm button can be clicked.
            confirm[0] = AppHost.fragment(admins, NiceDialog.class);
            return confirm[0] != null && confirm[0].getView() != null;
        }, 5000));
        confirm[0].getView().findViewById(R.id.dialog_confirm).performClick();
        assertTrue("the server takes the role away", host.runUntil(() -> !room.admins.contains(100003), 10000));
        // The list must also reach zero items on screen, not just in the store.
        assertTrue("the list empties", host.runUntil(
                () -> laidOut(admins, R.id.admin_recycler_view).getAdapter().getItemCount() == 0, 10000));
    }

    @Test
    public void seatedSuperAdminPostsADispatchOrder() {
        Store.Room team = backend.store().room(10027);   // the dispatch room (chatType 2)
        // A null password is the unlocked state, as the final check in RoomMenuTest's lock test
        // shows, so this room opens without one.
        team.password = null;
        team.superAdmins.add(100001);
        Store.User me = backend.store().user(100001);
        // Entry and seat are written under the store's monitor, before the screen opens.
        synchronized (backend.store()) {
            backend.store().enter(me, team);
            team.seats[1].uid = me.id;
        }
        // the seat counts as mine once I let the app use the microphone
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        RoomScreen screen = RoomScreen.open(host, team.id);
        // The screen must list the user among the seat names before the menu can post the order.
        assertTrue("I show on my seat", host.runUntil(() -> screen.seatNames().contains(me.nickname), 10000));
        screen.menu("派单");
        DialogCreateChatOrder dialog = screen.dialog(DialogCreateChatOrder.class);
        assertTrue(host.runUntil(() -> dialog.getView() != null, 5000));
        ((EditText) dialog.getView().findViewById(R.id.dialog_content_edt)).setText("陪玩两局，要会打野");
        dialog.getView().findViewById(R.id.dialog_confirm).performClick();
        // The order shows up as the first entry of the room's log, with the typed text in its
        // description.
        assertTrue("the server takes the order", host.runUntil(() -> !team.log.isEmpty()
                && team.log.get(0).desc.contains("陪玩两局，要会打野"), 10000));
    }
}

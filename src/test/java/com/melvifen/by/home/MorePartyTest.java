/*
 * Opens the party room screen from the find tab and checks its pager of room types and the
 * password dialog of a locked room. roomsOfType() and lockDialog() poll the fragment tree, because
 * the pages and the dialog appear only after backend answers and fragment transactions. The test
 * first checks the tab count and the rooms of type 1, then turns to the third page, gives a wrong
 * password, waits for the tap throttle to let the row open again, and gives the right one.
 */
package com.melvifen.by.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.mvp.view.activity.NewMainActivity;
import com.melvifen.by.mvvm.view.activity.chatroom.NewChatRoomGalleryActivity;
import com.melvifen.by.mvvm.view.activity.home.MorePartyActivity;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogSetLockRoom;
import com.melvifen.by.mvvm.view.fragment.home.ChatRoomItemLiveFragment;
import com.melvifen.by.mvvm.view.fragment.home.FindAroundFragment;
import com.melvifen.by.mvvm.view.fragment.home.HappyFragment;
import com.p.component_data.bean.ChatRoomListInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Party rooms by type; the room password gate of a locked room. */
@RunWith(RobolectricTestRunner.class)
public class MorePartyTest {

    private final BackendStandIn backend = BackendStandIn.start();
    private final AppHost host = new AppHost(backend);

    @After
    public void stop() {
        backend.stop();
    }

    /** The list of the page of one room type, once it shows rows. */
    private RecyclerView roomsOfType(MorePartyActivity party, int type) {
        // A one-slot array, since a lambda can only write through a holder that is effectively
        // final.
        RecyclerView[] list = new RecyclerView[1];
        assertTrue("rooms of type " + type, host.runUntil(() -> {
            HappyFragment happy = AppHost.fragment(party, HappyFragment.class);
            if (happy == null || happy.getView() == null) {
                return false;
            }
            // The pager can keep fragments for several types; only the one whose "roomType"
            // argument matches and that has a view is taken.
            for (Fragment f : happy.getChildFragmentManager().getFragments()) {
                if (f instanceof ChatRoomItemLiveFragment && f.getArguments().getInt("roomType") == type && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.chat_room_item_rv);
                }
            }
            // Stays false until the backend's rooms reach that page's adapter.
            return list[0] != null && list[0].getAdapter().getItemCount() > 0;
        }, 10000));
        return list[0];
    }

    private DialogSetLockRoom lockDialog(MorePartyActivity party) {
        DialogSetLockRoom[] lock = new DialogSetLockRoom[1];
        assertTrue("the locked room asks for its password", host.runUntil(() -> {
            // Looked up anew on each poll, since the dialog is added by a fragment transaction
            // after the tap.
            lock[0] = AppHost.fragment(party, DialogSetLockRoom.class);
            return lock[0] != null && lock[0].getView() != null && lock[0].isVisible();
        }, 10000));
        return lock[0];
    }

    @Test
    public void roomsByTypeAndALockedRoomNeedsItsPassword() {
        NewMainActivity main = Home.main(host, true);
        Home.list(host, main, FindAroundFragment.class, R.id.rv_find_friends);
        AppHost.fragment(main, FindAroundFragment.class).getView().findViewById(R.id.iv_more_party).performClick();
        Intent open = Home.started(host, main, MorePartyActivity.class, 5000);
        assertNotNull(open);
        MorePartyActivity party = Robolectric.buildActivity(MorePartyActivity.class, open).setup().get();

        RecyclerView chat = roomsOfType(party, 1);
        HappyFragment happy = AppHost.fragment(party, HappyFragment.class);
        // One tab per room type in the store.
        assertEquals(backend.store().roomTypes.size(), ((SlidingTabLayout) happy.getView().findViewById(R.id.tl10)).getTabCount());
        assertEquals(1, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) chat.getAdapter()).getData().size());
        // Looks up room 10025 among the type 1 rows.
        Home.<ChatRoomListInfo.DataBean.ChatHostsBean>row(chat, r -> r.getRoomid() == 10025);

        ((ViewPager) happy.getView().findViewById(R.id.chat_room_vp)).setCurrentItem(2);   // 开黑
        // Page index 2 holds the rooms of type 3.
        RecyclerView team = roomsOfType(party, 3);
        AppHost.clickRow(team, 0);
        DialogSetLockRoom lock = lockDialog(party);
        ((EditText) lock.getView().findViewById(R.id.dialog_content_edt)).setText("1234");
        lock.getView().findViewById(R.id.dialog_confirm).performClick();
        assertTrue(host.runUntil(() -> "密码错误，请重试".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // A short 300 wait: a wrong password must start no room screen.
        assertNull(Home.started(host, party, NewChatRoomGalleryActivity.class, 300));

        // A copy that stays effectively final for the lambda, since lock is assigned again below.
        DialogSetLockRoom closed = lock;
        // Taps again until the dialog shows; a tap within the throttle period opens nothing.
        assertTrue(host.runUntil(() -> {   // a room takes one tap per CLICK_CHATROOM_SECOND
            AppHost.clickRow(team, 0);
            return closed.isVisible();
        }, 10000));
        lock = lockDialog(party);
        ((EditText) lock.getView().findViewById(R.id.dialog_content_edt)).setText("8888");
        lock.getView().findViewById(R.id.dialog_confirm).performClick();
        Intent room = Home.started(host, party, NewChatRoomGalleryActivity.class, 5000);
        assertNotNull(room);
        assertEquals(10027, room.getIntExtra("roomid", 0));
    }
}

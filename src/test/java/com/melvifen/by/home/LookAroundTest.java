/*
 * Tests of LookAroundFragment rows for the user WIND. While WIND sits in room 10026, a tap must
 * start NewChatRoomGalleryActivity for that room, with WIND's id as "sourceUserId". Once WIND has
 * left the room in the store, the same tap must start UserDetailsActivity and show a toast built
 * from WIND's nickname. rowOf finds WIND's row through Home.row.
 */
package com.melvifen.by.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.activity.NewMainActivity;
import com.melvifen.by.mvvm.view.activity.chatroom.NewChatRoomGalleryActivity;
import com.melvifen.by.mvp.view.activity.UserDetailsActivity;
import com.melvifen.by.mvvm.view.fragment.home.LookAroundFragment;
import com.p.component_data.bean.LookRecommendRoomList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** From the 逛逛 list: tapping someone follows them into their room, or shows them when they left. */
@RunWith(RobolectricTestRunner.class)
public class LookAroundTest {

    private static final int WIND = 100006;      // sits on a seat of room 10026

    /**
     * A new backend for each test instance, stopped in stop.
     */
    private final BackendStandIn backend = BackendStandIn.start();
    private final AppHost host = new AppHost(backend);

    @After
    public void stop() {
        backend.stop();
    }

    private int rowOf(RecyclerView list, int uid) {
        // The type argument is given explicitly because the lambda alone gives Java nothing to
        // infer the row type from.
        return Home.<LookRecommendRoomList.PageBean.ListBean>row(list, p -> p.getUserId() == uid);
    }

    @Test
    public void tappingSomeoneFollowsThemIntoTheirRoom() {
        NewMainActivity main = Home.main(host, true);
        RecyclerView list = Home.list(host, main, LookAroundFragment.class, R.id.mRecyclerView);
        AppHost.clickRow(list, rowOf(list, WIND));
        Intent room = Home.started(host, main, NewChatRoomGalleryActivity.class, 10000);
        assertNotNull(room);
        assertEquals(10026, room.getIntExtra("roomid", 0));
        assertEquals("the room greets whom I followed", WIND, room.getIntExtra("sourceUserId", 0));
    }

    @Test
    public void someoneWhoLeftIsShownInstead() {
        NewMainActivity main = Home.main(host, true);
        RecyclerView list = Home.list(host, main, LookAroundFragment.class, R.id.mRecyclerView);
        // The list has already loaded with WIND in it, so the row still shows while the server
        // side no longer has WIND in a room.
        Store.User wind = backend.store().users.get(WIND);
        synchronized (backend.store()) {
            backend.store().leave(wind);
        }
        AppHost.clickRow(list, rowOf(list, WIND));
        Intent profile = Home.started(host, main, UserDetailsActivity.class, 10000);
        assertNotNull(profile);
        // The toast joins the nickname with the fixed text "当前不在房间".
        assertEquals(wind.nickname + "当前不在房间", ShadowToast.getTextOfLatestToast());
    }
}

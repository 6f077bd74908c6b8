/*
 * Tests of FindAroundFragment on the home tab of NewMainActivity. The Home helpers build the
 * signed-in shell, wait for one of the page's lists to hold rows, and catch the next activity
 * started of a given class. Expected labels and counts are derived from the Store: members across
 * all rooms, room types and banners. The tests also check that circle and friend rows start the
 * circle or room screen with the right extras, that having no matches left blocks matching with a
 * toast, and that the top party entry starts a room exactly once.
 */
package com.melvifen.by.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.activity.NewMainActivity;
import com.melvifen.by.mvp.view.activity.WebViewActivity;
import com.melvifen.by.mvvm.bean.FindPlayBean;
import com.melvifen.by.mvvm.bean.UseJoinBean;
import com.melvifen.by.mvvm.view.activity.chatroom.NewChatRoomGalleryActivity;
import com.melvifen.by.mvvm.view.activity.dynamic.CirlceThemeActivity;
import com.melvifen.by.mvvm.view.activity.home.MatchFindActivity;
import com.melvifen.by.mvvm.view.fragment.home.FindAroundFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The 找找 page (my circles, friends in rooms), its banner opening a web page, and the quota gate of "偶遇" matches. */
@RunWith(RobolectricTestRunner.class)
public class FindAroundTest {

    /**
     * A new backend for each test instance, stopped in stop.
     */
    private final BackendStandIn backend = BackendStandIn.start();
    private final AppHost host = new AppHost(backend);

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void discoveryPageShowsTypesPeopleAndMatchesAndItsBannerOpensTheWebPage() {
        NewMainActivity main = Home.main(host, true);
        RecyclerView people = Home.list(host, main, FindAroundFragment.class, R.id.rv_find_friends);
        FindAroundFragment find = AppHost.fragment(main, FindAroundFragment.class);
        // The sum counts the members of every room; since the test user is in none, it equals the
        // count of others, so rooms with 3 and 4 members give the label "7正在扩列 快来吧～".
        int others = 0;
        for (Store.Room room : backend.store().rooms.values()) {
            others += room.members.size();
        }
        final int want = others;   // the test user is in no room
        // Polled, because the label is set after the room data arrives.
        assertTrue(host.runUntil(() -> ((TextView) find.getView().findViewById(R.id.tv_all_person)).getText().toString()
                .equals(want + "正在扩列 快来吧～"), 5000));
        // The first page shows at most five people: 7 members give 5 rows, and 3 members give 3.
        assertEquals("the first page shows five", Math.min(5, want), people.getAdapter().getItemCount());
        assertEquals("3", ((TextView) find.getView().findViewById(R.id.tv_match_num)).getText().toString());
        SlidingTabLayout types = find.getView().findViewById(R.id.tl10);
        // There is one tab for each room type in the store, in store order, so tab 0 carries the
        // first type's title.
        assertTrue(host.runUntil(() -> types.getTabCount() == backend.store().roomTypes.size(), 5000));
        assertEquals("交友", types.getTitleView(0).getText().toString());

        find.getView().findViewById(R.id.layout_bg_recommend).performClick();
        // Home.started takes queued activity starts until it reaches a WebViewActivity, skipping
        // any others that came first.
        Intent page = Home.started(host, main, WebViewActivity.class, 5000);
        assertNotNull(page);
        String url = (String) backend.store().banners.get(0).get("url");
        assertEquals(url, page.getStringExtra("url"));
        // Building the activity from the captured intent checks the receiving side: its WebView,
        // seen through the Robolectric shadow, must load the first banner's url.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_x)).getLastLoadedUrl());
    }

    @Test
    public void myCirclesAndFriendsInRoomsShowAndOpenTheCircleOrTheRoom() {
        Store.Room quiet = backend.store().rooms.get(10028);
        // Emptying seat 0 in the store is the change that makes this room count as having no one
        // live.
        quiet.seats[0].uid = 0;                                    // no one live in this circle's room
        // Collected before the shell is built, so the first load of my circles already lists this
        // room.
        backend.store().userByMobile(Store.TEST_PHONE).collected.add(quiet.id);
        NewMainActivity main = Home.main(host, true);
        RecyclerView circles = Home.list(host, main, FindAroundFragment.class, R.id.rv_my_join_circle);
        RecyclerView friends = Home.list(host, main, FindAroundFragment.class, R.id.rv_friends_play);
        assertEquals(2, circles.getAdapter().getItemCount());      // 深夜电台 (live) and 心动相亲屋
        assertEquals("people I follow who are in a room", 2, friends.getAdapter().getItemCount());

        // A circle with no one live opens CirlceThemeActivity, keyed by the circle's id.
        AppHost.clickRow(circles, Home.row(circles, (UseJoinBean.DataBean c) -> c.getCircleId() == quiet.id));
        Intent circle = Home.started(host, main, CirlceThemeActivity.class, 5000);
        assertEquals(quiet.id, circle.getIntExtra("circleId", 0));
        // The live circle 10026 opens its room instead, keyed by "roomid".
        AppHost.clickRow(circles, Home.row(circles, (UseJoinBean.DataBean c) -> c.getCircleId() == 10026));
        assertEquals(10026, Home.started(host, main, NewChatRoomGalleryActivity.class, 5000).getIntExtra("roomid", 0));
        // A followed friend's row opens the room that the store records for that friend.
        AppHost.clickRow(friends, Home.row(friends, (FindPlayBean.DataBean.ListBean f) -> f.getFollowId() == 100002));
        Intent room = Home.started(host, main, NewChatRoomGalleryActivity.class, 10000);
        assertEquals(backend.store().user(100002).roomId, room.getIntExtra("roomid", 0));
    }

    @Test
    public void noMatchesLeftNoMatching() {
        // Set before the shell is built, so the fragment's first answer already reports no
        // matches.
        backend.store().userByMobile(Store.TEST_PHONE).matchesLeft = 0;
        NewMainActivity main = Home.main(host, true);
        Home.list(host, main, FindAroundFragment.class, R.id.rv_find_friends);
        FindAroundFragment find = AppHost.fragment(main, FindAroundFragment.class);
        // The count label must read "0" before the tap, so the tap happens on the loaded page.
        assertTrue(host.runUntil(() -> "0".equals(((TextView) find.getView().findViewById(R.id.tv_match_num)).getText().toString()), 5000));
        find.getView().findViewById(R.id.tv_match_find).performClick();
        assertTrue(host.runUntil(() -> "次数已经用完".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Drains every queued start until the queue is empty and fails if any of them is
        // MatchFindActivity.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertNotEquals(new ComponentName(main, MatchFindActivity.class), next.getComponent());
        }
    }

    @Test
    public void theTopPartyRoomOpensOnce() {
        NewMainActivity main = Home.main(host, true);
        Home.list(host, main, FindAroundFragment.class, R.id.rv_find_friends);
        View top = AppHost.fragment(main, FindAroundFragment.class).getView().findViewById(R.id.iv_party_top);
        // The top image gets its click listener only after loading, so the test waits for it
        // before tapping.
        assertTrue(host.runUntil(top::hasOnClickListeners, 5000));
        top.performClick();
        assertNotNull(Home.started(host, main, NewChatRoomGalleryActivity.class, 5000));
        // After the one start has been taken, any further queued start of the room activity would
        // mean it opened twice.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertNotEquals(new ComponentName(main, NewChatRoomGalleryActivity.class), next.getComponent());
        }
    }
}

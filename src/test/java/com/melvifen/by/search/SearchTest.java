/*
 * Robolectric tests of the search screen, each run against its own backend after logging in and
 * opening a SearchActivity. A helper types a keyword and taps search. The test waits for a result
 * list with an exact row count, lays it out, then reads or taps cells. The tests check the saved
 * history string, an empty search, following and opening a user, and entering rooms. A locked room
 * is entered only after its password dialog is answered. Started activities are read from the
 * search activity's intent queue.
 */
package com.melvifen.by.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.activity.SearchActivity;
import com.melvifen.by.mvp.view.activity.UserDetailsActivity;
import com.melvifen.by.user.Dialogs;
import com.p.component_base.utils.SPUserUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Searching by keyword, with history; acting on a result: follow, profile, enter a room, locked room. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private final BackendStandIn backend = BackendStandIn.start();
    private AppHost host;
    private SearchActivity search;

    @Before
    public void open() {
        host = new AppHost(backend);
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        // The activity is built only after login succeeds.
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    @After
    public void stop() {
        backend.stop();
    }

    private void searchFor(String word) {
        ((EditText) search.findViewById(R.id.search_ed_input)).setText(word);
        search.findViewById(R.id.search_tv_search).performClick();
    }

    /**
     * Waits until the list has an adapter with exactly rows items. It then measures and lays it
     * out at 480 by 800, so holders for the visible positions exist.
     */
    private RecyclerView list(int id, int rows) {
        RecyclerView rv = search.findViewById(id);
        assertTrue(host.runUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows, 10000));
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 800);
        return rv;
    }

    /**
     * Returns null-dereferences if the position has no bound holder, which fails the test.
     */
    private static View cell(RecyclerView rv, int position, int id) {
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void keywordFindsUsersAndRoomsAndIsRemembered() {
        searchFor("小C");
        RecyclerView users = list(R.id.anchor_rv, 1);
        assertEquals("小C测试", ((TextView) cell(users, 0, R.id.tv_anchor_name)).getText().toString());
        RecyclerView rooms = list(R.id.chat_room_rv, 1);
        assertEquals("小C官方接待厅", ((TextView) cell(rooms, 0, R.id.tv_room_title)).getText().toString());

        searchFor("电台");
        assertEquals("深夜电台", ((TextView) cell(list(R.id.chat_room_rv, 1), 0, R.id.tv_room_title)).getText().toString());
        // History is saved newest first and joined by "&&": searching 小C, then 电台, gives "电台&&小C".
        assertEquals("电台&&小C", SPUserUtils.getString("searchHistory"));

        search.onBackPressed();                                   // back to the history page
        ViewGroup history = search.findViewById(R.id.search_history_flow);
        // One chip per saved word, newest first.
        assertEquals(2, history.getChildCount());
        assertEquals("电台", ((TextView) history.getChildAt(0)).getText().toString());
        search.findViewById(R.id.search_img_delete).performClick();
        // The delete button leaves an empty saved string, not a missing key.
        assertEquals("", SPUserUtils.getString("searchHistory"));
    }

    @Test
    public void aKeywordWithNoMatchSaysSo() {
        searchFor("没有这个人");
        assertTrue(host.runUntil(() -> "暂无搜索结果".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // With no match, no adapter is ever set on either list.
        assertNull(((RecyclerView) search.findViewById(R.id.anchor_rv)).getAdapter());
        assertNull(((RecyclerView) search.findViewById(R.id.chat_room_rv)).getAdapter());
    }

    @Test
    public void followAUserFoundAndOpenTheirProfile() {
        searchFor("阿白");
        RecyclerView users = list(R.id.anchor_rv, 1);
        cell(users, 0, R.id.tv_watch_btn).performClick();
        // Tapping follow must add 100004 to the signed-in user's follows in the store.
        assertTrue(host.runUntil(() -> backend.store().user(100001).follows.contains(100004), 10000));
        cell(users, 0, R.id.ll_anchor).performClick();
        Intent profile = shadowOf(search).getNextStartedActivity();
        assertEquals(UserDetailsActivity.class.getName(), profile.getComponent().getClassName());
        // The profile is opened with the user's id in the "uid" extra.
        assertEquals(100004, profile.getIntExtra("uid", 0));
    }

    private Intent nextRoom() {
        // Drains the started-intent queue until a room gallery intent comes up. Any other intents
        // are consumed and dropped, and null means the queue ran dry.
        for (Intent i; (i = shadowOf(search).getNextStartedActivity()) != null; ) {
            if (i.getComponent().getClassName().endsWith("NewChatRoomGalleryActivity")) {
                return i;
            }
        }
        return null;
    }

    @Test
    public void anOpenRoomIsEnteredAndALockedOneAsksForItsPassword() {
        searchFor("10026");
        cell(list(R.id.chat_room_rv, 1), 0, R.id.rl_chat_room).performClick();
        // nextRoomSeen is polled instead of nextRoom, because each poll consumes the intent it
        // reads.
        assertTrue(host.runUntil(() -> nextRoomSeen(), 10000));

        searchFor("开黑");
        cell(list(R.id.chat_room_rv, 1), 0, R.id.rl_chat_room).performClick();
        // The locked room answers the tap with a password dialog, not a room start.
        assertTrue(host.runUntil(() -> Dialogs.find(search, R.id.dialog_content_edt) != null, 10000));
        ((EditText) Dialogs.find(search, R.id.dialog_content_edt)).setText("1234");
        Dialogs.find(search, R.id.dialog_confirm).performClick();
        assertTrue(host.runUntil(() -> "密码错误，请重试".equals(ShadowToast.getTextOfLatestToast()), 3000));
        // After a wrong password, no room gallery has been started.
        assertNull(nextRoom());

        // The result list still holds the one row, so the same room is tapped again.
        cell(list(R.id.chat_room_rv, 1), 0, R.id.rl_chat_room).performClick();
        assertTrue(host.runUntil(() -> Dialogs.find(search, R.id.dialog_content_edt) != null, 10000));
        ((EditText) Dialogs.find(search, R.id.dialog_content_edt)).setText("8888");
        Dialogs.find(search, R.id.dialog_confirm).performClick();
        Intent room = nextRoom();
        assertNotNull("the right password opens the room", room);
        // The started room's extras must carry 10027.
        assertTrue(String.valueOf(room.getExtras()).contains("10027"));
    }

    /**
     * Keeps the match across polls: once nextRoom has consumed the room intent, later polls find
     * nothing, and the earlier answer must stand.
     */
    private boolean seen;

    private boolean nextRoomSeen() {
        Intent i = nextRoom();
        if (i != null) {
            // Set only when a room intent was found; true only if its extras mention 10026.
            seen = String.valueOf(i.getExtras()).contains("10026");
        }
        return seen;
    }
}

/*
 * Drives the ranking screen under Robolectric against a BackendStandIn whose store gets five gifts
 * before each test; the test then signs in and builds AppRankingListActivity. Each test waits,
 * through page, for the RankingListFragment of one period and board to show a first-place
 * nickname, then reads or taps that page's views. The checks cover the order of givers, receivers
 * and rooms, the signed-in user's own rank line, following and opening a profile from a row, and
 * the password dialog before a locked room's activity starts.
 */
package com.melvifen.by.ranking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.activity.UserDetailsActivity;
import com.melvifen.by.mvvm.view.activity.ranking.AppRankingListActivity;
import com.melvifen.by.mvvm.view.fragment.ranking.RankingListFragment;
import com.melvifen.by.user.Dialogs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The wealth / charm / party leaderboards by day, week, month; following, a profile, entering a room from them. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    /**
     * DAY and WEEK are matched against a fragment's "param1" argument and WEALTH, CHARM and PARTY
     * against "param2", so they must equal the arguments the activity gives its pages.
     */
    private static final int DAY = 1, WEEK = 4, WEALTH = 1, CHARM = 2, PARTY = 3;

    /**
     * JUnit builds a new instance for each test method, so each test gets its own started backend,
     * which stop shuts down.
     */
    private final BackendStandIn backend = BackendStandIn.start();
    private AppHost host;
    private AppRankingListActivity ranking;

    @Before
    public void giftsGiven() {
        host = new AppHost(backend);
        Store s = backend.store();
        // Summed by giver over today's four gifts, the fourth arguments give 100003 2628, 100004
        // 1314, 100002 520 and 100001 10. That is the order, and the 第4名 for the signed-in 100001,
        // that the DAY wealth assertions expect.
        s.give(s.room(10025), s.user(100004), s.user(100001), 1314, "城堡");
        s.give(s.room(10025), s.user(100002), s.user(100005), 520, "跑车");
        s.give(s.room(10027), s.user(100003), s.user(100004), 1314 * 2, "城堡");
        s.give(s.room(10026), s.user(100001), s.user(100003), 10, "棒棒糖");
        s.give(s.room(10026), s.user(100006), s.user(100003), 5000, "城堡");
        // This moves the entry back by 3 × 86,400,000 = 259,200,000 ms, so only the WEEK boards
        // count its 5000.
        s.flows.get(s.flows.size() - 1).time -= 3 * 86_400_000L;      // three days ago: this week, not today
        // Signs in as uid 100001 before the activity exists, so that user's own line fills
        // tv_my_name and is_in_list_tv.
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        // setup() takes the activity through create, start and resume. Its pages fill in later, so
        // tests read them only through page.
        ranking = Robolectric.buildActivity(AppRankingListActivity.class).setup().get();
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** The page of one board and period, once its list has come in. */
    private View page(int type, int listType) {
        // This is a one-slot array because the lambda may capture only effectively final locals.
        // It carries the matching view out of the polling condition.
        final View[] found = new View[1];
        assertTrue(host.runUntil(() -> {
            found[0] = find(ranking.getSupportFragmentManager(), type, listType);
            // A page counts as loaded only once its first-place nickname is non-empty, so callers
            // never read rows before the list has come in.
            return found[0] != null && !"".equals(text(found[0], R.id.ranking_one_nickName_tv));
        }, 10000));
        return found[0];
    }

    /**
     * Searches depth-first through each fragment and its child manager and returns the first
     * match. It returns null when no created RankingListFragment has both arguments equal.
     */
    private static View find(FragmentManager fm, int type, int listType) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof RankingListFragment && f.getView() != null && f.getArguments().getInt("param1") == type
                    && f.getArguments().getInt("param2") == listType) {
                return f.getView();
            }
            // Reaches pages that sit under another fragment's child manager rather than the
            // activity's own.
            View v = find(f.getChildFragmentManager(), type, listType);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private static String text(View v, int id) {
        // If no view with that id is in v's tree, findViewById returns null and this line throws
        // NullPointerException.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void boardsRankByWhatWasGivenAndReceivedInThePeriod() {
        View wealthToday = page(DAY, WEALTH);
        assertEquals("橘子汽水", text(wealthToday, R.id.ranking_one_nickName_tv));
        assertEquals("阿白", text(wealthToday, R.id.ranking_two_nickName_tv));
        assertEquals("月半弯", text(wealthToday, R.id.ranking_three_nickName_tv));
        assertEquals("小C测试", text(wealthToday, R.id.tv_my_name));
        assertEquals("第4名", text(wealthToday, R.id.is_in_list_tv));

        View wealthWeek = page(WEEK, WEALTH);
        assertEquals("风行者", text(wealthWeek, R.id.ranking_one_nickName_tv));   // the gift of three days ago counts

        View charmToday = page(DAY, CHARM);
        // Receivers today are 100004 with 2628, 100001 with 1314, 100005 with 520 and 100003 with
        // 10. The 5000 that 100003 received three days ago is left out, which puts 100004 first
        // and the signed-in 100001 second.
        assertEquals("阿白", text(charmToday, R.id.ranking_one_nickName_tv));
        assertEquals("小C测试", text(charmToday, R.id.ranking_two_nickName_tv));
        assertEquals("第2名", text(charmToday, R.id.is_in_list_tv));

        View partyToday = page(DAY, PARTY);
        // Per room today, 10027 has 2628, 10025 has 1314 + 520 = 1834 and 10026 has 10. That puts
        // the locked 10027 first.
        assertEquals("王者开黑车队", text(partyToday, R.id.ranking_one_nickName_tv));
        assertEquals("小C官方接待厅...", text(partyToday, R.id.ranking_two_nickName_tv));
    }

    @Test
    public void followAndOpenAProfileFromTheCharmBoard() {
        View charm = page(DAY, CHARM);
        View follow = charm.findViewById(R.id.ranking_one_attention_tv);          // 阿白, not followed yet
        assertEquals(View.VISIBLE, follow.getVisibility());
        // Waits for the store to record that 100001 follows 100004 before checking the button, so
        // the button's state is checked after the server has taken the follow.
        follow.performClick();
        assertTrue(host.runUntil(() -> backend.store().user(100001).follows.contains(100004), 10000));
        // Once followed, the button becomes INVISIBLE rather than GONE, so the row keeps its
        // layout.
        assertEquals(View.INVISIBLE, follow.getVisibility());

        charm.findViewById(R.id.ranking_one_head_img).performClick();
        // getNextStartedActivity removes and returns the oldest recorded intent that has not been
        // read yet.
        Intent profile = shadowOf(ranking).getNextStartedActivity();
        assertEquals(UserDetailsActivity.class.getName(), profile.getComponent().getClassName());
        // 100004 is the first charm row, the user who was just followed.
        assertEquals(100004, profile.getIntExtra("uid", 0));
    }

    @Test
    public void aLockedRoomOnThePartyBoardOpensWithItsPassword() {
        View party = page(DAY, PARTY);
        party.findViewById(R.id.ranking_one_head_img).performClick();            // 王者开黑车队, locked
        assertTrue(host.runUntil(() -> Dialogs.find(ranking, R.id.dialog_content_edt) != null, 10000));
        ((EditText) Dialogs.find(ranking, R.id.dialog_content_edt)).setText("8888");
        Dialogs.find(ranking, R.id.dialog_confirm).performClick();
        Intent room = null;
        // Drains every recorded intent and keeps the last one, so the check reads the intent
        // started after the password was confirmed.
        for (Intent i; (i = shadowOf(ranking).getNextStartedActivity()) != null; ) {
            room = i;
        }
        assertNotNull(room);
        assertTrue(room.getComponent().getClassName().endsWith("NewChatRoomGalleryActivity"));
        // Looks for the room id anywhere in the extras' string form rather than under one key.
        assertTrue(String.valueOf(room.getExtras()).contains("10027"));
    }
}

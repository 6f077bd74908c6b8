/*
 * Exercises the play tab's two lists, companions and game kinds, and the screens they lead to,
 * against skills and games held in the test store. Tests change the store first, with companion()
 * or by editing skills, then build screens and wait for lists with Home.list, so the data the app
 * fetches includes the change. uids() reads the companions a game's screen shows after a filter is
 * applied, while listsRanks() and tap() work on the filter's views without a real window. The last
 * tests rebuild the page after a sign-out and group the saved game list by kind.
 */
package com.melvifen.by.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvifen.by.R;
import com.melvifen.by.dynamic.Dialogs;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.activity.AppSettingActivity;
import com.melvifen.by.mvp.view.activity.GameKindListActivity;
import com.melvifen.by.mvp.view.activity.NewMainActivity;
import com.melvifen.by.mvp.view.activity.OneKindOfGamesLiveActivity;
import com.melvifen.by.mvp.view.activity.SkillForAnchorActivity;
import com.melvifen.by.mvp.view.fragment.PlayFragment;
import com.melvifen.by.mvp.view.fragment.live.GamePlayWithItemFragment;
import com.p.component_data.bean.GameInfo;
import com.melvifen.by.mvvm.bean.PlayRecommendBean;
import com.p.component_data.bean.PlayWithAnchorInfo;
import com.p.component_base.utils.SPCommenUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The 伴伴 page (companions, game grid) and the companions of one game and the list of all games. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    private final BackendStandIn backend = BackendStandIn.start();
    private final AppHost host = new AppHost(backend);

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void companionsAndGamesLeadToAGamesCompanions() {
        NewMainActivity main = Home.main(host, true);
        RecyclerView companions = Home.list(host, main, PlayFragment.class, R.id.rv_guess_like);
        List<?> shown = ((BaseQuickAdapter<?, ?>) companions.getAdapter()).getData();
        // One companion row per skill in the store.
        assertEquals(backend.store().skills.size(), shown.size());
        // The first row is the companion with the most orders, user 100002.
        assertEquals("most ordered first", 100002, ((PlayRecommendBean.PageBean.ListBean) shown.get(0)).getUid());
        AppHost.clickRow(companions, 0);
        Intent skill = Home.started(host, main, SkillForAnchorActivity.class, 5000);
        assertNotNull(skill);
        // The skill page is opened with the companion's uid under "id".
        assertEquals(100002, skill.getIntExtra("id", 0));

        RecyclerView games = Home.list(host, main, PlayFragment.class, R.id.rv_game_kind);
        // The game grid has one cell per stored game plus a trailing "more" cell, tapped at the
        // end of the test.
        assertTrue(host.runUntil(() -> games.getAdapter().getItemCount() == backend.store().games.size() + 1, 5000));
        AppHost.clickRow(games, Home.<GameInfo>row(games, g -> g.getId() == 1));
        Intent oneGame = Home.started(host, main, OneKindOfGamesLiveActivity.class, 5000);
        assertNotNull(oneGame);
        OneKindOfGamesLiveActivity game = Robolectric.buildActivity(OneKindOfGamesLiveActivity.class, oneGame).setup().get();
        RecyclerView hosts = Home.list(host, game, GamePlayWithItemFragment.class, R.id.home_play_with_rv);
        List<?> players = ((BaseQuickAdapter<?, ?>) hosts.getAdapter()).getData();
        // Only user 100004 holds a skill for game 1 in the store.
        assertEquals("王者荣耀 has one companion", 1, players.size());
        assertEquals(100004, ((PlayWithAnchorInfo.DataBean.PlayHostsBean) players.get(0)).getUid());

        // The last position is the extra "more" cell.
        AppHost.clickRow(games, games.getAdapter().getItemCount() - 1);   // "more"
        assertNotNull(Home.started(host, main, GameKindListActivity.class, 5000));
    }

    @Test
    public void aTapOnACompanionsVoicePlaysItAndOpensNoPage() {
        // Gives user 100002's skills a voice clip before the page loads, so the row shows its
        // voice picture.
        backend.store().skills.stream().filter(k -> k.uid == 100002).forEach(k -> {
            k.voice = backend.baseUrl() + "files/yue.m4a";
            k.voiceTime = 3;
        });
        NewMainActivity main = Home.main(host, true);
        RecyclerView companions = Home.list(host, main, PlayFragment.class, R.id.rv_guess_like);
        // Gives the list a size and lays it out, so row 0 has a bound view holder and the voice
        // view has real bounds.
        companions.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        companions.layout(0, 0, 480, 4000);
        ViewGroup row = (ViewGroup) companions.findViewHolderForAdapterPosition(0).itemView;
        View voice = row.findViewById(R.id.gif);                 // a finger on the voice's picture
        // The voice view's rect in its own coordinates, moved into the row's coordinates so the
        // touch lands on its centre.
        Rect at = new Rect(0, 0, voice.getWidth(), voice.getHeight());
        row.offsetDescendantRectToMyCoords(voice, at);
        long t = SystemClock.uptimeMillis();
        // A down, then an up 50 ms later at the same point, sent to the row so its own touch
        // handling decides what was hit.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.centerX(), at.centerY(), 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at.centerX(), at.centerY(), 0));
        assertTrue(host.runUntil(() -> "开始播放".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The tap on the voice must not also open the companion's skill page.
        assertNull(Home.started(host, main, SkillForAnchorActivity.class, 1000));
    }

    @Test
    public void playTabShowsItsListsOnceLoaded() {
        NewMainActivity main = Home.main(host, true);
        // Both lists are waited for first; the tap on the play tab must then show them and not a
        // loading page.
        RecyclerView companions = Home.list(host, main, PlayFragment.class, R.id.rv_guess_like);
        RecyclerView games = Home.list(host, main, PlayFragment.class, R.id.rv_game_kind);
        main.findViewById(R.id.play_ll).performClick();
        assertTrue("the lists show, not the loading page", host.runUntil(() -> companions.isShown() && games.isShown(), 5000));
    }

    @Test
    public void thePageShowsItsListsAgainOnceItsViewIsRebuilt() {
        NewMainActivity main = Home.main(host, true);
        Home.list(host, main, PlayFragment.class, R.id.rv_guess_like);
        PlayFragment play = AppHost.fragment(main, PlayFragment.class);
        View first = play.getView();
        // Sign-out through the settings screen's button.
        Robolectric.buildActivity(AppSettingActivity.class).setup().get().findViewById(R.id.setting_login_out).performClick();
        // With the user signed out the pager drops the page's view, so a later return must build a
        // new one.
        assertTrue("signed out, the pager drops the page's view", host.runUntil(() -> play.getView() == null, 10000));
        // Signs in as another store user, whose data moves the pager.
        assertTrue(host.login("13800000006", Store.TEST_PASSWORD));           // 风行者 has a circle: the pager turns to 找找
        ViewPager pager = main.findViewById(R.id.viewpager);
        // After this sign-in the pager turns to page 1.
        assertTrue(host.runUntil(() -> pager.getCurrentItem() == 1, 10000));
        main.findViewById(R.id.play_ll).performClick();
        // Waits for a view different from the first, so the lists below come from the rebuilt
        // view.
        assertTrue(host.runUntil(() -> play.getView() != null && play.getView() != first, 5000));
        RecyclerView companions = Home.list(host, main, PlayFragment.class, R.id.rv_guess_like);
        RecyclerView games = Home.list(host, main, PlayFragment.class, R.id.rv_game_kind);
        assertTrue("the lists show, not the loading page", host.runUntil(() -> companions.isShown() && games.isShown(), 5000));
    }

    @Test
    public void filterByRankAndPriceListsOnlyTheMatchingCompanions() {
        // The store then holds three companions of game 1: user 100004 and the two added here.
        companion(100002, 1, 8, "星耀");      // the rank, not the price
        companion(100005, 1, 15, "黄金");     // the price, not the rank
        OneKindOfGamesLiveActivity game = Robolectric.buildActivity(OneKindOfGamesLiveActivity.class,
                new Intent().putExtra("game", "王者荣耀").putExtra("id", 1)).setup().get();
        RecyclerView hosts = Home.list(host, game, GamePlayWithItemFragment.class, R.id.home_play_with_rv);
        // Three rows: 100004 plus the two companions added above.
        assertTrue(host.runUntil(() -> uids(hosts).size() == 3, 5000));

        View[] shown = new View[1];
        // Taps the filter button until its popup lists the ranks; a popup without them is
        // dismissed so the next tap opens a fresh one.
        assertTrue("the game's filters", host.runUntil(() -> {     // they come with the game's answer: open 筛选 again
            game.findViewById(R.id.home_play_with_tv_screen).performClick();
            PopupWindow pop = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            View content = pop == null ? null : pop.getContentView();
            if (content != null) {
                shown[0] = listsRanks(content) ? content : null;
                if (shown[0] == null) {
                    pop.dismiss();
                }
            }
            return shown[0] != null;
        }, 10000));
        View filters = shown[0];
        tap(filters, "星耀");
        // Rank 星耀 drops 100005 and the range 11-20 drops 100002 at price 8, so only 100004
        // remains.
        tap(filters, "11-20钻");
        filters.findViewById(R.id.dialog_attribute_confirm).performClick();
        assertTrue("阿白 alone", host.runUntil(() -> uids(hosts).equals(List.of(100004)), 5000));
    }

    @Test
    public void aRankPickedInTheTitleBarFilterListsOnlyTheMatchingCompanions() {
        // With this rank the added companion is left out by a 星耀 filter.
        companion(100002, 1, 8, "黄金");
        OneKindOfGamesLiveActivity game = Robolectric.buildActivity(OneKindOfGamesLiveActivity.class,
                new Intent().putExtra("game", "王者荣耀").putExtra("id", 1)).setup().get();
        RecyclerView hosts = Home.list(host, game, GamePlayWithItemFragment.class, R.id.home_play_with_rv);
        // Two rows: 100004 and the companion added above.
        assertTrue(host.runUntil(() -> uids(hosts).size() == 2, 5000));

        View[] shown = new View[1];
        assertTrue("the game's filters", host.runUntil(() -> {     // they come with the game's answer: open it again
            // The title bar's filter opens a dialog fragment, not a popup, so the fragment manager
            // is searched for it.
            game.findViewById(R.id.game_img_screen).performClick();
            for (Fragment f : game.getSupportFragmentManager().getFragments()) {
                View content = f instanceof DialogFragment ? f.getView() : null;
                if (content != null && content.findViewById(R.id.dialog_attribute_rv) != null) {
                    shown[0] = listsRanks(content) ? content : null;
                    if (shown[0] == null) {
                        ((DialogFragment) f).dismiss();
                    }
                }
            }
            return shown[0] != null;
        }, 10000));
        tap(shown[0], "星耀");
        shown[0].findViewById(R.id.dialog_attribute_confirm).performClick();
        assertTrue("阿白 alone", host.runUntil(() -> uids(hosts).equals(List.of(100004)), 5000));
    }

    @Test
    public void theNextPageOfAGamesCompanionsFollowsTheFirst() {
        // 12 added plus the stored 100004 make 13, served as a page of 10 and then 3.
        for (int i = 0; i < 12; i++) {                    // 13 companions of 王者荣耀: pages of 10 and 3
            companion(100002, 1, 8, "黄金");
        }
        OneKindOfGamesLiveActivity game = Robolectric.buildActivity(OneKindOfGamesLiveActivity.class,
                new Intent().putExtra("game", "王者荣耀").putExtra("id", 1)).setup().get();
        RecyclerView hosts = Home.list(host, game, GamePlayWithItemFragment.class, R.id.home_play_with_rv);
        assertTrue(host.runUntil(() -> uids(hosts).size() == 10, 5000));
        // Scrolling to the last row triggers the fetch of the next page.
        hosts.scrollToPosition(hosts.getAdapter().getItemCount() - 1);      // to the end: the next page loads
        assertTrue("the second page is listed", host.runUntil(() -> uids(hosts).size() == 13, 5000));
    }

    /**
     * Adds a skill straight to the store's list; it must run before the screen that fetches the
     * skills is built.
     */
    private void companion(int uid, int gameId, int price, String dan) {
        Store.Skill k = new Store.Skill();
        k.uid = uid;
        k.gameId = gameId;
        k.price = price;
        k.dan = dan;
        backend.store().skills.add(k);
    }

    /** Lays out a filter's content and tells whether it lists the game's ranks (they come with the game's answer). */
    private static boolean listsRanks(View content) {
        // Width exactly 480 and height at most 4000, then a layout, so lists inside the content
        // create rows whose text can be searched.
        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 480, 4000);
        return Dialogs.withText(content, "星耀") != null;
    }

    /** Taps the row that shows the text, as a finger on the text does. */
    private static void tap(View root, String text) {
        View v = Dialogs.withText(root, text);
        assertNotNull(text, v);
        // The text sits in a child view while the click listener is on an ancestor, so this climbs
        // until it finds one.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /**
     * Uids in adapter order, so comparing with List.of checks the order as well as the members.
     */
    private static List<Integer> uids(RecyclerView list) {
        List<Integer> out = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            out.add(((PlayWithAnchorInfo.DataBean.PlayHostsBean) o).getUid());
        }
        return out;
    }

    @Test
    public void allGamesAreGroupedByKind() {
        // GameKindListActivity groups the game list that SplashActivity keeps (SP game_list)
        host.launchSplash();
        // Empty until the splash screen has saved the game list under game_list.
        assertTrue(host.runUntil(() -> !SPCommenUtils.getString("game_list", "").isEmpty(), 10000));
        GameKindListActivity kinds = Robolectric.buildActivity(GameKindListActivity.class).setup().get();
        RecyclerView list = kinds.findViewById(R.id.game_kind_list);
        // Three kinds, as the assertion message names.
        assertEquals("端游, 手游, 娱乐", 3, list.getAdapter().getItemCount());
    }
}

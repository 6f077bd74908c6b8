/*
 * Drives the room screen's two banners, using the backend's Store to check what the server
 * changed. The top banner opens a web page whose JavaScript bridge starts a recharge. The game
 * banner's first page opens the exploration game, where stones are bought with diamonds, spent and
 * recorded. Its second page opens the wish fountain, where a backpack wish fills the round and a
 * draw follows. Two more tests recreate the activity while a game dialog is open and check that
 * the rebuilt dialog lists the same items. enter signs in and opens room 10025 before each test.
 * tapBanner shows and taps one banner page, dialogView waits for a dialog's view, and runUntil
 * polls because server answers come later.
 */
package com.melvifen.by.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.activity.RechargeDiamondActivity;
import com.melvifen.by.mvvm.bean.RewardPreViewListBean;
import com.melvifen.by.mvvm.view.activity.chatroom.NewChatRoomGalleryActivity;
import com.melvifen.by.mvvm.view.activity.home.FontanaDiTreviActivity;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogExplorationRecord;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogGetInterstellarProtolith;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogMainInterstellar;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogRewardPreview;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogStarWorld;
import com.melvifen.by.mvvm.view.dialog.wish.DialogWishList;
import com.melvifen.by.mvvm.view.dialog.wish.DialogWishPrizeResult;
import com.melvifen.by.mvvm.view.dialog.wish.DialogWishRecord;
import com.melvifen.by.mvvm.view.fragment.chatroom.RewardPreViewFragment;
import com.melvifen.by.mvvm.view.fragment.chatroom.StarWorldFragment;
import com.p.component_base.utils.SPUserUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/** The exploration game and the wish fountain, from the room's game banner, and the page a room banner opens. */
@RunWith(RobolectricTestRunner.class)
public class GameBannerTest {

    private final BackendStandIn backend = BackendStandIn.start();
    private AppHost host;
    private Store.User me;
    private RoomScreen screen;

    @Before
    public void enter() {
        RoomScreen.freshProcess();
        host = new AppHost(backend);
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        // User 100001's balances, stones and backpack are read after the server has worked, to
        // check what it changed.
        me = backend.store().user(100001);
        screen = RoomScreen.open(host, 10025);
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** Swipes the banner to page (game banner: 0 exploration, 1 wish fountain) and taps it. */
    private void tapBanner(int banner, int page) {
        // The banner view holds its ViewPager somewhere inside it, and pager searches for it.
        ViewPager pager = pager(screen.view(banner));
        assertNotNull("the banner pages", pager);
        // Because of the wrap, page p sits at item p + 1: exploration (0) is item 1 and the
        // fountain (1) is item 2.
        pager.setCurrentItem(page + 1, false);                  // pages wrap: [last, 0, 1, first]
        // A fixed 480 x 200 measure and layout give the pages their left positions, and the loop
        // below relies on them.
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 200);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The child whose left edge equals the pager's scroll position is the page in view.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {     // the page shown
                pager.getChildAt(i).performClick();
                return;
            }
        }
        // Reached when no child lines up with the scroll position after layout.
        throw new AssertionError("page " + page + " is not shown");
    }

    /**
     * Depth first, children before the view itself, so a ViewPager nested in another is found
     * first. A view that is not a ViewGroup skips the loop and is returned only if it is a
     * ViewPager.
     */
    private static ViewPager pager(View v) {
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ViewPager p = pager(((ViewGroup) v).getChildAt(i));
            if (p != null) {
                return p;
            }
        }
        return v instanceof ViewPager ? (ViewPager) v : null;
    }

    /**
     * screen.dialog finds the fragment, but its view can come later, so this waits up to 5 s for
     * it.
     */
    private <T extends Fragment> View dialogView(Class<T> type) {
        T d = screen.dialog(type);
        assertTrue(host.runUntil(() -> d.getView() != null, 5000));
        return d.getView();
    }

    @Test
    public void rechargeAskedByABannersPageOpensTheRechargeAndClosesThePage() throws Exception {
        // The top banner's pager gets its adapter only once the banners have come from the server.
        assertTrue("the banners load", host.runUntil(() -> pager(screen.view(R.id.mBanner)).getAdapter() != null, 10000));
        tapBanner(R.id.mBanner, 0);
        View page = RoomScreen.latestPopup();
        assertNotNull("the banner's page shows", page);
        // The page's WebView registered an object under the name "Android". The test takes it from
        // the shadow and calls its toFirstRecharge method by reflection, as the page's script
        // would.
        Object bridge = shadowOf((WebView) page.findViewById(R.id.mWebView)).getJavascriptInterface("Android");
        Method recharge = bridge.getClass().getMethod("toFirstRecharge");
        recharge.setAccessible(true);
        // A one-slot array carries the thrown cause out of the lambda and its thread.
        Throwable[] thrown = new Throwable[1];
        Thread script = new Thread(() -> {                         // a web view calls its bridge on a thread of its own
            try {
                recharge.invoke(bridge);
            } catch (InvocationTargetException e) {
                // The method's own exception is unwrapped, so the assert below names what the
                // page's call threw.
                thrown[0] = e.getCause();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        script.start();
        // join makes the thread finish before thrown[0] is read.
        script.join();
        assertNull("the page's call", thrown[0]);
        assertNotNull(host.follow(screen.activity, RechargeDiamondActivity.class, 5000));
        assertTrue("the page closes", host.runUntil(() -> !page.isShown(), 5000));
    }

    @Test
    public void stonesBoughtWithDiamondsAreSpentExploring() {
        tapBanner(R.id.mBanner_game, 0);
        View game = dialogView(DialogMainInterstellar.class);
        TextView stones = game.findViewById(R.id.tv_stone);
        // The game starts with "0" stones, and the count shows once the server has answered.
        assertTrue(host.runUntil(() -> "0".equals(stones.getText().toString()), 10000));
        game.findViewById(R.id.tv_explore_one).performClick();
        // Exploring with no stones is refused with this toast.
        assertTrue(host.runUntil(() -> "原石不足".equals(ShadowToast.getTextOfLatestToast()), 5000));

        game.findViewById(R.id.layout_buy).performClick();
        View buy = dialogView(DialogGetInterstellarProtolith.class);
        buy.findViewById(R.id.tv_5).performClick();
        buy.findViewById(R.id.tv_buy).performClick();             // 5 stones, 200 diamonds each
        assertTrue("the stones are shown", host.runUntil(() -> "5".equals(stones.getText().toString()), 10000));
        // Five stones at 200 diamonds cost 1000, which is all of the 1000 diamonds user 100001
        // starts with, so 0 is left.
        assertEquals(0, me.diamond);

        View explore = game.findViewById(R.id.tv_explore_one);
        // Each poll either sees "4" or taps explore again, because taps that come too soon are
        // passed over. The loop stops once one exploration has spent one of the five stones.
        assertTrue(host.runUntil(() -> "4".equals(stones.getText().toString()) || !explore.performClick(), 10000));   // one tap per 2 s
        // One exploration takes one stone (5 to 4) and counts one rift.
        assertEquals(4, me.sourceStone);
        assertEquals(1, me.riftDone);
        // The store's first exploration record holds the item that was found, and its name must
        // show in the record list.
        Map<String, Object> found = me.explores.get(0);

        game.findViewById(R.id.tv_exploration_record).performClick();
        RecyclerView records = dialogView(DialogExplorationRecord.class).findViewById(R.id.recycler);
        assertTrue(host.runUntil(() -> records.getAdapter() != null && records.getAdapter().getItemCount() == 1, 5000));
        // laidOut makes the list build a holder for row 0 before the row is read.
        String row = ((TextView) RoomScreen.laidOut(records).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_name)).getText().toString();
        assertTrue(row, row.contains((String) found.get("itemName")));
    }

    @Test
    public void aWishTakesBackpackGiftsAndFillsTheRoundWhichIsDrawn() {
        tapBanner(R.id.mBanner_game, 1);
        FontanaDiTreviActivity fountain = host.follow(screen.activity, FontanaDiTreviActivity.class, 5000);
        assertNotNull(fountain);
        TextView progress = fountain.findViewById(R.id.tv_wish_value);
        // The round's goal is 520, and 500 of it is already wished.
        assertTrue(host.runUntil(() -> "500/520".equals(progress.getText().toString()), 10000));   // 月半弯 wished 500
        assertEquals("跑车", ((TextView) fountain.findViewById(R.id.tv_gift_name)).getText().toString());

        fountain.findViewById(R.id.layout_wish).performClick();
        // One-slot arrays let the polling lambdas hand back the fragment they found.
        DialogWishList[] list = new DialogWishList[1];
        assertTrue(host.runUntil(() -> (list[0] = AppHost.fragment(fountain, DialogWishList.class)) != null
                && list[0].getView() != null, 5000));
        RecyclerView gifts = list[0].getView().findViewById(R.id.recycler);
        assertTrue("my backpack", host.runUntil(() -> gifts.getAdapter().getItemCount() == 2, 10000));
        ((SeekBar) RoomScreen.laidOut(gifts).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.search_bar)).setProgress(5);     // all five 棒棒糖, 10 each
        list[0].getView().findViewById(R.id.layout_wish).performClick();

        DialogWishPrizeResult[] result = new DialogWishPrizeResult[1];
        assertTrue("the draw is told", host.runUntil(() -> (result[0] = AppHost.fragment(fountain, DialogWishPrizeResult.class)) != null
                && result[0].getView() != null, 10000));
        // The draw records exactly one winner.
        assertEquals(1, backend.store().wishWinners.size());
        // The winner is either this user or user 100002, so the result dialog is checked in the
        // view and text for that case. Gift 4 goes to this user's backpack only on a win.
        boolean mine = backend.store().wishWinners.get(0).get("uid").equals(me.id);
        TextView shown = result[0].getView().findViewById(mine ? R.id.tv_result : R.id.tv_user_name);
        assertEquals(mine ? "恭喜你获得跑车" : "月半弯", shown.getText().toString());
        assertEquals(mine, me.backpack.containsKey(4));
        // Gift 2 is gone because all five were wished away.
        assertTrue(!me.backpack.containsKey(2));
        // After the draw a new round begins at 0 of the same 520.
        assertTrue("a new round", host.runUntil(() -> "0/520".equals(progress.getText().toString()), 10000));
    }

    @Test
    public void theWishRecordsShowEachTimeTheyAreOpened() {
        // The store gets a mutable copy, since Map.of gives a fixed map. This one winner is what
        // each opening must list.
        Map<String, Object> won = new HashMap<>(Map.of("uid", 100002, "nickName", "月半弯", "giftName", "跑车"));
        backend.store().wishWinners.add(won);
        tapBanner(R.id.mBanner_game, 1);
        FontanaDiTreviActivity fountain = host.follow(screen.activity, FontanaDiTreviActivity.class, 5000);
        assertNotNull(fountain);
        // The records are opened twice, so the second opening has to load them again.
        for (int open = 1; open <= 2; open++) {
            DialogWishRecord[] records = new DialogWishRecord[1];
            View button = fountain.findViewById(R.id.tv_wish_record);      // one tap a second is taken
            // While no record fragment exists the button is tapped again on each poll, because
            // taps within a second of the last are passed over. Once the fragment exists, the poll
            // waits for its view.
            assertTrue("the records, opening " + open, host.runUntil(() -> (records[0] = AppHost.fragment(fountain, DialogWishRecord.class)) != null
                    ? records[0].getView() != null : !button.performClick(), 10000));
            RecyclerView list = records[0].getView().findViewById(R.id.recycler);
            assertTrue("the record, opening " + open, host.runUntil(() -> list.getAdapter() != null
                    && ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1, 10000));
            // Cancelling the dialog is followed by waiting for the fragment to be removed, so the
            // next opening has to add a fresh one.
            records[0].getDialog().cancel();                       // a tap beside it
            assertTrue(host.runUntil(() -> AppHost.fragment(fountain, DialogWishRecord.class) == null, 5000));
        }
    }

    @Test
    public void theStarMarketBuiltAnewListsItsGoodsAgain() {
        tapBanner(R.id.mBanner_game, 0);
        dialogView(DialogMainInterstellar.class).findViewById(R.id.tv_star_word).performClick();
        dialogView(DialogStarWorld.class);
        assertTrue("the market lists its goods", host.runUntil(() -> goods(screen) == 2, 10000));
        // the phone turns while the market is open: Android builds the room and its dialogs anew
        ActivityController<?> room = ReflectionHelpers.getField(shadowOf(screen.activity), "controller");
        screen.activity.recreate();
        // The wait ends when the controller holds an activity other than the old one.
        assertTrue(host.runUntil(() -> room.get() != screen.activity, 5000));
        // The rebuilt room screen is wrapped again for room 10025, and its own dialogs are
        // searched.
        RoomScreen again = RoomScreen.shown(host, (NewChatRoomGalleryActivity) room.get(), 10025);
        assertTrue("the market rebuilt lists the same goods", host.runUntil(() -> goods(again) == 2, 10000));
    }

    @Test
    public void theRewardPreviewBuiltAnewListsTheSamePrizes() {
        tapBanner(R.id.mBanner_game, 0);
        dialogView(DialogMainInterstellar.class).findViewById(R.id.tv_reward_preview).performClick();
        dialogView(DialogRewardPreview.class).findViewById(R.id.tv_tab_2).performClick();   // the door's prizes
        assertTrue("the preview lists the door's prizes", host.runUntil(() -> "星光头像框".equals(thirdPrize(screen)), 10000));
        // The room's tips flag must be stored before the activity is rebuilt.
        assertTrue("the room's tips have shown", host.runUntil(() -> SPUserUtils.getBooleanSystemInfo("isShowChatRoomTips"), 5000));
        // the phone turns while the preview is open: Android builds the room and its dialogs anew
        ActivityController<?> room = ReflectionHelpers.getField(shadowOf(screen.activity), "controller");
        screen.activity.recreate();
        assertTrue(host.runUntil(() -> room.get() != screen.activity, 5000));
        RoomScreen again = RoomScreen.shown(host, (NewChatRoomGalleryActivity) room.get(), 10025);
        assertTrue("the preview rebuilt lists the same prizes", host.runUntil(() -> "星光头像框".equals(thirdPrize(again)), 10000));
    }

    /** The name of the third prize that the reward preview's shown tab lists, null while it lists fewer. */
    private static String thirdPrize(RoomScreen s) {
        // Each tab of the preview is its own fragment. The first one not hidden with more than two
        // rows gives row 2, which is the third prize.
        for (RewardPreViewFragment tab : RoomScreen.allOf(s.fragment, RewardPreViewFragment.class)) {
            RecyclerView list = tab.getView().findViewById(R.id.recycler);
            if (!tab.isHidden() && list.getAdapter().getItemCount() > 2) {
                return ((RewardPreViewListBean.DataBean) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter())
                        .getData().get(2)).getItemName();
            }
        }
        return null;
    }

    /** The number of goods the star market's tab shows, -1 while it shows none. */
    private static int goods(RoomScreen s) {
        // Returns -1 while the market's tab is not added or has no view yet, so the poll goes on.
        StarWorldFragment tab = RoomScreen.added(s.fragment, StarWorldFragment.class);
        return tab == null || tab.getView() == null ? -1
                : ((RecyclerView) tab.getView().findViewById(R.id.recycler)).getAdapter().getItemCount();
    }
}

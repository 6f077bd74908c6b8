/*
 * Opens the gift dialog in room 10025 for user 100001, who is given 50 lucky stars, and checks the
 * dialog's extras against the Store. The extras are buying stars with diamonds, quick recharge
 * when the stars would cost more diamonds than the user has, a blind box opened for host user
 * 100002, a backpack gift sent to all seats, and a ten-digit custom count. openGifts stores today
 * as the first-charge date before the room opens, then waits until the dialog shows its backpack
 * tab. pick taps a tab by its text and then the first item in that tab's list.
 */
package com.melvifen.by.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.dynamic.Dialogs;
import com.melvifen.by.mvp.view.fragment.live.ChatBagFragment;
import com.melvifen.by.mvp.view.fragment.live.ChatBindBoxListFragment;
import com.melvifen.by.mvp.view.fragment.live.DialogCtGiftNew;
import com.melvifen.by.mvvm.utils.TimeUtils;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogFastRecharge;
import com.p.component_base.utils.SPUserUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the gift dialog: buying lucky stars, opening a blind box for the host, giving a backpack gift. */
@RunWith(RobolectricTestRunner.class)
public class GiftDialogExtrasTest {

    private final BackendStandIn backend = BackendStandIn.start();
    private AppHost host;
    private Store.User me, moon;
    private RoomScreen screen;
    private DialogCtGiftNew dialog;

    @Before
    public void openGifts() {
        RoomScreen.freshProcess();
        host = new AppHost(backend);
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        SPUserUtils.putStringSystemInfo("popFirstChargeDate", TimeUtils.today());   // no first-charge offer today
        me = backend.store().user(100001);
        moon = backend.store().user(100002);
        // With 50 stars to start, buying 30 gives 80, and a 20-star box leaves 30.
        me.luckyStar = 50;
        screen = RoomScreen.open(host, 10025);
        screen.view(R.id.send_gift_iv).performClick();
        dialog = screen.dialog(DialogCtGiftNew.class);
        assertTrue("the gift dialog shows its tabs", host.runUntil(() -> dialog.getView() != null
                && Dialogs.withText(dialog.getView(), "背包") != null, 10000));
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** Taps the tab of that title, then the first item of the first page of type. */
    private void pick(String tab, Class<? extends Fragment> page) {
        View title = Dialogs.withText(dialog.getView(), tab);
        // The tab's text view may have no listener of its own, so the loop climbs to the nearest
        // parent that has one.
        while (!title.hasOnClickListeners()) {
            title = (View) title.getParent();
        }
        title.performClick();
        RecyclerView[] items = new RecyclerView[1];
        assertTrue(tab + " shows its items", host.runUntil(() -> {
            // Polls until the first page of the given type has a gift list with at least one item.
            Fragment f = RoomScreen.firstOf(RoomScreen.allOf(dialog, page), page);
            items[0] = f == null ? null : f.getView().findViewById(R.id.gift_rv);
            return items[0] != null && items[0].getAdapter().getItemCount() > 0;
        }, 10000));
        Dialogs.row(items[0], 0).performClick();
    }

    @Test
    public void diamondsBuyLuckyStars() {
        dialog.getView().findViewById(R.id.tv_star_recharge).performClick();
        EditText count = (EditText) screen.shownInDialog(R.id.dialog_content_edt);
        count.setText("30");
        screen.shownInDialog(R.id.dialog_confirm).performClick();
        // 30 diamonds become 30 stars, so 50 + 30 = 80 stars and 1000 − 30 = 970 diamonds.
        assertTrue("the server changes 30 diamonds into stars", host.runUntil(() -> me.luckyStar == 80, 10000));
        assertEquals(970, me.diamond);
    }

    @Test
    public void moreStarsThanMyDiamondsOpenQuickRecharge() {
        dialog.getView().findViewById(R.id.tv_star_recharge).performClick();
        ((EditText) screen.shownInDialog(R.id.dialog_content_edt)).setText("2000");
        screen.shownInDialog(R.id.dialog_confirm).performClick();
        // 2000 is more than the 1000 diamonds held, so quick recharge opens and the stars and
        // diamonds stay as they were.
        screen.dialog(DialogFastRecharge.class);
        assertEquals(50, me.luckyStar);
        assertEquals(1000, me.diamond);
    }

    @Test
    public void blindBoxIsOpenedForTheHost() {
        pick("盲盒", ChatBindBoxListFragment.class);                 // 幸运盲盒, 20 stars
        // The first row of the host list picks who receives the box.
        Dialogs.row(dialog.getView().findViewById(R.id.dialog_host_rv), 0).performClick();
        dialog.getView().findViewById(R.id.send_blind_box_gift).performClick();
        // The box's 20 stars leave 50 − 20 = 30, and the host's entry appears in the room's
        // received map.
        assertTrue("the server opens it with my stars, and the host gets what was in it", host.runUntil(() ->
                me.luckyStar == 30 && backend.store().room(10025).received.containsKey(moon.id), 10000));
    }

    @Test
    public void backpackGiftGoesToTheHost() {
        pick("背包", ChatBagFragment.class);                         // 棒棒糖 x5
        dialog.getView().findViewById(R.id.tv_all_mic).performClick();
        dialog.getView().findViewById(R.id.send_gift).performClick();
        // the server takes it from my backpack, then credits the host: wait for both
        assertTrue("one leaves my backpack for the host", host.runUntil(() -> me.backpack.get(2) == 4
                && Long.valueOf(10L).equals(backend.store().room(10025).received.get(moon.id)), 10000));
        // A backpack gift costs no diamonds, so the balance stays 1000.
        assertEquals(1000, me.diamond);
    }

    @Test
    public void aTenDigitCustomCountIsTakenIntoTheCountBox() {
        TextView num = dialog.getView().findViewById(R.id.et_num);
        num.performClick();
        RoomScreen.latestPopup().findViewById(R.id.tv_custom_num).performClick();
        ((EditText) screen.shownInDialog(R.id.dialog_danmu_input)).setText("3000000000");
        screen.shownInDialog(R.id.dialog_danmu_send).performClick();
        // 3000000000 is larger than an int can hold, yet the count box shows it exactly as typed.
        assertEquals("3000000000", num.getText().toString());
    }
}

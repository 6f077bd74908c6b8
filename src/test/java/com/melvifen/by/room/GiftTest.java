/*
 * Sends gifts in room 10025 from user 100001, who starts with 1000 diamonds, and checks the Store
 * and the room's views. It checks the charge and the host's credit, the gift line and banner, the
 * list of all gifts for a gift another user sends through the server, and quick recharge when
 * diamonds fall short. Two tests check recovery: after an effect fails to load the next one still
 * plays, and a quick recharge closed before its check answers does not stop the next one. send
 * opens the gift dialog, waits for the named gift to load, selects all seats and that gift, and
 * taps send. Changes come from the server, so the UI and Store are polled with runUntil.
 */
package com.melvifen.by.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvifen.by.R;
import com.melvifen.by.dynamic.Dialogs;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.fragment.live.DialogCtGiftNew;
import com.melvifen.by.mvp.view.fragment.live.LiveGiftFragment;
import com.melvifen.by.mvvm.utils.TimeUtils;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogFastRecharge;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogRoomAllGiftList;
import com.melvifen.by.mvvm.view.activity.user.UserAttestationActivity;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_data.bean.GiftListInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Sending a gift to the host from the gift dialog, the room shows it; too few diamonds opens recharge. */
@RunWith(RobolectricTestRunner.class)
public class GiftTest {

    /**
     * JUnit makes a new instance for each test, so each test starts its own backend.
     */
    private final BackendStandIn backend = BackendStandIn.start();
    private AppHost host;
    private Store.User me, moon;

    @Before
    public void signIn() {
        RoomScreen.freshProcess();
        host = new AppHost(backend);
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        // today's first-charge offer was already shown: the gift button opens the gifts
        SPUserUtils.putStringSystemInfo("popFirstChargeDate", TimeUtils.today());
        me = backend.store().user(100001);
        moon = backend.store().user(100002);
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** Opens the gift dialog, selects everyone on the seats and the named gift, and taps send. */
    private DialogCtGiftNew send(RoomScreen screen, String giftName) {
        screen.view(R.id.send_gift_iv).performClick();
        DialogCtGiftNew[] dialog = new DialogCtGiftNew[1];
        RecyclerView[] gifts = new RecyclerView[1];
        // Polls until the dialog exists and one of its gift pages holds a gift with this name. If
        // several pages hold it, the last one checked is kept.
        assertTrue("the gift dialog shows the gifts", host.runUntil(() -> {
            dialog[0] = RoomScreen.firstOf(RoomScreen.allOf(screen.fragment, DialogCtGiftNew.class), DialogCtGiftNew.class);
            if (dialog[0] == null) {
                return false;
            }
            for (LiveGiftFragment page : RoomScreen.allOf(dialog[0], LiveGiftFragment.class)) {
                RecyclerView rv = page.getView().findViewById(R.id.gift_rv);
                if (rv.getAdapter() != null) {
                    for (Object g : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
                        if (giftName.equals(((GiftListInfo.DataBean) g).getGiftName())) {
                            gifts[0] = rv;
                        }
                    }
                }
            }
            return gifts[0] != null;
        }, 10000));
        // Selects everyone on the seats as receivers before the gift is picked.
        dialog[0].getView().findViewById(R.id.tv_all_mic).performClick();
        // Lays the list out so holders exist for the rows clicked below.
        RoomScreen.laidOut(gifts[0]);
        List<?> data = ((BaseQuickAdapter<?, ?>) gifts[0].getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (giftName.equals(((GiftListInfo.DataBean) data.get(i)).getGiftName())) {
                // Every row with a matching name is clicked.
                gifts[0].findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        dialog[0].getView().findViewById(R.id.send_gift).performClick();
        return dialog[0];
    }

    @Test
    public void giftToTheHostIsPaidFromMyDiamonds() {
        RoomScreen screen = RoomScreen.open(host, 10025);
        long before = moon.income;
        DialogCtGiftNew dialog = send(screen, "棒棒糖");          // 10 diamonds
        // 1000 − 10 = 990 after one gift of 10 diamonds.
        assertTrue("my diamonds go down", host.runUntil(() -> me.diamond == 990, 10000));
        // the server's handler thread credits the host, then the room's total, right after it charges me
        assertTrue("the host receives it", host.runUntil(() -> moon.income == before + 10
                && Long.valueOf(10).equals(backend.store().room(10025).received.get(100002)), 5000));
        // The dialog's wallet shows the new balance as soon as the charge is known.
        assertTrue("the dialog shows my balance", host.runUntil(() -> ((TextView) dialog.getView()
                .findViewById(R.id.tv_wallet)).getText().toString().startsWith("990"), 5000));
        View banner = screen.view(R.id.first_gift);
        // The room shows the gift in its chat lines and in the first-gift banner, which names the
        // sender.
        assertTrue("the room shows the gift: its line and its banner", host.runUntil(() -> screen.screenLines().contains("棒棒糖")
                && banner.getVisibility() == View.VISIBLE
                && "小C测试".equals(((TextView) banner.findViewById(R.id.user_name)).getText().toString()), 10000));
        assertEquals("月半弯", ((TextView) banner.findViewById(R.id.receiveName_tv)).getText().toString());
        // The latest gift reads as the gift's name with its count, one here.
        assertEquals("棒棒糖x1", screen.text(R.id.all_gift_name_tv));
    }

    @Test
    public void allGiftsListShowsTheGiftsOthersGave() {
        RoomScreen screen = RoomScreen.open(host, 10025);
        // User 100003 gives two of gift 3 to user 100002 through the server, so the room hears of
        // it the way it hears of any other user's gift.
        RoomScreen.callAs(backend, 100003, "chat/giveLiveGift?roomid=10025&giftId=3&giftCount=2&receiveIds=100002");
        assertTrue("the latest gift shows", host.runUntil(() -> "告白气球x2".equals(screen.text(R.id.all_gift_name_tv)), 10000));
        assertEquals("橘子汽水", screen.text(R.id.all_send_name_tv));
        screen.view(R.id.allSendGiftMsgLl).performClick();
        DialogRoomAllGiftList all = screen.dialog(DialogRoomAllGiftList.class);
        assertTrue("the list of all gifts has it", host.runUntil(() -> {
            View list = all.getView() == null ? null : all.getView().findViewById(R.id.gift_all_recyclerView);
            // The list is laid out first so its rows exist before they are searched for text.
            return list != null && Dialogs.withText(RoomScreen.laidOut((RecyclerView) list), "告白气球x2") != null
                    && Dialogs.withText(list, "橘子汽水") != null && Dialogs.withText(list, "月半弯") != null;
        }, 10000));
    }

    @Test
    public void tooFewDiamondsOpensQuickRecharge() {
        // 100 diamonds are less than the 520 the gift costs.
        me.diamond = 100;
        RoomScreen screen = RoomScreen.open(host, 10025);
        send(screen, "跑车");                                     // 520 diamonds
        assertTrue("quick recharge opens with its offers", host.runUntil(() -> {
            DialogFastRecharge quick = RoomScreen.firstOf(RoomScreen.allOf(screen.fragment, DialogFastRecharge.class), DialogFastRecharge.class);
            return quick != null && quick.getView() != null && Dialogs.withText(RoomScreen.laidOut(quick.getView().findViewById(R.id.fast_recharge_rcv)), "600") != null;
        }, 10000));
        // Nothing was charged and the host received nothing.
        assertEquals(100, me.diamond);
        assertFalse(backend.store().room(10025).received.containsKey(100002));
    }

    @Test
    public void aGiftEffectThatCannotLoadLetsTheNextOnePlay() {
        // Gifts 3 and 4 both point their effect at the same five-byte file that the backend
        // serves.
        backend.store().files.put("car.svga", new byte[]{1, 2, 3, 4, 5});
        backend.store().gifts.get(3).effect = backend.baseUrl() + "files/car.svga";
        backend.store().gifts.get(4).effect = backend.baseUrl() + "files/car.svga";
        RoomScreen screen = RoomScreen.open(host, 10025);
        // the phone's storage is away while the first effect comes in
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_UNMOUNTED);
        RoomScreen.callAs(backend, 100003, "chat/giveLiveGift?roomid=10025&giftId=3&giftCount=1&receiveIds=100002");
        assertTrue(host.runUntil(() -> "告白气球x1".equals(screen.text(R.id.all_gift_name_tv)), 10000));
        // Idling the main looper lets the work queued for the first effect run while storage is
        // still unmounted.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        RoomScreen.callAs(backend, 100003, "chat/giveLiveGift?roomid=10025&giftId=4&giftCount=1&receiveIds=100002");
        // The second gift's effect is expected in gift_anim1 as an SVGADrawable, and the wait
        // allows up to 20 s.
        android.widget.ImageView effect = (android.widget.ImageView) screen.view(R.id.gift_anim1);
        assertTrue("the next gift's effect plays", host.runUntil(() ->
                effect.getDrawable() instanceof com.opensource.svgaplayer.SVGADrawable, 20000));
    }

    @Test
    public void quickRechargeClosedBeforeItsCheckAnswersLetsTheNextOfferGoOn() {
        // With too few diamonds the send opens quick recharge. With isCert at 0 a tapped offer
        // leads to the real-name check screen.
        me.diamond = 100;
        me.isCert = 0;
        // an exception that reaches the main thread's handler ends the app on a phone
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        // Exceptions that reach this thread's handler are caught into crash[0]. The finally
        // restores the old handler, even when an assert fails.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            RoomScreen screen = RoomScreen.open(host, 10025);
            DialogCtGiftNew gifts = send(screen, "跑车");                 // 520 diamonds
            DialogFastRecharge quick = quickRecharge(screen);
            // Holding the store's monitor makes any server work that synchronizes on the same
            // store wait until the sheet is closed.
            synchronized (backend.store()) {                            // the server is slow to answer the check
                RoomScreen.laidOut(quick.getView().findViewById(R.id.fast_recharge_rcv))
                        .findViewHolderForAdapterPosition(0).itemView.performClick();
                quick.getDialog().cancel();                             // a tap beside the sheet
                // Waits, still holding the lock, until the first sheet is removed.
                assertTrue(host.runUntil(() -> !quick.isAdded(), 5000));
            }
            // the check answers after the sheet is gone; the next offer tapped leads on to the real-name check
            gifts.getView().findViewById(R.id.send_gift).performClick();
            DialogFastRecharge again = quickRecharge(screen);
            RoomScreen.laidOut(again.getView().findViewById(R.id.fast_recharge_rcv))
                    .findViewHolderForAdapterPosition(0).itemView.performClick();
            assertNotNull(host.follow(screen.activity, UserAttestationActivity.class, 10000));
            assertNull("the app goes on", crash[0]);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
    }

    /** Waits until a quick recharge shows its offers; returns it. */
    private DialogFastRecharge quickRecharge(RoomScreen screen) {
        DialogFastRecharge[] quick = new DialogFastRecharge[1];
        assertTrue("quick recharge opens with its offers", host.runUntil(() -> {
            quick[0] = RoomScreen.firstOf(RoomScreen.allOf(screen.fragment, DialogFastRecharge.class), DialogFastRecharge.class);
            return quick[0] != null && quick[0].isAdded() && quick[0].getView() != null
                    && Dialogs.withText(RoomScreen.laidOut(quick[0].getView().findViewById(R.id.fast_recharge_rcv)), "600") != null;
        }, 10000));
        return quick[0];
    }
}

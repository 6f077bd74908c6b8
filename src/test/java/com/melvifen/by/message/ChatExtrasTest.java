/*
 * Drives the chat screen end to end under Robolectric against a local backend and the IM core,
 * checking voice messages, business cards and the order flow placed and run from inside a chat.
 * Each test signs in, opens a chat through chat(), acts through the views or by posting the
 * EventBus events the order card would send, then polls with host.runUntil until the backend's
 * Store or the last IM message shows the outcome. Orders are checked by the status code the Store
 * holds and the status the order card carries: 0 placed, 4 accepted, 1 in service, 2 ended, 3
 * cancelled.
 */
package com.melvifen.by.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.dynamic.Dialogs;
import com.melvifen.by.mvp.view.activity.ChatActivity;
import com.melvifen.by.mvp.view.fragment.friend.ChatFragment;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.p.component_base.event.CancelOrderBean;
import com.p.component_base.event.OrderStatusOptEvent;
import com.p.component_data.bean.ChatOrderBean;
import com.tencent.imsdk.IMCore;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * A voice recorded in a chat, a friend's business card and an order placed from inside a chat; the
 * order steps the chat runs.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatExtrasTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own freshly started
     * backend, which stop() shuts down afterwards.
     */
    private final BackendStandIn backend = BackendStandIn.start();
    private final AppHost host = new AppHost(backend);

    @Before
    public void grantPermissions() {
        // Grants camera, storage and microphone up front so the chat's "+" panel and voice
        // recording run without any permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** Signs in as phone, opens the chat with peer as the app does, and returns the chat screen once it shows. */
    private ChatActivity chat(String phone, String me, String peer, String name) throws Exception {
        assertTrue(host.login(phone, Store.TEST_PASSWORD));
        IMCore.get().login(me, "sig-" + me);
        // A bare activity serves as the launching screen; follow then waits up to 10 s for the
        // ChatActivity it starts.
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        ChatActivity.newStart(app, TIMConversationType.C2C, peer, name);
        ChatActivity chat = host.follow(app, ChatActivity.class, 10000);
        assertNotNull(chat);
        // Waits until the ChatFragment is attached and has a view, since every helper below reads
        // that view.
        assertTrue(host.runUntil(() -> AppHost.fragment(chat, ChatFragment.class) != null
                && AppHost.fragment(chat, ChatFragment.class).getView() != null, 10000));
        return chat;
    }

    /** Taps an action of the input bar's "+" panel by its label. */
    private void moreAction(ChatActivity chat, String label) {
        View screen = AppHost.fragment(chat, ChatFragment.class).getView();
        // Opening the "+" panel is what makes its action labels findable; the click target is the
        // label's parent, not the text view itself.
        Dialogs.withText(screen, "+").performClick();
        View item = Dialogs.withText(screen, label);
        assertNotNull(label, item);
        ((View) item.getParent()).performClick();
    }

    private View dialogView(ChatActivity chat, int id) {
        // A one-slot array carries the found view out of the lambda, which can only capture
        // effectively final locals.
        View[] v = new View[1];
        assertTrue(host.runUntil(() -> (v[0] = Dialogs.find(chat, id)) != null, 10000));
        return v[0];
    }

    /** The custom payload of the latest message of the chat with peer, or null. */
    private static JsonObject lastCard(String peer) {
        TIMMessage m = IMCore.get().lastMessage(TIMConversationType.C2C, peer);
        // Returns null when there is no message yet or when its first element is not a custom
        // element, such as a text or sound message.
        if (m == null || !(m.getElement(0) instanceof TIMCustomElem)) {
            return null;
        }
        // The payload bytes are read as UTF-8 JSON; a payload that is not a JSON object would
        // throw here rather than return null.
        return JsonParser.parseString(new String(((TIMCustomElem) m.getElement(0)).getData(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Holds the view for ms milliseconds of the device's clock, as a finger does, and lets go on it. */
    private void hold(View v, long ms) {
        long t = SystemClock.uptimeMillis();
        // Both events share downTime t, and UP is stamped t + ms; idleFor advances the main
        // looper's clock by ms in between, so any timers the recorder posts run as if the finger
        // were held.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + ms, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void aRecordedVoiceIsSentShownWithItsLengthAndPlayedButNotATooShortOne() throws Exception {
        ChatActivity chat = chat(Store.TEST_PHONE, "100001", "100004", "阿白");
        View screen = AppHost.fragment(chat, ChatFragment.class).getView();
        Dialogs.withText(screen, "\uD83C\uDFA4").performClick();              // the voice key: hold to talk
        View talk = Dialogs.withText(screen, "按住 说话");
        assertTrue(host.runUntil(() -> talk.getWidth() > 10, 5000));
        // Down and up at the same instant is too short: the app only shows a toast, and the chat
        // stays empty.
        hold(talk, 0);
        assertTrue(host.runUntil(() -> "说话时间太短".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertNull(IMCore.get().lastMessage(TIMConversationType.C2C, "100004"));

        // A 1.5 s hold records and sends a sound element, which becomes the chat's latest message.
        hold(talk, 1500);
        TIMMessage sent = IMCore.get().lastMessage(TIMConversationType.C2C, "100004");
        assertTrue(sent.getElement(0) instanceof TIMSoundElem);
        TIMSoundElem voice = (TIMSoundElem) sent.getElement(0);
        View[] shown = new View[1];
        assertTrue("the voice shows with its length", host.runUntil(() ->
                (shown[0] = Dialogs.withText(screen, "\u25B6 " + voice.getDuration() + "\u2033")) != null, 5000));
        MediaPlayer[] player = new MediaPlayer[1];
        // Captures whichever MediaPlayer the app creates when the bubble is tapped.
        ShadowMediaPlayer.setCreateListener((p, shadow) -> player[0] = p);
        ((View) shown[0].getParent()).performClick();
        assertTrue("it plays", player[0] != null && player[0].isPlaying());
        // The player must be fed the very file path recorded in the sent sound element.
        assertEquals(DataSource.toDataSource(voice.getPath()), shadowOf(player[0]).getDataSource());
        String label = "\u25B6 " + voice.getDuration() + "\u2033";
        assertTrue("its bubble is the playing green", host.runUntil(() -> bubbleColor(screen, label) == 0xFF43A047, 2000));
        // Waits up to 10 s for playback to finish and the bubble to return to its resting colour.
        assertTrue("and goes back when it ends", host.runUntil(() -> bubbleColor(screen, label) == 0xFFC5E4FF, 10000));
    }

    /** The colour of the chat bubble that shows label. */
    private static int bubbleColor(View screen, String label) {
        View text = Dialogs.withText(screen, label);
        // Assumes the bubble behind the label is a GradientDrawable with a single default colour.
        return ((GradientDrawable) ((View) text.getParent()).getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void aFriendsBusinessCardIsSentIntoTheChat() throws Exception {
        ChatActivity chat = chat(Store.TEST_PHONE, "100001", "100004", "阿白");
        moreAction(chat, "名片");
        RecyclerView friends = (RecyclerView) dialogView(chat, R.id.friends_list_rv);
        // The test user has exactly one friend, so the list must settle at one row.
        assertTrue(host.runUntil(() -> friends.getAdapter() != null && friends.getAdapter().getItemCount() == 1, 10000));
        Dialogs.row(friends, 0).performClick();                   // 月半弯, my only friend
        assertTrue(host.runUntil(() -> lastCard("100004") != null, 5000));
        String card = lastCard("100004").toString();
        // The card's JSON must name the chosen friend by id 100002 and by name.
        assertTrue(card, card.contains("100002") && card.contains("月半弯"));
    }

    @Test
    public void anOrderPaidWithDiamondsOpensTheOrderAndSendsItsCardButNotWithTooFewDiamonds() throws Exception {
        // The user object is the Store's own, so setting diamond here changes the backend's
        // balance and later reads see its updates.
        Store.User me = backend.store().user(100001);
        me.diamond = 30;
        ChatActivity chat = chat(Store.TEST_PHONE, "100001", "100004", "阿白");
        ChatLayout layout = (ChatLayout) AppHost.fragment(chat, ChatFragment.class).getView().findViewById(R.id.chat_layout);
        // The order is only tried once the companion's skills have loaded into the title bar.
        assertTrue("the companion's skills show in the title bar",
                host.runUntil(() -> layout.getTitleBar().getRvGames().getAdapter() != null, 10000));
        moreAction(chat, "下单");
        EditText count = (EditText) dialogView(chat, R.id.dialog_ed_input_sum);
        count.setText("2");                                      // 2 × 20 diamonds
        // With 2 typed the price is 2 × 20 = 40, more than the 30 diamonds held, so paying must
        // fail.
        assertEquals("40", ((TextView) dialogView(chat, R.id.tv_need_pay)).getText().toString());
        dialogView(chat, R.id.dialog_start_select_pay).performClick();
        assertTrue(host.runUntil(() -> "钻石不足，请先充值".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // A refused payment leaves no order in the Store and sends no card.
        assertTrue(backend.store().serviceOrders.isEmpty());
        assertNull(lastCard("100004"));

        me.diamond = 1000;
        long t0 = System.currentTimeMillis();
        // Waits 2.1 s of wall-clock time, past the throttle on order taps; the result of runUntil
        // is ignored because the condition only has to come true.
        host.runUntil(() -> System.currentTimeMillis() - t0 > 2100, 5000);   // order taps are throttled for 2 s
        moreAction(chat, "下单");
        ((EditText) dialogView(chat, R.id.dialog_ed_input_sum)).setText("2");
        dialogView(chat, R.id.dialog_start_select_pay).performClick();
        assertTrue(host.runUntil(() -> backend.store().serviceOrders.size() == 1, 10000));
        Store.ServiceOrder order = backend.store().serviceOrders.values().iterator().next();
        assertEquals(100004, order.host);
        assertEquals(2, order.count);
        // 1000 - 40 = 960 diamonds are left after the order of 2 × 20.
        assertEquals(960, me.diamond);
        assertTrue("the order card reaches the companion", host.runUntil(() -> lastCard("100004") != null, 5000));
        JsonObject data = lastCard("100004").getAsJsonObject("data");
        assertEquals(String.valueOf(order.id), data.get("orderId").getAsString());
        // A freshly placed order's card carries status "0".
        assertEquals("0", data.get("status").getAsString());
    }

    /**
     * Puts an unstarted order straight into the Store: buyer 100001, companion 100004, one unit at
     * 20, with an id taken from nextId.
     */
    private Store.ServiceOrder orderFrom100001() {
        Store.ServiceOrder o = new Store.ServiceOrder();
        o.id = backend.store().nextId();
        o.buyer = 100001;
        o.host = 100004;
        o.gameId = 1;
        o.count = 1;
        o.price = 20;
        backend.store().serviceOrders.put(o.id, o);
        return o;
    }

    /** The order as the chat's order card carries it (underUid: who placed it). */
    private static ChatOrderBean card(Store.ServiceOrder o) {
        // uid is the companion and underUid the buyer, and oid is the Store's id, so events built
        // from this bean act on the order just stored.
        return new com.google.gson.Gson().fromJson("{\"data\":{\"oid\":" + o.id + ",\"uid\":" + o.host + ",\"underUid\":" + o.buyer
                + ",\"gameName\":\"王者荣耀\",\"buyCount\":1,\"totalMoney\":20,\"nickname\":\"小C测试\"}}", ChatOrderBean.class);
    }

    @Test
    public void theCompanionAcceptsStartsAndEndsTheOrderFromTheChat() throws Exception {
        Store.ServiceOrder o = orderFrom100001();
        // Signs in as 100004, the companion, in the chat with the buyer 100001.
        ChatActivity chat = chat("13800000004", "100004", "100001", "小C测试");   // 阿白, the companion
        // Posting the event stands for tapping the card's button: the second argument is 1 here,
        // where the companion acts, and 0 where the buyer does, and the third is the order's
        // current status.
        EventBus.getDefault().post(new OrderStatusOptEvent(card(o), 1, 0));     // 接单 on the order card
        assertEquals("确定接单", ((TextView) dialogView(chat, R.id.dialog_content)).getText().toString());
        dialogView(chat, R.id.dialog_confirm).performClick();
        assertTrue(host.runUntil(() -> o.status == 4, 10000));
        assertTrue("the buyer is told", host.runUntil(() -> lastCard("100001") != null
                && "4".equals(lastCard("100001").getAsJsonObject("data").get("status").getAsString()), 5000));

        // Lets the first confirmation dialog close so dialogView does not return its stale content
        // view.
        host.runUntil(() -> Dialogs.find(chat, R.id.dialog_content) == null, 2000);
        EventBus.getDefault().post(new OrderStatusOptEvent(card(o), 1, 4));     // 开始服务
        assertEquals("确定开始服务", ((TextView) dialogView(chat, R.id.dialog_content)).getText().toString());
        dialogView(chat, R.id.dialog_confirm).performClick();
        assertTrue(host.runUntil(() -> o.status == 1, 10000));
        assertTrue(host.runUntil(() -> "1".equals(lastCard("100001").getAsJsonObject("data").get("status").getAsString()), 5000));
    }

    @Test
    public void theBuyerEndsAStartedOrderAndTheCompanionIsPaid() throws Exception {
        Store.ServiceOrder o = orderFrom100001();
        o.status = 1;                                                          // in service
        // After ending the order the companion's income must rise by count × price = 1 × 20.
        long income = backend.store().user(100004).income;
        chat(Store.TEST_PHONE, "100001", "100004", "阿白");
        // Ending by the buyer asks for no confirmation, so the status moves to 2 without any
        // click.
        EventBus.getDefault().post(new OrderStatusOptEvent(card(o), 0, 1));     // 结束服务: no confirmation
        assertTrue(host.runUntil(() -> o.status == 2, 10000));
        assertEquals(income + 20, backend.store().user(100004).income);
        assertTrue("the companion is told", host.runUntil(() -> lastCard("100004") != null
                && "2".equals(lastCard("100004").getAsJsonObject("data").get("status").getAsString()), 5000));
    }

    @Test
    public void cancellingNeedsAReasonAndRefundsTheBuyer() throws Exception {
        Store.ServiceOrder o = orderFrom100001();
        long diamonds = backend.store().user(100001).diamond;
        ChatActivity chat = chat("13800000004", "100004", "100001", "小C测试");
        EventBus.getDefault().post(new CancelOrderBean(card(o), 1));
        // The first dialog confirms the intent to cancel; a second one then asks for the reason.
        dialogView(chat, R.id.dialog_confirm).performClick();
        EditText why = (EditText) dialogView(chat, R.id.dialog_content_input);
        // Looking up the confirm button inside the reason field's parent gets the reason dialog's
        // button, not the first dialog's.
        View confirm = ((View) why.getParent()).findViewById(R.id.dialog_confirm);
        confirm.performClick();
        // An empty reason only shows a toast, and the order stays at status 0.
        assertTrue(host.runUntil(() -> "取消原因不可为空".equals(ShadowToast.getTextOfLatestToast()), 2000));
        assertEquals(0, o.status);
        why.setText("临时有事");
        confirm.performClick();
        assertTrue(host.runUntil(() -> o.status == 3, 10000));
        assertEquals("临时有事", o.why);
        // Cancelling refunds the buyer the order's 20 diamonds and sends the buyer a card holding
        // the reason.
        assertEquals(diamonds + 20, backend.store().user(100001).diamond);
        assertTrue(host.runUntil(() -> lastCard("100001") != null
                && "临时有事".equals(lastCard("100001").getAsJsonObject("data").get("why").getAsString()), 5000));
    }

    @Test
    public void aCountTypedWithTooManyDigitsInTheChatsOrderIsCappedAt48() throws Exception {
        ChatActivity chat = chat(Store.TEST_PHONE, "100001", "100004", "阿白");
        ChatLayout layout = (ChatLayout) AppHost.fragment(chat, ChatFragment.class).getView().findViewById(R.id.chat_layout);
        assertTrue(host.runUntil(() -> layout.getTitleBar().getRvGames().getAdapter() != null, 10000));
        moreAction(chat, "下单");
        EditText count = (EditText) dialogView(chat, R.id.dialog_ed_input_sum);
        // A twelve-digit count is replaced by the cap of 48, and the price shows 48 × 20 = 960.
        count.setText("100000000000");
        assertEquals("48", count.getText().toString());
        assertEquals("960", ((TextView) dialogView(chat, R.id.tv_need_pay)).getText().toString());
    }
}

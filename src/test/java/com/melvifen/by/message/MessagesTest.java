/*
 * Tests NewMainActivity's messages tab and a one-to-one chat. Incoming texts are injected with
 * receive(), which has IMCore deliver a C2C text to 100001. The tab's lists are read through their
 * BaseQuickAdapter data as conversation IDs shaped c2c_<sender>, and rows are clicked through
 * Dialogs.row. Because lists, fragments and activities appear later, the checks poll with
 * host.runUntil under a time limit. fragment() finds pages among each tab's child fragments. Each
 * test starts its own backend, and stop() shuts it down.
 */
package com.melvifen.by.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.dynamic.Dialogs;
import com.melvifen.by.mvp.view.activity.ChatActivity;
import com.melvifen.by.mvp.view.activity.NewMainActivity;
import com.melvifen.by.mvp.view.activity.SearchActivity;
import com.melvifen.by.mvp.view.activity.SystemInfoActivity;
import com.melvifen.by.mvp.view.fragment.FriendFragment;
import com.melvifen.by.mvp.view.fragment.friend.ChatFragment;
import com.melvifen.by.mvp.view.fragment.friend.FriendsListFragment;
import com.melvifen.by.mvp.view.fragment.friend.MessageFragment;
import com.tencent.imsdk.IMCore;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The messages tab (chats, notices, unread dot, friends, no network) and a one-to-one chat. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * Field initializers run per test instance, so no backend state carries over between tests.
     */
    private final BackendStandIn backend = BackendStandIn.start();
    private final AppHost host = new AppHost(backend);

    @After
    public void stop() {
        backend.stop();
    }

    /** Another account sends the logged-in user a text, as the IM server delivers it. */
    static void receive(String from, String text) throws Exception {
        // Builds a message with one text element and has IMCore send it from the given account in
        // C2C to 100001, the account the tests sign in as.
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        msg.addElement(elem);
        IMCore.get().sendAs(from, TIMConversationType.C2C, "100001", msg);
    }

    /**
     * Reads IDs from the adapter's data rather than from the views, so rows count even when they
     * are not laid out. The adapter must be a BaseQuickAdapter of V2TIMConversation, or the casts
     * fail.
     */
    private static List<String> ids(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            out.add(((V2TIMConversation) o).getConversationID());
        }
        return out;
    }

    /**
     * Searches two levels: the activity's fragments are the tabs, and the wanted page sits among
     * each tab's child fragments. It keeps the last match that has a view and waits up to 10 s. If
     * nothing is found it fails the test rather than returning null.
     */
    private <T extends Fragment> T fragment(NewMainActivity main, Class<T> type) {
        Object[] found = new Object[1];
        assertTrue(host.runUntil(() -> {
            for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(page) && page.getView() != null) {
                        found[0] = page;
                    }
                }
            }
            return found[0] != null;
        }, 10000));
        return type.cast(found[0]);
    }

    @Test
    public void tabListsChatsAndNoticesWithTheUnreadDot() throws Exception {
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        IMCore.get().putProfile("100002", "月半弯", null);
        receive("100002", "在吗");
        // Sender 3's conversation goes to the notices list, not the chats. The test expects the
        // text before &&&& to become the notice's message and the part after it its title, as
        // asserted below.
        receive("3", "{\"msg\":\"你的动态上了热门&&&&系统通知\"}");
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        View dot = main.findViewById(R.id.nav_tv_dot);
        // The dot must show before the tab is opened; only an unread conversation is sent at this
        // point.
        assertTrue("the messages tab shows the unread dot", host.runUntil(() -> dot.getVisibility() == View.VISIBLE, 10000));

        main.findViewById(R.id.layout_msg).performClick();
        // Opening the tab hides the dot at once; there is no wait here.
        assertEquals(View.INVISIBLE, dot.getVisibility());
        MessageFragment messages = fragment(main, MessageFragment.class);
        RecyclerView chats = messages.getView().findViewById(R.id.msg_rv);
        RecyclerView notices = messages.getView().findViewById(R.id.office_msg_rv);
        // Both lists load later, so the test waits for each ID in its own list. The next line then
        // checks that c2c_3 did not also land among the chats.
        assertTrue(host.runUntil(() -> ids(chats).contains("c2c_100002") && ids(notices).contains("c2c_3"), 10000));
        assertTrue(!ids(chats).contains("c2c_3"));

        // The row index comes from the adapter data, and Dialogs.row maps it to the row view to
        // click.
        int row = ids(chats).indexOf("c2c_100002");
        Dialogs.row(chats, row).performClick();
        ChatActivity chat = host.follow(main, ChatActivity.class, 10000);
        assertNotNull("a chat row opens the chat", chat);
        Dialogs.row(notices, ids(notices).indexOf("c2c_3")).performClick();
        SystemInfoActivity system = host.follow(main, SystemInfoActivity.class, 5000);
        assertNotNull("the system notices open", system);
        // The notices list is the first RecyclerView found in a depth-first walk of
        // SystemInfoActivity's window.
        RecyclerView notes = (RecyclerView) find(system.getWindow().getDecorView(), RecyclerView.class, null);
        assertTrue(host.runUntil(() -> notes.getAdapter() != null && notes.getAdapter().getItemCount() > 0, 5000));
        Object note = ((BaseQuickAdapter<?, ?>) notes.getAdapter()).getData().get(0);
        assertEquals("系统通知", ((com.melvifen.by.mvp.bean.SystemInfoBean) note).getTitle());
        assertEquals("你的动态上了热门", ((com.melvifen.by.mvp.bean.SystemInfoBean) note).getMsg());
        // timestamp() is in seconds; multiplying by 1000 gives the milliseconds SimpleDateFormat
        // formats, in the JVM's default time zone.
        long sent = IMCore.get().lastMessage(TIMConversationType.C2C, "3").timestamp() * 1000;
        assertEquals("the notice reads the day it came", new java.text.SimpleDateFormat("MM-dd HH:mm").format(sent),
                ((TextView) Dialogs.row(notes, 0).findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void theUnreadDotShowsOnceTheListHasLoadedAnUnreadChat() throws Exception {
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        receive("100004", "开黑吗");
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        View dot = main.findViewById(R.id.nav_tv_dot);
        assertTrue(host.runUntil(() -> dot.getVisibility() == View.VISIBLE, 10000));
        main.findViewById(R.id.layout_msg).performClick();
        assertEquals(View.INVISIBLE, dot.getVisibility());
        RecyclerView chats = fragment(main, MessageFragment.class).getView().findViewById(R.id.msg_rv);
        assertTrue(host.runUntil(() -> ids(chats).contains("c2c_100004"), 10000));
        // After the tab has hidden the dot, it must come back once the list shows the still-unread
        // chat with 100004.
        assertTrue("the chat is still unread", host.runUntil(() -> dot.getVisibility() == View.VISIBLE, 5000));
    }

    /**
     * Collects the message_title text of each row that Dialogs.row returns; null rows are skipped,
     * and the Set drops duplicate titles.
     */
    private static Set<String> titles(RecyclerView list) {
        Set<String> out = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = Dialogs.row(list, i);
            if (row != null) {
                out.add(((TextView) row.findViewById(R.id.message_title)).getText().toString());
            }
        }
        return out;
    }

    @Test
    public void officialConversationsReadTheirOwnNames() throws Exception {
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        // Senders 3, 1 and 6 each produce a notice conversation, and each must show one of the
        // three names below.
        receive("3", "{\"msg\":\"你的动态上了热门&&&&系统通知\"}");
        receive("1", "阿白关注了你");
        receive("6", "星河公会邀请你加入");
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        main.findViewById(R.id.layout_msg).performClick();
        RecyclerView notices = fragment(main, MessageFragment.class).getView().findViewById(R.id.office_msg_rv);
        Set<String> names = Set.of("系统消息", "互动消息", "公会消息");
        // The wait's result is not asserted, so a timeout shows up in the assertEquals below as a
        // mismatch listing the titles actually shown.
        host.runUntil(() -> names.equals(titles(notices)), 10000);
        assertEquals(names, titles(notices));
    }

    @Test
    public void withTheNetworkLostTheTabShowsTheNoNetworkPageAndRetryBringsTheListsBack() throws Exception {
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        receive("100002", "在吗");
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        main.findViewById(R.id.layout_msg).performClick();
        RecyclerView chats = fragment(main, MessageFragment.class).getView().findViewById(R.id.msg_rv);
        assertTrue(host.runUntil(() -> chats.isShown() && ids(chats).contains("c2c_100002"), 10000));

        // The current network info is kept so it can be restored later. It is then cleared, and a
        // CONNECTIVITY_ACTION broadcast tells connectivity listeners the network is gone.
        ConnectivityManager net = main.getSystemService(ConnectivityManager.class);
        NetworkInfo online = net.getActiveNetworkInfo();
        shadowOf(net).setActiveNetworkInfo(null);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        View tab = AppHost.fragment(main, FriendFragment.class).getView();
        // friends_vp holds the lists; it must be hidden while the no-network page shows.
        View lists = tab.findViewById(R.id.friends_vp);
        assertTrue("the no-network page", host.runUntil(() -> find(tab, TextView.class, "网络不给力，请检查网络设置") != null
                && find(tab, TextView.class, "网络不给力，请检查网络设置").isShown() && !lists.isShown(), 5000));
        // The click goes to the parent of the 点击重试 text.
        View retry = (View) find(tab, TextView.class, "点击重试").getParent();
        retry.performClick();                               // still offline: the page stays
        assertTrue(retry.isShown() && !lists.isShown());

        // The network is restored and announced before retry is clicked, so this retry runs while
        // online.
        shadowOf(net).setActiveNetworkInfo(online);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        retry.performClick();
        assertTrue("the lists are back", host.runUntil(() -> {
            // The MessageFragment is looked up again on each poll instead of reusing chats, so a
            // page rebuilt after the retry is still found.
            RecyclerView shown = fragment(main, MessageFragment.class).getView().findViewById(R.id.msg_rv);
            return !retry.isShown() && shown.isShown() && ids(shown).contains("c2c_100002");
        }, 10000));
    }

    @Test
    public void theTabsSearchShowsAndOpensSearch() {
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        main.findViewById(R.id.layout_msg).performClick();
        fragment(main, MessageFragment.class);
        // The search icon must be shown and hold a drawable with a positive intrinsic width, which
        // means an image is actually set.
        ImageView search = AppHost.fragment(main, FriendFragment.class).getView().findViewById(R.id.friends_img_search);
        assertTrue("the search shows its picture", host.runUntil(() -> search.isShown() && search.getDrawable() != null
                && search.getDrawable().getIntrinsicWidth() > 0, 5000));
        search.performClick();
        assertNotNull(host.follow(main, SearchActivity.class, 5000));
    }

    @Test
    public void friendsPageListsFriendsAndOpensAChat() {
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        main.findViewById(R.id.layout_msg).performClick();
        FriendsListFragment friends = fragment(main, FriendsListFragment.class);
        RecyclerView list = friends.getView().findViewById(R.id.mRecyclerView);
        assertTrue(host.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 10000));
        List<Integer> shown = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            // The friend IDs are read from the adapter data, which must hold FriendsListBean
            // items.
            shown.add(((com.p.component_data.bean.FriendsListInfo.DataBean.FriendsListBean) o).getId());
        }
        assertEquals(List.of(100002), shown);          // only 月半弯 follows back
        Dialogs.row(list, 0).performClick();
        ChatActivity chat = host.follow(main, ChatActivity.class, 10000);
        assertNotNull(chat);
    }

    /**
     * A depth-first search that returns the first view that is an instance of type and, when text
     * is not null, whose text equals it. Text matching assumes type is a TextView kind, or the
     * cast fails. It returns null when nothing matches.
     */
    private static View find(View v, Class<?> type, String text) {
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), type, text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    @Test
    public void chatSendsAndReceivesTextButNotWithMyselfOrSomeoneIBlocked() throws Exception {
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        IMCore.get().login("100001", "sig-100001");     // as the main shell signs in to IM
        android.app.Activity app = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ChatActivity.newStart(app, TIMConversationType.C2C, "100002", "月半弯");
        Intent[] next = new Intent[1];
        // Captures the intent newStart asked app to start; a ChatActivity is then built from that
        // intent and set up by hand.
        assertTrue(host.runUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 10000));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, next[0]).setup().get();
        // the chat shows once the server allows it (activity_chat itself also holds an idle ChatLayout)
        assertTrue(host.runUntil(() -> AppHost.fragment(chat, ChatFragment.class) != null
                && AppHost.fragment(chat, ChatFragment.class).getView() != null, 10000));
        // a new user, nothing granted yet: the chat shows and asks for the camera, storage and microphone
        assertEquals(List.of(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.RECORD_AUDIO), List.of(shadowOf(chat).getLastRequestedPermission().requestedPermissions));
        // The permission request appears as a started activity with this action. Reading it takes
        // it off the queue of started activities, so the assertNull at the end sees only later
        // starts.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).getNextStartedActivity().getAction());
        View screen = AppHost.fragment(chat, ChatFragment.class).getView();
        MessageLayout shown = (MessageLayout) find(screen, MessageLayout.class, null);
        // The count before sending; the reply check later needs at least two more rows, one for
        // the sent text and one for the reply.
        int before = shown.getAdapter().getItemCount();

        EditText input = (EditText) find(screen, EditText.class, null);
        input.setText("晚上一起开黑吗");
        find(screen, TextView.class, "发送").performClick();
        // Polls up to 15 s for a last message to 100002 whose sender is 100001, meaning the typed
        // text has gone out.
        assertTrue(host.runUntil(() -> IMCore.get().lastMessage(TIMConversationType.C2C, "100002") != null
                && "100001".equals(IMCore.get().lastMessage(TIMConversationType.C2C, "100002").getSender()), 15000));
        TIMMessage sent = IMCore.get().lastMessage(TIMConversationType.C2C, "100002");
        assertEquals("晚上一起开黑吗", ((TIMTextElem) sent.getElement(0)).getText());

        receive("100002", "好呀");
        assertTrue("the reply shows in the open chat", host.runUntil(() -> shown.getAdapter().getItemCount() >= before + 2, 5000));

        // no chat with myself; none with someone I blocked
        ChatActivity.newStart(app, TIMConversationType.C2C, "100001", "me");
        assertTrue(host.runUntil(() -> "无法和自己说话".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // After the chat with 100001, the logged-in account itself, shows its toast, 100005 is
        // added to 100001's blacklist in the store. That makes the next start show the blocked
        // toast instead.
        backend.store().user(100001).blacklist.add(100005);
        ChatActivity.newStart(app, TIMConversationType.C2C, "100005", "糖糖");
        assertTrue(host.runUntil(() -> "您已经屏蔽了TA".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Neither refused start may have started an activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aDeletedChatStaysGoneWhenTheListReloads() throws Exception {
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        receive("100002", "在吗");
        receive("100004", "开黑吗");
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        main.findViewById(R.id.layout_msg).performClick();
        RecyclerView chats = fragment(main, MessageFragment.class).getView().findViewById(R.id.msg_rv);
        assertTrue(host.runUntil(() -> ids(chats).contains("c2c_100002") && ids(chats).contains("c2c_100004"), 10000));

        // A long press on the row opens the confirm dialog, which Dialogs.find looks up from the
        // main activity.
        Dialogs.row(chats, ids(chats).indexOf("c2c_100002")).performLongClick();
        View[] confirm = new View[1];
        assertTrue(host.runUntil(() -> (confirm[0] = Dialogs.find(main, R.id.dialog_confirm)) != null, 5000));
        confirm[0].performClick();
        assertTrue(host.runUntil(() -> !ids(chats).contains("c2c_100002"), 5000));

        receive("100004", "还在吗");                      // the other chat changes: the list is laid out again
        assertTrue(host.runUntil(() -> {
            for (Object o : ((BaseQuickAdapter<?, ?>) chats.getAdapter()).getData()) {
                V2TIMConversation c = (V2TIMConversation) o;
                // An unread count of 2 shows that the second text from 100004 has reached the
                // reloaded list. Only then is the deleted chat checked to be still absent.
                if (c.getConversationID().equals("c2c_100004") && c.getUnreadCount() == 2) {
                    return true;
                }
            }
            return false;
        }, 10000));
        assertTrue("the deleted chat stays gone", !ids(chats).contains("c2c_100002"));
    }
}
